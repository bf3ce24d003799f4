/*
 * Shows the medication record screen. It fetches a record list for the current patient, then
 * places either a no-record fragment or the history fragment into the frame. dealData stores the
 * size of the response's Data array in the static number, and the success callback reads that
 * value to choose the fragment. On failure the loading indicator is hidden, a timeout toast is
 * shown and no fragment is added.
 */
package com.dorvolio.medical.health.common.his;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitevan.lib_basic.Utils;
import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.HistoryFragment;
import com.dorvolio.medical.health.fragment.NoRecordFragment;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryActivity extends AbsBaseFragmentActivity {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.framelayout_history)
    FrameLayout framelayoutHistory;
    @BindView(R.id.view_load)
    AVLoadingIndicatorView viewLoad;

    /**
     * Static, so the count outlives this activity; when parsing fails it keeps the value from an
     * earlier response, which is zero at first.
     */
    private static int number = 0;

    private HistoryFragment fragmentHistory = null;
    private NoRecordFragment fragmentNoRecord = null;

    private FragmentManager fm = null;


    @Override
    protected int getInflateLayout() {
        return R.layout.home_history;
    }

    @Override
    protected void setUpView(View view) {
        // Binding must come first because it fills the view fields used below.
        ButterKnife.bind(this);

        topbar.setTitle("用药记录");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View button1) {
                finish();
            }

            @Override
            public void onButton2Click(View button2) {
            }

            @Override
            public void onButton3Click(View button3) {

            }
        });

        getData();
    }



    private void getData(){
        // The request covers a fixed start date up to the current date from
        // Utils.getCurDateString.
        HttpHandler.getShengHuaList("2", LXApplication.getInstance().getPID(), 1,
                "2014-04-15", Utils.getCurDateString(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                viewLoad.hide();
                dismissProgressDialog();
                LoggerUtil.e(AbsHttp.TAG, "onSuccess: "+result );
                dealData(result);

                // Example: an empty Data array sets number to 0 and adds NoRecordFragment, while
                // three entries set it to 3 and add HistoryFragment.
                if (number==0){
                    fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    fragmentNoRecord = new NoRecordFragment();
                    // Each successful response adds another fragment to the frame rather than
                    // replacing an existing one.
                    ft.add(R.id.framelayout_history, fragmentNoRecord);
                    // commitAllowingStateLoss lets the commit go through even when the response
                    // arrives after the activity state was saved, where commit would throw.
                    ft.commitAllowingStateLoss();
                }else {
                    fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    fragmentHistory = new HistoryFragment();
                    ft.add(R.id.framelayout_history, fragmentHistory);
                    ft.commitAllowingStateLoss();
                }


            }

            @Override
            public void onFaileure(int code, Exception e) {
                viewLoad.hide();
                dismissProgressDialog();
                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: "+e.getMessage() );
            }
        });
    }

    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            JSONArray jsonArray = data.optJSONArray("Data");
            // A missing Data array leaves jsonArray null, so this line throws and number keeps its
            // previous value.
            number = jsonArray.length();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }






}
