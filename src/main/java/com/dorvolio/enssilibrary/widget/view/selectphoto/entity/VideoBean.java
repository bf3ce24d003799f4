/*
 * A serializable pair holding a local video's title and path, filled in through setters after
 * construction.
 */
package com.dorvolio.enssilibrary.widget.view.selectphoto.entity;

import java.io.Serializable;

/**
 * 本地视频实体：文件名和路径
 */
public class VideoBean implements Serializable {

    private String title;
    private String path;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
