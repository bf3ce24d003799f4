/*
 * Receives progress values, their maximum, and a final boolean update result.
 */
package cn.selnorex.bluetooth.interfaces;

public interface IUpdateProgressCallBack {

    void curUpdateProgress(int currentProgress);

    void curUpdateMax(int max);

    void updateResult(boolean result);

}
