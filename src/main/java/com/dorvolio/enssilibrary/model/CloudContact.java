/*
 * Models a remote contact or user profile and builds it from server JSON in two shapes. The JSON
 * constructor reads a flat user object with keys such as uid, avatar and sex. The toCloudContact
 * factories read a relation envelope: envelope-level flags, remark, tag, detail and privacy flags,
 * plus a nested profile object picked by a key, "profile" by default. While parsing, the factory
 * also derives the sort key, first letter, age and phone list. The display getters then merge this
 * state with a shared remark cache and a per-id nickname map to choose names and status texts.
 */
package com.dorvolio.enssilibrary.model;

import android.content.Context;
import android.text.TextUtils;

import com.dorvolio.enssilibrary.util.ContactRemarkHelper;
import com.dorvolio.enssilibrary.util.DateUtil;
import com.dorvolio.enssilibrary.util.PinyinUtil;
import com.dorvolio.enssilibrary.util.StrUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds cloud-specific profile, relation and privacy state to the inherited base contact; getType
 * always reports TYPE_CLOUD so callers can tell it from other contact kinds.
 */
public class CloudContact extends BaseContact implements Serializable {

    /**
     * Fixed at zero so the serialized form keeps the same version id as the class changes.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Values of the "source" field; getNewFriendFlagStr compares SOURCE_NEED_SECOND_CONFIRM with
     * it to choose between two texts.
     */
    public static final String SOURCE_CONTACT = "1";
    public static final String SOURCE_QRCODE = "2";
    public static final String SOURCE_GROUP_CHAT = "3";
    public static final String SOURCE_CARD = "4";
    public static final String SOURCE_OTHER = "5";
    public static final String SOURCE_NEED_SECOND_CONFIRM = "6";

    /**
     * Values of inviteFlag that getNewFriendFlagStr maps to request-state texts; any other value
     * maps to an empty string.
     */
    public static final int INVITE_FLAG_I_INVITE_TA_NEED_SECOND_CONFIRM = 0;
    public static final int INVITE_FLAG_TA_INVITE_ME_NEED_SECOND_CONFIRM = 1;
    public static final int INVITE_FLAG_I_INVITE_TA_NO_SECOND_CONFIRM = 2;
    public static final int INVITE_FLAG_TA_INVITE_ME_NO_SECOND_CONFIRM = 3;
    public static final int INVITE_FLAG_DONE = 4;

    /**
     * Paired yes/no codes use 1 and 2, so the 0 that optInt gives for a missing key matches
     * neither.
     */
    public static final int CONTACT_FOLLOW_FLAG_YES = 1;
    public static final int CONTACT_FOLLOW_FLAG_NO = 2;

    public static final int CONTACT_BLACK_FLAG_YES = 1;
    public static final int CONTACT_BLACK_FLAG_NO = 2;

    public static final int CONTACT_MSG_REMIND_FLAG_YES = 1;
    public static final int CONTACT_MSG_REMIND_FLAG_NO = 2;

    /**
     * Codes from 1 to 4 for the follow direction; the parser stores the server's relationFlag as
     * is without checking it against these.
     */
    public static final int RELATION_FLAG_NONE = 1;
    public static final int RELATION_FLAG_I_FOLLOW_TA = 2;
    public static final int RELATION_FLAG_TA_FOLLOW_I = 3;
    public static final int RELATION_FLAG_FOLLOW_EACH_OTHER = 4;


    // 定义允许的亲密值的最小差
    public static double INTIMACY_RATE_ADD_FRIEND_MIN_VALUE = 0.2;
    private String signature;// 个性签名
    private int status; //情绪状态，1 单身
    private long timeBecomeFriend = 0;    //成为朋友时间
    private int friendCount;

    public int getSameHomeGuestSize() {
        return sameHomeGuestSize;
    }

    public void setSameHomeGuestSize(int sameHomeGuestSize) {
        this.sameHomeGuestSize = sameHomeGuestSize;
    }

    public String getSameHomeNameListFirstName() {
        return sameHomeNameListFirstName;
    }

    public void setSameHomeNameListFirstName(String sameHomeNameListFirstName) {
        this.sameHomeNameListFirstName = sameHomeNameListFirstName;
    }

    public int getSameHomeGuestFlag() {
        return sameHomeGuestFlag;
    }

    public void setSameHomeGuestFlag(int sameHomeGuestFlag) {
        this.sameHomeGuestFlag = sameHomeGuestFlag;
    }

    public int getPrimarySortIndex() {
        return primarySortIndex;
    }

    public void setPrimarySortIndex(int primarySortIndex) {
        this.primarySortIndex = primarySortIndex;
    }

