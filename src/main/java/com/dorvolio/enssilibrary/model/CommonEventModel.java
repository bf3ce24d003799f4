/*
 * Event object for an EventDefine id, with an untyped object payload, a long argument and an
 * unread count for red-dot badges. Implementing EventDefine lets code use the id constants without
 * a prefix.
 */
package com.dorvolio.enssilibrary.model;

public class CommonEventModel implements EventDefine {

    private int eventid;
    /**
     * Untyped, so receivers must know what to cast it to for a given eventid.
     */
    private Object arg1;
    private long arg2;
    /**
     * Stays 0 unless set.
     */
    private int msgNum;//红点未读消息数量

    public CommonEventModel(int eventid) {
        this.eventid = eventid;
    }

    public long getArg2() {
        return arg2;
    }

    public void setArg2(long arg2) {
        this.arg2 = arg2;
    }

    public Object getArg1() {
        return arg1;
    }

    public void setArg1(Object arg1) {
        this.arg1 = arg1;
    }

    public int getEventid() {
        return eventid;
    }

    public void setEventid(int eventid) {
        this.eventid = eventid;
    }


    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
