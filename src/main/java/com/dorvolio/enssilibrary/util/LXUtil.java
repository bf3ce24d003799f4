/*
 * Static helpers for an Android app, with no instance state. Most methods open another screen by
 * building an Intent with one shared action, a custom-scheme Uri and extras, then starting it with
 * or without a result code or animation. Broadcasts sent through sendLXBroadCast or
 * sendLXBroadCasts are stamped with this app's package name, and isCorrectBroadCast checks that
 * stamp on receipt. compress and uncompress form a pair and must be used together. The rest are
 * stand-alone text, date, zodiac and distance calculations, sharing only the two zodiac arrays and
 * the earth radius.
 */
package com.dorvolio.enssilibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.enssilibrary.config.UriConfig;
import com.dorvolio.enssilibrary.filter.AbsFilter;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.AbsModel;
import com.dorvolio.enssilibrary.model.BaseContact;
import com.dorvolio.enssilibrary.model.MediaResource;
import com.dorvolio.enssilibrary.widget.activity.BaseVideoActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.greenrobot.eventbus.EventBus;

public class LXUtil {

	  /**
	   * Zodiac names starting from Capricorn; getHoroscopeIndexForMonth returns a 1-based position
	   * in this order.
	   */
	  public static String[] horoscope_net = { "摩羯座", "水瓶座", "双鱼座", "白羊座",
			"金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座","天蝎座", "射手座"};
	  
