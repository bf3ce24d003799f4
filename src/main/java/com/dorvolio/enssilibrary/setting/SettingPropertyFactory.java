/*
 * Builds the string keys that settings are stored under by joining a bracketed type prefix with
 * ids and a key name, e.g. "[group]" + 12 + "_" + name. The parts are joined without escaping. The
 * distinct prefixes keep each family of keys apart in the single settings map. Some generators
 * return a prefix alone, so all of their callers share one entry.
 */
package com.dorvolio.enssilibrary.setting;

public class SettingPropertyFactory {

    public static final String TYPE_NORMAL = "[normal]";
    public static final String TYPE_AVOID_DISTURB = "[avoid_disturb]";
    public static final String VALUE_AVOID_DISTURB_SINGLE_CHAT = "SINGLE_CHAT_";


    /**
     * Returns TYPE_SHOW_NICK_NAME, which is declared further down; this forward use is legal
     * because a static final String set to a literal is a compile-time constant.
     */
    public static String genNotShowNickName() {
        return TYPE_SHOW_NICK_NAME ;
    }

    /**
     * The key is the bare prefix, with no id attached, so every caller reads and writes the same
     * entry.
     */
    public static String genAvoidDisturb(){
        return TYPE_AVOID_DISTURB;
    }

    /**
     * 被@人信息
     */
    public static final String TYPE_AT_PERSON_INFO = "[at_person_info]";

    public static String genAtPersonKey() {
        return TYPE_AT_PERSON_INFO;
    }


    /**
     * 消息颜色标记
     */
    public static final String TYPE_HIGH_LIGHT = "[high_light]";
    /**
     * The KEY_ constants hold their own names as values, so a generated key ends with the
     * constant's name as written.
     */
    public static final String KEY_GROUP_DEFAUL_TALBUM = "KEY_GROUP_DEFAUL_TALBUM";
    public static final String KEY_HIGH_LIGHT_NEW_NOTICE = "KEY_HIGH_LIGHT_NEW_NOTICE";
    public static final String KEY_HIGH_LIGHT_DRAFT = "KEY_HIGH_LIGHT_DRAFT";
    public static final String KEY_HIGH_LIGHT_CONCERN = "KEY_HIGH_LIGHT_CONCERN";
    /**
     * Example: genHighLightMsgKey(5, 0, KEY_HIGH_LIGHT_DRAFT) gives
     * "[high_light]5_0_KEY_HIGH_LIGHT_DRAFT"; both ids always appear, even when one is 0.
     */
    public static String genHighLightMsgKey(long roomId, long singleChatUid, String key) {
        return TYPE_HIGH_LIGHT + roomId + "_" + singleChatUid + "_" + key;
    }


    /**
     * 标签库
     */
    public static final String KEY_GROUP_TAGS = "KEY_GROUP_TAGS";



    /**
     * Common GROUP
     */

    public static final String KEY_GROUP_DISABLE_CHAT = "KEY_GROUP_DISABLE_CHAT";//禁言
    public static final String KEY_GROUP_MY_CARD = "KEY_GROUP_MY_CARD";
    public static final String KEY_GROUP_FRIEND_FLAG = "KEY_GROUP_FRIEND_FLAG";
    public static final String KEY_GROUP_INVITE_FLAG = "KEY_GROUP_INVITE_FLAG";
    public static final String KEY_GROUP_JOIN_FLAG = "KEY_GROUP_JOIN_FLAG";

    /**
     * Example: genGroupSettingKey(12, KEY_GROUP_MY_CARD) gives "[group]12_KEY_GROUP_MY_CARD";
     * TYPE_GROUP is declared further down.
     */
    public static String genGroupSettingKey(long groupId, String key) {
        return TYPE_GROUP + groupId + "_" + key;
    }

    /**
     * 设置不再提醒昵称改变
     */
    public static final String TYPE_SHOW_NICK_NAME = "[show_nick_name]";


    /**
     * 群类型列表
     */
    public static final String TYPE_GROUP_TYPE_LIST_ON_SERVER = "[group_type_list_on_server]";

    public static String genGroupTypeListKey() {
        return TYPE_GROUP_TYPE_LIST_ON_SERVER;
    }


    /**
     * 群成员数据
     */
    public static final String TYPE_TEST = "[TEST_7]";
    public static final String TYPE_GROUP_WATCH = "[group_watch]";
    public static final String TYPE_GROUP_BLOCK_TALK = "[group_block_talk]";
    public static final String TYPE_VERSION = "[VERSION]";
    public static final String TYPE_GROUP = "[group]";

    /**
     * Example: genGroupWatchKey(12, 34) gives "[group_watch]12_34"; swapping the arguments gives a
     * different key, so the group id must come first.
     */
    public static String genGroupWatchKey(long groupId, long memberId) {
        return TYPE_GROUP_WATCH + groupId + "_" + memberId;
    }

    public static String genGroupBlockTalkKey(long groupId, long memberId) {
        return TYPE_GROUP_BLOCK_TALK + groupId + "_" + memberId;
    }

    /**
     * Example: genVersionKey(KEY_VERSION_GROUP_LIST) gives "[VERSION]KEY_VERSION_GROUP_LIST".
     */
    public static String genVersionKey(String key) {
        return TYPE_VERSION + key;
    }

    /**
     * SettingManager.runTest builds its keys here, e.g. "test_str" becomes "[TEST_7]test_str", so
     * its test entries share one prefix.
     */
    public static String genTestKey(String key) {
        return TYPE_TEST + key;
    }

    /**
     * 临时聊天开关
     */
    public static final String KEY_GROUP_TEMP_CHAT_FLAG = "KEY_GROUP_TEMP_CHAT_FLAG";

    /**
     * 分组列表版本号
     */
    public static final String KEY_VERSION_GROUP_LIST = "KEY_VERSION_GROUP_LIST";

    /**
     * 隐藏动态
     */
    public static final String KEY_GROUP_HIDE_DYNAMIC = "KEY_GROUP_HIDE_DYNAMIC";


    public static final String KEY_GROUP_RULE = "KEY_GROUP_RULE";
    public static final String KEY_GROUP_RULE_ENABLE = "KEY_GROUP_RULE_ENABLE";
    public static final String KEY_GROUP_CARD_FORMAT = "KEY_GROUP_CARD_FORMAT";
    public static final String KEY_GROUP_CARD_ENABLE = "KEY_GROUP_CARD_ENABLE";
    public static final String KEY_GROUP_CHAT_FREQUENCY= "KEY_GROUP_CHAT_FREQUENCY";
    public static final String KEY_GROUP_NOT_WATCH_IDS = "KEY_GROUP_NOT_WATCH_IDS";
    public static final String KEY_GROUP_HIDE_FLAG = "KEY_GROUP_HIDE_FLAG";
    public static final String KEY_GROUP_MY_MESSAGE_FLAG = "KEY_GROUP_MY_MESSAGE_FLAG";
    public static final String KEY_GROUP_MY_FRIEND_FLAG = "KEY_GROUP_MY_FRIEND_FLAG";
    public static final String KEY_GROUP_ALLOW_TARGET_FRIEND_FLAG= "KEY_GROUP_ALLOW_TARGET_FRIEND_FLAG";
    public static final String KEY_GROUP_RELATION_APPLY_FLAG= "KEY_GROUP_RELATION_APPLY_FLAG";
    public static final String KEY_GROUP_SHARE_FLAG= "KEY_GROUP_SHARE_FLAG";



}
