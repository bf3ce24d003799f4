/*
 * Holds a response with an int error code, a message of any type and one DataBean record. The
 * record keeps string identifiers, an Extention and a LocalPath, two URLs, operator details and
 * the Symptom and Resolution text, plus two int fields, IsDeleted and DataType. Every value passes
 * straight through its setter and getter with no checks.
 */
package com.dorvolio.medical.health.common.pe.bean;

public class PeImageResp {

    private int ErrorCode;
    /**
     * Message is untyped, so its runtime type must be checked before casting.
     */
    private Object Message;
    /**
     * Null until setData runs, so a caller must check it before reading any record field.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String ID;
        private String SampleID;
        /**
         * Extention and LocalPath are kept apart from Url, and nothing here builds a path or URL
         * from them.
         */
        private String Extention;
        private String LocalPath;
        /**
         * Url and UrlNew are independent strings; nothing here picks one over the other or falls
         * back when one is null or empty.
         */
        private String Url;
        private String UrlNew;
        /**
         * IsDeleted is an int, not a boolean, and its setter accepts any value; it reads 0 until
         * set.
         */
        private int IsDeleted;
        private String OpID;
        private String OpName;
        /**
         * OpDate is text, so ordering records by it needs parsing first.
         */
        private String OpDate;
        private String PID;
        private String PresID;
        private String ItemID;
        /**
         * DataType is also an unrestricted int that reads 0 until set, so an unset record cannot
         * be told apart from one set to 0.
         */
        private int DataType;
        private String Symptom;
        private String Resolution;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSampleID() {
            return SampleID;
        }

        public void setSampleID(String SampleID) {
            this.SampleID = SampleID;
        }

        public String getExtention() {
            return Extention;
        }

        public void setExtention(String Extention) {
            this.Extention = Extention;
        }

        public String getLocalPath() {
            return LocalPath;
        }

        public void setLocalPath(String LocalPath) {
            this.LocalPath = LocalPath;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getUrlNew() {
            return UrlNew;
        }

        public void setUrlNew(String UrlNew) {
            this.UrlNew = UrlNew;
        }

        public int getIsDeleted() {
            return IsDeleted;
        }

        public void setIsDeleted(int IsDeleted) {
            this.IsDeleted = IsDeleted;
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

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getPresID() {
            return PresID;
        }

        public void setPresID(String PresID) {
            this.PresID = PresID;
        }

        public String getItemID() {
            return ItemID;
        }

        public void setItemID(String ItemID) {
            this.ItemID = ItemID;
        }

        public int getDataType() {
            return DataType;
        }

        public void setDataType(int DataType) {
            this.DataType = DataType;
        }

        public String getSymptom() {
            return Symptom;
        }

        public void setSymptom(String Symptom) {
            this.Symptom = Symptom;
        }

        public String getResolution() {
            return Resolution;
        }

        public void setResolution(String Resolution) {
            this.Resolution = Resolution;
        }
    }
}
