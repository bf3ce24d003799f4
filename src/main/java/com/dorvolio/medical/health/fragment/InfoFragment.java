/*
 * Shows the user's profile tab: name, account ID, avatar, an age computed from the ID card number,
 * and the latest height and weight. When no one is logged in it shows placeholder text instead.
 * setUpView fills the header from LXApplication's login state and then requests the height and
 * weight, and onResume repeats that request. Clicks reach onViewClicked through the generated
 * binding, and most targets open their screen only when logged in, otherwise LoginActivity. The
 * profile detail screen is started for a result under REQUEST_CODE, and onActivityResult then
 * either finishes the host activity or reloads the avatar, depending on the result code.
 */
package com.dorvolio.medical.health.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.fragment.AbsBaseFragment;
import com.dorvolio.enssilibrary.widget.image.CircularImage;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.InfoDetailActivity;
import com.dorvolio.medical.health.common.checkbody.InputActivity;
import com.dorvolio.medical.health.common.checkbody.MyDataActivity;
import com.dorvolio.medical.health.common.shop.PayActivity;
import com.dorvolio.medical.health.common.sign.SignActivity;
import com.dorvolio.medical.health.common.task.activity.FeedBackActivity;
import com.dorvolio.medical.health.common.task.activity.TaskActivity;
import com.dorvolio.medical.health.common.user.FamilyActivity;
import com.dorvolio.medical.health.common.user.LoginActivity;
import com.dorvolio.medical.health.common.user.SetActivity;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.login.LoginHandler;
import com.dorvolio.medical.health.model.HeightModel;
import com.dorvolio.medical.health.patrol.Activity_Equipment_List;
import com.dorvolio.medical.health.utils.IMUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

public class InfoFragment extends AbsBaseFragment {

    /**
     * Request code used by both startActivityForResult calls; onActivityResult acts only when it
     * gets this value back.
     */
    private final int REQUEST_CODE = 0x0;
    /**
     * View fields are assigned by InfoFragment_ViewBinding and set to null again by its unbind, so
     * they hold views only between setUpView and onDestroyView.
     */
    CircularImage ivHead;
    RelativeLayout ld;
    RelativeLayout ls;
    LinearLayout containerInfo;
    ImageView sign;
    ImageView family;
    ImageView data;
    ImageView set;
    RelativeLayout lf;
    RelativeLayout lset;
    Unbinder unbinder;
    TextView tvUser;
    TextView account;
    TextView tv_age;

    RelativeLayout rlTask;
    RelativeLayout rl_equipment;
    Topbar topbar;
    View ll_top;

    TextView tv_height;
    TextView tv_weight;

    /**
     * Stays 0 unless the arguments carry "sourceType"; setUpView hides the top bar for 0 and shows
     * it for any other value, such as SOURCETYPE_IM.
     */
    private int sourceType = 0;
    public static final int SOURCETYPE_IM = 1;

