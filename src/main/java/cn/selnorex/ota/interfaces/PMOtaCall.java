package cn.selnorex.ota.interfaces;

import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;

/**
 * Contract for OTA firmware upgrades. The path-based methods take firmware file paths with version
 * strings. updateImage instead takes the Apollo, ExFlash and picture images as in-memory byte
 * arrays, while the Nordic image stays a String. Each upgrade method reports through the
 * IUpdateProgressCallBack passed to it.
 */
public interface PMOtaCall {

    /**
     * @param nordicPath        NRF固件路径
     * @param nordicVersion     NRF版本
     * @param freeScalePath     ExFlash固件路径(原来的字库)
     * @param freeScaleVersion  ExFlash版本
     * @param updateProgressCall 升级回调
     */
    void updateOldNordic(String nordicPath, String nordicVersion,
                          String apolloPath, String apolloVersion,
                          String freeScalePath, String freeScaleVersion,
                          String betaVersion,
                          IUpdateProgressCallBack updateProgressCall);

    /**
     * @param nordicPath     NRF固件路径
     * @param nordicVersion  NRF固件版本
     * @param apolloPath     Apollo固件路径
     * @param apolloVersion  apollo版本
     * @param freeScalePath  ExFlash固件路径(原来的字库)
     * @param freeScaleVersion ExFlash版本
     * @param updateProgressCall  升级回调
     */
    void update(String nordicPath, String nordicVersion,
                String apolloPath, String apolloVersion,
                String freeScalePath, String freeScaleVersion,
                String betaVersion,
               IUpdateProgressCallBack updateProgressCall);

    /**
     * @param apolloPath    Apollo固件路径
     * @param apolloVersion  Apollo固件版本
     * @param apolloFileImage   apollo固件文件镜像
     * @param pictureArrayList     图片总路径集合
     * @param touchPanelVersion  触摸屏版本
     * @param freeScalePath     ExFlash固件路径(原来的字库)
     * @param updateProgressCall  升级回调
     */
    void updateApollo(String apolloPath, String apolloVersion,
                final String apolloFileImage,final String[] pictureArrayList,
                      String touchPanelVersion,final String freeScalePath,
                      IUpdateProgressCallBack updateProgressCall);

    /**
     * @param nordicFileImage   NRF镜像路径
     * @param apolloFileImage    apollo镜像
     * @param freeScaleImage   ExflashImage 镜像
     * @param pictureArrayList     图片镜像
     * @param updateProgressCall  升级回调
     */
    void updateImage( final String nordicFileImage, final byte[] apolloFileImage,final byte[] freeScaleImage,final byte[] pictureArrayList,
                      IUpdateProgressCallBack updateProgressCall);
    /**
     * 销毁
     */
    void endService();

    /**
     * 是否连接上
     */
    boolean isConnect();


}
