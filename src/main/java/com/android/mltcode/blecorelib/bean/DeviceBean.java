/*
 * Plain holder for a device's name, address, version string and battery value, with getters,
 * setters and a toString that quotes the three strings.
 */
package com.android.mltcode.blecorelib.bean;

public class DeviceBean {

    private String name;
    private String address;
    private String version;
    /**
     * Defaults to 0 until setBattery is called; the three string fields default to null, which
     * toString prints as null inside quotes.
     */
    private int battery;


    public String getAddress() {
        return address;
    }

    public int getBattery() {
        return battery;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "DeviceBean{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", version='" + version + '\'' +
                ", battery=" + battery +
                '}';
    }
}
