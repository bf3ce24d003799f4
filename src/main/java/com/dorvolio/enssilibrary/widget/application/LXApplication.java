/*
 * Application singleton that, only in the app's main process, loads the saved account, sets
 * default Glide placeholder and error images, prepares original-picture viewing and tracks whether
 * the app went to the background. The current account lives in the accountInfo field and is stored
 * as Gson JSON under key "data" in the "user_info" SharedPreferences; setAccountInfo and
 * clearAccountInfo change both copies. Getters such as getPID, getToken and isLogin all read
 * through getAccountInfo. The background flag is set by a screen-off receiver and by onTrimMemory
 * after an activity stop, and cleared by activity lifecycle callbacks.
 */
package com.dorvolio.enssilibrary.widget.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.config.Constants;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.AccountInfo;
import com.dorvolio.enssilibrary.model.UserDorvolioInfo;
import com.dorvolio.enssilibrary.model.WSServer;
import com.dorvolio.enssilibrary.setting.SettingManager;
import com.dorvolio.enssilibrary.util.AppFrontBackHelper;
import com.dorvolio.enssilibrary.util.AppStatusManager;
import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.enssilibrary.util.FileUtil;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.OriginalPictureManager;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.google.gson.Gson;

public class LXApplication extends Application implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private final String TAG = LXApplication.class.getSimpleName();
    /**
     * Assigned in onCreate, so getInstance returns null until the Application has been created.
     */
    private static LXApplication instance;

    public static final int ACCOUNT_VERSION = 1;

    /**
     * With ACCOUNT_VERSION 1 this is "accountinfo_1", the file name printApiCodeFile reads under
     * getFilesDir.
     */
    public static final String LOCAL_ACCOUNTINFO_NAME = "accountinfo_" + ACCOUNT_VERSION;

    private WSServer wsServer;
    private boolean isStaistics = false;
    private long UnReadNum = 0L;

    public static LXApplication getInstance() {
        return instance;
    }

    public boolean getCSJInitTaskStatus()
    {
        return initTaskStatus;
    }
    /**
     * Looks up the running process whose pid is ours and compares its name to the package name, so
     * a secondary process named "package:suffix" gives false; if no entry matches, the result is
     * also false.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return this.getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        long startTime=System.currentTimeMillis();
        // Set first because getAccountInfoFromFile and the other helpers reach preferences through
        // the static instance.
        instance=this;
        ContextUtil.init(this);
        if(isMainProcess()){
            int switchNetEvn = Constants.switchNetEvn;
            // Must run before any updateToken or updateUserDorvolioInfo call, since those
            // dereference accountInfo directly instead of going through getAccountInfo.
            accountInfo = getAccountInfoFromFile();
            initInternal();
            registerActivityLifecycleCallbacks(this);
            // Screen-off broadcasts are only delivered to receivers registered at runtime, so this
            // cannot move to the manifest.
            registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
            talkingDataStat();
            AppFrontBackStatus();
        }
        long endTime=System.currentTimeMillis();
        // Logs how many milliseconds onCreate took, counted from its start.
        LoggerUtil.e(TAG,"elapsed time:"+(endTime-startTime));

    }

    public void initTask()
    {

        // The flag makes the body run at most once per process; it is set before the init calls,
        // and getCSJInitTaskStatus reports it.
        if(!initTaskStatus) {
            initTaskStatus = true;
            Log.d("initTask", "initTask");
            initX5();
            initBugly();
        }
    }

    private void AppFrontBackStatus() {
        AppFrontBackHelper helper = new AppFrontBackHelper();
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {

            @Override
            public void onFront() {

            }

            @Override
            public void onBack() {

            }
        });
    }

    private void talkingDataStat() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // by the time onCreate runs.
        MultiDex.install(base);
    }

    public void registerMiPush() {
    }

    public void regMiPushToken(){
    }

    public void initX5(){
    }

    private void initBugly() {
    }

    public void doSomething(Activity activity, int TYPE,Object... objs) {

    }

    public Class findLauncherClass(){
        return null;
    }
    public long getUnReadNum() {
        return UnReadNum;
    }
    private void initInternal()
    {


        //生成config，设置默认加载中图片和出错图片
        GlideImgManager.Config config = new GlideImgManager.Config();
        config.setLoadingImgRes(R.drawable.app_default_search_logo)//默认加载中图
                .setErrorImgRes(R.drawable.app_default_search_logo_false);//默认错误图
        //设置Glide配置
        GlideImgManager.getInstance().initDefaultConfig(config);
        //原图展示相关初始化
        OriginalPictureManager.getInstance().init(this);
        initGlobalPopupWindow();

    }

    protected void initGlobalPopupWindow() {

    }

    /**
     * 绑定推送service
     */
    public void bindPushService(String from) {

    }


    /**
     * 检查推送状态
     */
    public void checkPushStatus(String from) {

    }

    //save Account
    public AccountInfo getAccountInfoFromFile(){
        // A missing "data" key gives a new empty AccountInfo; otherwise the stored JSON is parsed
        // with Gson.
        SharedPreferences config = instance.getSharedPreferences("user_info", Activity.MODE_PRIVATE);
        String data = config.getString("data", null);
        AccountInfo info  = null;
        if (data!=null) {
            info = new Gson().fromJson(data, AccountInfo.class);
        } else {
            info = new AccountInfo();
        }
        // clearAccountInfo stores an empty string, which Gson parses to null; this fallback means
        // callers always get a non-null AccountInfo.
        if(info == null)
            info = new AccountInfo();

        return info;
    }

    public void saveAccountInfoToFile() {
        saveAccountInfoToFile(accountInfo);
    }

    public void saveAccountInfoToFile(AccountInfo info) {
        String data = "";
        // A null account is stored as an empty string rather than removing the key, which
        // getAccountInfoFromFile later turns back into an empty AccountInfo.
        if (info == null) {
            data = "";
        } else {
            data = new Gson().toJson(info);
        }
        // commit writes synchronously and blocks the calling thread until the preferences file is
        // written.
        getInstance().getSharedPreferences("user_info",  Activity.MODE_PRIVATE).edit().putString("data", data).commit();
    }

    protected AccountInfo accountInfo;
    public AccountInfo getAccountInfo() {
        // When the field is null, this reads preferences on every call without caching the result
        // into the field.
        return accountInfo == null ? getAccountInfoFromFile() : accountInfo;
    }


    public void setAccountInfo(AccountInfo account,String from) {
        // The in-memory copy is replaced before saving, so readers see the new account even while
        // the write is in progress.
        accountInfo = account;
        printApiCodeFile(from + "--setAccountInfo--1");
        saveAccountInfoToFile(account);
        printApiCodeFile(from + "--setAccountInfo--2");
    }

    /**
     * 账号登出，清除登录信息
     */
    public void clearAccountInfo() {
        printApiCodeFile("clearAccountInfo--1");
        saveAccountInfoToFile(null);
        printApiCodeFile("clearAccountInfo--2");
        // Resetting to an empty AccountInfo, not null, keeps the getters from reading the store
        // again, and makes isLogin return false.
        accountInfo = new AccountInfo();
    }

    private void printApiCodeFile(String from) {
        // Only for logging: reads an AccountInfo object from the versioned file under the app's
        // files directory and logs its token and PID, or logs that nothing was found.
        String rootPath = instance.getFilesDir().getPath() + "/";
        Object obj = FileUtil.getFile(rootPath + LOCAL_ACCOUNTINFO_NAME);
        if(obj != null) {
            AccountInfo info = (AccountInfo)obj;
            LoggerUtil.e(TAG,from + "---printApiCodeFile--->apiCode:" + info.getToken() + ";\taid:" + info.getUserDorvolioInfo().getPID());
        }else {
            LoggerUtil.e(TAG,from + "---printApiCodeFile--->obj is null...");
        }
    }
    public void updateUserDorvolioInfo(UserDorvolioInfo userDorvolioInfo){
        if (userDorvolioInfo == null) {
            LoggerUtil.e("account","cloudContact contact is invalid!!!");
            return;
        }
        // Mutates the current account in place and then persists the whole object through
        // setAccountInfo.
        accountInfo.setUserDorvolioInfo(userDorvolioInfo);
        setAccountInfo(accountInfo,"updateCloudContact");
    }

    /**
     * 更新 token
     */
    public void updateToken(String apiCode){
        // Empty tokens are rejected so the saved account token is never overwritten with an empty
        // value.
        if (StrUtil.isEmpty(apiCode)) {
            LoggerUtil.e("account","token is invalid!!!");
            return;
        }

        accountInfo.setToken(apiCode);
        setAccountInfo(accountInfo,"updateToken");
    }

    public void updateGuestToken(String apiCode){
        instance.getSharedPreferences("GUEST_TOKEN", Activity.MODE_PRIVATE).edit().putString("token", apiCode).commit();
        // After the token is written to the "GUEST_TOKEN" preferences, the SettingManager property
        // is blanked, so getGuestToken falls through to the value just stored.
        SettingManager.getInstance(getInstance(), 1L).setProperty(getInstance(), "GUEST_TOKEN", "");
    }

    public String getGuestToken() {
        // A non-empty SettingManager value takes priority; otherwise the preferences token is
        // returned, or "" if none was saved.
        if (StrUtil.isNotEmpty(SettingManager.getInstance(getInstance(), 1L).getStringProperty("GUEST_TOKEN","")))
            return SettingManager.getInstance(getInstance(), 1L).getStringProperty("GUEST_TOKEN","");
        return instance.getSharedPreferences("GUEST_TOKEN", Activity.MODE_PRIVATE).getString("token", "");
    }

    /***
     * 弹出完善信息dialog，true，弹出成功
     * @param context
     * @return
     */
    public boolean showPerfectDialog(Context context){
        return false;
    }

    private boolean isNeedClearConversation = false;
    public boolean isNeedClearConversation() {
        return isNeedClearConversation;
    }

    public void setNeedClearConversation(boolean isNeedClearConversation) {
        this.isNeedClearConversation = isNeedClearConversation;
    }
    public boolean isLogin() {
        // Logged in means user info exists and its PID is non-empty; isHasUserDorvolioInfo applies
        // the same test.
        if (this.getAccountInfo().getUserDorvolioInfo() == null) {
            return false;
        }
        return StrUtil.isNotEmpty(this.getAccountInfo().getUserDorvolioInfo().getPID());
    }
    public boolean isHasUserDorvolioInfo() {
        if (this.getAccountInfo().getUserDorvolioInfo() == null) {
            return false;
        }
        return StrUtil.isNotEmpty(this.getAccountInfo().getUserDorvolioInfo().getPID());
    }

    public boolean isMySelf(String PID){
        return getPID().equals(PID);
    }
    public String getPID() {
        return getAccountInfo().getUserDorvolioInfo().getPID();
    }
    public String getToken() {
        // The account token wins when non-empty; otherwise the guest token is used, for example
        // before login.
        if (StrUtil.isNotEmpty(getAccountInfo().getToken()))
            return getAccountInfo().getToken();
        return getGuestToken();
    }
    public String getName() {
        return this.getAccountInfo().getUserDorvolioInfo().getRealName();
    }
    public String getLogo() {
        return getAccountInfo().getUserDorvolioInfo().getLogo();
    }
    public UserDorvolioInfo getUserDorvolioInfo(){
        return getAccountInfo().getUserDorvolioInfo();
    }
    private boolean isShowRed = true;


    private boolean isShowMainUpdata = false;
    public boolean isShowDownProgres() {
        return isShowDownProgres;
    }

    public void setShowDownProgres(boolean showDownProgres) {
        isShowDownProgres = showDownProgres;
    }

    private boolean isShowDownProgres = false;

    public boolean isShowMainUpdata() {
        return isShowMainUpdata;
    }

    public void setShowMainUpdata(boolean showMainUpdata) {
        isShowMainUpdata = showMainUpdata;
    }





    private boolean initTaskStatus=false;

    @Override
    public void onTerminate() {
        super.onTerminate();
        // 程序终止的时候执行
        LoggerUtil.i(TAG, "onTerminate---");

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 低内存的时候执行
        LoggerUtil.i(TAG, "onLowMemory---");

    }

    private long latestNotifTime = 0;

    public long getLatestNotifTime() {
        return latestNotifTime;
    }
    public void setLatestNotifTime(long latestNotifTime) {
        this.latestNotifTime = latestNotifTime;
    }

    public int getMsgTotalCount() {
        return 0;
    }
    public void clearImUnreadCount(long from, long typeId, int fromType) {
    }
    public int getStrangerChatIMTotalCount() {
        return 0;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle arg1) {
        LoggerUtil.i(TAG, "onActivityCreated "+ activity.getLocalClassName());
        // A null bundle means a fresh creation rather than a restore from saved state, and only
        // then is the status reset to normal.
        if (arg1 == null) AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        /*
        * 没有监听进入后台的时候，多判断一下
        * */
        appWasInBackground=false;
    }
    @Override
    public void onActivityStarted(Activity activity) {
    }
    @Override
    public void onActivityResumed(Activity activity) {
        if (LXApplication.appWasInBackground) { // 从后台回来
            LXApplication.appWasInBackground=false;
        }
    }
    @Override
    public void onActivityPaused(Activity activity) {

    }


    private ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver();

    /**
     * 锁屏广播接收器
     */

    class ScreenOffReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Turning the screen off is treated as leaving the app; onActivityResumed clears the
            // flag again.
            appWasInBackground=true;
            LoggerUtil.i(TAG, "ScreenOffReceiver:"+intent.toString()+" - "+intent.getAction());

        }

    }

    /**
     * Set to STATE_STOP by onActivityStopped and read by onTrimMemory to decide whether a trim
     * signal means the app went to the background.
     */
    private static String stateOfLifeCycle = "";
    public static boolean appWasInBackground = false;
    private final String STATE_DESTROY = "destroy";
    private final String STATE_STOP = "stop";
    private final String STATE_PAUSE = "pause";
    private final String STATE_RESUME = "resume";
    private final String STATE_START = "start";
    private final String STATE_CREATE = "create";
    @Override
    public void onActivityStopped(Activity activity) {
        stateOfLifeCycle = STATE_STOP;
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle arg1) {}
    @Override
    public void onActivityDestroyed(Activity activity) {
        appWasInBackground = false;
        moreThanThirtySeconds();
    }
    @Override
    public void onTrimMemory(int level) {
        // 收到系统信号进入后台
        if(stateOfLifeCycle.equals(STATE_STOP))
            appWasInBackground = true;
        super.onTrimMemory(level);
        LoggerUtil.i(TAG, "onTrimMemory " + level);
    }

    private void moreThanThirtySeconds(){

    }


}
