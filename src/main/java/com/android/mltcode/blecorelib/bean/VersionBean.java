/*
 * Groups the protocol, firmware and user-interface version strings reported for a device. All
 * three start as null until their setters are called.
 */
package com.android.mltcode.blecorelib.bean;

public class VersionBean {


    /**
     * 协议版本
     */
    private String protocolVersion;
    /**
     * 固件版本
     */
    private String firewareVersion;
    /**
     * user interface版本
     */
    private String uiVersion;

    public String getFirewareVersion() {
        return firewareVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    public void setFirewareVersion(String firewareVersion) {
        this.firewareVersion = firewareVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setUiVersion(String uiVersion) {
        this.uiVersion = uiVersion;
    }

    /**
     * Each value is wrapped in single quotes, so an empty string shows as '' and an unset one as
     * 'null'.
     */
    @Override
    public String toString() {
        return "VersionBean{" +
                "protocolVersion='" + protocolVersion + '\'' +
                ", firewareVersion='" + firewareVersion + '\'' +
                ", uiVersion='" + uiVersion + '\'' +
                '}';
    }
}
