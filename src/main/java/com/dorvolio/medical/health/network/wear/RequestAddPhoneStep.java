/*
 * Holds a step record. TotalStep, Timestamp and Step are primitive longs, so an unset one reads as
 * 0 rather than null, while PID is a string that stays null until set.
 */
package com.dorvolio.medical.health.network.wear;

public class RequestAddPhoneStep {

    private long TotalStep;
    private String PID;
    /**
     * No unit or epoch is fixed here; the value is stored exactly as given.
     */
    private long Timestamp;
    private long Step;

    public long getTotalStep() {
        return TotalStep;
    }

    public void setTotalStep(long totalStep) {
        TotalStep = totalStep;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public long getStep() {
        return Step;
    }

    public void setStep(long step) {
        Step = step;
    }
}
