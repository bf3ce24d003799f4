/*
 * Starts activities and applies an enter/exit transition straight after each start, with
 * fade-in/fade-out as the default pair. A Context that is not an Activity can't override
 * transitions, so it gets a plain start in a new task instead.
 */
package com.dorvolio.enssilibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentUtil {
    private static final int DEFAULT_ANIM_IN = android.R.anim.fade_in;
    private static final int DEFAULT_ANIM_OUT = android.R.anim.fade_out;

    public static void startActivityWithAnim(Context context, Intent intent) {
        if (context instanceof Activity) {
            startActivityWithAnim((Activity) context, intent, DEFAULT_ANIM_IN, DEFAULT_ANIM_OUT);
        } else {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. No
            // animation is applied on this path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startActivityWithAnim(Activity activity, Intent intent, int animIn, int animOut) {
        activity.startActivity(intent);
        // overridePendingTransition only takes effect when it is called right after startActivity.
        activity.overridePendingTransition(animIn, animOut);
    }

    public static void startActivityForResultWithAnim(Activity activity, Intent intent, int requestCode) {
        startActivityForResultWithAnim(activity, intent, requestCode, DEFAULT_ANIM_IN, DEFAULT_ANIM_OUT);
    }

    public static void startActivityForResultWithAnim(Activity activity, Intent intent, int requestCode, int animIn, int animOut) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(animIn, animOut);
    }
}
