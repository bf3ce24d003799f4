/*
 * Holds one question's answer as kept in the measure answer cache. It records the question id and
 * category, the chosen keys as a string, an int correctness flag, and subjective, uncertain,
 * timing, score and note fields. The answer starts empty rather than null, so readers such as
 * MeasureAdapter can call contains on it directly. MeasureActivity reads id, answer and is_right
 * when it builds a submission.
 */
package com.mitevan.quizbank.common.measure.bean;

import java.util.List;

/**
 * 一道题的作答（缓存于 yaoguo_measure）
 */
public class MeasureSubmitBean {

    private int id;
    private int category;
    private String answer = "";
    /**
     * MeasureActivity scores a value of 1 as correct; any other value counts as wrong.
     */
    private int is_right;
    private boolean subjective;
    private boolean uncertain;
    private int duration;
    private int surplusDuration;
    private int ygScore;
    private List<Integer> note_ids;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    public boolean isSubjective() {
        return subjective;
    }

    public void setSubjective(boolean subjective) {
        this.subjective = subjective;
    }

    public boolean isUncertain() {
        return uncertain;
    }

    public void setUncertain(boolean uncertain) {
        this.uncertain = uncertain;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSurplusDuration() {
        return surplusDuration;
    }

    public void setSurplusDuration(int surplusDuration) {
        this.surplusDuration = surplusDuration;
    }

    public void setYgScore(int ygScore) {
        this.ygScore = ygScore;
    }

    public List<Integer> getNote_ids() {
        return note_ids;
    }

    public void setNote_ids(List<Integer> note_ids) {
        this.note_ids = note_ids;
    }
}
