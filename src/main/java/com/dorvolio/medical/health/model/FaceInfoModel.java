/*
 * Holds one face entry: an ID, a linked PID and the four edge coordinates of a rectangle, filled
 * from JSON or through setters. An optional Bitmap of the face can be attached but is kept outside
 * Java serialization.
 */
package com.dorvolio.medical.health.model;

import android.graphics.Bitmap;

import com.dorvolio.enssilibrary.model.FixedJSONObject;

import java.io.Serializable;

import org.json.JSONObject;

public class FaceInfoModel implements Serializable {

    private static final long serialVersionUID = -4452667262662253975L;
    private String faceID; //人脸编号
    private String PID; // 关联病人ID
    /**
     * The four edges are read separately from JSON. Nothing here checks that left is below right
     * or that top is below bottom.
     */
    private int facePosLeft;
    private int facePosTop;
    private int facePosRight;
    private int facePosBottom;
    /**
     * Being transient, the bitmap is not written by Java serialization. It is null after an object
     * is deserialized, and the JSON constructor never sets it, so it exists only after
     * setFaceBitmap.
     */
    private transient Bitmap faceBitmap;
    public FaceInfoModel() {
    }

    /**
     * Missing keys give "" for faceID and PID and 0 for each coordinate, through the optString and
     * optInt defaults.
     */
    public FaceInfoModel(JSONObject data) {
        JSONObject obj = FixedJSONObject.fixJSONObject(data);
        faceID = obj.optString("faceID");
        PID = obj.optString("PID");
        facePosLeft = obj.optInt("facePosLeft");
        facePosTop = obj.optInt("facePosTop");
        facePosRight = obj.optInt("facePosRight");
        facePosBottom = obj.optInt("facePosBottom");

    }

    public String getFaceID() {
        return faceID;
    }

    public void setFaceID(String faceID) {
        this.faceID = faceID;
    }

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public int getFacePosLeft() {
        return facePosLeft;
    }

    public void setFacePosLeft(int facePosLeft) {
        this.facePosLeft = facePosLeft;
    }

    public int getFacePosTop() {
        return facePosTop;
    }

    public void setFacePosTop(int facePosTop) {
        this.facePosTop = facePosTop;
    }

    public int getFacePosRight() {
        return facePosRight;
    }

    public void setFacePosRight(int facePosRight) {
        this.facePosRight = facePosRight;
    }

    public int getFacePosBottom() {
        return facePosBottom;
    }

    public void setFacePosBottom(int facePosBottom) {
        this.facePosBottom = facePosBottom;
    }

    public Bitmap getFaceBitmap() {
        return faceBitmap;
    }

    public void setFaceBitmap(Bitmap faceBitmap) {
        this.faceBitmap = faceBitmap;
    }
}
