/*
 * Holds one optional callback for each of three device data channels in a single shared enum
 * instance: a listen method stores a callback, and the matching return method passes a received
 * byte array to it. Data only reaches a callback registered before it arrives.
 */
package cn.selnorex.bluetooth.implement;

import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;

public enum ListenDeviceData {
    INSTANCE;

    /**
     * One listener per channel; a later listen call replaces the earlier one, and passing null
     * stops forwarding.
     */
    private IListenDeviceDataCallback i8002ListenDeviceDataCallback;
    private IListenDeviceDataCallback i8004ListenDeviceDataCallback;
    private IListenDeviceDataCallback i8005ListenDeviceDataCallback;

    public void listen8002(IListenDeviceDataCallback iListenDeviceDataCallback){
        this.i8002ListenDeviceDataCallback = iListenDeviceDataCallback;
    }

    public void listen8004(IListenDeviceDataCallback iListenDeviceDataCallback){
        this.i8004ListenDeviceDataCallback = iListenDeviceDataCallback;
    }

    public void listen8005(IListenDeviceDataCallback iListenDeviceDataCallback){
        this.i8005ListenDeviceDataCallback = iListenDeviceDataCallback;
    }


    public void return8005Data(byte[] data){
        // With no callback set, the data is dropped without error.
        if(i8005ListenDeviceDataCallback != null){
            i8005ListenDeviceDataCallback.getDeviceData(data);
        }
    }

    public void return8002Data(byte[] data){
        if(i8002ListenDeviceDataCallback != null){
            i8002ListenDeviceDataCallback.getDeviceData(data);
        }
    }

    public void return8004Data(byte[] data){
        if(i8004ListenDeviceDataCallback != null){
            i8004ListenDeviceDataCallback.getDeviceData(data);
        }
    }

}
