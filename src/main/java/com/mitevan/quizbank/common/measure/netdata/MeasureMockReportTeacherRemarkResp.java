/*
 * Models a teacher-remark response as three levels: a response code, one Postil object, and inside
 * it a list of PostilList entries, each with a subject, a teacher name and a remark text. The name
 * "postil" is reused at every level. It is the top-level Postil field, then the List inside
 * Postil, then a String inside PostilList, so a chain like
 * getPostil().getPostil().get(0).getPostil() reaches the remark text. Fields keep Java defaults
 * (0, false, null) until set.
 */
package com.mitevan.quizbank.common.measure.netdata;

import java.util.List;

/**
 * 名师评语
 */
public class MeasureMockReportTeacherRemarkResp {

    private int response_code;
    private Postil postil;

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public Postil getPostil() {
        return postil;
    }

    public void setPostil(Postil postil) {
        this.postil = postil;
    }

    /**
     * Its int and boolean fields default to 0 and false when unset, which cannot be told apart
     * from values set to 0 or false.
     */
    public static class Postil {
        private int mock_id;
        private int product_id;
        private int comment_status;
        private String product_type;
        private String postil_url;
        private String date_time;
        private boolean enable;
        private boolean is_single;
        private boolean soldout;
        /**
         * Null until setPostil is called, so callers iterating it must guard against null as well
         * as an empty list.
         */
        private List<PostilList> postil;

        public int getMock_id() {
            return mock_id;
        }

        public void setMock_id(int mock_id) {
            this.mock_id = mock_id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getComment_status() {
            return comment_status;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public String getProduct_type() {
            return product_type;
        }

        public void setProduct_type(String product_type) {
            this.product_type = product_type;
        }

        public String getPostil_url() {
            return postil_url;
        }

        public void setPostil_url(String postil_url) {
            this.postil_url = postil_url;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * The getter is named isIs_single because the boolean field itself is called is_single.
         */
        public boolean isIs_single() {
            return is_single;
        }

        public void setIs_single(boolean is_single) {
            this.is_single = is_single;
        }

        public boolean isSoldout() {
            return soldout;
        }

        public void setSoldout(boolean soldout) {
            this.soldout = soldout;
        }

        public List<PostilList> getPostil() {
            return postil;
        }

        /**
         * Stores the given list reference by plain assignment, so later changes the caller makes
         * to that list show through getPostil.
         */
        public void setPostil(List<PostilList> postil) {
            this.postil = postil;
        }
    }

    public static class PostilList {
        /**
         * Declared long, unlike the int ids in Postil, so subject ids beyond the int range still
         * fit.
         */
        private long subject_id;
        private String subject_name;
        private String teacher_name;
        private String postil;

        public long getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(long subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getPostil() {
            return postil;
        }

        public void setPostil(String postil) {
            this.postil = postil;
        }
    }
}
