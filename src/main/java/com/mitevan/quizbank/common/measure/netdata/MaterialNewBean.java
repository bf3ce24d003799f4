package com.mitevan.quizbank.common.measure.netdata;

/**
 * 材料题的材料
 */
public class MaterialNewBean {

    /**
     * Read-only pair of a material id and its text, with no setters.
     */
    private int id;
    private String material;

    public int getId() {
        return id;
    }

    public String getMaterial() {
        return material;
    }
}
