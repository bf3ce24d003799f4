/*
 * Gives an activity a solid status bar of a chosen color, with light icons and text.
 */
package com.dorvolio.enssilibrary.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 深色状态栏: 状态栏背景设为 colorRes, 字体图标为浅色
     */
    public static void setDeepDownStatusBarStyle(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // A translucent status bar ignores the set color, so that flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Clears only the light-status-bar bit and keeps the other UI visibility flags. The
            // bit exists from API 23 on, hence the version check.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
