/*
 * Loads one case's diagnosis list and prescription entries from a web service, shows them in two
 * single-column lists, and lets the user add entries, edit one entry in another screen, toggle
 * selection of all entries and submit everything back as JSON. onCreate reads the odid and typeid
 * extras, binds the views, creates both web helpers with this activity as their callback, and only
 * then calls iniData to start the query. The success callback stores the entries in the shared
 * list field and sets pid from the first entry, and initList builds the entry adapter over that
 * list. Every handler reads or replaces list, so the adapter shows new entries only while both
 * refer to the same list object. Submitting copies each entry and its items into PrescriAdd
 * objects, serializes them with Gson and sends them together with odid.
 */
package com.dorvolio.medical.health.patrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvolio.enssilibrary.util.StatusBarUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.patrol.adapter.Adapter_Patrol_Data;
import com.dorvolio.medical.health.patrol.adapter.Adapter_Patrol_DataDuan;
import com.dorvolio.medical.health.patrol.dialog.CustomerControl_TypeAdd;
import com.dorvolio.medical.health.patrol.entity.PatrolDatail;
import com.dorvolio.medical.health.patrol.entity.PrescriAdd;
import com.dorvolio.medical.health.patrol.entity.TypeList;
import com.dorvolio.medical.health.patrol.web.Web_OnInquirePatrolData;
import com.dorvolio.medical.health.patrol.web.Web_OnInquirePatrolDataAdd;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolData;
import com.dorvolio.medical.health.patrol.web.inter.Interface_OnInquirePatrolDataAdd;
import com.dorvolio.medical.health.utils.DateUtilsTime;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class Activity_Patrol_Data extends BaseActivity implements Interface_OnInquirePatrolData, Interface_OnInquirePatrolDataAdd {

    private Context context;
    /**
     * Record id from the launching intent; it is used for both the query and the submit request.
     */
    private String odid;
    private String typeid;
    /**
     * Rebuilt by initList on each load or edit result; it stays null until the first load
     * succeeds, and the click handlers check for that.
     */
    private Adapter_Patrol_Data adapter_patrol_data;
    private Adapter_Patrol_DataDuan adapter_patrol_dataDuan;
    @BindView(R.id.topbar)
    Topbar topbar;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManagerduan;
    @BindView(R.id.recy_patrol_list)
    RecyclerView recy_patrol_list;
    @BindView(R.id.recy_patrol_duan)
    RecyclerView recy_patrol_duan;
    @BindView(R.id.text_patrol_quan)
    TextView text_patrol_quan;
    @BindView(R.id.text_patrol_ok)
    TextView text_patrol_ok;

    @BindView(R.id.linear_patrol_add)
    LinearLayout linear_patrol_add;
    /**
     * True means the next tap on the select-all text selects every entry; false means the next tap
     * clears them.
     */
    private boolean isChecked = true;
    private Web_OnInquirePatrolData web_onInquirePatrolData;
    private Web_OnInquirePatrolDataAdd web_onInquirePatrolDataAdd;
    private String OpDate;
    @BindView(R.id.view_load_left)
    AVLoadingIndicatorView viewLoadLeft;
    /**
     * Entries shown by adapter_patrol_data; the query success and the edit result each replace
     * this list, and the add dialog appends to it.
     */
    private List<PatrolDatail.DataBean.PresItemListsBeans> list = new ArrayList<>();
    private List<PatrolDatail.DataBean.PresItemListsBeans.PrescriptionWithItemsBean> listpresc = new ArrayList<>();
    private List<PrescriAdd.PrescriptionItemBean> prescrilist = new ArrayList<>();
    private PatrolDatail.DataBean.CaseInfoBean infoBean = new PatrolDatail.DataBean.CaseInfoBean();
    /**
     * Request code that marks results coming back from the edit screen.
     */
    private final int CODE_COMM_CODE = 1001;
    /**
     * Taken from the first loaded entry; it is passed to the past-diagnoses screen and written
     * into every submitted entry, and is null until a load returns at least one entry.
     */
    private String pid;
    private String PresID = "00000000-0000-0000-0000-000000000000";
    private int pos;
    private String Pcid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_data);
        context = this;
        odid = getIntent().getStringExtra("odid");
        typeid = getIntent().getStringExtra("typeid");
        // Binding has to come after setContentView because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        topbar.setTitle("疾病诊断");
        topbar.setTopBarStyle(Topbar.STYLE_BLUE);
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue);
        topbar.showButtonText("往期诊断", Topbar.RIGHT_AREA);
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View view) {
                // The left top-bar button closes the screen.
                finish();
            }

            @Override
            public void onButton2Click(View view) {

            }

            @Override
            public void onButton3Click(View view) {
                // The right top-bar button opens the past-diagnoses screen for pid, which is still
                // null if no entries have loaded yet.
                Intent intent = new Intent(context, Activity_Patrol_Past.class);
                intent.putExtra("pid", pid);
                startActivity(intent);

            }
        });
        // Both helpers report back through this activity's interface methods, so they must exist
        // before iniData sends its request.
        web_onInquirePatrolData = new Web_OnInquirePatrolData(context, this);
        web_onInquirePatrolDataAdd = new Web_OnInquirePatrolDataAdd(context, this);
        iniData();
        initListener();
    }

    private void initListener() {
        text_patrol_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first successful load do nothing, because there is no adapter to
                // update.
                if (adapter_patrol_data == null) {
                    return;
                }
                // Flips the state and pushes the new value to the adapter: the first tap passes
                // true and leaves isChecked false, and the second tap passes false and sets it
                // back to true.
                if (isChecked) {
                    isChecked = false;
                    adapter_patrol_data.setStateCheckedMap(true);
                } else {
                    isChecked = true;
                    adapter_patrol_data.setStateCheckedMap(false);
                }
                // Redraws every row so the checkboxes show the new state.
                adapter_patrol_data.notifyDataSetChanged();
            }
        });

        text_patrol_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every entry in list goes into the request, whatever its checked state.
                List<PrescriAdd> prescriAdd = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {

                    // A new item list is made for each entry, so each entry's items go only to its
                    // own PrescriAdd; this local list hides the field of the same name.
                    List<PrescriAdd.PrescriptionItemBean> prescrilist = new ArrayList<>();
                    PrescriAdd prescri = new PrescriAdd();
                    PatrolDatail.DataBean.PresItemListsBeans pres = list.get(i);
                    prescri.setFeeNo(pres.getFeeNo());
                    prescri.setCaseID(pres.getCaseID());
                    // Number fields are turned into strings by concatenating an empty string, so
                    // the JSON carries them as strings, for example a count of 3 becomes "3".
                    prescri.setCID(pres.getCID() + "");
                    prescri.setType(pres.getType() + "");
                    prescri.setStatus(pres.getStatus() + "");
                    prescri.setID(pres.getID());
                    prescri.setPrescriptionNo(pres.getPrescriptionNo());
                    // PID comes from the activity's pid, not from the entry being copied.
                    prescri.setPID(pid);
                    prescri.setCount(pres.getCount() + "");
                    prescri.setDocID(pres.getDocID());
                    prescri.setUpload(pres.getUpload() + "");
                    prescri.setOpDate(pres.getOpDate());
                    prescri.setFeeID(pres.getFeeID());
                    prescri.setStorehouseID(pres.getStorehouseID());
                    prescri.setPCID(pres.getPCID());
                    prescri.setTag(pres.getTag() + "");
                    prescri.setPLID(pres.getPLID());
                    prescri.setDocName(pres.getDocName());

                    // Copies each item of the entry field by field into the request's item type,
                    // turning numbers into strings the same way as above.
                    for (int j = 0; j < list.get(i).getPrescriptionWithItems().size(); j++) {
                        PrescriAdd.PrescriptionItemBean prescriptionItemBean = new PrescriAdd.PrescriptionItemBean();
                        PatrolDatail.DataBean.PresItemListsBeans.PrescriptionWithItemsBean presItemInfosBean =
                                list.get(i).getPrescriptionWithItems().get(j);
                        prescriptionItemBean.setItemName(presItemInfosBean.getItemName());
                        prescriptionItemBean.setPrice(presItemInfosBean.getPrice() + "");
                        prescriptionItemBean.setGroupID(presItemInfosBean.getGroupID() + "");
                        prescriptionItemBean.setQuantity(presItemInfosBean.getQuantity() + "");
                        prescriptionItemBean.setCapacity(presItemInfosBean.getCapacity());
                        prescriptionItemBean.setDosageUnitName(presItemInfosBean.getDosageUnitName());
                        prescriptionItemBean.setMakePlace(presItemInfosBean.getMakePlace());
                        prescriptionItemBean.setMedSpe(presItemInfosBean.getMedSpe());
                        prescriptionItemBean.setPrescriptionNo(presItemInfosBean.getPrescriptionNo());
                        prescriptionItemBean.setProfit(presItemInfosBean.getProfit());
                        prescriptionItemBean.setSEQ(presItemInfosBean.getSEQ());
                        prescriptionItemBean.setPresID(presItemInfosBean.getPresID());
                        prescriptionItemBean.setItemType(presItemInfosBean.getItemType() + "");
                        prescriptionItemBean.setID(presItemInfosBean.getID());
                        prescriptionItemBean.setDosageTotal(presItemInfosBean.getDosageTotal() + "");
                        prescriptionItemBean.setDiscount(presItemInfosBean.getDiscount() + "");
                        prescriptionItemBean.setUnitCode(presItemInfosBean.getUnitCode());
                        prescriptionItemBean.setFrequencyCode(presItemInfosBean.getFrequencyCode());
                        prescriptionItemBean.setIsDeleted(presItemInfosBean.getIsDeleted() + "");
                        prescriptionItemBean.setDosageQuantity(presItemInfosBean.getDosageQuantity() + "");
                        prescriptionItemBean.setPresDay(presItemInfosBean.getPresDay() + "");
                        prescriptionItemBean.setQuantityUnitCode(presItemInfosBean.getQuantityUnitCode());
                        prescriptionItemBean.setDosage(presItemInfosBean.getDosage() + "");
                        prescriptionItemBean.setFrequencyName(presItemInfosBean.getFrequencyName());
                        prescriptionItemBean.setUnitName(presItemInfosBean.getUnitName());
                        prescriptionItemBean.setDosageUnitCode(presItemInfosBean.getDosageUnitCode());
                        prescriptionItemBean.setQuantityUnitName(presItemInfosBean.getQuantityUnitName());
                        prescriptionItemBean.setItemCode(presItemInfosBean.getItemCode());
                        prescriptionItemBean.setUsageCode(presItemInfosBean.getUsageCode());
                        prescriptionItemBean.setUnitPrice(presItemInfosBean.getUnitPrice() + "");
                        prescriptionItemBean.setUsageName(presItemInfosBean.getUsageName());

                        prescrilist.add(prescriptionItemBean);

                    }
                    // The finished item list is attached before the entry is added, so each entry
                    // is sent with all of its items.
                    prescri.setPrescriptionItem(prescrilist);
                    prescriAdd.add(prescri);
                }

                Gson gson = new Gson();
                String child = gson.toJson(prescriAdd);

                // The loading indicator is hidden again by either the add-success or the
                // add-failure callback.
                viewLoadLeft.smoothToShow();
                web_onInquirePatrolDataAdd.OnInquirePatrolDataAdd(odid, child);
            }
        });
        linear_patrol_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers seven fixed category names, in this order, in the add dialog.
                List<TypeList> lists = new ArrayList<>();
                TypeList typeList = new TypeList();
                typeList.setName("药品");
                TypeList typeList2 = new TypeList();
                typeList2.setName("中草药");
                TypeList typeList3 = new TypeList();
                typeList3.setName("卫生材料");
                TypeList typeList4 = new TypeList();
                typeList4.setName("化验");
                TypeList typeList5 = new TypeList();
                typeList5.setName("检查");
                TypeList typeList6 = new TypeList();
                typeList6.setName("治疗/护理");
                TypeList typeList7 = new TypeList();
                typeList7.setName("注射");
                lists.add(typeList);
                lists.add(typeList2);
                lists.add(typeList3);
                lists.add(typeList4);
                lists.add(typeList5);
                lists.add(typeList6);
                lists.add(typeList7);

                CustomerControl_TypeAdd.Builder builder = new CustomerControl_TypeAdd.Builder(context, lists);
                builder.setPositiveButton(new CustomerControl_TypeAdd.Builder.OnPositiveButton() {
                    @Override
                    public void onPositionListener(String data) {

                        // A new entry has only its type set from the chosen name; every other
                        // field stays at its default.
                        PatrolDatail.DataBean.PresItemListsBeans listBean = new PatrolDatail.DataBean.PresItemListsBeans();
                        listBean.setPresType(data);
                        // Appending to list shows up in the adapter only because the adapter was
                        // built over this same list object.
                        list.add(listBean);
                        if (adapter_patrol_data != null) {
                            adapter_patrol_data.notifyDataSetChanged();
                        }

                    }
                });
                builder.create().show();
            }
        });
    }

    private void iniData() {
        try {
            // OpDate is built from a current-time value; if parsing fails, the exception is only
            // printed and OpDate keeps its previous value.
            String endenst = DateUtilsTime.dateDaStamp();
            OpDate = DateUtilsTime.getTimes(endenst);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The indicator stays visible until one of the two query callbacks hides it.
        viewLoadLeft.smoothToShow();
        String uid = LXApplication.getInstance().getPID();
        // Sends odid, the current pid field, typeid and the user id taken from the application
        // instance; the result arrives in OnInquirePatrolDataSuccess or OnInquirePatrolDataFailde.
        web_onInquirePatrolData.OnInquirePatrolData(odid, pid, typeid, uid);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is handled, whatever its resultCode; a return without data
        // leaves the list unchanged.
        if (data != null) {
            switch (requestCode) {
                case CODE_COMM_CODE:
                    // The edit screen sends back the whole entry list, which replaces the field,
                    // so initList has to build a new adapter over the returned list.
                    list = (List<PatrolDatail.DataBean.PresItemListsBeans>) data.getSerializableExtra("list"); //接收
                    // Defaults to 0 when the edit screen sends no position.
                    pos = data.getIntExtra("position", 0);
                    initList(list);
                    Toast.makeText(context, "返回添加", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    }


    @Override
    public void OnInquirePatrolDataSuccess(PatrolDatail patrolDatail) {
        viewLoadLeft.setVisibility(View.GONE);
        // Diagnoses get their own adapter and one-column layout, separate from the entry list.
        gridLayoutManagerduan = new GridLayoutManager(context, 1);
        adapter_patrol_dataDuan = new Adapter_Patrol_DataDuan(context, patrolDatail.getData().getDiagnosisList());
        recy_patrol_duan.setLayoutManager(gridLayoutManagerduan);
        recy_patrol_duan.setAdapter(adapter_patrol_dataDuan);
        infoBean = patrolDatail.getData().getCaseInfo();
        list = patrolDatail.getData().getPresItemLists();
        // An empty result keeps the previous pid, because pid is only set when at least one entry
        // came back.
        if (list.size() > 0) {
            pid = list.get(0).getPID();
        }
        initList(list);
    }

    @Override
    public void OnInquirePatrolDataFailde(String errorMessage) {
        viewLoadLeft.setVisibility(View.GONE);
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void initList(final List<PatrolDatail.DataBean.PresItemListsBeans> list) {
        // Each call replaces the layout manager and the adapter, which drops any checked state the
        // old adapter held.
        gridLayoutManager = new GridLayoutManager(context, 1);
        adapter_patrol_data = new Adapter_Patrol_Data(context, list);
        recy_patrol_list.setLayoutManager(gridLayoutManager);
        recy_patrol_list.setAdapter(adapter_patrol_data);


        // The listener captures the list that this adapter was built from, so the edit screen
        // always gets that same list.
        adapter_patrol_data.setOnEditClickListener(new OnItemCommDeteleClick() {
            @Override
            public void setOnEditClickListener(final int position) {

                Intent intent = new Intent(context, Activity_Patrol_EditList.class);
                // The extra needs the list to be Serializable at run time, otherwise the cast
                // throws; the edit screen's result comes back with CODE_COMM_CODE.
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("position", position);
                startActivityForResult(intent, CODE_COMM_CODE);

            }
        });

    }

    @Override
    public void OnInquirePatrolDataAddSuccess(String data) {
        // Only hides the indicator and shows a message; the entries on screen are not reloaded
        // after submitting.
        viewLoadLeft.setVisibility(View.GONE);
        Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnInquirePatrolDataAddFailde(String errorMessage) {
        viewLoadLeft.setVisibility(View.GONE);
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }


}
