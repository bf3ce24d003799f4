/*
 * Sends the four sign-in treatment requests. Each is a POST whose parameters are appended to a
 * fixed endpoint URL, with no request body, and the reply reaches the caller's StringCallback as a
 * string.
 */
package com.dorvolio.medical.health.helper;

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;

/** 
 * @ClassName: LivingTreatmentHandler 
 * @Description: 须卖群体签到治疗处理类
 */
public class LivingTreatmentHandler {

    /**
     * Each endpoint already ends with ?, so the first parameter is appended directly and later
     * ones need &.
     */
    public static final String getLivingTreatmentMainURL = "http://203.0.113.10:3002/api/Pad/CX00046?";
    public static final String getLivingTreatmentHistoryURL = "http://203.0.113.10:3002/api/Pad/CX00047?";
    public static final String getLivingTreatmentDescURL = "http://203.0.113.10:3002/api/Pad/CX00048?";
    public static final String getLivingTreatmentTimeURL = "http://203.0.113.10:3002/api/Pad/XG00029?";

    /**
     * 获取签到治疗主页面
     * @param pid
     * @param listener
     */
    public static void getLivingTreatmentMain(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        String url = getLivingTreatmentMainURL;
        StringBuffer param = new StringBuffer();
        // Values are concatenated as is, without URL encoding; for example, pid 123 gives a URL
        // ending in ?pid=123.
        param.append("pid=").append(pid);
        url += param.toString();
        // The null third argument means no body, so everything the server receives is in the query
        // string.
        HttpUrlConnectionUtil.doHttpReqeust("POST", url,null,listener);
    }

    /**
     * 获取签到治疗历史记录
     * @param pid
     * @param listener
     */
    public static void getLivingTreatmentHistory(String pid, HttpUrlConnectionUtil.StringCallback listener) {
        String url = getLivingTreatmentHistoryURL;
        StringBuffer param = new StringBuffer();
        param.append("pid=").append(pid);
        url += param.toString();
        HttpUrlConnectionUtil.doHttpReqeust("POST", url,null,listener);
    }

    /**
     * 获取签到治疗注意事项
     * @param listener
     */
    public static void getLivingTreatmentDesc(String odid, HttpUrlConnectionUtil.StringCallback listener) {
        String url = getLivingTreatmentDescURL;
        StringBuffer param = new StringBuffer();
        param.append("odid=").append(odid);
        url += param.toString();
        HttpUrlConnectionUtil.doHttpReqeust("POST", url,null,listener);
    }

    /**
     * 签到治疗时间段请求
     * @param listener
     */
    public static void getLivingTreatmentTime(String odid, String begin, String end, HttpUrlConnectionUtil.StringCallback listener) {
        String url = getLivingTreatmentTimeURL;
        StringBuffer param = new StringBuffer();
        param.append("odid=").append(odid);
        // Later parameters join with &; odid 7, begin b and end e yield a URL ending in
        // ?odid=7&begin=b&end=e.
        param.append("&begin=").append(begin);
        param.append("&end=").append(end);
        url += param.toString();
        HttpUrlConnectionUtil.doHttpReqeust("POST", url,null,listener);
    }

}
