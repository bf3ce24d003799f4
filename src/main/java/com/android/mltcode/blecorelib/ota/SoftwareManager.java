/*
 * Keeps firmware version records in one shared instance and parses version text into SoftwareInfo
 * records. Callers parse with one of three static parsers, then store the result as the current,
 * latest, new or default record. Storing a latest record also passes its version string to the
 * update listener if one is set. The two comparison methods read pairs of stored records, compare
 * only minor, patch and build, and return false when either record is missing.
 */
package com.android.mltcode.blecorelib.ota;

import com.android.mltcode.blecorelib.utils.DebugLogger;

public class SoftwareManager {
    private SoftwareInfo currentInfo;
    private SoftwareInfo latestInfo;
    private SoftwareInfo newInfo;
    private SoftwareInfo defaultInfo;
    private OnSoftwareUpdateListener updateListener;
    /**
     * Created when the class loads, so getInstance never returns null and all callers share the
     * four slots.
     */
    private static SoftwareManager instance = new SoftwareManager();

    private SoftwareManager() {
    }


    public static final class SoftwareInfo {
        private String label;
        private int major;
        private int minor;
        private int patch;
        private int build;
        private int typeCode;
        private String versionString;

        public int getMinor() {
            return minor;
        }

        public int getPatch() {
            return patch;
        }

        public int getBuild() {
            return build;
        }

        public int getMajorVersion() {
            return major;
        }

        public String getVersion() {
            return versionString;
        }

        /**
         * Returns the label, which only parseVersionWithName fills, from its name argument.
         */
        public String getDownloadUrl() {
            return label;
        }
        public String getProductId() {
            // Keeps the low byte and pads it to two hex digits: typeCode 10 gives "A", then
            // "0x0A"; 0x1F2 masks to "F2" and gives "0xF2".
            String tempStr = Integer.toHexString(typeCode & 0xFF).toUpperCase();
            return tempStr.length() == 1 ? ("0x0" + tempStr) : ("0x" + tempStr);
        }
    }

    public static final SoftwareInfo parseVersion(String version) {
        SoftwareInfo info = new SoftwareInfo();
        // The version must be non-null, because split runs outside the try; only parse and index
        // failures fall back to the raw text.
        String[] strings = version.split("\\.");
        int index = 0;
        try {
            // With fewer than four parts, the first part is read as minor. "2.3.4" gives major 1,
            // minor 2, patch 3, build 4 and string "1234". "2.3" throws while reading build, keeps
            // "2.3" as the string, and leaves minor and patch already set.
            if (strings == null || strings.length < 4) {
                info.major = 1;
            } else {
                info.major = Integer.valueOf(strings[index++]);
            }
            info.minor = Integer.valueOf(strings[index++]);
            info.patch = Integer.valueOf(strings[index++]);
            info.build = Integer.valueOf(strings[index]);
            // The version string always starts with 1, whatever the major number is
            info.versionString = String.format("%d%d%d%d", 1, info.minor, info.patch, info.build);
        } catch (Exception e) {
            info.versionString = version;
        }
        DebugLogger.e("debug_version",version);
        return info;
    }

    public static final SoftwareInfo parseVersionWithType(String version,int typeCode) {
        SoftwareInfo info = new SoftwareInfo();
        info.typeCode = typeCode;
        String[] strings = version.split("\\.");
        int index = 0;
        try {
            // Unlike parseVersion, major always comes from the first part, so any input with fewer
            // than four parts throws and keeps the raw text as versionString.
            info.major = Integer.valueOf(strings[index++]);
            info.minor = Integer.valueOf(strings[index++]);
            info.patch = Integer.valueOf(strings[index++]);
            info.build = Integer.valueOf(strings[index]);
            // The version string always starts with 1, whatever the major number is
            info.versionString = String.format("%d%d%d%d", 1, info.minor, info.patch, info.build);
        } catch (Exception e) {
            info.versionString = version;
        }
        DebugLogger.e("debug_version",version);
        return info;
    }

    public static final SoftwareInfo parseVersionWithName(String version,String name) {
        SoftwareInfo info = new SoftwareInfo();
        // Only four-character input is parsed, one digit per character: "1203" gives 1, 2, 0, 3.
        // Any other length leaves the numbers at 0 and versionString null.
        if (version.length() == 4) {
            try {
                info.major = Integer.valueOf(version.substring(0, 1));
                info.minor = Integer.valueOf(version.substring(1, 2));
                info.patch = Integer.valueOf(version.substring(2, 3));
                info.build = Integer.valueOf(version.substring(3, 4));
            } catch (Exception e) {
                //Ignore the value for format error
            } finally {
                // Runs even when a character is not a digit, so a four-character input always
                // becomes versionString, while the numbers from the failing character onward stay
                // 0.
                info.versionString = version;
            }
        }
        info.label = name;
        DebugLogger.e("debug_version",version);
        return info;
    }


    public static SoftwareManager getInstance() {
        return instance;
    }

    public void setCurrentInfo(SoftwareInfo info) {
        this.currentInfo = info;
    }

    public SoftwareInfo getCurrentInfo() {
        return currentInfo;
    }

    public void setLatestInfo(SoftwareInfo info) {
        this.latestInfo = info;
        notifyUpdateListener();
    }

    public void notifyUpdateListener() {
        if (updateListener != null && latestInfo != null) {
            updateListener.onSoftwareUpdate(latestInfo.versionString);
        }
    }

    public void setNewInfo(SoftwareInfo info) {
        this.newInfo = info;
    }

    public SoftwareInfo getLatestInfo() {
        return latestInfo;
    }

    public void setDefaultInfo(SoftwareInfo info) {
        this.defaultInfo = info;
    }

    public boolean isCurrentNewerThanLatest() {
        if (currentInfo != null && latestInfo != null) {
            if (currentInfo.getMinor() > latestInfo.getMinor()) {
                return true;
            } else if (currentInfo.getMinor() == latestInfo.getMinor()) {
                if (currentInfo.getPatch() > latestInfo.getPatch()) {
                    return true;
                }else if (currentInfo.getPatch() == latestInfo.getPatch()){
                    if (currentInfo.getBuild() > latestInfo.getBuild()){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same order as isCurrentNewerThanLatest on the new and default records. With no
     * default set it returns false; getOrCreateDefaultInfo fills that slot.
     */
    public boolean isNewInfoNewerThanDefault() {
        if (newInfo != null && defaultInfo != null) {
            if (newInfo.getMinor() > defaultInfo.getMinor()) {
                return true;
            } else if (newInfo.getMinor() == defaultInfo.getMinor()) {
                if (newInfo.getPatch() > defaultInfo.getPatch()) {
                    return true;
                }else if (newInfo.getPatch() == defaultInfo.getPatch()){
                    if (newInfo.getBuild() > defaultInfo.getBuild()){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public SoftwareInfo getNewInfo() {
        return newInfo;
    }

    /**
     * Creates the default lazily as major 1, string "1000" and other numbers 0, and stores it so
     * later calls and the comparison reuse it.
     */
    public SoftwareInfo getOrCreateDefaultInfo() {
        if (defaultInfo == null) {
            defaultInfo = new SoftwareInfo();
            defaultInfo.major = 1;
            defaultInfo.versionString = "1000";
        }
        return defaultInfo;
    }

    public interface OnSoftwareUpdateListener {
        void onSoftwareUpdate(String latestVersion);
    }
}
