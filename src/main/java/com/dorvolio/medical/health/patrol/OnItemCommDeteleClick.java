package com.dorvolio.medical.health.patrol;

//列表中条目的编辑点击事件
public interface OnItemCommDeteleClick {
    //列表中条目的编辑点击事件
    void setOnEditClickListener(int itemPosition);
}
