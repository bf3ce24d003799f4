/*
 * A response envelope for height and weight records: an error code and a list of DataBean entries.
 * There is no parsing here, so the values come in only through the setters. getData returns the
 * stored list itself.
 */
package com.dorvolio.medical.health.model;

import java.util.List;

public class HeightModel {

    private int ErrorCode;
    private List<DataBean> Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One measurement record. It holds who and when as strings, height, weight and BMI as doubles,
     * and an integer IsDeleted.
     */
    public static class DataBean {

        private String ID;
        private String PID;
        private String OpDate;
        private String Sources;
        /**
         * Declared as a double, but setHeight accepts only an int. Values set through the setter
         * are therefore whole numbers, for example setHeight(170) stores 170.0.
         */
        private double Height;
        private double Weights;
        private String OpName;
        private String OpID;
        private int IsDeleted;
        /**
         * Stored as given. Nothing here works it out from Height and Weights.
         */
        private double BMI;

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

        public String getSources() {
            return Sources;
        }

        public void setSources(String Sources) {
            this.Sources = Sources;
        }

        public double getHeight() {
            return Height;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public double getWeights() {
            return Weights;
        }

        /**
         * Like setHeight, it takes an int and widens it to the double field, so setWeights(65)
         * stores 65.0.
         */
        public void setWeights(int Weights) {
            this.Weights = Weights;
        }

        public double getBMI() {
            return BMI;
        }

        public void setBMI(double BMI) {
            this.BMI = BMI;
        }

        /**
         * Returns the stored int as it is. No code in this class reads its meaning.
         */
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
