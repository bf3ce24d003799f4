/*
 * Holds five String descriptors of a device: PID, MAC, model, firmware version and an image value.
 * Each field is null until its setter runs.
 */
package com.dorvolio.medical.health.patrol.entity;

public class EquipmentData {
    private String PID;
    private String MAC;
    private String DeviceModel;
    private String FirmwareVersion;
    private String DeviceImage;

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    /**
     * Assigns without this because the parameter name differs in case from the field, so nothing
     * is shadowed.
     */
    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
    }

    public String getDeviceImage() {
        return DeviceImage;
    }

    public void setDeviceImage(String deviceImage) {
        DeviceImage = deviceImage;
    }
}
