/*
 * Shows a fixed tip layout as a centred, full-width dialog. The Builder inflates the layout when
 * it is constructed and keeps the given text and listener in fields. create() attaches the layout
 * and sizes it to the screen width. The caller shows the returned dialog, and tapping outside it
 * cancels it.
 */
package com.dorvolio.medical.health.patrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dorvolio.medical.health.R;

public class CustomerControl_Tips extends Dialog {

    public CustomerControl_Tips(Context context) {
        super(context);
    }

    public CustomerControl_Tips(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private LayoutInflater inflater;
        private View layout;
        private CustomerControl_Tips dialog;
        private String data;

        /**
         * The dialog is themed with IOSAlertDialogStyle, and the layout is inflated at once with
         * no parent, so its root size comes only from create().
         */
        public Builder(Context context,String data) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomerControl_Tips(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.customercontrol_tips, null);
            this.data=data;
        }

        /**
         * Returns this so calls can be chained before create().
         */
        public Builder setPositiveButton(
                OnPositiveButton listener) {
            this.onPositiveButton = listener;
            return this;
        }
        /**
         * 返回的数据
         */
        public interface OnPositiveButton {
            void onPositionListener(String data);
        }

        public OnPositiveButton onPositiveButton;

        // create()方法作初始化
        public CustomerControl_Tips create() {
            //设置dialog宽度  适配各种手机
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // The layout is attached before its root is looked up, with match-parent width and
            // wrap-content height.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RelativeLayout barLayout = (RelativeLayout) layout.findViewById(R.id.linearlayout_datapicker_all); // 找到用作布局的控件
            // The root gets FrameLayout params because the dialog's content parent is a
            // FrameLayout; the width is the display width in pixels, e.g. 720 on a 720-pixel
            // screen.
            barLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), RadioGroup.LayoutParams.WRAP_CONTENT)); // 设置长宽

            dialog.getWindow().setGravity(Gravity.CENTER);

            // Tapping outside cancels the dialog with no callback.
            dialog.setCanceledOnTouchOutside(true); // 外部点击取消

            return dialog;
        }

    }


}
