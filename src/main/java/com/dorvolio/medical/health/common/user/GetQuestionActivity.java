/*
 * Lets a signed-in user pick three security questions, give answers and submit them. Setup loads
 * the question list from the server, and dealData fills the static Question array and
 * sQuestionNum. The success callback copies those texts into three lists that back the three
 * spinners. Each spinner's selection listener writes its chosen text into mPrompt1, mPrompt2 or
 * mPrompt3. The confirm button validates, then getData2 posts the prompts and answers with the
 * current user's ID; dealData2 sets the static isPost flag, which that callback reads to choose
 * between a success dialog that closes the screen and a retry toast.
 */
package com.dorvolio.medical.health.common.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetQuestionActivity extends AbsBaseFragmentActivity {

    /**
     * The prompts hold question texts chosen in the three spinners. Each stays null until its
     * spinner reports a selection, and onViewClicked treats null as no choice made.
     */
    public String mPrompt1;
    public String mPrompt2;
    public String mPrompt3;
    /**
     * The answers are read from the three edit fields when confirm is pressed, just before
     * validation.
     */
    public String mAnswer1;
    public String mAnswer2;
    public String mAnswer3;
    /**
     * Holds the result of the last submission, written by dealData2 and read right after it in
     * getData2's success callback; being static, it outlives this screen.
     */
    public static Boolean isPost = false;


    /**
     * Each spinner gets its own list and its own adapter, although all three are filled from the
     * same question texts.
     */
    private List<String> quesList1 = null;
    private List<String> quesList2 = null;
    private List<String> quesList3 = null;
    private ArrayAdapter<String> quesAdapter1 = null;
    private ArrayAdapter<String> quesAdapter2 = null;
    private ArrayAdapter<String> quesAdapter3 = null;

    @BindView(R.id.topbar2)
    Topbar topbar;

    @BindView(R.id.tv_question1)
    TextView tvQuestion1;
    @BindView(R.id.mm_question1)
    Spinner mmQuestion1;
    @BindView(R.id.answer1)
    TextView answer1;
    @BindView(R.id.mm_answer1)
    EditText mmAnswer1;


    @BindView(R.id.tv_question2)
    TextView tvQuestion2;
    @BindView(R.id.mm_question2)
    Spinner mmQuestion2;
    @BindView(R.id.answer2)
    TextView answer2;
    @BindView(R.id.mm_answer2)
    EditText mmAnswer2;

    @BindView(R.id.tv_question3)
    TextView tvQuestion3;
    @BindView(R.id.mm_question3)
    Spinner mmQuestion3;
    @BindView(R.id.answer3)
    TextView answer3;
    @BindView(R.id.mm_answer3)
    EditText mmAnswer3;

    @BindView(R.id.sure)
    Button sure;

    /**
     * Count and texts from the last question list parsed by dealData; both are static, so they
     * persist between screens. Only entries below sQuestionNum are read in this class.
     */
    public static int sQuestionNum;
    public static String[] Question = new String[20];


    @Override
    protected int getInflateLayout() {
        return R.layout.activity_get_question;
    }


    /**
     * Binds views and makes the top bar's first button close the screen, leaving the other two
     * doing nothing. It then starts the question-list request.
     */
    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("密保问题");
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

        getData();
    }

    /**
     * Validates in order and stops at the first failure with a toast: any prompt still null, then
     * any two prompts equal (A, B, A fails on the first pair), then any empty answer. Only when
     * every check passes does it call getData2.
     */
    @OnClick(R.id.sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                mAnswer1 = mmAnswer1.getText().toString();
                mAnswer2 = mmAnswer2.getText().toString();
                mAnswer3 = mmAnswer3.getText().toString();
                if (mPrompt1 == null || mPrompt2 == null || mPrompt3 == null) {
                    Toast.makeText(this, "请选择密保问题", Toast.LENGTH_SHORT).show();
                } else if (mPrompt1.equals(mPrompt2) || mPrompt1.equals(mPrompt3) || mPrompt3.equals(mPrompt2)) {
                    Toast.makeText(this, "出现重复密保问题，请重新设置", Toast.LENGTH_SHORT).show();
                } else if (mAnswer1 == null || mAnswer1.length() <= 0 || mAnswer2 == null || mAnswer2.length() <= 0
                        || mAnswer3 == null || mAnswer3.length() <= 0) {
                    Toast.makeText(this, "请将密保答案填全", Toast.LENGTH_SHORT).show();
                } else {
                    getData2();
                }
                break;
        }
    }

    /**
     * Requests the question list, passing the fixed first argument to HttpHandler as is. On
     * success it parses the reply, builds the spinner adapters and installs the selection
     * listeners. On failure it shows the timeout message and logs the exception text.
     */
    private void getData() {
        HttpHandler.getQuestionList(142, new HttpUrlConnectionUtil.StringCallback() {

            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "balala " + result);
                dealData(result);

                quesList1 = new ArrayList<String>();
                quesList2 = new ArrayList<String>();
                quesList3 = new ArrayList<String>();

                // temp is a new snapshot of Question sized to the parsed count. The listeners
                // index into it, so they keep using this snapshot even if a later parse rewrites
                // the static array.
                final String[] temp = new String[sQuestionNum];
                for (int i = 0; i < sQuestionNum; i++)
                    temp[i] = Question[i];
                // Null entries are left out of the spinner lists, and the three loops produce
                // identical contents.
                for (int i = 0; i < sQuestionNum; i++)
                    if (temp[i] != null)
                        quesList1.add(temp[i]);
                for (int i = 0; i < sQuestionNum; i++)
                    if (temp[i] != null)
                        quesList2.add(temp[i]);
                for (int i = 0; i < sQuestionNum; i++)
                    if (temp[i] != null)
                        quesList3.add(temp[i]);


                //建立数组适配器
                quesAdapter1 = new ArrayAdapter<String>(GetQuestionActivity.this,
                        android.R.layout.simple_spinner_item, quesList1);
                quesAdapter2 = new ArrayAdapter<String>(GetQuestionActivity.this,
                        android.R.layout.simple_spinner_item, quesList2);
                quesAdapter3 = new ArrayAdapter<String>(GetQuestionActivity.this,
                        android.R.layout.simple_spinner_item, quesList3);


                // The dropdown rows get their own layout, separate from the closed-spinner layout
                // passed to each constructor.
                quesAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                quesAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                quesAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mmQuestion1.setAdapter(quesAdapter1);
                mmQuestion2.setAdapter(quesAdapter2);
                mmQuestion3.setAdapter(quesAdapter3);

                // The spinner position is used directly as an index into temp, so list order must
                // match temp's order. With a list of A and B, picking position 1 sets mPrompt1 to
                // B.
                mmQuestion1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        mPrompt1 = temp[position];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                mmQuestion2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        mPrompt2 = temp[position];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

                mmQuestion3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        mPrompt3 = temp[position];
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            // On network failure no adapters or listeners are installed, so the prompts stay null
            // and confirm shows the choose-a-question toast.
            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "balala " + e.getMessage());
            }
        });
    }

    /**
     * Expects an object whose Data array holds objects with a ParameterName string. A Data array
     * of two objects named A and B sets sQuestionNum to 2, Question[0] to A and Question[1] to B.
     * Parse errors are caught and printed; after a failed parse, sQuestionNum and any slots not
     * yet overwritten keep their earlier values.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            JSONArray questionJsonArray = data.getJSONArray("Data");
            sQuestionNum = questionJsonArray.length();


            for (int i = 0; i < sQuestionNum; i++) {
                JSONObject questionJsonObject = questionJsonArray.getJSONObject(i);
                Question[i] = questionJsonObject.getString("ParameterName");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the user ID from the application's stored user info together with the three prompts
     * and answers. Confirm calls this only after every check passes.
     */
    private void getData2() {
        HttpHandler.addQuestionList(LXApplication.getInstance().getUserDorvolioInfo().getID(), mPrompt1, mPrompt2, mPrompt3,
                mAnswer1, mAnswer2, mAnswer3, new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        dismissProgressDialog();

                        LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                        // dealData2 must run before isPost is read, because it resets the flag and
                        // then sets it from this reply.
                        dealData2(result);
                        if (isPost)
                            new AlertDialog.Builder(GetQuestionActivity.this).setMessage("密保答案提交成功！").setPositiveButton("确认",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The screen closes only after the user acknowledges
                                            // the success dialog.
                                            finish();
                                        }
                                    }).show();
                        else
                            Toast.makeText(GetQuestionActivity.this, "密保答案提交失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    // On network failure isPost is left as it was, and only the timeout message
                    // and log entry follow.
                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                        LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                    }
                });
    }

    /**
     * Sets isPost true only when the reply parses and its ErrorCode string equals 0. The reset to
     * false comes first, so a parse error, a missing ErrorCode or any other code reads as failure
     * instead of keeping an earlier success.
     */
    private void dealData2(String response) {
        isPost = false;
        try {
            JSONObject data = new JSONObject(response);
            String sErrorCode = data.getString("ErrorCode");
            if (sErrorCode.equals("0"))
                isPost = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
