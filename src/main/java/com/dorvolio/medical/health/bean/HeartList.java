/*
 * Shares one list of Heart records across callers. get creates the holder on first use and returns
 * it afterwards, and getPlans returns that list itself.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HeartList {
    private static HeartList sPlanList;
    private List<Heart> mPlans = new ArrayList<>();

    public static HeartList get(Context context) {
        if (sPlanList == null) {
            sPlanList = new HeartList(context);
        }
        return sPlanList;
    }

    private HeartList(Context context) {
    }

    public List<Heart> getPlans() {
        return mPlans;
    }
}
