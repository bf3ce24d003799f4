/*
 * Tracks whether the user lets the app read the phone's contacts, stored as an int in shared
 * preferences, and asks through a dialog when needed. The constructor loads the stored state.
 * checkPhoneContactAuthShowDialog reloads it, shows an allow/deny dialog unless the state is
 * already allowed, saves the user's choice and reports it to an optional listener. The static
 * canReadPhoneContactList reads the same preference without an instance, so both paths depend on
 * one stored value.
 */
package com.dorvolio.enssilibrary.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.LXDialog;

/**
 * Description : 权限问题处理
 */

public class ContactAuthChecker {

    /**
     * These are the stored values; 0 is also the default when nothing has been saved yet.
     */
    public static final int PHONE_CONTACT_AUTH_ALLOWED = 2; // 通讯录授权状态 -> 允许
    public static final int PHONE_CONTACT_AUTH_REFUSED = 1; // 通讯录授权状态 -> 拒绝
    public static final int PHONE_CONTACT_AUTH_NEED_ASK = 0; // 通讯录授权状态 -> 需要询问

    /**
     * The instance methods and the static check share this preference file and key, so changing
     * either loses previously saved answers.
     */
    private static final String SP_NAME = "tixa_group";
    private static final String SP_KEY = "authContacts_int";


    /**
     * Cached copy of the stored state, refreshed from preferences by the constructor and again
     * before each dialog check.
     */
    private int phoneContactAuth = PHONE_CONTACT_AUTH_NEED_ASK;


    private Activity activity;

    /**
     * The dialog reads these fields when it is built, so setMessage and the button setters take
     * effect only if called before checkPhoneContactAuthShowDialog.
     */
    private String title;
    private String message;
    private String negativeButtonMsg = "不允许";
    private String positiveButtonMsg = "允许";

    public ContactAuthChecker(Activity activity) {
        this.activity = activity;
        title = "请允许访问手机通讯录";
        message = "凡人链将访问手机通讯录至凡人链服务器以匹配和推荐朋友，凡人链仅使用匹配项用于匹配识别，不会保存你的通讯录内容";
        checkPhoneContactAuth();
    }

    /**
     * 查看手机通讯录授权情况
     */
    private void checkPhoneContactAuth() {
        phoneContactAuth = SharedPreferencesUtils.getInt(activity, SP_NAME, SP_KEY, PHONE_CONTACT_AUTH_NEED_ASK);
    }

    private void savePhoneContactAuthState(int authState) {
        SharedPreferencesUtils.put(activity, SP_NAME, SP_KEY, authState);
    }

    /**
     * 判断批量通讯录上传
     */
    public static boolean canReadPhoneContactList() {
        // Only a stored value of exactly 2 counts as allowed here.
        int resCode = SharedPreferencesUtils.getInt(LXApplication.getInstance(), SP_NAME, SP_KEY, PHONE_CONTACT_AUTH_NEED_ASK);
        return resCode == PHONE_CONTACT_AUTH_ALLOWED;
    }

    public int getContactAuthState() {
        return phoneContactAuth;
    }

    /**
     * 1.  判断用户是否允许访问联系人，没有询问过 ：询问一次 2. 询问过显示原因
     */
    public void checkPhoneContactAuthShowDialog(final OnContactAuthConfirmListener listener) {
        // Re-read so that a choice saved by another instance is honoured.
        checkPhoneContactAuth();
        // A previous refusal does not stop the prompt: the dialog appears on each call until the
        // user allows.
        if (phoneContactAuth == PHONE_CONTACT_AUTH_NEED_ASK
                || phoneContactAuth == PHONE_CONTACT_AUTH_REFUSED) {
            int authState = phoneContactAuth;
            LXDialog.Builder builder = new LXDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton(negativeButtonMsg,
                    new LXDialog.Builder.LXDialogInterface() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, View view) {
                            // Persisting the refusal keeps canReadPhoneContactList returning
                            // false.
                            phoneContactAuth = (PHONE_CONTACT_AUTH_REFUSED);
                            savePhoneContactAuthState(phoneContactAuth);
                            if (listener != null) {
                                listener.onAuthRefused();
                            }
                        }

                    });
            builder.setPositiveButton(positiveButtonMsg,
                    new LXDialog.Builder.LXDialogInterface() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, View view) {
                            phoneContactAuth = (PHONE_CONTACT_AUTH_ALLOWED);
                            savePhoneContactAuthState(phoneContactAuth);
                            if (listener != null) {
                                listener.onAuthAllowed();
                            }
                        }
                    });

            builder.create().show();
        } else {
            // This branch is reached for ALLOWED and for any stored value other than 0 or 1; the
            // listener gets onAuthAllowed without any dialog being shown.
            if (listener != null) {
                listener.onAuthAllowed();
            }
        }

    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeButtonMsg(String negativeButtonMsg) {
        this.negativeButtonMsg = negativeButtonMsg;
    }

    public void setPositiveButtonMsg(String positiveButtonMsg) {
        this.positiveButtonMsg = positiveButtonMsg;
    }

    /**
     * Receives the outcome of the check; a null listener is accepted and simply gets no callback.
     */
    public interface OnContactAuthConfirmListener {
        void onAuthAllowed();

        void onAuthRefused();
    }
}
