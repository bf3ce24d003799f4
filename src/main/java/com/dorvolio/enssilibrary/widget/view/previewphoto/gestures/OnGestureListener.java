/*
 * Callbacks a GestureDetector reports: drag deltas, fling start point and velocities, and a scale
 * factor with its focal point.
 */
package com.dorvolio.enssilibrary.widget.view.previewphoto.gestures;

/*手势监听器
* */
public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