    public boolean isRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(boolean recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    /**
     * Set only through their setters; neither parser fills these, except sameHomeGuestFlag, which
     * toCloudContact reads from the envelope.
     */
    private int sameHomeGuestFlag;
    private int sameHomeGuestSize;
    private String sameHomeNameListFirstName;
    private int primarySortIndex;

    private boolean recommendFlag;
    private String title;

    private ArrayList<String> cPhones;
    private ArrayList<String> cEmails;
    private int selfFlag;//是否本人
    private int strangerViewInfo;
    private int contactFlag;

    private int sameFriendCount;
    private int sameGroupCount;
    private String source;

    private int summonFlag;//召唤扫描
    private int powerValue;//权重
    private double range;//范围
    private String work;//行业名
    private int singleFlag; //单身标识
    private String logos;//用户标识

    private int socialFlag; // 社交信息是否导入过
    private String socialJson; // 社交json
    private long socialUpdateTime; // 社交更新时间
    private String interestJson; // 兴趣json
    private String hometown; // 家乡
    private String background; // 背景图片
    private String socialId; // socialId
    private int likeFlag;
    private int oftenFriendFlag; //常联系人标记
    private int followFlag; //关注标记

    //动态屏蔽
    //谁可以看我的关注及粉丝
    private String disShowFollowListFlag;
    private String disShowFansListFlag;
    private String feedToFriendFlag; // 3.隐藏动态给谁看
    private int feedToStrangerFlag; // 隐藏动态给陌生人

    //对n时间内不活跃用户屏蔽信息
    private int noSeeActiveFlag;

    //屏蔽好友的动态
    private int disShowFeedFlag; // 屏蔽动态
    private int disShowNearFeedFlag; // 20 屏蔽附近
    private int disShowTempNearFeedFlag; // 21 屏蔽附近的临时分组
    private int disShowFeelingFlag; // 29 屏蔽心情
    private int disShowCardFlag;  // 21 屏蔽个人名片分享
    //屏蔽陌生人动态
    private int noSeeFeedFlag; // 31 配合动态
    private int noSeeNearFeedFlag; // 32 配合附近
    private int noSeeTempNearFeedFlag; // 33 配合附近的临时分组

    /**
     * Starts non-null, but setGoldInfo can store null, which is why getGoldInfo checks for it.
     */
    private GoldInfo goldInfo = new GoldInfo();

    private int oftenFlag;

    private String areaCode;
    /**
     * Starts empty rather than null, so getOriRemark returns "" for a contact whose remark was
     * never parsed.
     */
    private String remark = "";
    private String remarkImage;
    private String remarkDes;
    private String mobiles;

    private int inviteFlag;
    private int viewInfoFlag;
    private int viewDynamicFlag;

    private int unfollowFlag; //标记被取消关注，可对互为好友的认定提供帮助
    private int followMsgDisturbFlag;//关注的消息提醒
    private int disturbFlag;//好友的消息提醒
    /**
     * Holds the content of the last "detail" entry; stays empty when that array is missing or
     * empty.
     */
    private String sayHelloContent = "";//请求好友对话内容
    /**
     * Holds every "detail" content in array order; stays null when the array is missing, empty, or
     * parsing it fails.
     */
    private String[] sayHelloContentArr;//请求好友对话集合

    private String dataIntegrity;//资料完整度
    private int type;//用户类型
    private String mLabel; // 标签名称

    private int point;//积分
    private String cellphone;//手机号
    private String email;//邮箱

    /**
     * The JSON constructor fills this after passing the raw "a_time" value through
     * DateUtil.secondToMilliscond.
     */
    private long a_time;//最近活跃时间

    private String geo_code;//活跃ip
    private int push_status;//是否推送
    private int is_online;//是否在线
    private int robot;//是否机器人

    private int hidden_gps;//是否隐藏位置信息
    private String sign;//最新鸡汤
    private String summary;//个人简介
    private int isFriend;//是否好友
    private int isFollow;//是否关注
    private int isBother;//有消息不提醒
    private int selfBlack;//是否已被对方拉黑
    private String im_tencent_sign;//签名腾讯

    private String invite_code;//邀请码
    private String qq_uid;//QQ登陆ID
    private String wechat_uid;//微信登陆ID

    private long invite_uid;
    private int developer;

    private String money_token;

    public int getTodayTime() {
        return todayTime;
    }

    public void setTodayTime(int todayTime) {
        this.todayTime = todayTime;
    }

    private int todayTime;//今日游戏时常

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    private double exchangeRate;//汇率


    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Leaves every field at its default; toCloudContact and simplyClone start from this and then
     * set fields one by one.
     */
    public CloudContact() {

    }

    /**
     * Copies just five identity and sorting fields: account id, name, logo, first letter and sort
     * key. Everything else, including remarks, flags and the nickname map, keeps its default in
     * the copy. A null source throws on the first getter call.
     */
    public static CloudContact simplyClone(CloudContact srcCloudContact) {
        CloudContact cloudContact = new CloudContact();
        cloudContact.setAccountId(srcCloudContact.getAccountId());
        cloudContact.setName(srcCloudContact.getName());
        cloudContact.setLogo(srcCloudContact.getLogo());
        cloudContact.setfAlpha(srcCloudContact.getfAlpha());
        cloudContact.setSort_key(srcCloudContact.getSort_key());
        return cloudContact;
    }

    /**
     * Parses the flat user payload. Its keys differ from toCloudContact: "uid" sets the id where
     * the factory reads "aid", "avatar" sets the logo where it reads "logo", and "sex" sets gender
     * where it reads "gender". Missing keys give optInt 0, optLong 0 and optString "", so no field
     * here ends up null from a missing key.
     */
    public CloudContact(JSONObject json) {
        JSONObject jsonData = FixedJSONObject.fixJSONObject(json);

        point = jsonData.optInt("point");
        cellphone = jsonData.optString("cellphone");
        type = jsonData.optInt("type");
        email = jsonData.optString("email");
        // A missing "a_time" gives optLong 0, which is passed on to the converter as is.
        a_time = DateUtil.secondToMilliscond(jsonData.optLong("a_time"));
        geo_code = jsonData.optString("geo_code");
        push_status = jsonData.optInt("push_status");
        is_online = jsonData.optInt("is_online");
        robot = jsonData.optInt("robot");
        hidden_gps = jsonData.optInt("hidden_gps");
        sign = jsonData.optString("sign");
        summary = jsonData.optString("summary");
        isFriend = jsonData.optInt("isFriend");
        isFollow = jsonData.optInt("isFollow");

        isBother = jsonData.optInt("isBother");
        selfBlack = jsonData.optInt("selfBlack");
        im_tencent_sign = jsonData.optString("im_tencent_sign");

        invite_code = jsonData.optString("invite_code");
        invite_uid = jsonData.optLong("invite_uid");
        qq_uid = jsonData.optString("qq_uid");
        wechat_uid = jsonData.optString("wechat_uid");
        money_token = jsonData.optString("money_token");
        developer = jsonData.optInt("developer");

        // Base identity fields come last and go through the inherited setters, not through fields
        // of this class.
        this.setId(jsonData.optLong("uid"));
        this.setName(jsonData.optString("name"));
        this.setNickname(jsonData.optString("nickname"));
        this.setLogo(jsonData.optString("avatar"));
        this.setGender(jsonData.optInt("sex"));
        this.setBlackFlag(jsonData.optInt("isBlack"));

    }


    /**
     * Compares only the even-indexed space-separated tokens of both keys, so for "zhang 张 san 三"
     * only "zhang" and "san" are checked. It returns true when every even token of the given key
     * matches the token at the same index in this key. Any exception on the way lands in the catch
     * and gives false: a null argument or sort key, or this key having fewer tokens than the given
     * one. Extra tokens in this key are ignored, so "li" matches "li 李 si 四".
     */
    public boolean isSamePinyin(String sortKey) {

        try {
            String[] incomingArr = sortKey.split(" ");    //这个是要比较的
            String[] thisArr = this.getSort_key().split(" ");

            // Stepping by two skips the odd positions, so only those even tokens decide the
            // result.
            for (int i = 0; i < incomingArr.length; i += 2) {

                String pinyinIncoming = incomingArr[i];

                String pinyinThis = thisArr[i];

                if (!pinyinIncoming.equals(pinyinThis)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {

        }


        // Reached only when the catch swallowed an exception; a normal comparison has already
        // returned above.
        return false;
    }


    @Override
    public String getModelUid() {
        // Builds the id from the account id plus a fixed "_0" suffix, so account 1001 gives
        // "1001_0".
        return getAccountId() + "_" + 0 + "";
    }

    /**
     * Stores the social and interest payloads as strings. The industry name from the social object
     * is copied into work only when socialFlag is already 1, so socialFlag must be set before this
     * runs; toCloudContact sets it first.
     */
    private void parseSocialAndInterestingJson(JSONObject profile) {
        setSocialJson(profile.optString("socialJson"));
        if (getSocialFlag() == 1) {

            JSONObject jsonDataTmp = profile.optJSONObject("socialJson");
            if (jsonDataTmp != null) {
                setWork(jsonDataTmp.optString("industryName"));
            }
        }
        // The interest string is stored whether or not it parses; the JSONException catch below
        // lets a non-JSON value go without failing the parse.
        setInterestJson(profile.optString("interestJson"));
        try {
            JSONObject interestObject = new JSONObject(getInterestJson());
            Iterator<String> keys = interestObject.keys();
        } catch (JSONException e) {
        }
    }

    /**
     * Uses the default nested key "profile" for the user data inside the envelope.
     */
    public static CloudContact toCloudContact(JSONObject json) {
        return CloudContact.toCloudContact(json, "profile");
    }

    /**
     * Splits the input into two sources. jsonTotal is the envelope with relation, remark and
     * privacy fields. jsonData is the profile, either the nested object under targetUserKey or the
     * envelope itself when the key is null or empty. Several keys, such as "remark" and "mobile",
     * are read from both levels with different effects, so check which object a new key belongs to
     * before adding it.
     */
    public static CloudContact toCloudContact(JSONObject json,
                                              String targetUserKey) {

        JSONObject jsonTotal = FixedJSONObject
                .fixJSONObject(json);
        CloudContact cloudContact = new CloudContact();

        // The has() checks leave the defaults in place when a key is absent; blackFlag is then
        // overwritten without a check further down.
        if (jsonTotal.has("blackFlag")) {
            cloudContact.setBlackFlag(jsonTotal.optInt("blackFlag"));
        }
        if (jsonTotal.has("friendFlag")) {
            cloudContact.setFriendFlag(jsonTotal.optInt("friendFlag"));
        }

        if (jsonTotal.has("intimacyRate")) {
            cloudContact.setIntimacyRate(jsonTotal.optDouble("intimacyRate"));
        }

        // Unlike the guarded reads above, a missing key here sets the flag to 0.
        cloudContact.setSameHomeGuestFlag(jsonTotal.optInt("sameHomeGuestFlag"));

        // An empty targetUserKey makes the envelope serve as the profile, so envelope keys such as
        // "aid" and "name" are read from the top level.
        JSONObject jsonData = TextUtils.isEmpty(targetUserKey) ? jsonTotal
                : jsonTotal.optJSONObject(targetUserKey);

        // The nested lookup can return null when the key is missing, and the result goes through
        // the same fixJSONObject step as the envelope before any field is read.
        jsonData = FixedJSONObject.fixJSONObject(jsonData);

        // likeFlag and background come from the envelope, not the profile, even though they sit
        // among the profile reads.
        if (jsonTotal.has("likeFlag")) {
            cloudContact.setLikeFlag(jsonTotal.optInt("likeFlag"));
        }
        cloudContact.setBackground(jsonTotal.optString("background"));

        // The id comes from "aid" here, while the JSON constructor uses "uid".
        cloudContact.setId(jsonData.optLong("aid"));
        cloudContact.setAuthFlag(jsonData.optInt("authFlag"));

        cloudContact.setName(jsonData.optString("name"));
        cloudContact.setNickname(jsonData.optString("nickname"));
        cloudContact.setAreaCode(jsonData.optString("areaCode"));
        cloudContact.setFollowCount(jsonData.optInt("followCount"));

        // getName is overridden to prefer the nickname, which was set just above, so the sort key
        // is built from the nickname when one exists. The name from "name" is used only when the
        // nickname is empty, and the id string when both are empty.
        cloudContact.setSort_key(PinyinUtil.getSortKey(cloudContact.getName()));
        try {
            // The first letter comes from the sort key, uppercased in the default locale. Any
            // exception is swallowed, which leaves fAlpha at its prior value, so list grouping
            // must handle an unset letter.
            cloudContact.setfAlpha(PinyinUtil.getFA(PinyinUtil.getSortKey(cloudContact.getName()).toUpperCase(Locale.getDefault())));
        } catch (Exception e) {
        }

        cloudContact.setLogo(jsonData.optString("logo"));
        cloudContact.setStatus(jsonData.optInt("s"));
        // Profile "mobile" is a comma-separated list. For a value like "a,b", each part goes
        // through StrUtil.processMobile and only the non-empty results go into cPhones. An empty
        // value leaves cPhones null, not empty.
        String mobiles = jsonData.optString("mobile");
        if (StrUtil.isNotEmpty(mobiles)) {
            ArrayList<String> phones = new ArrayList<String>();
            // The string is split again on every pass, so the index always refers to the same
            // split result.
            for (int i = 0; i < mobiles.split(",").length; i++) {
                String processedPhone = StrUtil.processMobile(mobiles.split(",")[i]);
                if (StrUtil.isNotEmpty(processedPhone))
                    phones.add(processedPhone);
            }
            cloudContact.setcPhones(phones);
        }
        // Birthday is stored as given; age is derived only when it is non-empty, so a missing
        // birthday keeps the inherited default age.
        cloudContact.setBirthday(jsonData.optString("birthday"));

        if (StrUtil.isNotEmpty(jsonData.optString("birthday"))) {
            cloudContact.setAge(DateUtil.getAge(jsonData.optString("birthday")));
        }
        cloudContact.setGender(jsonData.optInt("gender"));
        cloudContact.setAddress(jsonData.optString("lbsAddress"));

        cloudContact.setSignature(jsonData.optString("des"));
        cloudContact.setTitle(jsonData.optString("title"));

        cloudContact.setPrestige(jsonData.optLong("prestige"));

        cloudContact.setDataIntegrity(jsonData.optString("dataIntegrity"));

        cloudContact.setHometown(jsonData.optString("hometown"));
        cloudContact.setSingleFlag(jsonData.optInt("singleFlag"));
        cloudContact.setSocialUpdateTime(jsonData.optLong("socialUpdateTime"));

        cloudContact.setSocialFlag(jsonData.optInt("socialFlag"));

        cloudContact.setLogos(jsonData.optString("logos"));
        cloudContact.setPowerValue(jsonData.optInt("powerValue"));
        cloudContact.setRange(jsonData.optDouble("range"));
        cloudContact.setSummonFlag(jsonData.optInt("summonFlag"));

        // Must run after setSocialFlag above, because the industry name is copied only when
        // socialFlag is 1.
        cloudContact.parseSocialAndInterestingJson(jsonData);

        // Remark order: a non-null envelope "remark" is set first. The profile remark is a
        // fallback, used only when getRemark() is still empty after that.
        if (!jsonTotal.isNull("remark")) {
            cloudContact.setRemark(jsonTotal.optString("remark"));
        }

        // getRemark() checks the shared remark cache before the field. A cached remark for this
        // account id therefore stops the profile remark from being copied, even when the envelope
        // had none.
        if (TextUtils.isEmpty(cloudContact.getRemark())) {
            if (!jsonData.isNull("remark")) {
                cloudContact.setRemark(jsonData.optString("remark"));
            }
        }

        cloudContact.setmLabel(jsonTotal.optString("tag"));
        cloudContact.setStrangerViewInfo(jsonTotal.optInt("strangerViewInfo"));
        cloudContact.setContactFlag(jsonTotal.optInt("contactFlag"));
        cloudContact.setSameFriendCount(jsonTotal.optInt("sameFriendCount"));
        cloudContact.setSameGroupCount(jsonTotal.optInt("qCount"));

        cloudContact.setSource(jsonTotal.optString("source"));
        cloudContact.setOftenFlag(jsonTotal.optInt("oftenFlag"));

        // Extended remark fields are read only when "extRemark" is an object; otherwise mobiles,
        // remarkDes and remarkImage stay null.
        if (jsonTotal.optJSONObject("extRemark") != null) {
            JSONObject jsonExtRemark = jsonTotal.optJSONObject("extRemark");

            cloudContact.setMobiles(jsonExtRemark.optString("mobiles"));

            cloudContact.setRemarkDes(jsonExtRemark.optString("remarkDes"));

            cloudContact.setRemarkImage(jsonExtRemark.optString("remarkImage"));
        }

        // The contact type defaults to 4 (INVITE_FLAG_DONE) when "inviteFlag" is absent, while
        // setInviteFlag below gets optInt's default 0 for the same absent key. The two fields can
        // therefore disagree for one contact.
        cloudContact.setContactType(jsonTotal.optInt("inviteFlag", 4));
        cloudContact.setIsOften(jsonTotal.optInt("oftenFlag") != 0);
        // Sets blackFlag without a has() check, so an absent key ends up as 0 whatever the guarded
        // read at the top left.
        cloudContact.setBlackFlag(jsonTotal.optInt("blackFlag"));
        // Drives getNewFriendFlagStr; an absent key gives 0, which that method maps to waiting for
        // verification.
        cloudContact.setInviteFlag(jsonTotal.optInt("inviteFlag"));//好友验证初始化
        cloudContact.setViewInfoFlag(jsonTotal.optInt("viewInfoFlag"));//查看资料初始化
        cloudContact.setViewDynamicFlag(jsonTotal.optInt("viewDynamicFlag"));//查看动态初始化
        cloudContact.setMobile(jsonTotal.optString("mobile"));
        // Stored exactly as the server sends it, with no seconds-to-milliseconds step, unlike
        // a_time in the JSON constructor.
        cloudContact.setTimeBecomeFriend(jsonTotal.optLong("beFriendTime"));
        cloudContact.setBeFriendAddress(jsonTotal.optString("beFriendAddress"));
        cloudContact.setRelationFlag(jsonTotal.optInt("relationFlag"));

        cloudContact.setFriendCount(jsonTotal.optInt("friendCount"));
        cloudContact.setDisShowFollowListFlag(jsonTotal.optString("disShowFollowListFlag"));
        cloudContact.setFeedToStrangerFlag(jsonTotal.optInt("feedToStrangerFlag"));
        cloudContact.setDisShowFansListFlag(jsonTotal.optString("disShowFansListFlag"));
        cloudContact.setfeedToFriendFlag(jsonTotal.optString("feedToFriendFlag"));
        cloudContact.setDisShowFeedFlag(jsonTotal.optInt("disShowFeedFlag"));
        cloudContact.setDisShowNearFeedFlag(jsonTotal.optInt("disShowNearFeedFlag"));
        cloudContact.setDisShowTempNearFeedFlag(jsonTotal.optInt("disShowTempNearFeedFlag"));
        cloudContact.setDisShowFeelingFlag(jsonTotal.optInt("disShowFeelingFlag"));
        cloudContact.setNoSeeFeedFlag(jsonTotal.optInt("noSeeFeedFlag"));
        cloudContact.setNoSeeNearFeedFlag(jsonTotal.optInt("noSeeNearFeedFlag"));
        cloudContact.setNoSeeTempNearFeedFlag(jsonTotal.optInt("noSeeTempNearFeedFlag"));
        cloudContact.setDisShowCardFlag(jsonTotal.optInt("disShowCardFlag"));
        cloudContact.setOftenFriendFlag(jsonTotal.optInt("oftenFriendFlag"));
        cloudContact.setSocialId(jsonTotal.optString("socialId"));
        cloudContact.setResetQRCodeTime(jsonTotal.optLong("resetQRCodeTime"));
        cloudContact.setFollowFlag((jsonTotal.optInt("followFlag")));
        cloudContact.setNoSeeActiveFlag((jsonTotal.optInt("noSeeActiveFlag")));

        // With three entries, sayHelloContent gets the content of entry index 2 and
        // sayHelloContentArr gets all three in order. A missing "content" gives "".
        JSONArray jsonArray = jsonTotal.optJSONArray("detail");
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                // The last element is read first so the newest message is set even if a later
                // element fails. If a middle element is not an object, getJSONObject throws and
                // the array setter is skipped, while sayHelloContent stays set.
                JSONObject jsonObject = jsonArray.getJSONObject(jsonArray.length() - 1);
                String content = jsonObject.optString("content");
                cloudContact.setSayHelloContent(content);

                String[] sayHelloContentArr = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    content = jsonObject.optString("content");
                    sayHelloContentArr[i] = content;
                }
                cloudContact.setSayHelloContentArr(sayHelloContentArr);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Group nicknames sit under the profile, not the envelope. Each key becomes a Long id in
        // nicknameJsonMap, and getNameConcernQuanNick looks names up by that id.
        JSONObject nicknameJsonObject = jsonData.optJSONObject("nicknameJson");
        if (nicknameJsonObject != null) {
            try {
                Iterator<String> keySet = nicknameJsonObject.keys();
                while (keySet.hasNext()) {
                    String key = keySet.next();
                    // Keys are expected to be decimal ids. Long.parseLong throws
                    // NumberFormatException otherwise, and only JSONException is caught here, so
                    // that error reaches the caller. Entries added before it stay in the map.
                    String nickName = nicknameJsonObject.getString(key);
                    cloudContact.getNicknameJsonMap().put(Long.parseLong(key), nickName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return cloudContact;
    }

    /**
     * Maps inviteFlag to a friend-request label. Flags 0 and 2 give "等待验证" (waiting for
     * verification) and 1 gives "同意" (agree). Flag 3 gives "同意" unless source is "6", which gives
     * "等待确认" (waiting for confirmation). Flag 4 gives "已同意" (agreed).
     */
    public String getNewFriendFlagStr() {
        if (inviteFlag == INVITE_FLAG_I_INVITE_TA_NEED_SECOND_CONFIRM) {
            return "等待验证";
        } else if (inviteFlag == INVITE_FLAG_TA_INVITE_ME_NEED_SECOND_CONFIRM) {
            return "同意";
        } else if (inviteFlag == INVITE_FLAG_TA_INVITE_ME_NO_SECOND_CONFIRM) {
            // The constant goes first in equals, so a null source is handled and falls through to
            // the agree label.
            if (SOURCE_NEED_SECOND_CONFIRM.equals(source)) {
                return "等待确认";
            } else {
                return "同意";
            }
        } else if (inviteFlag == INVITE_FLAG_I_INVITE_TA_NO_SECOND_CONFIRM) {
            return "等待验证";
        } else if (inviteFlag == INVITE_FLAG_DONE) {
            return "已同意";
        }
        // An unknown flag value gives an empty string, not null.
        return "";
    }

    /**
     * A blacked contact always shows the blocked label whatever its contact type. Otherwise the
     * type picks one of five labels, and any other type shows the invalid label.
     */
    public String getStatusStr() {
        if (isBlack()) {
            return "已屏蔽";
        }
        // The type here comes from the inherited getContactType; toCloudContact fills it from
        // "inviteFlag", with 4 as the default.
        int type = getContactType();
        switch (type) {
            case TYPE_CONTACT_LOCAL:
                return "手机联系人";
            case TYPE_CONTACT_NOT_FRIEND:
                return "可添加";
            case TYPE_CONTACT_ONLY_I_LIKE:
                return "等待验证";
            case TYPE_CONTACT_ONLY_LIKE_ME:
                return "可接受";
            case TYPE_CONTACT_LIKE_EACH_OTHER:
                return "互为好友";
            default:
                return "无效";
        }
    }


    public boolean isOftenFlagForDisplay() {
        return oftenFlagForDisplay;
    }

    public void setOftenFlagForDisplay(boolean oftenFlagForDisplay) {
        this.oftenFlagForDisplay = oftenFlagForDisplay;
    }

    /**
     * A display-only flag that neither parser sets; it starts false.
     */
    private boolean oftenFlagForDisplay = false;


    public String getSayHelloContent() {
        return sayHelloContent;
    }

    public void setSayHelloContent(String sayHelloContent) {
        this.sayHelloContent = sayHelloContent;
    }

    @Override
    public long getType() {
        // Fixed for every instance; setType(int) and the type field do not change this value.
        return TYPE_CLOUD;
    }

    /**
     * The shared cache wins over the parsed field whenever it holds a non-null value for this
     * account id, even an empty string. The cache is queried twice, so a change between the two
     * calls is seen by the return.
     */
    public String getRemark() {
        if (ContactRemarkHelper.getInstance().getRemarkFromCache(getAccountId()) != null) {
            return ContactRemarkHelper.getInstance().getRemarkFromCache(getAccountId());
        }
        return remark;
    }

    /**
     * Returns the parsed or set field and skips the cache, so it can differ from getRemark.
     */
    public String getOriRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimeBecomeFriend() {
        return timeBecomeFriend;
    }

    public void setTimeBecomeFriend(long timeBecomeFriend) {
        this.timeBecomeFriend = timeBecomeFriend;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(int friendCount) {
        this.friendCount = friendCount;
    }

    @Override
    public String getName() {
        // Fallback order: the nickname, then the base name, then the id as text. With both names
        // empty and id 42 this returns "42", so it never returns null or an empty string.
        if (!TextUtils.isEmpty(this.getNickname())) {
            return this.getNickname();
        } else if (!TextUtils.isEmpty(super.getName())) {
            return super.getName();
        } else {
            return "" + getId();
        }
    }

    @Override
    public String getRealName() {
        return super.getRealName();
    }

    /**
     * Prefers the nickname stored for conUid in nicknameJsonMap, which toCloudContact fills from
     * "nicknameJson". An id with no entry, or an empty entry, falls back to getName.
     */
    public String getNameConcernQuanNick(long conUid) {
        String nickname = getNicknameJsonMap().get(conUid);
        if (!TextUtils.isEmpty(nickname)) {
            return nickname;
        } else {
            return this.getName();
        }
    }

    /**
     * Adds a step before getNameConcernQuanNick's lookup. When the inherited isNeedRemarkName is
     * set and getRemark() (cache first) is non-empty, the remark wins over the nickname for conUid
     * and the base name.
     */
    public String getNameConcernBackupConcernQuanNick(long conUid) {
        if (isNeedRemarkName && !TextUtils.isEmpty(this.getRemark())) {
            return this.getRemark();
        } else {
            String nickname = getNicknameJsonMap().get(conUid);
            if (!TextUtils.isEmpty(nickname)) {
                return nickname;
            } else {
                return this.getName();
            }
        }
    }

    public ArrayList<String> getcPhones() {
        return cPhones;
    }

    public void setcPhones(ArrayList<String> cPhones) {
        this.cPhones = cPhones;
    }

    public ArrayList<String> getcEmails() {
        return cEmails;
    }

    public void setcEmails(ArrayList<String> cEmails) {
        this.cEmails = cEmails;
    }

    public int getSelfFlag() {
        return selfFlag;
    }


    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }

    public boolean isMarkAsNewFriend() {
        return isMarkAsNewFriend;
    }

    public void setIsMarkAsNewFriend(boolean isMarkAsNewFriend) {
        this.isMarkAsNewFriend = isMarkAsNewFriend;
    }

    private boolean isMarkAsNewFriend = false;

    /**
     * isConcern is never parsed; it changes only through setConcern.
     */
    public boolean isConcern() {
        return isConcern;
    }

    public int getContactFlag() {
        return contactFlag;
    }

    public void setContactFlag(int contactFlag) {
        this.contactFlag = contactFlag;
    }

    public String getmLabel() {
        return mLabel;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public int getViewInfoFlag() {
        return viewInfoFlag;
    }

    public void setViewInfoFlag(int viewInfoFlag) {
        this.viewInfoFlag = viewInfoFlag;
    }

    public int getInviteFlag() {
        return inviteFlag;
    }

    public void setInviteFlag(int inviteFlag) {
        this.inviteFlag = inviteFlag;
    }

    public int getViewDynamicFlag() {
        return viewDynamicFlag;
    }

    public void setViewDynamicFlag(int viewDynamicFlag) {
        this.viewDynamicFlag = viewDynamicFlag;
    }

    public void setConcern(boolean isConcern) {
        this.isConcern = isConcern;
    }

    private boolean isConcern = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStrangerViewInfo() {
        return strangerViewInfo;
    }

    public void setStrangerViewInfo(int strangerViewInfo) {
        this.strangerViewInfo = strangerViewInfo;
    }

    public String getBeFriendAddress() {
        return beFriendAddress;
    }

    public void setBeFriendAddress(String beFriendAddress) {
        this.beFriendAddress = beFriendAddress;
    }

    public long getPrestige() {
        return prestige;
    }

    public void setPrestige(long prestige) {
        this.prestige = prestige;
    }

    private long prestige;

    public String getDataIntegrity() {
        return dataIntegrity;
    }

    public void setDataIntegrity(String dataIntegrity) {
        this.dataIntegrity = dataIntegrity;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    private String beFriendAddress;


    public int getSingleFlag() {
        return singleFlag;
    }

    public void setSingleFlag(int singleFlag) {
        this.singleFlag = singleFlag;
    }

    public int getSocialFlag() {
        return socialFlag;
    }

    public void setSocialFlag(int socialFlag) {
        this.socialFlag = socialFlag;
    }

    public String getLogos() {
        return logos;
    }

    public void setLogos(String logos) {
        this.logos = logos;
    }

    public int getPowerValue() {
        return powerValue;
    }

    public void setPowerValue(int powerValue) {
        this.powerValue = powerValue;
    }

    public double getRange() {
        return range;
    }

    public void setRange(double range) {
        this.range = range;
    }

    public int getSummonFlag() {
        return summonFlag;
    }

    public void setSummonFlag(int summonFlag) {
        this.summonFlag = summonFlag;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getInterestJson() {
        return interestJson;
    }

    public void setInterestJson(String interestJson) {
        this.interestJson = interestJson;
    }

    public String getSocialJson() {
        return socialJson;
    }

    public void setSocialJson(String socialJson) {
        this.socialJson = socialJson;
    }

    public long getSocialUpdateTime() {
        return socialUpdateTime;
    }

    public void setSocialUpdateTime(long socialUpdateTime) {
        this.socialUpdateTime = socialUpdateTime;
    }

    public HashMap<Long, String> getNicknameJsonMap() {
        return nicknameJsonMap;
    }

    public void setNicknameJsonMap(HashMap<Long, String> nicknameJsonMap) {
        this.nicknameJsonMap = nicknameJsonMap;
    }

    /**
     * Starts as an empty map, so lookups without parsing return null instead of throwing;
     * setNicknameJsonMap can replace it with null.
     */
    private HashMap<Long, String> nicknameJsonMap = new HashMap<Long, String>();

    public int getRelationFlag() {
        return relationFlag;
    }

    public void setRelationFlag(int relationFlag) {
        this.relationFlag = relationFlag;
    }

    private int relationFlag;


    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setDisShowFollowListFlag(String disShowFollowListFlag) {
        this.disShowFollowListFlag = disShowFollowListFlag;
    }

    public String getDisShowFollowListFlag() {
        return this.disShowFollowListFlag;
    }

    public String getDisShowFansListFlag() {
        return this.disShowFansListFlag;
    }

    public void setDisShowFansListFlag(String disShowFansListFlag) {
        this.disShowFansListFlag = disShowFansListFlag;
    }

    public String getfeedToFriendFlag() {
        return this.feedToFriendFlag;
    }

    public void setfeedToFriendFlag(String feedToFriendFlag) {
        this.feedToFriendFlag = feedToFriendFlag;
    }

    public int getDisShowFeedFlag() {
        return disShowFeedFlag;
    }

    public void setDisShowFeedFlag(int disShowFeedFlag) {
        this.disShowFeedFlag = disShowFeedFlag;
    }

    public int getDisShowNearFeedFlag() {
        return this.disShowNearFeedFlag;
    }

    public void setDisShowNearFeedFlag(int disShowNearFeedFlag) {
        this.disShowNearFeedFlag = disShowNearFeedFlag;
    }

    public int getDisShowTempNearFeedFlag() {
        return this.disShowTempNearFeedFlag;
    }

    public void setDisShowTempNearFeedFlag(int disShowTempNearFeedFlag) {
        this.disShowTempNearFeedFlag = disShowTempNearFeedFlag;
    }

    public int getDisShowFeelingFlag() {
        return this.disShowFeelingFlag;
    }

    public void setDisShowFeelingFlag(int disShowTempNearFeedFlag) {
        this.disShowFeelingFlag = disShowTempNearFeedFlag;
    }

    public int getNoSeeFeedFlag() {
        return this.noSeeFeedFlag;
    }

    public void setNoSeeFeedFlag(int noSeeFeedFlag) {
        this.noSeeFeedFlag = noSeeFeedFlag;
    }

    public int getNoSeeNearFeedFlag() {
        return this.noSeeNearFeedFlag;
    }

    public void setNoSeeNearFeedFlag(int noSeeFeedFlag) {
        this.noSeeNearFeedFlag = noSeeFeedFlag;
    }

    public int getNoSeeTempNearFeedFlag() {
        return this.noSeeTempNearFeedFlag;
    }

    public void setNoSeeTempNearFeedFlag(int noSeeTempNearFeedFlag) {
        this.noSeeTempNearFeedFlag = noSeeTempNearFeedFlag;
    }

    public int getDisShowCardFlag() {
        return disShowCardFlag;
    }

    public void setDisShowCardFlag(int disShowCardFlag) {
        this.disShowCardFlag = disShowCardFlag;
    }

    public int getOftenFriendFlag() {
        return oftenFriendFlag;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setNoSeeActiveFlag(int noSeeActiveFlag) {
        this.noSeeActiveFlag = noSeeActiveFlag;
    }

    public int getNoSeeActiveFlag() {
        return noSeeActiveFlag;
    }

    public void setOftenFriendFlag(int oftenFriendFlag) {
        this.oftenFriendFlag = oftenFriendFlag;
    }

    public int getFeedToStrangerFlag() {
        return feedToStrangerFlag;
    }

    public void setFeedToStrangerFlag(int feedToStrangerFlag) {
        this.feedToStrangerFlag = feedToStrangerFlag;
    }

    public String getRemarkImage() {
        return remarkImage;
    }

    public void setRemarkImage(String remarkImage) {
        this.remarkImage = remarkImage;
    }

    public String getRemarkDes() {
        return remarkDes;
    }

    public void setRemarkDes(String remarkDes) {
        this.remarkDes = remarkDes;
    }

    public String getMobiles() {
        return mobiles;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }

    public int getUnfollowFlag() {
        return unfollowFlag;
    }

    public void setUnfollowFlag(int unfollowFlag) {
        this.unfollowFlag = unfollowFlag;
    }

    public int getOftenFlag() {
        return oftenFlag;
    }

    public void setOftenFlag(int oftenFlag) {
        this.oftenFlag = oftenFlag;
    }

    public int getFollowMsgDisturbFlag() {
        return followMsgDisturbFlag;
    }

    public void setFollowMsgDisturbFlag(int followMsgDisturbFlag) {
        this.followMsgDisturbFlag = followMsgDisturbFlag;
    }

    public int getDisturbFlag() {
        return disturbFlag;
    }

    public void setDisturbFlag(int disturbFlag) {
        this.disturbFlag = disturbFlag;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public double getIntimacyRate() {
        return intimacyRate;
    }

    public void setIntimacyRate(double intimacyRate) {
        this.intimacyRate = intimacyRate;
    }

    private int authFlag;
    private int followCount;
    private int fansCount;
    private double intimacyRate;

    public int getAuthFlag() {
        return authFlag;
    }

    /**
     * Resolves a drawable named "icon_person_heart_" plus authFlag in the app package, so authFlag
     * 2 looks up "icon_person_heart_2". Resources.getIdentifier returns 0 when no such drawable
     * exists, and callers must handle that before using the id.
     */
    public int getMoodImage(Context context) {
        int resId = context.getResources().getIdentifier("icon_person_heart_" + getAuthFlag(), "drawable", context.getPackageName());
        return resId;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public long getResetQRCodeTime() {
        return resetQRCodeTime;
    }

    public void setResetQRCodeTime(long resetQRCodeTime) {
        this.resetQRCodeTime = resetQRCodeTime;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    private long resetQRCodeTime;

    public int getSameFriendCount() {
        return sameFriendCount;
    }

    public void setSameFriendCount(int sameFriendCount) {
        this.sameFriendCount = sameFriendCount;
    }

    public int getSameGroupCount() {
        return sameGroupCount;
    }

    public void setSameGroupCount(int sameGroupCount) {
        this.sameGroupCount = sameGroupCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String[] getSayHelloContentArr() {
        return sayHelloContentArr;
    }

    public void setSayHelloContentArr(String[] sayHelloContentArr) {
        this.sayHelloContentArr = sayHelloContentArr;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * In milliseconds when filled by the JSON constructor; setA_time stores whatever it is given.
     */
    public long getA_time() {
        return a_time;
    }

    public void setA_time(long a_time) {
        this.a_time = a_time;
    }

    public String getGeo_code() {
        return geo_code;
    }

    public void setGeo_code(String geo_code) {
        this.geo_code = geo_code;
    }

    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getRobot() {
        return robot;
    }

    public void setRobot(int robot) {
        this.robot = robot;
    }

    public int getHidden_gps() {
        return hidden_gps;
    }

    public void setHidden_gps(int hidden_gps) {
        this.hidden_gps = hidden_gps;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Filled only by the JSON constructor from "isFriend"; toCloudContact sets the separate
     * inherited friend flag from "friendFlag" instead.
     */
    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getIm_tencent_sign() {
        return im_tencent_sign;
    }

    public void setIm_tencent_sign(String im_tencent_sign) {
        this.im_tencent_sign = im_tencent_sign;
    }

    /**
     * Writes the same field as setIsMarkAsNewFriend, so either setter can be used.
     */
    public void setMarkAsNewFriend(boolean markAsNewFriend) {
        isMarkAsNewFriend = markAsNewFriend;
    }

    public int getIsBother() {
        return isBother;
    }

    public void setIsBother(int isBother) {
        this.isBother = isBother;
    }

    public int getSelfBlack() {
        return selfBlack;
    }

    public void setSelfBlack(int selfBlack) {
        this.selfBlack = selfBlack;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getQq_uid() {
        return qq_uid;
    }

    public void setQq_uid(String qq_uid) {
        this.qq_uid = qq_uid;
    }

    public String getWechat_uid() {
        return wechat_uid;
    }

    public void setWechat_uid(String wechat_uid) {
        this.wechat_uid = wechat_uid;
    }

    /**
     * A null field gets a fresh GoldInfo that is not stored back. Changes made to that returned
     * object are lost; call setGoldInfo to keep one.
     */
    public GoldInfo getGoldInfo() {
        if (goldInfo == null) {
            return new GoldInfo();
        }
        return goldInfo;
    }

    public void setGoldInfo(GoldInfo goldInfo) {
        this.goldInfo = goldInfo;
    }

    public long getInvite_uid() {
        return invite_uid;
    }

    public void setInvite_uid(long invite_uid) {
        this.invite_uid = invite_uid;
    }

    public int getDeveloper() {
        return developer;
    }

    public void setDeveloper(int developer) {
        this.developer = developer;
    }

    /**
     * Filled by the JSON constructor from "money_token", defaulting to "" when the key is absent.
     */
    public String getMoney_token() {
        return money_token;
    }

    public void setMoney_token(String money_token) {
        this.money_token = money_token;
    }
}
