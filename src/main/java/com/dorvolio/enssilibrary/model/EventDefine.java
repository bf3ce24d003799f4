/*
 * Shared integer event ids, grouped by the millions digit: 1 messages, 2 IM, 3 address book, 4
 * new-friend list, 5 address-book perspective changes, 9 plain refresh. A new id must stay inside
 * its group's range and must not repeat an existing value.
 */
package com.dorvolio.enssilibrary.model;

public interface EventDefine {



    int EVENT_MESSAGE = 1000000;
    int EVENT_MESSAGE_NEW = 1000001;
    int EVENT_MESSAGE_READED = 1000002;

    // IM
    int EVENT_IM_NEW = 2000001;
    int EVENT_IM_READED = 2000002;
    int EVENT_REQUEST_IM_READ = 2000003;
    int EVENT_REQUEST_IM_DELETE = 2000004;
    int EVENT_REQUEST_IM_UN_READ = 2000005;

    // addressbook
    int EVENT_ADDRESSBOOK_NEW = 3000001;
    int EVENT_ADDRESSBOOK_READED = 3000002;
    int EVENT_ADDRESSBOOK_REFRESH_LOCAL = 3000003;

    //newFriendList
    int EVENT_NEW_FRIEND_LIST_REFRESH = 4000000;

    //contactPerspectiveRefresh 根据通讯录的视角刷新不同的状态
    int EVENT_CHANGE_PERSPECT_WHEN_LIANYI = 5000000;
    int EVENT_SEND_DANMU_WHEN_LIANYI = 5000001;


    int EVENT_JUST_REFRESH = 9000000;

}
