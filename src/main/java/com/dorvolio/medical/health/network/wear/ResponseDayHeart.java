/*
 * Read-only response model whose Data list pairs a Date string with an int AvgHeart in each entry;
 * ErrorCode and Message have no getters.
 */
package com.dorvolio.medical.health.network.wear;

import java.util.List;

public class ResponseDayHeart {

    private int ErrorCode;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String Date;
        private int AvgHeart;

        public String getDate() {
            return Date;
        }

        public int getAvgHeart() {
            return AvgHeart;
        }
    }
}
