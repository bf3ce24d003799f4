/*
 * Groups share-related int constants: two platform-method values and a set of action-type numbers
 * whose names repeat their values. Holds no logic or state.
 */
package com.dorvolio.enssilibrary.config;

public class ShareActionType {
    /**
     * The two platform-method values are 1 and 2; neither is reused by an action type below.
     */
    public static final int SHARE_PLATFORMMETHOD_FRIEND = 1;
    public static final int SHARE_PLATFORMMETHOD_MOMENT = 2;

    /**
     * Declared out of numeric order (72–80, then 61 and 62, then 5, 6 and 83); the order has no
     * effect, since each is a compile-time constant inlined into callers.
     */
    public static final int SHARE_ACTION_TYPE_72 = 72;
    public static final int SHARE_ACTION_TYPE_73 = 73;
    public static final int SHARE_ACTION_TYPE_74 = 74;
    public static final int SHARE_ACTION_TYPE_75 = 75;
    public static final int SHARE_ACTION_TYPE_76 = 76;
    public static final int SHARE_ACTION_TYPE_77 = 77;
    public static final int SHARE_ACTION_TYPE_78 = 78;
    public static final int SHARE_ACTION_TYPE_79 = 79;
    public static final int SHARE_ACTION_TYPE_80 = 80;
    public static final int SHARE_ACTION_TYPE_61 = 61;
    public static final int SHARE_ACTION_TYPE_62 = 62;

    public static final int SHARE_ACTION_TYPE_5 = 5;
    public static final int SHARE_ACTION_TYPE_6 = 6;
    public static final int SHARE_ACTION_TYPE_83 = 83;
}
