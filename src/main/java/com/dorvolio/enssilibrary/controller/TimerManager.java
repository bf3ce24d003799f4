/*
 * Runs countdown missions, each keyed by a string, on one java.util.Timer thread that ticks every
 * PERIOD ms from class load. On each tick timePass walks missionList under its lock. Each
 * TimerMission recomputes its remaining time from the wall clock and its start time, calls its
 * listener, and is dropped with its map entry once the time reaches 0. Callbacks therefore run on
 * the timer thread while the missionList lock is held. timerManagerMap mirrors live missions as
 * "key#start#limit#max" strings, which requestSaveToFile can hand to SettingSaveMissionQueue for
 * saving.
 */
package com.dorvolio.enssilibrary.controller;

import android.content.Context;

import com.dorvolio.enssilibrary.setting.SettingSaveMissionQueue;
import com.dorvolio.enssilibrary.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器：每隔PERIOD毫秒推进所有计时任务，并回调剩余时间，全都使用0为accountId
 */
public class TimerManager {
    private static final int version = 4;
    /**
     * The version is part of the file name, so a changed number reads and writes a different file.
     */
    private static final String FILENAME = "timerManager_" + version;


    private static Timer timer;

    /**
     * Created at class load, so the timer thread starts the first time the class is used.
     */
    private static TimerManager instance = new TimerManager();

    /**
     * Serialized missions keyed by mission key; getInstance assigns a new map.
     */
    private static HashMap<String, String> timerManagerMap;
    private static long currentAccountId;

    /**
     * Live missions; every access locks on this list.
     */
    private static final ArrayList<TimerMission> missionList = new ArrayList<>();
    public static final long PERIOD = 250;//skip per 250ms

