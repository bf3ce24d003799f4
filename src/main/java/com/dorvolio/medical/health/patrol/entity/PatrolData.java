/*
 * Holds an int error code, a message and one DataBean. That DataBean carries a CheckInfoBean of
 * four readings, eight String fields paired as state and price for ZF, TC, DB and JJ, and
 * TotalPrice and TotalStatus. Every value in DataBean and CheckInfoBean is a String, so nothing
 * here parses, sums or validates prices or readings.
 */
package com.dorvolio.medical.health.patrol.entity;

public class PatrolData {

    private int ErrorCode;
    private String Message;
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

    public static class DataBean {

        private CheckInfoBean CheckInfo;
        /**
         * Each State field sits beside a matching Price field; they are paired by name only, and
         * no code ties them together.
         */
        private String ZFState;
        private String ZFPrice;
        private String TCState;
        private String TCPrice;
        private String DBState;
        private String DBPrice;
        private String JJState;
        private String JJPrice;
        /**
         * Stored as given, not computed from the four price fields, so changing any of them leaves
         * TotalPrice as it was.
         */
        private String TotalPrice;
        /**
         * Like the other state fields, a String with no fixed set of values enforced here.
         */
        private String TotalStatus;

        public CheckInfoBean getCheckInfo() {
            return CheckInfo;
        }

        public void setCheckInfo(CheckInfoBean CheckInfo) {
            this.CheckInfo = CheckInfo;
        }

        public String getZFState() {
            return ZFState;
        }

        public void setZFState(String ZFState) {
            this.ZFState = ZFState;
        }

        public String getZFPrice() {
            return ZFPrice;
        }

        public void setZFPrice(String ZFPrice) {
            this.ZFPrice = ZFPrice;
        }

        public String getTCState() {
            return TCState;
        }

        public void setTCState(String TCState) {
            this.TCState = TCState;
        }

        public String getTCPrice() {
            return TCPrice;
        }

        public void setTCPrice(String TCPrice) {
            this.TCPrice = TCPrice;
        }

        public String getDBState() {
            return DBState;
        }

        public void setDBState(String DBState) {
            this.DBState = DBState;
        }

        public String getDBPrice() {
            return DBPrice;
        }

        public void setDBPrice(String DBPrice) {
            this.DBPrice = DBPrice;
        }

        public String getJJState() {
            return JJState;
        }

        public void setJJState(String JJState) {
            this.JJState = JJState;
        }

        public String getJJPrice() {
            return JJPrice;
        }

        public void setJJPrice(String JJPrice) {
            this.JJPrice = JJPrice;
        }

        public String getTotalPrice() {
            return TotalPrice;
        }

        public void setTotalPrice(String TotalPrice) {
            this.TotalPrice = TotalPrice;
        }

        public String getTotalStatus() {
            return TotalStatus;
        }

        public void setTotalStatus(String TotalStatus) {
            this.TotalStatus = TotalStatus;
        }

        /**
         * Has the same field names as NursingList.DataBean.CheckInfoBean but typed as String. An
         * unset reading is therefore null rather than 0, and a value like "120" must be parsed
         * before any arithmetic.
         */
        public static class CheckInfoBean {

            private String HighPressure;
            private String LowPressure;
            /**
             * As a String, BloodSugar keeps whatever text is set, including a decimal form such as
             * "5.6" exactly as written.
             */
            private String BloodSugar;
            private String HeartRate;

            public String getHighPressure() {
                return HighPressure;
            }

            public void setHighPressure(String HighPressure) {
                this.HighPressure = HighPressure;
            }

            public String getLowPressure() {
                return LowPressure;
            }

            public void setLowPressure(String LowPressure) {
                this.LowPressure = LowPressure;
            }

            public String getBloodSugar() {
                return BloodSugar;
            }

            public void setBloodSugar(String BloodSugar) {
                this.BloodSugar = BloodSugar;
            }

            public String getHeartRate() {
                return HeartRate;
            }

            public void setHeartRate(String HeartRate) {
                this.HeartRate = HeartRate;
            }
        }
    }
}
