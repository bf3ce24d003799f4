/*
 * One scratch-pad stroke: draw copies the stored path, maps the copy through the canvas matrix and
 * paints it, so the stored path keeps its original coordinates across redraws.
 */
package com.mitevan.quizbank.common.measure.scratch;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

/**
 * 草稿纸上的一笔
 */
public class DrawPath extends DrawShape {

    private Path path;

    public DrawPath(Path path, StrokePaint paint) {
        this.path = path;
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas, Matrix canvasMatrix) {
        Path drawn = new Path(path);
        drawn.transform(canvasMatrix);
        canvas.drawPath(drawn, paint);
    }
}
