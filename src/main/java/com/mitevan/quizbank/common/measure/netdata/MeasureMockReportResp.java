/*
 * Outer holder with an empty nested MockRankBean; neither class declares any fields.
 */
package com.mitevan.quizbank.common.measure.netdata;

/**
 * 模考报告
 */
public class MeasureMockReportResp {

    public static class MockRankBean {
    }
}
