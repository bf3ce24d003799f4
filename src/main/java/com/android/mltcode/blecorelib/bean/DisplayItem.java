/*
 * Serializable description of one item in a device's display list: whether it may be customized,
 * which content it shows, its position and whether it is shown.
 */
package com.android.mltcode.blecorelib.bean;

import com.android.mltcode.blecorelib.mode.DisplayAbleMode;
import com.android.mltcode.blecorelib.mode.DisplayMode;

import java.io.Serializable;

public class DisplayItem implements Serializable {

    /**
     *  是否可以定制
     *  0x00:固定项目，不可以被定制和删除
     *  0x01:可定制的隐藏项目
     *  0x02:可以定制，目前是被显示的，可以被删除
     *
     **/
    private DisplayAbleMode enabled;

    /**
     *  项目内容, 参考列表的ID定义。
     **/
    private DisplayMode displayMode;

    /**
     *  在列表中排序
     **/
    private int index;

    /**
     *  是否显示
     **/
    private boolean isDisplay;

    /**
     * enabled and isDisplay are set independently; no setter checks one against the other.
     */
    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public DisplayAbleMode getEnabled() {
        return enabled;
    }

    public int getIndex() {
        return index;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    /**
     * Each setter returns this so calls chain, as in new
     * DisplayItem().setIndex(2).setDisplay(true).
     */
    public DisplayItem setDisplay(boolean display) {
        isDisplay = display;
        return this;
    }

    public DisplayItem setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    public DisplayItem setEnabled(DisplayAbleMode enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * setIndex takes any int and does not reorder or renumber other items.
     */
    public DisplayItem setIndex(int index) {
        this.index = index;
        return this;
    }

    @Override
    public String toString() {
        return "DisplayItem{" +
                "enabled=" + enabled +
                ", displayMode=" + displayMode +
                ", index=" + index +
                ", isDisplay=" + isDisplay +
                '}';
    }
}
