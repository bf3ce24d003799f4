/*
 * Holds a message and a data string from a response; both getters return null until the fields are
 * set.
 */
package com.dorvolio.medical.health.bean;

public class FaceDetect {

    private String msg;
    private String data;

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
