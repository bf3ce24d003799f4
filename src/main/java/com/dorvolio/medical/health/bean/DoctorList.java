/*
 * Shares one list of Doctor objects across callers. The first get call creates the holder, later
 * calls return the same one, and getDoctors returns the live list.
 */
package com.dorvolio.medical.health.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DoctorList {
    private static DoctorList sDoctorList;
    private List<Doctor> mDoctors = new ArrayList<>();

    public static DoctorList get(Context context) {
        if (sDoctorList == null) {
            sDoctorList = new DoctorList(context);
        }
        return sDoctorList;
    }

    private DoctorList(Context context) {
    }

    public List<Doctor> getDoctors() {
        return mDoctors;
    }
}
