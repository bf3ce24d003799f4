/*
 * Resets a forgotten password using an SMS code sent to the phone number passed in. The code
 * button requests an "editPWD" SMS for phoneStr, and the reply decides between starting the resend
 * countdown and restoring the button. The user types the new password into etPhone, repeats it in
 * etPhoneNew, and enters the code in etVerify, either by hand or filled from an incoming SMS. Once
 * the inputs pass the checks, the password and code go to HttpHandler.ChangePassword with
 * infoFind's ID. On success, a dialog offers a return to login, which sets RESULT_OK with the
 * retrieve flag and closes the screen.
 */
package com.dorvolio.medical.health.common.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.model.UserDorvolioInfo;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.login.BaseSmsAuthCodeAct;
import com.dorvolio.medical.health.login.LoginHandler;

import org.json.JSONObject;

/**
 * 验证码找回密码
 */

public class VerifyBackActivity extends BaseSmsAuthCodeAct {

    /**
     * 修改密码成功
     */
    private final String EXTRA_RETRIEVE = "retrieve";
    Topbar topbar;
    TextView titlePhone;
    TextView tvPhone;
    EditText etPhone;
    EditText etPhoneNew;
    TextView tvVerify;
    EditText etVerify;
    TextView iv_right_button;
    Button clickRetrieve;
    private String phoneStr;
    private UserDorvolioInfo infoFind;
    /**
     * New password text. It is read again from etPhone each time a request is built or checked.
     */
    private String psd;
    private String codeStr;

