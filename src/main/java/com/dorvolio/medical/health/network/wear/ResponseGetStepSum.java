/*
 * Read-only response model whose single Data object carries three double totals: StepSum,
 * DistanceSum and CalorieSum.
 */
package com.dorvolio.medical.health.network.wear;

public class ResponseGetStepSum {

    private int ErrorCode;
    private String Message;
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * StepSum is a double, not an int, so showing it as a step count needs rounding or a cast.
         */
        private double StepSum;
        private double DistanceSum;
        private double CalorieSum;

        public double getStepSum() {
            return StepSum;
        }

        public double getDistanceSum() {
            return DistanceSum;
        }

        public double getCalorieSum() {
            return CalorieSum;
        }
    }
}
