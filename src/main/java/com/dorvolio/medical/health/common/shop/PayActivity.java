/*
 * Payment screen: it titles its top bar, finishes when the first bar button is pressed, and opens
 * CardBagActivity when the card bag row is tapped. onViewClicked has no listener set in this
 * class; it is reached through the debounced click listener that PayActivity_ViewBinding attaches
 * to the cardbag view.
 */
package com.dorvolio.medical.health.common.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;

public class PayActivity extends AbsBaseFragmentActivity {

    Topbar topbar;
    ImageView pay;
    ImageView wallet;
    ImageView zfb;
    ImageView wx;
    ImageView yb;
    ImageView vip;
    ImageView bank;
    RelativeLayout cardbag;
    ImageView card;

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_pay;
    }

    @Override
    protected void setUpView(View view) {

        ButterKnife.bind(this);
        topbar.setTitle("支付");
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View button) {

                PayActivity.this.finish();

            }

            @Override
            public void onButton2Click(View button) {

            }

            @Override
            public void onButton3Click(View button) {

            }
        });

    }

    public void onViewClicked(View view) {

        // Only the cardbag id starts the card bag screen; a view with any other id passed here is
        // ignored.
        if (view.getId() == R.id.cardbag) {
            Intent intent = new Intent(PayActivity.this, CardBagActivity.class);
            startActivity(intent);
        }
    }
}
