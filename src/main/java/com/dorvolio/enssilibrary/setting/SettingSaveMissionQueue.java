/*
 * Runs queued Runnables one at a time on a single background thread, which starts when the
 * singleton is created. Callers push a task with an integer id. pushMission counts the tasks with
 * that id that are queued or running, and silently drops the new one past a limit. That suits
 * tasks like SettingManager's save, which read the current state when they run. The worker waits
 * on missionList's monitor and takes tasks from the front in FIFO order. After each task that
 * completes it pauses 100 ms.
 */
package com.dorvolio.enssilibrary.setting;

import java.util.ArrayList;

/**
 * 此类中的任务运行于同一线程,
 * 每个任务拥有唯一id,同一id的任务队列中不超过2个
 */
public class SettingSaveMissionQueue {
    private static SettingSaveMissionQueue instance = new SettingSaveMissionQueue();

    /**
     * Started once by the constructor; since instance is initialized eagerly, this happens when
     * the class is initialized.
     */
    private static MissionThread thread;
    /**
     * Adds, removals and counts happen under the queue object's lock, while the worker's wait and
     * pushMission's notify use this list's own monitor.
     */
    private static ArrayList<Mission> missionList = new ArrayList<Mission>();
    /**
     * A new task is refused once this many tasks with its id are already queued.
     */
    private static final int SAME_MISSION_MAX_COUNT = 2;
    /**
     * Set and cleared by the worker thread without the queue lock, and read by shouldAddMission.
     */
    private static Mission currentMission = null;


    //此类可用任务的唯一id
    public static final int MISSION_SETTING_MANAGER = 100;
    public static final int MISSION_TIMER_MANAGER = 101;
    public static final int MISSION_ASYNC_GROUP_LOADER = 102;
    public static final int MISSION_KEY_WORD_ANIMATION_MANAGER = 103;
    public static final int MISSION_GROUP_REPORT_MANAGER = 104;
    public static final int MISSION_IM_UNREAD_COUNTER = 105;
    public static final int MISSION_LOCAL_UNKNOWN_CONTACT_CACHE = 106;
    public static final int MISSION_COMMENT = 107;
    public static final int MISSION_REPLY_ME_CONTROLLER = 108;//回复我界面
    public static final int MISSION_LITTLE_ASSISTANT_CONTROLLER = 109;
    public static final int MISSION_QUAN_ASSISTANT_CONTROLLER = 110;
    public static final int MISSION_HALL_LIST_MSG_DISPLAY_HELPER = 111;//记录展示过的消息
    public static final int MISSION_PRIVATE_QUAN_LIST_CONTROLLER = 112;
    public static final int MISSION_CONCERN_LIST_MSG_HELPER = 113;
    public static final int MISSION_PERSON_BACKUP_NAME_HELPER = 114;
    public static final int MISSION_REPORT_VIEW_POST_IDS = 115;
    public static final int MISSION_PERSON_TAG_DATA = 116;
    public static final int MISSION_APPOINTMENT_MSG_CONTROLLER = 117;//预约消息
    public static final int MISSION_REPLY_ME_FOR_VIDEO_FEED_CONTROLLER = 118;//被回复我
    public static final int MISSION_ACTIVE_ABOUT_HOME_CONTROLLER = 119;//活跃(热点动态)
    public static final int MISSION_MY_RECORD_CONTROLLER = 120;//我的记录



    private SettingSaveMissionQueue() {
        thread = new MissionThread();
        thread.start();
    }

    public static SettingSaveMissionQueue getInstance() {
        return instance;
    }

    /**
     * 在runnable中开始真实任务
     *
     * @param uniqueType 此类可用任务的唯一id
     * @param runnable   真实任务
     */
    public synchronized void pushMission(int uniqueType, Runnable runnable) {
        // A rejected task is dropped without telling the caller.
        if (!shouldAddMission(uniqueType)) {
            return;
        }

        Mission mission = new Mission();
        mission.uniqueType = uniqueType;
        mission.runnable = runnable;
        addMissionToQueue(mission);
        wakeUpMissionThread();
    }


    /**
     * 提醒线程唤醒
     */
    private synchronized void wakeUpMissionThread() {
        // notify must hold the list's monitor, or it throws IllegalMonitorStateException; the
        // worker waits on this same monitor.
        synchronized (missionList) {
            missionList.notify();
        }
    }

    /**
     * 添加任务到列表
     */
    private synchronized void addMissionToQueue(Mission mission) {
        missionList.add(mission);
    }

    /**
     * 判断是否需要添加
     *
     * @param uniqueType 任务的唯一id
     * @return 需要添加 true , 否则 false
     */
    private synchronized boolean shouldAddMission(int uniqueType) {
        // Example: with queued ids [100, 101, 100], pushing 100 reaches a count of 2 at the third
        // entry and returns false; pushing 101 counts 1 and goes on to the next check.
        int sameMissionCount = 0;
        for (int i = 0; i < missionList.size(); i++) {
            Mission mission = missionList.get(i);
            if (mission.uniqueType == uniqueType) {
                sameMissionCount++;
            }
            if (sameMissionCount >= SAME_MISSION_MAX_COUNT) {
                return false;
            }
        }

        try {
            // A running, unfinished task with the same id plus one queued also blocks, e.g. 100
            // running and one 100 waiting. The worker can clear currentMission between the null
            // check and its use; the resulting exception counts as allowed. isDone is set before
            // the 100 ms pause, so a task that is pausing no longer counts.
            if (currentMission != null && !currentMission.isDone && currentMission.uniqueType == uniqueType && sameMissionCount >= 1) {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
        return true;
    }

    /**
     * 获取一个任务,并从任务列表中去除
     */
    private synchronized Mission takeMission() {
        // takeMission and the worker's size check use different locks; a null result is handled by
        // the worker's continue.
        if (missionList.size() == 0) {
            return null;
        }

        return missionList.remove(0);
    }

    /**
     * 运行任务所在的线程
     */
    class MissionThread extends Thread {

        @Override
        public void run() {
            // An interrupt during wait() reaches the outer catch and ends the loop for good, so
            // tasks pushed afterwards stay queued and never run.
            try {
                while (true) {
                    synchronized (missionList) {
                        // The loop checks the size again after each wakeup, since wait can return
                        // with the list still empty.
                        while (missionList.size() == 0) {
                            missionList.wait();
                        }
                    }
                    currentMission = takeMission();
                    if (currentMission == null) {
                        continue;
                    }

                    try {
                        // Runs outside any lock, so pushMission can add tasks meanwhile; if the
                        // task throws, the trace is printed, isDone stays false and the pause is
                        // skipped.
                        currentMission.runnable.run();
                        currentMission.isDone = true;
                        // The pause is inside the inner try, so an interrupt during it is printed
                        // and the loop goes on.
                        sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentMission = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                currentMission = null;
            }
        }
    }

    /**
     * 真实的任务类
     */
    class Mission {
        Runnable runnable;//真实任务
        int uniqueType;//任务类型
        /**
         * Set only by the worker, after the runnable returns normally.
         */
        boolean isDone = false;
    }
}
