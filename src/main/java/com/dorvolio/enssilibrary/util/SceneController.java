/*
 * Keeps a per-account map from ustr keys to Scene records (open flag, count and two payload
 * strings) and caches it in a serialized file. getInstance(accountId) must come first, because it
 * creates or loads the static map that every other method reads. appendData adds to a scene's
 * count only while it is closed, and openScene marks it open and posts it on the default EventBus
 * when its count is positive. closeScene and clearScene reset the state. appendData, closeScene
 * and clearScene each queue a background save of a copy of the map.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.setting.SettingSaveMissionQueue;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 本类用于有单向关系的弹出或消失。(有入口如商家收藏，没有共同的父结点)
 * 用于所有页面操作的统一管理
 *
 * 本类使用规范：
 * 1.在操作方刷新view页面时（如收藏操作），appendData
 * 2.在适当的页面（如个人中心）openScene / closeScene / clearScene
 *
 * 数据按账号以serializable形式缓存到文件中
 */
public class SceneController {

    // 现在控制所有单向关联页面的数据中心单例类
    private static SceneController instance = new SceneController();

    /**
     * Appended to the account's directory from FileUtil to form the cache path that getInstance
     * reads.
     */
    private static final String FILENAME = "sceneController2";
    private static final int version = 2;
    /**
     * One map shared by all callers, replaced whenever getInstance switches to another account.
     */
    private static HashMap<String, Scene> sceneControllerMap;
    /**
     * Zero means no account; getInstance then starts an empty map on every call.
     */
    private static long currentAccountId;

    /**
     * Stored inside the serialized map, so its fields form the cached file's layout; the fixed
     * serialVersionUID keeps old files readable while that layout stays compatible.
     */
    public static class Scene implements Serializable {
        private static final long serialVersionUID = 0L;
        String ustr;
        boolean isOpen;
        String obj;// 需要存放的上下文内容
        /**
         * Set when the scene is created, or later only while it is null; clearScene nulls it so
         * the next appendData can set it again.
         */
        String objAssignOnce;// 比obj多一个assgin的特性，以后appenddata，会覆盖obj，但此类在没assgin后，存一次完事
        int value;

        /**
         * Run on every scene loaded from file, so restored scenes always start closed.
         */
        void init() {
            isOpen = false;
        }

        public String getUstr() {
            return ustr;
        }

        /**
         * 根据Ustr,获取这个Scnene当前的状态
         *
         * @return false关闭状态 true开启状态
         */
        public boolean isOpen() {
            return isOpen;
        }

        /**
         * 根据Ustr,获取这个Scnene当前的数量
         */
        public int getValue() {
            return value;
        }

        /**
         * 根据Ustr，获取这个Scene当前携带的数据
         */
        public String getObj() {
            return obj;
        }

        /**
         * 根据UStr获取，一旦第一次赋值，其后续appendData只会修改obj不会修改objAssignOnce
         */
        public String getObjAssignOnce() {
            return objAssignOnce;
        }
    }

    /**
     * execute data
     */
    //比如数据发生修改的时候，我们就会采取异步存盘。
    public void appendData(String ustr, int value, String obj) {

        // Example: a closed scene with value 2 after appendData(u, 3, "b") has value 5 and obj
        // "b"; an open scene returns unchanged and queues no save.
        Scene scene = getHashMap().get(ustr);
        // 如果寻找不到，新建一个放进此对象hashMap，状态是关闭
        if (scene == null) {
            // A new scene starts closed, because isOpen defaults to false.
            scene = new Scene();
            scene.ustr = ustr;
            scene.obj = obj;
            scene.objAssignOnce = obj;// 新建的时候赋值一次
            scene.value = value;
            getHashMap().put(ustr, scene);
        } else {
            //如果当前状态是true，不予处理
            if (scene.isOpen)
                return;
            else// 此时记录
                scene.value += value;
            scene.obj = obj;
            if (scene.objAssignOnce == null)
                scene.objAssignOnce = obj;
            getHashMap().put(ustr, scene);
        }
        // 只要对象属性有改变，那就进行存盘，存盘任务交给单一的任务队列，不会同时存
        // 把Application对象传进SaveContoller
        requestSaveToFile(LXApplication.getInstance());
    }

