/*
 * Keeps the user's custom emoticons in a static list that mirrors a file in the app's private
 * files folder, named per getPID(). Loads fill the list from the file. Saves replace or append to
 * the list, write it out and post an Intent on the EventBus. getFaceCustom returns the list split
 * into fixed-size pages for display, falling back to the file when the in-memory list is empty.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.content.Intent;

import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.FaceObject;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 自定义表情
 */
public class FaceCustomUtil {

    public static final int CUSTOM_VERSION = 1;

    /**
     * Changing CUSTOM_VERSION changes the file name, so faces saved under the old name are no
     * longer read.
     */
    public static final String LOCAL_CUSTOM_NAME = "face_custom" + CUSTOM_VERSION;

    // 自定义表情每页数量
    private static int pageSize = 8;
    /**
     * Shared by all methods; every load replaces its contents, and every save writes it whole.
     */
    private static ArrayList<FaceObject> customFaceList = new ArrayList<>();


    public static void loadFromFile(Context context) {
        getCustomFaceFromFile(context);
    }


    public static ArrayList<ArrayList<FaceObject>> getFaceCustom(Context context) {

        ArrayList<FaceObject> emojiMap = new ArrayList<FaceObject>();
        ArrayList<ArrayList<FaceObject>> emojiLists = new ArrayList<ArrayList<FaceObject>>();

        // An empty cache triggers a file read, which also refills the cache.
        if (null != customFaceList && !customFaceList.isEmpty()) {
            emojiMap.addAll(customFaceList);
        } else {
            emojiMap = getCustomFaceFromFile(context);
        }

        if (emojiMap != null && emojiMap.size() > 0) {
            // Pages are padded to full size. With 10 faces, 10/8 = 1.25 rounds up to 2 pages and
            // maxCount 16, so page two holds faces 8 and 9 followed by six blank FaceObjects.
            final double temCount = (double) emojiMap.size() / pageSize;
            int pageCount = (int) Math.ceil(temCount);
            final int maxCount = pageSize * pageCount;
            LoggerUtil.d("IM", "maxCount = " + maxCount);
            emojiLists.clear();
            try {
                for (int i = 0; i < pageCount; i++) {
                    ArrayList<FaceObject> temp = new ArrayList<>();
                    emojiLists.add(temp);
                }
                int page = 1;
                for (int i = 0; i < maxCount; i++) {
                    FaceObject temp;
                    if (i < emojiMap.size()) {
                        temp = emojiMap.get(i);
                    } else {
                        temp = new FaceObject();
                    }

                    // Moves to the next page each time i reaches a multiple of pageSize.
                    if (i == pageSize * page) {
                        page++;
                    }
                    if (page > pageCount) {
                        return emojiLists;
                    }
                    emojiLists.get(page - 1).add(temp);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If there are no faces, the result is an empty list of pages.
        return emojiLists;
    }

    /**
     * 从文件读取自定义表情
     */
    public static ArrayList<FaceObject> getCustomFaceFromFile(Context context) {
        String fileDir = context.getFilesDir().getPath() + "/";
        ArrayList<FaceObject> saveF = (ArrayList<FaceObject>) FileUtil.getFile(fileDir + LOCAL_CUSTOM_NAME
                + LXApplication.getInstance().getPID());
        // When FileUtil.getFile returns null, an empty list is used, and the cache is cleared to
        // match.
        if (saveF == null) {
            saveF = new ArrayList<>();
        }
        customFaceList.clear();
        customFaceList.addAll(saveF);
        return saveF;
    }
    //保存到文件
    public static void saveCustomFaceToFile(Context context, ArrayList<FaceObject> faceCustomList) {
        // The cache is replaced by the given list before writing, so the file and the cache hold
        // the same faces.
        customFaceList.clear();
        customFaceList.addAll(faceCustomList);
        String fileDir = context.getFilesDir().getPath() + "/";
        FileUtil.saveFile(fileDir, LOCAL_CUSTOM_NAME + LXApplication.getInstance().getPID(), customFaceList);
        // This Intent is posted on the EventBus, not sent as a system broadcast.
        Intent intent = new Intent("com.lianxi.ismpbc.custom.face.success");
        EventBus.getDefault().post(intent);
    }

    //保存到文件
    private static void saveCustomFaceToFile(Context context) {
        String fileDir = context.getFilesDir().getPath() + "/";
        FileUtil.saveFile(fileDir, LOCAL_CUSTOM_NAME + LXApplication.getInstance().getPID(), customFaceList);
        Intent intent = new Intent("com.lianxi.ismpbc.custom.face.success");
        EventBus.getDefault().post(intent);
    }

    //保存本地一个自定义表情
    public static void saveCustomFaceOnlyToFile(Context context, FaceObject faceCus) {
        // The face is appended without any duplicate check, and then the whole list is rewritten.
        customFaceList.add(faceCus);
        saveCustomFaceToFile(context);
    }

}