    @Override
    protected void getBundle(Bundle bundle) {
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a bundle without it behaves like no
            // bundle.
            sourceType = bundle.getInt("sourceType");
        }
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.tab_info;
    }

    @Override
    protected void setUpView(View v) {
        ButterKnife.bind(this, v);
        // Keeps this instance across configuration changes, so sourceType survives while the views
        // are recreated.
        setRetainInstance(true);

        topbar.setTopBarStyle(Topbar.STYLE_WHITE);
        if (sourceType == 0) {
            // With 0 the left button gets a transparent image and the bar is INVISIBLE, which
            // still keeps its space in the layout, unlike GONE.
            topbar.showButtonImage(R.color.transparent, Topbar.LEFT_AREA);
            topbar.setVisibility(View.INVISIBLE);
        } else {

            topbar.setVisibility(View.VISIBLE);
        }
        if (LXApplication.getInstance().isLogin()) {

            tvUser.setText(LXApplication.getInstance().getUserDorvolioInfo().getRealName());

            account.setText("ID：" + LXApplication.getInstance().getUserDorvolioInfo().getAccount());
            GlideImgManager.getInstance().showImg(context, ivHead, LXApplication.getInstance().getLogo(),
                    R.drawable.default_logo, R.drawable.default_logo);
            // Age comes from the stored ID card number through IMUtils.idCardToAge and is made
            // into text by concatenating it with an empty string.
            tv_age.setText(IMUtils.idCardToAge(LXApplication.getInstance().getUserDorvolioInfo().CardID) + "");
        } else {
            // Logged out: placeholder name, empty account and default avatar; tv_age keeps its
            // layout text.
            tvUser.setText("未登录");
            account.setText("");
            GlideImgManager.getInstance().showImg(context, ivHead, R.drawable.default_logo);
        }
        // This bind's Unbinder is the one kept, and onDestroyView releases it.
        unbinder = ButterKnife.bind(this, v);
        // Makes the status bar fully transparent with the top bar placed beneath it, then switches
        // to light mode so the status bar icons show dark on the white bar.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, topbar);
        StatusBarUtil.setLightMode(context);

        // First height and weight request; onResume requests them again.
        loadWeightHeight();
    }

    /**
     * Requests the latest height and weight for the logged-in person's ID; when logged out it does
     * nothing and the text views keep what they show.
     */
    private void loadWeightHeight() {
        if (LXApplication.getInstance().isLogin()) {
            HttpHandler.getWeightHeight(LXApplication.getInstance().getPID(), new HttpUrlConnectionUtil.StringCallback() {
                @Override
                public void onSuccess(String response) {
                    HeightModel heightModel = new Gson().fromJson(response, HeightModel.class);
                    // With error code 0 only the first entry is used, and each value is cut to an
                    // int, so 172.8 shows as "172". An empty list leaves the text as it is, and a
                    // non-zero code shows "--" in both views.
                    if (heightModel.getErrorCode() == 0) {
                        if (heightModel.getData().size() != 0) {

                            double height = heightModel.getData().get(0).getHeight();
                            double weights = heightModel.getData().get(0).getWeights();
                            // The response can arrive after onDestroyView, when unbind has set the
                            // fields to null. unbind clears tv_height and tv_weight together, so
                            // checking one covers both.
                            if (tv_height != null) {
                                tv_height.setText((int) height + "");
                                tv_weight.setText((int) weights + "");
                            }
                        }
                    } else {
                        if (tv_height != null) {
                            tv_height.setText("--");
                            tv_weight.setText("--");
                        }
                    }
                }

                // A failed request changes nothing on screen.
                @Override
                public void onFaileure(int errorNo, Exception e) {
                }
            });
        }
    }

    /**
     * 字符串转位图
     */
    public static Bitmap stringToBitmap(String string) {
        // Base64-decodes the text, then decodes the bytes as an image. Returns null when decoding
        // throws, for example on invalid Base64, and BitmapFactory also yields null for bytes that
        // are not a recognised image.
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_HEAD_OK are handled, and in either case a null data intent
        // ends the method without any effect.
        if (resultCode == Activity.RESULT_OK || resultCode == InfoDetailActivity.RESULT_HEAD_OK) {
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // RESULT_OK with data from the detail screen closes the host activity.
                getActivity().finish();
            }
            if (requestCode == REQUEST_CODE && resultCode == InfoDetailActivity.RESULT_HEAD_OK) {
                if (data == null) {
                    return;
                }
                // RESULT_HEAD_OK reloads the avatar from LXApplication's current logo, with the
                // default drawable as placeholder and error image.
                GlideImgManager.getInstance().showImg(context, ivHead, LXApplication.getInstance().getLogo(),
                        R.drawable.default_logo, R.drawable.default_logo);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; a second unbind would throw IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Switches on the clicked view's id. Most targets open their activity only when logged in and
     * open LoginActivity otherwise. The height and weight rows and feedback skip the login check,
     * and the address row defers to LoginHandler.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.ls:
                if (LXApplication.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), SignActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lf:
                if (LXApplication.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), FamilyActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ld:
                if (LXApplication.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), MyDataActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.lset:
                if (LXApplication.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), SetActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_height:
            case R.id.ll_weight:
                intent = new Intent(context, InputActivity.class);
                // Both the height and weight rows open InputActivity with the same "height" extra.
                intent.putExtra("input", "height");
                startActivity(intent);
                break;
            case R.id.pay:
                if (LXApplication.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), PayActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_task:
                if (LXApplication.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), TaskActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_feedback:
                intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_address:
                // When gotoLoginAct returns true the method stops here and the address list is not
                // opened.
                if (LoginHandler.gotoLoginAct(context)) {
                    return;
                }
                IntentHelper.gotoAddressListAct(context);
                break;
            //巡检设备列表
            case R.id.rl_equipment: {
                if (LXApplication.getInstance().isLogin()) {
                    Intent intentMent = new Intent(getActivity(), Activity_Equipment_List.class);
                    startActivity(intentMent);
                } else {
                    Intent intentMent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intentMent);
                }
            }
            break;
            case R.id.ll_top:
            case R.id.person_info:
                if (LXApplication.getInstance().isLogin()) {
                    intent = new Intent(getActivity(), InfoDetailActivity.class);
                    // Started for a result so that onActivityResult can finish the host or refresh
                    // the avatar.
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Overload bound to the avatar click; it does the same as the ll_top and person_info cases
     * above.
     */
    public void onViewClicked() {
        Intent intent;
        if (LXApplication.getInstance().isLogin()) {
            intent = new Intent(getActivity(), InfoDetailActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the server again on each resume, so the figures follow its latest record.
        loadWeightHeight();
    }
}
