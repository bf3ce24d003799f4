/*
 * Callbacks reporting whether a letter is touched, and a changed letter with its position and y.
 */
package com.dorvolio.enssilibrary.widget.view.sidebar;

import android.support.annotation.Nullable;

public interface OnQuickSideBarTouchListener {
    void onLetterTouching(@Nullable String letter, boolean touching);

    void onLetterChanged(String letter, int position, float y);
}
