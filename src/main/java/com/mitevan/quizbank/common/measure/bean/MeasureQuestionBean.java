/*
 * Converts one ExMeasure.ExQuestion into the form the measure list uses. The id, category, stem,
 * trimmed answer and score are copied. Up to six key/content pairs are packed into two parallel
 * lists, and the question type is inferred from the answer's length. The index, order and amount
 * fields are filled in later through setters; ygDesc, subjective and note_ids have no setter and
 * the constructor does not set them.
 */
package com.mitevan.quizbank.common.measure.bean;

import com.mitevan.quizbank.common.measure.MeasureConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 测评试题（由题库 ExMeasure.ExQuestion 转换）
 */
public class MeasureQuestionBean {

    private int ygQuestionId;
    private int category_id;
    private int questionType;
    private String question;
    private List<String> optionKeys = new ArrayList<>();
    private List<String> options = new ArrayList<>();
    private String answer;
    private int ygScore;
    private boolean ygDesc;
    private boolean subjective;
    private List<Integer> note_ids;
    private int ygQuestionIndex;
    private int ygQuestionOrder;
    private int ygQuestionAmount;

    public MeasureQuestionBean(ExMeasure.ExQuestion q) {
        ygQuestionId = q.getSN();
        category_id = q.getCID();
        question = q.getContents();
        // A null answer becomes empty, so the length check and later equals comparisons work.
        answer = q.getAnswer() == null ? "" : q.getAnswer().trim();
        ygScore = q.getYgScore();
        String[] keys = {q.getSN1(), q.getSN2(), q.getSN3(), (String) q.getSN4(), q.getSN5(), q.getSN6()};
        String[] contents = {q.getContent1(), q.getContent2(), q.getContent3(), q.getContent4(), q.getContent5(), q.getContent6()};
        for (int i = 0; i < keys.length; i++) {
            // Slots whose key is null or empty are skipped, which keeps optionKeys and options the
            // same length and aligned by index; for example, keys A, B, empty, D give three
            // options.
            if (keys[i] != null && !keys[i].isEmpty()) {
                optionKeys.add(keys[i]);
                options.add(contents[i]);
            }
        }
        // An answer longer than one character marks the question multiple choice: "AC" gives type
        // 2, while "B" or an empty answer gives type 1.
        questionType = answer.length() > 1 ? MeasureConstants.TYPE_MULTIPLE : MeasureConstants.TYPE_SINGLE;
    }

    public int getYgQuestionId() {
        return ygQuestionId;
    }

    public int getCategory_id() {
        return category_id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getOptionKeys() {
        return optionKeys;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public int getYgScore() {
        return ygScore;
    }

    public boolean isYgDesc() {
        return ygDesc;
    }

    public boolean isSubjective() {
        return subjective;
    }

    public List<Integer> getNote_ids() {
        return note_ids;
    }

    public void setYgQuestionIndex(int ygQuestionIndex) {
        this.ygQuestionIndex = ygQuestionIndex;
    }

    public int getYgQuestionOrder() {
        return ygQuestionOrder;
    }

    public void setYgQuestionOrder(int ygQuestionOrder) {
        this.ygQuestionOrder = ygQuestionOrder;
    }

    public int getYgQuestionAmount() {
        return ygQuestionAmount;
    }

    public void setYgQuestionAmount(int ygQuestionAmount) {
        this.ygQuestionAmount = ygQuestionAmount;
    }
}
