/*
 * Screen for creating an account: the user enters a name, phone, ID card number, a password twice
 * and an SMS code. The get-code control validates the phone and calls the inherited
 * getAuthCodeFromServer. The sendGetAuthCodeRequest and sendCheckAuthCodeRequest overrides build
 * the HttpHandler requests, and the matching on...Complete overrides read the JSON replies, where
 * ErrorCode "0" means success. After a successful registration, a dialog leads to login(), which
 * signs in with the new phone and password, caches them in the "user" preferences and opens
 * MainActivity.
 */
package com.dorvolio.medical.health.common.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.hutool.core.util.IdcardUtil;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.UserDorvolioInfo;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.login.BaseSmsAuthCodeAct;
import com.dorvolio.medical.health.login.LoginHandler;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * 注册activity
 */

public class RegisterActivity extends BaseSmsAuthCodeAct {
    /**
     * Set in setUpView and released in onDestroy, so setUpView must have run before the activity
     * is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_cardid)
    TextView tvCardid;
    @BindView(R.id.et_cardid)
    EditText etCardid;
    @BindView(R.id.tv_password_first)
    TextView tvPasswordFirst;
    @BindView(R.id.et_password_first)
    EditText etPasswordFirst;
    @BindView(R.id.tv_password_second)
    TextView tvPasswordSecond;
    @BindView(R.id.et_password_second)
    EditText etPasswordSecond;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.et_verify)
    EditText etVerify;
    /**
     * Get-code control; its label, background, text colour and enabled flag are switched by
     * setUpView, onResetSendCodeView and setSendCodeUnEnableView.
     */
    @BindView(R.id.iv_right_button)
    TextView iv_right_button;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Supplies the layout resource that the base class uses for this screen.
     */
    @Override
    protected int getInflateLayout() {
        return R.layout.activity_register;
    }

