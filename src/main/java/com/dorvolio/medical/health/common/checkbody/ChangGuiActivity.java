/*
 * Fetches a list for the current user's PID only to count its entries. It then fills
 * framelayout_changgui with NoRecordFragment when the count is zero, or with ChangGuiFragment
 * otherwise. setUpView binds the views, sets the title and back button, and calls getData. The
 * success callback runs dealData to update number before choosing the fragment. A failed request
 * shows a timeout toast and puts no new fragment in the frame.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.fragment.ChangGuiFragment;
import com.dorvolio.medical.health.fragment.NoRecordFragment;
import com.dorvolio.medical.health.helper.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangGuiActivity extends AbsBaseFragmentActivity {

    Topbar topbar;
    FrameLayout framelayout_changgui;

    private ChangGuiFragment fragmentChangGui = null;
    private NoRecordFragment fragmentNoRecord = null;
    private FragmentManager fm = null;
    /**
     * Static, so every instance shares the count and it outlives the activity. If a later parse
     * fails, the next fragment choice reads the value that was last stored.
     */
    private static int number = 0;

    @Override
    protected int getInflateLayout() {
        return R.layout.home_changgui;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);

        topbar.setTitle("常规检查");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
                finish();
            }
            @Override
            public void onButton2Click(View view) {
            }
            @Override
            public void onButton3Click(View view) {
            }
        });

        getData();
    }

    private void getData(){
        HttpHandler.getChangGuiList(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                dismissProgressDialog();

                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + result);

                dealData(result);

                if(number == 0){

                    fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    fragmentNoRecord = new NoRecordFragment();
                    ft.replace(R.id.framelayout_changgui, fragmentNoRecord);
                    // commitAllowingStateLoss lets the swap go through even when the reply arrives
                    // after the activity has saved its state, where commit would throw; the
                    // transaction may then be lost on restore.
                    ft.commitAllowingStateLoss();

                }else{
                    fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    fragmentChangGui = new ChangGuiFragment();
                    ft.replace(R.id.framelayout_changgui, fragmentChangGui);
                    ft.commitAllowingStateLoss();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();

                showToast(R.string.timeout);
                LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
            }
        });

    }

    private void dealData(String response) {
        try {
            JSONObject data = new JSONObject(response);
            JSONArray jsonArray = data.optJSONArray("Data");
            // If Data is missing, jsonArray is null and length() throws; the catch handles it and
            // number keeps its earlier value.
            number = jsonArray.length();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
