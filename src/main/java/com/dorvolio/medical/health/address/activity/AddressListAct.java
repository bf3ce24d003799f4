/*
 * Shows the signed-in user's saved addresses in a list and lets the user add, edit, delete or pick
 * one, or make one the default. setUpView binds the views and starts getData, which fetches the
 * list. dealData refills myData from the reply and onInitAdapter attaches or refreshes the
 * adapter, and setHiteResult then toggles the empty placeholder. Delete and set-default first ask
 * for confirmation, then call the server and fetch the list again on success. An EventBus
 * update-success event also triggers a fresh fetch, and in select mode tapping a row returns that
 * address to the caller.
 */
package com.dorvolio.medical.health.address.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.LXDialog;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.address.adapter.AddressListAdapter;
import com.dorvolio.medical.health.address.helper.AddressHttpHandler;
import com.dorvolio.medical.health.address.model.AddressModel;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.jaeger.library.StatusBarUtil;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListAct extends AbsBaseFragmentActivity {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loading_view;
    private List<AddressModel> myData = new ArrayList<>();
    private AddressListAdapter adapter;
    /**
     * Set from the launching bundle; only when true does a row tap return an address and close the
     * screen.
     */
    private boolean isSelect = false;

    @Override
    protected void setDeepDownStatusBarStyle() {
        StatusBarUtil.setLightMode(this);
        // Dark status-bar icons are only requested on API 23 and up, the first level that supports
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_recycler_address_list;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // With no bundle, or no "isSelect" key, the flag stays false and the list is browse-only.
        if (bundle != null) {
            isSelect = bundle.getBoolean("isSelect");
        }
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("我的地址");
        topbar.showButtonText("添加新地址", Topbar.RIGHT_AREA);
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                finish();
            }

            @Override
            public void onButton2Click(View v) {

            }

            @Override
            public void onButton3Click(View v) {
                // Passing null as the model opens the edit screen for a new address; onEditClick
                // passes the tapped item instead.
                IntentHelper.gotoAddressEditAct(context, "新增地址", null);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(manager);
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // A frozen layout plus disabled nested scrolling keeps the RecyclerView from scrolling on
        // its own.
        recyclerview.setLayoutFrozen(true);
        recyclerview.setNestedScrollingEnabled(false);
        // The indicator runs until getData's callback hides it, on success or on failure.
        loading_view.smoothToShow();
        getData();
    }

    /**
     * Runs after every successful parse, so the adapter is built once and simply refreshed
     * afterwards. The item and button listeners are reassigned on each call.
     */
    private void onInitAdapter() {
        if (adapter == null) {
            adapter = new AddressListAdapter(context, myData);
            recyclerview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapt, View view, int position) {
                if (position >= 0 && position <= myData.size()) {
                    // Rows map one-to-one onto myData because the adapter was built from that
                    // list.
                    AddressModel itemData = myData.get(position);

                    if (isSelect) {
                        // 选择
                        Intent dataIntent = new Intent("com.dorvolio.medical.health.action.select.success");
                        dataIntent.putExtra("addressInfo", itemData);
                        eventBus.post(dataIntent);

                        Intent intent = new Intent();
                        intent.putExtra("addressInfo", itemData);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        adapter.setClickListener(new AddressListAdapter.ClickListener() {
            @Override
            public void onDefaultClick(AddressModel item) {
                // A row already flagged default (isDefault == 1) only gets a toast, and no dialog
                // or request is made.
                if(item.getIsDefault()==1){
                    showToast("当前地址已经是默认地址");
                    return;
                }
                showDefaultDialog(item);
            }

            @Override
            public void onDelClick(AddressModel item) {
                showDelDialog(item);
            }

            @Override
            public void onEditClick(AddressModel item) {
                IntentHelper.gotoAddressEditAct(context, "编辑地址", item);
            }
        });
    }

    private void showDefaultDialog( AddressModel item) {

        LXDialog.Builder builder = new LXDialog.Builder(context);
        builder.setMessage("确定设置改地址为默认吗？");
        builder.setPositiveButton("确定", new LXDialog.Builder.LXDialogInterface() {
            @Override
            public void onClick(DialogInterface dialog, View v) {
                updataDefultAddress(item);
            }
        });
        builder.setNegativeButton("取消", new LXDialog.Builder.LXDialogInterface() {
            @Override
            public void onClick(DialogInterface dialog, View v) {

            }
        });
        LXDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // Together with setCancelable(false), this leaves the two buttons as the only way out;
        // back and outside taps don't close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    private void showDelDialog(AddressModel item) {
        LXDialog.Builder builder = new LXDialog.Builder(context);
        builder.setMessage("确定要删除该地址吗？");
        builder.setPositiveButton("确定", new LXDialog.Builder.LXDialogInterface() {
            @Override
            public void onClick(DialogInterface dialog, View v) {
                delAddress(item);
            }
        });
        builder.setNegativeButton("取消", new LXDialog.Builder.LXDialogInterface() {
            @Override
            public void onClick(DialogInterface dialog, View v) {

            }
        });
        LXDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void updataDefultAddress(final AddressModel item) {
        // The progress dialog stays up until the callback runs. On success the refetch's callback
        // also dismisses it.
        showProgressDialog();
        AddressHttpHandler.updataDefultAddress(item.getID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    JSONObject data = new JSONObject(result);
                    String code = data.optString("ErrorCode");
                    String Message = data.optString("Message");
                    // optString returns "" when ErrorCode is absent, so a reply without it takes
                    // the else branch and shows the server Message, which may also be "".
                    if (code.equals("0")) {
                       // Updating the local item first gives instant feedback. getData then
                       // replaces myData with the server's version.
                       item.setIsDefault(1);
                        adapter.notifyDataSetChanged();
                        ToastUtil.show("设置成功");
                        getData();
                    } else {
                       ToastUtil.show(Message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.reg_info_error);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                showToast(R.string.timeout);
            }
        });
    }

    private void delAddress(final AddressModel item) {
        showProgressDialog();
        AddressHttpHandler.delAddress(item.getID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();
                try {
                    JSONObject data = new JSONObject(result);
                    String code = data.optString("ErrorCode");
                    String Message = data.optString("Message");
                    if (code.equals("0")) {
                        // This local flag only lasts until the getData call below replaces the
                        // whole list.
                        item.setIsDeleted(1);
                        adapter.notifyDataSetChanged();
                        ToastUtil.show("删除成功");
                        getData();
                    } else {
                        ToastUtil.show(Message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.reg_info_error);
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                showToast(R.string.timeout);
            }
        });
    }

    private void getData() {
        // The user id comes from the application singleton, and "0" is passed through as given.
        // Both callbacks hide the loaders and then update the empty view, so the screen never
        // stays in the loading state.
        AddressHttpHandler.getAddressList(LXApplication.getInstance().getPID(), "0", new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                // This dismissal also closes the progress dialog opened by a set-default or delete
                // request that led to this refetch.
                dismissProgressDialog();
                loading_view.hide();
                dealData(result);
                setHiteResult();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                loading_view.hide();
                showToast(R.string.timeout);
                setHiteResult();
            }
        });
    }

    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            ArrayList<AddressModel> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            // A missing or empty "Data" array yields an empty newList, so the list is cleared and
            // setHiteResult shows the empty view.
            if (jsonArray != null && jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    AddressModel info = new AddressModel(temp);
                    newList.add(info);
                }
            }

            // Refilling in place keeps the same list object that was handed to the
            // AddressListAdapter constructor. The item-click handler also reads rows from this
            // list.
            myData.clear();
            myData.addAll(newList);
            onInitAdapter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置提示显示还是隐藏
     */
    private void setHiteResult() {
        // With null or zero entries the placeholder is shown; with one or more it is hidden.
        if (myData != null && myData.size() > 0) {
            empty_view.setVisibility(View.GONE);

        } else {
            empty_view.setVisibility(View.VISIBLE);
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
        // EventBus delivers these Intents on the main thread because of ThreadMode.MAIN, so
        // getData can touch views here.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // Only update-success reloads the list. The select-success Intent this activity posts
        // itself has a different action and is ignored here.
        if ("com.dorvolio.medical.health.action.update.success".equals(action)) {
            getData();
        }

    }
}
