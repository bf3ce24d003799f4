/*
 * A question in the newer data format. The id, category, material, subjective material and note
 * ids are read-only, while the category name, material content, description fields and the index,
 * order and amount fields are set through setters after loading. Several of the set-only fields
 * have no getter in this class.
 */
package com.mitevan.quizbank.common.measure.netdata;

import java.util.List;

/**
 * 新版试题
 */
public class QuestionNewBean {

    private int id;
    private int category;
    /**
     * An int id, kept apart from material_content, the text that is filled in through its setter.
     */
    private int material;
    private String subjective_material;
    private List<Integer> notes;
    private String category_name;
    private String material_content;
    private boolean desc;
    private int descPosition;
    private int questionIndex;
    private int questionOrder;
    private int questionAmount;

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public int getMaterial() {
        return material;
    }

    public String getSubjective_material() {
        return subjective_material;
    }

    public List<Integer> getNotes() {
        return notes;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setMaterial_content(String material_content) {
        this.material_content = material_content;
    }

    public boolean isDesc() {
        return desc;
    }

    public void setDesc(boolean desc) {
        this.desc = desc;
    }

    public void setDescPosition(int descPosition) {
        this.descPosition = descPosition;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setQuestionOrder(int questionOrder) {
        this.questionOrder = questionOrder;
    }

    public void setQuestionAmount(int questionAmount) {
        this.questionAmount = questionAmount;
    }
}
