/*
 * Builds paths under a fixed folder on external storage: one shared save folder, and one folder
 * for each value returned by the application's getPID().
 */
package com.dorvolio.enssilibrary.util;

import android.os.Environment;

import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.io.File;

public class BaseFile {

    /**
     * Resolved once when the class loads; both getters append to this same string on every call.
     */
    public static final String ROOT_FOLDER = android.os.Environment
            .getExternalStorageDirectory() + File.separator + "dorvolio" + File.separator + "YB";

    public static String getAidFolder() {
        return ROOT_FOLDER + File.separator + LXApplication.getInstance().getPID();
    }


    public static String getPublicSaveFolder() {
        return ROOT_FOLDER + File.separator + "save";
    }


}
