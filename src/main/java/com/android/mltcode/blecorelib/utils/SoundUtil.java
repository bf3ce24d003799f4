/*
 * Singleton that plays the default ringtone; it keeps the application context, so the first
 * caller's Activity is not held.
 */
package com.android.mltcode.blecorelib.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * 手表查找手机时播放的提示音
 */
public class SoundUtil {
    private static SoundUtil instance;
    private Context context;
    private Ringtone ringtone;

    private SoundUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SoundUtil getUtil(Context context) {
        if (instance == null) {
            instance = new SoundUtil(context);
        }
        return instance;
    }

    public void playFind() {
        // A second call while the tone still plays does nothing; otherwise a fresh Ringtone
        // replaces the field.
        if (ringtone != null && ringtone.isPlaying()) {
            return;
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(context, uri);
        // getRingtone returns null when no ringtone can be loaded, so play is skipped in that
        // case.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
