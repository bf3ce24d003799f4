/*
 * Shows exercise guidance for the disease passed in the bundle. setUpView wires the views and two
 * collapsible sections, then calls FoodSportHandler.getSports with the disease ID. The success
 * callback builds sportsModel from the returned Data array, and initData copies its intensity,
 * benefits, announcements and five section texts into the views. sportsModel stays null until that
 * response arrives, so the "more" link passes whatever value it holds at click time to
 * SportsDetailAct.
 */
package com.dorvolio.medical.health.common.health_guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.model.DiseaseModel;
import com.dorvolio.medical.health.model.SportsModel;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportsHomeAct extends AbsBaseFragmentActivity {
    private static final int UPDATES = 1002;
    private TextView tv_sports_good_title, tv_sports_bad_title, tv_sports_more, tv_sports_good_desc, tv_sports_bad_desc, tv_title_desc, hz_desc_1, hz_desc_2, hz_desc_3, hz_desc_4, hz_desc_5;
    private ImageView iv_img;
    private View line_sports_good, line_sports_bad;
    /**
     * Read from the bundle; its ID selects what getSports returns.
     */
    private DiseaseModel diseaseModel;
    /**
     * Filled only by a successful response with a non-empty Data array; null before that.
     */
    private SportsModel sportsModel;
    private Topbar topbar;
    private View view_empty;

    @Override
    protected void getBundle(Bundle bundle) {
        // Unlike SportsDetailAct, a missing model only shows a toast and the screen stays open.
        if (null != bundle) {
            diseaseModel = (DiseaseModel) bundle.getSerializable("diseaseModel");
            if (diseaseModel == null) {
                showToast("参数异常");
                return;
            }
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_sports_home_recycle;
    }

    @Override
    protected void setUpView(View view) {
        topbar = (Topbar) $(R.id.topbar);
        view_empty = $(R.id.view_empty);
        topbar.setVisibility(View.VISIBLE);
        topbar.getLine().setVisibility(View.VISIBLE);
        topbar.setTitle("运动指导");

        iv_img = (ImageView) $(R.id.iv_img);
        tv_title_desc = (TextView) $(R.id.tv_title_desc);
        tv_sports_good_desc = (TextView) $(R.id.tv_sports_good_desc);
        tv_sports_good_title = (TextView) $(R.id.tv_sports_good_title);
        line_sports_good = $(R.id.line_sports_good);
        tv_sports_bad_desc = (TextView) $(R.id.tv_sports_bad_desc);
        tv_sports_bad_title = (TextView) $(R.id.tv_sports_bad_title);
        line_sports_bad = $(R.id.line_sports_bad);
        tv_sports_more = (TextView) $(R.id.tv_sports_more);

        hz_desc_1 = (TextView) $(R.id.hz_desc_1);
        hz_desc_2 = (TextView) $(R.id.hz_desc_2);
        hz_desc_3 = (TextView) $(R.id.hz_desc_3);
        hz_desc_4 = (TextView) $(R.id.hz_desc_4);
        hz_desc_5 = (TextView) $(R.id.hz_desc_5);

        // Opens the detail screen with the current sportsModel, which may still be null if the
        // request has not returned.
        tv_sports_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.gotoSportsDetailAct(context, sportsModel);
            }
        });

        // Toggles the benefits section: visibility of the text and its divider decides the
        // direction, and both title icons switch between up and down variants.
        tv_sports_good_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_sports_good_desc.getVisibility() == View.VISIBLE) {
                    tv_sports_good_desc.setVisibility(View.GONE);
                    line_sports_good.setVisibility(View.GONE);
                    Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.sports_icon_good_up);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to the
                    // intrinsic size first or the icon would draw with zero size.
                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                    Drawable drawableRight = context.getResources().getDrawable(R.mipmap.sport_select_up);
                    drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                    tv_sports_good_title.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                } else {
                    tv_sports_good_desc.setVisibility(View.VISIBLE);
                    line_sports_good.setVisibility(View.VISIBLE);
                    Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.sports_icon_good_down);
                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                    Drawable drawableRight = context.getResources().getDrawable(R.mipmap.sport_select_down);
                    drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                    tv_sports_good_title.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                }
            }
        });

        tv_sports_bad_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for the announcements section, with its own left icon and the shared
                // up/down arrow.
                if (tv_sports_bad_desc.getVisibility() == View.VISIBLE) {
                    tv_sports_bad_desc.setVisibility(View.GONE);
                    line_sports_bad.setVisibility(View.GONE);
                    Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.sports_icon_bad_up);
                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                    Drawable drawableRight = context.getResources().getDrawable(R.mipmap.sport_select_up);
                    drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                    tv_sports_bad_title.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                } else {
                    tv_sports_bad_desc.setVisibility(View.VISIBLE);
                    line_sports_bad.setVisibility(View.VISIBLE);
                    Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.sports_icon_bad_down);
                    drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                    Drawable drawableRight = context.getResources().getDrawable(R.mipmap.sport_select_down);
                    drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                    tv_sports_bad_title.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                }
            }
        });

        getSportsDesc();
    }

    private void initData() {
        if (sportsModel == null){
            return;
        }

        // Each text falls back to a placeholder when the model field is empty, so no section shows
        // blank.
        tv_title_desc.setText(StrUtil.isNotEmpty(sportsModel.getIntensity()) ? sportsModel.getIntensity() : "暂无资料");
        tv_sports_good_desc.setText(StrUtil.isNotEmpty(sportsModel.getBenefits()) ? sportsModel.getBenefits() : "暂无资料");
        tv_sports_bad_desc.setText(StrUtil.isNotEmpty(sportsModel.getAnnouncements()) ? sportsModel.getAnnouncements() : "暂无资料");

        hz_desc_1.setText(StrUtil.isNotEmpty(sportsModel.getStaticActivities()) ? sportsModel.getStaticActivities() : "暂无建议");
        hz_desc_2.setText(StrUtil.isNotEmpty(sportsModel.getMuscles()) ? sportsModel.getMuscles() : "暂无建议");
        hz_desc_3.setText(StrUtil.isNotEmpty(sportsModel.getAerobic()) ? sportsModel.getAerobic() : "暂无建议");
        hz_desc_4.setText(StrUtil.isNotEmpty(sportsModel.getStretching()) ? sportsModel.getStretching() : "暂无建议");
        hz_desc_5.setText(StrUtil.isNotEmpty(sportsModel.getLife()) ? sportsModel.getLife() : "暂无建议");
    }

    private void getSportsDesc() {
        // The callback both parses and renders, so the views change only after the response
        // arrives.
        FoodSportHandler.getSports(diseaseModel.getID(), new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = new JSONObject(result);

                    JSONArray jsonArray = data.optJSONArray("Data");
                    // A missing or empty Data array leaves sportsModel as it was, null on first
                    // load.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // only the first entry is used
                        for (int i = 0; i < jsonArray.length() && i <= 0; i++) {
                            JSONObject temp = jsonArray.getJSONObject(i);
                            // A successful parse replaces any previous model.
                            if (temp != null){
                                sportsModel = new SportsModel(temp);
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Runs even after a parse error; with no model it returns early and the views keep
                // their layout text.
                initData();
            }

            @Override
            public void onFaileure(int code, Exception e) {
                // On failure no model is built and initData never runs.
                setHiteResult();
            }
        });
    }

    private void setHiteResult() {
    }
}
