/*
 * Serializable pairing of a message type with its on/off switch.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.MessageMode;
import com.android.mltcode.blecorelib.mode.SwithMode;

import java.io.Serializable;

public class MsgSwith implements Serializable {
    private MessageMode type;
    private SwithMode mode;

    public SwithMode getMode() {
        return mode;
    }

    public MessageMode getType() {
        return type;
    }

    public void setMode(SwithMode mode) {
        this.mode = mode;
    }

    public void setType(MessageMode type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Calls name() on both fields, so type and mode must both be set before toString,
        // otherwise a NullPointerException is thrown.
        return "MsgSwith{" +
                "type=" + type.name() +
                ", mode=" + mode.name() +
                '}';
    }
}
