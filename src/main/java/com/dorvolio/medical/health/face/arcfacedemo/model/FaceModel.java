/*
 * Read-only response holder with two string fields and getters only; nothing here sets the fields.
 */
package com.dorvolio.medical.health.face.arcfacedemo.model;

/**
 * getNameByPid 的返回：{msg, data: 姓名, pid}
 */
public class FaceModel {

    private String data;
    private String pid;

    public String getData() {
        return data;
    }

    public String getPid() {
        return pid;
    }
}
