package com.dorvolio.enssilibrary.model;

/**
 * 长连接服务器地址 (LXApplication 持有)
 */
public class WSServer {
}
