/*
 * Collects static launchers that each build an explicit Intent for one screen, attach that
 * screen's arguments as extras, and start it through launch helpers inherited from IntentUtil.
 * Most launchers open a screen and expect nothing back. The address list and the edit screen are
 * started for a result, so their callers must pass an Activity and read the reply under the same
 * request code. Overloads fill in defaults and forward to a fuller version. The edit launchers
 * first gather extras in a bare Intent, and gotoEditAct copies them into the Intent aimed at
 * EditActivity.
 */
package com.dorvolio.medical.health.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorvolio.enssilibrary.util.IntentUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.EditActivity;
import com.dorvolio.medical.health.address.activity.AddressEditAct;
import com.dorvolio.medical.health.address.activity.AddressListAct;
import com.dorvolio.medical.health.address.model.AddressModel;
import com.dorvolio.medical.health.common.health_guide.FoodDetailAct;
import com.dorvolio.medical.health.common.health_guide.FoodHomeAct;
import com.dorvolio.medical.health.common.health_guide.FoodPagodasDetailAct;
import com.dorvolio.medical.health.common.health_guide.FoodPagodasHomeAct;
import com.dorvolio.medical.health.common.health_guide.FoodSearchListAct;
import com.dorvolio.medical.health.common.health_guide.HealthyDirectActivity;
import com.dorvolio.medical.health.common.health_guide.SportsDetailAct;
import com.dorvolio.medical.health.common.health_guide.SportsHomeAct;
import com.dorvolio.medical.health.common.his.DiseaseSelectAct;
import com.dorvolio.medical.health.common.service_city.DoctorAppointmentDepartmentsAct;
import com.dorvolio.medical.health.common.service_city.ServiceCityAct;
import com.dorvolio.medical.health.common.sign.LivingTreatmentAct;
import com.dorvolio.medical.health.common.sign.LivingTreatmentHistoryAct;
import com.dorvolio.medical.health.common.sign.LivingTreatmentHistoryDetailAct;
import com.dorvolio.medical.health.common.task.activity.SendMedicationPlanAct;
import com.dorvolio.medical.health.common.task.activity.SendMedicationPlanApplyAct;
import com.dorvolio.medical.health.common.task.activity.SendMedicationPlanEndAct;
import com.dorvolio.medical.health.common.task.activity.SendMedicationPlanHistoryAct;
import com.dorvolio.medical.health.common.task.activity.SendMedicationPlanHistoryDetailAct;
import com.dorvolio.medical.health.model.DiseaseModel;
import com.dorvolio.medical.health.model.LivingTreatmentHistory;
import com.dorvolio.medical.health.model.PagodasModel;
import com.dorvolio.medical.health.model.RecipelModel;
import com.dorvolio.medical.health.model.SportsModel;

/**
 * Extends IntentUtil to reach its static launch helpers; every member here is static, so no
 * instance is ever needed.
 */
public class IntentHelper extends IntentUtil {

    public static void gotoPersonInformationAct(Context ctx, long attentionAccountID) {
        // Supplies an empty string as the source id and forwards, so all three overloads end in
        // the same four-argument method.
        gotoPersonInformationAct(ctx, attentionAccountID, "");
    }

    public static void gotoPersonInformationAct(Context ctx, long showAccountId, String fromAccountId) {
        // Supplies 0 as the attention count and forwards to the four-argument method.
        gotoPersonInformationAct(ctx, showAccountId, fromAccountId, 0);
    }

    // 当前不执行任何操作
    public static void gotoPersonInformationAct(Context ctx, long showAccountId, String from, int addAttentionCount) {
    }


    // 当前不执行任何操作
    public static void gotoEditProfileAct(Context ctx, long accountId) {
    }

