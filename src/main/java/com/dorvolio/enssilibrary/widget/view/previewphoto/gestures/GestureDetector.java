/*
 * Contract for a detector that takes MotionEvents through onTouchEvent and reports drag, fling and
 * scale to an OnGestureListener.
 */
package com.dorvolio.enssilibrary.widget.view.previewphoto.gestures;

import android.view.MotionEvent;

/*手势探测器
* */
public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);
}