    /**
     * 建立互关系，以ustr的关系更小）为准
     */
    public void appendData(String parentUstr, String ustr, int value,
                           String obj) {
        // Whenever parentUstr is given, the data goes to parentUstr and never to ustr. It is
        // skipped only when ustr's scene exists and is open and parentUstr's scene also exists.
        if (TextUtils.isEmpty(parentUstr)) {
            appendData(ustr, value, obj);// 给其没附属关联的父结点（不然会导致数据的父子关系中断掉）
        } else {// 有此父结点
            Scene scene = getHashMap().get(ustr); // 因为ustr包含parentUstr，前者的数据范围更小，以ustr为准
            if (scene != null && scene.isOpen() // 如果此ustr已经存在且开启了，不再修改（因为父结点进行了修改！）
                    && getHashMap().get(parentUstr) != null)
                return;
            appendData(parentUstr, value, obj);
        }

    }

    /**
     * open状态，但不代表有数据，需要手动appendData(ustr,obj)进行状态保留
     * 当前是刷新页面时会open，放心，不存数据问题
     */
    public void openScene(String ustr) {
        //根据hashmap寻找是否有这样一个，没有空指针了，能获取就获取
        Scene scene = getHashMap().get(ustr);
        // An unknown ustr is only registered through appendData with value 0 and a null payload.
        // No save is queued for the open flag, which init resets on load anyway.
        if (scene != null) {
            scene.isOpen = true;
            getHashMap().put(ustr, scene);
            // Subscribers hear of the open only when there is a pending count, for example value
            // 3, not 0.
            if (scene.value > 0)
                sendEventWhenSceneOpen(scene);
        } else
            appendData(ustr, 0, null);
    }

    /**
     * 当前状态为关闭此ustr且保留此obj
     */
    public void closeScene(String ustr) {
        // Keeps value and obj, so the counts gathered while the scene was open persist through the
        // queued save.
        Scene scene = getHashMap().get(ustr);
        if (scene != null) {
            scene.isOpen = false;
            getHashMap().put(ustr, scene);
            //关闭的过程也可以这么理解为保存value
            requestSaveToFile(LXApplication.getInstance());
        }
    }

    /**
     * 清理数据 清理ustr,清理数据
     */
    public void clearScene(String ustr) {
        Scene scene = getHashMap().get(ustr);
        if (scene != null) {
            // Resets the count and both payloads but keeps the scene entry and its open flag.
            scene.value = 0;
            scene.obj = null;
            scene.objAssignOnce = null;
            getHashMap().put(ustr, scene);
            requestSaveToFile(LXApplication.getInstance());
        }
    }

    /**
     * EventBus的post方法：把数据发送到订阅方。
     */
    private void sendEventWhenSceneOpen(Scene scene) {
        // The posted object is the same Scene instance held in the map.
        EventBus.getDefault().post(scene);
    }

    private static synchronized HashMap<String, Scene> getHashMap() {
        return sceneControllerMap;
    }

    private static synchronized HashMap<String, Scene> getHashMapCopy() {
        // HashMap.clone is shallow: the background save walks its own map, while the Scene objects
        // stay shared with the live map.
        return (HashMap<String, Scene>) getHashMap().clone();
    }

    private SceneController() {
    }

    /**
     * Example: account 0 gives a fresh empty map each call, the current account keeps its map, and
     * a new account loads its file or starts empty.
     */
    public static SceneController getInstance(long accountId) {
        if (accountId == 0) {
            currentAccountId = 0;
            sceneControllerMap = new HashMap<String, Scene>();
        } else if (currentAccountId != accountId) {
            currentAccountId = accountId;
            String fileName = FileUtil.getFileDicByAccountId(LXApplication.getInstance(), accountId)
                    + FILENAME;
            Object obj = FileUtil.getFile(fileName);
            if (obj != null) {
                // The file holds the whole HashMap written by requestSaveToFile, so it is cast
                // back directly.
                sceneControllerMap = ((HashMap<String, Scene>) obj);
                for (Scene scene : sceneControllerMap.values()) {
                    scene.init();
                }
                File fl = new File(fileName);
                // Logs the cache file's size in bytes.
                LoggerUtil.e("SceneController", "Cache Size = " + fl.length());
            } else {
                sceneControllerMap = new HashMap<String, Scene>();
            }
        } else {
            if (sceneControllerMap == null)
                sceneControllerMap = new HashMap<String, Scene>();
        }

        return instance;
    }

    /**
     * 存盘
     */
    private static void requestSaveToFile(final Context context) {
        // The account is captured now, so the save targets the account that was current when the
        // change was made.
        final long accountId = currentAccountId;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                FileUtil.saveFileByAccountId(context, FILENAME, accountId, getHashMapCopy());
            }
        };
        // Every save is pushed under the same mission id, UNIQUE_MISSION_SAVE_MAP.
        SettingSaveMissionQueue.getInstance().pushMission(UNIQUE_MISSION_SAVE_MAP, task);
    }

    // 设置地图保存的任务代码
    private static final int UNIQUE_MISSION_SAVE_MAP = 105;
}
