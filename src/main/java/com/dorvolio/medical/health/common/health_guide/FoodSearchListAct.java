/*
 * Free-text food search screen: tapping the search label sends the text in the box to the food
 * search endpoint, and the "Data" array of the JSON reply becomes the rows of a list. myData is
 * the one list shared by the parser and the adapter, and it is refilled in place on each result.
 * Tapping a row opens the pagoda detail screen for type code "SSBT" or the food detail screen for
 * "SP", passing the row's food ID. An empty-state view appears whenever the list ends up empty
 * after a request.
 */
package com.dorvolio.medical.health.common.health_guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.FoodSearchListAdapter;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.model.FoodSearchModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FoodSearchListAct extends AbsBaseFragmentActivity{

    private static final int UPDATES = 1002;
    private Topbar topbar;

    private EditText EditText_Search;

    private TextView tv_search;

    private View view_empty;

    private RecyclerView mRecyclerView;

    private FoodSearchListAdapter adapter;

    private ArrayList<FoodSearchModel> myData = new ArrayList<>();

    @Override
    protected void getBundle(Bundle bundle) {
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_food_search_list_recycle;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        view_empty = $(R.id.view_empty);
        topbar.setTitle("健康饮食");
        mRecyclerView = (RecyclerView) $(R.id.recyclerView);
        EditText_Search = (EditText) $(R.id.EditText_Search);
        tv_search = (TextView) $(R.id.tv_search);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StrUtil.isEmpty(EditText_Search.getText().toString())){
                    showToast("请输入内容");
                }
                getDataList(EditText_Search.getText().toString());
            }
        });
    }


    /**
     * Builds the adapter when the first results arrive and only refreshes it afterwards. The item
     * click listener is attached again each time.
     */
    private void onInitAlbumView() {
        if (adapter == null) {
            onInitAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position < 0 || position > myData.size()) {
                    return;
                }
                // Only rows with "SSBT" or "SP" navigate; rows with any other type code do nothing
                // when tapped.
                FoodSearchModel itemData = myData.get(position);
                //TypeCode ： SP 食物       SSBT 膳食宝塔
                if(itemData.getTypeCode().equals("SSBT")){// 膳食宝塔
                    IntentHelper.gotoFoodPagodasDetailAct(context,itemData.getFoodID());
                }else  if(itemData.getTypeCode().equals("SP")){ //  食物
                    IntentHelper.gotoFoodDetailAct(context,itemData.getFoodID());
                }


            }
        });
    }


    /**
     * 初始化adapter
     */
    private void onInitAdapter() {
        // The adapter is built over myData itself, so the later clear and addAll on myData,
        // followed by a notify, show each new set of results.
        adapter = new FoodSearchListAdapter(context, myData);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * 获取列表 参数
     */
    private void getDataList(String FoodName) {
        // The dialog is dismissed in both the success and the failure callback, so it never stays
        // open once a reply or error arrives.
        showProgressDialog();
        FoodSportHandler.getFoodSearch(FoodName, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                // dealData runs before setHiteResult so that the empty view reflects the newly
                // parsed list.
                dealData(result);
                setHiteResult();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                // A failed request leaves myData as it was, so the empty view stays hidden if an
                // earlier search returned rows.
                setHiteResult();
            }
        });
    }

    /**
     * 解析搜索结果
     */
    private void dealData(String response) {
        // Each element of "Data" becomes one FoodSearchModel. A reply without a "Data" array, or
        // with an empty one, clears the list. A reply that fails to parse keeps the previous
        // results.
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<FoodSearchModel> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            if (jsonArray != null && jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    FoodSearchModel info = new FoodSearchModel(temp);
                    newList.add(info);
                }
            }
            myData.clear();
            myData.addAll(newList);
            onInitAlbumView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置提示信息数据
     */
    private void setHiteResult() {
        // The empty view is visible only when the search left no rows; for example, a zero-element
        // "Data" array shows it.
        if (myData != null && myData.size() > 0) {
            view_empty.setVisibility(View.GONE);
        } else {
            view_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerComponent() {
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
    }
}
