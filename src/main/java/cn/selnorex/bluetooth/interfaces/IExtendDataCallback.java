package cn.selnorex.bluetooth.interfaces;

/**
 * Receives extra device events: sensor bytes, SOS signals and NFC payloads.
 */
public interface IExtendDataCallback {

    /**
     * 3轴传感器数据
     *
     * @param pContent byte 数组
     */
    void getThreeAxesSensorData(byte[] pContent);

    /**
     * 获取SOS信号
     */
    void getSOSSignal();

    /**
     * NFC 数据上传
     *
     * @param pData data
     */
    void uploadNFCData(byte[] pData);
}
