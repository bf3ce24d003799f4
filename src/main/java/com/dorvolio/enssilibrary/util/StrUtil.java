/*
 * Static string helpers for clipping text by length, formatting counts, distances and file sizes,
 * handling comma-separated lists, cleaning up Chinese mobile numbers, colouring text spans, and
 * packing text with gzip and Base64. No state is shared; each method works only on its arguments.
 * Many blank checks go through isEmpty, which also treats the literal text "null" as empty, and
 * the list helpers finish with cutLastlyComma, cutFirstLyComma or cutLastlyCharacter. zip gzips
 * then Base64-encodes, and unzip(String) undoes those steps in reverse order.
 */
package com.dorvolio.enssilibrary.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * @Name StrUtil.java
 * @Description 字符串处理工具类
 */
public class StrUtil {
    public static final String URLREX = "[a-zA-Z]+://[^\\s]+";
    
    public final static int LENGTH_46 = 46;
    public final static int LENGTH_60 = 60;
    public final static int LENGTH_200 = 200;
    /**
     * truncate compares its budget against LENGTH_12 and LENGTH_200 to choose the exact-budget
     * path over the randomised one.
     */
    public final static int LENGTH_12 = 12;



    /**
     * short to byte[]
     *
     * @param number 数据
     * @return byte[]
     */
    public static byte[] shortToByte(short number) {
        // Widening to int keeps the sign, and the bytes come out low byte first: 0x1234 gives
        // {0x34, 0x12}, and -1 gives {0xFF, 0xFF} because the arithmetic shift keeps the ones.
        int temp = number;
        byte[] b = new byte[2];
        for (int i = 0; i < b.length; i++) {
            b[i] = Integer.valueOf(temp & 0xff).byteValue();
            temp = temp >> 8;
        }
        return b;
    }

    /**
     * 字符截取最大长度
     *
     * @param src      原始字体
     * @param maxCount 截取长度
     * @return String 截取长度
     */
    public static String getStrWithMaxCount(String src, int maxCount) {
        // A null or empty src is returned as is. maxCount counts UTF-16 chars, and a negative
        // maxCount on non-empty text makes substring throw.
        if (!TextUtils.isEmpty(src)) {
            if (src.length() > maxCount) {
                return src.substring(0, maxCount);
            }
        }
        return src;
    }
    