    @Override
    protected void getBundle(final Bundle bundle) {
        if (bundle != null) {
            phoneStr = bundle.getString("phone");
            infoFind = (UserDorvolioInfo) bundle.getSerializable("infoFind");

            // The toast is the only reaction: setup continues with whatever values were read.
            if (StrUtil.isEmpty(phoneStr) || infoFind == null) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_mm_verifyback;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("找回密码");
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


        titlePhone.setText("当前手机号:" + phoneStr);
        // Sets the code button's initial enabled, blue-text state. onResetSendCodeView restores
        // the same look, but with the label "发送验证码".
        iv_right_button.setBackgroundResource(R.drawable.bg_login_get_code_bg);
        iv_right_button.setTextColor(this.getResources().getColor(R.color.public_txt_color_57CDF6));
        iv_right_button.setText("获取验证码");
        iv_right_button.setEnabled(true);
        iv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the base class's canMatchCodeFromSMS flag for this request.
                // onCheckAuthCodeComplete clears it when the password change fails.
                canMatchCodeFromSMS = true;
                getAuthCodeFromServer(phoneStr);
            }
        });

    }

    @Override
    public void onResetSendCodeView() {
        iv_right_button.setText("发送验证码");
        iv_right_button.setEnabled(true);
        iv_right_button.setBackgroundResource(R.drawable.bg_login_get_code_bg);
        iv_right_button
                .setTextColor(this.getResources().getColor(R.color.public_txt_color_57CDF6));

    }

    @Override
    public void setSendCodeUnEnableView(int checkCount) {
        iv_right_button.setEnabled(false);
        // The countdown label comes from the resend_authcode_not_line format with checkCount
        // filled in. While it shows, the button stays disabled and grey.
        iv_right_button.setText(String.format(getString(R.string.resend_authcode_not_line), checkCount));
        iv_right_button.setBackgroundResource(R.drawable.bg_login_get_code_again_bg);
        iv_right_button.setTextColor(this.getResources().getColor(
                R.color.public_txt_color_666666));

    }

    @Override
    public void setSendCodeCommingView() {
    }

    @Override
    public void onGetAuthdCodeComplete(String json) {

        dismissProgressDialog();
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            // optString yields "" for a missing key. So a reply without ErrorCode counts as a
            // failure and toasts its Message, which may also be empty.
            String code = obj.optString("ErrorCode");
            String Message = obj.optString("Message");
            if (code.equals("0")){
                etVerify.requestFocus();
                // The countdown starts only after the server confirms the SMS was sent.
                startCountThread();
                showToast(R.string.authcode_sended);
            }else {
                resetSendCode();
                showToast(Message);
            }
        } catch (Exception e) {
            // A reply that isn't JSON re-enables the code button so the user can ask again.
            showToast(R.string.reg_info_error);
            resetSendCode();
        }
    }

    @Override
    public void onCheckAuthCodeComplete(String json) {
        dismissProgressDialog();
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String code = obj.optString("ErrorCode");
            // resetSendCode runs before the dialog opens. The result is set only when the dialog
            // button is pressed, so closing the screen any other way sets no result here.
            if (code.equals("0")) {
                resetSendCode();
                new AlertDialog.Builder(context).setMessage("恭喜修改成功").
                        setPositiveButton("返回登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setRetrieveResult(true);
                                finish();
                            }
                        }).show();
            } else {
                // Clears the flag set by the code button. The screen stays open for another try.
                canMatchCodeFromSMS = false;
                showToast("找回密码失败");

            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.reg_info_error);
        }

    }

    /**
     * 该通知带回是否修改密码成功
     */
    private void setRetrieveResult(boolean b) {

        Intent data = new Intent();
        data.putExtra(EXTRA_RETRIEVE, b); //是否修改成功信息
        // RESULT_OK together with non-null data is exactly what RetrieveMmActivity's
        // onActivityResult needs before it closes itself.
        this.setResult(RESULT_OK, data);
    }

    @Override
    public void sendGetAuthCodeRequest(HttpUrlConnectionUtil.StringCallback listener) {
        // Asks the server to send an SMS code of type "editPWD" to phoneStr. The reply goes to the
        // listener passed in.
        HttpHandler.sendSMS("editPWD", phoneStr, listener);

    }

    @Override
    public void sendCheckAuthCodeRequest(HttpUrlConnectionUtil.StringCallback listener) {
        // The inputs are read again when the request is built, so the current field contents are
        // what gets sent.
        psd = etPhone.getText().toString();
        codeStr = etVerify.getText().toString();
        HttpHandler.ChangePassword(infoFind.getID(), psd, codeStr, 1, listener);
    }

    @Override
    public void onGetAuthCodeFromSms(String smsAuthCode) {
        etVerify.setText(smsAuthCode);
        etVerify.setSelection(smsAuthCode.length());
        String psdInput = etPhone.getText().toString();
        String confirmInput = etPhoneNew.getText().toString();
        // Submits automatically only when the password is non-empty, passes
        // LoginHandler.verifyPassword and equals the confirmation. For example, "abc123" with
        // confirmation "abc124" fills in the code and stops there.
        if (StrUtil.isEmpty(psdInput) || !LoginHandler.verifyPassword(psdInput)
                || !confirmInput.equals(psdInput)) {
            return;
        }
        checkAuthCodeFromServer(etPhone, etVerify);
    }

    @Override
    public boolean verifiMobile(EditText mEtPwd) {
        // Returns false with a toast when the given field is empty, and true for any other text.
        String psd = mEtPwd.getText().toString();
        if (StrUtil.isEmpty(psd)) {
            showToast("请输入新密码");
            return false;
        } else {
            return true;
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_retrieve:
                psd = etPhone.getText().toString();
                codeStr = etVerify.getText().toString();
                String newPwd = etPhoneNew.getText().toString();
                // The checks run in this order and stop at the first failure: password present,
                // password format, code present, confirmation present, confirmation equal. For
                // example, a valid password with an empty code shows only the code toast.
                if (StrUtil.isEmpty(psd)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!LoginHandler.verifyPassword(psd)){
                    Toast.makeText(context, "新密码不符合规范", Toast.LENGTH_SHORT).show();
                    return;
                }else if (StrUtil.isEmpty(codeStr)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (StrUtil.isEmpty(newPwd)) {
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                    return;
                }else if (!newPwd.equals(psd)) {
                    Toast.makeText(this, "请确认新密码和确认密码是否一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkAuthCodeFromServer(etPhone, etVerify);
                break;
        }
    }
}
