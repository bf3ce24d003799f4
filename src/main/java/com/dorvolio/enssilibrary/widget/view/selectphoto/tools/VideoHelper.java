/*
 * Collects .mp4 files from a directory tree into a static list of VideoBean entries, keeping only
 * files within a size range. newInstance creates one shared instance and, on every call, replaces
 * the list with a new empty one, so it must run before getVideoFile. Results build up across
 * getVideoFile calls until clearDataList or the next newInstance. The scan runs as side effects
 * inside a FileFilter callback.
 */
package com.dorvolio.enssilibrary.widget.view.selectphoto.tools;

import android.content.Context;

import com.dorvolio.enssilibrary.widget.view.selectphoto.entity.VideoBean;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class VideoHelper {
    /**
     * Static, so it is shared by every caller, and getVideoFile returns this same list object.
     */
    static ArrayList<VideoBean> mDateList;




    private static VideoHelper instance;




    public static VideoHelper newInstance(Context context) {

        if (instance == null) {
            instance = new VideoHelper(context);
        }


        // This runs even when the instance already exists, so a list returned earlier no longer
        // receives new entries.
        mDateList = new ArrayList<>();




        return instance;
    }

    private VideoHelper(Context context) {


    }

    public void clearDataList() {

        // mDateList starts as null, so newInstance must have been called before this.
        mDateList.clear();

    }

    public ArrayList<VideoBean> getVideoFile(File boardFile) {

         // The array from listFiles is discarded; results come only from the filter adding to
         // mDateList.
         boardFile.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file) {


                String tmp = file.getName();
                // Only entries without a dot in the name are recursed into when they are
                // directories; for example, "clip.MP4" is matched regardless of case.
                int point = tmp.lastIndexOf('.');
                if (point != -1) {
                    String str = tmp.substring(point);

                    if (str.equalsIgnoreCase(".mp4")) {
                        if (isSize(getFileSize(file))){
                            VideoBean bean = new VideoBean();
                            bean.setTitle(file.getName());
                            bean.setPath(file.getAbsolutePath());
                            mDateList.add(bean);

                        }
                        // This return value only affects the discarded array, so size-rejected
                        // .mp4 files make no difference.
                        return true;
                    }
                } else if (file.isDirectory()) {
                    getVideoFile(file);
                }
                return false;
            }
        });


        return mDateList;

    }

    /**
     * The size comes from available() on a fresh stream; it is 0 for a missing file, and 0 when
     * opening or reading fails after the error is printed.
     */
    private long getFileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            }

        }

        return size;

    }

    /**
     * 判断视频大小是否大于 10 字节且小于 50MB
     */
    private boolean isSize(long sizeMb) {
        // The value is in bytes; 50 * 1024 * 1024 = 52,428,800, so sizes from 11 to 52,428,799
        // pass.
        if (sizeMb < 50 * 1024 * 1024 && sizeMb >10) {
            return true;
        } else {
            return false;
        }
    }
}