    /**
     * 计算Paint的文字的基线y轴对应的坐标
     */
    public static int getFontBaseLine(Paint.FontMetrics fontMetrics) {
        // FontMetrics.ascent is negative, so with ascent -30 and descent 10 this is 40 / 2 - 10 =
        // 10, the offset to add to a vertical centre y to get the baseline.
        return (int) ((fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent);
    }
    /**
     * 将数字数量转换为xxxw表示
     *
     * @param num 转换的数字
     */
    public static String getNumParseByUnitWan(long num) {

        // Anything under 10000 is printed plainly.
        if (num / 10000 == 0) {
            return (num ) + "";
        }
        // Truncates to one decimal instead of rounding: 123456 gives wan 12 and qian 3, so
        // "12.3w", while 120999 gives qian 0 and just "12w".
        int wan = (int) (num / 10000);
        int qian = (int) ((num % 10000) / 1000);
        return qian == 0 ? wan + "w" : wan + "." + qian + "w";
    }

    public static String getNumString(long num) {

        // The w unit starts at one million. Exact multiples of 10000 skip the fraction, so 2000000
        // gives "200w". 1234567 gives lnum 123 and fraction 0.4567, which "#.00" prints as ".46"
        // with no leading zero, so "123.46w". Smaller values get comma grouping only.
        if (num / 10000 >= 100) {
            if (num % 10000 == 0) {
                return getNumStringThree(num / 10000) + "w";
            }
            float fNum = (float) num / 10000;
            long lnum = num / 10000;

            float fNum_ = fNum - lnum;
            DecimalFormat df = new DecimalFormat("#.00");
            String fNum_Str = df.format(fNum_);  //将实数转为字符串
            return getNumStringThree(lnum) + fNum_Str + "w";
        } else {
            return getNumStringThree(num) + "";
        }
    }

    /**
     * Peels three-digit groups off the right and pads each to width 3, so 1002003 gives
     * "1,002,003". The leading group is left unpadded. Zero gives "0". A negative value fails the
     * loop test (-1234 / 1000 is -1), so it gets no grouping.
     */
    public static String getNumStringThree(long num) {
        String str = "";

        while (num / 1000 > 0) {
            long n = num % 1000;
            String sn = n + "";
            // 补零
            while (!(sn.length() == 3)) {
                sn = "0" + sn;
            }
            str = "," + sn + str;
            num = num / 1000;
        }
        // A non-empty str just means at least one group was peeled off.
        if (isNotEmpty(str)) {
            str = num + str;
        } else {
            str = num + "";
        }
        return str;
    }

    /**
     * 判断字符串是否全为数字
     */

    public static boolean isNumber(String str) {
        // An empty string returns true, since there is no char to reject.
        return TextUtils.isDigitsOnly(str);
    }

    /**
     * 判断字符串是否是url格式
     */
    public static boolean isUrl(String url) {
        // Guarded because matches needs a non-null receiver.
        if (url == null)
            return false;
        String regex = URLREX;
        return url.matches(regex);
    }

    /**
     * 去掉字符串后尾的逗号
     *
     * @param s 字符串
     * @return "" 字符串为空 s 去掉逗号
     */
    public static String cutLastlyComma(String s) {
        // Blank, whitespace-only and "null" inputs all give "". Only one trailing comma is
        // removed: "a,b,," becomes "a,b,".
        if (isEmpty(s)) {
            return "";
        }
        String str = s;
        if (s.indexOf(",") != -1) {
            int size = s.length();
            String comma = s.substring(size - 1, size);
            if (comma.equals(",")) {
                str = s.substring(0, size - 1);
            }
        }
        return str;
    }

    /**
     * 去掉字符串开头的逗号
     *
     * @param s 字符串
     * @return "" 字符串为空 s 去掉逗号
     */
    public static String cutFirstLyComma(String s) {
        if (isEmpty(s)) {
            return "";
        }
        // Drops a single leading comma, so ",a" gives "a" and ",," gives ",". Text that trims to a
        // lone comma, such as ", ", is left unchanged.
        if (s.startsWith(",") && !s.trim().equals(",") && s.length() > 0) {
            return s.substring(1);
        } else {
            return s;

        }
    }

    /**
     * 去掉字符串后尾的字符
     *
     * @param s 字符串
     * @return s 去掉逗号 s 字符串为空  character 字符
     */
    public static String cutLastlyCharacter(String s, String character) {
        // When character is non-empty, s must not be null, because indexOf is called on it. Only
        // the last single char is compared, so a character of two or more chars never matches.
        String str = s;
        if (character == null || character.equals("")) {
            return str;
        }
        if (s.indexOf(character) != -1) {
            int size = s.length();
            String comma = s.substring(size - 1, size);
            if (comma.equals(character)) {
                str = s.substring(0, size - 1);
            }
        }
        return str;
    }

    /**
     * 判断非空字符
     *
     * @param str 字符串
     * @return true 字符串不为空 ..false 字符串为空
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 判断空字符
     *
     * @param str 字符串
     * @return true 字符串无效 ..false 字符串有效..
     */
    public static boolean isEmpty(String str) {
        // The trim runs first, so " NULL " and whitespace-only input both count as empty.
        if (str != null) {
            str = str.trim();
            if (str.equalsIgnoreCase("null")) {
                str = null;
            }
        }
        return TextUtils.isEmpty(str);
    }

    /**
     * 判断手机号码
     *
     * @param str 字符串
     * @return true 是手机号码 ..false 不是手机号码
     */
    public static boolean isMoblie(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // An optional "86" or "+86" prefix, then a 1 and ten more digits, with nothing else
        // allowed. A "0086" prefix or any separator makes the match fail.
        String regex = "^((\\+{0,1}86){0,1})1[0-9]{10}$";
        return str.matches(regex);
    }

    /**
     * 处理手机号
     *
     * @return 去掉分隔符和区号后的手机号
     */

    public static String processMobile(String mobile) {
        String result = "";
        if (!isNotEmpty(mobile)) {
            return result;
        }
        // Hyphens, underscores and spaces are removed before the prefix checks, so a grouped
        // number like "+86 138-..." is compared as one run.
        String tempM = mobile.trim().replaceAll("-", "").replaceAll("_", "").replaceAll(" ", "");
        // "+86" is tested before "86". "+086" begins with neither of those, so it still reaches
        // its own branch.
        if (tempM.startsWith("+86")) {
            result = tempM.substring(3);
        } else if (tempM.startsWith("86")) {
            result = tempM.substring(2);
        } else if (tempM.startsWith("+086")) {
            result = tempM.substring(4);
        } else {
            result = tempM;
        }
        return result;
    }

    /**
     * 判断地址是否为无效信息
     *
     * @return
     */

    public static boolean showAddress(String address) {
        if (isEmpty(address)) {
            return false;
        }
        String addressNow = address.trim();
        // Besides blank input, the two literal placeholder values are treated as not worth
        // showing.
        if (isEmpty(addressNow) || "不限".equalsIgnoreCase(addressNow) || "未填写".equalsIgnoreCase(addressNow)) {
            return false;

        }
        try {
            // Text that parses as an int, such as "0" or "110000", is treated as a bare code and
            // hidden. Anything parseInt rejects, including digit strings beyond int range, counts
            // as a real address.
            int code = Integer.parseInt(addressNow);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 判断星座是否未选
     *
     * @return
     */
    public static boolean showConstellation(int position) {
        // Valid positions are 1 to 12, and 0 or less means nothing was chosen.
        return position > 0 && position <= 12;
    }

    /**
     * 判断年龄是否为0值
     *
     * @return
     */
    public static boolean showAge(int age) {
        return age > 0;
    }

    /**
     * 给字符串 -关键字-添加高亮颜色
     *
     * @return Spannable 高亮处理后的字符串
     */
    public static Spannable lineHight(String str) {
        // The text is wrapped in a SpannableString so spans can be set on it. Every
        // non-overlapping match of the fixed pattern is coloured red.
        Spannable s = new SpannableString(str);
        Pattern p = Pattern.compile("abc");
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * 字符串头部高亮显示变色
     *
     * @param oriStr        原始字符串
     * @param highLightStr  需高亮显示的字符串
     * @param colorInt      用于设置高亮颜色
     */
    public static SpannableString highLightStr(CharSequence oriStr,String highLightStr,int colorInt){
        SpannableString s = new SpannableString(oriStr);
        // Only a prefix is coloured, from index 0 to highLightStr's length; otherwise the text
        // comes back uncoloured. An empty highLightStr passes the check and sets a zero-length
        // span.
        if(!oriStr.toString().startsWith(highLightStr)) {
            return s;
        }


        int start = 0;
        int end = highLightStr.length();
        s.setSpan(new ForegroundColorSpan(colorInt), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * 双引号解析
     *
     * @return &quot; \" &prime;  \'
     */
    public static String parseQuotOrPrime(String str) {
        // Neither entity contains regex metacharacters, so replaceAll acts as a plain text replace
        // here.
        return str.replaceAll("&quot;", "\"").replaceAll("&prime;", "'");
    }

    public static String replaceLineFeed(String content) {
        if (isEmpty(content)) {
            return "";
        }
        // Blank input gives "". CRLF becomes LF, and a lone CR is left as is.
        return content.replaceAll("\r\n", "\n");
    }

    /**
     * 手机号码检测
     *
     * @return
     */
    public static String getRealMoblie(String str) {
        // Under 11 chars cannot hold a number. Exactly 11 is checked as given, with no stripping.
        if (str == null || str.length() < 11) {
            return "";
        }
        StringBuffer strTmp = new StringBuffer();
        if (str.length() == 11) {
            if (isMoblie(str)) {
                return str;
            }
            return "";
        }
        // Longer input keeps only ASCII digits, so "+86 138 0000 0000" becomes "8613800000000"
        // before the prefix is cut.
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) <= '9' && str.charAt(i) >= '0') {
                strTmp.append(str.charAt(i));
            }
        }
        String resultStr = strTmp.toString();
        if (resultStr.startsWith("86")) {
            resultStr = resultStr.substring(2);
        }
        // This runs after the "86" check, so input like "086..." is caught here, while "0086..."
        // matches neither prefix and is left for isMoblie to judge.
        if (resultStr.startsWith("086")) {
            resultStr = resultStr.substring(3);
        }
        return isMoblie(resultStr) ? resultStr : "";
    }

    /**
     * 距离显示 单位为km
     *
     * @param distanceKm
     * @return
     */
    public static String parseDistanceKm(double distanceKm) {
        String result = "";
        // Below 1 km the result is fixed text with a leading space. Otherwise Math.round rounds
        // half up, so 2.5 gives "3km".
        if (distanceKm < 1) {
            result = " <1km";
        } else {
            result = Math.round(distanceKm / 1) + "km";

        }
        return result;
    }

    /**
     * 距离解析 单位m
     *
     * @param distance
     * @return
     */
    public static String parseDistance(double distance) {
        String result = "";
        if (distance < 1000) {
            result = " <1km";
        } else {
            // Input is in metres: 1499 gives round(1.499) = 1, so "1km", and 1500 gives "2km".
            result = Math.round(distance / 1000) + "km";
        }
        return result;
    }

    /**
     * 新版距离解析 单位m
     *
     * @param distance
     * @return
     */
    public static String parseDistance1(double distance) {
        String result = "";
        if (distance < 1000) {
            result = " <1km";
        } else {
            if (distance < 1000) {
                result = (Math.round(distance / 100) + 1) + "00米";
            } else {
                // As in parseDistance, 2600 m gives round(2.6), so "3km".
                result = Math.round(distance / 1000) + "km";
            }
        }
        return result;
    }

    /**
     * 去掉换行符
     *
     * @param str
     * @return
     */
    public static String replaceWrap(String str) {
        // Blank input is returned unchanged, possibly null, unlike replaceLineFeed, which returns
        // "".
        if (isEmpty(str)) {
            return str;
        }
        // CRLF pairs are removed first, then any lone CR or LF.
        return str.replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
    }

    public static String formatPic(String pic, String domin) {
        if (isEmpty(pic)) {
            return "";
        }
        // The domain alone and bare scheme strings carry no image path, so they give "".
        if (pic.equals(domin)) {
            return "";
        }
        if (pic.equals("http")) {
            return "";
        }
        if (pic.equals("http://")) {
            return "";
        }
        String result = "";
        for (int i = 0; i < pic.split(",").length; i++) {
            String temp = pic.split(",")[i];
            if (!isEmpty(temp)) {
                if (!temp.startsWith("http://")) {
                    temp = domin + temp;
                }

                result = result + "," + temp;
            }
        }
        // The leading comma is cut, then every "/opt" substring is removed from the joined result.
        return cutFirstLyComma(result).replace("/opt", "");
    }

    public static String formatFileSize(int size) {
        String fileSize = "";
        // Units are decimal and use integer division: 1500 gives "1K" and 2500000 gives "2M".
        // Exactly 1000 and exactly 1000000 fall through to the byte branch, and zero or negative
        // sizes give "1Byte".
        if (size > 1000 && size < 1000000) {
            fileSize = size / 1000 + "K";
        } else if (size > 1000000) {
            fileSize = size / 1000000 + "M";
        } else if (size <= 0) {
            fileSize = 1 + "Byte";
        } else {
            fileSize = size + "Byte";
        }
        return fileSize;
    }

    public static String formatFileSize(long size) {
        String fileSize = "";
        if (size > 1000 && size < 1000000) {
            // size / 1000 is long division before Math.round, so the * 100 / 100 keeps an integer:
            // 1999 gives "1K". The boundaries match the int overload.
            fileSize = Math.round(size / 1000) * 100 / 100 + "K";
        } else if (size > 1000000) {
            fileSize = Math.round(size / 1000000) * 100 / 100 + "M";
        } else if (size <= 0) {
            fileSize = 1 + "Byte";
        } else {
            fileSize = size + "Byte";
        }
        return fileSize;
    }

    /**
     * @param all 如:1083,1082
     * @param key 1083
     * @return
     */
    public static boolean isContainStr(String all, String key) {
        // Wrapping both sides in commas makes only whole items match. With all "1083,1082", key
        // "1082" is found, but key "108" is not.
        return ("," + all + ",").indexOf("," + key + ",") > -1 ? true : false;
    }

    /**
     * 去掉字符串中的重复字符
     *
     * @param str
     * @return 星座：处女,天蝎,处女 ->天蝎,处女
     */
    public static String getNoRepeateStr(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // Keeps the first occurrence of each non-blank item but prepends it, so the output
        // reverses order of first appearance: "a,b,a" gives "b,a". The trailing comma left by the
        // loop is then cut.
        HashSet<String> set = new HashSet<String>();
        String result = "";
        for (int i = 0; i < str.split(",").length; i++) {
            String temp = str.split(",")[i];
            if (!isEmpty(temp) && !set.contains(temp)) {
                result = temp + "," + result;
                set.add(temp);
            }
        }
        return cutLastlyComma(result);
    }

    /**
     * 返回格式化的年龄 转换为格式的字符串"xxx-xxx岁" "0-0岁""不限"
     *
     * @param minAge "xxx-xxx岁"格式的前面数字 无数据值-1
     * @param maxAge  "xxx-xxx岁"格式的后面数字 无数据值-1
     * @return
     */
    public static String getFormattedAgeRangeStr(int minAge, int maxAge) {
        // Either bound negative means no limit. Equal bounds print a single age, and the bounds
        // are not reordered, so 30 and 20 give "30-20" plus the unit.
        if (minAge < 0 || maxAge < 0) {
            return "不限";
        } else if (minAge == maxAge) {
            return minAge + "岁";
        } else {
            return minAge + "-" + maxAge + "岁";
        }
    }

    /**
     * 判断singleStr字符串是否在多个数据allStr，是以/divide分隔的
     *
     * @param singleStr
     * @param allStr
     * @param divide
     * @return true 存在  false不存在
     */
    public static boolean isInString(String singleStr, String allStr, String divide) {
        if (isEmpty(singleStr) || isEmpty(allStr)) {
            return false;
        }
        // A blank divider, including a single space since isEmpty trims, falls back to a comma.
        // Matching is on whole items, as in isContainStr.
        if (isEmpty(divide)) {
            divide = ",";
        }
        return (divide + allStr + divide).indexOf(divide + singleStr + divide) > -1 ? true : false;
    }

    /**
     * 从字符串中获取第一个整数 例如:"1,2,3" 取1
     *
     * @param str 字符串
     * @return
     */
    public static int getFirstIntFromStr(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        // Only the text before the first comma is parsed, so ",5" gives 0. Any parse failure also
        // gives 0, including padded text like " 7,8", so 0 cannot be told apart from a real zero.
        if (str.indexOf(",") > -1) {
            String first = str.split(",")[0];
            if (isEmpty(first)) {
                return 0;
            } else {
                try {
                    return Integer.parseInt(first);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        } else {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return 0;
            }

        }
    }

    /**
     * 从字符串中获取第一个Long 例如:"1,2,3" 取1
     *
     * @param str 字符串
     * @return
     */
    public static long getFirstLongFromStr(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        // Same rules as getFirstIntFromStr, but over the long range.
        if (str.indexOf(",") > -1) {
            String first = str.split(",")[0];
            if (isEmpty(first)) {
                return 0;
            } else {
                try {
                    return Long.parseLong(first);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        } else {
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException e) {
                return 0;
            }

        }
    }


    /**
     * @param str
     * @param byteLength
     * @return
     */
    public static String truncate(String str, int byteLength) {
        // Budgets of exactly 12 or 200 are used as given. Any other budget goes to the randomised
        // path.
        if(byteLength != LENGTH_12 && byteLength != LENGTH_200) {
            return truncate(str, byteLength, true);
        } else {
            return truncate(str, byteLength, false);
        }
    }

    /**
     * A negative budget gives "", null gives null, and empty text is returned as is. The budget
     * counts 1 for chars up to 0xff and 2 for wider ones, and "..." is appended after a cut, so
     * the result can exceed the budget.
     */
    private static String truncate(String str, int byteLength, boolean isRandom) {
        if (byteLength < 0)
            return "";
        if (str == null) {
            return null;
        }
        if (str.length() == 0) {
            return str;
        }
        if(isRandom) {
            // Random
            byteLength += new Random().nextInt(15);
        }
        char[] chs = str.toCharArray();

        int i = 0;
        int len = 0;
        int max = byteLength;
        int leng = 0;
        try {
            // The total GBK byte length decides whether clipping is needed. If the charset were
            // unsupported, leng would stay 0 and the text would come back whole.
            leng = str.getBytes("gbk").length;// 取得所有文本byte长度
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (leng <= max) {
            return str;
        } else {
            // Walks chars, adding each one's width until the budget is reached. The catch ends the
            // walk if the index runs past the last char.
            for (; len < max && i < leng; ) {
                int i1 = i + 1;
                try {
                    if (chs[i] > 0xff) {
                        len++;
                        len++;
                    } else {
                        len++;
                    }
                    i = i1;
                } catch (Exception e) {
                    i = i1;
                    break;
                }
            }

            // Drops a wide char that overshot the budget. With max 5, "ab中文" reaches len 4 after
            // 中, then 6 after 文, so i goes back to 3 and the result is "ab中...".
            if (len > max) {
                i--;
            }
            return new String(chs, 0, i) + "...";
        }
    }

    /**
     * @param list
     * @param <T>
     * @return
     */
    public static <T> String transListToStringSplitWithComma(List<T> list){
        // Delegates to transListToString with a comma.
        return transListToString(list, ",");
    }

    /**
     * @param list
     * @param <T>
     * @return
     */
    public static <T> String transListToString(List<T> list,String splitStr) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        String ret = "";
        // Each item, with null shown as "null", is followed by a comma. cutLastlyCharacter then
        // removes the last char only if it equals splitStr, so [1, 2] with "," gives "1,2".
        for (int index = 0; index < list.size(); index++) {
            T t = list.get(index);
            ret += t + ",";
        }
        return StrUtil.cutLastlyCharacter(ret, splitStr);
    }

    /**
     * 解压过程
     * @param source
     * @param target Could be ByteArrayOutputStream or FileOutStream
     * @throws Exception
     */
    public static void unzip(byte[] source, OutputStream target) throws Exception {
        // The GZIPInputStream constructor reads the gzip header and throws if it is missing. Data
        // is copied in 256-byte chunks until read returns -1. target is neither flushed nor closed
        // here, so the caller still owns it.
        ByteArrayInputStream in = new ByteArrayInputStream(source);
        GZIPInputStream zip = new GZIPInputStream(in);
        byte[] buf = new byte[256];
        int n;
        while ((n = zip.read(buf)) >= 0) {
            target.write(buf, 0, n);
        }
        in.close();
        zip.close();
    }

    /**
     * 解压过程
     * @param source string zipped
     * @return 解压后的字符串
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
    public static String unzip(String source) throws Exception {
        // DEFAULT decoding accepts the line breaks that zip's DEFAULT encoding inserts. Decode or
        // gzip errors propagate to the caller.
        byte[] base64 = Base64.decode(source, Base64.DEFAULT);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(base64);
        GZIPInputStream zip = new GZIPInputStream(in);
        byte[] buf = new byte[256];
        int n;
        while((n = zip.read(buf))>=0){
            baos.write(buf, 0, n);
        }

        in.close();
        zip.close();
        // Bytes are decoded with the platform default charset, the same charset zip uses when it
        // calls getBytes.
        String ret = baos.toString();
        baos.close();
        return ret;
    }

    /**
     * Gzip压缩过程
     * @param unGzipStr
     * @return
     */
    public static String zip(String unGzipStr){
        // Null or empty input gives null rather than "".
        if(TextUtils.isEmpty(unGzipStr)){
            return null;
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(baos);
            gzip.write(unGzipStr.getBytes());
            // Closing the gzip stream writes the remaining deflate data and the trailer, so the
            // buffer must be read only after this.
            gzip.close();

            byte[] encode = baos.toByteArray();
            baos.flush();
            baos.close();

            // DEFAULT flags wrap the output with line breaks. An IOException is printed and the
            // method returns null.
            return Base64.encodeToString(encode, 0, encode.length, Base64.DEFAULT);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * string转unicode
     * @param string
     * @return
     */
    public static String string2Unicode(String string) {
        StringBuffer unicode = new StringBuffer();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            unicode.append(String.format("\\u%04x", (int) c));
        }
        return unicode.toString();
    }
}
