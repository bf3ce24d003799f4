/*
 * Holds one upload Thread and an index; startMission starts the thread, so setMission must come
 * first, and a second start throws IllegalThreadStateException.
 */
package com.dorvolio.enssilibrary.file;

/**
 * 上传队列中的一个任务：持有上传线程，轮到它时启动
 */
public class PhotosUploadQueueMission {

    private Thread mission;
    private int index;

    public void setMission(Thread mission) {
        this.mission = mission;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void startMission() {
        mission.start();
    }
}
