/*
 * Records freehand scratch strokes as ordered point lists for one page at a time, held in one
 * shared instance and stored as JSON under a per-page key. A stroke is built by lineStart, then
 * lineMove, then lineEnd; lineEnd appends it to the drawn list and saves. transfer rebuilds
 * drawable paths from the stored strokes with a fixed paint. undo and redo shift the newest stroke
 * between the drawn list and a deleted list. load sets the lists and page position that lineEnd,
 * save, undo and redo rely on.
 */
package com.mitevan.quizbank.common.measure.scratch;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.mitevan.lib_basic.NightModeManager;
import com.mitevan.lib_basic.SharedPathUtil;
import com.mitevan.lib_basic.gson.GsonManager;
import com.dorvolio.enssilibrary.util.ContextUtil;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PathInfo implements Serializable {

    private static final String TAG = "PathInfo";
    private static final long serialVersionUID = -5568568529548959041L;
    private static PathInfo instance = null;
    private SerPath mCurPath;
    private List<SerPath> mSerPaths, mSerDelPaths;
    /**
     * Stays -1 until load runs, so a save before that writes under the key "ser_path_-1".
     */
    private int mPagePosition = -1;

    public static PathInfo getInstance() {
        if (instance == null)
            instance = new PathInfo();
        return instance;
    }

    private PathInfo() {
    }

    /**
     * The new stroke is only kept in mCurPath; it joins mSerPaths at lineEnd.
     */
    void lineStart(float x, float y) {
        this.mCurPath = new SerPath();
        this.mCurPath.mPoints.add(new SerPoint(x, y));
    }

    void lineMove(float x, float y) {
        this.mCurPath.mPoints.add(new SerPoint(x, y));
    }

    void lineEnd(float x, float y) {
        this.mCurPath.mPoints.add(new SerPoint(x, y));
        this.mSerPaths.add(this.mCurPath);
        this.save();
    }

    private StrokePaint transferPaint() {
        StrokePaint strokePaint = new StrokePaint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4.0f);
        // The colour is re-read on each call, so the night-mode state at transfer time decides it.
        strokePaint.setColor(Color.parseColor(NightModeManager.isNightMode(ContextUtil.getContext()) ? "#575757" : "#262B2D"));
        return strokePaint;
    }

    // Smooths the stroke with quadratic curves through the midpoints of consecutive points.
    private Path transferPath(final SerPath sp) {
        Path pth = new Path();
        int count = sp.mPoints.size();
        // Strokes of one or two points yield an empty path and are not drawn.
        if (count < 3)
            return pth;
        SerPoint tp = sp.mPoints.get(0);
        pth.moveTo(tp.x, tp.y);
        float px = tp.x;
        float py = tp.y;
        // For points (0,0),(2,2),(4,0): moveTo(0,0), quadTo(0,0,1,1) with the previous point as
        // control and the midpoint as end, then lineTo(4,0) to the last point.
        for (int i = 1; i < count - 1; i++) {
            tp = sp.mPoints.get(i);
            pth.quadTo(px, py, (tp.x + px) / 2, (tp.y + py) / 2);
            px = tp.x;
            py = tp.y;
        }
        tp = sp.mPoints.get(count - 1);
        pth.lineTo(tp.x, tp.y);
        return pth;
    }

    ArrayList<DrawShape> transfer() {
        ArrayList<DrawShape> pps = new ArrayList<>();
        // A first call before load starts empty lists so the loop and later undo or redo have
        // lists to work on.
        if (mSerPaths == null) {
            mSerPaths = new ArrayList<>();
            mSerDelPaths = new ArrayList<>();
        }
        for (SerPath sp : mSerPaths) {
            final StrokePaint strokePaint = transferPaint();
            final Path path = transferPath(sp);
            pps.add(new DrawPath(path, strokePaint));
        }
        return pps;
    }

    void load(int pagePosition) {
        String serPathJson = SharedPathUtil.getString("ser_path_" + pagePosition);
        Type type = new TypeToken<List<SerPath>>() {
        }.getType();
        mSerPaths = (List<SerPath>) GsonManager.getModel(serPathJson, type);
        // Switching pages drops any redo history.
        mSerDelPaths = new ArrayList<>();
        mPagePosition = pagePosition;
    }

    public void save() {
        String mSerPathsJson = GsonManager.modelToString(mSerPaths);
        SharedPathUtil.putData("ser_path_" + mPagePosition, mSerPathsJson);
    }

    public static void onlyDeleteFile() {
        try {
            SharedPathUtil.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void clean() {
        // Stores an empty string under the page key rather than removing the key.
        SharedPathUtil.putData("ser_path_" + mPagePosition, "");

        if (mSerDelPaths != null && mSerPaths != null) {
            mSerDelPaths.clear();
            mSerPaths.clear();
        } else {
            mSerPaths = new ArrayList<>();
            mSerDelPaths = new ArrayList<>();
        }
    }

    void undo() {
        // Neither undo nor redo saves, so the change persists only at the next lineEnd, and
        // lineEnd leaves mSerDelPaths as is, so redo still works after a new stroke.
        if (mSerPaths.size() != 0) {
            SerPath serPath = mSerPaths.get(mSerPaths.size() - 1);
            mSerDelPaths.add(serPath);
            mSerPaths.remove(mSerPaths.size() - 1);
        }
    }

    void redo() {
        if (mSerDelPaths.size() != 0) {
            SerPath serPath = mSerDelPaths.get(mSerDelPaths.size() - 1);
            mSerPaths.add(serPath);
            mSerDelPaths.remove(mSerDelPaths.size() - 1);
        }
    }

    /**
     * Points are kept in drawing order, which transferPath depends on.
     */
    private class SerPath implements Serializable {
        private static final long serialVersionUID = -900016536427010833L;
        private List<SerPoint> mPoints = new ArrayList<>();
    }

    class SerPoint implements Serializable {
        private static final long serialVersionUID = -2262755099592284491L;
        private float x, y;

        SerPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
