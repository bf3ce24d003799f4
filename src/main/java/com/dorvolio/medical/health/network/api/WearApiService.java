/*
 * Declares the smart-watch and device endpoints as a Retrofit interface, which NetWorkManager
 * turns into a proxy bound to its shared client and Gson converter. Methods returning Observable
 * start their request only when subscribed, while methods returning Call need execute or enqueue.
 * Relative paths resolve against the Retrofit base URL. The device and log endpoints carry full
 * URLs on other ports, which Retrofit uses in place of the base. Typed responses are parsed from
 * JSON by Gson, while ResponseBody results hand back the raw body unparsed.
 */
package com.dorvolio.medical.health.network.api;

import com.dorvolio.medical.health.model.LogEntity;
import com.dorvolio.medical.health.network.wear.RequestAddHeart;
import com.dorvolio.medical.health.network.wear.RequestAddStep;
import com.dorvolio.medical.health.network.wear.ResponseDayHeart;
import com.dorvolio.medical.health.network.wear.ResponseGetSleepData;
import com.dorvolio.medical.health.network.wear.ResponseGetSleepLatest;
import com.dorvolio.medical.health.network.wear.ResponseGetStep;
import com.dorvolio.medical.health.network.wear.ResponseGetStepSum;
import com.dorvolio.medical.health.network.wear.ResponseMaxHeart;
import com.dorvolio.medical.health.network.wear.ResponseMonthHeart;
import com.dorvolio.medical.health.network.wear.ResponseNewHeart;
import com.dorvolio.medical.health.network.wear.ResponseSleepDate;
import com.dorvolio.medical.health.network.wear.ResponseTotalMothStep;
import com.dorvolio.medical.health.network.wear.ResponseTotalStep;
import com.dorvolio.medical.health.network.wear.ResponseWatchHeart;
import com.dorvolio.medical.health.patrol.entity.EquipmentData;
import com.dorvolio.medical.health.patrol.entity.EquipmentDetele;
import com.dorvolio.medical.health.patrol.entity.EquipmentLight;
import com.dorvolio.medical.health.patrol.entity.EquipmentLink;
import com.dorvolio.medical.health.patrol.entity.EquipmentTime;
import com.dorvolio.medical.health.wear.model.HistorySleep2;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WearApiService {


    /**
     * Fetches /BaseUrl-Solution from the host of the base URL, because a leading slash resolves
     * against the host root. The result is the raw, unparsed body, and nothing is sent until the
     * Observable is subscribed.
     */
    @GET("/BaseUrl-Solution")
    Observable<ResponseBody> requestDefault();


    //手环用户接口

    /**
     * 按年月获取步数
     *
     * @param PID
     * @param year
     * @param month
     * @return
     */
    @GET("/SmartWatch/DayStep.cgi")
    Observable<ResponseTotalStep> getMonthStep(@Query("pid") String PID, @Query("year") String year, @Query("month") String month);


    /**
     * 按年获取步数
     *
     * @param PID
     * @param year
     * @return
     */
    @GET("/SmartWatch/MonthStep.cgi")
    Observable<ResponseTotalMothStep> getYearStep(@Query("pid") String PID, @Query("year") String year);

    /**
     * 添加步数
     *
     * @param bean
     * @return
     */
    @POST("/SmartWatch/Step.cgi")
    Observable<ResponseBody> addStep(@Body RequestAddStep bean);


    /**
     * 获取某天的步数
     *
     * @param PID
     * @param timestamp
     * @return
     */
    @GET("/SmartWatch/Step.cgi")
    Observable<ResponseGetStep> getStepByDay(@Query("PID") String PID, @Query("timestamp") String timestamp);


    /**
     * 获取睡眠信息
     *
     * @param PID
     * @param timestamp
     * @return
     */
    @GET("/SmartWatch/SleepMonth.cgi")
    Observable<ResponseGetSleepData> getSleepMonth(@Query("PID") String PID, @Query("year") long timestamp);

    /**
     * 获取睡眠信息
     *
     * @param PID
     * @param timestamp
     * @return
     */
    @GET("/SmartWatch/SleepDay.cgi")
    Observable<ResponseGetSleepData> getSleepDay(@Query("PID") String PID, @Query("year") long timestamp, @Query("month") long startTime);

    /**
     * 获取最新的睡眠数据
     *
     * @param PID
     * @return
     */
    @GET("/SmartWatch/SleepLatest.cgi")
    Observable<ResponseGetSleepLatest> getSleepLatest(@Query("PID") String PID);


    /**
     * 获取某天的步数总和
     *
     * @param PID
     * @param timestamp
     * @return
     */
    @GET("/SmartWatch/DayStepSum.cgi")
    Observable<ResponseGetStepSum> getDayStepSum(@Query("PID") String PID, @Query("timestamp") long timestamp);

    /**
     * 获取最新心率
     *
     * @param PID
     * @return
     */
    @GET("/SmartWatch/HeartLatest.cgi")
    Observable<ResponseNewHeart> getHeartLatest(@Query("pid") String PID);

    /**
     * 获取最大心率
     *
     * @param PID
     * @return
     */
    @GET("/SmartWatch/HeartMax.cgi")
    Observable<ResponseMaxHeart> getHeartMax(@Query("pid") String PID);

    /**
     * 获取平均心率
     *
     * @param PID
     * @return
     */
    @GET("/SmartWatch/HeartMean.cgi")
    Observable<ResponseMaxHeart> getHeartMean(@Query("pid") String PID);

    /**
     * 获取最小心率
     *
     * @param PID
     * @return
     */
    @GET("/SmartWatch/HeartMin.cgi")
    Observable<ResponseMaxHeart> getHeartMin(@Query("pid") String PID);

    /**
     * 当前的心率
     *
     * @param pid
     * @param stime 时间戳
     * @return
     */
    @GET("/SmartWatch/WatchHeart.cgi")
    Observable<ResponseWatchHeart> getWatchHeart(@Query("pid") String pid, @Query("timestamp") long stime);

    /***
     * 添加心率数据
     * @param bean
     * @return
     */
    @POST("/SmartWatch/WatchHeart.cgi")
    Observable<ResponseBody> addWatchHeart(@Body RequestAddHeart bean);

    /**
     * 每天的 心率
     *
     * @param pid
     * @param stime   year
     * @param endtime month
     * @return
     */
    @GET("/SmartWatch/DayHeart.cgi")
    Observable<ResponseDayHeart> getDayHeart(@Query("pid") String pid, @Query("year") long stime, @Query("month") long endtime);

    /**
     * 月的 心率
     *
     * @param pid
     * @param stime year
     * @return
     */
    @GET("/SmartWatch/MonthHeart.cgi")
    Observable<ResponseMonthHeart> getMonthHeart(@Query("pid") String pid, @Query("year") long stime);


    /**
     * 某天的睡眠数据
     *
     * @param pid
     * @param stime
     * @return
     */
    @GET(value = "/SmartWatch/SleepDate.cgi")
    Observable<ResponseSleepDate> getSleepDate(@Query("pid") String pid, @Query("date") String stime);

    /**
     * 请求网络 连接设备
     *
     * @return
     */
    @POST("http://service.example:8998/device/link")
    Call<ResponseBody> linkEquipment(@Body EquipmentLink body);

    /**
     * 请求网络 绑定设备
     *
     * @return
     */
    @POST("http://service.example:8998/device/bind")
    Call<ResponseBody> addEquipmentData(@Body EquipmentData body);

    /**
     * 请求数据  时间间隔
     *
     * @return
     */
    @POST("http://service.example:8998/device/updateheartRate")
    Call<ResponseBody> timeEquipment(@Body EquipmentTime body);


    /**
     * 请求数据 灯的亮度
     *
     * @return
     */
    @POST("http://service.example:8998/device/updatelight")
    Call<ResponseBody> lightEquipment(@Body EquipmentLight body);


    /**
     * 解除设备绑定
     *
     * @return
     */
    @POST("http://service.example:8998/device/unbind")
    Call<ResponseBody> deteleEquipment(@Body EquipmentDetele body);


    /**
     * 提交日志
     *
     * @param body
     * @return
     */
    @POST("http://service.example:10000/app/app_log/add")
    Observable<ResponseBody> addELog(@Body LogEntity body);

    /**
     * Posts a HistorySleep2 record, serialized by Gson, to the sleep endpoint on the base host.
     * Like addStep and addWatchHeart, it returns the raw response body, which the caller must read
     * and close. The request runs only on subscription.
     */
    @POST("/SmartWatch/Sleep.cgi")
    Observable<ResponseBody> addSleep(@Body HistorySleep2 body);

}
