/*
 * Shows short or long toasts from a string or a string resource id, all gated by the constant
 * isShow, which is true.
 */
package com.android.mltcode.blecorelib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils extends Toast {
  public ToastUtils(Context context) {
    super(context);
  }

  private static final boolean isShow = true;

  public static void toast(Context context, String msg) {
    if (isShow) {
      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
  }

  public static void showShort(Context context, String msg) {
    if (isShow) {
      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
  }

  public static void showLong(Context context, String msg) {
    if (isShow) {
      Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * The int is passed to Toast.makeText as a string resource id, not shown as a number.
   */
  public static void showShort(Context context, int msg) {
    if (isShow) {
      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
  }
}
