/*
 * Read-only response model like ResponseDayHeart but keyed by month: each Data entry pairs a Month
 * string with an int AvgHeart.
 */
package com.dorvolio.medical.health.network.wear;

import java.util.List;

public class ResponseMonthHeart {

    private int ErrorCode;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String Month;
        private int AvgHeart;

        public String getMonth() {
            return Month;
        }

        public int getAvgHeart() {
            return AvgHeart;
        }
    }
}
