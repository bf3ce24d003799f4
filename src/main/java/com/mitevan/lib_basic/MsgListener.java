package com.mitevan.lib_basic;

import android.os.Bundle;

/**
 * 消息监听器
 */
public interface MsgListener {
    /**
     * 消息监听器
     *
     * @param msgId  消息ID，可自定义值以区分消息
     * @param bundle 传递的数据
     */
    public void onMsgArrive(int msgId, Bundle bundle);

}
