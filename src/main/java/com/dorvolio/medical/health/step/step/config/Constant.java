/*
 * Integer message codes 0, 1 and 2 for client messages, server messages and server requests.
 */
package com.dorvolio.medical.health.step.step.config;

public class Constant {

	public static final int MSG_FROM_CLIENT = 0; // 客户端发送

	public static final int MSG_FROM_SERVER = 1; // 服务端发送

	public static final int REQUEST_SERVER = 2; // 请求服务端
}
