/*
 * Static helpers for the login flow: sending the account and password to the login endpoint,
 * checking phone, password and ID-card text, and moving between the login and main screens. logout
 * clears the image caches and the stored account data, then restarts at MainActivity through
 * enterMainAct. tokenFailure runs logout and then opens LoginActivity after it. Both gotoLoginAct
 * variants check LXApplication's login state and open the login screen only when no one is logged
 * in. The class keeps no state of its own; everything goes through the LXApplication singleton and
 * the Context passed in.
 */
package com.dorvolio.medical.health.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dorvolio.enssilibrary.controller.LXActivityManager;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.IntentUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.common.user.LoginActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginHandler {

    /**
     * Log tag used for every LoggerUtil error written by this class.
     */
    public static final String TAG = "login";

    /**
     * Appends the phone and password as query parameters to getLoginURL and sends a POST with a
     * null body; the reply arrives through callback. Example: phone "10000000000" and password
     * "abc123" give the suffix "account=10000000000&pwd=abc123".
     */
    public static void getLogin(String phone, final String passWord,

                                HttpUrlConnectionUtil.StringCallback callback) {

        StringBuilder params = new StringBuilder();

        params.append("account=");

        params.append(phone);

        params.append("&pwd=");

        params.append(passWord);

        HttpUrlConnectionUtil.doHttpReqeust("POST", getLoginURL + params.toString(), null, callback);

    }

    /**
     * Ends in '?', so the parameters built in getLogin can be attached directly with no separator.
     */
    public static final String getLoginURL="http://203.0.113.10:3002/api/Phone/CX30101?";


    public static void startToPhone(Context context) {
    }

    /**
     * 退出
     *
     * @param context
     */
    public static void logout(Context context, EventBus eventBus) {
        // The steps run in order inside one try. If any step throws, the later steps are skipped
        // and only the exception message is logged, so the stored account or the screen may be
        // left unchanged.
        try {
            // 1) clear cache
            GlideImgManager.getInstance().clearDiskCache(context);
            GlideImgManager.getInstance().clearMemoryCache(context);
            // 2) clear login info
            LXApplication.getInstance().clearAccountInfo();
            // 3) reset guest token
            LXApplication.getInstance().updateGuestToken("");
            // 4) enter main
            enterMainAct(context);
        } catch (Exception e) {
            LoggerUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * logout finishes by starting MainActivity, so the login screen is started after it and opens
     * over the fresh main screen.
     */
    public static void tokenFailure(Context context, EventBus eventBus) {
        // 1) logout
        logout(context, eventBus);
        // 2) goto login
        goLoginAct(context);
    }

    /**
     * Opens LoginActivity with errorMsg under the "msg" extra. A null context is logged and
     * nothing is started.
     */
    public static void goLoginAct(Context context, String errorMsg) {

        if (context == null) {
            LoggerUtil.e(TAG, "goLoginActAndShowErroMsg context is null!!!");
            return;
        }

        Intent intent = new Intent();

        intent.setClass(context, LoginActivity.class);

        intent.putExtra("msg", errorMsg);

        // NEW_TASK lets this start from a non-Activity context, such as the application context,
        // which Android otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

    }

    /**
     * Passes an empty message, so the "msg" extra is present but empty.
     */
    public static void goLoginAct(Context context) {
        goLoginAct(context, "");
    }

    /**
     * Same check as gotoLoginAct(Context), but for callers without a Context; it uses the one from
     * ContextUtil.getContext().
     */
    public static boolean gotoLoginAct() {
        // 未登录就跳转到登录界面并返回TRUE,已登录就返回FALSE
        if (LXApplication.getInstance().isLogin() == false) {
            goLoginAct(ContextUtil.getContext());
            return true;
        }
        return false;
    }

    public static boolean gotoLoginAct(Context context) {
        // 未登录就跳转到登录界面并返回TRUE,已登录就返回FALSE
        if (LXApplication.getInstance().isLogin() == false) {
            goLoginAct(context);
            return true;
        }
        return false;
    }

    public static void enterMainAct(Context context) {
        enterMainAct(context, null);

    }

    public static void enterMainAct(Context context, Intent incomingIntent) {

        if (context == null) {
            Log.e("lx", "enterMainAct context is null !!!");
            return;
        }
        // Calls LXActivityManager's exit before MainActivity starts. CLEAR_TOP together with
        // SINGLE_TOP reuses a MainActivity already on the back stack instead of stacking a new
        // one.
        LXActivityManager.getInstance().exit();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // The cast throws ClassCastException when context is not an Activity. The exception is
        // caught and printed, so the call returns normally.
        try {
            IntentUtil.startActivityWithAnim((Activity) context, intent,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //检验密码    密码至少位6位
    public static boolean verifyPassword(String pwd) {
        // Allows 6 to 16 characters from letters, digits and underscore. "abc_12" matches; "abc12"
        // (5 characters) and "abc-123" do not. A null pwd throws NullPointerException at matcher.
        String check = "^[a-zA-Z0-9_]{6,16}$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(pwd);
        return matcher.matches();
    }


    //检验手机号码  1开头的11位数
    public static boolean verifyPhone(String str) {
        // Accepts exactly 11 digits starting with 1. "10000000000" matches; ten digits or a
        // leading 2 do not. A null str throws at matcher.
        String check = "^[1][0-9]{10}$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(str);
        return matcher.matches();
    }

    public static boolean verifyIDCard(String str) {
        // 18位身份证号：地区码、出生日期、顺序码，最后一位为数字或X/x
        String check = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(str);
        return matcher.matches();
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // "\\s*" also matches empty runs, and these are replaced with nothing, so every
            // whitespace character is removed: "a b\n c" becomes "abc". Null input returns ""
            // rather than null.
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");//空格,   回车，  换行
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
