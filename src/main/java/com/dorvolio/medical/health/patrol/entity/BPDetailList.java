/*
 * Holds an int error code, a message string and a list of DataBean records, each with six String
 * fields: Diastolic, OpDate, PID, Pulse, Systolic and TypeName. No method here computes or checks
 * anything.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class BPDetailList {

    private int ErrorCode;
    private String Message;
    /**
     * Null until setData is called, so an unset list and an empty list are two different states
     * for a reader.
     */
    private List<DataBean> Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing through it changes this
     * object.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Readings are kept as String, so nothing checks that they are numeric; a value such as
         * "abc" is stored as given.
         */
        private String Diastolic;
        private String OpDate;
        private String PID;
        private String Pulse;
        private String Systolic;
        private String TypeName;

        public String getDiastolic() {
            return Diastolic;
        }

        public void setDiastolic(String Diastolic) {
            this.Diastolic = Diastolic;
        }

        public String getOpDate() {
            return OpDate;
        }

        public void setOpDate(String OpDate) {
            this.OpDate = OpDate;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getPulse() {
            return Pulse;
        }

        public void setPulse(String Pulse) {
            this.Pulse = Pulse;
        }

        public String getSystolic() {
            return Systolic;
        }

        public void setSystolic(String Systolic) {
            this.Systolic = Systolic;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }
    }
}
