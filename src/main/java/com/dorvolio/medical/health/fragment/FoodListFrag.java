/*
 * Shows the recipes for one disease on one day as a list, with a header that gives the details of
 * the selected recipe. setUpView prepares the header and the list views, then calls getDataList.
 * getDataList requests recipes for the disease and index; dealData keeps only entries whose
 * day-of-week name equals title, sorts them by time of day and refills myData behind the adapter.
 * After a successful load the first recipe is selected, and initDescData shows its picture and
 * text, then starts two requests that refill the ingredient and nutrition lists. Tapping a recipe
 * reselects it and reloads those details, and an event-bus intent carrying a new disease runs the
 * recipe request again.
 */
package com.dorvolio.medical.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.util.DiffUtil;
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
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.MaterialListAdapter;
import com.dorvolio.medical.health.adapter.NutritionListAdapter;
import com.dorvolio.medical.health.adapter.RecipeListAdapter;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.model.DiseaseModel;
import com.dorvolio.medical.health.model.IngredientModel;
import com.dorvolio.medical.health.model.MaterialModel;
import com.dorvolio.medical.health.model.RecipelModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FoodListFrag extends AbsBaseFragment {
    private ImageView image;
    private TextView tv_name, tv_desc;
    private TextView ingredientTitle;
    private TextView NutritionTitle;
    private RecyclerView mNutritionRLV;
    private RecyclerView mIngredientRLV;
    private Topbar topbar;
    private RecyclerView mRecyclerView;
    private View view_empty;
    private RecipeListAdapter adapter;
    private MaterialListAdapter mIngredientAdapter;
    private NutritionListAdapter mNutritionAdapter;
    private DiseaseModel diseaseModel;
    /**
     * Compared with each recipe's day-of-week name in dealData, so only that day's recipes are
     * listed.
     */
    private String title = "";
    /**
     * Sent as text as the second argument of the recipe request. getBundle overwrites the default
     * 1 with getInt, which gives 0 when the key is absent.
     */
    private int index = 1;
    private static final int UPDATES = 1002;
    private String existIds;

    /**
     * Cleared and refilled in place, so the list handed to RecipeListAdapter when it was created
     * is the one that changes.
     */
    private ArrayList<RecipelModel> myData = new ArrayList<>();
    /**
     * Filled the same way, and backs MaterialListAdapter.
     */
    private ArrayList<MaterialModel> mIngredientData = new ArrayList<>();
    /**
     * One row per nutrient key of the nutrition response, backing NutritionListAdapter.
     */
    private ArrayList<IngredientModel> mNutritionData = new ArrayList<>();

    @Override
    protected void getBundle(Bundle bundle) {
        // A null bundle leaves the default disease, title and index in place.
        if (bundle != null) {
            diseaseModel = (DiseaseModel) bundle.getSerializable("diseaseModel");
            title = bundle.getString("title");
            index = bundle.getInt("index");
        }
    }

    @Override
    protected void enableTopbarShadow() {

    }

    @Override
    protected int getInflateLayout() {
        return R.layout.frag_food_list_recycle;
    }

    @Override
    protected void setUpView(View view) {
        topbar = $(R.id.topbar);
        view_empty = $(R.id.view_empty);
        // The top bar in the layout is hidden in this fragment.
        topbar.setVisibility(View.GONE);
        mRecyclerView = $(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        // 关闭默认动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // detailView must find the header views before getDataList runs, because its success path
        // calls initDescData, which writes to those views.
        detailView();
        getDataList();
    }

    // 初始化适配器
    private void onInitAlbumView() {
        // The first call creates the adapter and attaches it. Later calls only redraw it.
        if (null == adapter) {
            onInitAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every call. Each tap selects the row, redraws it so the
        // highlight moves, and shows that recipe's details.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View view, int position) {
                if (position < 0 || position > myData.size())
                    return;
                RecipelModel itemData = myData.get(position);
                adapter.setSelectPosition(position);
                onInitAlbumView();
                initDescData(itemData);
            }
        });
    }

    private void onInitAdapter() {
        adapter = new RecipeListAdapter(context, myData);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取食谱列表
     */
    private void getDataList() {
        // With no disease, nothing is requested, and the list and empty view stay as they are.
        if (null == diseaseModel) {
            return;
        }
        FoodSportHandler.getFoodHealthyList(diseaseModel.getID(), index + "", new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dealData(result);
                // The empty view is updated whether or not parsing worked.
                setHiteResult();
                // When myData has items, dealData has already gone through onInitAlbumView, so
                // adapter exists before the first row is selected and shown.
                if (null != myData && myData.size() > 0) {
                    adapter.setSelectPosition(0);
                    onInitAlbumView();
                    initDescData(myData.get(0));
                }
            }
            @Override
            public void onFaileure(int code, Exception e) {
                // On failure myData keeps its previous contents, and only the empty view is
                // refreshed.
                setHiteResult();
            }
        });
    }

    /**
     * A missing or empty "Data" array gives an empty list, which clears myData. For example, 3
     * entries of which 2 match title leave 2 recipes. An exception before the clear leaves myData
     * unchanged.
     */
    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<RecipelModel> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    RecipelModel info = new RecipelModel(temp);
                    if (title.equals(info.getDayOfWeekName())) {
                        newList.add(info);
                    }
                }
            }
            myData.clear();
            myData.addAll(newList);
            // Sorting before onInitAlbumView makes the list show breakfast-to-evening order rather
            // than server order.
            sortCashNumList(myData);
            onInitAlbumView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 按TimeOfDayType升序排序
     */
    private void sortCashNumList(List<RecipelModel> list) {
        try {
            if (null == list || list.size() <= 0) {
                return;
            }
            Collections.sort(list, new Comparator<RecipelModel>() {
                @Override
                public int compare(RecipelModel lhs, RecipelModel rhs) {
                    int lhsId = lhs.getTimeOfDayType();
                    int rhsId = rhs.getTimeOfDayType();
                    if (lhsId > rhsId) {
                        return 1;
                    }
                    if (lhsId < rhsId) {
                        return -1;
                    }
                    return 0;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A Handler built with no Looper binds to the thread that constructs the fragment. A message
     * whose what is MSG_UPDATA must carry a DiffUtil.DiffResult, which is then applied to the
     * recipe adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATA) {
                DiffUtil.DiffResult result = (DiffUtil.DiffResult) msg.obj;
                result.dispatchUpdatesTo(adapter);
            }
        }
    };

    /**
     * The empty view follows the recipe list only, not the ingredient or nutrition lists.
     */
    private void setHiteResult() {
        if (null != myData && myData.size() > 0) {
            view_empty.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.VISIBLE);
        }
    }

    private static final int MSG_UPDATA = 1;
    private boolean isRefresh = false;
    private ThreadPoolExecutor mThreadPool;

    /**
     * Finds the header views and sets the image size and the behaviour of the two detail lists.
     */
    private void detailView() {
        image = $(R.id.image);
        tv_name = $(R.id.tv_name);
        tv_desc = $(R.id.tv_desc);
        ingredientTitle = $(R.id.ingredientTitle);
        NutritionTitle = $(R.id.NutritionTitle);
        mIngredientRLV = $(R.id.IngredientRLV);
        mNutritionRLV = $(R.id.NutritionRLV);

        // The image spans the width, and its height is half of (screen width minus 160dp). On a
        // 1080px screen at 3x density, 160dp is 480px, giving (1080 − 480) / 2 = 300px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, // 宽度
                (ScreenUtil.getScreenWidth(context) - PixelUtil.dp2px(context, 160)) / 2); // 高度
        params.setMargins(PixelUtil.dp2px(context, 10), PixelUtil.dp2px(context, 10), PixelUtil.dp2px(context, 10), PixelUtil.dp2px(context, 10)); //设置间距
        image.setLayoutParams(params);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mIngredientRLV.setLayoutManager(manager);
        // 关闭默认动画
        ((SimpleItemAnimator) mIngredientRLV.getItemAnimator()).setSupportsChangeAnimations(false);
        // Freezing layout and turning off nested scrolling keeps the ingredient list from
        // scrolling on its own inside the detail view.
        mIngredientRLV.setLayoutFrozen(true);
        mIngredientRLV.setNestedScrollingEnabled(false);

        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        mNutritionRLV.setLayoutManager(manager1);
        // 关闭默认动画
        ((SimpleItemAnimator) mNutritionRLV.getItemAnimator()).setSupportsChangeAnimations(false);
        // The nutrition list gets the same treatment as the ingredient list.
        mNutritionRLV.setLayoutFrozen(true);
        mNutritionRLV.setNestedScrollingEnabled(false);
    }

    /**
     * Updates the header for one recipe, then starts loading its ingredients and nutrition.
     */
    private void initDescData(RecipelModel recipelModel) {
        GlideImgManager.getInstance().showImg(context, image, recipelModel.getPicPath());
        tv_name.setText(recipelModel.getFoodName());
        if (StrUtil.isNotEmpty(recipelModel.getIntroduction())) {
            // The leading spaces indent the first line of the introduction. An empty introduction
            // hides the text view.
            tv_desc.setText("       " + recipelModel.getIntroduction());
            tv_desc.setVisibility(View.VISIBLE);
        } else {
            tv_desc.setVisibility(View.GONE);
        }
        getDescData(recipelModel);
    }

    /**
     * The two requests are independent. Each callback updates only its own list and title, so they
     * can finish in either order.
     */
    private void getDescData(RecipelModel recipelModel) {
        //获取食谱配料列表
        getFood(recipelModel);
        //getNutrition获取食谱营养成分
        getNutrition(recipelModel);
    }

    // 初始化适配器
    private void onInitIngredientAdapter() {
        // Same create-once-then-notify pattern as the recipe adapter. The click listener is reset
        // on each refresh.
        if (null == mIngredientAdapter) {
            mIngredientAdapter = new MaterialListAdapter(context, mIngredientData);
            mIngredientRLV.setAdapter(mIngredientAdapter);
            mIngredientAdapter.notifyDataSetChanged();
        } else {
            mIngredientAdapter.notifyDataSetChanged();
        }
        mIngredientAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > mIngredientData.size())
                    return;
                MaterialModel model = mIngredientData.get(position);

            }

        });
    }

    // 初始化适配器
    private void onInitNutritionAdapter() {
        // Same create-once-then-notify pattern, for the nutrition list.
        if (null == mNutritionAdapter) {
            mNutritionAdapter = new NutritionListAdapter(context, mNutritionData);
            mNutritionRLV.setAdapter(mNutritionAdapter);
            mNutritionAdapter.notifyDataSetChanged();
        } else {
            mNutritionAdapter.notifyDataSetChanged();
        }
        mNutritionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > mNutritionData.size())
                    return;
                IngredientModel model = mNutritionData.get(position);

            }

        });
    }

    /**
     * The whole recipe model is passed to FoodSportHandler. On failure the ingredient list keeps
     * the previous recipe's items, and only the title visibility is recomputed.
     */
    private void getFood(RecipelModel recipelModel) {
        FoodSportHandler.getFood(recipelModel, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dealIngredientData(result);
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

    private void getNutrition(RecipelModel recipelModel) {
        // Nutrition is requested by the recipe's food ID. Success and failure both recompute the
        // nutrition title and the empty view.
        FoodSportHandler.getNutrition(recipelModel.getFoodID(), "0", new HttpUrlConnectionUtil.StringCallback() {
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


    /**
     * Every element of "Data" becomes one MaterialModel in response order, with no filtering. A
     * missing array clears the list.
     */
    private void dealIngredientData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<MaterialModel> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    MaterialModel info = new MaterialModel(temp);
                    newList.add(info);
                }
            }
            mIngredientData.clear();
            mIngredientData.addAll(newList);
            onInitIngredientAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first element of "Data" is read, because the 1 > i test passes only for i = 0.
     */
    private void dealNutritionData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<IngredientModel> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    if (1 > i) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        if (null != temp) {
                            // Each key of that object becomes a row, except ID, Food and ImgPath.
                            // For example, {"ID":5,"Food":"x","Protein":"3.2"} yields the single
                            // row Protein / 3.2. getString turns numeric values into text.
                            Iterator it = temp.keys();
                            while (it.hasNext()) {// 遍历JSONObject
                                String key = it.next().toString();
                                String vol = temp.getString(key);
                                if (!key.equals("ID") && !key.equals("Food") && !key.equals("ImgPath")) {
                                    IngredientModel info = new IngredientModel();
                                    info.setName(key);
                                    info.setGram(vol);
                                    newList.add(info);
                                }
                            }
                        }
                    }
                }
            }
            mNutritionData.clear();
            mNutritionData.addAll(newList);
            onInitNutritionAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ingredients heading is shown only when at least one ingredient was loaded.
     */
    private void setmaterialResult() {
        if (null != mIngredientData && mIngredientData.size() > 0) {
            ingredientTitle.setVisibility(View.VISIBLE);
        } else {
            ingredientTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The nutrition heading is shown only when at least one nutrient row was loaded.
     */
    private void setNutritionResult() {
        if (null != mNutritionData && mNutritionData.size() > 0) {
            NutritionTitle.setVisibility(View.VISIBLE);
        } else {
            NutritionTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void registerComponent() {
        // Paired with unRegisterComponet, so the fragment receives bus events only while
        // registered.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    /**
     * Runs on the main thread, so it can call getDataList, which touches views. Only the
     * disease-click action is handled, and title and index are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        if ("com.dorvolio.medical.health.action.update.click.disease".equals(action)) {
            // A missing extra gives null, and getDataList then returns without requesting.
            diseaseModel = (DiseaseModel) intent.getSerializableExtra("diseaseModel");
            getDataList();
        }
    }

}
