/*
 * A serializable holder for one image path or URL, set once in the constructor and read through
 * getPath.
 */
package com.dorvolio.enssilibrary.widget.view.selectphoto.entity;

import java.io.Serializable;

/**
 * 图片实体：图片路径或url
 */
public class ImageBean implements Serializable {

    private String path;

    public ImageBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
