/*
 * Write-only holder of a PID, a MAC and an int IsLight value, set through setters, with no
 * getters.
 */
package com.dorvolio.medical.health.patrol.entity;

public class EquipmentLight {

    private String PID;
    private String MAC;
    private int IsLight;

    public void setPID(String PID) {
        this.PID = PID;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public void setIsLight(int IsLight) {
        this.IsLight = IsLight;
    }
}
