/*
 * Read-only response model with a flat Data list of readings, each holding OpDate, Numerical,
 * TypeName and Remark strings; BSDetailWholeList holds the same readings grouped by date.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class BSDetailList {

    private int ErrorCode;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String OpDate;
        /**
         * Numerical is text, so it must be parsed before values are compared.
         */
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
