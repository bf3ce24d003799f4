/*
 * Reuses the feedback screen with its own layout and the title 建议留言, and submits its content with
 * type 2 instead of 1.
 */
package com.dorvolio.medical.health.common.task.activity;

import com.dorvolio.medical.health.R;

/**
 * 任务页的建议留言: the feedback screen, sent as a remark
 */
public class RemarkActivity extends FeedBackActivity {

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_remark;
    }

    @Override
    protected String getTopbarTitle() {
        return "建议留言";
    }

    @Override
    protected int getFeedBackType() {
        return 2;
    }
}
