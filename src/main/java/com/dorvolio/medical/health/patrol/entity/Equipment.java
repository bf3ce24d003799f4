/*
 * Holds an int code, a message and a list of per-device records, and only the list has a getter.
 * Each record offers read-only access to image, MAC, heart-rate interval and firmware strings,
 * plus one int flag.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class Equipment {

    private int ErrorCode;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String DeviceImage;
        private String DeviceMAC;
        private String HeartRateInterval;
        private String FirmwareVersion;
        private int IsLiftLight;

        public String getDeviceImage() {
            return DeviceImage;
        }

        public String getDeviceMAC() {
            return DeviceMAC;
        }

        public String getHeartRateInterval() {
            return HeartRateInterval;
        }

        public String getFirmwareVersion() {
            return FirmwareVersion;
        }

        public int getIsLiftLight() {
            return IsLiftLight;
        }
    }
}
