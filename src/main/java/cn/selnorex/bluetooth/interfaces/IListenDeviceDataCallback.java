/*
 * Receiver for raw device data, delivered as one byte array per call.
 */
package cn.selnorex.bluetooth.interfaces;

public interface IListenDeviceDataCallback {

    void getDeviceData(byte[] pData);
}
