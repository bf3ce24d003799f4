/*
 * Write-only holder of a PID, a MAC and an int Interval, set through setters, with no getters
 * defined.
 */
package com.dorvolio.medical.health.patrol.entity;

public class EquipmentTime {

    private String PID;
    private String MAC;
    private int Interval;

    public void setPID(String PID) {
        this.PID = PID;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public void setInterval(int Interval) {
        this.Interval = Interval;
    }
}
