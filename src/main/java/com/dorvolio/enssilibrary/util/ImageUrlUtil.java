package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.config.Constants;
import com.dorvolio.enssilibrary.http.HttpParameters;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUrlUtil {
	public static final int PIC_SIZE_SMALL = 0;
	public static final int PIC_SIZE_MIDDLE = 1;
	public static final int PIC_SIZE_BIG = 2;
	public static final int PIC_SIZE_EQUIDIMENSION = 4;//圆形 and 正方形
	public static final int PIC_SIZE_ORINAL = 5;//原图
	/**
	 * Width bands used by parsePhotoThumbnailPic: up to 120 gives _2, 121 to 240 gives _3, 241 to
	 * 360 gives _4, and above 360 gives _1.
	 */
	public static final int SIZE_WIDTH_MID_PIC = 240;
	public static final int SIZE_WIDTH_BIG_PIC = 360;
	public static final int SIZE_WIDTH_SMALL_PIC = 120;

	/**
	 * These file names mark a logo as a default avatar in isDefaultLogo; a match anywhere in the
	 * string counts.
	 */
	public static final String DEFAULT_NOGENDER_URL_2 = "default3.png";
	public static final String DEFAULT_BOY_URL = "default1.png";
	public static final String DEFAULT_GIRL_URL = "default2.png";
	public static final String DEFAULT_NOGENDER_URL = "default.jpg";
	public static final String DEFAULT_LOGO_COMMON = "DefaultLogo.png";

	/**
	 * 上传文件接口 此处为域名，真实接口地址为：此接口地址+字段 字段uploadModule，uploadType)需求使用
	 */
	public static final String UPLOAD_FILE = "http://203.0.113.10:3002/file/upload";

	/**
	 * 用户相关的图片是否使用新的规则(不需要依赖outter的缩放,而是通过自身的压缩分辨率来适应相应的尺寸)
	 */
	public static boolean USER_NEW_IMAGESIZE_REGULATION = true;

	/**
	 * 如果对应的一个本地uri,或者一个http请求,都返回自身
	 * 否则就认为是一个user中已经指出生效的url的域名以及部分path,对其解析并返回化逻辑组装的全的请求path
	 * 以防止直接使用某个字符串来替换来导致名字位置更换出现的逻辑bug
	 */
	public static String formatPictureUrl(String imgUrl) {
		// A null or empty value is returned unchanged.
		if (TextUtils.isEmpty(imgUrl))
			return imgUrl;
		// This prefix also matches https URLs, so any absolute web URL passes through untouched.
		if (imgUrl.startsWith("http")) {
			return imgUrl;
		}
		// For example, "/upload/a.jpg" becomes DOMAIN_PIC + "/upload/a.jpg". The next branch adds
		// the missing slash for "upload/a.jpg".
		if (imgUrl.startsWith("/upload")) {
			return Constants.DOMAIN_PIC + imgUrl;
		}
		if (imgUrl.startsWith("upload")) {
			return Constants.DOMAIN_PIC + "/" + imgUrl;
		}
		boolean isLocalUri = isLocalPath(imgUrl);
		// add protocol prefix to keep pace with the standard
		if (isLocalUri && !imgUrl.startsWith("file://"))
			imgUrl = "file://" + imgUrl;
		else if (!isLocalUri && !imgUrl.startsWith("http")) {
			// Every "opt/" is removed and a leading slash ensured. For example, "opt/img/a.jpg"
			// becomes DOMAIN_PIC + "/img/a.jpg".
			imgUrl = imgUrl.replace("opt/", "");
			if (!imgUrl.startsWith("/"))
				imgUrl = "/" + imgUrl;
			imgUrl = Constants.DOMAIN_PIC + imgUrl;
		}
		return imgUrl;
	}

	/**
	 * 检查一个路径是否是本地路径
	 */
	public static boolean isLocalPath(String path) {
		if (StrUtil.isEmpty(path))
			return false;
		File testFile = new File(path);
		if (testFile.exists()
				|| path.startsWith(Environment.getExternalStorageDirectory()
						.getAbsolutePath()) || path.startsWith("file://"))
			return true;
		return false;
	}

	/**
	 * 按小图尺寸格式化图片url
	 *
	 * @param logo
	 * @return
	 */
	@Deprecated
	public static String formatLogo(String logo) {
		return formatLogo(logo, PIC_SIZE_SMALL);
	}

	/**
	 * 根据指定的图片大小格式化图片url
	 *
	 * @param logo
	 * @param picSize
	 *            PIC_SIZE_MIDDLE取大图，其他取小图
	 * @return
	 */
	@Deprecated
	public static String formatLogo(String logo, int picSize) {
		// PIC_SIZE_MIDDLE maps to the 360 width; every other value maps to 120.
		if (picSize == PIC_SIZE_MIDDLE) {
			return parsePhotoThumbnailPic(logo, SIZE_WIDTH_BIG_PIC);
		} else {
			return parsePhotoThumbnailPic(logo, SIZE_WIDTH_SMALL_PIC);
		}
	}

	/**
	 * 按中图尺寸格式化图片url
	 *
	 * @param logo
	 * @return
	 */
	@Deprecated
	public static String formatMiddleLogo(String logo) {
		return parsePhotoThumbnailPic(logo, SIZE_WIDTH_MID_PIC);
	}

	/**
	 * 根据指定的图片大小格式化图片url 几张图简单一点的封装了
	 *
	 * @param logo
	 * @return
	 */
	public static String parseLogo(String logo) {
		// An empty defaultLogo means a default avatar is returned as the logo itself.
		return parseLogo(logo, PIC_SIZE_SMALL, "");
	}

	/**
	 * 根据指定的图片大小格式化图片url 几张图简单一点的封装了
	 *
	 * @param logo
	 * @param picSize
	 *            PIC_SIZE_MIDDLE取大图，其他取小图
	 * @return
	 */
	public static String parseLogo(String logo, int picSize) {
		return parseLogo(logo, picSize, "");
	}

	/**
	 * 根据指定的图片大小格式化图片url 几张图简单一点的封装了
	 *
	 * @param logo
	 * @param picSize
	 * @param defaultLogo
	 * @return
	 */
	public static String parseLogo(String logo, int picSize, String defaultLogo) {
		if (picSize == PIC_SIZE_MIDDLE) {
			return parsePhotoThumbnailPic(logo, SIZE_WIDTH_BIG_PIC,
					defaultLogo);
		} else {
			return parsePhotoThumbnailPic(logo, SIZE_WIDTH_SMALL_PIC,
					defaultLogo);
		}
	}

	/**
	 * 获得特定大小的缩略图
	 */
	public static String parsePhotoThumbnailPic(String logo, int width) {
		return parsePhotoThumbnailPic(logo, width, "");
	}

	/**
	 * 获得特定大小的缩略图
	 */
	public static String parsePhotoThumbnailPic(String logo, int width,
			String defaultLogo) {
		// If an exception is thrown, the value reached so far is returned, which is empty when the
		// exception comes before any assignment.
		String url = "";
		try {
			// Default avatars skip formatting. They are replaced by defaultLogo when one is given,
			// and kept as they are otherwise.
			if (isDefaultLogo(logo)) {
				if (StrUtil.isNotEmpty(defaultLogo))
					url = defaultLogo;
				else
					url = logo;
			} else {
				url = formatPictureUrl(logo);
			}
			// Matches an underscore, one digit and a dot, such as "_1." in "a.jpg_1.png".
			String regxStr = "_\\d\\.";
			Pattern p = Pattern.compile(regxStr);
			Matcher m = p.matcher(url);
			// 图片新的规则,按宽度替换尾标
			if (USER_NEW_IMAGESIZE_REGULATION && m.find()) {
				// For example, a width of 240 falls in the 121 to 240 band, so "a.jpg_1.png"
				// becomes "a.jpg_3.png". URLs without the marker are not changed.
				if (width > SIZE_WIDTH_SMALL_PIC
						&& width <= SIZE_WIDTH_MID_PIC) {
					url = url.replaceFirst(regxStr, "_3.");
				}else if (width > SIZE_WIDTH_MID_PIC
						&& width <= SIZE_WIDTH_BIG_PIC) {
					url = url.replaceFirst(regxStr, "_4.");
				} else if (width > SIZE_WIDTH_BIG_PIC) {
					url = url.replaceFirst(regxStr, "_1.");
				} else {
					url = url.replaceFirst(regxStr, "_2.");
				}
			}
		} catch (Exception e) {
		}
		return url;
	}

	public static String parsePhotoOriginalPic(String logo) {
		try {
			if (isDefaultLogo(logo)) {
				return "";
			}
			// 干掉/opt,有没有都会有
			final String urlSuffix = logo.replace("/opt", "");
			// Absolute http or https URLs, and empty strings, are returned without the server
			// prefix.
			if (!needAddUrlPrefix(urlSuffix)) {
				return urlSuffix;
			}
			return "http://203.0.113.10:3002" + urlSuffix;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 只给非http/https开头的url加上前缀 不改动外链的图片
	 *
	 * @param url
	 * @return
	 */
	public static boolean needAddUrlPrefix(String url) {
		// Null or empty needs no prefix, so callers get the value back as it is.
		if (StrUtil.isEmpty(url)) {
			return false;
		}

		if (url.startsWith("http://") || url.startsWith("https://")) {
			return false;
		}

		return true;
	}

	/**
	 * 判断头像是否为空或默认头像
	 *
	 * @param logo
	 * @return
	 */
	public static boolean isDefaultLogo(String logo) {
		return StrUtil.isEmpty(logo)
				|| logo.contains(DEFAULT_BOY_URL)
				|| logo.contains(DEFAULT_GIRL_URL)
				|| logo.contains(DEFAULT_NOGENDER_URL)
				|| logo.contains(DEFAULT_NOGENDER_URL_2)
				|| logo.contains(DEFAULT_LOGO_COMMON) ? true : false;
	}

	/**
	 * 快速并unsafe的获取小头像 原来的全路径将直接替换一处链接的特征数字字符串,
	 * 不会做全路径字符串的有效性检查.但效率最高
	 *
	 * @param logo
	 * @return
	 */
	public static String getSmallLogoFastAndNoCheck(String logo) {
		if (TextUtils.isEmpty(logo)) {
			return logo;
		}
		String replaceRet = "";
		// Unlike the width-based path, the URL is not formatted and only the digits 1 to 9 match.
		// For example, "a_4.png" becomes "a_2.png"; with no match, the logo comes back unchanged.
		replaceRet = logo.replaceFirst("_[1-9]\\.", "_2.");
		return replaceRet;
	}

	/**
	 * 快速并unsafe的获取中头像 原来的全路径将直接替换一处链接的特征数字字符串,
	 * 不会做全路径字符串的有效性检查.但效率最高
	 *
	 * @param logo
	 * @return
	 */
	public static String getMiddleLogoFastAndNoCheck(String logo) {
		if (TextUtils.isEmpty(logo)) {
			return logo;
		}
		String replaceRet = "";
		replaceRet = logo.replaceFirst("_[1-9]\\.", "_3.");
		return replaceRet;
	}

	/**
	 * 获取小头像
	 *
	 * @param logo
	 * @return
	 */
	public static String getSmallLogo(String logo) {
		return parsePhotoThumbnailPic(logo, SIZE_WIDTH_SMALL_PIC);
	}

	/**
	 * 获取中头像
	 *
	 * @param logo
	 * @return
	 */
	public static String getMiddleLogo(String logo) {
		return parsePhotoThumbnailPic(logo, SIZE_WIDTH_MID_PIC);
	}

	/**
	 * 获取大头像
	 *
	 * @param logo
	 * @return
	 */
	public static String getBigestLogo(String logo) {
		return parsePhotoThumbnailPic(logo, SIZE_WIDTH_BIG_PIC);
	}

	public static String formatPicSize(Context context, String imagePath,
			int width)
	{
		try {
			// The input is already a resize URL: its existing "&width" is renamed to "&1" and a
			// new width is appended. The width is converted from dp to pixels.
			if (imagePath.contains("showImageBySize.jsp")) {
				imagePath = imagePath.replace("&width", "&1");
				return imagePath + "&width="
						+ PixelUtil.dp2px(context, width);
			}
			// Otherwise the path is URL-encoded in GBK and wrapped as the url parameter of the
			// resize endpoint.
			return "http://203.0.113.10:3002/image/showImageBySize.jsp?url="
					+ URLEncoder.encode(imagePath, "GBK") + "&width="
					+ PixelUtil.dp2px(context, width);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only after the encoding exception, and returns the input unchanged.
		return imagePath;
	}

	public static String formatPic(String pic, String domin) {
		return formatPictureUrl(pic);
	}

	/**
	 * 默认男生头像
	 *
	 * @return
	 */
	public static int getDefaultBoy() {
		return R.drawable.default_logo;
	}

	/**
	 * 默认女生头像
	 *
	 * @return
	 */
	public static int getDefaultGirl() {
		return R.drawable.default_logo;
	}

	/**
	 * 上传文件接口 此处为域名，真实接口地址为：此接口地址+字段 字段uploadModule，uploadType)需求使用
	 *
	 * @return
	 */
	public static String uploadFile(int uploadModule, int uploadType,
			int originalFlag) {
		HttpParameters params = new HttpParameters();
		params.append("uploadModule", uploadModule);
		params.append("uploadType", uploadType);
		params.append("originalFlag", originalFlag);// 1.原图保存 其他不需要保存原图
		// fromMap renders the appended parameters as the query string after the base upload URL.
		return UPLOAD_FILE + "?" + params.fromMap();
	}
	
	/**
	 * 去掉尾标(如_1/_2/_3)及其后的内容后比较两张图片的url是否相同
	 * 例如 xxx.jpg_1.png 与 xxx.jpg_2.png 认为是同一张图片
	 * @param rImgUrl 一张的url
	 * @param lImgUrl 另一张的
	 */
	public static boolean isSameImgUrlWithoutTailScaleFlag(String lImgUrl,String rImgUrl){
		// Null or empty on either side returns false, even when both sides are empty.
		if (TextUtils.isEmpty(lImgUrl) || TextUtils.isEmpty(rImgUrl)) {
			return false;
		}
		// Removes everything from the first "_digit." to the end. For example, "a_1.jpg" and
		// "a_2.png" both become "a" and compare equal.
		String finalLImgUrl = lImgUrl.replaceAll("_[1-9]\\..*","");
		String finalRImgUrl = rImgUrl.replaceAll("_[1-9]\\..*","");
		if (finalLImgUrl.equals(finalRImgUrl)) {
			return true;
		} else {
			return false;
		}
	}
}
