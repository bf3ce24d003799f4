/*
 * Shows a status dialog anchored to the bottom of the screen. Its text comes from the desc passed
 * in, and its confirm button reports the stored code to a ClickListener. Construction builds the
 * content at once, so the views and handlers exist before showBottomDialog sizes the window to the
 * screen width and displays it. setDialogDisappearListener ties one Runnable to cancel, dismiss
 * and confirm so it runs once however the dialog closes. It also installs its own ClickListener,
 * replacing any set before. isDialogDismissOnClickConfirmButton decides whether confirm closes the
 * dialog.
 */
package com.dorvolio.medical.health.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.medical.health.R;

public class CusAppointmentStatusDialog extends Dialog implements View.OnClickListener{

  protected Context context;
  private TextView tv_desc, tv_ok;
  private ImageView iv_cancle;
  private ClickListener clickListener;
  /**
   * Handed to the listener on confirm; it stays 0 when the one-argument constructor is used.
   */
  private int code;
  private String desc;
  private TextView tv_status;

  /**
   * When true, confirm dismisses the dialog even with a listener set; with no listener, confirm
   * always dismisses.
   */
  private boolean isDialogDismissOnClickConfirmButton = true;

  public CusAppointmentStatusDialog(Context context) {
    super(context, R.style.transparentFrameWindowStyle);
    this.context = context;
    getContentView();
  }

  public CusAppointmentStatusDialog(Context context,int code, String desc) {
    super(context, R.style.transparentFrameWindowStyle);
    this.context = context;
    this.code=code;
    this.desc=desc;
    getContentView();
  }

  private void getContentView() {
    //加载自定义布局
    final View view = ((LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.cus_appointment_status_dialog, null);

    // Must come before setContentView, because Android rejects window features once content has
    // been added.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.setContentView(R.layout.cus_appointment_status_dialog);

    iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
    tv_status= (TextView) findViewById(R.id.tv_status);
    tv_desc = (TextView) findViewById(R.id.tv_desc);
    tv_ok = (TextView) findViewById(R.id.tv_ok);

    // A view keeps a single click listener, so the one set later in initView replaces this one and
    // is what runs.
    tv_ok.setOnClickListener(this);

    initView();
  }

  private void initView(){

    tv_ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        if (clickListener != null) {
          clickListener.onOkClick(code);
        }
        // For example, with a listener set and the flag false, the listener gets the code and the
        // dialog stays open; with no listener, it always closes.
        if (clickListener == null || isDialogDismissOnClickConfirmButton) {
          dismiss();
        }
      }
    });

    iv_cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    tv_status.setText(desc);

    // The description line stays hidden until showDescView(true) is called.
    tv_desc.setVisibility(View.GONE);

  }


  public void showDescView(boolean isShow){
    if (isShow){
      tv_desc.setVisibility(View.VISIBLE);
    }else {
      tv_desc.setVisibility(View.GONE);
    }
  }

  private String getStatusDesc(){
    return "";
  }

  public void setDialogDisappearListener(final Handler handler, final Runnable runnable) {
    //dialog消失的监听事件
    final boolean[] isCancelled = new boolean[1];
    setOnDismissListener(new OnDismissListener() {

      @Override
      public void onDismiss(DialogInterface dialog) {
        if (isCancelled[0]) {
          isCancelled[0] = false;
          return;
        }
        // With no Handler the Runnable runs inline; with one it is posted; a null Runnable does
        // nothing.
        if (handler == null && runnable != null) {
          runnable.run();

        } else if (handler != null && runnable != null) {
          handler.post(runnable);
        }
      }
    });

    //dialog取消的监听事件
    setOnCancelListener(new OnCancelListener() {

      @Override
      public void onCancel(DialogInterface dialog) {
        isCancelled[0] = true;
        if (handler == null && runnable != null) {
          runnable.run();
        } else if (handler != null && runnable != null) {
          handler.post(runnable);

        }
      }
    });

    setClickListener(new ClickListener() {
      @Override
      public void onOkClick(int status) {
        // When confirm also dismisses, the dismiss callback runs the Runnable, so returning here
        // keeps it to one run. When the flag is false, the dialog stays open and this is the only
        // run.
        if (isDialogDismissOnClickConfirmButton) {
          return;
        }
        if (handler == null && runnable != null) {
          runnable.run();
        } else if (handler != null && runnable != null) {
          handler.post(runnable);
        }
      }
    });

  }

  public boolean isDialogDismissOnClickConfirmButton() {
    return isDialogDismissOnClickConfirmButton;
  }

  /**
   * Returns this so the call can be chained with setClickListener.
   */
  public CusAppointmentStatusDialog setDialogDismissOnClickConfirmButton(boolean isDialogDismissOnClickConfirmButton) {
    this.isDialogDismissOnClickConfirmButton = isDialogDismissOnClickConfirmButton;
    return this;
  }

  public void showBottomDialog() {
    final Window window = getWindow();

    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    int wwidth = dm.widthPixels;
    int wHeight = dm.heightPixels;

    window.setWindowAnimations(R.style.share_menu_animstyle);

    WindowManager.LayoutParams wl = window.getAttributes();

    wl.x = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.y = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.width = wwidth;

    window.setAttributes(wl);
    // Pins the window to the bottom of the screen; with the width from the display metrics and
    // MATCH_PARENT below, it spans the full width while its height wraps the content.
    window.setGravity(Gravity.BOTTOM);
    onWindowAttributesChanged(wl);
    // A touch outside goes through cancel, so it triggers the cancel path of
    // setDialogDisappearListener.
    this.setCanceledOnTouchOutside(true);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.show();
  }

  @Override
  public void onClick(View view) {
    int id=view.getId();
    switch (id){

    }
  }

  public static interface ClickListener {
    public void onOkClick(int status);

  }

  public ClickListener getClickListener() {
    return clickListener;
  }

  public CusAppointmentStatusDialog setClickListener(ClickListener clickListener) {
    this.clickListener = clickListener;
    return this;
  }

}
