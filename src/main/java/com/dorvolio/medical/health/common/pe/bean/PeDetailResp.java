/*
 * Holds a response with an int error code, a text message and one data object. The data object
 * carries a MainBean of header text values such as names, dates and the sample type, three untyped
 * detail values, and a list of PeDetail rows. Each row pairs a name and short name with a value,
 * unit, reference range, result and remark. Every class only stores and returns values, and
 * nothing here checks, parses or links the header to the rows.
 */
package com.dorvolio.medical.health.common.pe.bean;

import java.util.List;

public class PeDetailResp {

    private int ErrorCode;
    /**
     * Unlike the sibling response classes, Message here is a String, so code shared across them
     * cannot treat this field the same way.
     */
    private String Message;
    /**
     * Null until setData runs, so a reader must check it before calling getMain or getDetails.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Groups everything under Data; each of its five fields is independent of the others and may
     * be null.
     */
    public static class DataBean {

        private MainBean Main;
        /**
         * The three detail fields are typed Object, so whatever value is stored comes back uncast,
         * and a caller must test its runtime type before use.
         */
        private Object WBCDetails;
        private Object RBCDetails;
        private Object PLTDetails;
        /**
         * Each PeDetail is one row; the list may be null or empty, and its order is whatever the
         * setter was given.
         */
        private List<PeDetail> Details;

        public MainBean getMain() {
            return Main;
        }

        public void setMain(MainBean Main) {
            this.Main = Main;
        }

        public Object getWBCDetails() {
            return WBCDetails;
        }

        public void setWBCDetails(Object WBCDetails) {
            this.WBCDetails = WBCDetails;
        }

        public Object getRBCDetails() {
            return RBCDetails;
        }

        public void setRBCDetails(Object RBCDetails) {
            this.RBCDetails = RBCDetails;
        }

        public Object getPLTDetails() {
            return PLTDetails;
        }

        public void setPLTDetails(Object PLTDetails) {
            this.PLTDetails = PLTDetails;
        }

        /**
         * Returns the stored list itself, not a copy, so edits by a caller change this object.
         */
        public List<PeDetail> getDetails() {
            return Details;
        }

        public void setDetails(List<PeDetail> Details) {
            this.Details = Details;
        }

        /**
         * All header values, including Age and the dates, are Strings, so sorting by date or
         * computing with Age needs parsing first, and Integer.parseInt throws on null or
         * non-numeric text.
         */
        public static class MainBean {

            private String TableName;
            private String RealName;
            private String Sex;
            private String Age;
            private String SampleType;
            private String FromDocName;
            private String FromDate;
            private String ReceiveDate;
            private String PresNo;
            private String DiagnosisName;
            private String ExcuteName;
            private String ExcuteDate;
            private String PrintDate;

            public String getTableName() {
                return TableName;
            }

            public void setTableName(String TableName) {
                this.TableName = TableName;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public String getSex() {
                return Sex;
            }

            public void setSex(String Sex) {
                this.Sex = Sex;
            }

            public String getAge() {
                return Age;
            }

            public void setAge(String Age) {
                this.Age = Age;
            }

            public String getSampleType() {
                return SampleType;
            }

            public void setSampleType(String SampleType) {
                this.SampleType = SampleType;
            }

            public String getFromDocName() {
                return FromDocName;
            }

            public void setFromDocName(String FromDocName) {
                this.FromDocName = FromDocName;
            }

            public String getFromDate() {
                return FromDate;
            }

            public void setFromDate(String FromDate) {
                this.FromDate = FromDate;
            }

            public String getReceiveDate() {
                return ReceiveDate;
            }

            public void setReceiveDate(String ReceiveDate) {
                this.ReceiveDate = ReceiveDate;
            }

            public String getPresNo() {
                return PresNo;
            }

            public void setPresNo(String PresNo) {
                this.PresNo = PresNo;
            }

            public String getDiagnosisName() {
                return DiagnosisName;
            }

            public void setDiagnosisName(String DiagnosisName) {
                this.DiagnosisName = DiagnosisName;
            }

            public String getExcuteName() {
                return ExcuteName;
            }

            public void setExcuteName(String ExcuteName) {
                this.ExcuteName = ExcuteName;
            }

            public String getExcuteDate() {
                return ExcuteDate;
            }

            public void setExcuteDate(String ExcuteDate) {
                this.ExcuteDate = ExcuteDate;
            }

            public String getPrintDate() {
                return PrintDate;
            }

            public void setPrintDate(String PrintDate) {
                this.PrintDate = PrintDate;
            }
        }

        /**
         * Every column is a String; ArgsValue and ArgsRefRange are neither parsed nor compared
         * here, so any in-range check belongs to the caller.
         */
        public static class PeDetail {

            /**
             * ArgsShortName and ArgsName are separate fields, so a row may carry one without the
             * other.
             */
            private String ArgsShortName;
            private String ArgsName;
            private String ArgsValue;
            private String ArgsUnitName;
            private String ArgsRefRange;
            /**
             * ArgsResult is stored as given and is independent of ArgsValue; setting one never
             * updates the other.
             */
            private String ArgsResult;
            private String ArgsRemark;

            public String getArgsShortName() {
                return ArgsShortName;
            }

            public void setArgsShortName(String ArgsShortName) {
                this.ArgsShortName = ArgsShortName;
            }

            public String getArgsName() {
                return ArgsName;
            }

            public void setArgsName(String ArgsName) {
                this.ArgsName = ArgsName;
            }

            public String getArgsValue() {
                return ArgsValue;
            }

            public void setArgsValue(String ArgsValue) {
                this.ArgsValue = ArgsValue;
            }

            public String getArgsUnitName() {
                return ArgsUnitName;
            }

            public void setArgsUnitName(String ArgsUnitName) {
                this.ArgsUnitName = ArgsUnitName;
            }

            public String getArgsRefRange() {
                return ArgsRefRange;
            }

            public void setArgsRefRange(String ArgsRefRange) {
                this.ArgsRefRange = ArgsRefRange;
            }

            public String getArgsResult() {
                return ArgsResult;
            }

            public void setArgsResult(String ArgsResult) {
                this.ArgsResult = ArgsResult;
            }

            public String getArgsRemark() {
                return ArgsRemark;
            }

            public void setArgsRemark(String ArgsRemark) {
                this.ArgsRemark = ArgsRemark;
            }
        }
    }
}
