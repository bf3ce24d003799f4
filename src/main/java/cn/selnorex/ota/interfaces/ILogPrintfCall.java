/*
 * Logging sink with info, warn, error and verbose methods, each taking a tag and a message.
 */
package cn.selnorex.ota.interfaces;

public interface ILogPrintfCall {

    void iPrintf(String tag, String msg);

    void wPrintf(String tag, String msg);

    void ePrintf(String tag, String msg);

    void vPrintf(String tag, String msg);
}
