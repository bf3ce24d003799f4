/*
 * Contact record shared with LocalContact and Contact. It holds identity, profile, relationship
 * and block state, and inherits the alphabetical index from AbsModel. There are two code sets. The
 * TYPE_LOCAL/STRANGE/CLOUD/DUPLI codes say where a contact comes from and are held in type. The
 * TYPE_CONTACT_ codes describe the relationship and are held in contactType.
 * getStatusStrForNewFriend turns the relationship into a label, getLogo reduces the stored logo to
 * a relative path, and isBlack and isOthersBlack read blackFlag.
 */
package com.dorvolio.enssilibrary.model;

import android.text.TextUtils;

import com.dorvolio.enssilibrary.util.PinyinUtil;

import java.io.Serializable;
import java.util.Locale;

public class BaseContact extends AbsModel implements Serializable {
    private static final long serialVersionUID = -9117991354250024546L;

    /**
     * Origin codes. Their values overlap the relationship codes: TYPE_LOCAL and TYPE_CONTACT_LOCAL
     * are both 0, and TYPE_CLOUD and TYPE_CONTACT_NOT_FRIEND are both 1. Each must be compared
     * only against the field it belongs to.
     */
    public static final int TYPE_LOCAL = 0;        //本地联系人
    public static final int TYPE_STRANGE = -1;    //陌生人(和我无任何关系)
    public static final int TYPE_CLOUD = 1;        //云端联系人
    public static final int TYPE_DUPLI = 2;        //多重身份联系人

    public static final int TYPE_CONTACT_LOCAL = 0;            //本地联系人
    public static final int TYPE_CONTACT_NOT_FRIEND = 1;    //陌生人(和我无任何关系)
    public static final int TYPE_CONTACT_ONLY_I_LIKE = 2;    //仅我关注的人
    public static final int TYPE_CONTACT_ONLY_LIKE_ME = 3;    //仅关注我的人
    public static final int TYPE_CONTACT_LIKE_EACH_OTHER = 4;    //互为好友


    private long id;
    /**
     * Stored as a long even though the origin codes are int constants.
     */
    private long type;
    private String name;
    private String nickname;
    private String logo;
    private int gender;
    private int age;
    private String birthday;
    private String address;
    /**
     * mobile starts as an empty string; the other text fields start as null.
     */
    private String mobile = "";

    /**
     * A new contact counts as not-a-friend (1) until a relationship is set.
     */
    private int contactType = TYPE_CONTACT_NOT_FRIEND;

    private boolean isOften;

    /**
     * 0 正常
     * 1 我拉黑他
     * 2 他拉黑我
     */
    protected int blackFlag;
    /**
     * Contact.getContactTypeStrForLocalList reads a value of 1 as already added.
     */
    private int friendFlag;

    @Override
    public String getNameConcernAll() {
        return getName();
    }

    @Override
    public int getPersonGender() {
        return getGender();
    }

    public long getAccountId() {
        return getId();
    }

    public void setAccountId(long id) {
        setId(id);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Decimal string of the id; for example, id 42 gives "42".
     */
    public String getIdStr() {
        return "" + id;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    /**
     * Subclasses such as Contact override this; getRealName always returns this object's own
     * field.
     */
    public String getName() {

        return name;
    }

    public String getRealName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Maps the relationship to a label. For example, contactType 2 gives "等待验证". The TYPE_LOCAL
     * case matches 0, the same value as TYPE_CONTACT_LOCAL, so local contacts get "邀请". Any value
     * outside 0–4 gives "无效".
     */
    public String getStatusStrForNewFriend() {
        switch (getContactType()) {
            case TYPE_CONTACT_NOT_FRIEND:
                return "添加";
            case TYPE_CONTACT_ONLY_I_LIKE:
                return "等待验证";
            case TYPE_CONTACT_ONLY_LIKE_ME:
                return "接受";
            case TYPE_CONTACT_LIKE_EACH_OTHER:
                return "已添加";
            case TYPE_LOCAL:
                return "邀请";
            default:
                return "无效";
        }
    }

    /**
     * Null or empty gives "". When the logo has the server prefix, the stripped value is written
     * back to the field. Later reads and serialization then see only the relative path.
     */
    public String getLogo() {
        if (TextUtils.isEmpty(logo)) {
            return "";
        } else {
            // strip the server prefix so only the relative path is kept
            if (logo.startsWith("http://203.0.113.10:3002")) {
                logo = logo.replace("http://203.0.113.10:3002", "");
            }
            return logo;
        }
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Same fallback order as AbsModel.getTopChar: the stored first letter, then a letter rebuilt
     * from the name, then 'A'.
     */
    public char getTopChar() {
        try {
            char ret = getfAlpha().charAt(0);
            if (ret > 'Z' || ret < 'A') {
                ret = '#';
            }
            return ret;
        } catch (Exception e) {
            setSort_key(PinyinUtil.getSortKey(getName()));
            try {
                setfAlpha(PinyinUtil.getFA(PinyinUtil.getSortKey(getName()).toUpperCase(Locale.getDefault())));
                char ret = getfAlpha().charAt(0);
                if (ret > 'Z' || ret < 'A') {
                    ret = '#';
                }
                return ret;
            } catch (Exception e1) {
                return 'A';
            }
        }
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public boolean isOften() {
        return isOften;
    }

    public void setIsOften(boolean isOften) {
        this.isOften = isOften;
    }

    public int getBlackFlag() {
        return blackFlag;
    }

    public void setBlackFlag(int blackFlag) {
        this.blackFlag = blackFlag;
    }

    public boolean isBlack() {
        return blackFlag == 1;
    }

    public boolean isOthersBlack() {
        return blackFlag == 2;
    }

    public int getFriendFlag() {
        return friendFlag;
    }

    public void setFriendFlag(int friendFlag) {
        this.friendFlag = friendFlag;
    }

}
