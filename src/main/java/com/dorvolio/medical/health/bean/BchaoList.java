/*
 * Shares one list of Bchao records across callers. The first get call creates the holder, later
 * calls return it, and getBchaos returns the live list rather than a copy.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BchaoList {
    private static BchaoList sBchaoList;
    private List<Bchao> mBchaos = new ArrayList<>();

    public static BchaoList get(Context context) {
        if (sBchaoList == null) {
            sBchaoList = new BchaoList(context);
        }
        return sBchaoList;
    }

    private BchaoList(Context context) {
    }

    public List<Bchao> getBchaos() {
        return mBchaos;
    }
}
