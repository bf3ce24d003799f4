/*
 * Shows a title-less window holding an optional title, a message and a horizontal progress bar for
 * a download. The constructor inflates the layout and applies the title and message. Callers then
 * push progress with setProgress and may replace the message with setMsg.
 * setDialogDisappearListener registers one callback for cancel, dismiss or confirm.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.util.StrUtil;

/**
 * 应用的自定义弹出层
 *
 */
public class LXDownLoadProgressDialog extends Dialog implements View.OnClickListener {

    private TextView tTitle;
    private TextView tmsg;
    private ClickListener clickListener;
    private String title;
    private String msg;
    private ProgressBar horizontalProgress;
    private double downLoadProgress;
    private Context mContext;


    public LXDownLoadProgressDialog(Context context, String title, String msg) {
        super(context, R.style.transparentFrameWindowStyle);
        mContext = context;
        this.title = title;
        this.msg = msg;
        // Builds the views during construction, so they exist before any setter is called.
        onCreat();
    }

    private void onCreat() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.lx_download_progress_dialog, null);
        // Must come before setContentView, because Android rejects window features once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);

        tTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tmsg = (TextView) view.findViewById(R.id.tv_dialog_msg);
        horizontalProgress = (ProgressBar) view.findViewById(R.id.horizontalProgress);
        setData();

    }

    /**
     * Re-applies the title and message from the fields. A null or empty title hides the title view
     * and makes the message the headline: black, 17 sp, bold. With a title, the message uses
     * public_txt_color_555555, 15 sp, normal weight. Only a null message is hidden, so an empty
     * string keeps the view visible but blank.
     */
    public void setData() {
        if (StrUtil.isNotEmpty(title)) {
            tTitle.setText(title);
            tTitle.setVisibility(View.VISIBLE);
            tTitle.getPaint().setFakeBoldText(true);
        } else {
            tTitle.setVisibility(View.GONE);
        }

        if (msg != null)
        {
            tmsg.setText(msg);
            tmsg.setVisibility(View.VISIBLE);
            if (StrUtil.isEmpty(title)) {
                tmsg.setTextColor(mContext.getResources().getColor(R.color.black));
                tmsg.setTextSize(17);
                tmsg.getPaint().setFakeBoldText(true);
            } else {
                tmsg.setTextColor(mContext.getResources().getColor(R.color.public_txt_color_555555));
                tmsg.setTextSize(15);
                tmsg.getPaint().setFakeBoldText(false);
            }
        } else {
            tmsg.setVisibility(View.GONE);
        }
    }

    /**
     * Also re-runs the title styling, since setData rebuilds both views.
     */
    public void setMsg(String desc) {
        this.msg = desc;
        setData();
    }

    /**
     * Passed on unchanged. The scale is the bar's max from the layout, and ProgressBar clamps
     * values outside its range.
     */
    public void setProgress(int progress) {
        horizontalProgress.setProgress(progress);
    }

    /**
     * 弹出框取消监听
     */
    public void setDialogDisappearListener(final Handler handler, final Runnable runnable) {
        // A one-element array lets both anonymous listeners share a mutable flag, since captured
        // locals must be effectively final. Android calls the cancel listener and then dismisses,
        // so the flag makes the dismiss listener skip a second run. A back press therefore runs
        // the runnable once, and a plain dismiss() also runs it once.
        final boolean[] cancelled = {false};
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cancelled[0]) {
                    cancelled[0] = false;
                    return;
                }
                // Without a handler the runnable runs synchronously on the calling thread; with
                // one it is posted. A null runnable does nothing.
                if (handler == null && runnable != null) {
                    runnable.run();
                } else {
                    if (handler != null && runnable != null)
                        handler.post(runnable);
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled[0] = true;
                if (handler == null && runnable != null) {
                    runnable.run();
                } else {
                    if (handler != null && runnable != null)
                        handler.post(runnable);
                }
            }
        });
        // Each call replaces any dismiss, cancel and click listeners set earlier.
        setClickListener(new LXDownLoadProgressDialog.ClickListener() {
            @Override
            public void onOkClick() {
                if (handler == null && runnable != null) {
                    runnable.run();
                } else {
                    if (handler != null && runnable != null)
                        handler.post(runnable);
                }
            }
        });
    }

    private boolean isDialogDismissOnClickConfirmButton = true;

    /**
     * 获取对话框点击按钮后，是否把对话框消失
     */
    public boolean isDialogDismissOnClickConfirmButton() {
        return isDialogDismissOnClickConfirmButton;
    }

    /**
     * 设置对话框点击按钮后，是否把对话框消失
     */
    public LXDownLoadProgressDialog setDialogDismissOnClickConfirmButton(boolean dialogDismissOnClickConfirmButton) {
        // Returns this so setters can be chained after construction.
        isDialogDismissOnClickConfirmButton = dialogDismissOnClickConfirmButton;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public interface ClickListener {
        public void onOkClick();
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public LXDownLoadProgressDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

}
