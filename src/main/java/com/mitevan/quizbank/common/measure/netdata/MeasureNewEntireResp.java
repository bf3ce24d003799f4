package com.mitevan.quizbank.common.measure.netdata;

/**
 * 新版整套数据（categorys / materials / questions）
 */
public class MeasureNewEntireResp extends MeasureNewEntireRespTEST {
}
