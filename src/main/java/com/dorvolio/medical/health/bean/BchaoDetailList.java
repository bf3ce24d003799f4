/*
 * Keeps one process-wide list of BchaoDetail objects. The first get call creates the holder and
 * later calls return the same one. getBchaoDetails hands out the list itself, so an item added by
 * any caller is seen by every other caller.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BchaoDetailList {
    private static BchaoDetailList sBchaoDetailList;
    private List<BchaoDetail> mBchaoDetails = new ArrayList<>();

    public static BchaoDetailList get(Context context) {
        if (sBchaoDetailList == null) {
            sBchaoDetailList = new BchaoDetailList(context);
        }
        return sBchaoDetailList;
    }

    private BchaoDetailList(Context context) {
    }

    public List<BchaoDetail> getBchaoDetails() {
        return mBchaoDetails;
    }
}
