/*
 * Mutable model of one selectable item: an int id, four int values paired as clicked and unclicked
 * icon and image, title and description text, and a clickStatus flag.
 */
package com.dorvolio.medical.health.model;

public class ServiceCityModel {

    private int id;
    private int icon;
    private int iconUnClick;
    private int image;
    private int imageUnClick;
    private String title;
    private String desc;
    /**
     * clickStatus starts false and stays false until setClickStatus(true) is called; image and
     * imageUnClick have setters only, so this class never returns them.
     */
    private boolean clickStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIconUnClick() {
        return iconUnClick;
    }

    public void setIconUnClick(int iconUnClick) {
        this.iconUnClick = iconUnClick;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setImageUnClick(int imageUnClick) {
        this.imageUnClick = imageUnClick;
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

    public boolean isClickStatus() {
        return clickStatus;
    }

    public void setClickStatus(boolean clickStatus) {
        this.clickStatus = clickStatus;
    }
}
