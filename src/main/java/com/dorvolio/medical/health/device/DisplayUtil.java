/*
 * Converts dp to pixels by screen density, rounding to nearest: 10 dp at density 2.75 gives 27.5 +
 * 0.5, which becomes 28.
 */
package com.dorvolio.medical.health.device;

import android.content.Context;

public class DisplayUtil {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
