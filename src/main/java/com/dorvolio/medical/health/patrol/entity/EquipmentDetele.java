/*
 * Write-only pair of PID and MAC strings: the class has setters but no getters.
 */
package com.dorvolio.medical.health.patrol.entity;

public class EquipmentDetele {

    private String PID;
    private String MAC;

    public void setPID(String PID) {
        this.PID = PID;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }
}
