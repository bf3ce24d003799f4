/*
 * Shows one notification passed in as a serializable extra, filling a title, body and formatted
 * time, then reports back to the caller that it was viewed. getBundle reads the notification and
 * finishes the screen if it is absent; setUpView binds the views and sets the result. setUpView
 * reads notify without a null check, so it relies on getBundle having stored one.
 */
package com.dorvolio.medical.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.enssilibrary.util.DateUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.Notify;

public class NotifyDetailActivity extends AbsBaseFragmentActivity {

    /**
     * Result code returned to the caller; it is neither final nor tied to Android's RESULT_OK.
     */
    public static int RESULT_NOTIFY_OK = 99;
    /**
     * Key of the boolean in the result Intent; it differs from the "Notify" key read in getBundle.
     */
    private final String EXTRA_NOTIFY = "item_notify";
    private Notify notify;

    private Topbar topbar;
    private TextView mTitle, mContents, mOpdate;

    @Override
    protected void getBundle(Bundle extras) {
        if (extras != null) {
            notify = (Notify) extras.getSerializable("Notify");
        }
        // Covers both a null extras Bundle and a Bundle without the "Notify" entry.
        if (notify == null) {
            showToast("参数异常");
            interruptInitialAndFinish();
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.notify_detail;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) findViewById(R.id.topbar);
        topbar.setTitle("消息详情");
        mContents = (TextView) findViewById(R.id.desc);
        mTitle = (TextView) findViewById(R.id.title);
        mOpdate = (TextView) findViewById(R.id.time);

        mContents.setText(notify.getContents());
        mTitle.setText(notify.getTitle());
        mOpdate.setText(DateUtil.dateFormat(notify.getTime(),"yyyy年MM月dd日 HH:mm"));
        // The result is set as soon as the content is shown, so the caller gets code 99 with true
        // however the screen is closed.
        setCheckNotifyResult(true);
    }

    //设置回调结果
    private void setCheckNotifyResult(boolean isCheck) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_NOTIFY, isCheck);
        setResult(RESULT_NOTIFY_OK, intent);
    }
}
