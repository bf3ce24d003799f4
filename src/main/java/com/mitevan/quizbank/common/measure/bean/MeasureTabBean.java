/*
 * Extends CategoryNewBean with a single mutable int, the list index at which the category's first
 * question sits.
 */
package com.mitevan.quizbank.common.measure.bean;

import com.mitevan.quizbank.common.measure.netdata.CategoryNewBean;

/**
 * 测评题型分类 tab：position 为该分类第一题在列表中的位置
 */
public class MeasureTabBean extends CategoryNewBean {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
