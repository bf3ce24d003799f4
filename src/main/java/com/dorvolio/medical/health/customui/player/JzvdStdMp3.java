/*
 * Audio player on JzvdStd: after the library lays out its playing or paused controls the cover
 * image is shown again, and each 'clear' state is sent to its 'show' state, so the controls stay
 * up.
 */
package com.dorvolio.medical.health.customui.player;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 音频播放器：音频没有画面，播放和暂停时封面图一直显示，控制栏不自动隐藏
 */
public class JzvdStdMp3 extends JzvdStd {

    public JzvdStdMp3(Context context) {
        super(context);
    }

    public JzvdStdMp3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Set after the super call so it overrides the visibility the library chose.
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        thumbImageView.setVisibility(VISIBLE);
    }

    @Override
    public void changeUiToPauseClear() {
        changeUiToPauseShow();
    }
}