    /**
     * 疾病选择
     *
     * @param context
     */
    public static void gotoDiseaseSelectAct(Context context) {
        // Carries no extras, so the selection screen gets no preset disease from this call.
        Intent intent = new Intent(context, DiseaseSelectAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 百科搜索列表页面
     *
     * @param context
     */
    public static void gotoFoodSearchListAct(Context context) {
        Intent intent = new Intent(context, FoodSearchListAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 膳食宝塔页面
     *
     * @param context
     */
    public static void gotoFoodPagodasHomeAct(Context context, DiseaseModel diseaseModel, int selectItem) {
        Intent intent = new Intent(context, FoodPagodasHomeAct.class);
        // Extra keys are the only link to the receiving screen, so a key renamed here must also be
        // renamed where that screen reads it. putExtra accepts the model only because its type is
        // Serializable or Parcelable.
        intent.putExtra("diseaseModel", diseaseModel);
        // selectItem is passed as a plain int with no range check here; the receiving screen
        // decides which values are valid.
        intent.putExtra("selectItem", selectItem);
        startActivityWithAnim(context, intent);
    }

    public static void gotoFoodPagodasDetailAct(Context context, PagodasModel itemData) {
        Intent intent = new Intent(context, FoodPagodasDetailAct.class);
        // This overload sends the whole model under pagodasModel and no foodID, so the detail
        // screen gets only one of the two keys, depending on which overload ran.
        intent.putExtra("pagodasModel", itemData);
        startActivityWithAnim(context, intent);
    }

    public static void gotoFoodPagodasDetailAct(Context context, String foodID) {
        Intent intent = new Intent(context, FoodPagodasDetailAct.class);
        // Sends only the id string, for callers that have an id but no loaded PagodasModel.
        intent.putExtra("foodID", foodID);
        startActivityWithAnim(context, intent);
    }

    /**
     * 食谱首页
     *
     * @param context
     */
    public static void gotoFoodHomeAct(Context context, DiseaseModel diseaseModel) {
        Intent intent = new Intent(context, FoodHomeAct.class);
        // Uses the same diseaseModel key as the pagodas and sports launchers, so one model type
        // feeds all three guide screens.
        intent.putExtra("diseaseModel", diseaseModel);
        startActivityWithAnim(context, intent);
    }

    /**
     * 食谱详细内容页
     *
     * @param context
     */
    public static void gotoFoodDetailAct(Context context, RecipelModel itemData) {
        Intent intent = new Intent(context, FoodDetailAct.class);
        // Passes the full recipe model; the string overload below passes only foodID instead.
        intent.putExtra("recipelModel", itemData);
        startActivityWithAnim(context, intent);
    }

    public static void gotoFoodDetailAct(Context context, String foodID) {
        Intent intent = new Intent(context, FoodDetailAct.class);
        // Uses the same foodID key as the pagodas id overload, but the Intent targets
        // FoodDetailAct.
        intent.putExtra("foodID", foodID);
        startActivityWithAnim(context, intent);
    }


    /**
     * 运动管理
     *
     * @param context
     */
    public static void gotoSportsHomeAct(Context context, DiseaseModel diseaseModel) {
        Intent intent = new Intent(context, SportsHomeAct.class);
        intent.putExtra("diseaseModel", diseaseModel);
        startActivityWithAnim(context, intent);
    }

    /**
     * 运动详情
     *
     * @param context
     */
    public static void gotoSportsDetailAct(Context context, SportsModel sportsModel) {
        Intent intent = new Intent(context, SportsDetailAct.class);
        // The sports entry is passed whole under sportsModel.
        intent.putExtra("sportsModel", sportsModel);
        startActivityWithAnim(context, intent);
    }

    /**
     * 预约医生-科室选择页面
     *
     * @param context
     */
    public static void gotoDoctorAppointmentDepartmentsAct(Context context) {
        Intent intent = new Intent(context, DoctorAppointmentDepartmentsAct.class);
        startActivityWithAnim(context, intent);
    }


    /**
     * 须卖群体签到治疗页面
     *
     * @param context
     */
    public static void gotoLivingTreatmentAct(Context context) {
        Intent intent = new Intent(context, LivingTreatmentAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 须卖群体签到治疗历史记录
     *
     * @param context
     */
    public static void gotoLivingTreatmentHistoryAct(Context context) {
        Intent intent = new Intent(context, LivingTreatmentHistoryAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 须卖群体签到治疗历史记录详情
     *
     * @param context
     */
    public static void gotoLivingTreatmentHistoryDetailAct(Context context, LivingTreatmentHistory itemData) {
        Intent intent = new Intent(context, LivingTreatmentHistoryDetailAct.class);
        // The history entry is passed whole under itemData.
        intent.putExtra("itemData", itemData);
        startActivityWithAnim(context, intent);
    }

    /**
     * 巡访任务派药计划
     *
     * @param context
     */
    public static void gotoSendMedicationPlanAct(Context context) {
        Intent intent = new Intent(context, SendMedicationPlanAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 巡访任务派药申请列表
     *
     * @param context
     */
    public static void gotoSendMedicationPlanApplyAct(Context context) {
        Intent intent = new Intent(context, SendMedicationPlanApplyAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 巡访任务派药已结束列表
     *
     * @param context
     */
    public static void gotoSendMedicationPlanEndAct(Context context) {
        Intent intent = new Intent(context, SendMedicationPlanEndAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 派药历史列表
     *
     * @param context
     */
    public static void gotoSendMedicationPlanHistoryAct(Context context) {
        Intent intent = new Intent(context, SendMedicationPlanHistoryAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 派药历史明细
     *
     * @param context
     */
    public static void gotoSendMedicationPlanHistoryDetailAct(Context context) {
        // Unlike the treatment history detail launcher, this one attaches no extras, so the detail
        // screen receives no entry from this call.
        Intent intent = new Intent(context, SendMedicationPlanHistoryDetailAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 地址列表
     * @param context
     */
    public static void gotoAddressListAct(Context context){
        // Browsing mode: isSelect is false and the request code is 0. The screen is still started
        // for a result, so context must be an Activity here too.
        gotoAddressListAct(context, false, 0);
    }

    public static void gotoAddressListAct(Context context, boolean isSelect, int requestCode){
        Intent intent = new Intent(context, AddressListAct.class);
        intent.putExtra("isSelect", isSelect);
        // Casts context to Activity, so an application or service Context throws
        // ClassCastException. The result returns to that Activity's onActivityResult under
        // requestCode.
        startActivityForResultWithAnim(((Activity)context), intent, requestCode);
    }

    /**
     * 地址编辑
     * @param context
     * @param title
     * @param addressInfo
     */
    public static void gotoAddressEditAct(Context context, String title, AddressModel addressInfo){
        Intent intent = new Intent(context, AddressEditAct.class);
        intent.putExtra("title", title);
        // Both extras are put as given. The screen is started without a request code, so no result
        // returns to the caller.
        intent.putExtra("addressInfo", addressInfo);
        startActivityWithAnim(context, intent);
    }
    /**
     * 互联网医疗-城市服务
     *
     * @param context
     */
    public static void gotoServiceCityAct(Context context) {
        Intent intent = new Intent(context, ServiceCityAct.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 健康指导页面
     *
     * @param context
     */
    public static void gotoHealthyDirectActivity(Context context) {
        Intent intent = new Intent(context, HealthyDirectActivity.class);
        startActivityWithAnim(context, intent);
    }

    /**
     * 修改信息编辑界面
     *
     * @param context
     * @param requestCode
     * @param mode        具体配置 {@link EditActivity}
     * @param count_limit
     * @param hint
     * @param title
     * @param content
     */
    public static void openEdit(Context context, int requestCode, int mode, int count_limit, String hint, String title, String content, String desc, String rightText) {
        // Defaults showtype to 1.
        openEdit(context, requestCode, mode, count_limit, hint, title, content, desc, rightText, 1);
    }

    public static void openEdit(Context context, int requestCode, int mode, int count_limit, String hint, String title, String content, String desc, String rightText, int showtype) {
        // A bare Intent with no target only carries extras; gotoEditAct copies them into the real
        // launch Intent.
        Intent intent = new Intent();
        // Content equal to the placeholder 未填写 becomes "" so the editor starts blank instead of
        // showing that placeholder; any other content is passed unchanged.
        intent.putExtra("default_value", !StrUtil.isEmpty(content) && content.equals("未填写") ? "" : content);
        intent.putExtra("title", title);
        // Hint and description are added only when non-empty, so EditActivity finds the key absent
        // rather than holding an empty string.
        if (!TextUtils.isEmpty(hint)) {
            intent.putExtra(EditActivity.KEY_HINT, hint);
        }
        if (!TextUtils.isEmpty(desc)) {
            intent.putExtra(EditActivity.KEY_DESC, desc);
        }
        // right_text, mode, count_limit and showtype are always added, even when rightText is
        // empty.
        intent.putExtra("right_text", rightText);
        intent.putExtra("mode", mode);
        intent.putExtra("count_limit", count_limit);
        intent.putExtra("showtype", showtype);
        gotoEditAct(context, intent, requestCode);
    }

    public static void openEdit(Context context, int requestCode, int mode, int count_limit, String hint, String title, String content) {
        // Shortest form: desc is null, so KEY_DESC is skipped; rightText is empty; and showtype
        // becomes 1 through the nine-argument overload.
        openEdit(context, requestCode, mode, count_limit, hint, title, content, null, "");
    }


    public static void gotoEditAct(Context context, Intent data, int requestCode) {
        Intent intent = new Intent(context, EditActivity.class);
        // Copies every extra from data into the launch Intent; a null data opens EditActivity with
        // no arguments.
        if (data != null) {
            intent.putExtras(data);
        }
        // The cast requires an Activity context; the edited value comes back through
        // onActivityResult under requestCode.
        startActivityForResultWithAnim(((Activity) context), intent, requestCode);
    }

}
