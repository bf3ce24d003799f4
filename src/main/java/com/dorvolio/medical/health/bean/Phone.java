/*
 * A contact whose id, name and number are fixed at construction; only name and number can be read
 * back.
 */
package com.dorvolio.medical.health.bean;

/**
 * 首页常用联系人（本地 Phone.db）
 */
public class Phone {

    private String id;
    private String name;
    private String telPhone;

    public Phone(String id, String name, String telPhone) {
        this.id = id;
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public String getTelPhone() {
        return telPhone;
    }
}
