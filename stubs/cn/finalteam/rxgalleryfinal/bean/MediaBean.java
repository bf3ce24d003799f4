// Stand-in for RxGalleryFinal's MediaBean (cn.finalteam.rxgalleryfinal): a picked image, as a local file path.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
