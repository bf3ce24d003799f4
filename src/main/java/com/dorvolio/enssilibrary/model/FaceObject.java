/*
 * Holds one emoticon, either a drawable id looked up by name plus its text, or just an emoji
 * string built from a code point or a char. The serialVersionUID is fixed.
 */
package com.dorvolio.enssilibrary.model;

import android.content.Context;

import java.io.Serializable;

/**
 * 表情: 本地图片表情(resourceId), emoji 字符, 或自定义表情(filePath)
 */
public class FaceObject implements Serializable {
    private static final long serialVersionUID = 1L;

    private int resourceId;
    private String emoji;
    private String filePath;
    private int fileType;

    public FaceObject() {
    }

    /**
     * @param resName 表情图片的 drawable 名字
     * @param emoji   表情文字, 如 [微笑]
     */
    public FaceObject(Context context, String resName, String emoji) {
        // getIdentifier returns 0 when no drawable of that name exists in this package, so
        // resourceId is 0 then.
        this.resourceId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        this.emoji = emoji;
    }

    public static String newString(int codePoint) {
        // Character.toChars yields two chars for code points above 0xFFFF, such as 0x1F600, and
        // throws IllegalArgumentException for invalid code points.
        return new String(Character.toChars(codePoint));
    }

    public static FaceObject fromCodePoint(int codePoint) {
        FaceObject face = new FaceObject();
        face.emoji = newString(codePoint);
        return face;
    }

    public static FaceObject fromChar(char ch) {
        FaceObject face = new FaceObject();
        face.emoji = Character.toString(ch);
        return face;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getEmoji() {
        return emoji;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }
}
