/*
 * Holds a module category's integer id and name, with getters but no setters.
 */
package com.mitevan.quizbank.common.measure.netdata;

/**
 * 模块分类
 */
public class CategoryNewBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
