/*
 * Outcome of one command's reply, given with its handler and command: a timeout that returns a
 * boolean, success with data, or error text.
 */
package com.android.mltcode.blecorelib.listener;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.imp.CmdHandler;

public interface OnReplyCallback {

    /**命令已发出，等待响应返回*/
    boolean timeout(CmdHandler mCmdHandler, Command tag);

    void success(CmdHandler mCmdHandler, Command cmdTag, Object data);

    void error(CmdHandler mCmdHandler, Command cmdTag, String errorMes);

}
