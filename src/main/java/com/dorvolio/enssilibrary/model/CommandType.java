package com.dorvolio.enssilibrary.model;

/**
 * MESSAGETYPE values run 1 to 4 as listed above. The other codes are six-digit values kept apart
 * from them.
 */
public class CommandType {
    // message type
    // 1 : IM of remind Data
    // 2 : sys change
    // 3 : IM chat content
    // 4 : person concern message
    public static final int MESSAGETYPE_NOTIFY = 1;
    public static final int MESSAGETYPE_SYSCHANGE = 2;
    public static final int MESSAGETYPE_IM = 3;
    public static final int MESSAGETYPE_CONCERN = 4;


    // 动态通用KEY 310002
    public static final int SCNTYPE_DYNAMIC_NOTIFY = 310001;
    public static final int SCNTYPE_DYNAMIC_COMMON = 310002;
    public static final int SCNTYPE_DYNAMIC_PRAISE = 310003;


    public static final int INVITE_TO_PRIVATE_QUAN = 510017;


}
