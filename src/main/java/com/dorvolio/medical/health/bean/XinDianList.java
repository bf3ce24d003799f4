/*
 * Keeps one shared, initially empty list of XinDian records; get creates the instance on first use
 * and returns the same one afterwards.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class XinDianList {

    private static XinDianList sXinDianList;
    private List<XinDian> mXinDians;

    public static XinDianList get(Context cxt) {
        if (sXinDianList == null) {
            sXinDianList = new XinDianList(cxt);
        }
        return sXinDianList;
    }

    private XinDianList(Context cxt) {
        mXinDians = new ArrayList<>();
    }

    public List<XinDian> getXinDians() {
        // Callers modify this list directly.
        return mXinDians;
    }
}
