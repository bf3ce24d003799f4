/*
 * Hosts one manual-entry fragment, chosen by the "input" string extra of the launching intent.
 * setUpView sets the title and returns early if the container already holds a fragment. Otherwise
 * it adds one of four fragments in a single transaction. An unknown or missing extra leaves the
 * container empty.
 */
package com.dorvolio.medical.health.common.checkbody;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class InputActivity extends AbsBaseFragmentActivity {


    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Only the branch that runs assigns its field; the other three stay null.
     */
    private InputXueyaFragment mInputXueyaFragment = null;
    private InputXuetangFragment mInputXuetangFragment = null;
    private InputXinlvFragment mInputXinlvFragment = null;
    private InputHeightFragment mInputHeightFragment = null;
    private FragmentManager fm = null;


    @Override
    protected int getInflateLayout() {
        return R.layout.activity_input;
    }

    @Override
    protected void setUpView(View view) {
        ButterKnife.bind(this);
        topbar.setTitle("手动输入");
        String input = getIntent().getStringExtra("input");
        // After the activity is recreated, the fragment manager restores the fragment added
        // earlier into the container. Adding another here would stack a second copy on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        // The extra is matched exactly: "xy", "xt", "height" and "xl" each map to one fragment,
        // and HeightActivity sends "height".
        if ("xy".equals(input)) {
            fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mInputXueyaFragment = new InputXueyaFragment();
            ft.add(R.id.fragment_container, mInputXueyaFragment);
            ft.commit();
        } else if ("xt".equals(input)) {
            fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mInputXuetangFragment = new InputXuetangFragment();
            ft.add(R.id.fragment_container, mInputXuetangFragment);
            ft.commit();
        } else if ("height".equals(input)) {
            fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mInputHeightFragment = new InputHeightFragment();
            ft.add(R.id.fragment_container, mInputHeightFragment);
            ft.commit();
        } else if ("xl".equals(input)) {
            fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mInputXinlvFragment = new InputXinlvFragment();
            ft.add(R.id.fragment_container, mInputXinlvFragment);
            ft.commit();
        }
    }
}
