/*
 * Turns bracketed text tokens into inline images, supplies paged data for a face picker and an
 * emoji picker, and keeps a saved list of recently used emoji. One lazily created instance holds
 * two insertion-ordered maps. The face map goes from a bracket token to a drawable-backed
 * FaceObject, and the emoji map goes from a Unicode string to a FaceObject. Each map is filled on
 * first need from getFaceFile or getEmojiFile, and the paged lists built from them are cached.
 * getExpressionString scans a SpannableString for bracket tokens and sets ImageSpans on it in
 * place, sized from a TextView's text size or from an explicit size. clickOneFace reorders the
 * recent list and writes it to shared preferences at once; getOftenFaceList resolves those keys
 * through the emoji map, so it only has entries to return after getFaceEmoji has filled that map.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.FaceObject;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every caller of getInstace shares the maps and page caches below. The page builders return these
 * same list objects, not copies, so a change a caller makes to a returned list shows up in every
 * later call.
 */
public class FaceConversionUtil {

    public static final int IMAGE_WIDTH_IN_IM = 25;
    public static final int IMAGE_HEIGHT_IN_IM = 25;



    /**
     * Pixels added to the TextView text size when sizing an image. For example, a 20px text size
     * gives 25px images; above 29px another 9 is added, so 40px text gives 40 + 9 + 5 = 54px.
     */
    public static final int IMAGE_INCREASE_SIZE = 5;

    /**
     * Default image edge in dp for dealExpression, converted with PixelUtil.dp2px. It only takes
     * effect when no TextView is passed and sizeDp is -1.
     */
    public static final int image_w = 30;
    public static final int image_h = 30;

    /**
     * Callback pair: one method receives the chosen FaceObject, the other signals a delete action
     * and takes no argument.
     */
    public interface OnCorpusSelectedListener {

        void onCorpusSelected(FaceObject emoji);

        void onCorpusDeleted();
    }


    /**
     * Preferences file name and key under which the recent list is stored as a single comma-joined
     * string.
     */
    private static final String SP_OFTEN_FACE = "SP_OFTEN_FACE";
    private static final String KEY_OFTEN_FACE = "KEY_OFTEN_FACE";
    /**
     * With 17 faces plus the delete cell, each face page holds 18 cells; getFaceResource inserts
     * the delete cell after every 17th face.
     */
    private int pageFaceSize = 17;//面板表情用的 由于多加上了删除按钮 所以个数=n+1
    /**
     * Each emoji page holds 26 emoji followed by the delete cell, 27 cells in all; getFaceEmoji
     * pages by this value.
     */
    private int pageEmojiSize = 26;//emoji表情用的

    //面板表情
    private LinkedHashMap<String, FaceObject> faceMap = new LinkedHashMap<String, FaceObject>();
    //emojj表情
    private LinkedHashMap<String, FaceObject> emojiMap = new LinkedHashMap<String, FaceObject>();

    //面板集合
    private ArrayList<ArrayList<FaceObject>> faceLists = new ArrayList<ArrayList<FaceObject>>();
    /**
     * Page caches. Once a builder has filled one, later calls return it unchanged instead of
     * rebuilding from the maps.
     */
    private ArrayList<ArrayList<FaceObject>> emojiLists = new ArrayList<ArrayList<FaceObject>>();

    /**
     * 常用表情集合
     */
    private ArrayList<String> oftenFaceList = new ArrayList<>();
    /**
     * 单例对象
     */
    private static FaceConversionUtil mFaceConversionUtil;


    /**
     * Synchronized so that concurrent first calls still create just one instance. The constructor
     * runs once, and that first call is when the saved recent list is read.
     */
    public static synchronized FaceConversionUtil getInstace() {
        if (mFaceConversionUtil == null) {
            mFaceConversionUtil = new FaceConversionUtil();
        }
        return mFaceConversionUtil;
    }

    private FaceConversionUtil() {
        LoggerUtil.d("IM", "FaceConversionUtil structrue!!!");
        // Only the recent list is loaded eagerly; the face and emoji maps stay empty until a
        // method that needs them fills them.
        loadOftenFace();
    }


    private void loadOftenFace() {
        // Reads the comma-joined recent keys. TextUtils.isEmpty covers both null and "", and in
        // either case the field keeps its empty list.
        String oftenFaceStr = SharedPreferencesUtils.getString(LXApplication.getInstance(), SP_OFTEN_FACE, KEY_OFTEN_FACE);
        if (!TextUtils.isEmpty(oftenFaceStr)) {
            // The list is copied into a new ArrayList because Arrays.asList returns a fixed-size
            // list, and clickOneFace adds and removes items. Order is kept as stored: "a,b,c"
            // becomes [a, b, c], index 0 being the most recent.
            oftenFaceList = new ArrayList<String>(Arrays.asList(oftenFaceStr.split(",")));
        }
    }

    private void saveOftenFace() {
        String ret = "";
        // Appends every key followed by a comma, so [a, b] gives "a,b," before
        // StrUtil.cutLastlyComma is applied.
        for (int index = 0; index < oftenFaceList.size(); index++) {
            ret += oftenFaceList.get(index) + ",";
        }
        ret = StrUtil.cutLastlyComma(ret);
        // loadOftenFace splits what is stored here on commas, so the separator used in both
        // methods must stay the same.
        SharedPreferencesUtils.put(LXApplication.getInstance(), SP_OFTEN_FACE, KEY_OFTEN_FACE, ret);
    }

    /**
     * 点击了一个表情
     *
     * @param faceEmojiStr 表情字符串
     */
    public void clickOneFace(String faceEmojiStr) {
        // Below nine entries the list only grows. Any existing copy of the key is removed first,
        // which does nothing if it is absent, and the key is then put at the front, so no key ever
        // appears twice.
        if (oftenFaceList.size() < 9) {
            // With a String argument this calls remove(Object), not remove(int), so it removes by
            // value rather than by position.
            oftenFaceList.remove(faceEmojiStr);
        } else {
            // At nine or more entries the size stays fixed. A repeated key moves to the front, and
            // a new key evicts the last, oldest entry. Example: [a..i] then clicking j gives [j,
            // a..h]; clicking c next gives [c, j, a, b, d..h].
            if (oftenFaceList.contains(faceEmojiStr)) {
                oftenFaceList.remove(faceEmojiStr);
            } else {
                oftenFaceList.remove(oftenFaceList.size() - 1);
            }
        }
        oftenFaceList.add(0, faceEmojiStr);
        // Preferences are written on every click, even when the key was already at the front and
        // the order did not change.
        saveOftenFace();
    }

