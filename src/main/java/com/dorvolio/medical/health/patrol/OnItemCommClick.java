package com.dorvolio.medical.health.patrol;

//列表中的条目点击事件
public interface OnItemCommClick {
    //列表中的条目点击事件
    void setOnItemClickListener(int itemPosition);

}
