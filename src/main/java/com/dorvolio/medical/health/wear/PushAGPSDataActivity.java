/*
 * Lets the user read the AGPS data version from a Bluetooth device and write new AGPS data to it.
 * Tapping the version button sends an inquire command, and the reply arrives later as an EventBus
 * event that stores current_flash_version and enables the write button. Writing takes its bytes
 * either from a file the user picks or from a background download; both paths fill flash_data and
 * then call onAGPSDataReady. That method pushes the data as version current_flash_version + 1 and
 * reports progress through showMessage. EventBus registration in onCreate is paired with
 * unregistering in onDestroy.
 */
package com.dorvolio.medical.health.wear;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolio.medical.health.R;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.callback.PushFlashDataCallback;
import com.valbelia.bluetooth.conn.PushFlashDataController;
import com.valbelia.command.BLEBluetoothManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushAGPSDataActivity extends AppCompatActivity {

    private static final String TAG = PushAGPSDataActivity.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult, so onActivityResult can recognise the file
     * picker's result.
     */
    private static final int FILE_SELECT_CODE_FOR_AGPS = 1;

    private Toast mToast;

    /**
     * Data type 0 is used when packing the inquire command, when filtering version replies and
     * when pushing data.
     */
    private static final int FLASH_DATA_TYPE = 0;

    TextView messageTextView;
    /**
     * Filled either by the file-read path on the main thread or by the download task's background
     * thread, then read by onAGPSDataReady.
     */
    private byte[] flash_data;
    /**
     * Holds the version from the device's last reply; it keeps the int default of 0 if no reply
     * has arrived.
     */
    private int current_flash_version;
    private ProgressDialog progressDialog;
    Button get_agps_data_version;
    Button write_agps_data;
    /**
     * Non-null only while a push is running; each final callback clears it, and onDestroy cancels
     * whatever is still held.
     */
    private PushFlashDataController mPushFlashDataController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agps);
        messageTextView = (TextView) findViewById(R.id.message);
        get_agps_data_version = (Button) findViewById(R.id.get_agps_data_version);
        write_agps_data = (Button) findViewById(R.id.write_agps_data);

        // Needed for the @Subscribe methods below to receive events; without the matching
        // unregister in onDestroy the bus would keep this activity referenced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //检查requestCode和resultCode
        if (requestCode == FILE_SELECT_CODE_FOR_AGPS && resultCode == RESULT_OK) {
            InputStream is = null;
            try {
                // 得到在文件管理器中选中的文件的Uri
                Uri fileUri = data.getData();
                //输出读取文件的路径
                Log.i(TAG, "selectedFileUri: " + fileUri);
                if (fileUri == null) {
                    showMessage("no file select");
                    return;
                }

                // Opening a descriptor through the content resolver works for content URIs
                // returned by any provider, not only plain file paths.
                ParcelFileDescriptor parcelFileDescriptor = this.getContentResolver().openFileDescriptor(fileUri, "r");
                if (parcelFileDescriptor == null) {
                    showMessage("cannot open selected file (" + fileUri + ")");
                    return;
                }
                long fileSize = parcelFileDescriptor.getStatSize();
                // 2097152 is 2 × 1024 × 1024 bytes; rejecting larger files before allocating keeps
                // the buffer bounded and the int cast below in range.
                long size = 2097152; // 2M
                if (fileSize > size) {
                    showMessage("file too big!");
                    return;
                }

                is = new ParcelFileDescriptor.AutoCloseInputStream(parcelFileDescriptor);
                // A single read may return fewer bytes than asked for, so the empty-bodied loop
                // advances index and shrinks remain until the buffer is full or read returns -1.
                // For example, a 5000-byte file read as 4096 then 904 bytes moves index
                // 0→4096→5000 and remain 5000→904→0.
                byte[] datas = new byte[(int) fileSize];
                for (int remain = datas.length, index = 0, count; remain > 0 && (count = is.read(datas, index, datas.length - index)) > 0; remain -= count, index += count) {
                }
                this.flash_data = datas;
                onAGPSDataReady();
            } catch (Exception e) {
                Log.e(TAG, "select AGPS file error", e);
                showMessage("select AGPS file error: " + e.getMessage());
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running push so its callbacks do not keep writing to a destroyed activity.
        if (mPushFlashDataController != null) {
            mPushFlashDataController.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * One handler serves the clear, version and write buttons by switching on the clicked view's
     * id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_message:
                messageTextView.setText("");
                break;
            case R.id.get_agps_data_version:
                // The command is sent only when the manager reports state 3; in any other state
                // the click does nothing.
                if (KCTBluetoothManager
                        .getInstance().getConnectState() == 3) {
                    // Nothing comes back from this send call; the version arrives later through
                    // onFlashCommandInquireDataVersionResponse.
                    byte[] cmdByteArray = BLEBluetoothManager.BLE_COMMAND_a2d_inquireFlashCommand_pack(FLASH_DATA_TYPE);
                    KCTBluetoothManager.getInstance().sendCommand_a2d(cmdByteArray);
                }
                break;
            case R.id.write_agps_data:
                if (KCTBluetoothManager.getInstance().getConnectState() == 3) {

                    // Item index 0 runs selectFile, and any other index runs downloadFile.
                    String[] mItems = {"select file", "download"};
                    AlertDialog.Builder listDialog = new AlertDialog.Builder(PushAGPSDataActivity.this);
                    listDialog.setItems(mItems, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                selectFile();
                            } else {
                                downloadFile();
                            }
                            dialog.dismiss();
                        }
                    });
                    listDialog.setCancelable(true).show();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionState(MessageEvent ms) {
        switch (ms.getMessage()) {
            case "connect_state":
                // The event object must hold an Integer for this cast to succeed.
                int state = (int) ms.getObject();
                // State 4 disables both buttons; in this class only a version reply turns
                // write_agps_data back on.
                if (state == 4) {
                    get_agps_data_version.setEnabled(false);
                    write_agps_data.setEnabled(false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlashCommandInquireDataVersionResponse(Event.FlashCommand.InquireDataVersionResponse event) {
        // Replies for other data types are ignored, so they neither change the stored version nor
        // enable writing.
        if (event.dataType == FLASH_DATA_TYPE) {
            current_flash_version = event.version;
            showMessage("AGPS data version: " + current_flash_version);

            // Writing is enabled only after a version is known, because the push numbers the new
            // data from it.
            write_agps_data.setEnabled(true);
        }
    }


    private void selectFile() {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        PackageManager packageManager = getPackageManager();
        // Checking that some activity can handle the intent first prevents startActivityForResult
        // from throwing ActivityNotFoundException when no file manager is installed.
        boolean hasActivityCanResolveFile = packageManager.queryIntentActivities(target, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT).size() > 0;
        if (hasActivityCanResolveFile) {
            startActivityForResult(target, FILE_SELECT_CODE_FOR_AGPS);
        } else {
            toast("install a file manager app first");
        }
    }

    private void downloadFile() {
        // The task holds the activity only through a WeakReference, and it does the download off
        // the main thread.
        new DownloadAGPSDataAsyncTask(this).execute();
    }


    /**
     * Posts the append to the UI thread so it is safe to call from push callbacks and other paths
     * that may not run on the main thread.
     */
    private void showMessage(final CharSequence message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messageTextView.append(message);
                messageTextView.append("\n");
            }
        });
    }

    private void onAGPSDataReady() {
        try {
            // The data is written as the next version; for example, a reported version 7 makes the
            // pushed version 8. Exceptions thrown during this call are caught below, while later
            // failures arrive in onError.
            mPushFlashDataController = KCTBluetoothManager.getInstance().pushFlashData(FLASH_DATA_TYPE, current_flash_version + 1, flash_data,
                    new PushFlashDataCallback() {
                        private long mOriginSize;
                        private long mPushSize;

                        // Throughput state for the progress report; lastPercentShowTime starts at
                        // 0, so on the first onProgress call step equals the raw uptime clock.
                        long startSendTime;
                        long sentSizePerSec;
                        long totalSentSize;
                        long lastPercentShowTime;

                        @Override
                        public void onPrePush(PushFlashDataController controller, long originSize, long sourceSize) {
                            startSendTime = SystemClock.elapsedRealtime();
                            mOriginSize = originSize;
                            mPushSize = sourceSize;
                        }

                        @Override
                        public void onProgress(PushFlashDataController controller, int total, int index, long sentSize, long totalSize) {
                            long currentTimestamp = SystemClock.elapsedRealtime();
                            // totalSize is treated as a running total, so only its growth since
                            // the last call is added to this interval's counter; totals of 4096
                            // and then 8192 add 4096 each time.
                            sentSizePerSec += totalSize - totalSentSize;
                            totalSentSize = totalSize;
                            long step = currentTimestamp - lastPercentShowTime;
                            // A report is made at most once per second. For example, 20480 bytes
                            // over 1250 ms gives a speed of 16384 bytes/s, while the average
                            // divides all bytes sent by the seconds since onPrePush.
                            if (step >= 1000) {
                                float sentSpeed = sentSizePerSec * 1.0f / (step / 1000f);
                                float avgSpeed = totalSentSize * 1.0f / ((currentTimestamp - startSendTime) / 1000f);
                                showMessage(String.format("total %d, sent %d. sped %.02f, avg %.02f", total, index, sentSpeed, avgSpeed));
                                lastPercentShowTime = currentTimestamp;
                                // The per-interval counter is reset after each report so the next
                                // speed covers only the new interval.
                                sentSizePerSec = 0;
                            }

                        }

                        @Override
                        public void onCancelled(PushFlashDataController controller) {
                            // Clearing the reference means onDestroy will not try to cancel a push
                            // that has already ended.
                            mPushFlashDataController = null;
                        }

                        @Override
                        public void onSuccess(PushFlashDataController controller) {
                            mPushFlashDataController = null;

                            // Both rates use the same elapsed seconds; sourceSize (mPushSize) and
                            // originSize (mOriginSize) are each divided by it, so 100000 bytes
                            // over 4.0 s prints 25000.00.
                            float elapsedTime = (SystemClock.elapsedRealtime() - startSendTime) / 1000.0f;
                            showMessage("FLASH发送: 完成");
                            showMessage("AGPS 写入完成");
                            showMessage(String.format("实际: 用时 %.02f 秒，传输了 %d 字节，平均速率: %.02f", elapsedTime, mPushSize, mPushSize / elapsedTime));
                            showMessage(String.format("效果: 用时 %.02f 秒，传输了 %d 字节，平均速率: %.02f", elapsedTime, mOriginSize, mOriginSize / elapsedTime));

                        }

                        @Override
                        public void onError(PushFlashDataController controller, Throwable t) {
                            mPushFlashDataController = null;

                            showMessage("FLASH发送: 失败 " + t.getMessage());
                        }
                    });

        } catch (Exception e) {
            Log.e(TAG, "pushFlashData error", e);
            showMessage("推送FLASH数据: 失败 " + e.getMessage());
        }
    }

    /**
     * One Toast is reused, so quick repeated calls replace its text instead of queuing more
     * toasts.
     */
    private void toast(CharSequence text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }

        mToast.show();
    }

    /**
     * The dialog is created lazily once as a non-cancelable spinner; later calls only change its
     * message and show it again.
     */
    private synchronized void showProgressDialog(CharSequence message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private synchronized void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Because the class is static and holds the activity only weakly, a running download does not
     * keep a destroyed activity alive. Each step returns early when the activity has been
     * collected.
     */
    private static class DownloadAGPSDataAsyncTask extends AsyncTask<Void, Void, Object[]> {

        private WeakReference<PushAGPSDataActivity> activityRef;

        DownloadAGPSDataAsyncTask(PushAGPSDataActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            PushAGPSDataActivity activity = activityRef.get();
            if (activity == null) return;

            activity.showMessage("AGPS data downloading...");
            activity.showProgressDialog("AGPS data downloading...");
        }

        @Override
        protected Object[] doInBackground(Void... params) {
            PushAGPSDataActivity activity = activityRef.get();
            // The result array holds a Boolean success flag at [0] and an error message string at
            // [1].
            if (activity == null) return new Object[]{false, ""};

            try {
                // Assigns the activity's flash_data from the background thread; onPostExecute then
                // reads it on the main thread.
                activity.flash_data = KCTBluetoothManager.getInstance().getAGPS_data();
                return new Object[]{true, ""};
            } catch (Exception e) {
                Log.w(TAG, "KCTBluetoothManager.getInstance().getAGPS_data()", e);
                return new Object[]{false, e.getMessage()};
            }
        }

        @Override
        protected void onPostExecute(Object[] result) {

            PushAGPSDataActivity activity = activityRef.get();
            if (activity == null) return;

            activity.dismissProgressDialog();
            boolean successful = (boolean) result[0];
            if (successful) {
                // A successful call that returned null data is reported as a device without a GPS
                // chip and is not pushed.
                if (activity.flash_data == null) {
                    activity.showMessage("this device NO GPS chip?");
                } else {
                    activity.showMessage("AGPS data download success");
                    activity.onAGPSDataReady();
                }
            } else {
                activity.showMessage("AGPS data download failure: " + result[1]);
            }
        }
    }
}
