/*
 * Offers two ways to recover the password of the account passed in by the caller: security
 * questions (QuestionActivity) or an SMS code (VerifyBackActivity). The click handler forwards
 * phoneStr and infoFind to the chosen screen, and only getBundle fills those two in. Both screens
 * are started with RETRIEVE_REQUEST_CODE, and a successful result that carries data closes this
 * screen too. getData and dealData form a separate path: they ask the server whether a first
 * question is set, record the answer in the shared isSet flag, and only then open
 * QuestionActivity.
 */
package com.dorvolio.medical.health.common.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.UserDorvolioInfo;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;

import org.json.JSONObject;

/**
 * 找回密码界面
 */

public class RetrieveMmActivity extends AbsBaseFragmentActivity {

    Topbar topbar;

    Button btnQuestion;
    Button btnVerifyback;

    private String phoneStr;
    private final int RETRIEVE_REQUEST_CODE = 0;
    private UserDorvolioInfo infoFind;
    /**
     * Starts true and is only ever cleared, by dealData when Prompt1 is empty. A reply that fails
     * to parse leaves it unchanged.
     */
    private Boolean isSet = true;

    @Override
    protected void getBundle(final Bundle bundle) {
        if (bundle != null) {
            phoneStr = bundle.getString("phone");
            infoFind = (UserDorvolioInfo) bundle.getSerializable("infoFind");

            // The toast is the only reaction here: setup continues and the screen stays open.
            if (StrUtil.isEmpty(phoneStr) || infoFind == null) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_retrievemm;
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK is ignored, including a cancelled child screen.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == RETRIEVE_REQUEST_CODE) {

            // Closes this screen only when the child returned RESULT_OK with data, as
            // VerifyBackActivity's setRetrieveResult does, so the recovery flow closes together.
            if (data == null)
                return;
            finish();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_question:
                // With no first security question on record, a dialog explains that questions
                // can't be used, and no screen is started.
                if (StrUtil.isEmpty(infoFind.getPrompt1())) {
                    showDialog();
                    return;
                }
                Intent i = new Intent(context, QuestionActivity.class);
                i.putExtra("phone", phoneStr);
                i.putExtra("infoFind", infoFind);
                startActivityForResult(i, RETRIEVE_REQUEST_CODE);
                break;
            case R.id.btn_verifyback:
                Intent j = new Intent(context, VerifyBackActivity.class);
                j.putExtra("phone", phoneStr);
                j.putExtra("infoFind", infoFind);
                startActivityForResult(j, RETRIEVE_REQUEST_CODE);
                break;
        }
    }

    private void getData() {
        HttpHandler.checkQuestion(phoneStr, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(final String result) {
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                dealData(result);
                // Uses isSet as dealData left it. When the reply's Data.Prompt1 is "", isSet turns
                // false and nothing opens. Otherwise QuestionActivity starts with only the phone
                // and this screen finishes at once.
                if (isSet) {
                    Intent i = new Intent(RetrieveMmActivity.this, QuestionActivity.class);
                    i.putExtra("phone", phoneStr);
                    startActivityForResult(i, RETRIEVE_REQUEST_CODE);
                    finish();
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

    private void dealData(String result) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            // Expects the question fields under a Data object. A missing Data or Prompt1 throws
            // into the catch and leaves isSet as it was.
            JSONObject data = json.getJSONObject("Data");
            String Prompt1 = data.getString("Prompt1");
            if (TextUtils.isEmpty(Prompt1)) {
                isSet = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog() {
        // Uses the base class's context field. The single confirm button has no listener, so it
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("您没有设置密保问题，无法通过该方式找回密码");
        builder.setPositiveButton("确认", null);
        AlertDialog alert = builder.create();
        alert.show();
    }

}
