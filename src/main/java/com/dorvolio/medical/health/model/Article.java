/*
 * Holds one article's title, author, description, cover image address, link address and creation
 * time as plain mutable strings; no setter checks its value, so each getter returns whatever was
 * last set, or null if nothing was.
 */
package com.dorvolio.medical.health.model;

public class Article {

    private String title;
    private String author;
    private String description;
    private String coverUrl;
    private String url;
    /**
     * createdAt is held as text, not as a date type, so sorting or comparing articles by time
     * requires the caller to parse it.
     */
    private String createdAt;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
