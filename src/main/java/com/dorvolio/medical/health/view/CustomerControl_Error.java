/*
 * Error-notice dialog assembled by the nested Builder. The builder's constructor creates one
 * dialog instance with IOSAlertDialogStyle, inflates the customercontrol_error layout and keeps
 * the title, message and name strings. create() attaches that layout, fills the three text views
 * and configures a centred dialog of full display width, which closes on its OK view or on an
 * outside touch. create() returns that same instance unshown, so the caller must call show() on
 * it.
 */
package com.dorvolio.medical.health.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolio.medical.health.R;

public class CustomerControl_Error extends Dialog {

    /**
     * 构造方法
     *
     */
    public CustomerControl_Error(Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     */
    public CustomerControl_Error(Context context, int theme) {
        super(context, theme);
    }


    /**
     * 错误提示对话框构建器
     */
    public static class Builder {
        private Context context;
        private CustomerControl_Error dialog;
        private LayoutInflater inflater;
        private RelativeLayout relativeLayout;
        private String tile;
        private String data;
        private String name;
        private TextView edit_cavity_tile;
        private TextView edit_cavity_data;
        private TextView edit_cavity_name;
        private TextView text_site_ok;
        private View layout;

        /**
         * The layout is inflated with a null parent so that create() can attach it later with
         * explicit LayoutParams. The three strings are held until create() copies them into the
         * views.
         */
        public Builder(Context context,String tile,String data,String name) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomerControl_Error(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.customercontrol_error, null);
            this.tile = tile;
            this.data = data;
            this.name = name;
        }

        /**
         * 确定键监听器
         */
        public Builder setPositiveButton(
                OnPositiveButton listener) {
            this.onPositiveButton= listener;
            return this;
        }
        /**
         * 确定键监听器
         */
        public Builder setPositiveIdButton(
                OnPositiveIdButton onPositiveIdButton) {
            this.onPositionIdListener = onPositiveIdButton;
            return this;
        }


        /**
         * 创建自定义使用dialog
         */
        public CustomerControl_Error create() {
            // The display width is read here because the container with id
            // linearlayout_datapicker_all is later given exactly that pixel width.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            // The layout is attached before its children are looked up. The lookups go through
            // layout itself, so they find the same views that were just attached.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            relativeLayout = (RelativeLayout)layout.findViewById(R.id.linearlayout_datapicker_all);
            text_site_ok = (TextView)layout.findViewById(R.id.text_site_ok);
            edit_cavity_tile = (TextView)layout.findViewById(R.id.edit_cavity_tile);
            edit_cavity_data = (TextView)layout.findViewById(R.id.edit_cavity_data);
            edit_cavity_name = (TextView)layout.findViewById(R.id.edit_cavity_name);
            edit_cavity_tile.setText(tile);
            edit_cavity_data.setText(data);
            edit_cavity_name.setText(name);

            // Tapping the OK view dismisses the dialog and does nothing else.
            text_site_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Replaces this container's params with FrameLayout params of the full display width
            // in raw pixels, so on a 1080-pixel-wide screen the box is 1080 px wide while its
            // height wraps the content.
            layout.findViewById(R.id.linearlayout_datapicker_all)
                    .setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(),FrameLayout.LayoutParams.WRAP_CONTENT));

            // Gravity is set on the window of the dialog created in the constructor, centring it
            // both ways.
            dialog.getWindow().setGravity(Gravity.CENTER);

            dialog.setCanceledOnTouchOutside(true);
            // The dialog comes back unshown, and touching outside it cancels it once shown.
            return dialog;
        }

        /**
         * Public, so callers can also assign these listeners directly instead of through the
         * setters.
         */
        public OnPositiveButton onPositiveButton;
        public OnPositiveIdButton onPositionIdListener;
        /**
         * Positive-action callback that receives an id; the interface after it receives an id plus
         * a text.
         */
        public interface OnPositiveButton {
            void onPositionListener(String id);
        }
        public interface OnPositiveIdButton {
             void onPositionIdListener(String id,String text);
        }
    }

}
