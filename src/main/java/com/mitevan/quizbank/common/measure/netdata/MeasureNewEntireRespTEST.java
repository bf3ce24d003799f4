/*
 * Holds one complete question set as returned to the client: lists of categories, materials and
 * questions plus scalar metadata such as a code, id, name and duration. The class only stores and
 * returns values through plain getters and setters. Every list stays null until its setter runs,
 * and the scalars default to 0, false or null.
 */
package com.mitevan.quizbank.common.measure.netdata;

import com.mitevan.quizbank.common.measure.bean.MeasureTabBean;

import java.util.List;

/**
 * 新版整套数据
 */
public class MeasureNewEntireRespTEST {
    /**
     * Typed with MeasureTabBean from the bean package, not with CategoryNewBean from this package.
     */
    private List<MeasureTabBean> categorys;

    /**
     * Materials and questions are kept as separate lists; this class keeps no link or index
     * between them.
     */
    private List<MaterialNewBean> materials;
    private List<QuestionNewBean> questions;
    private String aa;
    private int response_code;
    private int id;
    private String name;
    /**
     * A plain int with no unit or range check here.
     */
    private int duration;
    private int submit_unlock;
    private String url;
    /**
     * Defaults to false when never set.
     */
    private boolean show_alert;

    public List<QuestionNewBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionNewBean> questions) {
        this.questions = questions;
    }

    public String getAa() {
        return aa;
    }

    public void setAa(String aa) {
        this.aa = aa;
    }

    public List<MeasureTabBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<MeasureTabBean> categorys) {
        this.categorys = categorys;
    }

    public List<MaterialNewBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialNewBean> materials) {
        this.materials = materials;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSubmit_unlock() {
        return submit_unlock;
    }

    public void setSubmit_unlock(int submit_unlock) {
        this.submit_unlock = submit_unlock;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShow_alert() {
        return show_alert;
    }

    public void setShow_alert(boolean show_alert) {
        this.show_alert = show_alert;
    }


}
