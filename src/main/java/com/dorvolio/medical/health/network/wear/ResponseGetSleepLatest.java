/*
 * Read-only response model whose Data list holds int Mode and SleepTime pairs with no date
 * attached; ErrorCode and Message have no getters.
 */
package com.dorvolio.medical.health.network.wear;

import java.util.List;

public class ResponseGetSleepLatest {

    private int ErrorCode;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private int Mode;
        private int SleepTime;

        public int getMode() {
            return Mode;
        }

        public int getSleepTime() {
            return SleepTime;
        }
    }
}
