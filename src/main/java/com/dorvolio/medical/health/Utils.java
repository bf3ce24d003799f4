/*
 * Converts density-independent pixels to pixels rounded to the nearest whole one: 10 dp at density
 * 2.75 gives 27.5 + 0.5, which truncates to 28.
 */
package com.dorvolio.medical.health;

import android.content.Context;

public class Utils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
