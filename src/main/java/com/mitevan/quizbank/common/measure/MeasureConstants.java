/*
 * Question type codes: 1 for single choice and 2 for multiple choice, as assigned by
 * MeasureQuestionBean.
 */
package com.mitevan.quizbank.common.measure;

/**
 * 测评常量：题型
 */
public interface MeasureConstants {
    int TYPE_SINGLE = 1;
    int TYPE_MULTIPLE = 2;
}