	  /**
	   * Zodiac names starting from Aries; getHoroscope(int) reads it 0-based and
	   * getHoroscopeIndexForNet returns a 1-based position.
	   */
	  public static String[] horoscope_real = { "白羊座", "金牛座", "双子座", "巨蟹座",
		"狮子座", "处女座", "天秤座","天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };

	/**
	 * 是否是服务号
	 * @param accountId
	 * @return
	 */
	public static boolean isServiceAccount(long accountId) {
		// True only for this single fixed account id; every other value, including 0, gives false.
		return accountId == 9527;
	}

	/**
	 * 是否是任务服务号
	 * @param accountId
	 * @return
	 */
	public static boolean isTaskServiceAccount(long accountId) {
		return accountId == 9529;
	}

	public static void seeVideo(Context context, String videoUrl) {
		seeVideo(context, videoUrl, 0);
	}

	public static void seeVideo(Context context, String videoUrl, int themeID) {
		seeVideo(context, videoUrl, themeID, 0);
	}

	/**
	 * A zero theme or layout id leaves that extra out, so the video screen never receives 0 and
	 * falls back to its own default.
	 */
	public static void seeVideo(Context context, String videoUrl, int themeID, int layoutID) {
		Intent intent = new Intent();
		if (themeID != 0)
			intent.putExtra("Key_theme", themeID);
		if (layoutID != 0)
			intent.putExtra("Key_layout", layoutID);
		intent.putExtra("Key_video_src", videoUrl);
		intent.setClass(context, BaseVideoActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 去除最后的多余字符
	 * 
	 * @return
	 */
	public static String getSimpleCity(String mCityStr) {
		// Null and empty input are returned unchanged.
		if (StrUtil.isEmpty(mCityStr)) {
			return mCityStr;
		}
		// A suffix is stripped only when the first occurrence of the character is the last
		// character. For "广州市", 市 is at index 2 and the length is 3, so the result is "广州". At
		// most one suffix is handled, tested in the order shown.
		int index = mCityStr.indexOf("省");
		if(index == mCityStr.length() - 1) {
			// replaceAll removes every occurrence of the character, not just the trailing one.
			return mCityStr.replaceAll("省", "");
		}
		
		index = mCityStr.indexOf("市");
		if(index == mCityStr.length() - 1) {
			return mCityStr.replaceAll("市", "");
		}
		
		index = mCityStr.indexOf("县");
		if(index == mCityStr.length() - 1) {
			return mCityStr.replaceAll("县", "");
		}
		
		index = mCityStr.indexOf("区");
		if(index == mCityStr.length() - 1) {
			return mCityStr.replaceAll("区", "");
		}
		
		index = mCityStr.indexOf("盟");
		if(index == mCityStr.length() - 1) {
			return mCityStr.replaceAll("盟", "");
		}
		
		return mCityStr;
	}

	public static boolean checkPhoneNumberAvailable(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			return false;
		}
		// Accepts an optional "86" or "+86" prefix followed by an 11-digit number starting with 1.
		// The ^ and $ anchors make find() behave like a whole-string match, so "+8613800000000"
		// passes and "23800000000" fails.
		Pattern p = Pattern.compile("^((\\+{0,1}86){0,1})1[0-9]{10}$");
		Matcher m = p.matcher(phoneNumber);
		if (m != null && m.find()) {
			return true;
		}
		return false;
	}

	public static void seeImage(Context context, ArrayList<String> imgList, int startPosition) {
		seeImage(context, imgList, null, startPosition);
	}
	
	public static void seeImage(Context context, ArrayList<String> imgList, ArrayList<String> imgSizeList,
			int startPosition) {
		// A null or empty list opens nothing.
		if (imgList == null || imgList.isEmpty())
			return;
		ArrayList<MediaResource> mediaList = new ArrayList<>();
		for (int index = 0; index < imgList.size(); index++) {
			MediaResource mediaResource = new MediaResource();
			mediaResource.setFilePath(imgList.get(index));
			mediaList.add(mediaResource);
		}

		String urlStr = "playgame://group/image_browser_touch_gallery";
		Intent intent = new Intent("com.dorvolio.medical.health.action.view");
		Uri uri = Uri.parse(urlStr);
		intent.setData(uri);
		intent.putExtra("type", 2);
		intent.putExtra("mediaList", mediaList);
		intent.putExtra("clickIndex", startPosition);
		// The context is cast to Activity, so callers must pass an Activity or a
		// ClassCastException is thrown.
		IntentUtil.startActivityWithAnim((Activity) context, intent, 0, 0);
	}

	// 查看图片平滑过渡效果
	public static void seeImageSmoothTransition(Context context, ArrayList<String> imgList, int startPosition,
			View imageView) {
		// Every smooth-transition overload funnels into the seven-argument version, passing null
		// for absent lists and 0 for absent height.
		seeImageSmoothTransition(context, imgList, startPosition, imageView, 0);
	}
	
	// 查看图片平滑过渡效果
	public static void seeImageSmoothTransition(Context context, ArrayList<String> imgList, int startPosition,
			View imageView, int height) {
		seeImageSmoothTransition(context, imgList, null, startPosition, imageView, height);
	}
	
	public static void seeImageSmoothTransition(Context context, ArrayList<String> imgList,
			ArrayList<String> imgSizeList, int startPosition, View imageView,int height) {
		seeImageSmoothTransition(context, imgList,null, imgSizeList, startPosition, imageView, height);
	}
	
	public static void seeImageSmoothTransition(Context context, ArrayList<String> imgList,ArrayList<String> imgPreviewList,
			int startPosition, View imageView) {
		seeImageSmoothTransition(context, imgList,imgPreviewList,null, startPosition, imageView);
	}

	public static void seeImageSmoothTransition(Context context, ArrayList<String> imgList,ArrayList<String> imgPreviewList,
			ArrayList<String> imgSizeList, int startPosition, View imageView) {
		seeImageSmoothTransition(context, imgList,imgPreviewList,imgSizeList,startPosition, imageView, 0);
	}
	
	public static void seeImageSmoothTransition(Context context, ArrayList<String> imgList,ArrayList<String> imgPreviewList,
			ArrayList<String> imgSizeList, int startPosition, View imageView,int height) {
		if (imgList == null || imgList.isEmpty())
			return;
		ArrayList<MediaResource> mediaList = new ArrayList<>();
		for (int index = 0; index < imgList.size(); index++) {
			MediaResource mediaResource = new MediaResource();
			mediaResource.setFilePath(imgList.get(index));
			// The preview and size lists are optional and may be shorter than imgList; only
			// indices inside their size are copied, so later images keep no preview or size.
			if(imgPreviewList!=null && index < imgPreviewList.size()) {
				mediaResource.setFileImagePath(imgPreviewList.get(index));
			}
			if (imgSizeList != null && index < imgSizeList.size()) {
				String size = imgSizeList.get(index);
				mediaResource.setImageSize(size);
			}
			mediaList.add(mediaResource);
		}

		String urlStr = "lianxi_ismpbc://group/image_browser_touch_gallery";
		Intent intent = new Intent("com.dorvolio.medical.health.action.view");
		Uri uri = Uri.parse(urlStr);
		intent.setData(uri);
		intent.putExtra("type", 2);
		intent.putExtra("mediaList", mediaList);
		intent.putExtra("clickIndex", startPosition);
		// Without a source view no transition extras are added, and the viewer receives only the
		// list and start index.
		if (imageView != null) {
			intent.putExtra("INTENT_NEED_TRANSITION_ANIMATION", true);
			int[] location = new int[2];
			imageView.getLocationOnScreen(location);
			intent.putExtra("INTENT_PIC_START_X", location[0]);
			// The status bar height is subtracted so Y is measured from below the status bar. A
			// view at screen y 300 with a 75-pixel status bar gives 225.
			intent.putExtra("INTENT_PIC_START_Y",
					location[1] - AndroidSysUtil.getStatusBarHeight(context)); 
			intent.putExtra("INTENT_PIC_WIDTH", imageView.getWidth());
			intent.putExtra("INTENT_PIC_HEIGHT", imageView.getHeight());
			intent.putExtra("INTENT_CHANGE_HEIGHT", height);
		}
		IntentUtil.startActivityWithAnim((Activity) context, intent, 0, 0);

	}

	public static void selectPic(Activity act, int requestCode) {
		// The default allows up to 9 images to be selected.
		selectPic(act, requestCode, 9);
	}

	public static void selectPic(Activity act, int requestCode, int selectNum) {
		String urlStr = "lianxi_ismpbc://calendar/image_select";
		Intent intent = new Intent("com.dorvolio.medical.health.action.view");
		intent.putExtra("isShowGif",true);
		intent.putExtra("selectNum", selectNum);
		Uri uri = Uri.parse(urlStr);
		intent.setData(uri);
		// The picked images come back through the Activity's onActivityResult under requestCode.
		act.startActivityForResult(intent, requestCode);
	}

	public static void releaseImageBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		// Skipping already-recycled bitmaps means calling this twice on the same bitmap does
		// nothing the second time.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * 查看群成员的个人信息
	 *
	 * @param context
	 * @param roomId
	 * @param showAccountId
	 */
	public static void seeGroupMember(Context context,long roomId, long showAccountId) {
		if (context == null) {
			Log.e("lx", "seeContact context is null !!!");
			return;
		}
		// Any failure to start the screen, such as no activity matching the Uri, is swallowed
		// without a log.
		try {
			String urlStr = "lianxi_ismpbc://group_member_detail/detail";
			Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			Uri uri = Uri.parse(urlStr);
			intent.setData(uri);
			intent.putExtra("accountId", showAccountId);
			intent.putExtra("roomId",roomId);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
	/**
	 * 查看通讯录非好友的个人信息
	 * 
	 * @param context
	 * @param showAccountId
	 */
	public static void seeContact(Context context, long showAccountId, String sourceType) {
		// Passes roomId 0 when the profile is not opened from a group.
		seeContact(context, 0L, showAccountId, sourceType);
	}
	
	/**
	 * 查看通讯录非好友的个人信息
	 * 
	 * @param context
	 * @param roomId        查看个人信息所在群id 可选
	 * @param showAccountId
	 */
	public static void seeContact(Context context,long roomId, long showAccountId, String sourceType) {
		if (context == null) {
			Log.e("lx", "seeContact context is null !!!");
			return;
		}
		
		// The Uri host is built from the last dot-separated segment of the package name, so a
		// package "a.b.app" yields the key "app_contacts". Each app using this library therefore
		// resolves its own contacts screen. This step runs outside the try, so failures here are
		// not swallowed.
		String[] strArry = AndroidSysUtil.getPakageName(context).split("\\.");
		String strHost = strArry[strArry.length - 1];
		
		try {
			String urlStr = UriConfig.getAction(strHost+"_contacts", "detail"); 
			Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			Uri uri = Uri.parse(urlStr);
			intent.setData(uri);
			intent.putExtra("roomId", roomId);
			intent.putExtra("accountId", showAccountId);
			intent.putExtra("source", sourceType); 
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * 查看通讯录非好友的个人信息
	 *
	 * @param context
	 * @param PID
	 */
	public static void seeContact(Context context, String PID, String sourceType) {
		if (context == null) {
			Log.e("lx", "seeContact context is null !!!");
			return;
		}

		String[] strArry = AndroidSysUtil.getPakageName(context).split("\\.");
		String strHost = strArry[strArry.length - 1];

		try {
			String urlStr = UriConfig.getAction(strHost+"_contacts", "detail");
			Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			Uri uri = Uri.parse(urlStr);
			intent.setData(uri);
			intent.putExtra("id", PID);
			intent.putExtra("source", sourceType);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}


	public static void seeContact(Context context, BaseContact contact, String sourceType) {
		// contact must be non-null. Its account id selects the long-id overload with roomId 0.
		seeContact(context, contact.getAccountId(), sourceType);
	}

	/**
	 * 把accountId转换成显示用的id
	 *
	 * @param accountId
	 * @return
	 */
	public static String parseLixiId(long accountId) {
		StringBuilder buf = new StringBuilder();
		// The shown id is the account id plus a fixed offset: account 42 becomes "1000042".
		buf.append(1000000+accountId);
		return buf.toString();
	}
	
	/**
	 * 根据生日时间计算年龄
	 * @param ageTime
	 * @return
	 */
	public static int getAgeByBirthday(long ageTime){
		Calendar cal = Calendar.getInstance();
		Calendar birthday = Calendar.getInstance();
		birthday.setTimeInMillis(ageTime);

		// A birthday after the current moment throws IllegalArgumentException instead of returning
		// a negative age.
		if (cal.before(birthday)) {
			throw new IllegalArgumentException(
					"The birthDay is before Now.It's unbelievable!");
		}
		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH) + 1;
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
		

		// The same Calendar is reused for the birth fields, so the current year, month and day
		// must be read before this line.
		cal.setTimeInMillis(ageTime);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH) + 1;
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

		int age = yearNow - yearBirth;

		// The year difference is reduced by one when this year's birthday has not come yet. For a
		// birth on day 15 of month 3, checked on day 10 of month 3, a year difference of 24
		// becomes 23.
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				// monthNow==monthBirth
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;					
				}
			} else {
				// monthNow<monthBirth
				age--;				
			}
		}
		return age;
	}
	
	
	/**
	 * 得到星座
	 * @param strDate
	 * @return
	 */
	public static String getHoroscope(String strDate){
		
	    try{
		      // Thirteen two-character sign names, from Capricorn back to Capricorn, laid out so
		      // that index months*2 lands on the sign that begins in that month.
		      String  horoscope = "魔羯水瓶双鱼牡羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯_";
		      // Expects "yyyy-MM-dd". A malformed string, a missing part or a month outside 1 to
		      // 12 ends in the catch and returns "".
		      String[]	dataItem = strDate.split("-");
				    int   years = Integer.valueOf(dataItem[0]);
					int months = Integer.valueOf(dataItem[1]);
					int days = Integer.valueOf(dataItem[2]);	
					Log.v("TAG", "date="+years+months+days);
					// Day of each month, January to December, on which the next sign begins.
					int[] arr = {20,19,21,20,21,22,23,23,23,24,23,22};
					// Before the cutoff day, the index steps back one name to the previous sign.
					// Month 3, day 25 meets cutoff 21, so start 6 gives Aries. Month 3, day 10
					// gives start 4, Pisces. Month 12, day 25 gives start 24, the repeated
					// Capricorn at the end.
					int start = months *2 - (days < arr[months-1] ? 2 : 0);
					// The result carries "座" plus two trailing spaces, so callers comparing it
					// with the arrays must trim and match accordingly.
					String myHoroscope  = horoscope.substring(start, start + 2) + "座  ";
					return myHoroscope;
	    	} catch(Exception e) {
	    		return "";
	    	}

	}
	
	/***
	 * 通过时间戳获取星座
	 * @param birthdayDate
	 * @return
	 */
	public static String getHoroscope(long birthdayDate) {
		// The timestamp is formatted to the "yyyy-MM-dd" form the string overload parses.
		return getHoroscope(DateUtil.dateFormat(birthdayDate, "yyyy-MM-dd"));
				
	}
	
	/***
	 * 获取星座
	 * @param index
	 * @return
	 */
	public static String getHoroscope(int index) {
		// Out-of-range indices, including negatives, return "" instead of throwing.
		if (index >= 0 && index < horoscope_real.length)
			return horoscope_real[index];
		else
			return "";
	}
	
	/**
	 * 获取星座索引
	 * @param singleCon
	 * @return
	 */
	public static int getHoroscopeIndexForMonth(String singleCon){
		if (StrUtil.isNotEmpty(singleCon)) {
			for (int i = 0; i < horoscope_net.length; i++) {
				if (singleCon.equals(horoscope_net[i])) {
					return i + 1;
				}
			}
		}
		// An empty or unmatched name falls back to 1, the same value as a match on the first
		// entry.
		return 1;
	}
	
	/**
	 * 获取星座索引(1=白羊，2=金牛，。。。12=双鱼)
	 * @param singleCon
	 * @return
	 */
	public static int getHoroscopeIndexForNet(String singleCon){
		if (StrUtil.isNotEmpty(singleCon)) {
			for (int i = 0; i < horoscope_real.length; i++) {
				if (singleCon.equals(horoscope_real[i])) {
					return i + 1;
				}
			}
		}
		// As above, unknown input is indistinguishable from a match on the first entry, here
		// Aries.
		return 1;
	}
	
	
	
	/**
	 * 发送数据中心广播
	 * @param context 
	 * @param intent 为空的时候不发任何广播
	 */
	public static void sendLXBroadCast(Context context,Intent intent){
		if(context == null || intent == null){
			LoggerUtil.e("", "sendLXBroadCast args invalid !!!");
			return;
		}
		try {
			// The package stamp is what isCorrectBroadCast later compares against, letting
			// receivers accept only this app's broadcasts.
			intent.putExtra("packageName", AndroidSysUtil.getPakageName(context));
			context.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送数据中心广播
	 * @param context 
	 * @param intents 为空或者数量为0的时候不发任何广播
	 */
	public static void sendLXBroadCasts(Context context,Intent ... intents){
		if(context == null || intents == null || intents.length <= 0){
			LoggerUtil.e("", "sendLXBroadCast args invalid !!!");
			return;
		}
		// The try wraps the whole loop, so an exception on one intent stops the remaining intents
		// from being sent. Null entries are skipped without error.
		try {
			for (int i = 0; i < intents.length; i++) {
				if(intents[i] == null)continue;
				intents[i].putExtra("packageName", AndroidSysUtil.getPakageName(context));
				context.sendBroadcast(intents[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查当前是否有读取通讯录的权限
	 * @return
	 */
	public static boolean canReadPhoneContactList(Context context) {
		return ContactAuthChecker.canReadPhoneContactList();
	}
	
	public static void setHeaderState(boolean isLoadingState,boolean hasData,ImageView image) {
		// Visibility depends on hasData alone: the image shows when there is no data and is
		// removed from layout otherwise.
		if(!hasData) {
			image.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.GONE);
		}
	}
	
	public static String compress(String str) throws IOException {
		if (str == null || str.length() == 0) {
			// Null and empty strings pass through, matching uncompress so the pair round-trips
			// them.
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		// The text is encoded with the platform default charset, which uncompress also uses when
		// decoding.
		gzip.write(str.getBytes());
		// Closing the GZIP stream writes the trailer; reading out before this would give
		// incomplete data.
		gzip.close();
		// ISO-8859-1 maps each byte to exactly one char, so the binary GZIP data survives as a
		// String and uncompress recovers the same bytes.
		return out.toString("ISO-8859-1");
	}

	public static String uncompress(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
		GZIPInputStream gunzip = new GZIPInputStream(in);
		byte[] buffer = new byte[256];
		int n;
		// read returns -1 at end of stream; a return of 0 is still written and the loop continues.
		while ((n = gunzip.read(buffer)) >= 0) {
			out.write(buffer, 0, n);
		}
		// toString()使用平台默认编码，也可以显式的指定如toString("GB2312")
		return out.toString();
	}
	
	/**
	 * 验证用户密码
	 * @param password
	 * @return
	 */
	public static boolean VerifyPassword(String password){
		// Whole-string match of 6 to 18 ASCII letters or digits. "abc123" passes; "abc12" and
		// "abc_123" fail. The possessive "+" does not change the result for this pattern.
		String reg = "^[A-Za-z0-9]{6,18}+$";

		Pattern pattern = Pattern.compile(reg);
		// A null password throws NullPointerException from matcher.
		Matcher matcher = pattern.matcher(password);
		return matcher.matches();
	}
	
  /**
	* 跳转到群成员列表界面(包含已选的)
	 * @param context
	 * @param title
	 * @param passThroughObj 传递对象
	 */
    public static <T extends BaseContact> void startCommonMemberList(Context context,String title,ArrayList<T> data,long passThroughObj) {
        if (context == null) {
            Log.e("lx", "startCommonMemberList context is null !!!");
            return;
        }
        try {
            String urlStr = "lianxi_ismpbc://common_member/detail";
            Uri uri = Uri.parse(urlStr);
            Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			intent.putExtra("ARG_TITLE_PREFIX", title);
			// The list is sent as a Serializable extra, so its elements must be serializable for
			// the launch to succeed.
			intent.putExtra("ARG_CONTACT_DATA", data);
            intent.putExtra("ARG_PASS_THROUGH", passThroughObj);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

	/**
	 * 跳转到群成员列表界面
	 *
	 * @param context
	 * @param roomId 群id
	 *
	 */
	public static void startGroupMemberList(Activity context, long roomId) {
		// Defaults: no filter, title "群成员", no return on click, no result, no custom animation.
		startGroupMemberList(context, roomId, null, "群成员", false, 0);

	}

	/**
	 * 跳转到群成员列表界面
	 *
	 * @param context
	 * @param roomId 群id
	 * @param filter 通讯录过滤器，可以为null（不过滤）
	 * @param title  顶部文本框显示字符串
	 * @param isReturnOnClick true:点击返回群成员界面，false：则不返回
	 * @param requestCode 等于0 表示不用返回数据
	 */
	public static void startGroupMemberList(Activity context, long roomId, AbsFilter filter,
											String title, boolean isReturnOnClick, int requestCode) {

		startGroupMemberList(context, roomId, filter, title, isReturnOnClick, requestCode, 0, 0);
	}



	/**
	 * 跳转到群成员列表界面
	 *
	 * @param context
	 * @param roomId 群id
	 * @param filter 通讯录过滤器，可以为null（不过滤）
	 * @param title  顶部文本框显示字符串
	 * @param isReturnOnClick true:点击返回群成员界面，false：则不返回
	 * @param requestCode 等于0 表示不用返回数据
	 * @param animIn  进入动画
	 * @param animOut 出去动画
	 */
	public static void startGroupMemberList(Activity context, long roomId, AbsFilter filter,
											String title, boolean isReturnOnClick,
											int requestCode, int animIn, int animOut) {
		if (context == null) {
			Log.e("lx", "startCommonMemberList context is null !!!");
			return;
		}
		try {
			String urlStr = "lianxi_ismpbc://group_member_list/detail";
			Uri uri = Uri.parse(urlStr);
			Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			intent.putExtra("ARG_GROUP_ID", roomId);
			intent.putExtra("ARG_TITLE", title);
			intent.putExtra("ARG_IS_RETURN_ON_CLICK", isReturnOnClick);
			intent.putExtra("ARG_FILTER", filter);
			// animOut is also passed along so the opened screen can play it when it closes.
			intent.putExtra("ARG_OVER_ANIM", animOut);
			intent.setData(uri);

			// A requestCode of 0 starts the screen without expecting a result. Custom animations
			// apply only when both animIn and animOut are non-zero; otherwise the plain IntentUtil
			// variants run.
			if (requestCode != 0) {
               if (animIn != 0 && animOut != 0 ) {
               	 IntentUtil.startActivityForResultWithAnim(context, intent, requestCode, animIn, animOut);
			   } else {
                  IntentUtil.startActivityForResultWithAnim(context, intent, requestCode);
			   }
			} else {
				if (animIn != 0 && animOut != 0) {
					IntentUtil.startActivityWithAnim(context, intent, animIn, animOut);
				} else {
					IntentUtil.startActivityWithAnim(context, intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 跳转到群成员列表界面
	 *
	 * @param context
	 * @param roomId 群id
	 * @param filter 通讯录过滤器，可以为null（不过滤）
	 * @param title  顶部文本框显示字符串
	 * @param isReturnOnClick true:点击返回群成员界面，false：则不返回
	 * @param requestCode 等于0 表示不用返回数据
	 * @param animIn  进入动画
	 * @param animOut 出去动画
	 */
	public static void startGroupMemberListForLianyi(Activity context,long roomId,long lianyiRoomId, AbsFilter filter,String title, boolean isReturnOnClick, ArrayList<?> data,
											int requestCode, int animIn, int animOut) {
		if (context == null) {
			Log.e("lx", "startCommonMemberList context is null !!!");
			return;
		}
		try {
			String urlStr = "lianxi_ismpbc://group_member_list/detail";
			Uri uri = Uri.parse(urlStr);
			Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			intent.putExtra("ARG_GROUP_ID", roomId);
			intent.putExtra("ARG_LIANYI_GROUP_ID", lianyiRoomId);
			intent.putExtra("ARG_TITLE", title);
			intent.putExtra("ARG_DATA", data);
			// Same launch rules as startGroupMemberList, but with a second group id and a
			// preloaded member list; the invite-friend option is switched off.
			intent.putExtra("ARG_SHOW_INVITE_FRIEND", false);
			intent.putExtra("ARG_IS_RETURN_ON_CLICK", isReturnOnClick);
			intent.putExtra("ARG_FILTER", filter);
			intent.putExtra("ARG_OVER_ANIM", animOut);
			intent.setData(uri);

			if (requestCode != 0) {
               if (animIn != 0 && animOut != 0 ) {
               	 IntentUtil.startActivityForResultWithAnim(context, intent, requestCode, animIn, animOut);
			   } else {
                  IntentUtil.startActivityForResultWithAnim(context, intent, requestCode);
			   }
			} else {
				if (animIn != 0 && animOut != 0) {
					IntentUtil.startActivityWithAnim(context, intent, animIn, animOut);
				} else {
					IntentUtil.startActivityWithAnim(context, intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	跳转到群成员列表界面，并过滤置灰自己
	 * @param context
	 * @param roomId 群id
	 * @param filter 通讯录过滤器，可以为null（不过滤）
	 * @param title  顶部文本框显示字符串
	 * @param isReturnOnClick true:点击返回群成员界面，false：则不返回
	 * @param requestCode 等于0 表示不用返回数据
	 * @param animIn  进入动画
	 * @param animOut 出去动画
	 */

	public static void startAtGroupMemberList(Activity context, long roomId, AbsFilter filter,
											String title, boolean isReturnOnClick,
											int requestCode, int animIn, int animOut) {

		if (context == null) {
			Log.e("lx", "startCommonMemberList context is null !!!");
			return;
		}
		try {
			// Uses its own path, so a different screen from the plain member list opens with the
			// same extras and launch rules.
			String urlStr = "lianxi_ismpbc://group_member_list_at_person/detail";
			Uri uri = Uri.parse(urlStr);
			Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			intent.putExtra("ARG_GROUP_ID", roomId);
			intent.putExtra("ARG_TITLE", title);
			intent.putExtra("ARG_IS_RETURN_ON_CLICK", isReturnOnClick);
			intent.putExtra("ARG_FILTER", filter);
			intent.putExtra("ARG_OVER_ANIM", animOut);
			intent.setData(uri);

			if (requestCode != 0) {
               if (animIn != 0 && animOut != 0 ) {
               	 IntentUtil.startActivityForResultWithAnim(context, intent, requestCode, animIn, animOut);
			   } else {
                  IntentUtil.startActivityForResultWithAnim(context, intent, requestCode);
			   }
			} else {
				if (animIn != 0 && animOut != 0) {
					IntentUtil.startActivityWithAnim(context, intent, animIn, animOut);
				} else {
					IntentUtil.startActivityWithAnim(context, intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送名片
	 * @param context
	 * @param contact
	 */
	public static void startSelectCard(Activity context,AbsModel contact) {
		if (context == null) {
			Log.e("lx", "startCommonMemberList context is null !!!");
			return;
		}
		try {
			String urlStr = "lianxi_ismpbc://group_select_card/detail";
			Uri uri = Uri.parse(urlStr);
			Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			// With a null contact the screen still opens, just without the four contact extras.
			if(contact !=null){
				intent.putExtra("KEY_EXTRA_1", contact.getId());
				intent.putExtra("KEY_EXTRA_2", contact.getName());
				intent.putExtra("KEY_EXTRA_3", contact.getLogo());
				intent.putExtra("KEY_EXTRA_4", contact);
			}
			intent.setData(uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

    /**
	 * 跳转到报告界面
	 * @param context   上下文
	 */
	public static void report(Context context) {
		// No null check or try here: a null context or an unresolvable Uri throws to the caller.
		// The same holds for sendVote.
		String urlStr = "lianxi_ismpbc://group_report/detail";
		Intent intent = new Intent("com.dorvolio.medical.health.action.view");
		Uri uri = Uri.parse(urlStr);
		intent.setData(uri);
		context.startActivity(intent);
	}

	/**
	 * 跳转到任务投票界面
	 */
	public static void sendVote(Context context,long roomId) {
		String urlStr = "lianxi_ismpbc://group/vote";
		Intent intent = new Intent("com.dorvolio.medical.health.action.view");
		Uri uri = Uri.parse(urlStr);
		intent.putExtra("roomId",roomId);
		intent.setData(uri);
		context.startActivity(intent);
	}
	/**
	 * 跳转到provoke界面
	 * 
	 * @param context
	 * @param roomId
	 */
	public static void gotoProvokeAct(Context context, long roomId) {

		if (context == null) {
			LoggerUtil.e("lx", "context is null !!!");
			return;
		}

		try {
			String urlStr = "lianxi_ismpbc://bottom/provoke";
			Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			Uri uri = Uri.parse(urlStr);
			intent.setData(uri);
			intent.putExtra("ARG_GROUP_ID", roomId);
			context.startActivity(intent);
		} catch (Exception e) {
			// Unlike the other launchers, a failure here is logged with the exception message.
			LoggerUtil.e("lx", "getIntentTochat(). occur exception: " + e.getMessage());
		}
	}
	
	/**
	 * 根据输入的检索词生成特殊标识的字符
	 * @param context
	 * @param content
	 * @param textView
	 * @param searchKey
	 */
	public static void drawBySearchKey(Context context,String content,TextView textView,String searchKey){
		if (context != null && textView != null) {
			try {
				// An empty key shows the content unhighlighted.
				if(StrUtil.isEmpty(searchKey)) {
					textView.setText(content);	
					return;
				}
				// Only the content is upper-cased; the key is used as given, so it must already be
				// upper case to match letters. The length check keeps the span inside the original
				// text when upper-casing changes the string's length.
				if(!content.toUpperCase(Locale.getDefault()).contains(searchKey) || (content.toUpperCase(Locale.getDefault()).indexOf(searchKey)+searchKey.length() > content.length())) {
					textView.setText(content);	
					return;
				}
				SpannableString s = new SpannableString(content);

				// Only the first occurrence is coloured blue. Its start and end come from the
				// upper-cased copy, which the previous check keeps within the original length.
				s.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")),content.toUpperCase(Locale.getDefault()).indexOf(searchKey),content.toUpperCase(Locale.getDefault()).indexOf(searchKey)+searchKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

				textView.setText(s);
			}catch(Exception ex){
				ex.printStackTrace();
				textView.setText(content);
			} 
		}
	}

	/**
	 * 截取字符串，长度小于60字符，直接返回
	 * 若长度不小于60但关键字位置在前30字符内或不包含搜素关键字，截取前60字符，并添加省略号
	 * 否则截取搜素关键字前后各30个字符（到底部时截取到末尾），并添加省略号
	 * @param wholeStr 完整字符串
	 * @param searchKey 搜素关键字
	 * @return
	 */
	public static String getSearchWords(String wholeStr,String searchKey){
		int length = wholeStr.length();
		String search = wholeStr;
		// Strings under 60 characters are returned whole, with no ellipsis.
		if(length < 60){
			return wholeStr;
		}
		int pos = wholeStr.indexOf(searchKey);
		// A missing key gives pos -1 and also takes this branch, so the result is the first 60
		// characters plus "...".
		if(pos < 30 ){
			search = wholeStr.substring(0,60) + "...";
		}else{
			// Takes 30 characters on each side of the key. Length 100 with the key at 50 gives
			// substring(20,80); length 70 with the key at 50 runs to the end, substring(20,70).
			// Both get "...".
			if(length > (pos+30)){//左右都够了
				search = wholeStr.substring(pos - 30,pos+30) + "...";
			}else{
				search = wholeStr.substring(pos - 30,length) + "...";
			}
		}
		return search;
	}
	
	public static void sendCheckupdateBroadCast(Context context,boolean isBackUpdate){
        if(context == null){
            return;
        }
        try {
            Intent intent = new Intent("com.lianxi.action.check.update.lxhelp");
            intent.putExtra("isBackUpdate", isBackUpdate);
            // The Intent is posted on the default EventBus, not sent as a system broadcast, so
            // only EventBus subscribers taking an Intent see it.
            EventBus.getDefault().post(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure toast is shown only for a user-started check; background checks fail
            // silently.
            if(!isBackUpdate){
                LoggerUtil.show(context,"检查更新失败");
            }
        }
    }

    public static void sendCheckupdateBroadCast(Context context){
        // Defaults to a background check, so failures produce no toast.
        sendCheckupdateBroadCast(context, true);
    }
	
	/**
	 * 是否是正确的广播
	 * @param context 
	 * @param intent 待检查的广播
	 */
	public static boolean isCorrectBroadCast(Context context,Intent intent){
		if(context == null || intent == null){
			LoggerUtil.e("", "sendLXBroadCast args invalid !!!");
			return false;
		}
		try {
			// A missing stamp yields null, which never equals the package name, so the method
			// returns false.
			String pakageName = intent.getStringExtra("packageName");
			if(AndroidSysUtil.getPakageName(context).equals(pakageName)){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 当前自己的应用程序有没有位于前面
	 * @return
	 */
	public static boolean isCurrentAppInFront(){
		try {
			String name = AndroidSysUtil.getCurrentApplicationPackageName(
					LXApplication.getInstance()
			);
			// Compares the foreground package with this app's package. Any exception, such as a
			// null name, counts as not in front.
			return name.equals(AndroidSysUtil.getPakageName(LXApplication.getInstance()));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	/**
	 * 地球半径(千米)
	 */
	private static double EARTH_RADIUS = 6378.137;

	/**
	 * 将角度转化成弧度
	 * @param d
	 * @return
	 */
	private static double rad(double d)
	{
		return d * Math.PI / 180.0;
	}

	/**
	 * 计算两坐标间的距离(米)
	 * @param lat1
	 * @param lng1
	 * @param lat2
	 * @param lng2
	 * @return
	 */
	public static  double GetDistance(double lat1, double lng1, double lat2,double lng2)
	{

		// A coordinate of exactly 0 is treated as unset and the distance is reported as 0, even
		// for real points on the equator or prime meridian.
		if (lat1 == 0 || lng1 == 0 || lat2 == 0 || lng2 == 0) {
			return 0;
		}

		double s = 0;
		try {
			double radLat1 = rad(lat1);
			double radLat2 = rad(lat2);
			double a = radLat1 - radLat2;
			double b = rad(lng1) - rad(lng2);
			// Haversine great-circle distance in kilometres. Points at latitudes 10 and 11 with
			// equal longitude give one degree of arc, about 111.3195 km.
			s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
			s = s * EARTH_RADIUS;
			// Rounds the kilometre value to four decimals before the later ×1000, so results are
			// metres with 0.1 m resolution; the example above becomes 111319.5.
			s = Math.round(s * 10000) / 10000.0;
		}
		catch (Exception ex){
			s=0;
		}
		return s*1000;
	}

   //设置地图缩放比例
	public static int getZoom(double lat,double lng,double loclat,double loclng){
		double d=0;
		double zoom=0;
		int count = 0;

		d=GetDistance(lat,lng,loclat,loclng);
		Log.v("TAG", "d == "+d);
		int sccm = 4;
		// Distance in metres divided by 4 is compared against a descending ladder of thresholds:
		// farther points get smaller map zoom levels.
		zoom = d/sccm;
		Log.v("TAG", "zoom == "+zoom);

		// For example, d = 3000 m gives 750, which is over 500, so the level is 14.
		if(zoom > 5000000){
			count = 2;
		}else if(zoom > 2000000){
			count = 3;
		}else if(zoom > 1000000){
			count = 4;
		}else if(zoom > 500000){
			count = 5;
		}else if(zoom > 200000){
			count = 6;
		}else if(zoom > 100000){
			count = 7;
		}else if(zoom > 50000){
			count = 8;
		}else if(zoom > 20000){
			count = 9;
		}else if(zoom > 10000){
			count = 10;
		}else if(zoom > 5000){
			count = 11;
		}else if(zoom > 2000){
			count = 12;
		}else if(zoom > 1000){
			count = 13;
		}else if(zoom > 500){
			count = 14;
		}else if(zoom > 200){
			count = 15;
		}else if(zoom > 100){
			count = 16;
		}else if(zoom > 50){
			count = 17;
		}else if(zoom > 20){
			count = 18;
		}else{
			count = 19;
		}

		// The result is capped at 15, so levels 16 to 19 are never returned. Very close points, or
		// any zero coordinate (distance 0), give 15, and the overall range is 2 to 15.
		if(count > 15) {
			count = 15;
		}
		return count;
	}

	/**
	 * 跳转到个人二维码界面
	 *
	 * @param context
	 */
	public static void gotoMyQRCode(Context context) {
		if (context == null) {
			return;
		}
		// As with the other launchers, a null context returns early and launch failures are
		// swallowed.
		try {
			String urlStr = "lianxi_ismpbc://myqrcode/detail";
			Intent intent = new Intent("com.dorvolio.medical.health.action.view");
			Uri uri = Uri.parse(urlStr);
			intent.setData(uri);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
