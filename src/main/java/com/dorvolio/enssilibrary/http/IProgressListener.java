package com.dorvolio.enssilibrary.http;

/**
 * 上传进度回调
 */
public interface IProgressListener {
    /**
     * @param key           关键字
     * @param total         总字节码
     * @param current       当前进度
     * @param done          是否结束
     */
    void update(String key, long total, long current, boolean done);
}
