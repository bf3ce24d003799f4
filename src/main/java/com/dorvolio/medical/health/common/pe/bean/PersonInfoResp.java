/*
 * Holds a response with an int error code, a message of any type and one DataBean record. The
 * record keeps Height, Weights, BloodPressure, HeartRate, Temperature, BMI, Waist and four
 * BloodSugar values, all as Strings. Alongside them sit identifiers, an IsDeleted int, operator
 * details and an untyped PatientInfo. Values pass through setters and getters unchanged, and
 * nothing computes or checks them.
 */
package com.dorvolio.medical.health.common.pe.bean;

public class PersonInfoResp {

    private int ErrorCode;
    private Object Message;
    /**
     * Null until setData runs, so a caller must check it before reading any field.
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
        /**
         * ID and PID are separate strings, and nothing here links them.
         */
        private String PID;
        /**
         * Each measurement is text, so arithmetic needs parsing first, and Double.parseDouble
         * throws on null or non-numeric text.
         */
        private String Height;
        private String Weights;
        /**
         * BloodPressure is a single String, and nothing here splits or parses it.
         */
        private String BloodPressure;
        private String HeartRate;
        private String Temperature;
        /**
         * BMI is stored, not derived: setting Height or Weights never updates it, so the three can
         * disagree when set separately.
         */
        private String BMI;
        private String Waist;
        /**
         * The four BloodSugar fields are independent slots; the code gives no meaning to the
         * number in each name and never relates them.
         */
        private String BloodSugar1;
        private String BloodSugar2;
        private String BloodSugar3;
        private String BloodSugar4;
        /**
         * IsDeleted is an int with no range check, and it reads 0 until set.
         */
        private int IsDeleted;
        private String OpID;
        private String OpName;
        /**
         * OpDate is text, so ordering records by it needs parsing.
         */
        private String OpDate;
        /**
         * PatientInfo is typed Object, so its runtime type must be checked before casting.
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

        public String getHeight() {
            return Height;
        }

        public void setHeight(String Height) {
            this.Height = Height;
        }

        public String getWeights() {
            return Weights;
        }

        public void setWeights(String Weights) {
            this.Weights = Weights;
        }

        public String getBloodPressure() {
            return BloodPressure;
        }

        public void setBloodPressure(String BloodPressure) {
            this.BloodPressure = BloodPressure;
        }

        public String getHeartRate() {
            return HeartRate;
        }

        public void setHeartRate(String HeartRate) {
            this.HeartRate = HeartRate;
        }

        public String getTemperature() {
            return Temperature;
        }

        public void setTemperature(String Temperature) {
            this.Temperature = Temperature;
        }

        public String getBMI() {
            return BMI;
        }

        public void setBMI(String BMI) {
            this.BMI = BMI;
        }

        public String getWaist() {
            return Waist;
        }

        public void setWaist(String Waist) {
            this.Waist = Waist;
        }

        public String getBloodSugar1() {
            return BloodSugar1;
        }

        public void setBloodSugar1(String BloodSugar1) {
            this.BloodSugar1 = BloodSugar1;
        }

        public String getBloodSugar2() {
            return BloodSugar2;
        }

        public void setBloodSugar2(String BloodSugar2) {
            this.BloodSugar2 = BloodSugar2;
        }

        public String getBloodSugar3() {
            return BloodSugar3;
        }

        public void setBloodSugar3(String BloodSugar3) {
            this.BloodSugar3 = BloodSugar3;
        }

        public String getBloodSugar4() {
            return BloodSugar4;
        }

        public void setBloodSugar4(String BloodSugar4) {
            this.BloodSugar4 = BloodSugar4;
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
