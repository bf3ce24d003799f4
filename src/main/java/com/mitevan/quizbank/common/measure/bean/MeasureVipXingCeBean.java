/*
 * Holds one exercise read from JSON: an integer duration, directions, a name and a question list,
 * with no logic beyond getters and setters.
 */
package com.mitevan.quizbank.common.measure.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeasureVipXingCeBean {

    private int duration;

    private String directions;
    private String exercise_name;
    /**
     * Gson fills this field from a JSON key named ygQuestions, questions or question, and writes
     * it back under ygQuestions; if several of these keys appear, the value processed last wins.
     */
    @SerializedName(alternate = {"questions", "question"},value = "ygQuestions")
    private List<MeasureQuestionBean> ygQuestions;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<MeasureQuestionBean> getYgQuestions() {
        return ygQuestions;
    }

    public void setYgQuestions(List<MeasureQuestionBean> ygQuestions) {
        this.ygQuestions = ygQuestions;
    }

    public String getDirections() {
        return directions;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public String getExercise_name() {
        return exercise_name;
    }

    public void setExercise_name(String exercise_name) {
        this.exercise_name = exercise_name;
    }
}
