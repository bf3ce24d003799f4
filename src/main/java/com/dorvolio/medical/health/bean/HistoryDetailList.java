/*
 * Shares one list of HistoryDetail items across callers. The first get call creates the holder,
 * later calls return the same one, and getHistoryDetails returns the live list, so one caller's
 * edits reach all.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailList {
    private static HistoryDetailList sHistoryDetailList;
    private List<HistoryDetail> mHistoryDetails = new ArrayList<>();

    public static HistoryDetailList get(Context context) {
        if (sHistoryDetailList == null) {
            sHistoryDetailList = new HistoryDetailList(context);
        }
        return sHistoryDetailList;
    }

    private HistoryDetailList(Context context) {
    }

    public List<HistoryDetail> getHistoryDetails() {
        return mHistoryDetails;
    }
}