    /**
     * Registration reads no extras, so the bundle is ignored.
     */
    @Override
    protected void getBundle(Bundle bundle) {

    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this, view);
        topbar.setTitle("注册账号");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                context.finish();
            }

            @Override
            public void onButton2Click(View v) {

            }

            @Override
            public void onButton3Click(View v) {

            }
        });


        // Binds the @BindView fields to the inflated view again and keeps the returned Unbinder
        // for onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // Puts the control in its idle look: enabled, blue text and the get-code label.
        iv_right_button.setBackgroundResource(R.drawable.bg_login_get_code_bg);
        iv_right_button.setTextColor(getResources().getColor(R.color.public_txt_color_57CDF6));
        iv_right_button.setText("获取验证码");
        iv_right_button.setEnabled(true);
        iv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone, or one that fails LoginHandler.verifyPhone, stops here with a
                // toast, so no code request is sent for it.
                if (StrUtil.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!LoginHandler.verifyPhone(etPhone.getText().toString())) {
                    showToast(R.string.moible_noncompliant);
                    return;
                }
                // Set before the request so that a code arriving by SMS may be matched;
                // onCheckAuthCodeComplete clears it when the server rejects a code.
                canMatchCodeFromSMS = true;
                getAuthCodeFromServer(etPhone.getText().toString());
            }
        });
        // Runs after binding, because it writes into tv_agree.
        iniServiceDesc();
    }


    @Override
    public void onResetSendCodeView() {
        iv_right_button.setText("发送验证码");
        iv_right_button.setEnabled(true);
        iv_right_button.setBackgroundResource(R.drawable.bg_login_get_code_bg);
        iv_right_button.setTextColor(getResources().getColor(R.color.public_txt_color_57CDF6));
    }

    @Override
    public void setSendCodeUnEnableView(int checkCount) {
        iv_right_button.setEnabled(false);
        iv_right_button.setText(String.format(getString(R.string.resend_authcode_not_line), checkCount));
        iv_right_button.setBackgroundResource(R.drawable.bg_login_get_code_again_bg);
        iv_right_button.setTextColor(getResources().getColor(R.color.public_txt_color_666666));
    }

    /**
     * Left empty, so no separate look is shown between sending the request and the countdown.
     */
    @Override
    public void setSendCodeCommingView() {

    }

    @Override
    public void onGetAuthdCodeComplete(String response) {
        dismissProgressDialog();
        try {
            JSONObject data = new JSONObject(response);
            // optString yields an empty string for a missing key, so a reply without ErrorCode
            // takes the failure branch.
            String code = data.optString("ErrorCode");
            String Message = data.optString("Message");
            if (code.equals("0")) {
                etVerify.requestFocus();
                startCountThread();
                showToast(R.string.authcode_sended);
            } else {
                resetSendCode();
                showToast(Message);
            }
        } catch (Exception e) {
            showToast(R.string.reg_info_error);
            resetSendCode();
        }
    }

    @Override
    public void onCheckAuthCodeComplete(String response) {
        dismissProgressDialog();
        try {
            JSONObject data = new JSONObject(response);
            String code = data.optString("ErrorCode");
            String Message = data.optString("Message");
            if (code.equals("0")) {
                resetSendCode();
                new AlertDialog.Builder(context).setMessage("恭喜注册成功！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Login starts only after the user confirms the dialog, and it uses the
                        // same phone and password fields.
                        login();
                    }
                }).show();
            } else {
                canMatchCodeFromSMS = false;
                showToast(Message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.reg_info_error);
        }
    }

    @Override
    public void sendGetAuthCodeRequest(HttpUrlConnectionUtil.StringCallback listener) {
        String newMobile = etPhone.getText().toString();
        HttpHandler.sendSMS("register", newMobile, listener);
    }

    @Override
    public void sendCheckAuthCodeRequest(HttpUrlConnectionUtil.StringCallback listener) {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String cardid = etCardid.getText().toString();
        String password_first = etPasswordFirst.getText().toString();
        String password_second = etPasswordSecond.getText().toString();

        String code = etVerify.getText().toString();
        HttpHandler.register(name, cardid, password_second, phone, code, listener);
    }

    @Override
    public void onGetAuthCodeFromSms(String code) {
        etVerify.setText(code);
        etVerify.setSelection(code.length());
        String password_first = etPasswordFirst.getText().toString();
        if (!LoginHandler.verifyPassword(password_first) || !password_first.equals(etPasswordSecond.getText().toString())) {
            return;
        }
        checkAuthCodeFromServer(etPhone, etVerify);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String cardid = etCardid.getText().toString();
                String password_first = etPasswordFirst.getText().toString();
                String password_second = etPasswordSecond.getText().toString();
                String code = etVerify.getText().toString();
                if (StrUtil.isEmpty(name)) {
                    Toast.makeText(context, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StrUtil.isEmpty(phone)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!LoginHandler.verifyPhone(phone)) {
                    showToast(R.string.moible_noncompliant);
                    return;
                }
                if (StrUtil.isEmpty(cardid)) {
                    Toast.makeText(context, "请输入身份证", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!IdcardUtil.isValidCard(cardid)) {
                    Toast.makeText(context, "请输入有效的身份证", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StrUtil.isEmpty(password_first)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!LoginHandler.verifyPassword(password_first)) {
                    Toast.makeText(context, "密码不符合规范", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (StrUtil.isEmpty(password_second)) {
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!LoginHandler.verifyPassword(password_second)) {
                    Toast.makeText(context, "确认密码不符合规范", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password_first.equals(password_second)) {
                    Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkAuthCodeFromServer(etPhone, etVerify);
                break;
        }
    }


    /**
     * 自动登陆
     */
    private void login() {
        // Signs in with the phone and the confirmation password just registered. Each failed
        // precondition is only reported through LoggerUtil.show, and no request is made. On
        // success, the user info is stored in the application, the phone and password are written
        // to the private "user" preferences, MainActivity starts and this screen finishes.
        // Otherwise the server Message appears in a dialog and the user stays on this screen.
        if (StrUtil.isEmpty(etPhone.getText().toString())) {
            LoggerUtil.show(context, "手机号为空");
        } else if (!LoginHandler.verifyPhone(etPhone.getText().toString())) {
            LoggerUtil.show(context, "手机号格式不正确");
        } else if (StrUtil.isEmpty(etPasswordSecond.getText().toString())) {
            LoggerUtil.show(context, "密码为空，请输入密码");
        } else if (!LoginHandler.verifyPassword(etPasswordSecond.getText().toString())) {
            LoggerUtil.show(context, getString(R.string.password_noncompliant));
        } else {
            LoginHandler.getLogin(etPhone.getText().toString(), etPasswordSecond.getText().toString(), new HttpUrlConnectionUtil.StringCallback() {
                @Override
                public void onSuccess(String response) {
                    dismissProgressDialog();
                    try {
                        JSONObject data = new JSONObject(response);
                        // optInt gives 0 when ErrorCode is missing, which is why success also
                        // requires a non-null Data object.
                        int ErrorCode = data.optInt("ErrorCode");
                        String Message = data.optString("Message");

                        JSONObject tempData = data.optJSONObject("Data");
                        if (tempData != null && ErrorCode == 0) {
                            UserDorvolioInfo info = new UserDorvolioInfo(tempData);
                            LXApplication.getInstance().updateUserDorvolioInfo(info);
                            /**********************缓存用户名和密码***********************/
                            SharedPreferences share = context.getSharedPreferences
                                    ("user", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor sharedata = share.edit();
                            sharedata.putBoolean("user", true);
                            sharedata.putString("phone", etPhone.getText().toString());
                            sharedata.putString("password", etPasswordSecond.getText().toString());
                            // apply writes to disk in the background, but reads through
                            // SharedPreferences see the new values at once.
                            sharedata.apply();
                            /**********************缓存用户名和密码***********************/
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the registration screen, so pressing back from
                            // MainActivity does not return to it.
                            context.finish();
                        } else {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                            builder.setTitle("提示");
                            builder.setMessage(Message);
                            builder.setPositiveButton("确认", null);
                            android.app.AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } catch (Exception e) {
                        // A reply that cannot be parsed is only printed, and no message reaches
                        // the user.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFaileure(int loadError, Exception msg) {
                    // A transport failure ends with a toast, and the preferences are left
                    // untouched.
                    dismissProgressDialog();
                    showToast("网络连接失败！");
                }
            });
        }
    }

    /**
     * Makes the agreement sentence a clickable span that opens ActivityAgreement with a fixed
     * policy URL and title. The span runs from where license starts in agreeText to its end, so it
     * covers the whole sentence. updateDrawState keeps a dark colour with no underline. If
     * building the span throws, the plain text is shown instead.
     */
    public void iniServiceDesc() {
        String license = "注册/登录即代表你已阅读并同意隐私政策和用户协议";
        String agreeText = "" + license;
        try {
            SpannableString s = new SpannableString(agreeText);
            ClickableSpan myClickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.public_txt_color_333333));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(RegisterActivity.this.context, ActivityAgreement.class);
                    intent.putExtra("url", "http://privacy-host.example:10000/app/privacy.html");
                    intent.putExtra("title", "隐私政策和用户协议");
                    startActivity(intent);
                }
            };
            s.setSpan(myClickableSpan, agreeText.indexOf(license), agreeText.indexOf(license) + license.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //如果不设置  点击事件 不生效
            tv_agree.setHighlightColor(getResources().getColor(R.color.transparent));
            tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
            tv_agree.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
            tv_agree.setText(agreeText);
        }
    }

    /**
     * Reads an asset file into a UTF-8 string, sizing the buffer from available() and filling it
     * with one read call. It returns an empty string if opening or reading throws.
     */
    public String getFromAssets(String fileName) {
        String result = "";
        try {
            //获取assets资源管理器
            AssetManager assetManager = getResources().getAssets();
            //通过管理器打开文件并读取
            InputStream in = assetManager.open(fileName);
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            result = new String(buffer, "UTF-8");
            in.close();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }
}
