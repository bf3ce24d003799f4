/*
 * Turns post text into a SpannableString carrying mention spans, emoticon images and clickable
 * links, and adds checks for emoticon-only text and for one installed app. The formatContent
 * overloads only fill in defaults and end at the seven-argument formatContent. It rewrites the
 * text first (quotes, <br>, mention ids replaced by names), since a SpannableString's text cannot
 * change once spans exist. Spans are then layered on in a fixed order: mentions, emoticons through
 * FaceConversionUtil, then links. OnClickURLListener lets a caller intercept a link tap.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.widget.normal.IntentSpan;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiboUtil {
    /**
     * 用来匹配微博@用户名的正则
     */
    private static final String STR_PATTERN_AT = " [\\u4e00-\\u9fa5\\w\\-]+ ";
    static int i = 0;
    /**
     * 对微博内容文本进行解析<br>
     * 1. 处理""和''的字符<br>
     * 2. 替换表情<br>
     * 3. 替换@用户<br>
     * 4. 将链接变成文字超链接
     *
     * @param content
     *            要解析的文本
     * @param context
     * @return
     */
    public static SpannableString formatContent(String content,
                                                Context context, boolean showImage,TextView textView) {
        // No listener is given, so a link tap opens the url at once.
        return formatContent(content, context, showImage,textView,null);
    }

    /**
     * 对微博内容文本进行解析<br>
     * 1. 处理""和''的字符<br>
     * 2. 替换表情<br>
     * 3. 替换@用户<br>
     * 4. 将链接变成文字超链接
     *
     * @param content
     *            要解析的文本
     * @param context
     * @return
     */
    public static SpannableString formatContent(String content,
                                                Context context, boolean showImage,TextView textView,OnClickURLListener outerLis) {
        // Without a name map the mention pass is skipped and only quotes, emoticons and links are
        // handled.
        return formatContent(content, context, null,false,showImage,textView,outerLis);
    }

    /**
     * 对微博内容文本进行解析<br>
     * 1. 处理""和''的字符<br>
     * 2. 替换表情<br>
     * 3. 替换@用户<br>
     * 4. 将链接变成文字超链接
     *
     * @param content
     *            要解析的文本
     * @param context
     * @return
     */
    public static SpannableString formatContent(String content,
                                                Context context,TextView textView) {
        // Link matches are drawn as an icon, and no mentions are resolved.
        return formatContent(content, context, null,false,true,textView);
    }

    /**
     * 对微博内容文本进行解析<br>
     * 1. 处理""和''的字符<br>
     * 2. 替换表情<br>
     * 3. 替换@用户<br>
     * 4. 将链接变成文字超链接
     *
     * @param content
     *            要解析的文本
     * @param context
     * @return
     */
    public static SpannableString formatContentCont(String content,
                                                Context context,TextView textView) {
        // Gives the same result as the three-argument formatContent.
        return formatContent(content, context, null,false,true,textView);
    }

    /**
     * 对微博内容文本进行解析<br>
     * 1. 处理""和''的字符<br>
     * 2. 替换表情<br>
     * 3. 替换@用户<br>
     * 4. 将链接变成文字超链接
     *
     * @param content
     *            要解析的文本
     * @param context
     * @return
     */
    public static SpannableString formatContent(String content,
                                                Context context, HashMap<Long, String> nameMap,TextView textView) {
        // Resolves mentions through nameMap and draws links as icons.
        return formatContent(content, context, nameMap,false,true,textView);
    }

    private static String getString(Context context, int smile_weico) {
        return context.getString(smile_weico);
    }
    /**
     * 替换微博的表情
     *
     * @param s
     *            要替换的微博内容
     * @param context
     * @return
     */
    public static SpannableString formatFaceToContent(SpannableString s, Context context,TextView textView) {
        return formatFaceToContent(s,context,textView,-1);
    }

    /**
     * 替换微博的表情
     *
     * @param s
     *            要替换的微博内容
     * @param context
     * @param targetSize 目标表情的尺寸
     * @return
     */
    public static SpannableString formatFaceToContent(SpannableString s, Context context, TextView textView, int targetSize) {
        // The result may be a different object from s, so callers must keep using the returned
        // value for further spans.
        SpannableString si = FaceConversionUtil.getInstace().getExpressionString(
                context, s,textView,targetSize);
        return si;
    }

    /**
     * 替换链接为超链接
     *
     * @param s
     *            要替换的微博内容
     * @param context
     * @return
     */
    public static SpannableString formatIntentToContent(SpannableString s,
                                                        Context context) {
        // By default links are shown as an icon with a click handler.
        return formatIntentToContent(s,context,true);
    }

    /**
     * 替换链接为超链接
     *
     * @param s
     *            要替换的微博内容
     * @param context
     * @return
     */
    public static SpannableString formatIntentToContent(SpannableString s,
                                                        final Context context, boolean showImage) {
        return formatIntentToContent(s,context,showImage,null);
    }

    /**
     * 替换链接为超链接
     *
     * @param s
     *            要替换的微博内容
     * @param context
     * @return
     */
    public static SpannableString formatIntentToContent(SpannableString s,
                                                        final Context context, boolean showImage,final OnClickURLListener outerLis) {
        // Accepts http or https. The last character class needs one character outside
        // U+2E80–U+9FFF, so a match stops before CJK text and that character belongs to the url
        // and its span.
        Pattern pattern = Pattern.compile("((http)s{0,1})://([\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?[^\u2E80-\u9FFF]");
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            final String url = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            if (showImage) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // The click builds a runnable that opens the url; with no outer listener it runs
                // at once, otherwise the listener gets it and decides whether and when to call it.
                s.setSpan(new IntentSpan(context, new IntentSpan.OnClickLisenter() {

                    @Override
                    public void onClick() {
                        Runnable run = new Runnable() {
                            @Override
                            public void run() {
                                AndroidSysUtil.seeUrl(context,url,true);
                            }
                        };
                        if (outerLis == null) {
                            run.run();
                        } else {
                            outerLis.onClick(run);
                        }
                    }
                }), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Covers the same range as the click span, so the url text is drawn as the link
                // icon and a tap on the icon opens it.
                s.setSpan(new ImageSpan(context, R.drawable.timeline_smal_url,
                                ImageSpan.ALIGN_BOTTOM), start, end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Here the url text stays visible and the framework's URLSpan handles the tap.
                URLSpan span = new URLSpan(url);
                s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Spans are set on s itself, so the returned object is the argument.
        return s;
    }

    /**
     * 替换@为超链接
     *
     * @param content
     *            要替换的微博内容
     * @param context
     * @return
     */
    public static SpannableString formatAtContent(String content,
                                                  final Context context, HashMap<Long, String> nameMap) {
        // Group 2 holds the digits after @, read as the account id.
        Pattern pattern = Pattern.compile("(@(\\d+))");
        Pattern mPatternAt = Pattern.compile(STR_PATTERN_AT);
        Matcher matcher = pattern.matcher(content);
        // 先替换掉@账号id
        while (matcher.find()) {
            String accountIdStr = matcher.group(2);
            // Ids with no non-empty name in the map are left in the text as typed.
            if(nameMap!=null && StrUtil.isNotEmpty(nameMap.get(Long.parseLong(accountIdStr)))){
                try {
                    // Example: "hi @42 x" with 42 mapped to Tom becomes "hi  Tom  x". The matcher
                    // still walks the unchanged text while replaceFirst edits the current copy, so
                    // repeated mentions are replaced one by one in order; quoteReplacement keeps $
                    // or \ in a name literal.
                    content = content.replaceFirst(matcher.group(), Matcher.quoteReplacement(" " + nameMap.get(Long.parseLong(accountIdStr)).trim() + " "));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        SpannableString s = new SpannableString(content);
        // Runs over the rewritten text, so the offsets match s; any space-bounded word matches,
        // and the reverse lookup below decides which ones get a span.
        Matcher matcherAt = mPatternAt.matcher(content);
        while (matcherAt.find()) {
            String accName = (matcherAt.group()).replace("@", "").trim();
            int start = matcherAt.start();
            int end = matcherAt.end();
            // Reverse lookup by linear scan of the map; 0 stands for "no id found", so only names
            // whose id is non-zero are marked.
            long accountId = 0L;
            for (long aId : nameMap.keySet()) {
                if (nameMap.get(aId).equals(accName)) {
                    accountId = aId;
                    break;
                }
            }
            if (accountId!= 0) {
                s.setSpan(new IntentSpan(context, new IntentSpan.OnClickLisenter() {

                    @Override
                    public void onClick() {
                    }
                }), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

        }

        return s;
    }

    /**
     * True only when one run of adjacent bracket tokens covers the whole string: "[a][b]" is true,
     * but "[a] [b]" and "x[a]" are false because only the first run is checked. Empty input
     * returns false.
     */
    public static boolean isAllEmojis(String str) {
        try{
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            Pattern pattern = Pattern.compile("(\\[[^\\]]+\\])+");
            Matcher matcher = pattern.matcher(str);
            boolean isFind = matcher.find();
            if (!isFind) {
                return false;
            }
            int start = matcher.start();
            int end = matcher.end();
            return (start == 0) && (end == str.length());
        } catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Walks the image spans, requiring each to start where the previous ended, starting at 0, with
     * the last ending at the text length: spans [0,4) and [4,8) in 8 characters give true.
     */
    public static boolean isAllEmojis(SpannableString ss) {
        try{
            int startIndex = 0;
            boolean isAllEmojis = false;
            ImageSpan[] emojis = ss.getSpans(0,ss.length(),ImageSpan.class);
            if(emojis.length == 0){
                return false;
            }
            for(int i =0;i<emojis.length;i++){
                // Spans are compared in the order getSpans returns them, so the check holds only
                // when that order follows the text.
                if(!(ss.getSpanStart(emojis[i])==startIndex)){
                    return  false;
                }
                startIndex = ss.getSpanEnd(emojis[i]);
                if(i == emojis.length -1 && startIndex== ss.length()){
                    isAllEmojis = true;
                }
            }
            return isAllEmojis;
        } catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 对微博内容文本进行解析<br>
     * 1. 处理""和''的字符<br>
     * 2. 替换表情<br>
     * 3. 替换@用户<br>
     * 4. 将链接变成文字超链接
     *
     * @param content
     *            要解析的文本
     * @param context
     * @return
     */
    public static SpannableString formatContent(final String content,
                                                final Context context, HashMap<Long, String> nameMap, boolean canClick, boolean showImage,TextView textView) {
        return formatContent(content,context,nameMap,canClick,showImage,textView, null);
    }

    /**
     * 对微博内容文本进行解析<br>
     * 1. 处理""和''的字符<br>
     * 2. 替换表情<br>
     * 3. 替换@用户<br>
     * 4. 将链接变成文字超链接
     *
     * @param content
     *            要解析的文本
     * @param context
     * @return
     */
    public static SpannableString formatContent(final String content,
                                                final Context context, HashMap<Long, String> nameMap, boolean canClick, boolean showImage,TextView textView,OnClickURLListener outerLis) {
        // Empty content returns an empty SpannableString before any rewriting.
        if (StrUtil.isEmpty(content)) {
            return new SpannableString("");
        }
        SpannableString s;
        String str = content;
        // All text rewriting comes first, because every span offset below refers to the final
        // text.
        str = StrUtil.parseQuotOrPrime(str);
        str= str.replaceAll("<br>","\n");
        // The mention pass iterates nameMap, so it runs only with a non-empty map.
        if(nameMap!=null && nameMap.size()>0){
            s = formatAtContent(str, context,nameMap);
        }else{
            s= new SpannableString(str);
        }

        // Link spans go onto the emoticon result; formatIntentToContent's return value is not
        // needed because it adds spans in place.
        SpannableString spannableString = formatFaceToContent(s,context,textView);
        formatIntentToContent(spannableString, context, showImage,outerLis);
        return spannableString;
    }
    //判断微博客户端是否安装
    public static boolean isWeiboClientAvailable(Context context){
        // Scans every installed package for an exact match on the package name below; a null list
        // counts as not installed.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if(pinfo!=null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.sina.weibo")){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * next opens the url; an implementation can run it, delay it or drop it to stop the link from
     * opening.
     */
    public interface OnClickURLListener {
        void onClick(Runnable next);
    }
}
