/*
 * Shares one list of Family entries across callers. The first get call creates the holder, later
 * calls return it, and getFamilys hands back the live list.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FamilyList {
    private static FamilyList sFamilyList;
    private List<Family> mFamilys = new ArrayList<>();

    public static FamilyList get(Context context) {
        if (sFamilyList == null) {
            sFamilyList = new FamilyList(context);
        }
        return sFamilyList;
    }

    private FamilyList(Context context) {
    }

    public List<Family> getFamilys() {
        return mFamilys;
    }
}
