/*
 * Runs a security-question password recovery screen for the phone number given in the launch
 * bundle. It requests the three prompts, the three answers and the password from the server and
 * shows the prompts. When the confirm button is tapped, it compares the typed answers with the
 * fetched ones. On a match, a dialog shows the password and can return to login with a result;
 * otherwise an error dialog appears. The fetched values live in static fields shared by every
 * instance, and the binding in setUpView must fill the view fields before getData runs.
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
 * 密保问题
 */
public class QuestionActivity extends AbsBaseFragmentActivity {

    TextView tvQuestion1;
    TextView tvQuestion2;
    TextView tvQuestion3;
    TextView mmQuestion1;
    TextView mmQuestion2;
    TextView mmQuestion3;
    TextView answer1;
    TextView answer2;
    TextView answer3;
    EditText mmAnswer1;
    EditText mmAnswer2;
    EditText mmAnswer3;
    Button sure;
    public String mAnswer1, mAnswer2, mAnswer3;
    /**
     * Static, so these values outlive any single screen until the next parsed response overwrites
     * them; before the first one they are null, and equals against null is false.
     */
    public static String sAnswer1, sAnswer2, sAnswer3, sPwd;
    Topbar topbar;

    private UserDorvolioInfo infoFind;
    private String phoneStr;

    @Override
    protected void getBundle(Bundle bundle) {
        // When the phone is empty only a toast is shown; the activity keeps running and phoneStr
        // still goes to the request in getData.
        if(bundle!=null){
            phoneStr =bundle.getString("phone");
            infoFind = (UserDorvolioInfo) bundle.getSerializable("infoFind");
            if(StrUtil.isEmpty(phoneStr)) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_mm_question;
    }

    @Override
    protected void setUpView(View topbar1) {
        // Binding must come first, because topbar and the question views stay null until it
        // assigns them, and both the title call and dealData use them.
        ButterKnife.bind(this);
        topbar.setTitle("密保问题");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton2Click(View view) {
            }

            @Override
            public void onButton1Click(View view) {
                finish();
            }

            @Override
            public void onButton3Click(View view) {
            }
        });
        // The request starts as soon as the views are bound, so the prompts appear without any
        // user action.
        getData();
    }


    private final String EXTRA_RETRIEVE = "retrieve";

    /**
     * RESULT_OK is sent either way, so the caller tells the outcome apart by the boolean under the
     * retrieve key, not by the result code.
     */
    private void setRetrieveResult(boolean success) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RETRIEVE, success);
        setResult(RESULT_OK, intent);
    }

    private void getData(){
        // Both callbacks dismiss the progress dialog; a failure only shows the timeout toast and
        // leaves earlier static values unchanged.
        HttpHandler.checkQuestion(phoneStr, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                // the response carries the answers and the password, so it is not logged
                LoggerUtil.e(AbsHttp.TAG, "onSuccess");
                dealData(result);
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
        try {
            // Expects a Data object holding Answer1 to Answer3, Prompt1 to Prompt3 and Pwd.
            // getString throws on a missing key, and the catch skips the rest. For example, if
            // Prompt2 is absent, the answers and Prompt1 are set, but Prompt3 and sPwd keep their
            // old values.
            JSONObject mObject = new JSONObject(result);
            JSONObject mData = mObject.getJSONObject("Data");
            sAnswer1 = mData.getString("Answer1");
            sAnswer2 = mData.getString("Answer2");
            sAnswer3 = mData.getString("Answer3");
            mmQuestion1.setText(mData.getString("Prompt1"));
            mmQuestion2.setText(mData.getString("Prompt2"));
            mmQuestion3.setText(mData.getString("Prompt3"));
            sPwd = mData.getString("Pwd");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from the sure button's listener; getData starts a fresh request, and the comparison
     * below uses whatever sAnswer values are held at this moment.
     */
    public void onViewClicked() {
        getData();
        mAnswer1 = mmAnswer1.getText().toString();
        mAnswer2 = mmAnswer2.getText().toString();
        mAnswer3 = mmAnswer3.getText().toString();
        // All three answers must be non-empty; otherwise a toast asks the user to fill them all
        // in.
        if (mAnswer1 != null && mAnswer1.length() > 0 && mAnswer2 != null && mAnswer2.length() > 0 && mAnswer3 != null && mAnswer3.length() > 0) {
            // Matching is exact and case-sensitive with no trimming, so an answer of "abc " does
            // not match "abc".
            if (mAnswer1.equals(sAnswer1) && mAnswer2.equals(sAnswer2) && mAnswer3.equals(sAnswer3)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您的密码为：" + sPwd);
                builder.setPositiveButton("返回登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The result is set before finish, so the caller receives retrieve=true
                        // when this screen closes.
                        setRetrieveResult(true);
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                // Reached when any one of the three answers differs.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("密保答案错误，找回密码失败");
                builder.setPositiveButton("确认", null);
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            Toast.makeText(this, "请将密保答案填全", Toast.LENGTH_SHORT).show();
        }
    }
}
