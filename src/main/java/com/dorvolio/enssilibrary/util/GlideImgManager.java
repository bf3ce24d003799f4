/*
 * Wraps Glide so callers can load a URL, file path or resource id into an ImageView with one call.
 * The showImg overloads that take a String URL fill in defaults and hand down to one another. They
 * end in the thirteen-argument showImgInternal, which picks GIF, bitmap or automatic decoding, may
 * attach a thumbnail request, and sets the error image, size override and cache policy. It then
 * starts the load and returns Glide's Target, which can later be passed to cancelDownloading. A
 * shared default Config must be set on the singleton through initDefaultConfig before any load
 * that passes no Config; otherwise showImgInternal logs and returns null.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.log.LoggerUtil;

import java.io.File;

/**
 * 图片加载管理类
 * <pre>
 * Glide ImageView通用工具类
 * </pre>
 * <br>可以接受一个Config记录通用的资源,
 * 例如加载中显示的图片和加载失败时显示的图片
 */
public class GlideImgManager {

	// 加载图片时，忽略等候图片，和失败图片(此时ImgView显示的应该是一个加载前本身自带的资源图片)
	public static final int LOADING_RES_NO_CHANGE = -1;
	/**
	 * -1 is the exact value tested in the showImg overload that takes loading and error ids. Any
	 * negative id is left out when copying into a Config, but only -1 itself turns off
	 * needErrorRes.
	 */
	public static final int ERROR_RES_NO_CHANGE = -1;

	// 自动加载gif动态图片并播放
	public static final int TYPE_AUTO = 0;
	// 当作静态图片
	public static final int TYPE_BITMAP = 1;
	// 当作gif动态图片播放
	public static final int TYPE_GIF = 2;

	// 是否使用系统优化图片格式
	public static final boolean AUTO_FORMAT = true;

	/**
	 * Eagerly created singleton; together with the private constructor, it means every caller
	 * shares the one default config field.
	 */
	private static GlideImgManager instance =new GlideImgManager();
	private GlideImgManager(){}

	public static GlideImgManager getInstance(){
		return instance;
	}

	/**
	 * The default Config used whenever a call passes null. It stays null until initDefaultConfig
	 * runs. The reference is stored as given, so later setter calls on that object change the
	 * default.
	 */
	private Config config;

	/**
	 * 放在application中初始化
	 */
	public void initDefaultConfig(Config config) {
		this.config = config;
	}

	/**
	 * Holds the resource ids for the loading and error images; the setters return this so they can
	 * be chained. A new Config starts with both ids at 0.
	 */
	public static class Config {
		private int onErrorImgRes;

		private int onLoadingImgRes;

		public Config() {

		}

		public Config setErrorImgRes(int resId) {
			onErrorImgRes = resId;
			return this;
		}

		public Config setLoadingImgRes(int resId) {
			onLoadingImgRes = resId;
			return this;
		}

		/**
		 * Copies both ids into a new object, so per-call overrides in showImg leave the shared
		 * default untouched.
		 */
		public Config cloneOne() {
			Config config = new Config();

			config.onErrorImgRes = this.onErrorImgRes;
			config.onLoadingImgRes = this.onLoadingImgRes;

			return config;
		}
	}

	/**
	 * Caching is on by default.
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl) {
		return showImg(act, imgView, imgUrl, true);
	}

	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  boolean needImgCache) {
		return showImg(act, imgView, imgUrl, TYPE_AUTO, needImgCache); // 默认自动识别图片类型
	}

	/**
	 * 显示图片 带缩略图
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @return
	 */
	public Target showImgWithThumbnail(Context act, ImageView imgView,
									   String imgUrl) {
		// No scale type and no listener, so the thumbnail is transformed with fitCenter.
		return showImgWithThumbnail(act, imgView, imgUrl, null, null);
	}

	/**
	 * 显示图片 带缩略图，bitmap只会解析后的到一张图(或者gif的首帧)
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param scaleType
	 * @return
	 */
	public Target showImgWithThumbnail(Context act, ImageView imgView,
									   String imgUrl, ImageView.ScaleType scaleType,
									   RequestListener listener) {
		// Thumbnail on, both resource flags on, and width and height 0 so no size override.
		// AUTO_FORMAT is passed as needImgCache, which turns caching on.
		return showImgInternal(act, imgView, imgUrl, TYPE_AUTO, null, true,
				true, true, scaleType, 0, 0, AUTO_FORMAT, listener);
	}

