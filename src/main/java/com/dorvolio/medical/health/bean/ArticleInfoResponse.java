/*
 * Read-only holder for one article response: getData returns a nested object with title, contents
 * and image path, and each getter returns null when its field was never set.
 */
package com.dorvolio.medical.health.bean;

public class ArticleInfoResponse {

    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private String Title;
        private String Contents;
        private String ImgPath;

        public String getTitle() {
            return Title;
        }

        public String getContents() {
            return Contents;
        }

        public String getImgPath() {
            return ImgPath;
        }
    }
}
