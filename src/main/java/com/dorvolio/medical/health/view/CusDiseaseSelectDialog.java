/*
 * Shows a two-pane picker at the bottom of the screen. The left list holds one entry per disease
 * type, and the right list holds every entry of the type picked on the left. Entries come from a
 * type-to-models map passed in. When that map is null or empty, they come instead from a
 * FoodSportHandler request, grouped by dealData. Both paths fill leftData and rightData, then
 * refresh the adapters through onLeftAdapter and onRightAdapter. Tapping a right-hand entry hands
 * its model to the ClickListener and closes the dialog.
 */
package com.dorvolio.medical.health.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.DiseaseLefttListAdapter;
import com.dorvolio.medical.health.adapter.DiseaseRightListAdapter;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.model.DiseaseModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CusDiseaseSelectDialog extends Dialog implements View.OnClickListener{

  private ClickListener clickListener;
  protected Context context;
  private RecyclerView rlv_left,rlv_right;
  private DiseaseLefttListAdapter mLefttAdapter;
  private DiseaseRightListAdapter mRightAdapter;
  private LinearLayout root;
  private ArrayList<DiseaseModel> leftData=new ArrayList<>();
  private ArrayList<DiseaseModel> rightData=new ArrayList<>();
  /**
   * Keyed by disease type, with each list holding that type's models in arrival order. This is the
   * caller's own map, so a fetch through dealData refills it and it can serve as the cache next
   * time.
   */
  private HashMap<String,ArrayList<DiseaseModel>> mapList=new HashMap<>();
  /**
   * Passed to the disease request to choose what is loaded.
   */
  private int mainType=0;



  public CusDiseaseSelectDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public CusDiseaseSelectDialog(Context context,int type,HashMap<String,ArrayList<DiseaseModel>> healthMapList) {
    this(context, R.style.DialogMenu_STYLE);
    setOwnerActivity((Activity) context);
    mainType=type;
    this.context = context;
    mapList=healthMapList;
    setOwnerActivity((Activity) context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Views and data load on first show, when onCreate runs.
    getContentView();
  }

  private void getContentView() {
    //加载自定义布局
    setContentView(R.layout.cus_disease_select_dialog);

    root = (LinearLayout) findViewById(R.id.root);
    root.setOnClickListener(this);
    rlv_left= (RecyclerView) findViewById(R.id.rlv_left);
    rlv_right= (RecyclerView) findViewById(R.id.rlv_right);

    LinearLayoutManager manager = new LinearLayoutManager(context);
    rlv_left.setLayoutManager(manager);
    ((SimpleItemAnimator)rlv_left.getItemAnimator()).setSupportsChangeAnimations(false);
    rlv_left.setLayoutFrozen(false);
    rlv_left.setNestedScrollingEnabled(false);


    LinearLayoutManager managerRight = new LinearLayoutManager(context);
    rlv_right.setLayoutManager(managerRight);
    ((SimpleItemAnimator)rlv_right.getItemAnimator()).setSupportsChangeAnimations(false);
    rlv_right.setLayoutFrozen(false);
    rlv_right.setNestedScrollingEnabled(false);



    initView();

    //判断有缓存数据
    if (mapList!=null&&!mapList.isEmpty()){
      cacheUpData();
    }else {
      getDataList();
    }




  }

  private void cacheUpData() {
    ArrayList<DiseaseModel> newList=new ArrayList<>();
    // The left pane gets the first model of each group as its entry. The order follows HashMap
    // iteration, which is not tied to insertion order.
    for (ArrayList<DiseaseModel> tempArray:mapList.values()) {
      DiseaseModel temp=tempArray.get(0);
      newList.add(temp);
    }

    leftData.clear();
    leftData.addAll(newList);
    rightData.clear();
    // The right pane starts with the group of the first left entry.
    rightData.addAll(mapList.get(newList.get(0).getDiseaseType()));
    onLeftAdapter();
    onRightAdapter();
  }

  private void initView(){

    root.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View arg0) {
        dismiss();
      }
    });


  }

  private void onLeftAdapter() {
    if (mLefttAdapter==null){
      mLefttAdapter=new DiseaseLefttListAdapter(context,leftData);
      rlv_left.setAdapter(mLefttAdapter);
      mLefttAdapter.notifyDataSetChanged();
    }else {
      mLefttAdapter.notifyDataSetChanged();
    }

    // Registered again on every call, each time replacing the previous listener with an equivalent
    // one.
    mLefttAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position<0||position>leftData.size())return;
        DiseaseModel itemData= leftData.get(position);
        // Marks the row in the adapter, then refreshes both lists so the highlight and the right
        // pane change together.
        mLefttAdapter.setSelectPosition(position);
        rightData.clear();
        // Each left row comes from a group in mapList, so its type is always a key there.
        rightData.addAll(mapList.get(itemData.getDiseaseType()));
        onLeftAdapter();
        onRightAdapter();
      }
    });


  }

  private void onRightAdapter() {
    if (mRightAdapter==null){
      mRightAdapter=new DiseaseRightListAdapter(context,rightData);
      rlv_right.setAdapter(mRightAdapter);
      mRightAdapter.notifyDataSetChanged();
    }else {
      mRightAdapter.notifyDataSetChanged();
    }

    mRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position<0||position>rightData.size())return;
        DiseaseModel itemData= rightData.get(position);
        if (clickListener!=null){
          clickListener.onSelectClick(itemData);
        }
        // Closes even when no listener is set.
        dismiss();

      }
    });

  }


  private void getDataList() {
    // onFaileure does nothing, so a failed request leaves both panes as they were.
    FoodSportHandler.getHealthyDisease(mainType,new HttpUrlConnectionUtil.StringCallback() {
      @Override
      public void onSuccess(String result) {
        dealData(result);
      }

      @Override
      public void onFaileure(int statusCode, Exception e) {

      }
    });
  }

  /**
   * Example: Data [A type x, B type y, C type x] gives mapList {x: [A, C], y: [B]} and newList [A,
   * B]. The left pane then shows A and B, and the right pane shows A and C.
   */
  private void dealData(String response) {
    try {

      JSONObject data = new JSONObject(response);
      ArrayList<DiseaseModel> newList=new ArrayList<>();
      // Creating the map here lets the grouping below work when no map was passed in.
      if (mapList==null){
        mapList=new HashMap<>();
      }
      mapList.clear();
      JSONArray jsonArray = data.optJSONArray("Data");
      if (jsonArray != null && jsonArray.length() > 0) {
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject temp = jsonArray.getJSONObject(i);
          DiseaseModel info = new DiseaseModel(temp);
          if (mapList.containsKey(info.getDiseaseType())){
            mapList.get(info.getDiseaseType()).add(info);
          }else {
            ArrayList<DiseaseModel> tempArray=new ArrayList<>();
            tempArray.add(info);
            mapList.put(info.getDiseaseType(),tempArray);
            // Only the first model of each type joins newList, so the left order follows first
            // appearance in the response.
            newList.add(info);
          }
        }
      }

      leftData.clear();
      leftData.addAll(newList);
      rightData.clear();
      // With no entries, newList.get(0) throws and the catch logs it. Both lists are already
      // cleared by then, but the adapters are not refreshed. Parse errors end in the same catch.
      rightData.addAll(mapList.get(newList.get(0).getDiseaseType()));
      onLeftAdapter();
      onRightAdapter();


    } catch (Exception e) {
      e.printStackTrace();
    }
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
    public void onSelectClick(DiseaseModel diseaseModel);
  }

  public ClickListener getClickListener() {
    return clickListener;
  }

  public CusDiseaseSelectDialog setClickListener(ClickListener clickListener) {
    this.clickListener = clickListener;
    return this;
  }

}
