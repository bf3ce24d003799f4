/*
 * Holds the metadata of one media file, plus details of the person who shot it, and implements
 * Serializable so the whole object can be stored or passed on. An instance is filled either by
 * newInstanceWithStr, which maps a JSONObject onto it through JsonUtil, or by the setters.
 * setFilePath is the only setter with a side effect: it also records local paths in fileLocalPath.
 * equals and hashCode cover the file-related fields but leave out the shooter fields, pageJSon and
 * extJson1.
 */
package com.dorvolio.enssilibrary.model;

import com.dorvolio.enssilibrary.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

/***************************************************************************
 * MediaFile
 * 源生MediaStore文件数据
 * <p/>
 ***************************************************************************/
public class MediaResource implements Serializable {

    /**
     * Serialized instances only load back into a class with this same id, so changing it makes
     * stored objects unreadable.
     */
    private static final long serialVersionUID = 0L;

    //资源路径类型:本地路径
    public static final int SOURCE_PATH_TYPE_lOCAL = 0;

    //资源路径类型：网络路径
    public static final int SOURCE_PATH_TYPE_NET = 1;



    /* 资源路径类型纬度 附带数据展示这块 */
    //拍摄者NID
    private long fromPersonAid;
    //下载完成 创建这个对象 的时间
    private long fromCreateTime;
    //拍摄者name
    private String fromPersonName;
    //拍摄者个人logo
    private String fromPersonLogo;


    /* 资源路径类型纬度 */
    //资源路径类型:本地路径（0）或网络路径（1）
    private int sourcePathType;
    //本地路径,在setFilePath中传入非"/upload"、非"http"开头的路径时设置
    private String fileLocalPath;

    //文件名
    private String fileName;
    //文件路径
    private String filePath;


    //文件大小
    private long fileSize;
    //文件修改时间
    private long fileTime;
    //文件MimeType，1：image 2：video3：audio
    private int fileType;
    //文件长宽 "略缩图宽|原图宽|略缩图高|原图高|默认跳转的页面:1是简单界面2是复杂界面"
    private String imageSize;


    //新增----------------------
    //冗余的一个字段 用来PagesFragment 对应的pagejson 存贮音频文件和视频文件imageSize没有值
    private String pageJSon;
    //用来标记 跳转到PagesFragment fetch数据对应的pageID
    private String fileImagePath;
    //行高度ary ios传播
    private String rowCountAry;
    //行高度ary 安卓传播
    private String rowCountAryAndroid;
    //----------------------



    //音频或视频附带的扩展字段
    private String extJson1;

    //和位置无关的内容
    private String content;

    //短路径File_Path
    private String shortPath;

    /**
     * Creates an empty MediaResource and passes it, with the JSON object, to
     * JsonUtil.newInstaceFromJson, which sets the fields; the same instance is returned on every
     * path, so the result is never null.
     */
    public static MediaResource newInstanceWithStr(JSONObject str) {
        MediaResource file = new MediaResource();
        // A null argument gives an untouched instance, with numbers at 0 and strings null, so
        // sourcePathType reads as SOURCE_PATH_TYPE_lOCAL.
        if (str != null) {
            try {
                JsonUtil.newInstaceFromJson(str, file);

            } catch (Exception e) {
                // Any exception from the mapping is only printed, and the caller still gets the
                // instance in whatever state the mapping left it.
                e.printStackTrace();
            }
        }

        return file;
    }


    public String getExtJson1() {
        return extJson1;
    }

