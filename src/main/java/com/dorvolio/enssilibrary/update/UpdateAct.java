/*
 * Shows the upgrade prompt for an LXVersion passed in the "obj" extra, and closes at once if none
 * is given. A force value of 1 makes the dialog impossible to dismiss and removes the cancel
 * button. In that case confirming resets the stored check time to 0 and keeps the activity open.
 * Otherwise an ignore button stores the current time and closes. Confirming in either mode
 * broadcasts a clear action and posts an upgrade Intent carrying the version on the EventBus.
 */
package com.dorvolio.enssilibrary.update;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.setting.SettingManager;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.LXDialog;

import org.greenrobot.eventbus.EventBus;

public class UpdateAct extends Activity {
    private Context mContext;
    private LXDialog dialog;
    private LXVersion version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        version = (LXVersion) getIntent().getSerializableExtra(
                "obj");
        if (null == version) {
            finish();
            return;
        }
        showDialog();
    }

    private void showDialog() {
        String updateMessage = "";
        if (version == null) {
            updateMessage = "";
        } else {
            // Turns each literal backslash-n pair in the server text into a real line break; the
            // four characters a, backslash, n, b become a and b on separate lines.
            updateMessage = version.getUpdateLog().replace("\\n",
                    "\n");
        }
        LXDialog.Builder builder = new LXDialog.Builder(
                mContext);
        builder.setTitle("升级提示");
        builder.setMessage(updateMessage);
        builder.setPositiveButton(getString(R.string.update_now),
                new LXDialog.Builder.LXDialogInterface() {

                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        // In forced mode the main screen is told not to show its own update prompt
                        // and the check time is zeroed, unlike the ignore path, which records the
                        // current time.
                        if (version.getForce() == 1) {
                            LXApplication.getInstance().setShowMainUpdata(false);
                            SettingManager.getInstance(mContext, 1).setProperty(
                                    mContext, "CHECK_UPDATA_TIME", 0);
                        }
                        processUpudate();
                    }
                });
        if (version.getForce() == 1) {
            builder.isHiddenCancleButton(true);
            // In forced mode the dialog stays open after confirming, and with the cancel button
            // hidden it has no way to close.
            builder.setDialogDismissOnClickConfirmButton(false);
        } else {
            builder.setNegativeButton(getString(R.string.ignore),
                    new LXDialog.Builder.LXDialogInterface() {

                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            // Ignoring records the current time under CHECK_UPDATA_TIME and lets
                            // the main screen show its prompt again.
                            LXApplication.getInstance().setShowMainUpdata(true);
                            SettingManager.getInstance(LXApplication.getInstance(), 1).setProperty(LXApplication.getInstance(),
                                    "CHECK_UPDATA_TIME", System.currentTimeMillis());
                            finish();
                        }
                    });
        }
        dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (version.getForce() == 1) {
                    LXApplication.getInstance().setShowMainUpdata(false);
                    SettingManager.getInstance(mContext, 1).setProperty(
                            mContext, "CHECK_UPDATA_TIME", 0);
                }
                if (version.getForce() != 1) {
                    finish();
                }
            }
        });
        // Neither outside taps nor the back key close the dialog, so only its buttons act on it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
    }

    private void processUpudate() {
        Intent intent = new Intent("com.lianxi.action.clear.update.client.office");
        sendBroadcast(intent);
        Intent upgradeInt = new Intent("com.lianxi.action.upgrade.client");
        upgradeInt.putExtra("LXVersion", version);
        EventBus.getDefault().post(upgradeInt);
        LoggerUtil.show("开始下载...");
        // A forced update leaves this activity and its dialog in place after the download starts.
        if (version.getForce() != 1) {
            finish();
        }
    }
}
