/*
 * Holds a response envelope: an integer error code, a message of any type, and a list of question
 * records. The nested ExQuestion record carries one question's identifiers, classification, title,
 * text, score and answer, plus six fixed option slots, each an SN/Content pair. Every member is a
 * plain field with a getter and setter, and nothing validates or derives values, so unset ints
 * read as 0 and unset references as null.
 */
package com.mitevan.quizbank.common.measure.bean;

import java.util.List;

public class ExMeasure {
    /**
     * Starts at 0 when never set, so a caller cannot tell an explicit 0 from a missing value
     * through this getter alone.
     */
    private int ErrorCode;
    /**
     * Declared as Object, so any value can be stored here; code reading it must check its runtime
     * type before casting.
     */
    private Object Message;
    /**
     * Stays null until setData is called; the setter keeps the very list passed in, so later
     * changes to that list show through getData.
     */
    private List<ExQuestion> Data;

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

    public List<ExQuestion> getData() {
        return Data;
    }

    public void setData(List<ExQuestion> Data) {
        this.Data = Data;
    }

    /**
     * Static nested record, so instances can be created on their own without an ExMeasure; nothing
     * ties a question back to the envelope holding it.
     */
    public static class ExQuestion {

        private int CID;
        private String BankID;
        private String Classify;
        private String ClassifyName;
        private String Title;
        private String Remark;
        /**
         * Integer score; like CID and SN it reads 0 when never assigned.
         */
        private int ygScore;
        private String ID;
        private int SN;
        private String Contents;

        /**
         * Answer is kept apart from the option slots below; nothing here checks that it matches
         * any SN value.
         */
        private String Answer;
        /**
         * Options sit in six numbered slot pairs, SNn with Contentn; slots never assigned stay
         * null, so a question with fewer options leaves the trailing pairs empty and readers must
         * skip null slots.
         */
        private String SN1;
        private String Content1;
        private String SN2;
        private String Content2;
        private String SN3;
        private String Content3;
        private String SN4;
        private String Content4;
        private String SN5;
        private String Content5;
        private String SN6;
        private String Content6;

        public int getYgScore() {
            return ygScore;
        }

        public void setYgScore(int ygScore) {
            this.ygScore = ygScore;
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

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getSN() {
            return SN;
        }

        public void setSN(int SN) {
            this.SN = SN;
        }

        public String getContents() {
            return Contents;
        }

        public void setContents(String Contents) {
            this.Contents = Contents;
        }

        public String getAnswer() {
            return Answer;
        }

        public void setAnswer(String Answer) {
            this.Answer = Answer;
        }

        public String getSN1() {
            return SN1;
        }

        public void setSN1(String SN1) {
            this.SN1 = SN1;
        }

        public String getContent1() {
            return Content1;
        }

        public void setContent1(String Content1) {
            this.Content1 = Content1;
        }

        public String getSN2() {
            return SN2;
        }

        public void setSN2(String SN2) {
            this.SN2 = SN2;
        }

        public String getContent2() {
            return Content2;
        }

        public void setContent2(String Content2) {
            this.Content2 = Content2;
        }

        public String getSN3() {
            return SN3;
        }

        public void setSN3(String SN3) {
            this.SN3 = SN3;
        }

        public String getContent3() {
            return Content3;
        }

        public void setContent3(String Content3) {
            this.Content3 = Content3;
        }

        public Object getSN4() {
            return SN4;
        }

        public void setSN4(String SN4) {
            this.SN4 = SN4;
        }

        public String getContent4() {
            return Content4;
        }

        public void setContent4(String Content4) {
            this.Content4 = Content4;
        }

        public String getSN5() {
            return SN5;
        }

        public void setSN5(String SN5) {
            this.SN5 = SN5;
        }

        public String getContent5() {
            return Content5;
        }

        public void setContent5(String Content5) {
            this.Content5 = Content5;
        }

        public String getSN6() {
            return SN6;
        }

        public void setSN6(String SN6) {
            this.SN6 = SN6;
        }

        public String getContent6() {
            return Content6;
        }

        public void setContent6(String Content6) {
            this.Content6 = Content6;
        }
    }
}
