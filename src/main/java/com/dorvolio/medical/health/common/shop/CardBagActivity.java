/*
 * Card bag screen: it inflates its layout, binds a top bar and three image views, sets the bar
 * title and makes the first bar button finish the activity.
 */
package com.dorvolio.medical.health.common.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

/**
 * 卡包
 */

public class CardBagActivity extends AbsBaseFragmentActivity {

    Topbar topbar;
    ImageView ticket;
    ImageView ivCardbag1;
    ImageView ivCardbag;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_card_bag;
    }

    @Override
    protected void setUpView(View view) {

        // The views must be bound before topbar is touched, because the field stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this);

        topbar.setTitle("卡包");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View button) {

                CardBagActivity.this.finish();
            }

            @Override
            public void onButton2Click(View button) {

            }

            @Override
            public void onButton3Click(View button) {

            }
        });

    }
}
