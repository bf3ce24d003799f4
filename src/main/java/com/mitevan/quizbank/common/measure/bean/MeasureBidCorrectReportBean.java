/*
 * Models a scored report for one submitted paper: the paper's name, durations, score, submission
 * time, status and ids, a per-question list, and a ranking summary typed by
 * MeasureMockReportResp.MockRankBean. Each QuestionPointList entry holds one question's answer,
 * analysis and score breakdown, an EndReview of closing remarks, a Feature with two point lists,
 * and a list of PointStyle spans placed on the text. Almost every member is a getter or setter
 * over a field. The only derived results are getQuestionTypeStr, which turns question_type into a
 * label; isComposi, which tests review_type; and PointStyle.getEnd, which adds start and length.
 */
package com.mitevan.quizbank.common.measure.bean;

import com.mitevan.quizbank.common.measure.netdata.MeasureMockReportResp;

import java.util.List;

public class MeasureBidCorrectReportBean {

    /**
     * Integer code that starts at 0 when never set; no method here interprets it.
     */
    private int response_code;
    private String paper_name;
    /**
     * Durations, score and submission time are all Strings, so no arithmetic or comparison happens
     * here; a caller must parse them before comparing or adding.
     */
    private String total_duration;
    private String advise_duration;
    private String score;
    private String submitted_at;
    /**
     * One entry per question in the report; null until setPonit_list is called, and the setter
     * stores the passed list itself rather than a copy.
     */
    private List<QuestionPointList> ponit_list;
    /**
     * Summary reuses the nested rank type from the response class in the netdata package, so
     * changes to that type change this report's shape as well.
     */
    private MeasureMockReportResp.MockRankBean summary;
    /**
     * Status is free text; no method here branches on its value.
     */
    private String status;
    //模考id
    private int mock_id;
    //练习id
    private int exercise_id;
    //整套试卷id
    private int paper_id;
    //预计查看报告的时间
    private String summary_avaliable_time;

    public String getSummary_avaliable_time() {
        return summary_avaliable_time;
    }

    public void setSummary_avaliable_time(String summary_avaliable_time) {
        this.summary_avaliable_time = summary_avaliable_time;
    }

    public int getMock_id() {
        return mock_id;
    }

    public void setMock_id(int mock_id) {
        this.mock_id = mock_id;
    }

    public int getExercise_id() {
        return exercise_id;
    }

    public void setExercise_id(int exercise_id) {
        this.exercise_id = exercise_id;
    }

    public int getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(int paper_id) {
        this.paper_id = paper_id;
    }

    public MeasureMockReportResp.MockRankBean getSummary() {
        return summary;
    }

