/*
 * Combines a cloud record and a local address-book record of one person into a single entry.
 * Either half may be missing. Most getters prefer the cloud half, fall back to the local half, and
 * only then use the fields inherited from BaseContact, which this class never fills itself.
 * getType reports which halves are present, and the label helpers turn the preferred half's
 * relationship into display text.
 */
package com.dorvolio.enssilibrary.model;

import java.io.Serializable;

public class Contact extends BaseContact implements Serializable {
    private static final long serialVersionUID = 0L;

    // 1 本地优先, 2 云端优先
    public static final int CLOUD_PRIOR = 2;
    public static final int LOCAL_PRIOR = 1;
    /**
     * Fixed to cloud-first, the same order the getters below follow.
     */
    public static final int priorMode = CLOUD_PRIOR;

    private CloudContact cloudContact;
    private LocalContact localContact;

    /**
     * Leaves both halves null. getType then throws until one of the setters is called.
     */
    public Contact() {

    }

    /**
     * At least one half is required; passing two nulls throws UnsupportedOperationException.
     */
    public Contact(CloudContact cloudContact, LocalContact localContact) {
        if (cloudContact == null && localContact == null)
            throw new UnsupportedOperationException("无效的联系人初始化方法，需要传入云端或者本地");
        this.cloudContact = cloudContact;
        this.localContact = localContact;
    }


    /**
     * Both halves present gives TYPE_DUPLI (2), cloud only gives TYPE_CLOUD (1), and local only
     * gives TYPE_LOCAL (0). With neither half present it throws UnknownError.
     */
    public long getType() {
        if (null != localContact && null != cloudContact) {
            return TYPE_DUPLI;
        } else if (null != cloudContact) {
            return TYPE_CLOUD;
        } else if (null != localContact) {
            return TYPE_LOCAL;
        } else {
            throw new UnknownError("未知的联系人格式,请检查对象类型");
        }
    }

    /**
     * Checks the cloud half when present, otherwise the local half. A friendFlag of 1 gives "已添加";
     * anything else gives "添加".
     */
    public String getContactTypeStrForLocalList() {
        BaseContact contact = (cloudContact == null) ? localContact : cloudContact;
        if (contact == null) {
            return "";
        }
        if (contact.getFriendFlag() == 1) {
            return "已添加";
        }
        return "添加";
    }

    /**
     * For example, a cloud half with contactType 4 gives "互为好友". LocalContact always reports
     * TYPE_CONTACT_LOCAL, so a contact with only a local half gives "本地联系人".
     */
    public String getContactTypeStr() {

        BaseContact contact = (cloudContact == null) ? localContact : cloudContact;
        if (contact == null) {
            return "";
        }
        switch (contact.getContactType()) {
            case TYPE_CONTACT_NOT_FRIEND:
                return "没关系";
            case TYPE_CONTACT_ONLY_I_LIKE:
                return "我有他";
            case TYPE_CONTACT_ONLY_LIKE_ME:
                return "他有我";
            case TYPE_CONTACT_LIKE_EACH_OTHER:
                return "互为好友";
            case TYPE_CONTACT_LOCAL:
                return "本地联系人";
            default:
                return "";
        }

    }

    @Override
    public int getPersonGender() {
        if (getCloudContact() != null) {
            return getCloudContact().getGender();
        } else if (getLocalContact() != null) {
            return getLocalContact().getGender();
        } else {
            return super.getPersonGender();
        }
    }

    @Override
    public long getId() {
        if (null != cloudContact) return cloudContact.getId();
        else return super.getId();
    }

    public LocalContact getLocalContact() {
        return localContact;
    }

    public void setLocalContact(LocalContact localContact) {
        this.localContact = localContact;
    }

    public CloudContact getCloudContact() {
        return cloudContact;
    }

    public void setCloudContact(CloudContact cloudContact) {
        this.cloudContact = cloudContact;
    }

    @Override
    public char getTopChar() {
        if (cloudContact != null) {
            return cloudContact.getTopChar();
        } else if (localContact != null) {
            return localContact.getTopChar();
        } else
            return '#';
    }

    @Override
    public String getSort_key() {
        if (cloudContact != null) {
            return cloudContact.getSort_key();
        } else if (localContact != null) {
            return localContact.getSort_key();
        } else
            return "";
    }

    public String getName() {
        if (cloudContact != null)
            return cloudContact.getName();
        else if (localContact != null)
            return localContact.getName();
        else return super.getName();
    }

    @Override
    public String getfAlpha() {
        if (cloudContact != null) {
            return cloudContact.getfAlpha();
        } else if (localContact != null) {
            return localContact.getfAlpha();
        } else
            return "";
    }

    public long getTimeBecomeFriend() {
        // 0 when there is no cloud half.
        return cloudContact == null ? 0 : cloudContact.getTimeBecomeFriend();
    }

    @Override
    public int getContactType() {
        if (cloudContact != null)
            return cloudContact.getContactType();
        else if (localContact != null)
            return localContact.getContactType();
        else
            return super.getContactType();
    }

    @Override
    public boolean isOften() {
        // Only the cloud half is consulted, so a contact with only a local half is never
        // often-used or blocked.
        return cloudContact != null && cloudContact.isOften();
    }

    @Override
    public boolean isBlack() {
        return cloudContact != null && cloudContact.isBlack();
    }

    @Override
    public String getMobile() {
        // Returns an empty string when neither half is present.
        if (cloudContact != null) {
            return cloudContact.getMobile();
        } else if (localContact != null) {
            return localContact.getMobile();
        } else {
            return "";
        }
    }

    @Override
    public String getLogo() {
        if (cloudContact != null) {
            return cloudContact.getLogo();
        } else if (localContact != null) {
            return localContact.getLogo();
        } else {
            return "";
        }
    }
}
