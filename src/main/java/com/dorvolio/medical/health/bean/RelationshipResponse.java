/*
 * Models a response envelope with an int error code, a message of unspecified type and a list of
 * DataBean rows. It has no constructor that takes JSON, so its values are assigned through the
 * setters. Its field names keep the capitalised spelling used by the response keys.
 * VideoCategoryResponse has the same shape.
 */
package com.dorvolio.medical.health.bean;

import java.util.List;

public class RelationshipResponse {

    /**
     * Held as a plain int, so it defaults to 0 until setErrorCode is called; this class gives no
     * meaning to any particular code.
     */
    private int ErrorCode;
    /**
     * Typed as Object, so callers must check its runtime type before using it, and it is null
     * until set.
     */
    private Object Message;
    /**
     * Null until setData is called. getData returns the stored list itself, so callers must handle
     * null and share any changes they make.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so rows can be created without an enclosing response. Each row carries
     * an int ID and Pid, a text code, name and remark, an int group index, an int deleted flag,
     * and operator fields.
     */
    public static class DataBean {

        private int ID;
        private int Pid;
        private String Code;
        private String ParameterName;
        private String Remark;
        private int GroupIndex;
        /**
         * Held as an int rather than a boolean; this class attaches no meaning to its values.
         */
        private int IsDeleted;
        private String OpID;
        private String OpName;
        /**
         * Kept as raw text with no conversion, unlike Notify and Pressure, which pass their dates
         * through DateUtil.
         */
        private String OpDate;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getPid() {
            return Pid;
        }

        public void setPid(int Pid) {
            this.Pid = Pid;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String Code) {
            this.Code = Code;
        }

        public String getParameterName() {
            return ParameterName;
        }

        public void setParameterName(String ParameterName) {
            this.ParameterName = ParameterName;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getGroupIndex() {
            return GroupIndex;
        }

        public void setGroupIndex(int GroupIndex) {
            this.GroupIndex = GroupIndex;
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
    }
}