    /**
     * Looks keys up only in emojiMap and keeps the recent order. Keys missing from that map, such
     * as bracket tokens, are dropped. emojiMap is filled only by getFaceEmoji, so any call made
     * before that returns an empty list.
     */
    public ArrayList<FaceObject> getOftenFaceList() {
        ArrayList<FaceObject> retList = new ArrayList<>();
        for (int index = 0; index < oftenFaceList.size(); index++) {
            FaceObject faceObject = emojiMap.get(oftenFaceList.get(index));
            if (faceObject != null) {
                retList.add(faceObject);
            }
        }
        return retList;
    }

    /**
     * 显示表情
     *
     * @param context
     * @param spannableString
     * @param textView
     * @return
     */

    public SpannableString getExpressionString(Context context, SpannableString spannableString, TextView textView) {
        // -1 is the value dealExpression reads as "no explicit size", so the image size then comes
        // from the TextView or from the dp default.
        return getExpressionString(context, spannableString, textView, -1);
    }

    public SpannableString getExpressionString(Context context, SpannableString spannableString, TextView textView, int sizeDp) {
        // Matches '[' followed by one or more characters other than ']' and then ']'; for example,
        // "hi[微笑]!" yields "[微笑]", while "[]" does not match. With "[[微笑]" the match starts at the
        // first bracket and covers the whole "[[微笑]", so no token is found and that face stays as
        // text. The faceMap lookup is exact, so "[ok]" does not find "[OK]".
        Pattern sinaPatten = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE); // 表情符号的规则 这里是取[]作为表情标识  所以发送的时候说话语句中包含[]的话就会被转义==!
        try {
            // Only start 0 is used here, so the whole string is scanned.
            dealExpression(context, spannableString, sinaPatten, 0, textView, sizeDp);
        } catch (Exception e) {
            // Any failure is swallowed. Spans set before the failure stay, and the string is still
            // returned.
            e.printStackTrace();
        }
        // The same object that was passed in is returned, with its spans added in place; no copy
        // is made.
        return spannableString;
    }

    /**
     * Unlike getExpressionString, this draws the whole given text as a single image, regardless of
     * its content.
     */
    public SpannableString addFace(Context context, int imgId, String spannableString, TextView textView) {
        // Returns null rather than an empty span for null or empty text, so callers must check for
        // it.
        if (TextUtils.isEmpty(spannableString)) {
            return null;
        }
        // The resource is decoded to a Bitmap here, then rescaled to the target size below.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imgId);
        int image_w_dp;
        int image_h_dp;
        if (textView != null) {
            // getTextSize returns pixels, so these sizes are pixels despite the _dp names. For
            // example, a 30px text gives 30 + 9 + 5 = 44.
            int size = (int) textView.getTextSize();
            if (size > 29) {
                image_w_dp = size + 9 + IMAGE_INCREASE_SIZE;
                image_h_dp = size + 9 + IMAGE_INCREASE_SIZE;
            } else {
                image_w_dp = size + IMAGE_INCREASE_SIZE;
                image_h_dp = size + IMAGE_INCREASE_SIZE;
            }
        } else {
            // Without a TextView the size is 25dp converted to pixels through PixelUtil.dp2px.
            image_w_dp = PixelUtil.dp2px(context, 25);
            image_h_dp = PixelUtil.dp2px(context, 25);
        }
        // Width and height are always set to the same value, so the image is drawn square whatever
        // its source proportions.
        bitmap = Bitmap.createScaledBitmap(bitmap, image_w_dp, image_h_dp, true);
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        SpannableString spannable = new SpannableString(spannableString);
        // The span covers every character from 0 to length, so the text stays in the string but is
        // shown only as the image.
        spannable.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * start is the offset in spannableString where scanning begins. Matcher positions are relative
     * to that offset, so each one is shifted by start before a span is set.
     */
    private void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start, TextView textView, int sizeDp) throws Exception {
        Matcher matcher = patten.matcher(spannableString.subSequence(start, spannableString.length()));
        int parsedFaceCount = 0;
        while (matcher.find()) {
            // The counter is raised before the token is looked up, so unknown bracket tokens also
            // count toward the limit. Once the 101st match is found the method returns, and the
            // remaining tokens stay as plain text.
            if (++parsedFaceCount > 100) {         //最多解析100个表情
                return;
            }
            String key = matcher.group();
            // The face table is loaded lazily here, on the first token that needs it, using the
            // application context rather than the one passed in.
            if (faceMap == null || faceMap.isEmpty()) {
                faceMap = getFaceFile(LXApplication.getInstance());
            }
            FaceObject faceObject = faceMap.get(key);
            // resId stays 0 when the token is unknown, and the FaceObject's own id may also be 0
            // or below; in either case the token is left as text.
            int resId = 0;
            if (faceObject != null) {
                resId = faceObject.getResourceId();
            }
            if (resId <= 0) {
                continue;
            }
            int image_w_dp;
            int image_h_dp;
            // Size priority is the dp default, then the TextView text size, then sizeDp. Example:
            // a 36px TextView with sizeDp -1 gives 36 + 9 + 5 = 50px; with sizeDp 40 it gives 40,
            // used as raw bounds without dp2px conversion.
            image_w_dp = PixelUtil.dp2px(context, FaceConversionUtil.image_w);
            image_h_dp = PixelUtil.dp2px(context, FaceConversionUtil.image_h);
            if (textView != null) {
                int size = (int) textView.getTextSize();
                if (size > 29) {
                    image_w_dp = size + 9 + IMAGE_INCREASE_SIZE;
                    image_h_dp = size + 9 + IMAGE_INCREASE_SIZE;
                } else {
                    image_w_dp = size + IMAGE_INCREASE_SIZE;
                    image_h_dp = size + IMAGE_INCREASE_SIZE;
                }
            }
            if (sizeDp != -1) {
                image_w_dp = sizeDp;
                image_h_dp = sizeDp;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            // ImageSpan draws the drawable at its bounds, so without setBounds it would be drawn
            // with zero size.
            drawable.setBounds(0, 0, image_w_dp, image_h_dp);

            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE); //用一个ImageSpan来包装图片  DynamicDrawableSpan.ALIGN_BASELINE表示基线对齐
            // Converts the relative match position to an absolute end offset. Example: with start
            // 0 and "ab[微笑]", the match starts at 2 and the key is 4 characters long, so the span
            // covers 2 to 6.
            int end = matcher.start() + start + key.length();
            //计算该图片名字的长度，也就是要替换的字符串的长度
            spannableString.setSpan(imageSpan, matcher.start() + start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //将该图片替换字符串中规定的位置中

        }
    }

    /**
     * 得到emoji 表情 表情包装库 提供获取 表情的方法
     *
     * @return
     */
    public ArrayList<ArrayList<FaceObject>> getFaceEmoji() {
        // Once built, the pages are returned as they are, even if emojiMap has changed since.
        if (emojiLists != null && emojiLists.size() > 0) {
            return emojiLists;
        }
        if (emojiMap == null || emojiMap.isEmpty()) {
            // This is the only place emojiMap is filled, which is why getOftenFaceList depends on
            // this method being called first.
            emojiMap = getEmojiFile(LXApplication.getInstance());
        }
        // Page count is rounded up. Example: 60 emoji give ceil(60 / 26) = 3 pages and maxCount
        // 81; maxCount is only an upper bound, because the break below stops the loop at index 3 *
        // 26 = 78.
        double temCount = (double) emojiMap.size() / (double) pageEmojiSize;
        int pageCount = (int) Math.ceil(temCount);
        int maxCount = pageCount * (pageEmojiSize + 1);
        LoggerUtil.d("IM", "maxCount = " + maxCount);
        emojiLists.clear();
        try {
            // All pages are created up front so that get(page - 1) is valid for every page the
            // loop reaches. An empty map gives 0 pages and an empty result.
            for (int page = 0; page < pageCount; page++) {
                ArrayList<FaceObject> temp = new ArrayList<FaceObject>();
                emojiLists.add(temp);
            }
            int page = 1;
            Iterator<Map.Entry<String, FaceObject>> titer = emojiMap.entrySet().iterator();
            FaceObject temp;
            for (int index = 0; index < maxCount; index++) {
                if (titer.hasNext()) {
                    Map.Entry<String, FaceObject> ent = titer.next();
                    temp = ent.getValue();
                } else {
                    // Once the map runs out, blank FaceObjects pad the last page. In the 60-emoji
                    // example, page 3 holds emoji 52 to 59 followed by 18 blanks.
                    temp = new FaceObject();
                }
                // The delete cell is checked before the current item is placed. The item at index
                // 26 therefore goes to the next page, after page 1 has received 26 emoji and its
                // delete cell.
                if (index == (page * pageEmojiSize)) {
                    FaceObject object = new FaceObject();
                    object.setResourceId(R.drawable.selector_face_delete);
                    emojiLists.get(page - 1).add(object);
                    page += 1;
                }
                // After the last page's delete cell, page passes pageCount, and this break stops
                // the loop before another item is added.
                if (page > pageCount) {
                    break;
                }
                emojiLists.get(page - 1).add(temp);
            }
        } catch (Exception e) {
            // A failure partway through leaves the pages built so far. If that list is non-empty,
            // later calls return it as it is.
            e.printStackTrace();
        }
        return emojiLists;
    }

    /**
     * 得到表情适配器数据源
     *
     * @return ArrayList<ArrayList<FaceObject>> 返回类型
     */

    public ArrayList<ArrayList<FaceObject>> getFaceResource() {
        // Same cache rule as getFaceEmoji: once filled, faceLists is returned even if faceMap is
        // later replaced.
        if (faceLists != null && faceLists.size() > 0) {
            return faceLists;
        }
        if (faceMap == null || faceMap.isEmpty()) {
            faceMap = getFaceFile(LXApplication.getInstance());
        }
        // With the 119 tokens from getFaceFile, 119 / 17 = 7.0 gives exactly 7 pages and maxCount
        // 126. The loop breaks at index 119, so each page holds 17 faces and a delete cell, and no
        // blank cells are added.
        double temCount = (double) faceMap.size() / (double) pageFaceSize;
        int pageCount = (int) Math.ceil(temCount);
        int maxCount = pageCount * (pageFaceSize + 1);
        LoggerUtil.d("IM", "maxCount = " + maxCount);
        faceLists.clear();
        try {
            // The page lists must exist before filling, because the loop below adds items by page
            // index.
            for (int page = 0; page < pageCount; page++) {
                ArrayList<FaceObject> temp = new ArrayList<FaceObject>();
                faceLists.add(temp);
            }
            int page = 1;
            Iterator<Map.Entry<String, FaceObject>> titer = faceMap.entrySet().iterator();
            FaceObject temp;
            for (int index = 0; index < maxCount; index++) {
                if (titer.hasNext()) {
                    Map.Entry<String, FaceObject> ent = titer.next();
                    temp = ent.getValue();
                } else {
                    // Blank padding objects are used only when the face count is not a multiple of
                    // 17; the 119 shipped tokens need none.
                    temp = new FaceObject();
                }
                // The check runs before the item at this index is added, so faces 17, 34 and so on
                // start the next page after the previous page's delete cell.
                if (index == (page * pageFaceSize)) {
                    FaceObject object = new FaceObject();
                    // The delete cell is a FaceObject carrying only the selector_face_delete
                    // drawable id.
                    object.setResourceId(R.drawable.selector_face_delete);
                    faceLists.get(page - 1).add(object);
                    page += 1;
                }
                // Ends the loop once the last page has its delete cell; no later index is reached.
                if (page > pageCount) {
                    break;
                }
                faceLists.get(page - 1).add(temp);
            }
        } catch (Exception e) {
            // As in getFaceEmoji, a partial result stays cached if the build fails after some
            // items were added.
            e.printStackTrace();
        }
        return faceLists;
    }

    /**
     * 得到表情文件
     *
     * @param context
     * @return LinkedHashMap<String, FaceObject>
     */
    public LinkedHashMap<String, FaceObject> getFaceFile(final Context context) {
        // Builds a new map on each call, using an anonymous LinkedHashMap subclass with an
        // instance initializer. The anonymous class keeps a reference to this instance and to the
        // captured context.
        LinkedHashMap<String, FaceObject> faceMap = new LinkedHashMap<String, FaceObject>(){
            // LinkedHashMap is Serializable, so the anonymous subclass declares its own
            // serialVersionUID.
            private static final long serialVersionUID = 0L;

            {
                // Insertion order is the order shown in the picker, since getFaceResource pages
                // the map in iteration order. Each FaceObject receives the context, a drawable
                // name and its own token, and dealExpression renders a token only when that
                // object's getResourceId() is positive.
                put("[微笑]", new FaceObject(context, "emoji_1", "[微笑]"));
                put("[大笑]", new FaceObject(context, "emoji_2", "[大笑]"));
                put("[呲牙]", new FaceObject(context, "emoji_3", "[呲牙]"));
                put("[可爱]", new FaceObject(context, "emoji_4", "[可爱]"));
                put("[憨笑]", new FaceObject(context, "emoji_5", "[憨笑]"));
                put("[色]", new FaceObject(context, "emoji_6", "[色]"));
                put("[亲亲]", new FaceObject(context, "emoji_7", "[亲亲]"));
                put("[俏皮]", new FaceObject(context, "emoji_8", "[俏皮]"));
                put("[坏笑]", new FaceObject(context, "emoji_9", "[坏笑]"));
                put("[奸笑]", new FaceObject(context, "emoji_10", "[奸笑]"));
                put("[阴险]", new FaceObject(context, "emoji_11", "[阴险]"));
                put("[得意]", new FaceObject(context, "emoji_12", "[得意]"));
                put("[偷笑]", new FaceObject(context, "emoji_13", "[偷笑]"));
                put("[贱笑]", new FaceObject(context, "emoji_14", "[贱笑]"));
                put("[满足]", new FaceObject(context, "emoji_15", "[满足]"));
                put("[感谢]", new FaceObject(context, "emoji_16", "[感谢]"));
                put("[问候]", new FaceObject(context, "emoji_17", "[问候]"));
                put("[尴尬]", new FaceObject(context, "emoji_18", "[尴尬]"));
                put("[吓死了]", new FaceObject(context, "emoji_19", "[吓死了]"));
                put("[生气]", new FaceObject(context, "emoji_20", "[生气]"));
                put("[难过]", new FaceObject(context, "emoji_21", "[难过]"));
                put("[抓狂]", new FaceObject(context, "emoji_22", "[抓狂]"));
                put("[疯了]", new FaceObject(context, "emoji_23", "[疯了]"));
                put("[鄙视]", new FaceObject(context, "emoji_24", "[鄙视]"));
                put("[KAO]", new FaceObject(context, "emoji_25", "[KAO]"));
                put("[切]", new FaceObject(context, "emoji_26", "[切]"));
                put("[偶西]", new FaceObject(context, "emoji_27", "[偶西]"));
                put("[偶多卡]", new FaceObject(context, "emoji_28", "[偶多卡]"));
                put("[糗大了]", new FaceObject(context, "emoji_29", "[糗大了]"));
                put("[敲打]", new FaceObject(context, "emoji_30", "[敲打]"));
                put("[无语]", new FaceObject(context, "emoji_31", "[无语]"));
                put("[不屑]", new FaceObject(context, "emoji_32", "[不屑]"));
                put("[傲慢]", new FaceObject(context, "emoji_33", "[傲慢]"));
                put("[批评]", new FaceObject(context, "emoji_34", "[批评]"));
                put("[可怜]", new FaceObject(context, "emoji_35", "[可怜]"));
                put("[汗]", new FaceObject(context, "emoji_36", "[汗]"));
                put("[快哭了]", new FaceObject(context, "emoji_37", "[快哭了]"));
                put("[流泪]", new FaceObject(context, "emoji_38", "[流泪]"));
                put("[大哭]", new FaceObject(context, "emoji_39", "[大哭]"));
                put("[撇嘴]", new FaceObject(context, "emoji_40", "[撇嘴]"));
                put("[吐]", new FaceObject(context, "emoji_41", "[吐]"));
                put("[衰]", new FaceObject(context, "emoji_42", "[衰]"));
                put("[擦汗]", new FaceObject(context, "emoji_43", "[擦汗]"));
                put("[委屈]", new FaceObject(context, "emoji_44", "[委屈]"));
                put("[害怕]", new FaceObject(context, "emoji_45", "[害怕]"));
                put("[投降]", new FaceObject(context, "emoji_46", "[投降]"));
                put("[叹气]", new FaceObject(context, "emoji_47", "[叹气]"));
                put("[晕]", new FaceObject(context, "emoji_48", "[晕]"));
                put("[生病]", new FaceObject(context, "emoji_49", "[生病]"));
                put("[闭嘴]", new FaceObject(context, "emoji_50", "[闭嘴]"));
                put("[惊讶]", new FaceObject(context, "emoji_51", "[惊讶]"));
                put("[发呆]", new FaceObject(context, "emoji_52", "[发呆]"));
                put("[抠鼻]", new FaceObject(context, "emoji_53", "[抠鼻]"));
                put("[再见]", new FaceObject(context, "emoji_54", "[再见]"));
                put("[吓]", new FaceObject(context, "emoji_55", "[吓]"));
                put("[吐血]", new FaceObject(context, "emoji_56", "[吐血]"));
                put("[流鼻血]", new FaceObject(context, "emoji_57", "[流鼻血]"));
                put("[羞]", new FaceObject(context, "emoji_58", "[羞]"));
                put("[睡]", new FaceObject(context, "emoji_59", "[睡]"));
                put("[酷]", new FaceObject(context, "emoji_60", "[酷]"));
                put("[嘘]", new FaceObject(context, "emoji_61", "[嘘]"));
                put("[鼓掌]", new FaceObject(context, "emoji_62", "[鼓掌]"));
                put("[安慰]", new FaceObject(context, "emoji_63", "[安慰]"));
                put("[哈欠]", new FaceObject(context, "emoji_64", "[哈欠]"));
                put("[白眼]", new FaceObject(context, "emoji_65", "[白眼]"));
                put("[饥饿]", new FaceObject(context, "emoji_66", "[饥饿]"));
                put("[困]", new FaceObject(context, "emoji_67", "[困]"));
                put("[悠闲]", new FaceObject(context, "emoji_68", "[悠闲]"));
                put("[奋斗]", new FaceObject(context, "emoji_69", "[奋斗]"));
                put("[疑问]", new FaceObject(context, "emoji_70", "[疑问]"));
                put("[点头]", new FaceObject(context, "emoji_71", "[点头]"));
                put("[摇头]", new FaceObject(context, "emoji_72", "[摇头]"));
                put("[左哼哼]", new FaceObject(context, "emoji_73", "[左哼哼]"));
                put("[哼]", new FaceObject(context, "emoji_74", "[哼]"));
                put("[右哼哼]", new FaceObject(context, "emoji_75", "[右哼哼]"));
                put("[戴口罩]", new FaceObject(context, "emoji_76", "[戴口罩]"));
                put("[无聊]", new FaceObject(context, "emoji_77", "[无聊]"));
                put("[囧]", new FaceObject(context, "emoji_78", "[囧]"));
                put("[听音乐]", new FaceObject(context, "emoji_79", "[听音乐]"));
                put("[怀疑]", new FaceObject(context, "emoji_80", "[怀疑]"));
                put("[庆祝]", new FaceObject(context, "emoji_81", "[庆祝]"));
                put("[赞成]", new FaceObject(context, "emoji_82", "[赞成]"));
                put("[反对]", new FaceObject(context, "emoji_83", "[反对]"));
                put("[早安]", new FaceObject(context, "emoji_84", "[早安]"));
                put("[晚安]", new FaceObject(context, "emoji_85", "[晚安]"));
                put("[真2]", new FaceObject(context, "emoji_86", "[真2]"));
                put("[打屁股]", new FaceObject(context, "emoji_87", "[打屁股]"));
                put("[问号]", new FaceObject(context, "emoji_88", "[问号]"));
                put("[爱]", new FaceObject(context, "emoji_89", "[爱]"));
                put("[运动]", new FaceObject(context, "emoji_90", "[运动]"));
                put("[干杯]", new FaceObject(context, "emoji_91", "[干杯]"));
                put("[砍你]", new FaceObject(context, "emoji_92", "[砍你]"));
                put("[西瓜]", new FaceObject(context, "emoji_93", "[西瓜]"));
                put("[咖啡]", new FaceObject(context, "emoji_94", "[咖啡]"));
                put("[饭]", new FaceObject(context, "emoji_95", "[饭]"));
                put("[猪头]", new FaceObject(context, "emoji_96", "[猪头]"));
                put("[玫瑰]", new FaceObject(context, "emoji_97", "[玫瑰]"));
                put("[凋谢]", new FaceObject(context, "emoji_98", "[凋谢]"));
                put("[嘴唇]", new FaceObject(context, "emoji_99", "[嘴唇]"));
                put("[爱心]", new FaceObject(context, "emoji_100", "[爱心]"));
                put("[心碎]", new FaceObject(context, "emoji_101", "[心碎]"));
                put("[祝福]", new FaceObject(context, "emoji_102", "[祝福]"));
                put("[闪电]", new FaceObject(context, "emoji_103", "[闪电]"));
                put("[炸弹]", new FaceObject(context, "emoji_104", "[炸弹]"));
                put("[血拼]", new FaceObject(context, "emoji_105", "[血拼]"));
                put("[瓢虫]", new FaceObject(context, "emoji_106", "[瓢虫]"));
                put("[便便]", new FaceObject(context, "emoji_107", "[便便]"));
                put("[骷髅]", new FaceObject(context, "emoji_108", "[骷髅]"));
                put("[月亮]", new FaceObject(context, "emoji_109", "[月亮]"));
                put("[太阳]", new FaceObject(context, "emoji_110", "[太阳]"));
                put("[礼物]", new FaceObject(context, "emoji_111", "[礼物]"));
                put("[拥抱]", new FaceObject(context, "emoji_112", "[拥抱]"));
                put("[OK]", new FaceObject(context, "emoji_113", "[OK]"));
                put("[强]", new FaceObject(context, "emoji_114", "[强]"));
                put("[弱]", new FaceObject(context, "emoji_115", "[弱]"));
                put("[握手]", new FaceObject(context, "emoji_116", "[握手]"));
                put("[胜利]", new FaceObject(context, "emoji_117", "[胜利]"));
                put("[抱拳]", new FaceObject(context, "emoji_118", "[抱拳]"));
                put("[勾引]", new FaceObject(context, "emoji_119", "[勾引]"));
            }
        };
        // Callers store this map as faceMap, so the table is normally built once per instance.
        return faceMap;
    }

    /**
     * 得到emoji表情文件
     *
     * @param context
     * @return LinkedHashMap<String, FaceObject>
     */
    public LinkedHashMap<String, FaceObject> getEmojiFile(final Context context) {
        // Keys are the emoji strings themselves, so both clickOneFace keys and getOftenFaceList
        // lookups use the literal character sequence.
        LinkedHashMap<String, FaceObject> emojiMap = new LinkedHashMap<String, FaceObject>() {
            {
                // Code points above 0xFFFF need a surrogate pair in a Java String, so these
                // entries go through the code-point helpers rather than a single char.
                put(FaceObject.newString(0x1F604), FaceObject.fromCodePoint(0x1F604));
                put(FaceObject.newString(0x1F603), FaceObject.fromCodePoint(0x1F603));
                put(FaceObject.newString(0x1F600), FaceObject.fromCodePoint(0x1F600));
                put(FaceObject.newString(0x1F60A), FaceObject.fromCodePoint(0x1F60A));
                // This code point fits in one char, so the key is a one-character String and the
                // value comes from fromChar.
                put(Character.toString((char) 0x263A), FaceObject.fromChar((char) 0x263A));
                put(FaceObject.newString(0x1F609), FaceObject.fromCodePoint(0x1F609));
                put(FaceObject.newString(0x1F60D), FaceObject.fromCodePoint(0x1F60D));
                put(FaceObject.newString(0x1F618), FaceObject.fromCodePoint(0x1F618));
                put(FaceObject.newString(0x1F61A), FaceObject.fromCodePoint(0x1F61A));
                put(FaceObject.newString(0x1F617), FaceObject.fromCodePoint(0x1F617));
                put(FaceObject.newString(0x1F619), FaceObject.fromCodePoint(0x1F619));
                put(FaceObject.newString(0x1F61C), FaceObject.fromCodePoint(0x1F61C));
                put(FaceObject.newString(0x1F61D), FaceObject.fromCodePoint(0x1F61D));
                put(FaceObject.newString(0x1F61B), FaceObject.fromCodePoint(0x1F61B));
                put(FaceObject.newString(0x1F633), FaceObject.fromCodePoint(0x1F633));
                put(FaceObject.newString(0x1F601), FaceObject.fromCodePoint(0x1F601));
                put(FaceObject.newString(0x1F614), FaceObject.fromCodePoint(0x1F614));
                put(FaceObject.newString(0x1F60C), FaceObject.fromCodePoint(0x1F60C));
                put(FaceObject.newString(0x1F612), FaceObject.fromCodePoint(0x1F612));
                put(FaceObject.newString(0x1F61E), FaceObject.fromCodePoint(0x1F61E));
                put(FaceObject.newString(0x1F623), FaceObject.fromCodePoint(0x1F623));
                put(FaceObject.newString(0x1F622), FaceObject.fromCodePoint(0x1F622));
                put(FaceObject.newString(0x1F602), FaceObject.fromCodePoint(0x1F602));
                put(FaceObject.newString(0x1F62D), FaceObject.fromCodePoint(0x1F62D));
                put(FaceObject.newString(0x1F62A), FaceObject.fromCodePoint(0x1F62A));
                put(FaceObject.newString(0x1F625), FaceObject.fromCodePoint(0x1F625));
                put(FaceObject.newString(0x1F630), FaceObject.fromCodePoint(0x1F630));
                put(FaceObject.newString(0x1F605), FaceObject.fromCodePoint(0x1F605));
                put(FaceObject.newString(0x1F613), FaceObject.fromCodePoint(0x1F613));
                put(FaceObject.newString(0x1F629), FaceObject.fromCodePoint(0x1F629));
                put(FaceObject.newString(0x1F629), FaceObject.fromCodePoint(0x1F629));
                put(FaceObject.newString(0x1F62B), FaceObject.fromCodePoint(0x1F62B));
                put(FaceObject.newString(0x1F628), FaceObject.fromCodePoint(0x1F628));
                put(FaceObject.newString(0x1F631), FaceObject.fromCodePoint(0x1F631));
                put(FaceObject.newString(0x1F620), FaceObject.fromCodePoint(0x1F620));
                put(FaceObject.newString(0x1F621), FaceObject.fromCodePoint(0x1F621));
                put(FaceObject.newString(0x1F624), FaceObject.fromCodePoint(0x1F624));
                put(FaceObject.newString(0x1F616), FaceObject.fromCodePoint(0x1F616));
                put(FaceObject.newString(0x1F606), FaceObject.fromCodePoint(0x1F606));
                put(FaceObject.newString(0x1F60B), FaceObject.fromCodePoint(0x1F60B));
                put(FaceObject.newString(0x1F637), FaceObject.fromCodePoint(0x1F637));
                put(FaceObject.newString(0x1F60E), FaceObject.fromCodePoint(0x1F60E));
                put(FaceObject.newString(0x1F634), FaceObject.fromCodePoint(0x1F634));
                put(FaceObject.newString(0x1F635), FaceObject.fromCodePoint(0x1F635));
                put(FaceObject.newString(0x1F632), FaceObject.fromCodePoint(0x1F632));
                put(FaceObject.newString(0x1F61F), FaceObject.fromCodePoint(0x1F61F));
                put(FaceObject.newString(0x1F626), FaceObject.fromCodePoint(0x1F626));
                put(FaceObject.newString(0x1F627), FaceObject.fromCodePoint(0x1F627));
                put(FaceObject.newString(0x1F608), FaceObject.fromCodePoint(0x1F608));
                put(FaceObject.newString(0x1F47F), FaceObject.fromCodePoint(0x1F47F));
                put(FaceObject.newString(0x1F62E), FaceObject.fromCodePoint(0x1F62E));
                put(FaceObject.newString(0x1F62C), FaceObject.fromCodePoint(0x1F62C));
                put(FaceObject.newString(0x1F610), FaceObject.fromCodePoint(0x1F610));
                put(FaceObject.newString(0x1F615), FaceObject.fromCodePoint(0x1F615));
                put(FaceObject.newString(0x1F62F), FaceObject.fromCodePoint(0x1F62F));
                put(FaceObject.newString(0x1F636), FaceObject.fromCodePoint(0x1F636));
                put(FaceObject.newString(0x1F607), FaceObject.fromCodePoint(0x1F607));
                put(FaceObject.newString(0x1F60F), FaceObject.fromCodePoint(0x1F60F));
                put(FaceObject.newString(0x1F611), FaceObject.fromCodePoint(0x1F611));
                put(FaceObject.newString(0x1F472), FaceObject.fromCodePoint(0x1F472));
                put(FaceObject.newString(0x1F473), FaceObject.fromCodePoint(0x1F473));
                put(FaceObject.newString(0x1F46E), FaceObject.fromCodePoint(0x1F46E));
                put(FaceObject.newString(0x1F477), FaceObject.fromCodePoint(0x1F477));
                put(FaceObject.newString(0x1F482), FaceObject.fromCodePoint(0x1F482));
                put(FaceObject.newString(0x1F476), FaceObject.fromCodePoint(0x1F476));
                put(FaceObject.newString(0x1F466), FaceObject.fromCodePoint(0x1F466));
                put(FaceObject.newString(0x1F467), FaceObject.fromCodePoint(0x1F467));
                put(FaceObject.newString(0x1F468), FaceObject.fromCodePoint(0x1F468));
                put(FaceObject.newString(0x1F469), FaceObject.fromCodePoint(0x1F469));
                put(FaceObject.newString(0x1F474), FaceObject.fromCodePoint(0x1F474));
                put(FaceObject.newString(0x1F475), FaceObject.fromCodePoint(0x1F475));
                put(FaceObject.newString(0x1F471), FaceObject.fromCodePoint(0x1F471));
                put(FaceObject.newString(0x1F47C), FaceObject.fromCodePoint(0x1F47C));
                put(FaceObject.newString(0x1F478), FaceObject.fromCodePoint(0x1F478));
                put(FaceObject.newString(0x1F63A), FaceObject.fromCodePoint(0x1F63A));
                put(FaceObject.newString(0x1F638), FaceObject.fromCodePoint(0x1F638));
                put(FaceObject.newString(0x1F63B), FaceObject.fromCodePoint(0x1F63B));
                put(FaceObject.newString(0x1F63D), FaceObject.fromCodePoint(0x1F63D));
                put(FaceObject.newString(0x1F63C), FaceObject.fromCodePoint(0x1F63C));
                put(FaceObject.newString(0x1F640), FaceObject.fromCodePoint(0x1F640));
                put(FaceObject.newString(0x1F63F), FaceObject.fromCodePoint(0x1F63F));
                put(FaceObject.newString(0x1F639), FaceObject.fromCodePoint(0x1F639));
                put(FaceObject.newString(0x1F63E), FaceObject.fromCodePoint(0x1F63E));
                put(FaceObject.newString(0x1F479), FaceObject.fromCodePoint(0x1F479));
                put(FaceObject.newString(0x1F47A), FaceObject.fromCodePoint(0x1F47A));
                put(FaceObject.newString(0x1F648), FaceObject.fromCodePoint(0x1F648));
                put(FaceObject.newString(0x1F649), FaceObject.fromCodePoint(0x1F649));
                put(FaceObject.newString(0x1F64A), FaceObject.fromCodePoint(0x1F64A));
                put(FaceObject.newString(0x1F480), FaceObject.fromCodePoint(0x1F480));
                put(FaceObject.newString(0x1F47D), FaceObject.fromCodePoint(0x1F47D));
                put(FaceObject.newString(0x1F4A9), FaceObject.fromCodePoint(0x1F4A9));
                put(FaceObject.newString(0x1F525), FaceObject.fromCodePoint(0x1F525));
                put(Character.toString((char) 0x2728), FaceObject.fromChar((char) 0x2728));
                put(FaceObject.newString(0x1F31F), FaceObject.fromCodePoint(0x1F31F));
                put(FaceObject.newString(0x1F4AB), FaceObject.fromCodePoint(0x1F4AB));
                put(FaceObject.newString(0x1F4A5), FaceObject.fromCodePoint(0x1F4A5));
                put(FaceObject.newString(0x1F4A2), FaceObject.fromCodePoint(0x1F4A2));
                put(FaceObject.newString(0x1F4A6), FaceObject.fromCodePoint(0x1F4A6));
                put(FaceObject.newString(0x1F4A7), FaceObject.fromCodePoint(0x1F4A7));
                put(FaceObject.newString(0x1F4A4), FaceObject.fromCodePoint(0x1F4A4));
                put(FaceObject.newString(0x1F4A8), FaceObject.fromCodePoint(0x1F4A8));
                put(FaceObject.newString(0x1F442), FaceObject.fromCodePoint(0x1F442));
                put(FaceObject.newString(0x1F440), FaceObject.fromCodePoint(0x1F440));
                put(FaceObject.newString(0x1F443), FaceObject.fromCodePoint(0x1F443));
                put(FaceObject.newString(0x1F445), FaceObject.fromCodePoint(0x1F445));
                put(FaceObject.newString(0x1F444), FaceObject.fromCodePoint(0x1F444));
                put(FaceObject.newString(0x1F44D), FaceObject.fromCodePoint(0x1F44D));
                put(FaceObject.newString(0x1F44E), FaceObject.fromCodePoint(0x1F44E));
                put(FaceObject.newString(0x1F44C), FaceObject.fromCodePoint(0x1F44C));
                put(FaceObject.newString(0x1F44A), FaceObject.fromCodePoint(0x1F44A));
                put(Character.toString((char) 0x270A), FaceObject.fromChar((char) 0x270A));
                put(Character.toString((char) 0x270C), FaceObject.fromChar((char) 0x270C));
                put(FaceObject.newString(0x1F44B), FaceObject.fromCodePoint(0x1F44B));
                put(Character.toString((char) 0x270B), FaceObject.fromChar((char) 0x270B));
                put(FaceObject.newString(0x1F450), FaceObject.fromCodePoint(0x1F450));
                put(FaceObject.newString(0x1F446), FaceObject.fromCodePoint(0x1F446));
                put(FaceObject.newString(0x1F447), FaceObject.fromCodePoint(0x1F447));
                put(FaceObject.newString(0x1F449), FaceObject.fromCodePoint(0x1F449));
                put(FaceObject.newString(0x1F448), FaceObject.fromCodePoint(0x1F448));
                put(FaceObject.newString(0x1F64C), FaceObject.fromCodePoint(0x1F64C));
                put(FaceObject.newString(0x1F64F), FaceObject.fromCodePoint(0x1F64F));
                put(Character.toString((char) 0x261D), FaceObject.fromChar((char) 0x261D));
                put(FaceObject.newString(0x1F44F), FaceObject.fromCodePoint(0x1F44F));
                put(FaceObject.newString(0x1F4AA), FaceObject.fromCodePoint(0x1F4AA));
                put(FaceObject.newString(0x1F6B6), FaceObject.fromCodePoint(0x1F6B6));
                put(FaceObject.newString(0x1F3C3), FaceObject.fromCodePoint(0x1F3C3));
                put(FaceObject.newString(0x1F483), FaceObject.fromCodePoint(0x1F483));
                put(FaceObject.newString(0x1F46B), FaceObject.fromCodePoint(0x1F46B));
                put(FaceObject.newString(0x1F46A), FaceObject.fromCodePoint(0x1F46A));
                put(FaceObject.newString(0x1F46C), FaceObject.fromCodePoint(0x1F46C));
                put(FaceObject.newString(0x1F46D), FaceObject.fromCodePoint(0x1F46D));
                put(FaceObject.newString(0x1F48F), FaceObject.fromCodePoint(0x1F48F));
                put(FaceObject.newString(0x1F491), FaceObject.fromCodePoint(0x1F491));
                put(FaceObject.newString(0x1F46F), FaceObject.fromCodePoint(0x1F46F));
                put(FaceObject.newString(0x1F646), FaceObject.fromCodePoint(0x1F646));
                put(FaceObject.newString(0x1F645), FaceObject.fromCodePoint(0x1F645));
                put(FaceObject.newString(0x1F481), FaceObject.fromCodePoint(0x1F481));
                put(FaceObject.newString(0x1F64B), FaceObject.fromCodePoint(0x1F64B));
                put(FaceObject.newString(0x1F486), FaceObject.fromCodePoint(0x1F486));
                put(FaceObject.newString(0x1F487), FaceObject.fromCodePoint(0x1F487));
                put(FaceObject.newString(0x1F485), FaceObject.fromCodePoint(0x1F485));
                put(FaceObject.newString(0x1F470), FaceObject.fromCodePoint(0x1F470));
                put(FaceObject.newString(0x1F64E), FaceObject.fromCodePoint(0x1F64E));
                put(FaceObject.newString(0x1F64D), FaceObject.fromCodePoint(0x1F64D));
                put(FaceObject.newString(0x1F647), FaceObject.fromCodePoint(0x1F647));
                put(FaceObject.newString(0x1F3A9), FaceObject.fromCodePoint(0x1F3A9));
                put(FaceObject.newString(0x1F451), FaceObject.fromCodePoint(0x1F451));
                put(FaceObject.newString(0x1F452), FaceObject.fromCodePoint(0x1F452));
                put(FaceObject.newString(0x1F45F), FaceObject.fromCodePoint(0x1F45F));
                put(FaceObject.newString(0x1F45E), FaceObject.fromCodePoint(0x1F45E));
                put(FaceObject.newString(0x1F461), FaceObject.fromCodePoint(0x1F461));
                put(FaceObject.newString(0x1F460), FaceObject.fromCodePoint(0x1F460));
                put(FaceObject.newString(0x1F462), FaceObject.fromCodePoint(0x1F462));
                put(FaceObject.newString(0x1F455), FaceObject.fromCodePoint(0x1F455));
                put(FaceObject.newString(0x1F454), FaceObject.fromCodePoint(0x1F454));
                put(FaceObject.newString(0x1F45A), FaceObject.fromCodePoint(0x1F45A));
                put(FaceObject.newString(0x1F457), FaceObject.fromCodePoint(0x1F457));
                put(FaceObject.newString(0x1F3BD), FaceObject.fromCodePoint(0x1F3BD));
                put(FaceObject.newString(0x1F456), FaceObject.fromCodePoint(0x1F456));
                put(FaceObject.newString(0x1F458), FaceObject.fromCodePoint(0x1F458));
                put(FaceObject.newString(0x1F459), FaceObject.fromCodePoint(0x1F459));
                put(FaceObject.newString(0x1F45C), FaceObject.fromCodePoint(0x1F45C));
                put(FaceObject.newString(0x1F45C), FaceObject.fromCodePoint(0x1F45C));
                put(FaceObject.newString(0x1F45D), FaceObject.fromCodePoint(0x1F45D));
                put(FaceObject.newString(0x1F45B), FaceObject.fromCodePoint(0x1F45B));
                put(FaceObject.newString(0x1F453), FaceObject.fromCodePoint(0x1F453));
                put(FaceObject.newString(0x1F380), FaceObject.fromCodePoint(0x1F380));
                put(FaceObject.newString(0x1F302), FaceObject.fromCodePoint(0x1F302));
                put(FaceObject.newString(0x1F484), FaceObject.fromCodePoint(0x1F484));
                put(FaceObject.newString(0x1F49B), FaceObject.fromCodePoint(0x1F49B));
                put(FaceObject.newString(0x1F499), FaceObject.fromCodePoint(0x1F499));
                put(FaceObject.newString(0x1F49C), FaceObject.fromCodePoint(0x1F49C));
                put(FaceObject.newString(0x1F49A), FaceObject.fromCodePoint(0x1F49A));
                put(Character.toString((char) 0x2764), FaceObject.fromChar((char) 0x2764));
                put(FaceObject.newString(0x1F494), FaceObject.fromCodePoint(0x1F494));
                put(FaceObject.newString(0x1F497), FaceObject.fromCodePoint(0x1F497));
                put(FaceObject.newString(0x1F493), FaceObject.fromCodePoint(0x1F493));
                put(FaceObject.newString(0x1F495), FaceObject.fromCodePoint(0x1F495));
                put(FaceObject.newString(0x1F496), FaceObject.fromCodePoint(0x1F496));
                put(FaceObject.newString(0x1F49E), FaceObject.fromCodePoint(0x1F49E));
                put(FaceObject.newString(0x1F498), FaceObject.fromCodePoint(0x1F498));
                put(FaceObject.newString(0x1F48C), FaceObject.fromCodePoint(0x1F48C));
                put(FaceObject.newString(0x1F48B), FaceObject.fromCodePoint(0x1F48B));
                put(FaceObject.newString(0x1F48D), FaceObject.fromCodePoint(0x1F48D));
                put(FaceObject.newString(0x1F48E), FaceObject.fromCodePoint(0x1F48E));
                put(FaceObject.newString(0x1F464), FaceObject.fromCodePoint(0x1F464));
                put(FaceObject.newString(0x1F465), FaceObject.fromCodePoint(0x1F465));
                put(FaceObject.newString(0x1F4AC), FaceObject.fromCodePoint(0x1F4AC));
                put(FaceObject.newString(0x1F463), FaceObject.fromCodePoint(128173));
            }
        };
        // getFaceEmoji stores the returned map as emojiMap. It then pages the map in this
        // insertion order, with each emoji ending up on exactly one page.
        return emojiMap;
    }

}
