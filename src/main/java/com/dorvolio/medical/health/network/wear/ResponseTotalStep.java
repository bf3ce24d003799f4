/*
 * Pairs an integer ErrorCode and a Message with a PID and a list of TotalStep rows; each row
 * carries a Date string and double sums for steps, calories and distance. getData returns the
 * stored list reference itself, so edits made through it change this object's contents.
 */
package com.dorvolio.medical.health.network.wear;

import java.util.List;

public class ResponseTotalStep {

    private int ErrorCode;
    private String Message;
    private String PID;
    /**
     * Null until setData is called, so callers must check before iterating.
     */
    private List<TotalStep> Data;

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

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public List<TotalStep> getData() {
        return Data;
    }

    public void setData(List<TotalStep> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so rows can be created without an enclosing ResponseTotalStep instance.
     */
    public static class TotalStep {

        private String Date;
        /**
         * A double, so a step count may carry a fractional part; round or cast it before showing
         * it as a whole number.
         */
        private double StepSum;
        private double CalorieSum;
        private double DistanceSum;

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public double getStepSum() {
            return StepSum;
        }

        public void setStepSum(double StepSum) {
            this.StepSum = StepSum;
        }

        public double getCalorieSum() {
            return CalorieSum;
        }

        public void setCalorieSum(double CalorieSum) {
            this.CalorieSum = CalorieSum;
        }

        public double getDistanceSum() {
            return DistanceSum;
        }

        public void setDistanceSum(double DistanceSum) {
            this.DistanceSum = DistanceSum;
        }
    }
}
