/*
 * Holds constant intent extra keys and two tab indexes, messages at 0 and contacts at 1.
 */
package com.dorvolio.medical.health.im.smack.util;

public class IntentHelper {
    public static final String KEY_CHAT_DIALOG = "key_chat_dialog";
    public final static int MESSAGE_TAB_INDEX = 0;
    public final static int CONTACT_TAB_INDEX = 1;
    public static final String KEY_SESSION_JID = "key_session_jid";
}
