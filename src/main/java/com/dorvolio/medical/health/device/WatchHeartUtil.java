/*
 * Turns the wearable heart-rate and calorie response beans into a flat list of ResponseData rows
 * for WatchHeartDetailAdapter. The heart converters copy a date and a numeric average into avg.
 * The calorie converters format the value with a kilocalorie unit into avgHeart, which the adapter
 * shows unchanged. Each method builds a new list in input order, and some also leave out entries
 * they treat as empty: zero heart readings, or calories not above 1. A null input throws a
 * NullPointerException at the size call.
 */
package com.dorvolio.medical.health.device;

import com.dorvolio.medical.health.network.wear.ResponseData;
import com.dorvolio.medical.health.network.wear.ResponseDayHeart;
import com.dorvolio.medical.health.network.wear.ResponseGetStep;
import com.dorvolio.medical.health.network.wear.ResponseMonthHeart;
import com.dorvolio.medical.health.network.wear.ResponseTotalMothStep;
import com.dorvolio.medical.health.network.wear.ResponseTotalStep;
import com.dorvolio.medical.health.network.wear.ResponseWatchHeart;
import com.vise.utils.assist.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WatchHeartUtil {
    /**
     * Daily averages keep every entry, even zero, and use the date as the row label.
     */
    public static List<ResponseData> toDataList(List<ResponseDayHeart.DataBean> data) {
        List<ResponseData> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ResponseData data1 = new ResponseData();
            data1.setDate(data.get(i).getDate());
            data1.setAvg(data.get(i).getAvgHeart());
            list.add(data1);
        }
        return list;
    }

    /**
     * Works like toDataList, but the row label is the month.
     */
    public static List<ResponseData> toDataMonthList(List<ResponseMonthHeart.DataBean> data) {
        List<ResponseData> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ResponseData data1 = new ResponseData();
            data1.setDate(data.get(i).getMonth());
            data1.setAvg(data.get(i).getAvgHeart());
            list.add(data1);
        }
        return list;
    }

    public static List<ResponseData> toDataWatchList(List<ResponseWatchHeart.DataBean> data) {
        List<ResponseData> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Readings of 0 are dropped, so the result can be shorter than the input.
            if (data.get(i).getHeart() == 0) {
                continue;
            }
            ResponseData data1 = new ResponseData();
            data1.setDate(data.get(i).getOpDate());
            data1.setAvg(data.get(i).getHeart());
            list.add(data1);
        }
        return list;
    }

    public static List<ResponseData> toGetStepList(ResponseGetStep data) {
        List<ResponseData> list = new ArrayList<>();
        for (int i = 0; i < data.getData().size(); i++) {
            // Only hours with more than 1 kcal are kept; a value of exactly 1 is dropped.
            if (!(data.getData().get(i).getSegmentationCalorie() > 1)) {
                continue;
            }
            ResponseData data1 = new ResponseData();
            // The label joins day and hour; for example, day 5 and hour 14 give "5日  14时".
            data1.setDate(data.getData().get(i).getDay() + "日  " + data.getData().get(i).getHour() + "时");
            data1.setAvgHeart(StringUtil.parseStr(data.getData().get(i).getSegmentationCalorie()) + " 千卡");
            list.add(data1);
        }
        return list;
    }

    public static List<ResponseData> toTotalStepList(List<ResponseTotalStep.TotalStep> data) {
        List<ResponseData> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Daily totals use the same above-1 filter as the hourly list.
            if (!(data.get(i).getCalorieSum() > 1)) {
                continue;
            }
            ResponseData data1 = new ResponseData();
            data1.setDate(data.get(i).getDate());
            data1.setAvgHeart(StringUtil.parseStr(data.get(i).getCalorieSum()) + " 千卡");
            list.add(data1);
        }
        return list;
    }

    public static List<ResponseData> toMothStepList(List<ResponseTotalMothStep.DataBean> data) {
        List<ResponseData> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Monthly averages use the same above-1 filter, and the month becomes the row label.
            if (!(data.get(i).getAvgCalorie() > 1)) {
                continue;
            }
            ResponseData data1 = new ResponseData();
            data1.setDate(data.get(i).getMonth());
            data1.setAvgHeart(StringUtil.parseStr(data.get(i).getAvgCalorie()) + " 千卡");
            list.add(data1);
        }
        return list;
    }

}
