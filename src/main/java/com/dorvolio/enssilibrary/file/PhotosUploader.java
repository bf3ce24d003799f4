/*
 * Uploads a batch of local image files one at a time through the shared PhotosUploadQueueManager
 * and reports the outcome through listeners on the thread that created the uploader. Each
 * uploadPhotos overload wraps every file in a Thread that posts the file synchronously, reads the
 * JSON reply's ok flag and data.filePath, then tells the queue whether it completed or failed. The
 * queue's answer decides whether the per-file callback or the final callback is posted. Missions
 * are owned by this instance, so one failure drops the rest of its batch. A static slot also holds
 * one deferred upload request.
 */
package com.dorvolio.enssilibrary.file;

import android.os.Handler;

import com.dorvolio.enssilibrary.http.HttpUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.MediaResource;
import com.dorvolio.enssilibrary.util.FileUtil;
import com.dorvolio.enssilibrary.util.JsonUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class PhotosUploader {

    private PhotosUploaderListener listener;
    private PhotosMediaResourceListener resourceListener;
    /**
     * When true, each final success or error callback clears its listener, so a reused uploader
     * reports nothing until a listener is set again; onNextMission never clears it.
     */
    private boolean isAutoDestroyWhenMissionDone = true;

    /**
     * 如果将此值置为-1，则标识正在上传的变量还没有被赋值
     */
    private static final int UPLOADING_NOT_START = -1;
    /**
     * Set to the number of files at the start of each upload call; the two counters below are
     * reset to zero there too.
     */
    private int currentUploadingPhotosCountLeft = UPLOADING_NOT_START;
    private int currentUploadingSucceedCount = 0;
    private int currentUploadingFailedCount = 0;
    private boolean cancelFlag = false;
    /**
     * Collects the server-side paths returned by successful uploads in completion order. It is
     * cleared at the start of each call and handed to onSucceed as this same list.
     */
    private ArrayList<String> resultList = new ArrayList<>();

    private Handler handler;

    public PhotosUploader() {
        // new Handler() binds to the constructing thread's Looper, so the uploader must be created
        // on a thread that has one, and every listener callback runs on that thread.
        handler = new Handler();
    }

    public void uploadPhotos(String uploadUrl, ArrayList<String> imageFilePathList) {
        uploadPhotos(uploadUrl, imageFilePathList, false);
    }

    /**
     * Each path becomes one queued mission owned by this uploader. All of them are added before
     * startMission is called, and startMission does nothing if the queue is already running, so in
     * that case this batch waits behind earlier missions.
     */
    public void uploadPhotos(final String uploadUrl, ArrayList<String> imageFilePathList, boolean isOriginal) {
        currentUploadingPhotosCountLeft = imageFilePathList.size();
        currentUploadingSucceedCount = 0;
        currentUploadingFailedCount = 0;
        resultList.clear();
        for(int i=0;i<imageFilePathList.size();i++) {
            final String FILE_PATH = imageFilePathList.get(i).replace("file://", "");
            final String ACTION_URL = uploadUrl;
            final boolean IS_ORIGINAL = isOriginal;
            Thread mission = new Thread() {
                @Override
                public void run() {
                    boolean isSuccess;
                    try {
                        String result;
                        // isOriginal sends the file as it is; otherwise the upload helper that
                        // compresses the image is used.
                        if (IS_ORIGINAL) {
                            result = HttpUtil.uploadFileSynchronized(ACTION_URL, FILE_PATH, null);
                        } else {
                            result = HttpUtil.uploadImageWithCompressSynchronized(ACTION_URL, FILE_PATH, null);
                        }
                        // A reply that is not a JSON object, or any exception from the upload,
                        // lands in the catch and counts as a failure.
                        JSONObject json = new JSONObject(result);
                        boolean isOK = json.optBoolean("ok");
                        String msg = json.optString("msg");
                        isSuccess = isOK;
                        if (isSuccess) {
                            JSONObject data = json.optJSONObject("data");
                            String filePath = JsonUtil.opt(data, "filePath", String.class);
                            resultList.add(filePath);
                            LoggerUtil.d("上传队列", "上传完成 -- " + filePath);
                        }
                    } catch (Exception e) {
                        isSuccess = false;
                        e.printStackTrace();
                    }
                    // On failure the queue discards all of this uploader's remaining missions and
                    // starts the next owner's work, so a batch ends at its first failed file with
                    // a single onError.
                    if (!isSuccess) {
                        PhotosUploadQueueManager.getInstance().encounterErrorMission();
                        onDealError();
                        return;
                    }
                    // completeMission returns true only once no mission of this uploader is left.
                    // With three files, the first two completions post onNextMission and the third
                    // posts onSucceed.
                    boolean isAllOver = PhotosUploadQueueManager.getInstance().completeMission();
                    if (isAllOver) {
                        onDealSucceed(resultList);
                    }else{
                        onNextMission();
                    }
                }
            };
            PhotosUploadQueueMission node = new PhotosUploadQueueMission();
            node.setMission(mission);
            node.setOwner(this);
            PhotosUploadQueueManager.getInstance().addMission(node);
        }
        PhotosUploadQueueManager.getInstance().startMission();
    }


    /**
     * Chooses the URL per file: GIFs go to uploadDynamicUrl and are always sent uncompressed,
     * while other images go to uploadStaticUrl and are compressed unless isOriginal is set.
     */
    public void uploadPhotos(final String uploadDynamicUrl, final String uploadStaticUrl, ArrayList<String> imageFilePathList, boolean isOriginal) {
        currentUploadingPhotosCountLeft = imageFilePathList.size();
        currentUploadingSucceedCount = 0;
        currentUploadingFailedCount = 0;
        resultList.clear();
        for(int i=0;i<imageFilePathList.size();i++) {
            final String filePath = imageFilePathList.get(i);
            final String FILE_PATH = filePath.replace("file://", "");
            String uA= uploadStaticUrl;
            final boolean isGif;
            if (FileUtil.isGif(filePath, null)) {
                uA = uploadDynamicUrl;
                isGif = true;
            } else {
                isGif = false;
            }
            final String ACTION_URL = uA;
            final boolean IS_ORIGINAL = isOriginal;
            Thread mission = new Thread() {
                @Override
                public void run() {
                    boolean isSuccess;
                    try {
                        String result;
                        if (isGif || IS_ORIGINAL) {
                            result = HttpUtil.uploadFileSynchronized(ACTION_URL, FILE_PATH, null);
                        } else {
                            result = HttpUtil.uploadImageWithCompressSynchronized(ACTION_URL, FILE_PATH, null);
                        }
                        JSONObject json = new JSONObject(result);
                        boolean isOK = json.optBoolean("ok");
                        String msg = json.optString("msg");
                        isSuccess = isOK;
                        if (isSuccess) {
                            JSONObject data = json.optJSONObject("data");
                            String filePath = JsonUtil.opt(data, "filePath", String.class);
                            resultList.add(filePath);
                            LoggerUtil.d("上传队列", "上传完成 -- " + filePath);
                        }
                    } catch (Exception e) {
                        isSuccess = false;
                        e.printStackTrace();
                    }
                    if (!isSuccess) {
                        PhotosUploadQueueManager.getInstance().encounterErrorMission();
                        onDealError();
                        return;
                    }
                    boolean isAllOver = PhotosUploadQueueManager.getInstance().completeMission();
                    if (isAllOver) {
                        onDealSucceed(resultList);
                    }else{
                        onNextMission();
                    }
                }
            };
            PhotosUploadQueueMission node = new PhotosUploadQueueMission();
            node.setMission(mission);
            node.setOwner(this);
            PhotosUploadQueueManager.getInstance().addMission(node);
        }
        PhotosUploadQueueManager.getInstance().startMission();
    }

    /**
     * A null or empty list returns at once, queuing nothing and posting no callback. On success,
     * each resource's file path is overwritten with the server path, and the caller's list itself
     * is passed to onResourceSucceed.
     */
    public void uploadPhotos(final String uploadGifUrl, final String uploadImageUrl, final ArrayList<MediaResource> imageList) {
        if (imageList == null || imageList.size() <= 0) {
            return;
        }
        currentUploadingPhotosCountLeft = imageList.size();
        currentUploadingSucceedCount = 0;
        currentUploadingFailedCount = 0;
        resultList.clear();
        for(int i=0;i<imageList.size();i++) {
            MediaResource resource = imageList.get(i);
            final String FILE_PATH = resource.getFilePath().replace("file://", "");
            // Unlike the other overloads there is no isOriginal switch, so only GIFs are uploaded
            // uncompressed.
            final boolean isGif = FileUtil.isGif(FILE_PATH, null);
            String uA;
            if (isGif) {
                uA = uploadGifUrl;
            } else {
                uA = uploadImageUrl;
            }
            final String ACTION_URL = uA;
            // Copies the loop index so the thread writes the returned path back to the
            // MediaResource at the same position in imageList.
            final int count = i;
            Thread mission = new Thread() {
                @Override
                public void run() {
                    boolean isSuccess;
                    try {
                        String result;
                        if (isGif) {
                            result = HttpUtil.uploadFileSynchronized(ACTION_URL, FILE_PATH, null);
                        } else {
                            result = HttpUtil.uploadImageWithCompressSynchronized(ACTION_URL, FILE_PATH, null);
                        }
                        JSONObject json = new JSONObject(result);
                        boolean isOK = json.optBoolean("ok");
                        String msg = json.optString("msg");
                        isSuccess = isOK;
                        if (isSuccess) {
                            JSONObject data = json.optJSONObject("data");
                            String filePath = JsonUtil.opt(data, "filePath", String.class);
                            MediaResource resource = imageList.get(count);
                            resource.setFilePath(filePath);
                            LoggerUtil.d("上传队列", "上传完成 -- " + filePath);
                        }
                    } catch (Exception e) {
                        isSuccess = false;
                        e.printStackTrace();
                    }
                    if (!isSuccess) {
                        PhotosUploadQueueManager.getInstance().encounterErrorMission();
                        // Error and success callbacks clear resourceListener when auto-destroy is
                        // on; the per-file callback below leaves it set.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (resourceListener != null) {
                                    resourceListener.onResourceError();
                                }
                                if (isAutoDestroyWhenMissionDone) {
                                    resourceListener = null;
                                }
                            }
                        });
                        return;
                    }
                    boolean isAllOver = PhotosUploadQueueManager.getInstance().completeMission();
                    if (isAllOver) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (resourceListener != null) {
                                    resourceListener.onResourceSucceed(imageList);
                                }
                                if (isAutoDestroyWhenMissionDone) {
                                    resourceListener = null;
                                }
                            }
                        });
                    }else{
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (resourceListener != null) {
                                    resourceListener.onResourceNextMission();
                                }
                            }
                        });
                    }
                }
            };
            PhotosUploadQueueMission node = new PhotosUploadQueueMission();
            node.setMission(mission);
            node.setOwner(this);
            PhotosUploadQueueManager.getInstance().addMission(node);
        }
        PhotosUploadQueueManager.getInstance().startMission();
    }

    /**
     * Posted for each completed file that is not the batch's last; the listener is kept for later
     * calls.
     */
    private void onNextMission() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNextMission();
                }
            }
        });
    }

    private void onDealError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError();
                }
                if (isAutoDestroyWhenMissionDone) {
                    listener = null;
                }
            }
        });
    }

    /**
     * Receives the uploader's own resultList, not a copy, so a later upload call on this instance
     * clears the list the listener was given.
     */
    private void onDealSucceed(final ArrayList<String> resultList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSucceed(resultList);
                }
                if (isAutoDestroyWhenMissionDone) {
                    listener = null;
                }
            }
        });
    }

    /**
     * Only sets the flag that isCancel returns.
     */
    public void cancel() {
        cancelFlag = true;
    }

    public boolean isCancel() {
        return cancelFlag;
    }

    public void setListener(PhotosUploaderListener listener) {
        this.listener = listener;
    }

    public void setResourceListener(PhotosMediaResourceListener resourceListener) {
        this.resourceListener = resourceListener;
    }

    public boolean isAutoDestroyWhenMissionDone() {
        return isAutoDestroyWhenMissionDone;
    }

    public void setAutoDestroyWhenMissionDone(boolean isAutoDestroyWhenMissionDone) {
        this.isAutoDestroyWhenMissionDone = isAutoDestroyWhenMissionDone;
    }

    //<editor-fold desc="关于延时任务的实现">
    public static class RunnableDelayed{
        /**
         * Album that triggered the deferred upload, as passed to appendDelayedTask.
         */
        public int triggerAlbumId;
        public ArrayList<String> targetList = new ArrayList<>();
        public boolean isOriginal;
    }
    /**
     * One static slot shared by every uploader instance; it is null when no deferred upload is
     * pending.
     */
    public static RunnableDelayed task;
    public static RunnableDelayed getDelayedTask(){
        return task;
    }
    public static void clearDelayedTask(){
        task = null;
    }
    /**
     * Replaces any pending task with a new one holding a copy of the list's entries, so later
     * changes to list do not affect it.
     */
    public static void appendDelayedTask(int albumId, ArrayList<String> list,boolean isOriginal){
        task = new RunnableDelayed();
        task.triggerAlbumId = albumId;
        task.targetList.addAll(list);
        task.isOriginal = isOriginal;
    }
    //</editor-fold>

    public interface PhotosUploaderListener {
        /**
         * Called on the handler's thread: onError once when a batch fails, onNextMission after
         * each file that is not the last, and onSucceed with the server paths after the last one.
         */
        void onError();
        void onNextMission();
        void onSucceed(ArrayList<String> resultNameList);
    }

    /**
     * Same callbacks for the MediaResource overload; onResourceSucceed receives the caller's list
     * with file paths replaced by server paths.
     */
    public interface PhotosMediaResourceListener {
        void onResourceError();
        void onResourceNextMission();
        void onResourceSucceed(ArrayList<MediaResource> resultList);
    }
}
