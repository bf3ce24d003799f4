/*
 * Serializable holder for an APK download request: the URL to fetch, a title, a description and
 * the minimum free space needed to install. Being Serializable, it can be put into an Intent or
 * Bundle as an extra.
 */
package com.dorvolio.enssilibrary.update;

import java.io.Serializable;

public class ApkDownLoad implements Serializable {

    private static final long serialVersionUID = 7100043009334630075L;
    private String downLoadUrl;
    private String title;
    private String desc;
    private long minSpaceRequiredToInstall;

    public ApkDownLoad(String downLoadUrl, String title, String desc) {
        super();
        this.downLoadUrl = downLoadUrl;
        this.title = title;
        this.desc = desc;
        // Starts at 30 whatever the arguments; the unit is not stated here, and only the setter
        // changes it.
        this.minSpaceRequiredToInstall = 30;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getMinSpaceRequiredToInstall() {
        return minSpaceRequiredToInstall;
    }

    public void setMinSpaceRequiredToInstall(long minSpaceRequiredToInstall) {
        this.minSpaceRequiredToInstall = minSpaceRequiredToInstall;
    }

}
