package com.dorvolio.medical.health.patrol;

//列表中条目的删除点击事件
public interface OnItemCommDeteleClick {
    //列表中条目的删除点击事件
    void setOnDeteleClickListener(int itemPosition);
}