	/**
	 * 显示图片 带缩略图，bitmap只会解析后的到一张图(或者gif的首帧)
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param scaleType
	 * @return
	 */
	public Target showImgWithThumbnail(Context act, ImageView imgView,
									   String imgUrl, ImageView.ScaleType scaleType, int targetWidth,
									   int targetHeight, RequestListener listener) {
		// Same as the overload above, except that a positive width and a positive height together
		// make Glide override the decoded size.
		return showImgInternal(act, imgView, imgUrl, TYPE_AUTO, null, true,
				true, true, scaleType, targetWidth, targetHeight, AUTO_FORMAT,
				listener);
	}

	/**
	 * 显示本地图片
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 */
	public void showImg(Context act, ImageView imgView, int imgUrl) {
		// 包含了tansparent(透明色)作为控件背景色而不是占位空隙背景色的需求情况
		if (imgUrl == R.color.transparent) {
			// The transparent colour id is meant as a plain background, so it is set directly and
			// never handed to Glide.
			imgView.setImageResource(imgUrl);
			return;
		}

		try {
			imgView.setImageResource(imgUrl); // 尝试用原生的方式加资源图
		} catch (Exception e) {
			// If setting the resource directly throws, Glide loads the same id instead. A failure
			// there is swallowed and the view keeps its previous image.
			try {
				Glide.with(act).load(imgUrl).into(imgView);
			} catch (Exception e1) {

			}
		}
	}

	/**
	 * 显示图片 as Bitmap
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @return
	 */
	public Target showImgAsBitmap(Context act, ImageView imgView, String imgUrl) {
		return showImg(act, imgView, imgUrl, TYPE_BITMAP);
	}

	public Target showImgAsBitmapWithOverrideSize(Context act, ImageView imgView,
												  String imgUrl, int targetWidth,int targetHeight) {
		// Decodes as a bitmap with the default config and caching on, but with no thumbnail. The
		// size override applies only when both dimensions are positive.
		return showImgInternal(act, imgView, imgUrl, TYPE_BITMAP,null,true,
				true,false,null,targetWidth,targetHeight,true,null);
	}

	/**
	 * 显示图片 as Gif
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @return
	 */
	public Target showImgAsGif(Context act, ImageView imgView, String imgUrl) {
		return showImg(act, imgView, imgUrl, TYPE_GIF);
	}

	/**
	 * 显示图片 as Gif
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param listener
	 *            图片加载监听器，可以知道什么时候加载结束
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	public Target showImgAsGif(Context act, ImageView imgView, String imgUrl,
							   RequestListener listener) {
		return showImg(act, imgView, imgUrl, TYPE_GIF, listener);
	}

	/**
	 * 显示图片，指定图片类型
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  int type) {
		// The cast picks the RequestListener overload; a bare null would also match the overload
		// that takes a Config.
		return showImg(act, imgView, imgUrl, type, (RequestListener) null);
	}

	/**
	 * 显示图片，指定图片类型和是否使用缓存
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  int type, boolean needImgCache) {
		return showImg(act, imgView, imgUrl, type, needImgCache, (RequestListener) null);
	}

	@SuppressWarnings("rawtypes")
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  RequestListener listener) {
		return showImg(act, imgView, imgUrl, TYPE_AUTO, listener);
	}

	@SuppressWarnings("rawtypes")
	public Target showImgAsBitmap(Context act, ImageView imgView,
								  String imgUrl, RequestListener listener) {
		return showImg(act, imgView, imgUrl, TYPE_BITMAP, listener);
	}

	/**
	 * 显示图片，指定加载中图片和加载错误时的图片 注：-1表示不改变资源
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param loadingImgRes
	 * @param errorImgRes
	 */
	public Target showImgAsBitmap(Context act, ImageView imgView,
							String imgUrl, int loadingImgRes, int errorImgRes) {
		return showImg(act, imgView, imgUrl, TYPE_BITMAP, loadingImgRes,
				errorImgRes);
	}

