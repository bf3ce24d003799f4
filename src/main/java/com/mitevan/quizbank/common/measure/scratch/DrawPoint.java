/*
 * Draws a single point after mapping its stored coordinates through the canvas matrix.
 */
package com.mitevan.quizbank.common.measure.scratch;

import android.graphics.Canvas;
import android.graphics.Matrix;

public class DrawPoint extends DrawShape {

    /**
     * Reused on every draw call to avoid allocating a new array each time.
     */
    private float[] matrixValues = new float[9];
    private float x;
    private float y;

    public DrawPoint(float x, float y, StrokePaint paint) {
        this.x = x;
        this.y = y;
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas, Matrix canvasMatrix) {
        canvasMatrix.getValues(matrixValues);
        // Applies only the affine part of the row-major matrix. For example, with scale 2 on both
        // axes and a translation of (10, 5), the point (3, 4) maps to (3·2+10, 4·2+5) = (16, 13).
        float drawX = x * matrixValues[0] + y * matrixValues[1] + matrixValues[2];
        float drawY = x * matrixValues[3] + y * matrixValues[4] + matrixValues[5];
        canvas.drawPoint(drawX, drawY, paint.setStrokeWidth());
    }
}