    public void setSummary(MeasureMockReportResp.MockRankBean summary) {
        this.summary = summary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdvise_duration() {
        return advise_duration;
    }

    public void setAdvise_duration(String advise_duration) {
        this.advise_duration = advise_duration;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public int getResponse_code() {
        return response_code;
    }

    public void setResponse_code(int response_code) {
        this.response_code = response_code;
    }

    public String getSubmitted_at() {
        return submitted_at;
    }

    public void setSubmitted_at(String submitted_at) {
        this.submitted_at = submitted_at;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public List<QuestionPointList> getPonit_list() {
        return ponit_list;
    }

    public void setPonit_list(List<QuestionPointList> ponit_list) {
        this.ponit_list = ponit_list;
    }

    /**
     * Per-question block of the report; it is static nested, so it can be built and filled without
     * an outer report instance.
     */
    public static class QuestionPointList {

        private String return_text;
        /**
         * Integer code read by getQuestionTypeStr; the default 0 maps to no label.
         */
        private int question_type;
        /**
         * Integer code read by isComposi; only the value 3 makes that method return true.
         */
        private int review_type;
        private String answer;
        /**
         * p_length is kept as a String like the score fields, so any length arithmetic needs
         * parsing first.
         */
        private String p_length;
        private String analysis;
        /**
         * Whole-question score and its maximum, both kept as text, like the structure and format
         * scores below.
         */
        private String total_fullscore;
        private String total_score;
        private String comment;
        private String structure_keywords;
        private String structure_comment;
        private String language_comment;
        /**
         * Structure and format marks each come as a score and full-score pair of Strings, with a
         * comment alongside; nothing here checks that a score stays within its full score.
         */
        private String structure_score;
        private String structure_full_score;
        private String format_commont;
        private String format_full_score;
        private String format_score;
        private int question_id;
        private String question_analysis;
        /**
         * Nested review and feature objects stay null until set, so readers must check them before
         * reaching into their fields.
         */
        private EndReview end_review;
        private Feature feature;
        private String duration;
        //批注
        private List<PointStyle> position_style;

        /**
         * Text sits beside return_text and answer as a separate String; no method here links them.
         */
        private String text;

        public String getLanguage_comment() {
            return language_comment;
        }

        public void setLanguage_comment(String language_comment) {
            this.language_comment = language_comment;
        }

        public Feature getFeature() {
            return feature;
        }

        public void setFeature(Feature feature) {
            this.feature = feature;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public void setQuestion_id(int question_id) {
            this.question_id = question_id;
        }

        public String getQuestion_analysis() {
            return question_analysis;
        }

        public void setQuestion_analysis(String question_analysis) {
            this.question_analysis = question_analysis;
        }

        public EndReview getEnd_review() {
            return end_review;
        }

        public void setEnd_review(EndReview end_review) {
            this.end_review = end_review;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getP_length() {
            return p_length;
        }

        public void setP_length(String p_length) {
            this.p_length = p_length;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }


        public String getStructure_keywords() {
            return structure_keywords;
        }

        public void setStructure_keywords(String structure_keywords) {
            this.structure_keywords = structure_keywords;
        }

        public String getStructure_comment() {
            return structure_comment;
        }

        public void setStructure_comment(String structure_comment) {
            this.structure_comment = structure_comment;
        }

        public String getStructure_score() {
            return structure_score;
        }

        public void setStructure_score(String structure_score) {
            this.structure_score = structure_score;
        }

        public String getStructure_full_score() {
            return structure_full_score;
        }

        public void setStructure_full_score(String structure_full_score) {
            this.structure_full_score = structure_full_score;
        }

        public String getFormat_commont() {
            return format_commont;
        }

        public void setFormat_commont(String format_commont) {
            this.format_commont = format_commont;
        }

        public String getFormat_full_score() {
            return format_full_score;
        }

        public void setFormat_full_score(String format_full_score) {
            this.format_full_score = format_full_score;
        }

        public String getFormat_score() {
            return format_score;
        }

        public void setFormat_score(String format_score) {
            this.format_score = format_score;
        }

        /**
         * Stores the list of PointStyle spans as given; each span's getEnd gives the position just
         * after its last character.
         */
        public void setPosition_style(List<PointStyle> position_style) {
            this.position_style = position_style;
        }

        public List<PointStyle> getPosition_style() {
            return position_style;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getTotal_fullscore() {
            return total_fullscore;
        }

        public void setTotal_fullscore(String total_fullscore) {
            this.total_fullscore = total_fullscore;
        }

        public String getTotal_score() {
            return total_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        public String getReturn_text() {
            return return_text;
        }

        public void setReturn_text(String return_text) {
            this.return_text = return_text;
        }

        public int getQuestion_type() {
            return question_type;
        }


        /**
         * Maps question_type 1 to 5 onto fixed labels through a switch; any other value, including
         * the default 0, matches no case and returns the empty string it started with. For example
         * question_type 3 yields "解决问题" and question_type 7 yields "".
         */
        public String getQuestionTypeStr(){
            String questionType = "";
            switch (question_type){
                case 1:
                    questionType = "概括归纳";
                    break;
                case 2:
                    questionType = "综合分析";
                    break;
                case 3:
                    questionType = "解决问题";
                    break;
                case 4:
                    questionType = "应用公文";
                    break;
                case 5:
                    questionType = "文章写作";
                    break;
            }
            return questionType;
        }

        public void setQuestion_type(int question_type) {
            this.question_type = question_type;
        }

        public int getReview_type() {
            return review_type;
        }

        /**
         * True only when review_type is exactly 3; an unset review_type (0) and every other code
         * give false.
         */
        public boolean isComposi(){
            return review_type == 3;
        }

        public void setReview_type(int review_type) {
            this.review_type = review_type;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }


    }

    /**
     * Span marker on the answer text, positioned by start and length; getEnd derives its end
     * rather than storing it.
     */
    public static class PointStyle{
        private String n;
        private String d;
        private int start;
        private int length;
        private int y;
        private String c;

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }

        public String getD() {
            return d;
        }

        public void setD(String d) {
            this.d = d;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        /**
         * Computed on each call as start plus length, the position just after the span. For
         * example, start 10 and length 5 give 15 for a span covering positions 10 through 14.
         * There is no end field or setter, so changing start or length moves the end.
         */
        public int getEnd() {
            return start + length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public int getLength() {
            return length;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }
    }

    /**
     * Two lists, disadvantage and advantage, share the Disadvantage element type; either can be
     * null if never set, and the entries in each carry their own flags.
     */
    public static class Feature{
        private List<Disadvantage> disadvantage;
        private List<Disadvantage> advantage;

        public List<Disadvantage> getDisadvantage() {
            return disadvantage;
        }

        public void setDisadvantage(List<Disadvantage> disadvantage) {
            this.disadvantage = disadvantage;
        }

        public List<Disadvantage> getAdvantage() {
            return advantage;
        }

        public void setAdvantage(List<Disadvantage> advantage) {
            this.advantage = advantage;
        }
    }
    /**
     * One scored point: a name, a count, a comment and three boolean flags. The flags default to
     * false and are set independently, so an entry can carry more than one flag, or none,
     * regardless of which Feature list holds it.
     */
    public static  class Disadvantage{
        private String point_name;
        private int point_num;
        private String comment;
        private boolean isQuestionAnalysis;
        private boolean isAdvantage;
        private boolean isDisadvantage;

        /**
         * Accessors use the boolean is/set pattern, so the property names drop the is prefix that
         * the fields carry; for example setQuestionAnalysis writes isQuestionAnalysis.
         */
        public boolean isQuestionAnalysis() {
            return isQuestionAnalysis;
        }

        public void setQuestionAnalysis(boolean questionAnalysis) {
            isQuestionAnalysis = questionAnalysis;
        }

        public boolean isDisadvantage() {
            return isDisadvantage;
        }

        public void setDisadvantage(boolean disadvantage) {
            isDisadvantage = disadvantage;
        }

        public boolean isAdvantage() {
            return isAdvantage;
        }

        public void setAdvantage(boolean advantage) {
            isAdvantage = advantage;
        }

        public String getPoint_name() {
            return point_name;
        }

        public void setPoint_name(String point_name) {
            this.point_name = point_name;
        }

        public int getPoint_num() {
            return point_num;
        }

        public void setPoint_num(int point_num) {
            this.point_num = point_num;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }

    /**
     * Closing review remarks as five independent Strings, each null until set; no method combines
     * or checks them.
     */
    public static class EndReview{
        private String proof;
        private String issue;
        private String language;
        private String title;
        private String chief;

        public String getChief() {
            return chief;
        }

        public void setChief(String chief) {
            this.chief = chief;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getProof() {
            return proof;
        }

        public void setProof(String proof) {
            this.proof = proof;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