	/**
	 * 使用默认Config显示图片，指定图片类型
	 */
	@SuppressWarnings("rawtypes")
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  int type, RequestListener listener) {
		// Passes the shared default, which may still be null; in that case showImgInternal logs
		// and returns null.
		return showImg(act, imgView, imgUrl, type, config, listener);
	}

	/**
	 * 使用默认Config显示图片，指定图片类型和是否使用缓存
	 */
	@SuppressWarnings("rawtypes")
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  int type, boolean needImgCache, RequestListener listener) {
		return showImg(act, imgView, imgUrl, type, config, needImgCache, listener);
	}

	/**
	 * 显示图片，指定加载中图片和加载错误时的图片 注：-1表示不改变资源
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param loadingImgRes
	 * @param errorImgRes
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  int loadingImgRes, int errorImgRes) {
		return showImg(act, imgView, imgUrl, TYPE_AUTO, loadingImgRes,
				errorImgRes);
	}

	/**
	 * 显示图片，指定加载中图片和加载错误时的图片 注：-1表示不改变资源
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param loadingImgRes
	 * @param errorImgRes
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
					int type, int loadingImgRes, int errorImgRes) {
		return showImg(act, imgView, imgUrl, type, loadingImgRes, errorImgRes,
				null);
	}

	/**
	 * 显示图片，指定加载中图片和加载错误时的图片 注：-1表示不改变资源
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param loadingImgRes
	 * @param errorImgRes
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
					   int type, int loadingImgRes, int errorImgRes,
					   RequestListener listener) {

		// When both ids are -1, the default config is used as it is and both flags are false, so
		// no error image is applied.
		if (loadingImgRes == LOADING_RES_NO_CHANGE
				&& errorImgRes == ERROR_RES_NO_CHANGE) {
			return showImgInternal(act, imgView, imgUrl, type, this.config,
					false, false, listener);
		}

		// Works on a copy so these overrides stay local to this call. For example, a loading id of
		// 5 with an error id of -1 sets only the loading id on the copy, and needErrorRes is
		// false.
		Config config = this.config.cloneOne();
		if (loadingImgRes >= 0) {
			config.setLoadingImgRes(loadingImgRes);
		}

		if (errorImgRes >= 0) {
			config.setErrorImgRes(errorImgRes);
		}

		return showImgInternal(act, imgView, imgUrl, type, config,
				loadingImgRes != LOADING_RES_NO_CHANGE, errorImgRes != ERROR_RES_NO_CHANGE,
				listener);
	}

	/**
	 * 显示图片
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  Config config) {
		return showImg(act, imgView, imgUrl, TYPE_AUTO, config);
	}

	/**
	 * 显示图片
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  int type, Config config) {
		return showImg(act, imgView, imgUrl, type, config, null);
	}

	/**
	 * 显示图片
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						Config config, RequestListener listener) {
		return showImg(act, imgView, imgUrl, TYPE_AUTO, config, listener);
	}

	/**
	 * 显示图片，可设置动态类型(静态 or 动态效果)
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param config
	 * @param listener
	 * @return
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  int type, Config config, RequestListener listener) {
		// Both resource flags are true; the eight-argument internal overload then fills in
		// needImgCache as true.
		return showImgInternal(act, imgView, imgUrl, type, config, true, true,
				listener);
	}

	/**
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param type
	 * @param config
	 * @param listener
	 * @return
	 */
	public Target showImg(Context act, ImageView imgView, String imgUrl,
						  int type, Config config, boolean needImgCache, RequestListener listener) {
		return showImgInternal(act, imgView, imgUrl, type, config, true, true,
				needImgCache, listener);
	}

	private Target showImgInternal(Context act, ImageView imgView,
								   String imgUrl, int type, Config config, boolean needLoadingRes,
								   boolean needErrorRes, RequestListener imgLoadListener) {
		// Adds needImgCache as true.
		return showImgInternal(act, imgView, imgUrl, type, config,
				needLoadingRes, needErrorRes, true, imgLoadListener);
	}

	/**
	 * 显示图片内部实现
	 *
	 * @param needLoadingRes
	 *            是否要添加加载中的资源图(目前未使用)
	 * @param needErrorRes
	 *            是否要添加失败时的资源图
	 */
	private Target showImgInternal(Context act, ImageView imgView,
								   String imgUrl, int type, Config config, boolean needLoadingRes,
								   boolean needErrorRes, boolean needImgCache,
								   @SuppressWarnings("rawtypes") RequestListener imgLoadListener) {
		// Adds no thumbnail, no scale type and a 0 by 0 size, so no override is applied.
		return showImgInternal(act, imgView, imgUrl, type, config,
				needLoadingRes, needErrorRes, false, null, 0, 0,
				needImgCache, imgLoadListener);
	}

	/**
	 * 显示图片 内部实现，只有指定了宽高时才会调用glide的override改变图片大小
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param type
	 *            增加是gif or 只是bitmap图片过来的方式 注：显然,当你的请求为某张图gif to bitmap时不会调用动态图片播放优化
	 * @param config
	 * @param needLoadingRes
	 * @param needErrorRes
	 * @param imgLoadListener
	 * @return 加载失败或config未初始化时返回null
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Target showImgInternal(Context act, ImageView imgView,
								   String imgUrl, int type, Config config, boolean needLoadingRes,
								   boolean needErrorRes, boolean isNeedThumbnail, ImageView.ScaleType scaleType,
								   int targetWidth, int targetHeight, boolean needImgCache,
								   @SuppressWarnings("rawtypes") RequestListener imgLoadListener) {
		// A Config passed with the call takes priority over the default, and null falls back to
		// the default. If both are null, nothing is loaded.
		if (config == null && this.config == null) {
			LoggerUtil.e("Glide", "config不能为空,检查是否调用过initDefaultConfig");
			return null;
		}

		if (config == null) {
			config = this.config;
		}

		try{
			RequestOptions requestOptions = new RequestOptions();
			// 根据后缀判断是否为gif，强制为bitmap时不当作gif处理
			boolean isGif = imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF");
			// TYPE_BITMAP always decodes a still image, even for a URL ending in .gif.
			if(type == TYPE_BITMAP){
				isGif = false;
			}
			RequestBuilder req;
			if(isGif){
				// GIF requests use the automatic disk cache strategy, and they skip the
				// needImgCache branch further down.
				requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
				req = Glide.with(act).asGif().load(imgUrl);
			}else{
				// For URLs not ending in .gif, TYPE_AUTO lets Glide choose the decoder; the other
				// types force asBitmap or asGif. For example, TYPE_GIF with a .png URL still
				// requests asGif.
				if (type == TYPE_AUTO) {
					req = Glide.with(act).load(imgUrl);
				} else {
					req = (type == TYPE_BITMAP ? Glide.with(act).asBitmap() : Glide.with(act).asGif()).load(imgUrl);
				}
			}

			// For remote URLs, a second request for the same URL with the same decode type is
			// attached as the thumbnail. It uses centerCrop only when scaleType is CENTER_CROP,
			// and fitCenter otherwise.
			if (isNeedThumbnail && !imgUrl.endsWith(".gif")) {
				String imgThumbnail = imgUrl;

				RequestOptions thumbnailRequsetOption = new RequestOptions();
				if(!ImageUtil.isLocalPath(imgUrl)){
					RequestBuilder reqForThumbnail = type == TYPE_AUTO ? Glide.with(act).load(imgThumbnail) : (type == TYPE_BITMAP ? Glide.with(act).asBitmap() : Glide.with(act).asGif()).load(imgThumbnail);

					// 不影响加载速度的前提下保留图片原比例
					if (scaleType != null
							&& scaleType == ImageView.ScaleType.CENTER_CROP) {
						thumbnailRequsetOption.centerCrop();
					} else {
						thumbnailRequsetOption.fitCenter();
					}
					reqForThumbnail.apply(thumbnailRequsetOption);
					req.thumbnail(reqForThumbnail);
				}
			}
			// The error image is set only when the caller allows it and the id is non-negative. A
			// Config whose error id was never set keeps 0, which passes this check.
			if (needErrorRes && config.onErrorImgRes >= 0) {
				requestOptions.error(config.onErrorImgRes);
			}
			if (imgLoadListener != null) {
				req.listener(imgLoadListener);
			}
			// 指定了宽高时覆写图片大小
			if (targetWidth > 0 && targetHeight > 0) {
				// If either dimension is 0 or negative, Glide sizes the image from the view
				// instead.
				requestOptions.override(targetWidth,targetHeight);
			}
			if(!isGif){
				// Cached loads use ALL, which keeps both source and transformed data. Uncached
				// loads skip memory and disk, so every call fetches the image again.
				if (needImgCache) {
					requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
				} else {
					requestOptions.skipMemoryCache( true);// 不使用内存缓存
					requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);// 不使用磁盘缓存
				}
			}
			// All options are applied at once, after every setting is made. into starts the load
			// and returns the Target that cancelDownloading accepts.
			Target target = req.apply(requestOptions).into(imgView);
			return target;
		} catch (Exception e) {
		}
		// Any exception while building or starting the request ends here with null, including the
		// one thrown by a null imgUrl at the suffix check.
		return null;
	}

	/**
	 * 查找缓存图片，没有将下载，然后通过listener提供的方式通知结果
	 * @param context
	 * @param imgUrl
	 * @param listener
	 */
	public void findInCacheOrDownload(Context context, String imgUrl, SimpleTarget<File> listener){
		try {
			// downloadOnly hands the cached or freshly downloaded File to the target. Exceptions
			// are printed, not rethrown.
			Glide.with(context).load(imgUrl).downloadOnly(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查找缓存图片，没有将下载，然后通过listener提供的方式通知结果
	 * @param context
	 * @param imgUrl
	 * @param listener
	 */
	public void findInCacheOrDownloadAsBitmap(Context context, String imgUrl, int sizeWidth, int sizeHeight, RequestListener<Bitmap> listener){
		try {
			// into with a width and height starts a request that is not bound to any view, so the
			// Bitmap reaches the caller only through the listener.
			Glide.with(context).asBitmap().load(imgUrl).listener(listener).into(sizeWidth, sizeHeight);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清理内存缓存
	 *
	 * @param context
	 */
	public void clearMemoryCache(Context context) {
		// Glide requires clearMemory to be called on the main thread.
		Glide.get(context).clearMemory();
	}

	/**
	 * 清理硬盘缓存
	 *
	 * @param context
	 */
	public void clearDiskCache(final Context context) {
		// Saved original-picture data is cleared first, on the calling thread.
		OriginalPictureManager.getInstance().clearSavedData();

		// Glide's clearDiskCache must not run on the main thread, so it runs on a new thread. This
		// method returns before the disk is actually cleared.
		new Thread() {
			@Override
			public void run() {
				Glide.get(context).clearDiskCache();
			}
		}.start();
	}

	/**
	 * 因业务需求，停止某个请求的加载，释放成大对象或者不需要使用该图片时使用
	 *
	 * @param context
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void cancelDownloading(Context context, Target target) {
		if (target == null) {
			return;
		}
		// Cancels the request if it is still running and releases the resources held by the
		// target.
		Glide.with(context).clear(target);
	}

	/**
	 * 转入显示图片页面
	 */
	public void transformInToShowPic(Context act, ImageView imgView,
									 String imgUrl, ImageView.ScaleType scaleType, boolean transform,
									 RequestListener listener) {
		// Takes the same defaults as the thumbnail overload of showImgWithThumbnail, with
		// transform added.
		transformInToShowPic(act, imgView, imgUrl, TYPE_AUTO, null, true,
				true, true, scaleType, 0, 0, AUTO_FORMAT, transform, listener);
	}

	/**
	 * 转入显示图片页面内部实现，目前直接交给showImgInternal处理，transform参数未使用
	 *
	 * @param act
	 * @param imgView
	 * @param imgUrl
	 * @param type
	 *            增加是gif or 只是bitmap图片过来的方式 注：显然,当你的请求为某张图gif to bitmap时不会调用动态图片播放优化
	 * @param config
	 * @param needLoadingRes
	 * @param needErrorRes
	 * @param imgLoadListener
	 */
	@Deprecated
	private void transformInToShowPic(Context act,
									  ImageView imgView, String imgUrl, int type, Config config,
									  boolean needLoadingRes, boolean needErrorRes,
									  boolean isNeedThumbnail, ImageView.ScaleType scaleType, int targetWidth,
									  int targetHeight, boolean needImgCache, boolean transform,
									  RequestListener imgLoadListener) {
		showImgInternal(act, imgView, imgUrl, type, config,
				needLoadingRes, needErrorRes,
				isNeedThumbnail, scaleType,
				targetWidth, targetHeight,
				needImgCache, imgLoadListener);
	}

}
