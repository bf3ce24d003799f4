/*
 * Changes the signed-in user's password after checking the old one. The confirm button runs
 * change, which validates the three fields in order and then sends the user ID, the new password
 * and the old password to HttpHandler.ChangePassword. When ErrorCode is "0", it stores the new
 * password in the "user" preferences and closes the screen. Other codes show the server's Message,
 * while parse errors and network failures show fixed string resources.
 */
package com.dorvolio.medical.health.common.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.login.LoginHandler;

import org.json.JSONObject;

/**
 * 修改密码（旧密码验证）
 */
public class ChangeMmActivity extends AbsBaseFragmentActivity {

    private EditText etOld;
    private EditText etNew;
    private EditText etNewAgain;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_change_mm;
    }

    @Override
    protected void setUpView(View view) {
        etOld = findViewById(R.id.et_old_pwd);
        etNew = findViewById(R.id.et_new_pwd);
        etNewAgain = findViewById(R.id.et_new_pwd_again);
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle("修改密码");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                finish();
            }

            @Override
            public void onButton2Click(View v) {
            }

            @Override
            public void onButton3Click(View v) {
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });
    }

    private void change() {
        // The passwords are not trimmed, so leading or trailing spaces count as characters of the
        // password.
        String oldPwd = etOld.getText().toString();
        // Declared final because the success callback reads it to store the accepted password.
        final String newPwd = etNew.getText().toString();
        // The checks stop at the first failure, in this order: old password present, new password
        // accepted by LoginHandler.verifyPassword, repeat matches. For example, two identical new
        // passwords that fail verifyPassword report 新密码不符合规范, not a mismatch.
        if (TextUtils.isEmpty(oldPwd)) {
            showToast("请输入原密码");
            return;
        } else if (!LoginHandler.verifyPassword(newPwd)) {
            showToast("新密码不符合规范");
            return;
        } else if (!newPwd.equals(etNewAgain.getText().toString())) {
            showToast("两次输入的密码不一致");
            return;
        }
        // Both callbacks dismiss this dialog before doing anything else, so it never outlives the
        // request.
        showProgressDialog();
        // type 0：Code 为原密码（1 为短信验证码，见 VerifyBackActivity）
        HttpHandler.ChangePassword(LXApplication.getInstance().getUserDorvolioInfo().getID(), newPwd, oldPwd, 0,
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();
                        try {
                            JSONObject data = new JSONObject(result);
                            if (data.optString("ErrorCode").equals("0")) {
                                // The stored value is replaced only after the server accepts the
                                // change, so a failed request leaves the previous value in place;
                                // apply writes it in the background.
                                getSharedPreferences("user", MODE_PRIVATE).edit().putString("password", newPwd).apply();
                                showToast("修改成功");
                                finish();
                            } else {
                                // Falls back to 修改失败 when Message is missing or empty.
                                showToast(TextUtils.isEmpty(data.optString("Message")) ? "修改失败" : data.optString("Message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(R.string.reg_info_error);
                        }
                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                    }
                });
    }
}
