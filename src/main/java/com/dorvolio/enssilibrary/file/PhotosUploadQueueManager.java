/*
 * Runs queued upload missions one at a time from a single shared FIFO list. Only the head mission
 * is started; completeMission drops the head and starts the next, and an error clears everything
 * still waiting. Every method that touches the list is synchronized on the singleton.
 */
package com.dorvolio.enssilibrary.file;

import java.util.ArrayList;

public class PhotosUploadQueueManager {

    private ArrayList<PhotosUploadQueueMission> queue;
    private int currentMaxIndex;
    private static PhotosUploadQueueManager instance = new PhotosUploadQueueManager();
    private boolean isRunning;

    private PhotosUploadQueueManager() {
        queue = new ArrayList<>();
        currentMaxIndex = -1;
    }

    public static PhotosUploadQueueManager getInstance() {
        return instance;
    }

    public synchronized void addMission(PhotosUploadQueueMission mission) {
        mission.setIndex(genIndex());
        queue.add(mission);
    }

    /**
     * Skips the isRunning check, so completeMission can chain straight to the next head while the
     * flag is still set.
     */
    public synchronized void startMissionInternal() {
        if (queue == null || queue.isEmpty()) {
            return;
        }
        isRunning = true;
        PhotosUploadQueueMission mission = queue.get(0);
        mission.startMission();
    }

    public synchronized void startMission() {
        if (queue == null || queue.isEmpty() || isRunning) {
            return;
        }
        isRunning = true;
        PhotosUploadQueueMission mission = queue.get(0);
        mission.startMission();
    }

    /**
     * Returns true when nothing is left to run, including when called on an empty queue.
     */
    public synchronized boolean completeMission() {
        if (queue.isEmpty()) {
            isRunning = false;
            return true;
        }
        queue.remove(0);
        if (queue.isEmpty()) {
            isRunning = false;
            return true;
        }
        startMissionInternal();
        return false;
    }

    public synchronized void encounterErrorMission() {
        queue.clear();
        isRunning = false;
    }

    public synchronized int getMissionCount() {
        if (queue == null) {
            return 0;
        }
        return queue.size();
    }

    /**
     * Indices keep rising across batches and are never reset; the first mission ever added gets 0.
     */
    private int genIndex() {
        ++currentMaxIndex;
        return currentMaxIndex;
    }
}
