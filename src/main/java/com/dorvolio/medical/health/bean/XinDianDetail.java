/*
 * Holds a single UrlNew string behind a plain getter and setter.
 */
package com.dorvolio.medical.health.bean;

public class XinDianDetail {

    private String UrlNew;

    public void setUrlNew(String urlNew) {
        UrlNew = urlNew;
    }

    public String getUrlNew() {
        return UrlNew;
    }
}
