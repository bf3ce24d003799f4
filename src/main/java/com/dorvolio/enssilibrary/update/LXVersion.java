/*
 * Parses an update-check JSON response into a Serializable version record. UpdateAct receives it
 * as the "obj" intent extra and forwards it on the EventBus under "LXVersion". The constructor
 * reads server fields with optInt or optString, so missing keys become 0 or an empty string
 * instead of throwing. Two fields are fixed locally rather than read. The rest is plain getters
 * and setters with no validation.
 */
package com.dorvolio.enssilibrary.update;

import java.io.Serializable;

import org.json.JSONObject;

public class LXVersion implements Serializable {
    private static final long serialVersionUID = -45517907245620220L;
    private int latestVersionId;
    private String updateLog;
    private String latestVersionName;
    private String latestVersionSize;
    private String patchFileSize;
    private String latestVersionTime;
    private int isCompleteUpdate;
    private String updateUrl;
    private String isExpiry;
    private int status;
    private int mustUpdate;
    private long minSpaceRequiredToInstall;
    private String api_version;//api版本号
    /**
     * Read from app_force. UpdateAct treats exactly 1 as a forced update and any other value as
     * optional, including the 0 given for a missing key.
     */
    private int force;

    public LXVersion(JSONObject result) {
        // version_code
        this.latestVersionId = result.optInt("version_code");
        // 更新日志
        this.updateLog = result.optString("summary");

        // 软件版本名称
        this.latestVersionName = result.optString("version_name");
        // 软件大小
        this.latestVersionSize = result.optString("size");
        this.latestVersionTime = result.optString("a_time");

        this.api_version = result.optString("api_version");

        this.force = result.optInt("app_force");

        // 软件地址
        this.updateUrl = result.optString("update_url");

        this.patchFileSize = result.optString("patchFileSize");

        this.mustUpdate = result.optInt("mustUpdate");

        this.status = result.optInt("status");

        this.isExpiry = result.optString("isExpiry");

        this.patchFileSize = result.optString("patchFileSize");

        // Neither value comes from the response: every parsed version gets 20 for required space
        // and 1 for a complete update, and only the setters change them.
        this.minSpaceRequiredToInstall = 20;
        this.isCompleteUpdate = 1;

    }

    public int getLatestVersionId() {
        return latestVersionId;
    }

    public void setLatestVersionId(int latestVersionId) {
        this.latestVersionId = latestVersionId;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getLatestVersionName() {
        return latestVersionName;
    }

    public void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }

    public String getLatestVersionSize() {
        return latestVersionSize;
    }

    public void setLatestVersionSize(String latestVersionSize) {
        this.latestVersionSize = latestVersionSize;
    }

    public String getLatestVersionTime() {
        return latestVersionTime;
    }

    public void setLatestVersionTime(String latestVersionTime) {
        this.latestVersionTime = latestVersionTime;
    }

    public int getIsCompleteUpdate() {
        return isCompleteUpdate;
    }

    public void setIsCompleteUpdate(int isCompleteUpdate) {
        this.isCompleteUpdate = isCompleteUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setPatchFileSize(String patchFileSize) {
        this.patchFileSize = patchFileSize;
    }

    public String getPatchFileSize() {
        return patchFileSize;
    }

    public long getMinSpaceRequiredToInstall() {
        return minSpaceRequiredToInstall;
    }

    public void setMinSpaceRequiredToInstall(long minSpaceRequiredToInstall) {
        this.minSpaceRequiredToInstall = minSpaceRequiredToInstall;
    }

    public int getMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(int mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }
}
