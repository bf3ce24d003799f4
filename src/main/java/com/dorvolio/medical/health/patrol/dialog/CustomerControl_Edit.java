/*
 * Builds a centred input dialog that shows a caller-supplied label above a text field and hands
 * the typed text back to the caller. The Builder inflates the layout as soon as it is constructed,
 * and create() then attaches it, wires the click handlers and stretches it to the screen width.
 * Call setPositiveButton and create() before showing the returned dialog. Tapping confirm with
 * text calls the listener and then dismisses. Tapping the background area or outside the window
 * dismisses without any callback.
 */
package com.dorvolio.medical.health.patrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolio.medical.health.R;

public class CustomerControl_Edit extends Dialog {

    public CustomerControl_Edit(Context context) {
        super(context);
    }

    public CustomerControl_Edit(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private LayoutInflater inflater;
        private View layout;
        private CustomerControl_Edit dialog;
        private RelativeLayout relativeLayout;
        private TextView text_site_name,text_site_ok;
        private String data,name;
        private TextView remark;

        /**
         * Makes the dialog with the IOSAlertDialogStyle theme and inflates its layout with no
         * parent, so the layout's root size is only set later in create(); name is shown by
         * create() and data is only stored.
         */
        public Builder(Context context,String data,String name) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            dialog = new CustomerControl_Edit(context, R.style.IOSAlertDialogStyle);
            layout = inflater.inflate(R.layout.customercontrol_edit, null);
            this.data=data;
            this.name=name;

        }

        /**
         * Returns this for chaining; the confirm handler calls this listener directly, so it must
         * be set before the user can tap confirm.
         */
        public Builder setPositiveButton(
                OnPositiveButton listener) {
            this.onPositiveButton = listener;
            return this;
        }

        /**
         * Stores a second callback that takes a name and an id, and returns this for chaining.
         */
        public Builder setPositiveIdButton(
                OnPositiveIdButton onPositiveIdButton) {
            this.onPositionIdListener = onPositiveIdButton;
            return this;
        }

        /**
         * 返回的数据
         */
        public interface OnPositiveButton {
            void onPositionListener(String data);
        }

        public OnPositiveButton onPositiveButton;


        public interface OnPositiveIdButton {
            void onPositionIdListener(String name, String id);
        }
        public OnPositiveIdButton onPositionIdListener;

        // create()方法作初始化
        public CustomerControl_Edit create() {
            //设置dialog宽度  适配各种手机
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The display is read here only for its pixel width, which sizes the root layout
            // further down.
            Display display = wm.getDefaultDisplay();

            // The content is attached with match-parent width and wrap-content height; the views
            // below are looked up only after this step.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            relativeLayout = (RelativeLayout) layout.findViewById(R.id.linearlayout_datapicker_all);
            //获取控件的id
            text_site_name=(TextView) layout.findViewById(R.id.text_site_name);
            text_site_ok=(TextView) layout.findViewById(R.id.text_site_ok);
            remark=(TextView) layout.findViewById(R.id.edit_xueya);
            text_site_name.setText(name);
            text_site_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击确定将数据传出
                    String data=remark.getText().toString();
                    // Empty input shows a short toast and leaves the dialog open; otherwise the
                    // text goes to the listener before the dialog is dismissed.
                    if(TextUtils.isEmpty(data)){
                        Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                    }else{
                        onPositiveButton.onPositionListener(data);
                        dialog.dismiss();
                    }
                }
            });
            // A tap on the root area that no child handles closes the dialog without calling the
            // listener.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // This is the same root view as relativeLayout; the dialog's content parent is a
            // FrameLayout, so FrameLayout params are used, e.g. a 1080-pixel-wide display gives a
            // 1080-pixel-wide root.
            RelativeLayout barLayout = (RelativeLayout) layout.findViewById(R.id.linearlayout_datapicker_all); // 找到用作布局的控件
            barLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), RadioGroup.LayoutParams.WRAP_CONTENT)); // 设置长宽

            dialog.getWindow().setGravity(Gravity.CENTER);

            // Tapping outside the window cancels it, and no listener is called.
            dialog.setCanceledOnTouchOutside(true); // 外部点击取消

            return dialog;
        }

    }


}
