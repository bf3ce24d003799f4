package com.dorvolio.medical.health.helper;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;

import java.net.URLEncoder;

/**
 * 科室预约接口
 */
public class DoctorAppointmentHandler {

    /**
     * Each URL ends in ? so that a method's query string can be appended directly, with no
     * separator of its own.
     */
    public static final String getDepartmentsURL = "http://203.0.113.10:3002/api/Basis/CX01504?";//读取科室表信息
    public static final String getDoctorsByIDURL = "http://203.0.113.10:3002/api/Doctors/CX30116?";//通过科室ID获取医师列表
    public static final String getDoctorsByTimeURL = "http://203.0.113.10:3002/api/Doctors/CX30118?";//通过时间段查询出当前科室医生未来预约信息列表
    public static final String getDoctorsAppointmentHistoryURL = "http://203.0.113.10:3002/api/Doctors/CX30102?";//科室预约历史
    public static final String delDoctorsAppointmentHistoryURL = "http://203.0.113.10:3002/api/Doctors/SC30101?";//删除科室预约记录
    public static final String getDoctorsAppointmentURL = "http://203.0.113.10:3002/api/Doctors/CX30101?";//新增或者修改科室预约信息
    public static final String getAppointmentByTimeURL = "http://203.0.113.10:3002/api/Doctors/CX30119?";//查询当前预约尚有预约号的信息列表
    public static final String getAppointmentSchedulingURL = "http://203.0.113.10:3002/api/Doctors/CX30120?";//查询指定时间段内月循环预约排班表信息列表

    /**
     * 读取科室表信息
     *
     * @param CID    语言（搜狗接口传入语言类型）
     * @param Status 科室状态（空为全部，0为隐藏，1为显示）
     */
    public static void getDepartments(String CID, int Status, HttpUrlConnectionUtil.StringCallback listener) {
        // Values are joined without encoding, so callers must pass IDs and codes that need no
        // escaping. A null String is sent as the literal text null. Only this lookup uses GET.
        String mparams = "CID=" + CID + "&Status=" + Status;
        HttpUrlConnectionUtil.doHttpReqeust("GET",
                getDepartmentsURL + mparams, null, listener);
    }

    /**
     * 通过科室ID获取医师列表
     *
     * @param CID    语言（搜狗接口传入语言类型）
     * @param DeptID 科室ID
     */
    public static void getDoctorsByID(String CID, String DeptID, HttpUrlConnectionUtil.StringCallback listener) {
        String mparams = "CID=" + CID + "&DeptID=" + DeptID;
        // The remaining requests use POST but still carry every field in the query string, and the
        // body argument is null.
        HttpUrlConnectionUtil.doHttpReqeust("POST",
                getDoctorsByIDURL + mparams, null, listener);
    }

    /**
     * 通过时间段查询出当前科室医生未来预约信息列表
     *
     * @param CID       语言（搜狗接口传入语言类型）
     * @param DeptID    科室ID
     * @param DocID     医生ID
     * @param Date1     过滤条件-预约开始时间
     * @param Date2     过滤条件-预约结束时间
     * @param IsMorning 是否上午
     */
    public static void getDoctorsByTime(String CID, String DeptID, String DocID, String Date1, String Date2, int IsMorning,
                                        HttpUrlConnectionUtil.StringCallback listener) {
        // IsMorning is sent as its int value, so 1 gives IsMorning=1. Date1 and Date2 are sent
        // exactly as passed, so the caller decides their format.
        String mparams = "CID=" + CID + "&DeptID=" + DeptID + "&DocID=" + DocID + "&Date1=" + Date1 + "&Date2=" + Date2 + "&IsMorning=" + IsMorning;
        HttpUrlConnectionUtil.doHttpReqeust("POST",
                getDoctorsByTimeURL + mparams, null, listener);
    }

    /**
     * 科室预约历史
     *
     * @param CID    语言（搜狗接口传入语言类型）
     * @param DeptID 过滤条件-科室ID
     * @param DocID  过滤条件-医生ID
     * @param PID    过滤条件-用户ID
     * @param Date1  过滤条件-预约开始日期
     * @param Date2  过滤条件-预约结束日期
     */
    public static void getDoctorsAppointmentHistory(String CID, String DeptID,
                                                    String DocID, String PID, String Date1,
                                                    String Date2, HttpUrlConnectionUtil.StringCallback listener) {
        String mparams = "CID=" + CID + "&DeptID=" + DeptID + "&DocID=" + DocID + "&PID=" + PID + "&Date1=" + Date1 + "&Date2=" + Date2;
        HttpUrlConnectionUtil.doHttpReqeust("POST",
                getDoctorsAppointmentHistoryURL + mparams, null, listener);
    }

