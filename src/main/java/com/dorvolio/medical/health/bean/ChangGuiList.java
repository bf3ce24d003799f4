/*
 * Shares one list of ChangGui measurements across callers. The first get call creates the holder,
 * later calls return it, and getChangGuis returns the live list, so changes are visible
 * everywhere.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ChangGuiList {
    private static ChangGuiList sChangGuiList;
    private List<ChangGui> mChangGuis = new ArrayList<>();

    public static ChangGuiList get(Context context) {
        if (sChangGuiList == null) {
            sChangGuiList = new ChangGuiList(context);
        }
        return sChangGuiList;
    }

    private ChangGuiList(Context context) {
    }

    public List<ChangGui> getChangGuis() {
        return mChangGuis;
    }
}
