/*
 * Offers two choices at the bottom of the screen, reports the tapped one as SELECT_TYPE_0 or
 * SELECT_TYPE_1 to a ClickListener, then closes. The content is built in onCreate, so the views
 * exist only once the dialog is first shown. showBottomDialog sets up the full-width bottom window
 * and shows it. Tapping the root layout closes the dialog without reporting a choice.
 */
package com.dorvolio.medical.health.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.medical.health.R;

public class CusDiseaseHiteSelectDialog extends Dialog implements View.OnClickListener{

  private ClickListener clickListener;
  protected Context context;
  private TextView tv_select_hite_1,tv_select_hite_2;
  private LinearLayout root;

  /**
   * Values passed to onSelectClick: 0 for the first option and 1 for the second.
   */
  public static final int SELECT_TYPE_0=0;
  public static final int SELECT_TYPE_1=1;

  /**
   * Leaves context unset, and showBottomDialog reads it, so callers of that method need the
   * one-argument constructor.
   */
  public CusDiseaseHiteSelectDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public CusDiseaseHiteSelectDialog(Context context) {
    this(context, R.style.DialogMenu_STYLE);
    // The cast requires an Activity; any other Context throws ClassCastException at construction.
    setOwnerActivity((Activity) context);
    this.context = context;
    setOwnerActivity((Activity) context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requested before getContentView calls setContentView, because window features cannot be
    // added after content.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getContentView();
  }

  private void getContentView() {
    //加载自定义布局
    setContentView(R.layout.cus_disease_hite_select_dialog);

    tv_select_hite_1= (TextView) findViewById(R.id.tv_select_hite_1);
    tv_select_hite_2= (TextView) findViewById(R.id.tv_select_hite_2);
    root= (LinearLayout) findViewById(R.id.root);


    // initView overwrites these listeners, so only the anonymous ones there run.
    tv_select_hite_1.setOnClickListener(this);
    tv_select_hite_2.setOnClickListener(this);
    root.setOnClickListener(this);

    initView();

  }

  private void initView(){
    tv_select_hite_1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener!=null){
          clickListener.onSelectClick(SELECT_TYPE_0);
        }
        // Dismisses whether or not a listener is set, so a choice always closes the dialog.
        dismiss();
      }
    });

    tv_select_hite_2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener!=null){
          clickListener.onSelectClick(SELECT_TYPE_1);
        }
        dismiss();
      }
    });

    root.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        dismiss();
      }
    });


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
    window.setGravity(Gravity.BOTTOM);
    onWindowAttributesChanged(wl);
    // A touch outside cancels the dialog without calling the listener.
    this.setCanceledOnTouchOutside(true);
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    this.show();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()){

    }
  }

  public static interface ClickListener {
    public void onSelectClick(int selectType);
  }

  public ClickListener getClickListener() {
    return clickListener;
  }

  public CusDiseaseHiteSelectDialog setClickListener(ClickListener clickListener) {
    this.clickListener = clickListener;
    return this;
  }

}
