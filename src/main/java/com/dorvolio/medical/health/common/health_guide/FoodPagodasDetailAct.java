/*
 * Shows the detail of one dietary-pagoda ingredient: a picture, its name, its efficacy text, an
 * optional abstract and a nutrition list. The data either arrives as a serialized model in the
 * launch bundle or, when that is absent, is fetched by food ID and built from the "Data" object of
 * the JSON reply. Both paths meet in initData, which fills the views and copies the model's
 * ingredient list into mNutritionData, the one list the nutrition adapter is built on. setUpView
 * needs getBundle to have run first, because it picks the path from the model stored there.
 */
package com.dorvolio.medical.health.common.health_guide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.ScreenUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.NutritionListAdapter;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.model.IngredientModel;
import com.dorvolio.medical.health.model.PagodasModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodPagodasDetailAct extends AbsBaseFragmentActivity {

    private static final int UPDATES = 1002;
    private Topbar topbar;

    private View view_empty;

    private ImageView image;

    private TextView tv_name;

    private TextView tv_desc_Efficacy;

    private TextView tv_desc;

    private TextView ingredientTitle;

    private TextView NutritionTitle;

    private RecyclerView mNutritionRLV;

    private String title = "";

    private NutritionListAdapter mNutritionAdapter;

    private ArrayList<IngredientModel> mNutritionData = new ArrayList<>();

    private int type;

    private String foodID;

    private PagodasModel pagodasModel;

    @Override
    protected void getBundle(Bundle bundle) {
        // A null bundle leaves both foodID and pagodasModel null, so setUpView falls through to
        // getDataList with a null ID.
        if (bundle != null) {
            foodID = bundle.getString("foodID");
            pagodasModel = (PagodasModel) bundle.getSerializable("pagodasModel");
            // When both the model and the ID are missing, a toast is all that happens; the
            // activity carries on and setUpView then takes the network path.
            if (pagodasModel == null && StrUtil.isEmpty(foodID)) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected void enableTopbarShadow() {

    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_food_pagodas_detail_recycle;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        view_empty = $(R.id.view_empty);
        topbar.setVisibility(View.VISIBLE);
        topbar.getLine().setVisibility(View.VISIBLE);
        image = (ImageView) $(R.id.image);
        tv_name = (TextView) $(R.id.tv_name);
        tv_desc = (TextView) $(R.id.tv_desc);
        tv_desc_Efficacy = (TextView) $(R.id.tv_desc_Efficacy);
        ingredientTitle = (TextView) $(R.id.ingredientTitle);
        NutritionTitle = (TextView) $(R.id.NutritionTitle);
        mNutritionRLV = (RecyclerView) $(R.id.NutritionRLV);
        // The image height is half the screen width, with 10dp margins on every side; for example,
        // a 1080-pixel-wide screen gives a picture 540 pixels tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(context) / 2);
        params.setMargins(PixelUtil.dp2px(context, 10), PixelUtil.dp2px(context, 10), PixelUtil.dp2px(context, 10), PixelUtil.dp2px(context, 10));
        image.setLayoutParams(params);
        LinearLayoutManager managerNutrition = new LinearLayoutManager(context);
        mNutritionRLV.setLayoutManager(managerNutrition);
        ((SimpleItemAnimator) mNutritionRLV.getItemAnimator()).setSupportsChangeAnimations(false);
        // The list neither runs layout-driven scrolling itself nor takes part in nested scrolling,
        // so it does not scroll on its own.
        mNutritionRLV.setLayoutFrozen(true);
        mNutritionRLV.setNestedScrollingEnabled(false);

        // A model passed in the bundle is shown at once, with no request; otherwise the details
        // are loaded by foodID.
        if (pagodasModel != null) {
            initData();
        } else {
            getDataList();
        }
    }

    /**
     * Returns without touching any view when pagodasModel is null. On the network path this
     * happens when the reply is not valid JSON or has no "Data" object.
     */
    private void initData() {
        if (pagodasModel == null) {
            return;
        }
        topbar.setTitle(pagodasModel.getIngredientName());
        GlideImgManager.getInstance().showImg(context, image, pagodasModel.getImgPath());
        tv_name.setText(pagodasModel.getIngredientName());
        // The leading spaces indent the first line of each paragraph. The efficacy text is always
        // shown, even when it is empty.
        tv_desc_Efficacy.setText("       " + pagodasModel.getEfficacy());
        if (StrUtil.isNotEmpty(pagodasModel.getAbstract())) {
            tv_desc.setText("       " + pagodasModel.getAbstract());
            tv_desc.setVisibility(View.VISIBLE);
        } else {
            tv_desc.setVisibility(View.GONE);
        }
        // The list is refilled in place because this same instance was handed to the adapter's
        // constructor; assigning a new list would not reach the adapter.
        mNutritionData.clear();
        mNutritionData.addAll(pagodasModel.getIngredientList());
        onInitNutritionAdapter();
        setNutritionResult();
    }

    /**
     * Creates the adapter on the first call and only notifies it on later calls. The item click
     * listener is attached again on every call.
     */
    private void onInitNutritionAdapter() {

        if (mNutritionAdapter == null) {
            mNutritionAdapter = new NutritionListAdapter(context, mNutritionData);
            mNutritionRLV.setAdapter(mNutritionAdapter);
            mNutritionAdapter.notifyDataSetChanged();
        } else {
            mNutritionAdapter.notifyDataSetChanged();
        }
        mNutritionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > mNutritionData.size()) {
                    return;
                }
                IngredientModel model = mNutritionData.get(position);
            }
        });
    }

    /**
     * 获取列表 参数
     */
    private void getDataList() {
        // initData runs after every successful reply. If parsing fails or "Data" is missing,
        // pagodasModel stays null and initData returns early, so the views stay unfilled.
        FoodSportHandler.getFoodPagodasDestail(foodID, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result);

                    JSONObject temp = data.optJSONObject("Data");
                    if(temp!=null){
                        pagodasModel = new PagodasModel(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                initData();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                setHiteResult();
            }
        });
    }

    /**
     * 解析营养数据（只取第一条）
     */
    private void dealNutritionData(String response) {
        // Builds one IngredientModel per key of the first "Data" element, using the key as the
        // name and its string value as the gram amount. For example,
        // {"ID":"5","Food":"x","Protein":"3.2"} yields a single entry: Protein with 3.2.
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<IngredientModel> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (i > 0) {
                        break;
                    }
                    JSONObject temp = jsonArray.getJSONObject(i);

                    Iterator<String> it = temp.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        String vol = temp.getString(key);
                        if (key.equals("ID")||key.equals("Food")) {//这两个字段不需要解析出来
                            continue;
                        }
                        IngredientModel info = new IngredientModel();
                        info.setName(key);
                        info.setGram(vol);
                        newList.add(info);
                    }

                }
            }
            // The replacement happens only after the whole element has been read, so any exception
            // above leaves mNutritionData and the adapter unchanged.
            mNutritionData.clear();
            mNutritionData.addAll(newList);
            onInitNutritionAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据营养数据显示或隐藏标题
     */
    private void setNutritionResult() {
        // The nutrition title is visible only when at least one nutrition row exists.
        if (mNutritionData != null && mNutritionData.size() > 0) {
            NutritionTitle.setVisibility(View.VISIBLE);
        } else {
            NutritionTitle.setVisibility(View.GONE);
        }
    }

    private void setHiteResult() {
    }



}
