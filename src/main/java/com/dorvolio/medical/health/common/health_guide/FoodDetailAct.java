/*
 * Shows one dish's detail screen: a picture, the name, an optional introduction, and two lists for
 * ingredients and nutrient values. The dish arrives either as a serialized RecipelModel in the
 * bundle or as an ID string, and setUpView picks the path. With a model it calls initData
 * directly. With only an ID, getFoodDesc fetches the model and calls initData from its callback.
 * initData fills the header and starts two independent requests. Each response is parsed from its
 * "Data" field into a list the adapter already holds, and that section's title is then shown or
 * hidden.
 */
package com.dorvolio.medical.health.common.health_guide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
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
import com.dorvolio.medical.health.adapter.MaterialListAdapter;
import com.dorvolio.medical.health.adapter.NutritionListAdapter;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.model.IngredientModel;
import com.dorvolio.medical.health.model.MaterialModel;
import com.dorvolio.medical.health.model.RecipelModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: 菜品详情
 */


public class FoodDetailAct extends AbsBaseFragmentActivity {

    private static final int UPDATES = 1002;
    private int type;
    private String title = "";
    private Topbar topbar;
    private View view_empty;
    private ImageView image;
    private TextView tv_name;
    private TextView tv_desc;

    private TextView ingredientTitle;
    private RecyclerView mIngredientRLV;
    private MaterialListAdapter mIngredientAdapter;
    /**
     * The adapter keeps this same list instance, so dealIngredientData refills it in place instead
     * of assigning a new list.
     */
    private ArrayList<MaterialModel> mIngredientData = new ArrayList<>();

    private TextView NutritionTitle;
    private RecyclerView mNutritionRLV;
    private NutritionListAdapter mNutritionAdapter;
    private ArrayList<IngredientModel> mNutritionData = new ArrayList<>();

