/*
 * Keeps an in-memory list of progress records, one per transfer, so views can show loading bars:
 * uploads are looked up by uid and downloads by ustr. The singleton's list is the shared state,
 * and every list access locks on it. Start methods create or reset a record, update methods set
 * its percent and mark it finished at 100, and clearOldMissions prunes records whose
 * checkNeedDestroy reports true. One registered callback fires once, when the download of its URL
 * starts.
 */
package com.dorvolio.enssilibrary.controller;

import android.support.annotation.NonNull;

import com.dorvolio.enssilibrary.model.UploadEntity;

import java.util.ArrayList;

/**
 * Tracks upload/download progress of files, used for showing loading bars
 */
public class UploadEntityManager {
    /**
     * Returned by the percent getters when no record exists; it is the same value as a finished
     * transfer.
     */
    public final static int NO_UPLOADING = 100;

    private static UploadEntityManager instance = new UploadEntityManager();
    private final ArrayList<UploadEntity> list = new ArrayList<>();
    private OnMissionStartCallback onMissionStartCallback = null;
    /**
     * Only one callback and URL are held; a new registration replaces the previous one.
     */
    private String missionUrl = null;

    public interface OnMissionStartCallback {
        void onStart(String ustr);
    }


    private UploadEntityManager() {

    }

    public static UploadEntityManager getInstance() {
        return instance;
    }


    public void registerMissionStartCallback(String missionUrl, UploadEntityManager.OnMissionStartCallback onMissionStartCallback) {
        this.onMissionStartCallback = onMissionStartCallback;
        this.missionUrl = missionUrl;
    }


    /**
     * Only the first record with this uid is checked; false if there is none.
     */
    public boolean isUploading(long uid) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUid() == uid) {
                    return entity.isUploading();
                }
            }
        }
        return false;
    }

    public int getUploadingPercent(long uid) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUid() == uid) {
                    return entity.getDonePercent();
                }
            }
        }
        return NO_UPLOADING;
    }

    /**
     * An existing record for the uid is reset to 0 percent and restarted; otherwise a new record
     * is added.
     */
    public void startUpload(long uid, @NonNull String ustr) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUid() == uid) {
                    entity.setDonePercent(0);
                    entity.setUstr(ustr);
                    entity.start();
                    entity.setUploading(true);
                    return;
                }
            }
            UploadEntity entity = new UploadEntity();
            entity.setUid(uid);
            entity.setUstr(ustr);
            entity.start();
            entity.setUploading(true);
            list.add(entity);
        }
    }

    public void destroyEntity(long uid) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUid() == uid) {
                    list.remove(i);
                    return;
                }
            }
        }
    }



    public void endUpload(long uid) {
        updateUploadProgress(uid, 100);
    }

    /**
     * Percent 100 marks the record as no longer uploading; other values only store the percent,
     * and an unknown uid is ignored.
     */
    public void updateUploadProgress(long uid, int percent) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUid() == uid) {
                    entity.setDonePercent(percent);
                    if (percent == 100) {
                        entity.setUploading(false);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Only the first record with this ustr is checked, including upload records that carry the
     * same ustr.
     */
    public boolean isDownloading(String ustr) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUstr().equals(ustr)) {
                    return entity.isUploading();
                }
            }
        }
        return false;
    }

    public int getDownloadingPercent(String ustr) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUstr().equals(ustr)) {
                    return entity.getDonePercent();
                }
            }
        }
        return NO_UPLOADING;
    }

    public void startDownload(String ustr) {
        synchronized (list) {
            // Fires the registered callback once when its URL starts downloading, then clears it;
            // this happens even when a record for the URL already exists.
            if (onMissionStartCallback != null && ustr.equals(missionUrl)) {
                onMissionStartCallback.onStart(ustr);
                onMissionStartCallback = null;
                missionUrl = null;
            }

            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUstr().equals(ustr)) {
                    // A record with a non-zero uid came from startUpload, so starting a download
                    // of the same ustr leaves its progress unchanged.
                    if (entity.getUid() != 0) {
                        //本人操作的，就不重置为下载了
                        return;
                    }
                    entity.setDonePercent(0);
                    entity.start();
                    entity.setUploading(true);
                    return;
                }
            }
            // New download records set no uid.
            UploadEntity entity = new UploadEntity();
            entity.setUstr(ustr);
            entity.start();
            entity.setUploading(true);
            list.add(entity);
        }
    }

    public void destroyEntity(String ustr) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUstr().equals(ustr)) {
                    list.remove(i);
                    return;
                }
            }
        }
    }


    public void endDownload(String ustr) {
        updateDownloadProgress(ustr, 100);
    }

    /**
     * Same finishing rule as uploads: percent 100 marks the record done, and an unknown ustr is
     * ignored.
     */
    public void updateDownloadProgress(String ustr, int percent) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                if (entity.getUstr().equals(ustr)) {
                    entity.setDonePercent(percent);
                    if (percent == 100) {
                        entity.setUploading(false);
                    }
                    return;
                }
            }
        }
    }


    public void clearOldMissions() {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) {
                UploadEntity entity = list.get(i);
                boolean needRemove = entity.checkNeedDestroy();
                if (needRemove) {
                    list.remove(i);
                    // Steps back so the element that shifted into the removed slot is checked too.
                    i--;
                }
            }
        }
    }

}
