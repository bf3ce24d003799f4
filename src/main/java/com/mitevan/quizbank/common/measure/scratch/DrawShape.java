/*
 * Base type for shapes that are rendered onto a canvas through a transform matrix.
 */
package com.mitevan.quizbank.common.measure.scratch;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class DrawShape {
    //绘制笔的抽象类，交由具体子类来实现
    StrokePaint paint;

    public abstract void draw(Canvas canvas, Matrix canvasMatrix);
}
