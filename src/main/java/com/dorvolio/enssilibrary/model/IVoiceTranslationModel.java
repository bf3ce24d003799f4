package com.dorvolio.enssilibrary.model;

import android.support.annotation.Nullable;

/**
 * Per the contract below, a null text does not by itself mean failure: needUpdate true with null
 * text means the voice file was missing.
 */
public interface IVoiceTranslationModel {
    boolean checkSameModel(IVoiceTranslationModel model);

    boolean canTranslate();

    String getLocalVoiceFilePath();

    void setTempVoiceTranslateText(String text);

    String getTempVoiceTranslateText();

    /**
     * 翻译完成后更新界面显示和model数据
     *
     * @param needUpdate 是否需要更新,可能存在虽然翻译成功,但是数据没有变化的情况
     * @param text       变化后的text
     *                   正常翻译成功: needUpdate = true,text 不为 null
     *                   正常翻译失败: needUpdate = false,text == null
     *                   翻译时语音不存在: needUpdate = true,text == null
     */
    void dealTranslateResult(boolean needUpdate, @Nullable String text);

}
