/*
 * Lets the signed-in user replace their phone number. The save handler checks the typed number,
 * then sends it through HttpHandler.changeNumber with the user's ID and the "Tel" field, and reads
 * the JSON reply. dealData parses that reply into the two static fields. The success callback then
 * reads them to decide whether to hand the new number back to the caller and which message to
 * toast. The screen closes after any reply arrives, and stays open on a network failure.
 */
package com.dorvolio.medical.health.common.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;

import org.json.JSONObject;

/**
 * 更换手机号界面
 */

public class RenewTelActivity extends AbsBaseFragmentActivity {


    /**
     * 修改成功后带回新手机号的键
     */
    public static final String EXTRA_RENEW = "renew";

    /**
     * topbar
     */
    Topbar topbar;


    /**
     * 手机号
     */
    EditText etTel;
    /**
     * container info detail
     */
    LinearLayout containerInfoDetail;

    /**
     * Server message from the latest reply. dealData overwrites it only when the reply parses and
     * has a Message, so otherwise it keeps the previous value, or null if there was none.
     */
    public static String sReNewMessage;
    /**
     * True only when the latest reply's ErrorCode was the string "0". dealData resets it to false
     * before parsing, so a success from an earlier attempt can't carry over.
     */
    public static Boolean isReNew = false;

    @Override
    protected int getInflateLayout() {
        return R.layout.renew_tel;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("更改手机号");
        topbar.showButtonText("保存", Topbar.RIGHT_AREA);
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
                // Only the length is checked. For example, "13812345678" (11 characters) goes to
                // the server, while "1381234567" (10) only shows the toast.
                final String mTel = etTel.getText().toString();
                if (mTel.length() != 11) {
                    Toast.makeText(RenewTelActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {

                    HttpHandler.changeNumber(LXApplication.getInstance().getUserDorvolioInfo().getID(), "Tel", mTel, new HttpUrlConnectionUtil.StringCallback() {
                        @Override
                        public void onSuccess(final String result) {
                            dismissProgressDialog();
                            LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                            dealData(result);
                            // Runs after dealData, so the flag reflects this reply. When the
                            // change failed, no result is set here.
                            if(isReNew){
                                setReNewResult(mTel);
                            }
                            Toast.makeText(RenewTelActivity.this, sReNewMessage, Toast.LENGTH_SHORT).show();
                            finish();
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
        });
    }

    /**
     * 修改成功返回此界面
     */
    private void setReNewResult(String reTel) {
        Intent data = new Intent();
        data.putExtra(EXTRA_RENEW, reTel);
        // The caller receives result code 52, with the new number under EXTRA_RENEW.
        this.setResult(52, data);
    }

    private void dealData(String response) {
        isReNew = false;
        JSONObject json = null;
        try {
            // Parsing stops at the first missing key or bad JSON, and anything set before that
            // point stays. So a reply with Message but no ErrorCode updates the message and leaves
            // isReNew false.
            json = new JSONObject(response);
            sReNewMessage = json.getString("Message");
            String ErrorCode = json.getString("ErrorCode");
            if (ErrorCode.equals("0")) {
                isReNew = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
