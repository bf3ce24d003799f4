/*
 * Connects QuestionActivity's view fields to its layout and wires up its confirm button. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it
 * straight into the activity. It then installs a click listener on the button that calls
 * onViewClicked. unbind reverses this by clearing every field and the listener, and it may run
 * only once.
 */
package com.dorvolio.medical.health.common.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class QuestionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private QuestionActivity target;

    /**
     * Kept so unbind can remove the listener from the same button view.
     */
    private View viewSure;

    @UiThread
    public QuestionActivity_ViewBinding(QuestionActivity target) {
        // Uses the window's decor view as the search root, so every id looked up below must exist
        // in the activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // field name in the description goes into that error message.
        target.topbar = Utils.findRequiredViewAsType(source, 2131297611, "field 'topbar'", Topbar.class);
        target.tvQuestion1 = Utils.findRequiredViewAsType(source, R.id.tv_question1, "field 'tvQuestion1'", TextView.class);
        target.mmQuestion1 = Utils.findRequiredViewAsType(source, R.id.mm_question1, "field 'mmQuestion1'", TextView.class);
        target.answer1 = Utils.findRequiredViewAsType(source, R.id.answer1, "field 'answer1'", TextView.class);
        target.mmAnswer1 = Utils.findRequiredViewAsType(source, R.id.mm_answer1, "field 'mmAnswer1'", EditText.class);
        target.tvQuestion2 = Utils.findRequiredViewAsType(source, R.id.tv_question2, "field 'tvQuestion2'", TextView.class);
        target.mmQuestion2 = Utils.findRequiredViewAsType(source, R.id.mm_question2, "field 'mmQuestion2'", TextView.class);
        target.answer2 = Utils.findRequiredViewAsType(source, R.id.answer2, "field 'answer2'", TextView.class);
        target.mmAnswer2 = Utils.findRequiredViewAsType(source, R.id.mm_answer2, "field 'mmAnswer2'", EditText.class);
        target.tvQuestion3 = Utils.findRequiredViewAsType(source, R.id.tv_question3, "field 'tvQuestion3'", TextView.class);
        target.mmQuestion3 = Utils.findRequiredViewAsType(source, R.id.mm_question3, "field 'mmQuestion3'", TextView.class);
        target.answer3 = Utils.findRequiredViewAsType(source, R.id.answer3, "field 'answer3'", TextView.class);
        target.mmAnswer3 = Utils.findRequiredViewAsType(source, R.id.mm_answer3, "field 'mmAnswer3'", EditText.class);
        // The description names both the field and the method, so an error for a missing button
        // points at the click handler too.
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
        viewSure = view;
        // The debouncing listener filters rapid repeated taps, so a burst of taps does not run
        // onViewClicked many times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.tvQuestion1 = null;
        target.mmQuestion1 = null;
        target.answer1 = null;
        target.mmAnswer1 = null;
        target.tvQuestion2 = null;
        target.mmQuestion2 = null;
        target.answer2 = null;
        target.mmAnswer2 = null;
        target.tvQuestion3 = null;
        target.mmQuestion3 = null;
        target.answer3 = null;
        target.mmAnswer3 = null;
        target.sure = null;

        // Removing the listener stops the button from keeping a reference to the activity after
        // unbind.
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
