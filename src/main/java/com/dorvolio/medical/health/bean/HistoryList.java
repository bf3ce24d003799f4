/*
 * Shares one list of History records across callers. The first get call creates the holder, later
 * calls return it, and getHistorys returns the live list.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HistoryList {
    private static HistoryList sHistoryList;
    private List<History> mHistorys = new ArrayList<>();

    public static HistoryList get(Context context) {
        if (sHistoryList == null) {
            sHistoryList = new HistoryList(context);
        }
        return sHistoryList;
    }

    private HistoryList(Context context) {
    }

    public List<History> getHistorys() {
        return mHistorys;
    }
}
