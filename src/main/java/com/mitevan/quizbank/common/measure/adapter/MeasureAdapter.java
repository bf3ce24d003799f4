/*
 * Binds each MeasureQuestionBean to a row holding the stem and one CheckBox per option, and writes
 * the current selection to the delegate's answer cache whenever a box changes. On bind, the row's
 * boxes are rebuilt and pre-checked from the cached answer at the same position. A change rebuilds
 * the answer string from all boxes in order, and for single-choice questions it clears the other
 * boxes first. The same list is returned through getQuestions for scoring.
 */
package com.mitevan.quizbank.common.measure.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitevan.quizbank.common.measure.MeasureConstants;
import com.mitevan.quizbank.common.measure.bean.MeasureQuestionBean;
import com.mitevan.quizbank.common.measure.model.MeasureModeDelegate;
import com.dorvolio.medical.health.R;

import java.util.List;

/**
 * 测评试题列表：每题一个题干和若干选项，选择即存入作答缓存
 */
public class MeasureAdapter extends RecyclerView.Adapter<MeasureAdapter.ViewHolder> {

    private List<MeasureQuestionBean> mQuestions;
    private MeasureModeDelegate mDelegate;

    public MeasureAdapter(List<MeasureQuestionBean> questions, MeasureModeDelegate delegate) {
        mQuestions = questions;
        mDelegate = delegate;
    }

    public List<MeasureQuestionBean> getQuestions() {
        return mQuestions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_measure_question, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MeasureQuestionBean question = mQuestions.get(position);
        String type = question.getQuestionType() == MeasureConstants.TYPE_MULTIPLE ? "(多选)" : "(单选)";
        holder.tvStem.setText(question.getYgQuestionOrder() + ". " + type + question.getQuestion());
        // Positions with no cache entry yet start with an empty answer, so no box is checked.
        String answered = MeasureModeDelegate.getUserAnswerCache().size() > position
                ? MeasureModeDelegate.getUserAnswerCache().get(position).getAnswer() : "";
        // A recycled row still holds the previous question's boxes, so they are removed before new
        // ones are added.
        holder.llOptions.removeAllViews();
        for (int i = 0; i < question.getOptionKeys().size(); i++) {
            final String key = question.getOptionKeys().get(i);
            CheckBox option = new CheckBox(holder.itemView.getContext());
            option.setText(key + ". " + question.getOptions().get(i));
            option.setTag(key);
            // A box is checked when its key appears anywhere in the cached answer; for example,
            // "AC" checks A and C.
            option.setChecked(answered.contains(key));
            // The listener is attached after setChecked, so restoring the saved state does not
            // write back to the cache.
            option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    onOptionChanged(holder, question, button, isChecked);
                }
            });
            holder.llOptions.addView(option);
        }
    }

    private void onOptionChanged(ViewHolder holder, MeasureQuestionBean question, CompoundButton button, boolean isChecked) {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < holder.llOptions.getChildCount(); i++) {
            CheckBox option = (CheckBox) holder.llOptions.getChildAt(i);
            // For single-choice questions, checking one box unchecks the others; each
            // setChecked(false) re-enters this method through that box's own listener and saves
            // once more.
            if (isChecked && question.getQuestionType() == MeasureConstants.TYPE_SINGLE && option != button && option.isChecked()) {
                option.setChecked(false);
            }
            if (option.isChecked()) {
                // Keys are joined in box order, so checking C and then A still yields "AC".
                answer.append(option.getTag());
            }
        }
        String result = answer.toString();
        // The slot is the row's adapter position, the same index MeasureActivity scores by. The
        // answer counts as right only if it equals the stored answer exactly, so a partial
        // multiple-choice pick is wrong.
        mDelegate.saveSubmitAnswer(holder.getAdapterPosition(), result, result.equals(question.getAnswer()), null, false);
    }

    @Override
    public int getItemCount() {
        return mQuestions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStem;
        LinearLayout llOptions;

        ViewHolder(View itemView) {
            super(itemView);
            tvStem = itemView.findViewById(R.id.measure_item_stem);
            llOptions = itemView.findViewById(R.id.measure_item_options);
        }
    }
}
