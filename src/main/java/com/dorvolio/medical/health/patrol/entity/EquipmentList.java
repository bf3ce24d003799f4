/*
 * Holds an int code, a message and a list of linked-device records, and only the list is exposed.
 * Each record gives device type, model, link time and MAC, all as strings, through getters only.
 */
package com.dorvolio.medical.health.patrol.entity;

import java.util.List;

public class EquipmentList {

    private int ErrorCode;
    private String Message;
    private List<DataBean> Data;

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String DeviceType;
        private String DeviceModel;
        /**
         * Link time stays a plain string, and nothing here parses it.
         */
        private String LinkTime;
        private String DeviceMAC;

        public String getDeviceType() {
            return DeviceType;
        }

        public String getDeviceModel() {
            return DeviceModel;
        }

        public String getLinkTime() {
            return LinkTime;
        }

        public String getDeviceMAC() {
            return DeviceMAC;
        }
    }
}
