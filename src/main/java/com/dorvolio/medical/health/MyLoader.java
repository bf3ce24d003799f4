/*
 * Image loader for the banner library that passes each path to the shared Glide image manager. The
 * path must be a String, or the cast throws.
 */
package com.dorvolio.medical.health;

import android.content.Context;
import android.widget.ImageView;

import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.youth.banner.loader.ImageLoader;

public class MyLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideImgManager.getInstance().showImg(context, imageView, (String) path);
    }
}
