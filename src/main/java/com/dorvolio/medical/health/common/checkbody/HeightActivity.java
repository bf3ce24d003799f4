/*
 * Shows a user's height history, fetched from the server, and opens the manual entry screen for
 * new values. setUpView sets up the top bar and the list, shows the loading spinner and calls
 * getData. Its callback parses the reply in dealData, which refills myData and refreshes the
 * adapter, and then setHiteResult switches between the empty view and the list header. The
 * activity registers on the shared event bus, so when the entry screen posts the update action
 * after a successful save, onEventMainThread calls getData again and the list reloads.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.adapter.HeightAdapter;
import com.dorvolio.medical.health.bean.ChangGui;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 身高历史纪录
 */

public class HeightActivity extends AbsBaseFragmentActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
	@BindView(R.id.ll_title)
	LinearLayout ll_title;


	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;

	@BindView(R.id.empty_view)
	View empty_view;
	@BindView(R.id.loading_view)
	AVLoadingIndicatorView loading_view;



	/**
	 * dealData clears and refills this same instance rather than assigning a new one, so the list
	 * object given to the adapter on first load is the one later refreshed.
	 */
	private List<ChangGui> myData = new ArrayList<>();
	private HeightAdapter adapter;
	Unbinder unbinder;


    @Override
    protected int getInflateLayout() {
        return R.layout.act_recycler_height;
    }

    @Override
    protected void getBundle(Bundle extras) {

    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("历史记录");
        topbar.showButtonText("手动输入", Topbar.RIGHT_AREA);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
            	HeightActivity.this.finish();

            }

            @Override
            public void onButton2Click(View v) {
            }

            @Override
            public void onButton3Click(View v) {
                // Tells InputActivity which entry fragment to show; "height" selects
                // InputHeightFragment.
                Intent intent = new Intent(context, InputActivity.class);
                intent.putExtra("input", "height");
                startActivity(intent);
            }
        });
		LinearLayoutManager manager = new LinearLayoutManager(context);
		recyclerview.setLayoutManager(manager);
		((SimpleItemAnimator)recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
		recyclerview.setLayoutFrozen(true);
		recyclerview.setNestedScrollingEnabled(false);

		// The spinner stays up until one of the two network callbacks hides it.
		loading_view.smoothToShow();

		getData();
    }

	private void onInitAdapter() {
		// The adapter is created on the first successful parse only; later reloads just notify it,
		// because myData has already been refilled by then.
		if (adapter == null) {
			adapter = new HeightAdapter(context, myData);
			recyclerview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else adapter.notifyDataSetChanged();

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (position < 0 || position > myData.size()) {
					return;
				}

				ChangGui info = myData.get(position);

			}
		});

	}


	private void getData() {
		HttpHandler.getChangGuiList(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
			@Override
			public void onSuccess(String result) {
				// Both callbacks hide the loading indicators before updating the list state, so a
				// failed request does not leave the spinner running.
				dismissProgressDialog();
				loading_view.hide();
				dealData(result);
				setHiteResult();
			}

			@Override
			public void onFaileure(int transfercode, Exception exception) {
				dismissProgressDialog();
				loading_view.hide();
				// On failure myData keeps whatever the last load put there, so an earlier list
				// stays visible. On a first load the list is empty, and setHiteResult shows the
				// empty view.
				showToast(R.string.timeout);
				setHiteResult();
			}
		});

	}

	private void dealData(String result) {
	    try {
			JSONObject json = new JSONObject(result);
			// Items are collected into a separate list first. If any element fails to parse, the
			// exception skips the clear below and the previous data survives.
			ArrayList<ChangGui> newList = new ArrayList<>();
			JSONArray temps = json.optJSONArray("Data");

			// A missing or empty "Data" array still reaches the clear, which leaves an empty list.
			if (temps != null && temps.length() > 0) {
				for (int i = 0; i < temps.length(); i++) {
					JSONObject temp = temps.getJSONObject(i);

					ChangGui info = new ChangGui(temp);
					newList.add(info);
				}

			}


			myData.clear();
			myData.addAll(newList);
			onInitAdapter();
        }catch (Exception e) {
			e.printStackTrace();
        }
	}

	private void setHiteResult() {
		// With no records the empty view replaces the column header; otherwise the header is shown
		// and the empty view is hidden.
		if (myData == null || myData.size() <= 0) {
			empty_view.setVisibility(View.VISIBLE);
			ll_title.setVisibility(View.GONE);
		}else {
			empty_view.setVisibility(View.GONE);
			ll_title.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void registerComponent() {
		// Registration is what lets onEventMainThread receive posts; unRegisterComponet undoes it.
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

		// InputHeightFragment posts this action after the server confirms a save, so the history
		// reloads with the new entry.
		if ("com.dorvolio.medical.health.action.update.manual.input".equals(action)) {
			getData();
		}

	}
}
