/*
 * Creates or edits an address: a contact name, a phone number, a province/city/district chosen in
 * JDCityPicker, and a detail line. Extras passed to getBundle supply the title and addressInfo.
 * setUpView binds the views, fills them through initData, and wires the top bar's save text to
 * AddAddress. The picker writes codes and names into addressInfo, and AddAddress copies the typed
 * fields in before sending. When the server returns ErrorCode "0", the screen posts an
 * update-success Intent on the event bus and finishes.
 */
package com.dorvolio.medical.health.address.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.AndroidSysUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.address.helper.AddressHttpHandler;
import com.dorvolio.medical.health.address.model.AddressModel;
import com.dorvolio.medical.health.login.LoginHandler;
import com.jaeger.library.StatusBarUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.wang.avi.AVLoadingIndicatorView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddressEditAct extends AbsBaseFragmentActivity {


    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.et_person_name)
    EditText et_person_name;
    @BindView(R.id.et_phone_desc)
    EditText et_phone_desc;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address_desc)
    TextView tv_address_desc;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loading_view;


    /**
     * Default title, kept only when no extras arrive.
     */
    private String title = "新增地址";
    /**
     * Holds both the values loaded from extras and those chosen on screen; it is the one object
     * whose fields AddAddress sends.
     */
    private AddressModel addressInfo = new AddressModel();


    @Override
    protected void setDeepDownStatusBarStyle() {
        StatusBarUtil.setLightMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        StatusBarUtil.setColor(this, getResources().getColor(R.color.public_txt_color_31aae5), 0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_address_edit;
    }

    @Override
    protected void getBundle(Bundle extras) {
        if (extras != null) {
            // getSerializable returns null when the key is absent. The check below then puts back
            // an empty model, so later code never dereferences a null addressInfo.
            addressInfo = (AddressModel) extras.getSerializable("addressInfo");
            title = extras.getString("title");
        }
        if (addressInfo == null) {
            addressInfo = new AddressModel();
        }
    }

    @Override
    protected void setUpView(View convertView) {
        // Binding must come first, since every view field used below is filled by the generated
        // AddressEditAct_ViewBinding.
        ButterKnife.bind(this);
        topbar.setTitle(title);
        // This right-area text button reports through onButton3Click, which saves; onButton1Click
        // closes without saving.
        topbar.showButtonText("保存", Topbar.RIGHT_AREA);
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton3Click(View button) {
                AddAddress();
            }

            @Override
            public void onButton2Click(View button) {

            }

            @Override
            public void onButton1Click(View button) {
                finish();
            }

        });
        // Runs after binding because it writes into the bound EditTexts and TextView.
        initData();
        ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the picker is shown.
                AndroidSysUtil.collapseSoftInputMethod(context, et_phone_desc);
                // A new picker and config are built on each tap. PRO_CITY_DIS asks for province,
                // city and district, and the callback reads all three.
                JDCityPicker cityPicker = new JDCityPicker();
                JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();
                jdCityConfig.setShowType(JDCityConfig.ShowType.PRO_CITY_DIS);
                cityPicker.init(context);
                cityPicker.setConfig(jdCityConfig);
                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        //省份province
                        addressInfo.setProvince(province.getName());
                        addressInfo.setProvinceCode(province.getId());
                        //城市city
                        addressInfo.setCityCode(city.getId());
                        addressInfo.setCity(city.getName());
                        //地区district
                        addressInfo.setAreaCode(district.getId());
                        addressInfo.setArea(district.getName());
                        // Names are joined with newlines, like initData does. After any selection
                        // tv_address_desc is non-empty, so AddAddress's region check passes.
                        tv_address_desc.setText(province.getName() + "\n" + city.getName() + "\n" + district.getName());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                cityPicker.showCityPicker();
            }
        });

    }

    private void initData() {
        if (addressInfo == null) {
            return;
        }
        // Falls back to the real name when no contact name is stored.
        et_person_name.setText(StrUtil.isNotEmpty(addressInfo.getContacts()) ? addressInfo.getContacts() : addressInfo.getRealName());
        et_phone_desc.setText(addressInfo.getTel());
        // Each non-empty part gets a trailing newline. Province "A", city "B" and an empty area
        // and street give "A\nB\n". An all-empty model gives "", which AddAddress treats as no
        // region chosen.
        String addressDesc = (StrUtil.isNotEmpty(addressInfo.getProvince()) ? addressInfo.getProvince() + "\n" : "")
                + (StrUtil.isNotEmpty(addressInfo.getCity()) ? addressInfo.getCity() + "\n" : "")
                + (StrUtil.isNotEmpty(addressInfo.getArea()) ? addressInfo.getArea() + "\n" : "")
                + (StrUtil.isNotEmpty(addressInfo.getStreet()) ? addressInfo.getStreet() + "\n" : "");
        tv_address_desc.setText(addressDesc);
        et_desc.setText(addressInfo.getRoad());
    }

    /**
     * 新增地址
     */
    private void AddAddress() {
        // Checks run in this order: name, phone present, phone format, region, detail. The first
        // failure stops the save, so nothing is sent.
        if (StrUtil.isEmpty(et_person_name.getText().toString())) {
            showToast("名字不能为空");
            return;
        }
        if (StrUtil.isEmpty(et_phone_desc.getText().toString())) {
            showToast("手机号不能为空");
            return;
        }
        if (!LoginHandler.verifyPhone(et_phone_desc.getText().toString())) {
            LoggerUtil.show(context, "手机号格式不正确");
            return;
        }
        if (StrUtil.isEmpty(tv_address_desc.getText().toString())) {
            showToast("地区不能为空");
            return;
        }
        if (StrUtil.isEmpty(et_desc.getText().toString())) {
            showToast("详细地址不能为空");
            return;
        }
        // Only the typed fields are copied here; the region codes and names are already in
        // addressInfo from the picker or the extras.
        addressInfo.setContacts(et_person_name.getText().toString());
        addressInfo.setTel(et_phone_desc.getText().toString());
        addressInfo.setRoad(et_desc.getText().toString());

        // Optional fields that are empty are sent as "" rather than null. The fixed "3" and the
        // fixed label go with every save, and the PID is passed both first and as the
        // third-to-last argument.
        AddressHttpHandler.AddAddress(LXApplication.getInstance().getPID(),
                StrUtil.isNotEmpty(addressInfo.getID()) ? addressInfo.getID() : "",
                addressInfo.getIsDefault(),
                "3",
                "家庭常住住址",
                addressInfo.getProvinceCode(),
                addressInfo.getProvince(),
                addressInfo.getCityCode(),
                addressInfo.getCity(),
                addressInfo.getAreaCode(),
                addressInfo.getArea(),
                StrUtil.isNotEmpty(addressInfo.getStreetCode()) ? addressInfo.getStreetCode() : "",
                StrUtil.isNotEmpty(addressInfo.getStreet())?addressInfo.getStreet():"",
                StrUtil.isNotEmpty(addressInfo.getRoad())?addressInfo.getRoad():"",
                StrUtil.isNotEmpty(addressInfo.getNumberPlate()) ? addressInfo.getNumberPlate() : "",
                StrUtil.isNotEmpty(addressInfo.getPostalCode()) ? addressInfo.getPostalCode() : "",
                StrUtil.isNotEmpty(addressInfo.getContacts()) ? addressInfo.getContacts() : "",
                addressInfo.getTel(),
                addressInfo.getLng(),
                addressInfo.getLat(),
                LXApplication.getInstance().getPID(),
                LXApplication.getInstance().getName(),
                new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Called on both the success and the failure path, so the dialog is
                        // cleared whatever the result.
                        dismissProgressDialog();
                        try {
                            JSONObject data = new JSONObject(result);

                            // optString returns "" for a missing key, so a response without
                            // ErrorCode takes the else branch and shows Message, which may be
                            // empty.
                            String code = data.optString("ErrorCode");
                            String Message = data.optString("Message");
                            if (code.equals("0")) {
                                ToastUtil.show("保存成功");
                                // Any subscriber on the same event bus receives this action
                                // string. finish comes after the post, so the editor closes only
                                // after a confirmed save.
                                Intent dataIntent = new Intent("com.dorvolio.medical.health.action.update.success");
                                eventBus.post(dataIntent);
                                finish();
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

    @Override
    public void registerComponent() {
        // Must be paired with unRegisterComponet, because a registered subscriber stays referenced
        // by the event bus until it is unregistered.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.getAction();

    }
}
