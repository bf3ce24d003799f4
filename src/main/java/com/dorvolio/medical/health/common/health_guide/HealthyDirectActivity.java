/*
 * Shows a health guidance screen where the patient picks a health state or a disease and then
 * opens food or sport advice for it. Setup asks the server for the patient's saved state and for
 * both item lists, and dealData groups the list replies by disease type into two maps that the
 * selection dialog later reads. The chosen DiseaseModel is kept in info, which is filled by the
 * saved-state reply, by a dialog pick or by an EventBus intent, and the food and sport rows need
 * it. A dialog pick also refreshes the description panel and sends the choice to the server with
 * the current mainType.
 */
package com.dorvolio.medical.health.common.health_guide;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.helper.FoodSportHandler;
import com.dorvolio.medical.health.helper.IntentHelper;
import com.dorvolio.medical.health.model.DiseaseModel;
import com.dorvolio.medical.health.view.CusDiseaseHiteSelectDialog;
import com.dorvolio.medical.health.view.CusDiseaseSelectDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 健康指导
 */
public class HealthyDirectActivity extends AbsBaseFragmentActivity {

    Topbar topbar;
    LinearLayout ll_food;
    LinearLayout ll_sport;
    LinearLayout ll_select_1;
    LinearLayout ll_select_2;
    RelativeLayout rl_disease_desc;
    TextView disease_desc_title;
    TextView disease_desc;
    /**
     * Currently chosen item. It stays null until the saved-state reply or a pick arrives, and
     * while it is null the food and sport rows only show a toast.
     */
    private DiseaseModel info;
    private int mainType = 0;//0:健康状况，1：疾病状况
    //key:健康状况或疾病状况展示名 value：数据
    private HashMap<String,ArrayList<DiseaseModel>> healthMapList = new HashMap<>();
    /**
     * Same grouping as healthMapList, but for items fetched with type 1. Only dealData adds to it.
     */
    private HashMap<String,ArrayList<DiseaseModel>> diseaseMapList = new HashMap<>();

    @Override
    protected void setDeepDownStatusBarStyle() {
        StatusBarUtil.setTranslucentForImageView(this, 0,topbar);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.activity_healthy_direct;
    }

