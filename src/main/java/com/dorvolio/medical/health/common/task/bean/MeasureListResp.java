/*
 * Holds a list response parsed from JSON: an integer error code, a message, and a list of records.
 * Each record has ids, a title, a remark, a classification, a real name and an operator name,
 * planned times, a score, a quantity and integer flags. The fields carry no logic, and the getters
 * and setters pass values straight through, so all checks belong to the code that reads them. The
 * capitalized field names match the JSON keys, because Gson by default maps keys to field names
 * exactly, so renaming a field stops it from being filled.
 */
package com.dorvolio.medical.health.common.task.bean;

import java.util.List;

public class MeasureListResp {

    /**
     * Defaults to 0 when the key is absent, so a missing code cannot be told apart from a zero
     * code.
     */
    private int ErrorCode;
    /**
     * Declared as Object so any JSON value, including null, a string or a nested object, can be
     * read here; callers must check its runtime type before use.
     */
    private Object Message;
    /**
     * Null when the key is missing or null; it is not replaced by an empty list.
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
     * One record of Data; int members default to 0 and String members to null when their keys are
     * absent.
     */
    public static class DataBean {

        private int CID;
        private String BankID;
        /**
         * The score is kept as text, so the caller must parse it before any numeric comparison.
         */
        private String CorrectScore;
        private String ImgPath;
        private int Quantity;
        /**
         * Both planned times are raw strings; no format is enforced here.
         */
        private String PlanTime1;
        private String PlanTime2;
        private String UserID;
        private String OpID;
        private int IsAnswer;
        private String Remark;
        private String Title;
        private String RealName;
        private String OpName;
        private String OpDate;
        private String Classify;
        private String ClassifyName;
        /**
         * Kept as an int, so the key must hold a number; a JSON boolean here would make parsing
         * fail.
         */
        private int IsPatient;
        private String UpdateTime;

        public String getImgPath() {
            return ImgPath;
        }

        /**
         * The parameter name differs from the field only by case, so the bare assignment writes
         * the field.
         */
        public void setImgPath(String imgPath) {
            ImgPath = imgPath;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int quantity) {
            Quantity = quantity;
        }

        public String getCorrectScore() {
            return CorrectScore;
        }

        public void setCorrectScore(String correctScore) {
            CorrectScore = correctScore;
        }

        public int getCID() {
            return CID;
        }

        public void setCID(int CID) {
            this.CID = CID;
        }

        public String getBankID() {
            return BankID;
        }

        public void setBankID(String BankID) {
            this.BankID = BankID;
        }


        public int getIsPatient() {
            return IsPatient;
        }

        public void setIsPatient(int IsPatient) {
            this.IsPatient = IsPatient;
        }

        public String getClassify() {
            return Classify;
        }

        public void setClassify(String Classify) {
            this.Classify = Classify;
        }

        public String getClassifyName() {
            return ClassifyName;
        }

        public void setClassifyName(String ClassifyName) {
            this.ClassifyName = ClassifyName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getPlanTime1() {
            return PlanTime1;
        }

        public void setPlanTime1(String PlanTime1) {
            this.PlanTime1 = PlanTime1;
        }

        public String getPlanTime2() {
            return PlanTime2;
        }

        public void setPlanTime2(String PlanTime2) {
            this.PlanTime2 = PlanTime2;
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

        public int getIsAnswer() {
            return IsAnswer;
        }

        public void setIsAnswer(int IsAnswer) {
            this.IsAnswer = IsAnswer;
        }
    }
}
