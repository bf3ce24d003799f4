/*
 * Wraps a report response: an integer error code, a message of any type, and a nested DataBean
 * holding the report's fields. Each field starts at Java's default (0 or null) until its setter
 * runs. The code never checks or relates any of the values, so validation is left to callers.
 */
package com.mitevan.quizbank.common.measure.netdata;

public class ExReportResp {

    private int ErrorCode;
    /**
     * Typed as Object, so the getter hands back whatever was stored and callers must check its
     * runtime type before casting.
     */
    private Object Message;
    /**
     * Stays null until setData is called, so readers of getData must handle null.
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

    /**
     * Static nested, so a DataBean can be created and filled without an enclosing ExReportResp
     * instance.
     */
    public static class DataBean {
        private int IsSeeOut;
        private String LookTime;
        private int LastPercentage;
        private String VideoID;
        private String QuizTime;
        /**
         * Quantity and TrueQuan are independent ints; nothing here keeps TrueQuan at or below
         * Quantity.
         */
        private int Quantity;
        private int TrueQuan;
        /**
         * Held as a single String rather than a collection; this class does no splitting or
         * parsing of it.
         */
        private String AnswerList;
        private String BankID;
        private String UserID;
        private String ID;
        private String Opdate;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getBankID() {
            return BankID;
        }

        public void setBankID(String BankID) {
            this.BankID = BankID;
        }

        public String getAnswerList() {
            return AnswerList;
        }

        public void setAnswerList(String AnswerList) {
            this.AnswerList = AnswerList;
        }

        public int getTrueQuan() {
            return TrueQuan;
        }

        public void setTrueQuan(int TrueQuan) {
            this.TrueQuan = TrueQuan;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }

        public String getQuizTime() {
            return QuizTime;
        }

        public void setQuizTime(String QuizTime) {
            this.QuizTime = QuizTime;
        }

        public String getVideoID() {
            return VideoID;
        }

        public void setVideoID(String VideoID) {
            this.VideoID = VideoID;
        }

        public int getLastPercentage() {
            return LastPercentage;
        }

        public void setLastPercentage(int LastPercentage) {
            this.LastPercentage = LastPercentage;
        }

        public int getIsSeeOut() {
            return IsSeeOut;
        }

        public void setIsSeeOut(int IsSeeOut) {
            this.IsSeeOut = IsSeeOut;
        }

        public String getLookTime() {
            return LookTime;
        }

        public void setLookTime(String LookTime) {
            this.LookTime = LookTime;
        }

        public String getOpdate() {
            return Opdate;
        }

        public void setOpdate(String Opdate) {
            this.Opdate = Opdate;
        }
    }
}
