/*
 * Base fragment whose helpers fill quiz TextViews: a question position shown as "order/amount", a
 * trimmed and shortened paper name, and the question stem with a type label in front.
 * showQuestionContent reads the shared mTvStem and mQuestion fields, so both must be set before it
 * is called. The other two helpers take their view and data as arguments. Each helper returns
 * without doing anything when any input it uses is null.
 */
package com.mitevan.quizbank.common.measure.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitevan.quizbank.common.measure.MeasureConstants;
import com.mitevan.quizbank.common.measure.bean.MeasureQuestionBean;

public class MeasureBaseFragment extends Fragment implements MeasureConstants {
    /**
     * Paper names longer than this are cut, so a 20-character name shows its first 15 characters
     * plus "...", 18 characters in all.
     */
    private static final int MAX_LENGTH = 15;
    public String mPaperName;
    public MeasureQuestionBean mQuestion;
    public int mLastY;
    public TextView mTvStem;
    public View mRoot;

    /**
     * 更改 ScrollView 的高
     *
     * @param sv ScrollView
     * @param height 高
     */
    private void changeSvHeight(ScrollView sv, int height) {
        ViewGroup.LayoutParams layoutParams = sv.getLayoutParams();
        layoutParams.height = height;
        sv.setLayoutParams(layoutParams);
    }

    /**
     * 显示试题次序
     * @param tvOrder 试题次序 TextView
     * @param questionBean 试题
     */
    public void showQuestionOrder(TextView tvOrder, MeasureQuestionBean questionBean) {
        if (null == tvOrder || null == questionBean)
            return;

        // Order 3 with amount 10 gives "3/10".
        String strOrder = String.valueOf(questionBean.getYgQuestionOrder())
                + "/" + String.valueOf(questionBean.getYgQuestionAmount());
        tvOrder.setText(strOrder);
    }

    /**
     * 显示试卷名
     * @param tvPaperName 试卷名 TextView
     * @param paperName 试卷名
     */
    public void showPaperName(TextView tvPaperName, String paperName) {
        if (null == paperName || null == tvPaperName)
            return;

        // Trimming happens before the length check, so surrounding whitespace does not count
        // toward the limit.
        String strPaperName = paperName.trim();
        tvPaperName.setTextColor(Color.parseColor("#666666"));
        if (strPaperName.length() > MAX_LENGTH) {
            StringBuffer sb = new StringBuffer(strPaperName.substring(0, MAX_LENGTH)).append("...");
            tvPaperName.setText(sb.toString());
        } else
            tvPaperName.setText(strPaperName);
    }

    /**
     * 显示试题题干
     * 题型 + 题目内容
     */
    public void showQuestionContent() {
        if (null == mTvStem || null == mQuestion) return;

        // A type code not matched below leaves this prefix empty, so only the question text is
        // shown.
        String strQuestionType = "";
        if (1 == mQuestion.getQuestionType())
            strQuestionType = "(单选)";
        else if (2 == mQuestion.getQuestionType())
            strQuestionType = "(多选)";
        else if (4 == mQuestion.getQuestionType())
            strQuestionType = "(判断)";
        else if (3 == mQuestion.getQuestionType())
            strQuestionType = "(不定项)";
        else if (6 == mQuestion.getQuestionType())
            strQuestionType = "(主观题)";

        // The label and the question text are joined with no separator.
        mTvStem.setText(strQuestionType+mQuestion.getQuestion());
    }
}
