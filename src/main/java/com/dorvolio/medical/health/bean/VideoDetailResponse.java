/*
 * Holds a response envelope for video details: an integer error code, a message of any type, and a
 * list of video entries, each a plain set of string fields behind getters and setters. Nothing is
 * computed or checked; values stay as set, and each getter returns null until its setter runs,
 * except the error code, which starts at 0.
 */
package com.dorvolio.medical.health.bean;

import java.util.List;

public class VideoDetailResponse {

    private int ErrorCode;
    /**
     * Typed as Object, so the message may hold a string or any other value, and callers must check
     * its type before casting.
     */
    private Object Message;
    private List<DataBean> Data;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One video entry; every field, upload time included, is kept as an unparsed string.
     */
    public static class DataBean {

        private String VideoName;
        private String VideoType;
        private String ID;
        private String VideoPath;
        private String Remark;
        private String CoverPath;
        private String UploadTime;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getVideoType() {
            return VideoType;
        }

        public void setVideoType(String videoType) {
            VideoType = videoType;
        }

        public String getVideoName() {
            return VideoName;
        }

        public void setVideoName(String VideoName) {
            this.VideoName = VideoName;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCoverPath() {
            return CoverPath;
        }

        public void setCoverPath(String CoverPath) {
            this.CoverPath = CoverPath;
        }

        public String getVideoPath() {
            return VideoPath;
        }

        public void setVideoPath(String VideoPath) {
            this.VideoPath = VideoPath;
        }

        public String getUploadTime() {
            return UploadTime;
        }

        public void setUploadTime(String UploadTime) {
            this.UploadTime = UploadTime;
        }
    }
}
