/*
 * Serializes photo upload missions from every uploader through one shared FIFO list. Missions are
 * appended with increasing indexes, only the head is started, and completion or failure removes it
 * and starts the next. Missions are grouped by owner identity: completeMission can tell an
 * uploader when its last mission has finished, and encounterErrorMission can drop all of a failed
 * owner's pending missions. Every public method that touches the queue is synchronized on the
 * singleton.
 */
package com.dorvolio.enssilibrary.file;

import java.util.ArrayList;
import java.util.Iterator;

public class PhotosUploadQueueManager {

    private ArrayList<PhotosUploadQueueMission> queue;
    /**
     * Starts at -1 so the first mission gets index 0, the next 1, and so on.
     */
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
     * Starts the head without checking isRunning, because completeMission calls it while the flag
     * is still true from the previous mission.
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
     * Returns true when the removed mission's owner has nothing left queued. With [A1, A2, B1],
     * completing A1 starts A2 and returns false, and completing A2 starts B1 and returns true.
     */
    public synchronized boolean completeMission() {
        if (queue.isEmpty()) {
            isRunning = false;
            return true;
        }
        Object owner = queue.remove(0).getOwner();
        if (queue.isEmpty()) {
            isRunning = false;
            return true;
        }
        startMissionInternal();
        for (PhotosUploadQueueMission mission : queue) {
            if (mission.getOwner() == owner) {
                return false;
            }
        }
        return true;
    }

    public synchronized void encounterErrorMission() {
        // On an empty queue the owner is null and the loop removes nothing, so the call only
        // clears isRunning.
        Object owner = queue.isEmpty() ? null : queue.get(0).getOwner();
        Iterator<PhotosUploadQueueMission> iterator = queue.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getOwner() == owner) {
                iterator.remove();
            }
        }
        isRunning = false;
        startMission();
    }

    public synchronized int getMissionCount() {
        if (queue == null) {
            return 0;
        }
        return queue.size();
    }

    private int genIndex() {
        ++currentMaxIndex;
        return currentMaxIndex;
    }
}
