/*
 * Records a device reply as the id of the request command it answers plus that operation's result.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.ResultMode;

public class ResponseBean {
    /**
     * Defaults to 0, and result to null, until the setters run.
     */
    private int requestCmdId;
    private ResultMode result;//操作结果

    public int getRequestCmdId() {
        return requestCmdId;
    }

    public ResultMode getResult() {
        return result;
    }

    public void setRequestCmdId(int requestCmdId) {
        this.requestCmdId = requestCmdId;
    }

    public void setResult(ResultMode result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "requestCmdId=" + requestCmdId +
                ", result=" + result +
                '}';
    }
}