    public void setExtJson1(String extJson1) {
        this.extJson1 = extJson1;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShortPath() {
        return shortPath;
    }

    public void setShortPath(String shortPath) {
        this.shortPath = shortPath;
    }

    public int getSourcePathType() {
        return sourcePathType;
    }

    public void setSourcePathType(int sourcePathType) {
        this.sourcePathType = sourcePathType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }


    /**
     * Also copies the path into fileLocalPath unless it starts with "/upload" or "http". For
     * example, "/sdcard/a.jpg" sets both fields, while a path starting with "/upload" or "http"
     * sets only filePath and keeps any earlier fileLocalPath. A null path sets filePath to null
     * and changes nothing else.
     */
    public void setFilePath(String filePath) {
        if (filePath != null) {
            if (!filePath.startsWith("/upload") && !filePath.startsWith("http")) {
                // The test is a case-sensitive prefix match, so "HTTP…" or "upload/x" without the
                // leading slash counts as local.
                setFileLocalPath(filePath);
            }
        }
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileTime() {
        return fileTime;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }


    public String getPageJSon() {
        return pageJSon;
    }

    public void setPageJSon(String pageJSon) {
        this.pageJSon = pageJSon;
    }

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public String getFileImagePath() {
        return fileImagePath;
    }

    public void setFileImagePath(String fileImagePath) {
        this.fileImagePath = fileImagePath;
    }

    public String getRowCountAry() {
        return rowCountAry;
    }

    public void setRowCountAry(String rowCountAry) {
        this.rowCountAry = rowCountAry;
    }

    public String getRowCountAryAndroid() {
        return rowCountAryAndroid;
    }

    public void setRowCountAryAndroid(String rowCountAryAndroid) {
        this.rowCountAryAndroid = rowCountAryAndroid;
    }


    public long getFromPersonAid() {
        return fromPersonAid;
    }


    public void setFromPersonAid(long fromPersonAid) {
        this.fromPersonAid = fromPersonAid;
    }


    public long getFromCreateTime() {
        return fromCreateTime;
    }

    public void setFromCreateTime(long fromCreateTime) {
        this.fromCreateTime = fromCreateTime;
    }

    public String getFromPersonName() {
        return fromPersonName;
    }


    public void setFromPersonName(String fromPersonName) {
        this.fromPersonName = fromPersonName;
    }

    public String getFromPersonLogo() {
        return fromPersonLogo;
    }


    public void setFromPersonLogo(String fromPersonLogo) {
        this.fromPersonLogo = fromPersonLogo;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }


    /**
     * Two resources are equal when sourcePathType, fileType, size, time and every compared string
     * match, with two nulls counting as equal; the shooter fields, pageJSon and extJson1 play no
     * part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MediaResource that = (MediaResource) o;

        if (sourcePathType != that.sourcePathType) return false;
        if (fileSize != that.fileSize) return false;
        if (fileTime != that.fileTime) return false;
        if (fileType != that.fileType) return false;
        if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null) return false;
        if (filePath != null ? !filePath.equals(that.filePath) : that.filePath != null) return false;
        // setFilePath can leave an older local path in place, so two objects with the same
        // filePath can still differ here.
        if (fileLocalPath != null ? !fileLocalPath.equals(that.fileLocalPath) : that.fileLocalPath != null) return false;
        if (imageSize != null ? !imageSize.equals(that.imageSize) : that.imageSize != null) return false;
        if (rowCountAryAndroid != null ? !rowCountAryAndroid.equals(that.rowCountAryAndroid) : that.rowCountAryAndroid != null) return false;
        if (rowCountAry != null ? !rowCountAry.equals(that.rowCountAry) : that.rowCountAry != null) return false;
        if (content != null ? !content.equals(that.content) : that.content != null) return false;
        if (shortPath != null ? !shortPath.equals(that.shortPath) : that.shortPath != null) return false;
        return fileImagePath != null ? fileImagePath.equals(that.fileImagePath) : that.fileImagePath == null;

    }

    /**
     * Hashes a subset of the fields that equals compares; it skips the two row-count strings, so
     * equal objects still get equal hashes. Each step is result = 31 * result + field hash, with
     * null counting as 0.
     */
    @Override
    public int hashCode() {
        int result = sourcePathType;
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
        result = 31 * result + (fileLocalPath != null ? fileLocalPath.hashCode() : 0);
        // Folds the 64-bit value into 32 bits by XORing the high half into the low half, as
        // Long.hashCode does. For example, 1L<<32 becomes 1.
        result = 31 * result + (int) (fileSize ^ (fileSize >>> 32));
        result = 31 * result + (int) (fileTime ^ (fileTime >>> 32));
        result = 31 * result + fileType;
        result = 31 * result + (imageSize != null ? imageSize.hashCode() : 0);
        result = 31 * result + (fileImagePath != null ? fileImagePath.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (shortPath != null ? shortPath.hashCode() : 0);
        return result;
    }

    /**
     * Lists the file and page fields but not the shooter fields or extJson1.
     */
    @Override
    public String toString() {
        return "MediaResource{" +
                "sourcePathType=" + sourcePathType +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", fileSize=" + fileSize +
                ", fileTime=" + fileTime +
                ", fileType=" + fileType +
                ", imageSize='" + imageSize + '\'' +
                ", pageJSon='" + pageJSon + '\'' +
                ", fileImagePath='" + fileImagePath + '\'' +
                ", rowCountAry='" + rowCountAry + '\'' +
                ", rowCountAryAndroid='" + rowCountAryAndroid + '\'' +
                ", content='" + content + '\'' +
                ", shortPath='" + shortPath + '\'' +
                '}';
    }


}