    @Override
    protected void setUpView(View parent_view) {
        // Binding must come first, because topbar and the other view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        topbar.setTopBarStyle(Topbar.STYLE_WHITE);
        // Only the first topbar button does anything, and it closes the screen.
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

            }
        });
        // The three requests run on their own, so replies may come back in any order. The two
        // lists fill their maps whenever they return.
        getPatientHealthyDisease();
        getHealthyDisease(0);
        getHealthyDisease(1);

    }

    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.ll_food:
                // With no selection the food and sport screens have no model to open, so the click
                // stops here.
                if(info == null){
                    showToast("请先选择您的健康状态");
                    return;
                }
                IntentHelper.gotoFoodHomeAct(context,info);
                break;
            case R.id.ll_sport:
                if(info == null){
                    showToast("请先选择您的健康状态");
                    return;
                }
                IntentHelper.gotoSportsHomeAct(context,info);
                break;
            // The field is set before the dialog opens because the dialog's pick handler reads
            // this field, not its own parameter, when it sends the choice to the server.
            case R.id.ll_select_1:
                //选择健康状态
                mainType = 0;
                showCusDiseaseSelectDialog(mainType);
                break;
            case R.id.ll_select_2:
                //选择疾病状况
                mainType = 1;
                showCusDiseaseSelectDialog(mainType);
                break;
        }
    }


    /**
     * 获取健康或疾病项
     * @param isHealthy 0：健康状况，1：疾病状况
     */
    private void getHealthyDisease(final int isHealthy){
        // isHealthy is passed through to dealData so the reply lands in the matching map. Failures
        // are dropped, and the map stays as it was.
        FoodSportHandler.getHealthyDisease(isHealthy,new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String entity) {
                dealData(entity,isHealthy);
            }

            @Override
            public void onFaileure(int code,Exception ex) {

            }
        });
    }

    /**
     * The mainType parameter, not the field, picks the map: 0 gives healthMapList, anything else
     * diseaseMapList. Example: items A and B of type X and C of type Y with mainType 0 give
     * healthMapList {X: [A, B], Y: [C]}. Items are appended, so a second reply adds to the lists
     * already there.
     */
    private void dealData(String str,int mainType){
        try {
            JSONObject data = new JSONObject(str);
            DiseaseModel info;
            JSONObject temp;
            ArrayList<DiseaseModel> newList = new ArrayList<>();
            JSONArray jsonArray = data.optJSONArray("Data");
            // A missing or empty Data array leaves both maps unchanged.
            if(null != jsonArray && jsonArray.length()>0){
                for( int i = 0;i<jsonArray.length();i++){
                    temp = jsonArray.getJSONObject(i);
                    info = new DiseaseModel(temp);
                    if(mainType == 0) {
                        // The first item of a type creates that type's list, and later items of
                        // the same type are appended to it.
                        if(healthMapList.containsKey(info.getDiseaseType())){
                            healthMapList.get(info.getDiseaseType()).add(info);
                        }else {
                            ArrayList<DiseaseModel> tempArray = new ArrayList<>();
                            tempArray.add(info);
                            healthMapList.put(info.getDiseaseType(), tempArray);
                            newList.add(info);
                        }
                    }else{
                        if(diseaseMapList.containsKey(info.getDiseaseType())){
                            diseaseMapList.get(info.getDiseaseType()).add(info);
                        }else {
                            ArrayList<DiseaseModel> tempArray = new ArrayList<>();
                            tempArray.add(info);
                            diseaseMapList.put(info.getDiseaseType(), tempArray);
                            newList.add(info);
                        }
                    }
                }

            }



        } catch (Exception e) {
            // A parse error stops the loop. Items added before the error stay in the map.
            e.printStackTrace();
        }

    }

    /**
     * 病人慢病状态查询
     */
    private void getPatientHealthyDisease(){
        // Sends the application's patient id. The reply holds the patient's saved state.
        FoodSportHandler.getPatientHealthyDisease(LXApplication.getInstance().getPID(),new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String entity) {
                // The progress dialog is dismissed on both success and failure.
                dismissProgressDialog();
                try {
                    JSONObject data = new JSONObject(entity);
                    DiseaseModel info;
                    JSONObject temp;
                    ArrayList<DiseaseModel> newList = new ArrayList<>();
                    JSONArray jsonArray = data.optJSONArray("Data");
                    if(null != jsonArray && jsonArray.length()>0){
                        // Only the element at index 0 is read, because both the bound and the
                        // break stop after it.
                        for( int i = 0;i<jsonArray.length() && i <= 0;i++){
                            temp = jsonArray.getJSONObject(i);
                            info = new DiseaseModel(temp);
                            HealthyDirectActivity.this.info = info;
                            break;
                        }

                    }
                    // This runs even when Data is missing or empty. The panel then shows whatever
                    // info already held, or is hidden if info is null.
                    initDiseaseDesc();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFaileure(int code,Exception ex) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Lets the user pick a type first, stores it in mainType, and then opens the item dialog for
     * that type.
     */
    private void showCusDiseaseHiteSelectDialog(){
        CusDiseaseHiteSelectDialog cusDiseaseHiteSelectDialog = new CusDiseaseHiteSelectDialog(context);
        cusDiseaseHiteSelectDialog.setClickListener(new CusDiseaseHiteSelectDialog.ClickListener() {
            @Override
            public void onSelectClick(int type) {
                mainType = type;
                showCusDiseaseSelectDialog(type);
            }
        });
        cusDiseaseHiteSelectDialog.show();
    }

    /**
     * Type 1 shows diseaseMapList and any other value shows healthMapList. The dialog gets the map
     * as it is at this moment, so before the list reply arrives the map is still empty.
     */
    private void showCusDiseaseSelectDialog(int mainType){
        CusDiseaseSelectDialog cusDiseaseSelectDialog = new CusDiseaseSelectDialog(context,
                mainType,
                mainType ==1?diseaseMapList:healthMapList);

        cusDiseaseSelectDialog.setClickListener(new CusDiseaseSelectDialog.ClickListener() {
            @Override
            public void onSelectClick(DiseaseModel itemData) {
                // A pick replaces info, refreshes the panel and registers the choice. The server
                // call uses the mainType field, which the caller set before opening the dialog.
                info = itemData;
                initDiseaseDesc();
                editPatientHealthy(HealthyDirectActivity.this.mainType,info);
            }
        });
        cusDiseaseSelectDialog.show();

    }

    /**
     * Shows the chosen item's name and abstract, or hides the panel when nothing is chosen.
     */
    private void initDiseaseDesc() {
        if(info == null){
            rl_disease_desc.setVisibility(View.GONE);
        }else{
            rl_disease_desc.setVisibility(View.VISIBLE);
            disease_desc_title.setText(info.getDiseaseName());
            disease_desc.setText(info.getAbstract());
        }
    }

    /**
     * 病人慢病状态登记
     */
    private void editPatientHealthy(int mainType,DiseaseModel diseaseModel){
        // Sends the type, the patient id and the item's ID. The reply and any failure are ignored,
        // so the screen keeps the pick whatever the server answers.
        FoodSportHandler.editPatientHealthy(mainType,LXApplication.getInstance().getPID(),diseaseModel.getID(),new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String entity) {

            }

            @Override
            public void onFaileure(int code,Exception ex) {
            }
        });
    }
    @Override
    public void registerComponent() {
        // Registering lets onEventMainThread receive intents posted on the event bus.
        eventBus.register(this);
    }

    @Override
    public void unRegisterComponet() {
        eventBus.unregister(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final Intent intent) {
        // Intents with any other action are ignored.
        if (intent == null)
            return;
        String action = intent.getAction();
        if("com.dorvolio.medical.health.action.update.click.disease".equals(action)){
            // Only info changes here. The description panel keeps its old text until
            // initDiseaseDesc runs again, but the food and sport rows use the new model at once.
            info = (DiseaseModel) intent.getSerializableExtra("diseaseModel");
        }
    }
}
