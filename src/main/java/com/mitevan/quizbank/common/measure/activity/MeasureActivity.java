/*
 * Quiz screen that loads a question bank from the server, shows it through MeasureAdapter and
 * posts the scored answers back. onCreate reads the bank and PID extras and starts the load. On
 * success the questions become MeasureQuestionBean objects, the shared answer cache is cleared,
 * and the ordered list backs the adapter. Submitting runs only once the adapter exists and the
 * delegate reports every question answered; it pairs the static answer cache with the adapter's
 * questions by index. A success reply clears the cache again and closes the screen.
 */
package com.mitevan.quizbank.common.measure.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitevan.lib_basic.ToastManager;
import com.mitevan.quizbank.common.measure.adapter.MeasureAdapter;
import com.mitevan.quizbank.common.measure.bean.ExMeasure;
import com.mitevan.quizbank.common.measure.bean.MeasureQuestionBean;
import com.mitevan.quizbank.common.measure.bean.MeasureSubmitBean;
import com.mitevan.quizbank.common.measure.model.MeasureModeDelegate;
import com.mitevan.quizbank.common.measure.netdata.ExReportResp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评答题页：extras intent_bid（题库 BankID）、intent_pid
 */
public class MeasureActivity extends AppCompatActivity {

    /**
     * Stays null until the first successful load; submit() relies on this to ignore taps made
     * before the questions arrive.
     */
    public MeasureAdapter mAdapter;
    private Delegate mDelegate;
    private String mBankId;
    private String mPid;
    private RecyclerView mRecyclerView;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure);
        mBankId = getIntent().getStringExtra("intent_bid");
        mPid = getIntent().getStringExtra("intent_pid");
        mTvTitle = findViewById(R.id.measure_title);
        mRecyclerView = findViewById(R.id.measure_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.measure_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Created before loadQuestions so the load callback can order questions through it.
        mDelegate = new Delegate(this);
        loadQuestions();
    }

    private void loadQuestions() {
        String url = HttpHandler.phoneURL + "GetMeasureQuestion?BankID=" + mBankId + "&PID=" + mPid;
        HttpUrlConnectionUtil.doHttpReqeust("GET", url, null, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ExMeasure measure = new Gson().fromJson(result, ExMeasure.class);
                // A null body, a null list or an empty list each end with the no-questions toast
                // and leave mAdapter null.
                if (measure == null || measure.getData() == null || measure.getData().isEmpty()) {
                    ToastManager.showToast(MeasureActivity.this, "暂无试题");
                    return;
                }
                List<MeasureQuestionBean> questions = new ArrayList<>();
                for (ExMeasure.ExQuestion q : measure.getData()) {
                    questions.add(new MeasureQuestionBean(q));
                }
                // The answer cache is reached statically and shared, so answers left from an
                // earlier session are dropped before the new list is bound.
                MeasureModeDelegate.clearUserAnswerCache(MeasureActivity.this);
                mTvTitle.setText(measure.getData().get(0).getTitle());
                // Ordering passes mode 0 to setQuestionOrder through the Delegate below.
                mAdapter = new MeasureAdapter(mDelegate.order(questions), mDelegate);
                mRecyclerView.setAdapter(mAdapter);
            }

            @Override
            public void onFaileure(int code, Exception e) {
                ToastManager.showToast(MeasureActivity.this, "试题加载失败");
            }
        });
    }

    private void submit() {
        if (mAdapter == null) {
            return;
        }
        if (!mDelegate.allDone()) {
            ToastManager.showToast(this, "还有题目未作答");
            return;
        }
        // Answers are matched to questions by list position, so cache index i must line up with
        // adapter position i.
        List<MeasureSubmitBean> answers = MeasureModeDelegate.getUserAnswerCache();
        List<MeasureQuestionBean> questions = mAdapter.getQuestions();
        JSONArray answerList = new JSONArray();
        int trueQuan = 0;
        int score = 0;
        try {
            for (int i = 0; i < answers.size(); i++) {
                MeasureSubmitBean answer = answers.get(i);
                // Only answers whose is_right equals 1 count and add that question's score; for
                // example, three right answers worth 2, 2 and 5 give trueQuan 3 and score 9.
                if (answer.getIs_right() == 1) {
                    trueQuan++;
                    score += questions.get(i).getYgScore();
                }
                answerList.put(new JSONObject().put("SN", answer.getId()).put("Answer", answer.getAnswer())
                        .put("IsRight", answer.getIs_right()));
            }
        } catch (JSONException e) {
            // A JSON error ends the loop, keeping the counts and array built so far; the request
            // is still sent.
            e.printStackTrace();
        }
        // The PID is sent as UserID, and the answer array is added to the query as its JSON text.
        String url = HttpHandler.phoneURL + "AddMeasureAnswer?BankID=" + mBankId + "&UserID=" + mPid
                + "&Quantity=" + answers.size() + "&TrueQuan=" + trueQuan + "&CorrectScore=" + score
                + "&AnswerList=" + answerList;
        final int finalScore = score;
        HttpUrlConnectionUtil.doHttpReqeust("POST", url, null, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                ExReportResp resp = new Gson().fromJson(result, ExReportResp.class);
                // Only errorCode 0 counts as success; any other code or a null parse result shows
                // the failure toast and keeps the cache.
                if (resp != null && resp.getErrorCode() == 0) {
                    ToastManager.showToast(MeasureActivity.this, "提交成功，得分 " + finalScore);
                    MeasureModeDelegate.clearUserAnswerCache(MeasureActivity.this);
                    finish();
                } else {
                    ToastManager.showToast(MeasureActivity.this, "提交失败");
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                ToastManager.showToast(MeasureActivity.this, "提交失败");
            }
        });
    }

    /**
     * 供本页使用 MeasureModeDelegate 的排序与作答缓存
     */
    static class Delegate extends MeasureModeDelegate {

        Delegate(Context context) {
            super(context);
        }

        List<MeasureQuestionBean> order(List<MeasureQuestionBean> questions) {
            return setQuestionOrder(questions, 0);
        }

        boolean allDone() {
            return isAllDone();
        }
    }
}