    /**
     * Either deserialized in getBundle or built from the getFoodDesc response; initData does
     * nothing while it is still null.
     */
    private RecipelModel recipelModel;
    /**
     * Used only when no model was passed: getFoodDesc sends it to fetch the model.
     */
    private String foodID;



    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            recipelModel = (RecipelModel) bundle.getSerializable("recipelModel");
            foodID = bundle.getString("foodID");
            if (recipelModel == null&& StrUtil.isEmpty(foodID)) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_food_detail_recycle;
    }

    @Override
    protected void enableTopbarShadow() {

    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        view_empty = (View) $(R.id.view_empty);
        topbar.setVisibility(View.VISIBLE);
        topbar.getLine().setVisibility(View.VISIBLE);
        image = (ImageView) $(R.id.image);
        tv_name = (TextView) $(R.id.tv_name);
        tv_desc = (TextView) $(R.id.tv_desc);

        ingredientTitle = (TextView) $(R.id.ingredientTitle);
        NutritionTitle = (TextView) $(R.id.NutritionTitle);
        mIngredientRLV = (RecyclerView) $(R.id.IngredientRLV);
        mNutritionRLV = (RecyclerView) $(R.id.NutritionRLV);

        //图片高度为屏幕宽度的1/2
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(context)/2);
        params.setMargins(PixelUtil.dp2px(context,10), PixelUtil.dp2px(context,10), PixelUtil.dp2px(context,10), PixelUtil.dp2px(context,10));
        // The height argument uses integer division, so a screen width of 1080 or 1081 both give
        // an image 540 high.
        image.setLayoutParams(params);

        LinearLayoutManager manager=new LinearLayoutManager(context);
        mIngredientRLV.setLayoutManager(manager);
        ((SimpleItemAnimator) mIngredientRLV.getItemAnimator()).setSupportsChangeAnimations(false);
        // Freezing the list and disabling nested scrolling stops this list from scrolling on its
        // own, so the enclosing layout does the scrolling.
        mIngredientRLV.setLayoutFrozen(true);
        mIngredientRLV.setNestedScrollingEnabled(false);

        LinearLayoutManager managerNutrition=new LinearLayoutManager(context);
        mNutritionRLV.setLayoutManager(managerNutrition);
        ((SimpleItemAnimator) mNutritionRLV.getItemAnimator()).setSupportsChangeAnimations(false);
        mNutritionRLV.setLayoutFrozen(true);
        mNutritionRLV.setNestedScrollingEnabled(false);

    // A model from the bundle skips the network lookup; otherwise the model must be fetched before
    // anything can be shown.
    if (recipelModel!=null) {
        initData();
    }else{
        getFoodDesc();
    }

    }


    /**
     * Fills the header from recipelModel and only then starts the list requests, because getFood
     * and getNutrition both read the model.
     */
    private void initData() {
        if(recipelModel==null)return;
        topbar.setTitle(recipelModel.getFoodName());
        GlideImgManager.getInstance().showImg(context, image, recipelModel.getPicPath());
        tv_name.setText(recipelModel.getFoodName());
        if (StrUtil.isNotEmpty(recipelModel.getIntroduction())){
            // The leading spaces indent the first line of the introduction; an empty introduction
            // hides the view instead of leaving a blank gap.
            tv_desc.setText("       "+recipelModel.getIntroduction());
            tv_desc.setVisibility(View.VISIBLE);
        }else{
            tv_desc.setVisibility(View.GONE);
        }
        getDataList();
    }

    //材料数据
    private void onInitIngredientAdapter() {
        // The adapter is created on the first data arrival and bound to the shared list; later
        // calls only notify it. The click listener is set again on every call.
        if (mIngredientAdapter == null) {
            mIngredientAdapter = new MaterialListAdapter(context, mIngredientData);
            mIngredientRLV.setAdapter(mIngredientAdapter);
            mIngredientAdapter.notifyDataSetChanged();
        } else {
            mIngredientAdapter.notifyDataSetChanged();
        }
        mIngredientAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= 0 && position <= mIngredientData.size()) {
                    MaterialModel model = mIngredientData.get(position);

                }
            }
        });
    }

    //营养素数据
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
                if (position >= 0 && position <= mNutritionData.size()) {
                    IngredientModel model = mNutritionData.get(position);

                }
            }
        });
    }



    private void getFoodDesc() {
        FoodSportHandler.getFoodDesc(foodID, new HttpUrlConnectionUtil.StringCallback() {


            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result);
                    // The "Data" object becomes the model. If it is missing, or parsing throws,
                    // recipelModel stays as it was, and initData returns at once when that is
                    // null.
                    JSONObject temp = data.optJSONObject("Data");
                    if(temp!=null) {
                        recipelModel = new RecipelModel(temp);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Runs after both a good and a failed parse, so the null check inside initData is
                // what guards the header.
                initData();

            }

            @Override
            public void onFaileure(int code, Exception e) {
                setHiteResult();
            }
        });

    }


    private void getDataList() {
        // The two requests are not chained and may finish in either order; each callback touches
        // only its own list and title.
        getFood();//材料数据
        getNutrition();//营养数据
    }

    //获取菜品制作的材料数据
    private void getFood() {

        // The ingredient request takes the whole model, whereas the nutrition request below takes
        // only its food ID.
        FoodSportHandler.getFood(recipelModel, new HttpUrlConnectionUtil.StringCallback() {


            @Override
            public void onSuccess(String result) {
                dealIngredientData(result);
                // Runs after the list is replaced, so the title reflects the new row count. On
                // failure the list keeps its earlier contents, which start out empty, so the title
                // stays hidden.
                setmaterialResult();
                setHiteResult();

            }

            @Override
            public void onFaileure(int code, Exception e) {
                setmaterialResult();
                setHiteResult();
            }
        });

    }

    //获取菜品制作的营养数据
    private void getNutrition() {

        FoodSportHandler.getNutrition (recipelModel.getFoodID(),"0",new HttpUrlConnectionUtil.StringCallback() {


            @Override
            public void onSuccess(String result) {

                dealNutritionData(result);
                setNutritionResult();
                setHiteResult();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                setNutritionResult();
                setHiteResult();
            }
        });

    }

    private void dealIngredientData(String response) {
        try {
            JSONObject data = new JSONObject(response);

            // Rows are collected in a fresh list first. If getJSONObject throws partway, the catch
            // skips the clear below, so the previous rows stay in place.
            ArrayList<MaterialModel> newList = new ArrayList<>();

            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject temp = jsonArray.getJSONObject(i);
                    MaterialModel info = new MaterialModel(temp);

                    newList.add(info);


                }

            }

            // Replacing the contents in place keeps the reference the adapter holds valid.
            mIngredientData.clear();
            mIngredientData.addAll(newList);

            onInitIngredientAdapter();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void dealNutritionData(String response) {
        try {
            JSONObject data = new JSONObject(response);

            ArrayList<IngredientModel> newList = new ArrayList<>();

            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Only the first element of "Data" is read. For an array of three objects,
                    // rows come from index 0 alone.
                    if (i>0)break;
                    JSONObject temp = jsonArray.getJSONObject(i);
                    if(temp!=null){
                        // Each key of that object becomes one row, in the order the iterator
                        // returns the keys, with the key as the name and its value as the gram
                        // text.
                        Iterator it = temp.keys();


                        while (it.hasNext()) {
                            // 获得key
                            String key = it.next().toString();
                            String vol = temp.getString(key);
                            // ID, Food and ImgPath are skipped. For example,
                            // {"ID":"7","Food":"x","Protein":"3.2"} yields a single row, Protein
                            // with 3.2.
                            if (key.equals("ID") || key.equals("Food") || key.equals("ImgPath")) {

                            } else {
                                IngredientModel info = new IngredientModel();
                                info.setName(key);
                                info.setGram(vol);
                                newList.add(info);
                            }
                        }
                    }

                }

            }

            mNutritionData.clear();
            mNutritionData.addAll(newList);

            onInitNutritionAdapter();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void setmaterialResult(){
        // The section title is shown only when the list has at least one row.
        if(mIngredientData!=null&&mIngredientData.size()>0)ingredientTitle.setVisibility(View.VISIBLE);
        else ingredientTitle.setVisibility(View.GONE);
    }

    private void setNutritionResult(){
        if(mNutritionData!=null&&mNutritionData.size()>0)NutritionTitle.setVisibility(View.VISIBLE);
        else NutritionTitle.setVisibility(View.GONE);
    }

    private void setHiteResult(){
    }

}
