/*
 * Base for serializable list models that are sorted and grouped alphabetically by name. Subclasses
 * supply id, name, logo and gender through the abstract getters. The base derives a sort key and a
 * first-letter index from getName using PinyinUtil. initSortIndexByName fills both values up
 * front, and getTopChar reads the stored first letter, rebuilding it from the name when it cannot
 * be read.
 */
package com.dorvolio.enssilibrary.model;

import com.dorvolio.enssilibrary.util.PinyinUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public abstract class AbsModel implements Serializable {

    /**
     * Codes stored in modelType. The default of 0 equals TYPE_CLOUD_CONTACT.
     */
    public static final int TYPE_CLOUD_CONTACT = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_TALK_GROUP = 2;
    private static final long serialVersionUID = 0L;
    private String modelUid;
    private int modelType = 0;
    /**
     * Both start empty, so on a model that was never indexed, charAt(0) in getTopChar throws and
     * the rebuild path runs.
     */
    private String sort_key = "";
    private String fAlpha = "";
    protected boolean isNeedRemarkName = true;

    public String getModelUid() {
        return modelUid;
    }

    public void setModelUid(String modelUid) {
        this.modelUid = modelUid;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setNeedRemarkName(boolean isNeedRemarkName) {
        this.isNeedRemarkName = isNeedRemarkName;
    }

    public abstract long getId();

    public abstract String getName();

    public abstract String getNameConcernAll();

    public abstract String getLogo();

    public abstract int getPersonGender();

    /**
     * fAlpha is taken from the sort key upper-cased with the default locale. Both values depend
     * only on getName, so call this again after the name changes.
     */
    public void initSortIndexByName() {
        setSort_key(PinyinUtil.getSortKey(getName()));
        setfAlpha(PinyinUtil.getFA(PinyinUtil.getSortKey(getName()).toUpperCase(Locale.getDefault())));
    }

    /**
     * The base has no logos and returns a new empty list; maxNum is not used here.
     */
    public ArrayList<String> getMultiLogos(int maxNum) {
        ArrayList<String> logoList = new ArrayList<String>();
        return logoList;
    }

    /**
     * If fAlpha starts with 'B', the result is 'B'. A digit or a lower-case letter becomes '#'. A
     * null or empty fAlpha throws, so the key and the letter are rebuilt from the name and checked
     * again. If that also throws, 'A' is returned.
     */
    public char getTopChar() {
        try {
            char ret = getfAlpha().charAt(0);
            if (ret > 'Z' || ret < 'A') {
                ret = '#';
            }
            return ret;
        } catch (Exception e) {
            setSort_key(PinyinUtil.getSortKey(getName()));
            try {
                setfAlpha(PinyinUtil.getFA(PinyinUtil.getSortKey(getName()).toUpperCase(Locale.getDefault())));
                char ret = getfAlpha().charAt(0);
                if (ret > 'Z' || ret < 'A') {
                    ret = '#';
                }
                return ret;
            } catch (Exception e1) {
                return 'A';
            }
        }
    }

    public String getSort_key() {
        return sort_key;
    }

    public void setSort_key(String sort_key) {
        this.sort_key = sort_key;
    }

    public String getfAlpha() {
        return fAlpha;
    }

    public void setfAlpha(String fAlpha) {
        this.fAlpha = fAlpha;
    }

    /**
     * Reads the stored sort_key, so it is only meaningful after initSortIndexByName or getTopChar
     * has filled it.
     */
    public String getAllPinYin() {
        return PinyinUtil.getAllPinyin(sort_key);
    }
}
