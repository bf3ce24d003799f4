/*
 * Reports an outcome: success passes an address string, failure an error text.
 */
package cn.selnorex.bluetooth.interfaces;

public interface IBluetoothResultCallback {
    void onSuccess(String pBtAddress);

    void onFail(String error);
}
