/*
 * Holds a response made of an int error code, a message of any type and a list of history records.
 * Each record carries identifiers, a check date and item name, a text field, a URL and operator
 * details. Every class here only stores values through paired getters and setters, and nothing
 * validates, parses or converts them. Unset references stay null and the int stays 0.
 */
package com.dorvolio.medical.health.common.pe.bean;

import java.util.List;

public class OOHHistoryInfoResp {

    private int ErrorCode;
    /**
     * Message is typed Object, so a caller must check its runtime type before casting it.
     */
    private Object Message;
    private List<OOHHistoryInfo> Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object; it
     * is null until setData runs.
     */
    public List<OOHHistoryInfo> getData() {
        return Data;
    }

    public void setData(List<OOHHistoryInfo> Data) {
        this.Data = Data;
    }

    public static class OOHHistoryInfo {

        private String ID;
        private String PID;
        /**
         * CheckDate and OpDate are kept as text, so any date ordering or comparison needs them
         * parsed first.
         */
        private String CheckDate;
        private String CheckItemName;
        private String InfoStr;
        private String Url;
        private String OpID;
        private String OpName;
        private String OpDate;
        /**
         * PatientInfo is also untyped, so its runtime type must be checked before use.
         */
        private Object PatientInfo;


        public Object getPatientInfo() {
            return PatientInfo;
        }

        public void setPatientInfo(Object PatientInfo) {
            this.PatientInfo = PatientInfo;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getCheckDate() {
            return CheckDate;
        }

        public void setCheckDate(String CheckDate) {
            this.CheckDate = CheckDate;
        }

        public String getCheckItemName() {
            return CheckItemName;
        }

        public void setCheckItemName(String CheckItemName) {
            this.CheckItemName = CheckItemName;
        }

        public String getInfoStr() {
            return InfoStr;
        }

        public void setInfoStr(String InfoStr) {
            this.InfoStr = InfoStr;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getOpID() {
            return OpID;
        }

        public void setOpID(String OpID) {
            this.OpID = OpID;
        }

        public String getOpName() {
            return OpName;
        }

        public void setOpName(String OpName) {
            this.OpName = OpName;
        }

        public String getOpDate() {
            return OpDate;
        }

        public void setOpDate(String OpDate) {
            this.OpDate = OpDate;
        }
    }
}
