/*
 * Read-only response model whose Data list holds heart readings, each with an int Hour, Minute and
 * Heart and an OpDate string.
 */
package com.dorvolio.medical.health.network.wear;

import java.util.List;

public class ResponseWatchHeart {

    private int ErrorCode;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private int Hour;
        private int Minute;
        private int Heart;
        /**
         * OpDate comes back as a String here, while RequestAddHeart sends OpDate as a long.
         */
        private String OpDate;

        public int getHour() {
            return Hour;
        }

        public int getMinute() {
            return Minute;
        }

        public int getHeart() {
            return Heart;
        }

        public String getOpDate() {
            return OpDate;
        }
    }
}