    private TimerManager() {
        // Timer.schedule with a period uses fixed-delay timing, so ticks may drift; remaining time
        // comes from the clock, so drift only delays callbacks and never skews the countdown.
        this.timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timePass();
            }
        };
        timer.schedule(task, 0, PERIOD);
    }

    public static TimerManager getInstance(Context context) {
        // accountId is fixed at 0, so each call takes the first branch and assigns a new empty
        // timerManagerMap, while missionList keeps its missions.
        long accountId = 0;
        //全都使用0为accountId
        if (accountId == 0) {
            timerManagerMap = new HashMap<>();
        } else if (currentAccountId != accountId) {
            // For a changed non-zero account, the missions saved in that account's file are
            // appended without listeners; their startTimeMs comes from the file, so elapsed time
            // keeps counting across restarts.
            currentAccountId = accountId;
            //已经切换用户
            String name = FileUtil.getFileDicByAccountId(context, accountId) + FILENAME;
            HashMap<String, String> hashMap = (HashMap<String, String>) FileUtil.getFile(name);
            if (hashMap != null) {
                timerManagerMap = hashMap;
            } else {
                timerManagerMap = new HashMap<>();
            }
            Set<Map.Entry<String, String>> set = timerManagerMap.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> map = it.next();
                TimerMission mission = new TimerMission();
                mission.fromFileString(map.getValue());
                missionList.add(mission);
            }
        } else {
            if (timerManagerMap == null) {
                timerManagerMap = new HashMap<>();
            }
        }

        return instance;
    }

    /**
     * 开启一个计时任务，key表示任务唯一标识
     *
     * @param key
     * @param timeToMs
     */
    public void startMission(final Context context, String key, long timeToMs, boolean reset, TickTockListener callback) {
        // -1 for callbackMaxTime means the listener is called on every tick.
        startMission(context, key, timeToMs, reset, -1, callback);
    }

    /**
     * 开启一个计时任务，key表示任务唯一标识，if reset is true, stop old task, begin a new one
     *
     * @param context
     * @param key
     * @param timeToMs
     * @param reset
     * @param callbackMaxTime
     * @param callback
     */
    public void startMission(final Context context, String key, long timeToMs, boolean reset, long callbackMaxTime, TickTockListener callback) {
        synchronized (missionList) {
            for (int i = 0; i < missionList.size(); i++) {
                TimerMission mission = missionList.get(i);
                // If the key exists and reset is false, the running mission is kept and the new
                // time limit and callback are ignored.
                if (mission.key.equals(key)) {
                    //请求开启的任务已经存在
                    if (!reset) {
                        return;
                    } else {
                        //先销毁之前的
                        mission.destroy();
                        getHashMap().remove(mission.key);
                        missionList.remove(i);
                        break;
                    }
                }
            }
            //开始新任务
            TimerMission newMission = new TimerMission();
            newMission.key = key;
            newMission.timeLimitMs = timeToMs;
            newMission.callback = callback;
            newMission.tickTockMaxMs = callbackMaxTime;
            missionList.add(newMission);
            //push first
            newMission.timePass();
            getHashMap().put(key, newMission.toFileString());
        }
    }

    /**
     * 删除一个任务
     *
     * @param context
     * @param key
     */
    public void deleteMission(final Context context, String key) {
        synchronized (missionList) {
            for (int i = 0; i < missionList.size(); i++) {
                TimerMission mission = missionList.get(i);
                // Only the first mission with the key is removed, and its listener is cleared
                // first.
                if (mission.key.equals(key)) {
                    //已经存在
                    mission.destroy();
                    getHashMap().remove(mission.key);
                    missionList.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * connect mission object and context
     *
     * @param key
     * @param callback
     */
    public void connectContext(String key, TickTockListener callback) {
        synchronized (missionList) {
            for (int i = 0; i < missionList.size(); i++) {
                TimerMission mission = missionList.get(i);
                // Replaces the listener of every mission with this key, e.g. for a recreated
                // screen; does nothing if none exists.
                if (mission.key.equals(key)) {
                    //已经存在
                    mission.callback = callback;
                }
            }
        }
    }

    /**
     * Detach the callback of the mission with the given key, the mission keeps running
     *
     * @param key
     */
    public void destroyContext(String key) {
        synchronized (missionList) {
            for (int i = 0; i < missionList.size(); i++) {
                TimerMission mission = missionList.get(i);
                // Only the listener is cleared; the mission keeps counting, and
                // getCurrentLeftTimeMs can still read its remaining time.
                if (mission.key.equals(key)) {
                    //已经存在
                    mission.destroy();
                }
            }
        }
    }

    /**
     * Detach the callbacks of all missions whose key starts with keyStartWith, the missions keep running
     *
     * @param keyStartWith
     */
    public void destroyMissionForKeyStartWith(String keyStartWith) {
        synchronized (missionList) {
            for (int i = 0; i < missionList.size(); i++) {
                TimerMission mission = missionList.get(i);
                // Prefix match, so an empty keyStartWith detaches every mission.
                if (mission.key.startsWith(keyStartWith)) {
                    //已经存在
                    mission.destroy();
                }
            }
        }
    }


    /**
     * Remaining time is computed fresh from the clock, not taken from the last tick; an unknown or
     * expired key gives 0.
     */
    public long getCurrentLeftTimeMs(String key) {
        synchronized (missionList) {
            for (int i = 0; i < missionList.size(); i++) {
                TimerMission mission = missionList.get(i);
                if (mission.key.equals(key)) {
                    //已经存在
                    return mission.getLeftTimeMs();
                }
            }
        }
        return 0;
    }

    /**
     * time skip PERIOD ms
     */
    private void timePass() {
        synchronized (missionList) {
            for (int i = 0; i < missionList.size(); i++) {
                TimerMission mission = missionList.get(i);
                boolean isDead = mission.timePass();
                if (isDead) {
                    missionList.remove(i);
                    getHashMap().remove(mission.key);
                    // Steps back so the element that shifted into the removed slot is not skipped.
                    i--;
                }
            }
        }
    }


    /**
     * 计时任务下一次被通知的回调监听，处理统一交给外部对象，内部不做处理
     */
    public interface TickTockListener {
        public void tickTock(String key, long leftTimeMs);
    }

    /**
     * 自任务开始以来总共经过了多长的时间
     */
    public interface TickTockListener2 extends TickTockListener {
        /**
         * For a TickTockListener2, timeEllapse follows tickTock on each delivered tick, with the
         * milliseconds since startTimeMs.
         */
        public void timeEllapse(String key, long ellapseTime);
    }


    /**
     * 计时任务详细数据存放对象
     */
    public static class TimerMission {
        String key;

        /**
         * Wall-clock start, set at construction or read back from file; all remaining-time math is
         * relative to it.
         */
        long startTimeMs;
        long timeLimitMs;

        TickTockListener callback;
        long leftTimeMs;//当前剩余时间
        /**
         * Listener threshold: -1 means always, otherwise callbacks start only once leftTimeMs is
         * at or below it.
         */
        long tickTockMaxMs;

        private TimerMission() {
            startTimeMs = System.currentTimeMillis();
        }

        /**
         * time skip PERIOD ms
         *
         * @return return true if mission is finish
         */
        private boolean timePass() {
            // Example: timeLimitMs 60000 started 59900 ms ago gives leftTimeMs 100, and past the
            // limit it clamps to 0; with tickTockMaxMs 10000, callbacks begin only in the last 10
            // seconds.
            long elapseTime = System.currentTimeMillis() - startTimeMs;
            leftTimeMs = timeLimitMs - elapseTime;
            if (leftTimeMs <= 0) {
                leftTimeMs = 0;
            }
            if (callback != null) {
                if (tickTockMaxMs == -1 || tickTockMaxMs >= leftTimeMs) {
                    if (callback instanceof TickTockListener2) {
                        callback.tickTock(key, leftTimeMs);
                        ((TickTockListener2) callback).timeEllapse(key, elapseTime);
                    } else {
                        callback.tickTock(key, leftTimeMs);
                    }
                }
            }
            // At 0 the listener gets its final callback with 0 and is then cleared, and the caller
            // is told to drop the mission.
            if (leftTimeMs == 0) {
                destroy();
                return true;
            }
            return false;
        }

        private long getLeftTimeMs() {
            long elapseTime = System.currentTimeMillis() - startTimeMs;
            long left = timeLimitMs - elapseTime;
            if (left <= 0) {
                left = 0;
            }
            return left;
        }

        private void destroy() {
            this.callback = null;
        }

        private String toFileString() {
            // Example: key "code", start 1000, limit 60000 and no threshold give
            // "code#1000#60000#-1"; a key containing '#' would shift the fields when read back.
            String result = key + "#" + startTimeMs + "#" + timeLimitMs + "#" + tickTockMaxMs;
            return result;
        }

        private void fromFileString(String fileString) {
            // Expects exactly the four fields written by toFileString; callback and leftTimeMs are
            // not restored.
            String[] data = fileString.split("#");
            this.key = data[0];
            this.startTimeMs = Long.parseLong(data[1]);
            this.timeLimitMs = Long.parseLong(data[2]);
            this.tickTockMaxMs = Long.parseLong(data[3]);
        }

    }


    /**
     * Locks on the TimerManager class, a different lock from missionList.
     */
    private static synchronized HashMap<String, String> getHashMap() {
        return timerManagerMap;
    }

    private static synchronized HashMap<String, String> getHashMapCopy() {
        // A shallow copy, so the save works on a snapshot and not on the live map.
        return (HashMap<String, String>) getHashMap().clone();
    }

    private static final int UNIQUE_MISSION_SAVE_MAP = 101;

    private static void requestSaveToFile(Context context) {

        // The copy is taken when the queued runnable runs, not when it is queued, and is saved
        // under account id 0.
        Runnable mission = new Runnable() {
            @Override
            public void run() {
                FileUtil.saveFileByAccountId(context, FILENAME, 0, getHashMapCopy());
            }
        };
        //Send to the save queue, so we need a unique key==UNIQUE_MISSION_SAVE_MAP
        SettingSaveMissionQueue.getInstance().pushMission(UNIQUE_MISSION_SAVE_MAP, mission);
    }
}