    /**
     * 删除科室预约记录
     *
     * @param ID 预约记录ID
     */
    public static void delDoctorsAppointmentHistory(String ID,
                                                    HttpUrlConnectionUtil.StringCallback listener) {
        // The call needs only the record ID. An empty ID yields the query ID= with no value.
        String mparams = "ID=" + ID;
        HttpUrlConnectionUtil.doHttpReqeust("POST",
                delDoctorsAppointmentHistoryURL + mparams, null, listener);
    }


    /**
     * 新增或者修改科室预约信息
     *
     * @param IsAdd    是否新增
     * @param CID      语言（搜狗接口传入语言类型）
     * @param PID      病人的ID
     * @param RealName 病人的名字（编辑病人时传入名字，去掉括号线）
     * @param Sex      病人性别
     * @param Tel      病人联系电话
     * @param PlanDate 预约日期
     * @param Contents 预约内容
     * @param DeptID   科室ID
     * @param DeptName 科室名字
     * @param DocID    医生ID
     * @param DocName  医生名字
     * @param OpID     操作员ID
     * @param OpName   操作员名字
     * @param PlanTime 预约时间（0为上午、1为下午）
     */
    public static void getDoctorsAppointment(int IsAdd, String CID, String PID,
                                             String RealName, String Sex, String Tel,
                                             String PlanDate, String Contents,
                                             String DeptID, String DeptName, String DocID,
                                             String DocName, String OpID,
                                             String OpName, String PlanTime,
                                             HttpUrlConnectionUtil.StringCallback listener) {
        // Starts as null and is replaced only when every encode call succeeds.
        String mparams = null;
        try {
            // The five free-text fields (RealName, Contents, DeptName, DocName and OpName) are
            // percent-encoded as UTF-8. This keeps Chinese text, spaces, & and = from breaking the
            // query; a space, for example, becomes +. Each of these five must be non-null, because
            // URLEncoder.encode throws on null. IDs, Sex, Tel, PlanDate and PlanTime are sent
            // unencoded.
            mparams = "IsAdd=" + IsAdd + "&CID=" + CID + "&PID=" + PID + "&RealName=" + URLEncoder.encode(RealName, "UTF-8") + "&Sex=" +
                    Sex + "&Tel=" + Tel + "&PlanDate=" + PlanDate + "&Contents=" +
                    URLEncoder.encode(Contents, "UTF-8") + "&DeptID=" + DeptID + "&DeptName=" + URLEncoder.encode(DeptName, "UTF-8") + "&DocID=" + DocID +
                    "&DocName=" + URLEncoder.encode(DocName, "UTF-8") + "&OpID=" + OpID + "&OpName=" + URLEncoder.encode(OpName, "UTF-8") + "&PlanTime=" +
                    PlanTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUrlConnectionUtil.doHttpReqeust("POST",
                getDoctorsAppointmentURL + mparams, null, listener);
    }


    /**
     * 查询当前预约尚有预约号的信息列表
     *
     * @param CID       语言（搜狗接口传入语言类型）
     * @param DeptID    过滤条件-科室ID
     * @param DocID     过滤条件-医生ID
     * @param Date1     过滤条件-预约开始时间
     * @param IsMorning 是否上午
     */
    public static void getAppointmentByTime(String CID, String DeptID,
                                            String DocID, String Date1,
                                            int IsMorning, HttpUrlConnectionUtil.StringCallback listener) {
        // Works like getDoctorsByTime but sends a single start date and no end date.
        String mparams = "CID=" + CID + "&DeptID=" + DeptID + "&DocID=" + DocID + "&Date1=" + Date1 + "&IsMorning=" + IsMorning;
        HttpUrlConnectionUtil.doHttpReqeust("POST",
                getAppointmentByTimeURL + mparams, null, listener);
    }


    /**
     * 查询指定时间段内月循环预约排班表信息列表
     *
     * @param CID    语言（搜狗接口传入语言类型）
     * @param DeptID 过滤条件-科室ID
     * @param DocID  过滤条件-医生ID
     * @param Date1  过滤条件-预约开始日期
     * @param Date2  过滤条件-预约结束日期
     */
    public static void getAppointmentScheduling(String CID,
                                                String DeptID, String DocID,
                                                String Date1, String Date2,
                                                HttpUrlConnectionUtil.StringCallback listener) {
        // Uses the same filters as getDoctorsAppointmentHistory, without PID.
        String mparams = "CID=" + CID + "&DeptID=" + DeptID + "&DocID=" + DocID + "&Date1=" + Date1 + "&Date2=" + Date2;
        HttpUrlConnectionUtil.doHttpReqeust("POST",
                getAppointmentSchedulingURL + mparams, null, listener);
    }
}
