/*
 * Builds a centered dialog from the dialog_agreement layout. Tapping the agree view records
 * acceptance in shared preferences, and tapping the agreement view opens an agreement page. The
 * Builder constructor inflates the layout and creates the dialog. setPositiveButton optionally
 * stores a callback, and create() sizes the window, wires both click listeners and returns the
 * dialog. The agree listener reads the Builder's callback field at click time, so a callback set
 * even after create() is still used.
 */
package com.dorvolio.medical.health.customui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.common.user.ActivityAgreement;
import com.dorvolio.medical.health.utils.SharePreUtil;

/**
 * 协议对话框
 */
public class AgreementDialog extends Dialog {
    public AgreementDialog(Context context) {
        super(context);
    }

    public AgreementDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the inflated layout and the dialog from construction onward, so create() only attaches
     * and configures views that already exist.
     */
    public static class Builder {
        private View layout;
        private AgreementDialog dialog;
        private LayoutInflater inflater;
        private Context context;
        private String data;

        /**
         * Public, so callers may also assign it directly instead of through setPositiveButton;
         * null is allowed.
         */
        public OnPositiveButton onPositiveButton;

        /**
         * The data string is not read by the dialog itself; it is handed back unchanged to the
         * callback when the user agrees.
         */
        public Builder(Context context, String data) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new AgreementDialog(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.dialog_agreement, null);
            this.data = data;
        }

        public Builder setPositiveButton(
                OnPositiveButton onPositiveButton) {
            this.onPositiveButton = onPositiveButton;
            return this;
        }

        public AgreementDialog create() {
            // "window" is the value of Context.WINDOW_SERVICE; the display is needed below to read
            // the screen width.
            final WindowManager windowManager = ((WindowManager) context.getSystemService("window"));
            Display display = windowManager.getDefaultDisplay();
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout layout_all = (RelativeLayout) layout
                    .findViewById(R.id.linearlayout_datapicker_all);
            // Gives the root RelativeLayout the display's full pixel width and a content-sized
            // height, so the dialog spans the screen horizontally.
            layout_all.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            // Touching outside closes the dialog without writing the preference or calling the
            // callback.
            dialog.setCanceledOnTouchOutside(true);
            View button = layout.findViewById(R.id.tv_agree);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is saved before dismissing and before the callback runs, so
                    // acceptance is already stored whatever the callback does.
                    SharePreUtil.putBoolean(context, "agreement", true);
                    dialog.dismiss();
                    // With no callback set, agreeing only saves the flag and closes the dialog.
                    if (onPositiveButton != null) {
                        onPositiveButton.onPositionListener(data);
                    }
                }
            });

            layout.findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts ActivityAgreement with url and title extras; the dialog stays open
                    // behind it, so the user can still agree afterwards.
                    Intent intent = new Intent(context, ActivityAgreement.class);
                    intent.putExtra("url", "http://privacy-host.example:10000/app/privacy.html");
                    intent.putExtra("title", "隐私政策和用户协议");
                    context.startActivity(intent);
                }
            });
            return dialog;
        }

        /**
         * Called with the Builder's data string after the agreement flag has been saved and the
         * dialog dismissed.
         */
        public interface OnPositiveButton {
            void onPositionListener(String data);
        }
    }
}
