/*
 * Holds the file path and float version of each firmware part for an over-the-air update, plus a
 * beta version and a force flag. Callers fill the public fields directly, because no constructor
 * or setter is shown. isUpdate decides from these fields whether any part needs flashing. toString
 * builds a multi-line dump for logging, and getVersion packs every version into one
 * letter-prefixed string.
 */
package cn.selnorex.ota.mode;

import android.text.TextUtils;

/**
 * Function:OTA升级 包含路径和升级项的版本.
 * 版本：NxxAxxRxxTxxHxxKxxBxx
 */
public class OTAPathVersion {

    /**
     * apollo 全路径 传固件文件路径
     */
    public String apolloPath = "";
    /**
     * apollo 版本 0表示不需要更新 其他都可，但必须传大于 0
     */
    public float apolloVersion = 0f;
    /**
     * nordic 全路径 传固件文件路径
     */
    public String nordicPath = "";
    /**
     * nordic 版本 0表示不需要更新 其他都可，但必须传大于 0
     */
    public float nordicVersion = 0f;

    /**
     * freeScale 全路径 传固件文件路径
     */
    public String freeScalePath = "";
    /**
     * freeScale 版本 0表示不需要更新 其他都可，但必须传大于 0
     */
    public float freeScaleVersion = 0f;


    /**
     * 图片 全路径 传多个
     */
    public String[] picturePathArray = null;

    /**
     * 图片 版本 0表示不需要更新 其他都可，但必须传大于 0
     */
    public float pictureVersion = 0f;

    //触摸屏固件全路径
    public String touchPanelPath = "";

    //触摸屏固件版本
    public float touchPanelVersion = 0f;

    //心率固件全路径
    public String heartRatePath = "";

    //心率固件版本
    public float heartRateVersion = 0f;

    //Beta版本
    public float betaVersion = 0f;

    /**
     * 是否强制升级 默认不升级
     */
    public boolean isForce = false;

    /**
     * 根据对象属性判断是否需要升级 该方法已校验传入路径和对应的版本号
     */
    public boolean isUpdate() {
        boolean is = false;
        // A part counts only when its path is non-empty and its version is above zero; pictures
        // also need a non-null, non-empty array. betaVersion and isForce are never consulted, so
        // with nordicPath set but nordicVersion 0 and no other part qualifying, the result is
        // false.
        if ((!TextUtils.isEmpty(apolloPath) && apolloVersion > 0) ||
                (!TextUtils.isEmpty(nordicPath) && nordicVersion > 0) ||
                (picturePathArray != null && picturePathArray.length > 0 && pictureVersion > 0f) ||
                (!TextUtils.isEmpty(touchPanelPath) && touchPanelVersion > 0f) ||
                (!TextUtils.isEmpty(heartRatePath) && heartRateVersion > 0f) ||
                (!TextUtils.isEmpty(freeScalePath) && freeScaleVersion > 0f)){
            is = true;
        }
        return is;
    }

    @Override
    public String toString() {
        String  str = "是否需要升级:"+isUpdate()+"\r\n";
        str += "OTA："+"ApolloPath("+apolloPath+")"+" ApolloVersion("+apolloVersion+")"+"\r\n";
        str += "OTA："+"NordicPath("+nordicPath+")"+" NordicVersion("+nordicVersion+")"+"\r\n";
        // Each picture path gets its own line carrying the shared pictureVersion; without
        // pictures, one placeholder line with an empty path and 0.0 keeps the layout fixed.
        if(picturePathArray != null && picturePathArray.length > 0){
            for(String p:picturePathArray)
                str += "OTA："+"PicturePath("+p+")"+" PictureVersion("+pictureVersion+")"+"\r\n";
        }else {
            str += "OTA："+"PicturePath("+""+")"+" PictureVersion("+0.0f+")"+"\r\n";
        }
        str += "OTA："+"TouchPanelPath("+touchPanelPath+")"+" TouchPanelVersion("+touchPanelVersion+")"+"\r\n";
        str += "OTA："+"HeartRatePath("+heartRatePath+")"+" HeartRateVersion("+heartRateVersion+")"+"\r\n";
        str += "OTA："+"FreeScalePath("+freeScalePath+")"+" FreeScaleVersion("+freeScaleVersion+")"+"\r\n";
        str += "OTA: "+"BetaVersion("+betaVersion+")";
        return str;
    }


    public String getVersion(){
        // Float concatenation always prints a decimal, so nordicVersion 1 with all others 0 gives
        // "N1.0A0.0R0.0T0.0H0.0K0.0B0.0".
        return "N"+nordicVersion+"A"+apolloVersion+"R"+pictureVersion+"T"+touchPanelVersion+"H"+heartRateVersion+"K"+freeScaleVersion+"B"+betaVersion;
    }




}
