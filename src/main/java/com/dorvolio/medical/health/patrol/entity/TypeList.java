/*
 * Mutable bean carrying one name string through a plain getter and setter.
 */
package com.dorvolio.medical.health.patrol.entity;

public class TypeList {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
