/*
 * Background service that polls a notification list and posts a system notification when any
 * fetched item has status "0". onStartCommand prepares the notification manager, a pending intent
 * to MainActivity and a base Notification whose icon is reused later, then calls getData. getData
 * clears any queued poll and sends the request. On success or failure it schedules UPDATA_ID after
 * REQ_INTERVAL, and the handler answers that message by calling getData again. The loop runs until
 * onDestroy removes the pending message, and binding is refused by returning null from onBind.
 */
package com.dorvolio.medical.health;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.bean.Notify;
import com.dorvolio.medical.health.helper.HttpHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageService extends Service {

    private Intent messageIntent = null;
    private PendingIntent messagePendingIntent = null;
    private int messageNotificationID = 1;
    private Notification messageNotification = null;
    private NotificationManager messageNotificatioManager = null;

    /**
     * 5 × 60 × 1000 = 300000 ms, five minutes between the end of one request and the next.
     */
    private final long REQ_INTERVAL = 5 * 60 * 1000;
    /**
     * Message code the handler treats as a poll request; also used to cancel queued polls.
     */
    private static final int UPDATA_ID = 1000;


    public MessageService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // initNotification reads the icon back from this object when building the real
        // notification, so this setup must run before any poll completes.
        messageNotification = new Notification();
        messageNotification.icon = R.mipmap.launcher;
        messageNotification.tickerText = "新消息";
        messageNotification.defaults = Notification.DEFAULT_SOUND;

        messageNotificatioManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        messageIntent = new Intent(this, MainActivity.class);
        messagePendingIntent = PendingIntent.getActivity(this, 0,
                messageIntent, 0);

        getData();
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(UPDATA_ID);
        }
    }


    private void getData() {
        // Drops a queued poll so that a repeated start does not leave an earlier timer running
        // beside this request.
        handler.removeMessages(UPDATA_ID);
        HttpHandler.getNotifyList(2, 9, LXApplication.getInstance().getPID(), 0, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);
                dealData(result);
                try {
                    JSONObject data1 = new JSONObject(result);
                    data1.getString("Status");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after parsing whatever the result, because the parse errors above are
                // caught, so a bad response cannot stop the loop.
                handler.sendEmptyMessageDelayed(UPDATA_ID, REQ_INTERVAL);
            }

            @Override
            public void onFaileure(int code, Exception e) {
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                // Failures reschedule too, so a network error only delays polling by one interval.
                handler.sendEmptyMessageDelayed(UPDATA_ID, REQ_INTERVAL);
            }
        });
    }

    /**
     * Posts at most one notification per response: the scan of "Data" stops at the first item
     * whose status is "0". A missing or empty array posts nothing, and any parse error, including
     * a null status, is printed and ignored.
     */
    private void dealData(String result) {
        try {
            JSONObject data1 = new JSONObject(result);
            ArrayList<Notify> messageInfoList = new ArrayList<>();
            boolean unReadNot = false;
            JSONArray jsonArray = data1.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    Notify info = new Notify(temp);
                    if (info.getStatus().equals("0")) {
                        unReadNot = true;
                        break;
                    } else {
                        messageInfoList.add(info);
                    }
                }
            }
            if (unReadNot) {
                initNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void initNotification() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android O版本
            String id = "channel_1";
            String description = "143";
            int importance = NotificationManager.IMPORTANCE_LOW;
            // On O and later, notify needs an existing channel id, so the channel is created
            // before posting.
            NotificationChannel mChannel = new NotificationChannel(id, description, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            messageNotificatioManager.createNotificationChannel(mChannel);

            messageNotification = new Notification.Builder(this, id)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(messageNotification.icon)
                    .setContentTitle("新消息")
                    .setContentText("您有新的消息未查看!")
                    .setContentIntent(messagePendingIntent)
                    .setAutoCancel(true)
                    .build();
            // The same ID is used each time, so a new alert replaces the previous one instead of
            // stacking.
            messageNotificatioManager.notify(messageNotificationID, messageNotification);
        } else {
            // Below O no channel exists, so the compat builder takes only the context.
            messageNotification = new NotificationCompat.Builder(this)
                    .setContentTitle("新消息")
                    .setContentText("您有新的消息未查看!")
                    .setContentIntent(messagePendingIntent)
                    .setSmallIcon(messageNotification.icon)
                    .build();
            messageNotificatioManager.notify(messageNotificationID,messageNotification);
        }
    }
    /**
     * Created with the no-argument constructor while the service is built on the main thread, so
     * poll messages are handled on the main thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATA_ID){
                getData();
            }
        }
    };
}
