// Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble): which advertised names a scan accepts and how long it runs.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private String[] mDeviceNames;
    private boolean mFuzzy;
    /**
     * Defaults to 0 here, meaning no timeout, unlike FastBle's 10-second default.
     */
    private long mScanTimeOut;

    public String[] getDeviceNames() {
        return mDeviceNames;
    }

    public boolean isFuzzy() {
        return mFuzzy;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig mConfig = new BleScanRuleConfig();

        public Builder setDeviceName(boolean fuzzy, String... names) {
            mConfig.mFuzzy = fuzzy;
            mConfig.mDeviceNames = names;
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            // connecting is the caller's own BLE manager's work: nothing here connects by itself
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            mConfig.mScanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return mConfig;
        }
    }
}
