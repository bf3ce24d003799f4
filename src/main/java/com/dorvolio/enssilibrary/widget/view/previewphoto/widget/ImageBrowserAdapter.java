/*
 * A ViewPager adapter that shows a list of ImageBean photos as zoomable PhotoView pages, each
 * wrapped in a full-size RelativeLayout. With more than one photo the page count is
 * Integer.MAX_VALUE, and each pager position maps to a photo by modulo, so paging wraps around the
 * list. For each page the adapter picks one URL: the downloaded original, else the largest variant
 * when an original path exists, else the formatted default URL. It then loads that URL through
 * GlideImgManager with a listener that adjusts the view's scale once the image arrives. Live
 * PhotoViews are kept in cachedMap from instantiateItem until destroyItem.
 */
package com.dorvolio.enssilibrary.widget.view.previewphoto.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.AndroidSysUtil;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.ImageUrlUtil;
import com.dorvolio.enssilibrary.util.ImageUtil;
import com.dorvolio.enssilibrary.util.OriginalPictureManager;
import com.dorvolio.enssilibrary.widget.view.previewphoto.tools.PhotoViewAttacher;
import com.dorvolio.enssilibrary.widget.view.previewphoto.view.PhotoView;
import com.dorvolio.enssilibrary.widget.view.selectphoto.entity.ImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageBrowserAdapter extends PagerAdapter {
    /**
     * Starts as an empty list so that getCount and the modulo in instantiateItem work when the
     * constructor receives null.
     */
    private List<ImageBean> mPhotos = new ArrayList<>();
    private PhotoViewAttacher.OnViewTapListener onViewTapListener;
    private boolean zoom = false;

    /**
     * Keyed by raw pager position, not photo index; with 3 photos, position 7 holds a view of
     * photo 7 % 3 = 1.
     */
    private HashMap<Integer, PhotoView> cachedMap = new HashMap<>();
    /**
     * Used for the Glide load and the wrapper layout, while the PhotoView itself is built from the
     * container's context.
     */
    Context context;

    /**
     * 构造，photos 为 null 时使用空列表
     */
    public ImageBrowserAdapter(Context mContext, List<ImageBean> photos) {
        context = mContext;
        if (photos != null) {
            // The caller's list is kept by reference, not copied.
            mPhotos = photos;
        }
    }

    /*
    多于一张时返回最大值以实现循环滑动，否则返回实际数量
     */
    @Override
    public int getCount() {
        // A count of 0 for an empty list means no page is built, so position % size never divides
        // by zero.
        if (mPhotos.size() > 1) {
            return Integer.MAX_VALUE;
        } else {
            return mPhotos.size();
        }
    }

    /**
     * 设置 点击事件监听
     */
    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener onViewTapListener) {
        this.onViewTapListener = onViewTapListener;
    }

    /**
     * Returns null for any position that is not currently instantiated or has already been
     * destroyed.
     */
    public PhotoView getPhotoViewByPosition(int index) {
        return cachedMap.get(index);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are identified by the wrapper RelativeLayout that instantiateItem returns, not by
        // the inner PhotoView.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        final PhotoView photoView = new PhotoView(container.getContext());
        // Acceleration is switched on for every page and switched off only when the load callback
        // hits an exception.
        AndroidSysUtil.openHardWareAccelerate(photoView, true);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The listener is read when each page is built, so a later setOnViewTapListener call does
        // not reach pages that already exist.
        photoView.setOnViewTapListener(onViewTapListener);
        // 缓存
        cachedMap.put(position, photoView);

        //图片地址
        String targetUrl = mPhotos.get(position % mPhotos.size()).getPath();

        String targetImgUrl;

        // The branches are ordered from best to fallback source, and the path lookup is repeated
        // in each test.
        if (!TextUtils.isEmpty(OriginalPictureManager.getInstance().getOriginalPicturePath(targetUrl))
                && OriginalPictureManager.getInstance().isOriginalPictureDownloaded(targetUrl)) {
            //存在下载好的原图，直接使用
            targetImgUrl = OriginalPictureManager.getInstance().getOriginalPicturePath(targetUrl);
            LoggerUtil.d("test", "使用原图 " + targetImgUrl);
        } else if (!TextUtils.isEmpty(OriginalPictureManager.getInstance().getOriginalPicturePath(targetUrl))) {
            //_1 - _4,不存在下载完成的原图，但是存在准备好的原图，使用_4图
            targetImgUrl = ImageUrlUtil.getBigestLogo(targetUrl);
            LoggerUtil.d("test", "有原图，用_4 " + targetImgUrl);
        } else {
            //_1 - _4,没有准备好原图，直接使用_1
            targetImgUrl = ImageUrlUtil.formatPictureUrl(targetUrl);
            LoggerUtil.d("test", "没原图，用_1 " + targetImgUrl);
        }

        photoView.setTargetImgUrl(targetImgUrl);

        // Both callbacks return false, so Glide still puts the loaded image into the view itself;
        // the listener only adjusts sizing.
        GlideImgManager.getInstance().showImgWithThumbnail(context, photoView, targetImgUrl,
                ImageView.ScaleType.FIT_CENTER, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        int targetImgWidth = 0;
                        int targetImgHeight = 0;
                        try {
                            // A GIF keeps CENTER_INSIDE, records its intrinsic size, is marked as
                            // a GIF and re-laid out, then returns early and skips the scale-type
                            // auto-fix.
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) resource;
                                photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                photoView.setRealWidth(gifDrawable.getIntrinsicWidth());
                                photoView.setRealHeight(gifDrawable.getIntrinsicHeight());
                                photoView.setGif(true);
                                photoView.requestLayout();
                                return false;
                            } else {
                                // Width and height stay 0 for any resource that is neither a
                                // BitmapDrawable nor a Bitmap, and those zeros still go to the
                                // auto-fix.
                                if (resource instanceof BitmapDrawable) {
                                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                                    targetImgWidth = bitmapDrawable.getIntrinsicWidth();
                                    targetImgHeight = bitmapDrawable.getIntrinsicHeight();
                                } else if (resource instanceof Bitmap) {
                                    Bitmap bitmap = (Bitmap) resource;
                                    targetImgWidth = bitmap.getWidth();
                                    targetImgHeight = bitmap.getHeight();
                                }
                                ImageView.ScaleType scaleType = ImageUtil.imageHwaAndScaleTypeAutoFix(context,
                                        photoView, targetImgWidth, targetImgHeight);
                                // The top-anchoring flag is set only when the helper picks
                                // CENTER_CROP.
                                if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                                    photoView.setGotoTopFlag(true);
                                }
                            }
                        } catch (Exception e) {
                            AndroidSysUtil.openHardWareAccelerate(photoView, false);
                        }
                        return false;
                    }
                });
        // One LayoutParams object serves both the wrapper and the PhotoView, so both fill their
        // parent and the photo is centred.
        RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        photoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(photoParams);
        rl.addView(photoView, photoParams);
        container.addView(rl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The wrapper is the page object that isViewFromObject and destroyItem receive.
        return rl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Removing the entry here keeps getPhotoViewByPosition from returning a view that has left
        // the pager.
        cachedMap.remove(position);
    }
}
