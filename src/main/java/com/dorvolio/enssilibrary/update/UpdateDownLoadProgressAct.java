/*
 * Shows a download progress dialog, first with the downProgress extra and then with each matching
 * Intent delivered on the EventBus main thread. While it is open, the application's
 * show-download-progress flag is true, and the finish override clears it on the way out. Reaching
 * 99 percent or dismissing the dialog closes the activity.
 */
package com.dorvolio.enssilibrary.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.LXDownLoadProgressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateDownLoadProgressAct extends AbsBaseFragmentActivity {
    private Context mContext;
    private LXDownLoadProgressDialog downLoadProgressDialog;
    private int progress;

    @Override
    protected int getInflateLayout() {
        return 0;
    }

    @Override
    protected void setUpView(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        progress = getIntent().getIntExtra("downProgress", 0);
        showDialog();
        LXApplication.getInstance().setShowDownProgres(true);
    }

    private void showDialog() {
        // A later event reuses the visible dialog and only updates its text and bar; a new dialog
        // is built only when none is showing.
        if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
            downLoadProgressDialog.setMsg("当前下载进度:" + progress + "%");
            downLoadProgressDialog.setProgress(progress);
        } else {
            downLoadProgressDialog = new LXDownLoadProgressDialog(mContext, "", "");
            downLoadProgressDialog.setCanceledOnTouchOutside(false);
            downLoadProgressDialog.setMsg("当前下载进度:" + progress + "%");
            downLoadProgressDialog.setProgress(progress);
            // Closing the dialog by any means finishes the activity, which in turn clears the
            // progress flag.
            downLoadProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            downLoadProgressDialog.show();
        }
        // 99 counts as complete: an event with downProgress 99 or 100 dismisses the dialog and
        // ends the activity instead of leaving the bar on screen.
        if (progress >= 99) {
            if (downLoadProgressDialog != null && downLoadProgressDialog.isShowing()) {
                downLoadProgressDialog.dismiss();
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Clearing the flag here, before super.finish, covers each way out, including the dismiss
        // listener and the 99 percent check.
        LXApplication.getInstance().setShowDownProgres(false);
        super.finish();
    }

    @Override
    public void registerComponent() {
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        // Events arrive on the main thread, so the dialog can be updated directly; Intents with
        // any other action are ignored, and a missing extra sets progress back to 0.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.dorvolio.medical.health.down.load.progress".equals(action)) {
            progress = intent.getIntExtra("downProgress", 0);
            showDialog();
        }
    }
}
