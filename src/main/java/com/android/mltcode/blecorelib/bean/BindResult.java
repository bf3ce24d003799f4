/*
 * Holds a bind request's result and the software version string reported with it; toString quotes
 * the version.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.ResultMode;

public class BindResult {
    public ResultMode result;
    public String softVersion;

    @Override
    public String toString() {
        return "BindResult{" +
                "result=" + result +
                ", softVersion='" + softVersion + '\'' +
                '}';
    }
}
