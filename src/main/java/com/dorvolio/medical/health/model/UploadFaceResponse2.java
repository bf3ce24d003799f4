/*
 * Read-only model of a response whose payload field is lower-case data, unlike the other response
 * models, and whose data gives an int person number, a pid and a person name.
 */
package com.dorvolio.medical.health.model;

public class UploadFaceResponse2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int person_no;
        private String pid;
        private String person_name;

        public int getPerson_no() {
            return person_no;
        }

        public String getPid() {
            return pid;
        }

        public String getPerson_name() {
            return person_name;
        }
    }
}
