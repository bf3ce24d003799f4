/*
 * Keeps one process-wide list of XinDianDetail entries, created empty on the first get call and
 * returned by every later call.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class XinDianDetailList {

    private static XinDianDetailList sXinDianDetailList;
    private List<XinDianDetail> mXinDianDetails;

    public static XinDianDetailList get(Context cxt) {
        if (sXinDianDetailList == null) {
            sXinDianDetailList = new XinDianDetailList(cxt);
        }
        return sXinDianDetailList;
    }

    private XinDianDetailList(Context cxt) {
        mXinDianDetails = new ArrayList<>();
    }

    public List<XinDianDetail> getXinDianDetails() {
        // Returns the live list, so additions by any caller are seen by all others.
        return mXinDianDetails;
    }
}
