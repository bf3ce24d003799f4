/*
 * Read-only response model whose Data entries each pair a Month string with two double averages,
 * AvgStep and AvgCalorie; ErrorCode and Message have no getters.
 */
package com.dorvolio.medical.health.network.wear;

import java.util.List;

public class ResponseTotalMothStep {

    private int ErrorCode;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String Month;
        private double AvgStep;
        private double AvgCalorie;

        public String getMonth() {
            return Month;
        }

        public double getAvgStep() {
            return AvgStep;
        }

        public double getAvgCalorie() {
            return AvgCalorie;
        }
    }
}
