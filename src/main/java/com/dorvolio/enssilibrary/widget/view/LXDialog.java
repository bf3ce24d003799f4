/*
 * A confirmation dialog whose title, message or text input, and two buttons are set through the
 * nested Builder. The constructor only inflates the view and wires the buttons. onStart reads the
 * Builder's fields again on every show, so Builder setters called after create() still apply at
 * the next show. The positive button calls its listener and then dismisses unless dismissOnConfirm
 * is false; the negative button calls its listener and always dismisses. In edit mode the message
 * is hidden and the EditText returned by getEditText is shown instead.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;

/*
 * 自定义确认框：标题、内容（或输入框）、确定/取消按钮
 */
public class LXDialog extends Dialog {

    /**
     * The very Builder that created this dialog; it is read at every click and in every onStart.
     */
    private Builder builder;
    private TextView titleView;
    private TextView messageView;
    private EditText editText;
    private Button positiveButton;
    private Button negativeButton;

    private LXDialog(Builder builder) {
        super(builder.context, R.style.dialog);
        this.builder = builder;
        // Must run before setContentView below, because window features can only be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(builder.context).inflate(R.layout.lx_dialog, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        messageView = (TextView) view.findViewById(R.id.dialog_message);
        editText = (EditText) view.findViewById(R.id.dialog_edit);
        positiveButton = (Button) view.findViewById(R.id.dialog_positive);
        negativeButton = (Button) view.findViewById(R.id.dialog_negative);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any dismiss, so it can still read the EditText; with
                // dismissOnConfirm false the dialog stays open afterwards.
                if (LXDialog.this.builder.positiveListener != null) {
                    LXDialog.this.builder.positiveListener.onClick(LXDialog.this, v);
                }
                if (LXDialog.this.builder.dismissOnConfirm) {
                    dismiss();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LXDialog.this.builder.negativeListener != null) {
                    LXDialog.this.builder.negativeListener.onClick(LXDialog.this, v);
                }
                dismiss();
            }
        });
        setContentView(view);
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 按钮可在 create() 之后设置，显示时再取 Builder 的内容
        titleView.setText(builder.title);
        // A null or empty title hides the title view entirely instead of leaving a blank row.
        titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        messageView.setText(builder.message);
        // Exactly one of the message and the input box is visible.
        messageView.setVisibility(builder.editMode ? View.GONE : View.VISIBLE);
        editText.setVisibility(builder.editMode ? View.VISIBLE : View.GONE);
        // A null text keeps the button's label from the layout, so setPositiveButton(null,
        // listener) changes only the listener.
        if (builder.positiveText != null) {
            positiveButton.setText(builder.positiveText);
        }
        if (builder.negativeText != null) {
            negativeButton.setText(builder.negativeText);
        }
        negativeButton.setVisibility(builder.hiddenCancel ? View.GONE : View.VISIBLE);
    }

    /**
     * Each setter returns this for chaining; every dialog from create() shares this Builder.
     */
    public static class Builder {

        /**
         * Callback for either button; it receives the dialog and the clicked button view.
         */
        public interface LXDialogInterface {
            void onClick(DialogInterface dialog, View view);
        }

        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private LXDialogInterface positiveListener;
        private LXDialogInterface negativeListener;
        private boolean hiddenCancel;
        /**
         * Defaults to true, so the positive button dismisses unless this is turned off.
         */
        private boolean dismissOnConfirm = true;
        private boolean editMode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder isEditMode(boolean editMode) {
            this.editMode = editMode;
            return this;
        }

        public Builder setPositiveButton(String text, LXDialogInterface listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, LXDialogInterface listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Only hides the negative button; its text and listener are kept.
         */
        public Builder isHiddenCancleButton(boolean hidden) {
            hiddenCancel = hidden;
            return this;
        }

        public Builder setDialogDismissOnClickConfirmButton(boolean dismiss) {
            dismissOnConfirm = dismiss;
            return this;
        }

        /**
         * The returned dialog is not yet shown.
         */
        public LXDialog create() {
            return new LXDialog(this);
        }
    }
}
