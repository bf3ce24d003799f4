/*
 * Keeps one shared list of Xue items, created empty by the first get call and handed out by
 * reference afterwards.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class XueList {

    private static XueList sXueList;
    private List<Xue> mXues;

    public static XueList get(Context cxt) {
        if (sXueList == null) {
            sXueList = new XueList(cxt);
        }
        return sXueList;
    }

    private XueList(Context cxt) {
        mXues = new ArrayList<>();
    }

    public List<Xue> getXues() {
        // Returns the list itself, not a copy.
        return mXues;
    }
}
