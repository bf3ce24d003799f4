/*
 * Read-only model of a response whose Data object holds an ID and a GoodMac string; no member of
 * the class sets them.
 */
package com.dorvolio.medical.health.model;

public class OrderResponse {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String ID;
        private String GoodMac;

        public String getID() {
            return ID;
        }

        public String getGoodMac() {
            return GoodMac;
        }
    }
}
