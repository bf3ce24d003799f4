/*
 * Mutable static settings for logging, network environment, image server host and photo-selection
 * limit; setLimit changes the limit for every reader.
 */
package com.dorvolio.enssilibrary.config;

public class Constants {
    /**
     * 是否输出日志
     */
    public static boolean DebugMode = true;

    /**
     * 网络环境 0:正式 1:测试
     */
    public static int switchNetEvn = 0;

    /**
     * 图片服务器域名
     */
    public static final String DOMAIN_PIC = "http://203.0.113.10:3002";

    /**
     * 选择图片的最大张数
     */
    public static int limit = 9;

    public static void setLimit(int limit) {
        Constants.limit = limit;
    }
}
