/*
 * Collects free-text feedback and sends it to the server's AddFeedBack endpoint, closing the
 * screen once the server reports success. setUpView wires the top bar's back button to finish and
 * the submit button to submit. submit trims and checks the text, then builds a query-string URL
 * from the phone base URL, the type from getFeedBackType and the user's PID. A progress dialog
 * stays up until either callback dismisses it. Subclasses change the layout, title and type
 * through the protected hooks.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends AbsBaseFragmentActivity {

    /**
     * Read by submit and assigned in setUpView, so submit can only work once the view has been set
     * up.
     */
    private EditText etContent;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setUpView(View view) {
        etContent = findViewById(R.id.et_content);
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setTitle(getTopbarTitle());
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
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Hook for subclasses; the returned text goes straight to the top bar.
     */
    protected String getTopbarTitle() {
        return "意见反馈";
    }

    /** 1 feedback, 2 a remark left on the task page */
    protected int getFeedBackType() {
        return 1;
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        String url;
        try {
            // The content is URL-encoded as UTF-8 because it is placed in the query string, so,
            // for example, "好" is sent as "%E5%A5%BD".
            url = HttpHandler.phoneURL + "AddFeedBack?Type=" + getFeedBackType() + "&PID=" + LXApplication.getInstance().getPID()
                    + "&Contents=" + URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run;
            // wrapping the exception keeps it out of submit's signature.
            throw new IllegalStateException(e);
        }
        showProgressDialog();
        HttpUrlConnectionUtil.doHttpReqeust("POST", url, null, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    // Success depends only on ErrorCode being the string "0". optString returns ""
                    // for a missing key, so a reply without ErrorCode counts as a failure.
                    if (new JSONObject(result).optString("ErrorCode").equals("0")) {
                        showToast("提交成功");
                        finish();
                    } else {
                        showToast("提交失败");
                    }
                } catch (Exception e) {
                    // A reply that is not valid JSON ends up here and shows the reg_info_error
                    // message instead of the failure toast.
                    e.printStackTrace();
                    showToast(R.string.reg_info_error);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                // Every transport failure shows the same timeout message, whatever the code is.
                showToast(R.string.timeout);
            }
        });
    }
}
