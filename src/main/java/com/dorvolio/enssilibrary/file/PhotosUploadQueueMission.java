/*
 * Pairs an upload thread with an index and the owner object that started it; setMission must come
 * before startMission, which starts that thread.
 */
package com.dorvolio.enssilibrary.file;

/**
 * 上传队列中的一个任务：持有上传线程，轮到它时启动
 */
public class PhotosUploadQueueMission {

    private Thread mission;
    private int index;
    private Object owner; // 发起这批上传的对象，出错时只清除它的任务

    public void setMission(Thread mission) {
        this.mission = mission;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    public void startMission() {
        // Thread.start throws IllegalThreadStateException on a second call, so each mission can be
        // started only once.
        mission.start();
    }
}
