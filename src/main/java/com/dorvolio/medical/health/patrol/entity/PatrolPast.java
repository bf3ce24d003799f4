/*
 * Wraps an int code, a message string and a list of DataBean entries, each with the same six
 * fields as PatrolDatail.DataBean.CaseInfoBean but kept as a separate type that does not implement
 * Serializable.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class PatrolPast {

    private int ErrorCode;
    private String Message;
    /**
     * Null until set; an unset list and an empty one are different values to callers.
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Defaults to 0; CaseTypeName is stored separately and nothing here keeps the two
         * consistent.
         */
        private int CaseTypeCode;
        private String CaseTypeName;
        private String DocName;
        private String FirstDiagnosis;
        /**
         * Kept as raw text; nothing here parses it.
         */
        private String OpDate;
        private String PcID;

        public String getPcID() {
            return PcID;
        }

        /**
         * The parameter shares the field's name, so this.PcID is what makes the assignment reach
         * the field.
         */
        public void setPcID(String PcID) {
            this.PcID = PcID;
        }

        public String getDocName() {
            return DocName;
        }

        public void setDocName(String DocName) {
            this.DocName = DocName;
        }

        public int getCaseTypeCode() {
            return CaseTypeCode;
        }

        public void setCaseTypeCode(int CaseTypeCode) {
            this.CaseTypeCode = CaseTypeCode;
        }

        public String getCaseTypeName() {
            return CaseTypeName;
        }

        public void setCaseTypeName(String CaseTypeName) {
            this.CaseTypeName = CaseTypeName;
        }

        public String getFirstDiagnosis() {
            return FirstDiagnosis;
        }

        public void setFirstDiagnosis(String FirstDiagnosis) {
            this.FirstDiagnosis = FirstDiagnosis;
        }

        public String getOpDate() {
            return OpDate;
        }

        public void setOpDate(String OpDate) {
            this.OpDate = OpDate;
        }
    }
}
