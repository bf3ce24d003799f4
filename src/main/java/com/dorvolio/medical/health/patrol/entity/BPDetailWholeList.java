/*
 * Read-only response model that groups readings by day: each DataBeanX entry has a Date string and
 * its own Data list of readings with OpDate, Systolic, Diastolic and Pulse.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class BPDetailWholeList {

    private int ErrorCode;
    private String Message;
    private List<DataBeanX> Data;

    public List<DataBeanX> getData() {
        return Data;
    }

    public static class DataBeanX {

        private String Date;
        private List<DataBean> Data;

        public String getDate() {
            return Date;
        }

        public List<DataBean> getData() {
            return Data;
        }

        public static class DataBean {

            /**
             * Systolic, Diastolic and Pulse are strings, so callers must parse them before any
             * arithmetic or comparison.
             */
            private String OpDate;
            private String Systolic;
            private String Diastolic;
            private String Pulse;

            public String getOpDate() {
                return OpDate;
            }

            public String getSystolic() {
                return Systolic;
            }

            public String getDiastolic() {
                return Diastolic;
            }

            public String getPulse() {
                return Pulse;
            }
        }
    }
}
