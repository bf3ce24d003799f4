/*
 * Signs a user in by phone number and password, and offers a way to registration and to password
 * recovery. setUpView prefills the fields from intent extras or from credentials saved in the user
 * preferences. onViewClicked reloads sPhone and sPassword from the fields before handling each
 * button. login validates the input, calls the login service and, on success, stores the user info
 * in the application, saves the credentials, sets the activity result and opens MainActivity.
 * getData checks the phone with the server and opens RetrieveMmActivity when it is found.
 */
package com.dorvolio.medical.health.common.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.UserDorvolioInfo;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.login.LoginHandler;
import com.jaeger.library.StatusBarUtil;

import org.json.JSONObject;

public class LoginActivity extends AbsBaseFragmentActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_retrieve)
    TextView btnRetrieve;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_add)
    TextView btn_add;

    private boolean isLogin = false;
    @BindView(R.id.imageView)
    ImageView imageView;
    private String sPhone;
    private String sPassword;
    private final String EXTRA_ISLOGIN = "islogin";
    private String id;
    private String token;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private String tel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag exists only from API 23 onward, so older devices keep the
        // default status bar icon colour.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置状态栏字体黑色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, Color.parseColor("#5D8DAB"), 0);


    }

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void setUpView(View view) {


        ButterKnife.bind(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        sPhone = etPhone.getText().toString();
        sPassword = etPassword.getText().toString();


        imageView.setImageResource(R.mipmap.eye);
        // Saved credentials default to empty strings, so the isEmpty checks below never see null.
        SharedPreferences share = getSharedPreferences("user", MODE_PRIVATE);
        sPhone = share.getString("phone", "");
        sPassword = share.getString("password", "");
        // Prefill order: the scardid extra goes in first. A non-empty tel extra then replaces it
        // and clears the password; otherwise the saved phone and password replace it only when
        // both are non-empty. With no tel extra, a saved phone and an empty saved password, the
        // scardid text and the password field are left as they were.
        String cardid = getIntent().getStringExtra("scardid");

        etPhone.setText(cardid);
        tel = getIntent().getStringExtra("tel");
        if (!TextUtils.isEmpty(tel)) {
            etPhone.setText(tel);
            etPassword.setText("");
        } else if (!sPhone.isEmpty() && !sPassword.isEmpty()) {
            etPhone.setText(sPhone);
            etPassword.setText(sPassword);
        }

        // The watcher is added after the prefill, so the setText calls above do not clear a
        // restored password. From here on, every edit of the phone empties the password.
        etPhone.addTextChangedListener(new TextWatcher() {     //监听手机号输入框发生变化则同时清除密码输入框的值。
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etPassword.setText("");
            }
        });


    }

    /**
     * 获取手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Sets RESULT_OK with the islogin extra for whichever activity started this one for a result.
     */
    private void setIsLogin(boolean isLogin) {
        Intent data = new Intent();
        data.putExtra(EXTRA_ISLOGIN, isLogin);
        setResult(RESULT_OK, data);
    }

    /**
     * Both fields are read first so each branch sees the current text. Register replaces this
     * screen. Retrieve validates the phone the same way login does before asking the server. The
     * eye icon toggles password masking.
     */
    @OnClick({R.id.btn_add, R.id.btn_login, R.id.btn_retrieve, R.id.imageView})
    public void onViewClicked(View view) {

        sPhone = etPhone.getText().toString();
        sPassword = etPassword.getText().toString();

        switch (view.getId()) {
            case R.id.btn_add:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_retrieve:
                if (StrUtil.isEmpty(sPhone)) {
                    LoggerUtil.show(context, "请输入手机号");
                    return;
                } else if (!LoginHandler.verifyPhone(sPhone)) {
                    LoggerUtil.show(context, "手机号格式不正确");
                    return;
                }
                getData();
                break;

            case R.id.imageView:
                // isHideFirst true means the password is masked. This branch unmasks it, shows the
                // open eye and flips the flag; the else branch does the reverse.
                if (isHideFirst) {
                    imageView.setImageResource(R.mipmap.eye_open);

                    HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod.getInstance();
                    etPassword.setTransformationMethod(method1);
                    isHideFirst = false;
                } else {
                    imageView.setImageResource(R.mipmap.eye);

                    TransformationMethod method = PasswordTransformationMethod.getInstance();
                    etPassword.setTransformationMethod(method);
                    isHideFirst = true;
                }
                // Swapping the transformation method can move the cursor, so it is put back after
                // the last character.
                int index = etPassword.getText().toString().length();
                etPassword.setSelection(index);
                break;

        }
    }

    /**
     * Starts true, matching the closed eye icon set in setUpView.
     */
    private boolean isHideFirst = true;

    /**
     * Checks, in order, that the phone is not empty, that its format passes
     * LoginHandler.verifyPhone and that the password is not empty. It stops with a message at the
     * first failure.
     */
    private void login() {
        if (StrUtil.isEmpty(sPhone)) {
            LoggerUtil.show(context, "请输入手机号");
            return;
        } else if (!LoginHandler.verifyPhone(sPhone)) {
            LoggerUtil.show(context, "手机号格式不正确");
            return;
        } else if (StrUtil.isEmpty(sPassword)) {
            LoggerUtil.show(context, "密码为空，请输入密码");
            return;
        }
        LoginHandler.getLogin(sPhone, sPassword, new HttpUrlConnectionUtil.StringCallback() {

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    JSONObject data = new JSONObject(result);
                    // optInt gives 0 when ErrorCode is missing, so a reply with a Data object but
                    // no ErrorCode counts as success. optString gives an empty Message in the same
                    // case.
                    int ErrorCode = data.optInt("ErrorCode");
                    String Message = data.optString("Message");
                    JSONObject tempData = data.optJSONObject("Data");
                    if (tempData != null && ErrorCode ==0) {
                        UserDorvolioInfo info = new UserDorvolioInfo(tempData);
                        // The user info is stored in the application before MainActivity starts.
                        // The phone and password saved here are what setUpView prefills next time.
                        LXApplication.getInstance().updateUserDorvolioInfo(info);
                        SharedPreferences share = getSharedPreferences("user", MODE_PRIVATE);
                        SharedPreferences.Editor sharedata = share.edit();
                        sharedata.putBoolean("user", true);
                        sharedata.putString("phone", sPhone);
                        sharedata.putString("password", sPassword);
                        sharedata.apply();

                        setIsLogin(true);
                        isLogin = true;
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        LoginActivity.this.finish();
                    } else {
                        // On a server rejection the dialog shows the server's Message, and the
                        // screen stays open for another try.
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);//Alter提示框
                        builder.setTitle("提示");
                        builder.setMessage(Message);
                        builder.setPositiveButton("确认", null);
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                Toast.makeText(getApplicationContext(), "网络连接失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the trimmed phone on the server. A Data object means the account exists, and its
     * info goes to RetrieveMmActivity together with the phone as typed. No Data means the number
     * is not registered. This screen stays open underneath.
     */
    private void getData() {
        HttpHandler.checkQuestion(etPhone.getText().toString().trim(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObject1 = jsonObject.optJSONObject("Data");
                    if (jsonObject1 != null) {
                        UserDorvolioInfo infoFind = new UserDorvolioInfo(jsonObject1);
                        Intent intent = new Intent(context, RetrieveMmActivity.class);
                        intent.putExtra("phone", etPhone.getText().toString());
                        intent.putExtra("infoFind", infoFind);
                        startActivity(intent);
                    } else {
                        showToast("该手机号尚未注册，请检查手机号是否有误");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
            }
        });
    }


}
