/*
 * Shows a three-column grid of face entries and passes the tapped FaceInfoModel to a
 * ClickListener. The constructor inflates the content and creates the grid adapter, so the dialog
 * is ready before show. upData later swaps the list into the same adapter.
 * setDialogDisappearListener runs one Runnable once per close, whether the dialog is cancelled or
 * dismissed. isDialogDismissOnClickConfirmButton decides whether a tap with a listener set closes
 * the dialog.
 */
package com.dorvolio.medical.health.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.FaceInfoAdapter;
import com.dorvolio.medical.health.model.FaceInfoModel;

import java.util.ArrayList;
import java.util.List;

public class CusFaceInfoDialog extends Dialog implements View.OnClickListener{

  /**
   * Starts empty; the two-argument constructor and upData replace it with the caller's list.
   */
  private List<FaceInfoModel> myData=new ArrayList<>();
  private FaceInfoAdapter adapter;
  private ClickListener clickListener;
  private RecyclerView recycler_person;

  private boolean isDialogDismissOnClickConfirmButton = true;

  private Context mContext;

  public CusFaceInfoDialog(Context context) {
    super(context, R.style.transparentFrameWindowStyle);
    mContext = context;
    onCreat();
  }

  public CusFaceInfoDialog(Context context, List<FaceInfoModel> data) {
    super(context, R.style.transparentFrameWindowStyle);
    mContext = context;
    myData = data;
    onCreat();
  }

  private void onCreat() {
    //加载自定义布局
    final View view = ((LayoutInflater) mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
            R.layout.cus_face_info_select_dialog, null);

    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Uses the inflated view itself, so the grid is looked up on it directly.
    this.setContentView(view);

    recycler_person= (RecyclerView) view.findViewById(R.id.recycler_person);
    recycler_person.setLayoutManager(new GridLayoutManager(mContext, 3));

    // 设置数据适配器
    initAdapter();
    setData();
  }

  public void setData() {
  }

  /**
   * Also updates myData, so the tap handler indexes the same list the adapter now shows.
   */
  public void upData(List<FaceInfoModel> data){
    myData = data;
    initAdapter();
  }

  /**
   * The first call creates the adapter and its tap handler; later calls only replace the data, so
   * the handler is set just once.
   */
  private void initAdapter() {
    if (adapter!=null){
      adapter.replaceData(myData);
      adapter.notifyDataSetChanged();
    }else {
      adapter=new FaceInfoAdapter(mContext,myData);
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // Ignores taps when there is no data or the position is past the last item, such as
          // position 3 with three entries.
          if (myData==null||myData.size()-1<position)return;
          if (clickListener != null) {
            clickListener.onOkClick(myData.get(position));
            // With a listener, closing depends on the flag; without one, any tap closes the
            // dialog.
            if (isDialogDismissOnClickConfirmButton) {
              dismiss();
            }
          }else {
            dismiss();
          }
        }
      });
      recycler_person.setAdapter(adapter);
    }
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

  }

  public boolean isDialogDismissOnClickConfirmButton() {
    return isDialogDismissOnClickConfirmButton;
  }

  public CusFaceInfoDialog setDialogDismissOnClickConfirmButton(boolean isDialogDismissOnClickConfirmButton) {
    this.isDialogDismissOnClickConfirmButton = isDialogDismissOnClickConfirmButton;
    return this;
  }


  @Override
  public void onClick(View v) {
    int id=v.getId();
    switch (id){

    }
  }

  public static interface ClickListener {
    public void onOkClick(FaceInfoModel personModel);

  }

  public ClickListener getClickListener() {
    return clickListener;
  }

  public CusFaceInfoDialog setClickListener(ClickListener clickListener) {
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public void setOnDismissListener(OnDismissListener listener) {
    super.setOnDismissListener(listener);
  }
}
