/*
 * Read-only response model that nests readings by day: each DataBeanX has a Date string and a Data
 * list whose entries match BSDetailList.DataBean field for field.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class BSDetailWholeList {

    private int ErrorCode;
    private String Message;
    private List<DataBeanX> Data;

    public List<DataBeanX> getData() {
        return Data;
    }

    /**
     * The outer getData returns the day groups, while DataBeanX.getData returns the readings of a
     * single day.
     */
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

            private String OpDate;
            private String Numerical;
            private String TypeName;
            private String Remark;

            public String getOpDate() {
                return OpDate;
            }

            public String getNumerical() {
                return Numerical;
            }

            public String getTypeName() {
                return TypeName;
            }

            public String getRemark() {
                return Remark;
            }
        }
    }
}
