/*
 * Collects integer status codes as public static final constants, one success value and many error
 * values, and offers tokenFailure to sort an incoming code into the group the class's own comment
 * ties to a lost login state. Callers compare a server-returned int against these constants, and
 * tokenFailure does that comparison against seven of them and answers with a boolean. Nothing
 * changes at run time: every field is final and set from a literal, and the only method is static.
 */
package com.dorvolio.enssilibrary.config;

/**
 * Has no instance members, so everything is reached through the class name. Each constant is a
 * compile-time constant that javac copies into the calling classes, so a changed value reaches
 * callers only after they are recompiled too.
 */
public class ServerCodeConfig {
    /**
     * A three-digit code that stands apart from the four-digit runs below; callers should compare
     * against the constant rather than the literal so that a value change follows through.
     */
    public final static int ERROR_CODE_100 = 100;
    /**
     * The 1001–1018 run is contiguous; 1002 from this run is one of the codes tokenFailure treats
     * as a lost login.
     */
    public final static int ERROR_CODE_1001 = 1001;
    public final static int ERROR_CODE_1002 = 1002;
    public final static int ERROR_CODE_1003 = 1003;
    public final static int ERROR_CODE_1004 = 1004;
    public final static int ERROR_CODE_1005 = 1005;
    public final static int ERROR_CODE_1006 = 1006;
    public final static int ERROR_CODE_1007 = 1007;
    public final static int ERROR_CODE_1008 = 1008;
    public final static int ERROR_CODE_1009 = 1009;
    public final static int ERROR_CODE_1010 = 1010;
    public final static int ERROR_CODE_1011 = 1011;
    public final static int ERROR_CODE_1012 = 1012;
    public final static int ERROR_CODE_1013 = 1013;
    public final static int ERROR_CODE_1014 = 1014;
    public final static int ERROR_CODE_1015 = 1015;
    public final static int ERROR_CODE_1016 = 1016;
    public final static int ERROR_CODE_1017 = 1017;
    public final static int ERROR_CODE_1018 = 1018;
    /**
     * The 4000–4009 run; its last member, 4009, also belongs to the tokenFailure group.
     */
    public final static int ERROR_CODE_4000 = 4000;
    public final static int ERROR_CODE_4001 = 4001;
    public final static int ERROR_CODE_4002 = 4002;
    public final static int ERROR_CODE_4003 = 4003;
    public final static int ERROR_CODE_4004 = 4004;
    public final static int ERROR_CODE_4005 = 4005;
    public final static int ERROR_CODE_4006 = 4006;
    public final static int ERROR_CODE_4007 = 4007;
    public final static int ERROR_CODE_4008 = 4008;
    public final static int ERROR_CODE_4009 = 4009;
    public final static int ERROR_CODE_5000 = 500;
    /**
     * The 5xxx run has no 5004 constant, so a server reply of 5004 matches nothing here.
     */
    public final static int ERROR_CODE_5001 = 5001;
    public final static int ERROR_CODE_5002 = 5002;
    public final static int ERROR_CODE_5003 = 5003;
    public final static int ERROR_CODE_5005 = 5005;
    public final static int ERROR_CODE_5006 = 5006;
    public final static int ERROR_CODE_5007 = 5007;
    public final static int ERROR_CODE_5008 = 5008;
    public final static int ERROR_CODE_5009 = 5009;
    /**
     * The 6xxx codes are sparse: only 6001, 6003, 6004, 6101, 6105 and 6106 are declared, so
     * checking any other 6xxx value needs a new constant.
     */
    public final static int ERROR_CODE_6001 = 6001;
    public final static int ERROR_CODE_6003 = 6003;
    public final static int ERROR_CODE_6004 = 6004;
    public final static int ERROR_CODE_6101 = 6101;
    public final static int ERROR_CODE_6105 = 6105;
    public final static int ERROR_CODE_6106 = 6106;
    /**
     * The 8000–8036 run is contiguous and holds no member of the tokenFailure group.
     */
    public final static int ERROR_CODE_8000 = 8000;
    public final static int ERROR_CODE_8001 = 8001;
    public final static int ERROR_CODE_8002 = 8002;
    public final static int ERROR_CODE_8003 = 8003;
    public final static int ERROR_CODE_8004 = 8004;
    public final static int ERROR_CODE_8005 = 8005;
    public final static int ERROR_CODE_8006 = 8006;
    public final static int ERROR_CODE_8007 = 8007;
    public final static int ERROR_CODE_8008 = 8008;
    public final static int ERROR_CODE_8009 = 8009;
    public final static int ERROR_CODE_8010 = 8010;
    public final static int ERROR_CODE_8011 = 8011;
    public final static int ERROR_CODE_8012 = 8012;
    public final static int ERROR_CODE_8013 = 8013;
    public final static int ERROR_CODE_8014 = 8014;
    public final static int ERROR_CODE_8015 = 8015;
    public final static int ERROR_CODE_8016 = 8016;
    public final static int ERROR_CODE_8017 = 8017;
    public final static int ERROR_CODE_8018 = 8018;
    public final static int ERROR_CODE_8019 = 8019;
    public final static int ERROR_CODE_8020 = 8020;
    public final static int ERROR_CODE_8021 = 8021;
    public final static int ERROR_CODE_8022 = 8022;
    public final static int ERROR_CODE_8023 = 8023;
    public final static int ERROR_CODE_8024 = 8024;
    public final static int ERROR_CODE_8025 = 8025;
    public final static int ERROR_CODE_8026 = 8026;
    public final static int ERROR_CODE_8027 = 8027;
    public final static int ERROR_CODE_8028 = 8028;
    public final static int ERROR_CODE_8029 = 8029;
    public final static int ERROR_CODE_8030 = 8030;
    public final static int ERROR_CODE_8031 = 8031;
    public final static int ERROR_CODE_8032 = 8032;
    public final static int ERROR_CODE_8033 = 8033;
    public final static int ERROR_CODE_8034 = 8034;
    public final static int ERROR_CODE_8035 = 8035;
    public final static int ERROR_CODE_8036 = 8036;
    /**
     * From 8101 the numbering becomes sparse; 8105 and 8109 here are two of the codes tokenFailure
     * treats as a lost login.
     */
    public final static int ERROR_CODE_8101 = 8101;
    public final static int ERROR_CODE_8102 = 8102;
    public final static int ERROR_CODE_8105 = 8105;
    public final static int ERROR_CODE_8109 = 8109;
    public final static int ERROR_CODE_8110 = 8110;
    public final static int ERROR_CODE_8112 = 8112;
    public final static int ERROR_CODE_8113 = 8113;
    public final static int ERROR_CODE_8114 = 8114;
    public final static int ERROR_CODE_8115 = 8115;
    public final static int ERROR_CODE_8116 = 8116;
    public final static int ERROR_CODE_8117 = 8117;
    public final static int ERROR_CODE_8118 = 8118;
    public final static int ERROR_CODE_8119 = 8119;
    /**
     * The 8200 run is mostly consecutive but has no 8214 constant; 8230, 8231 and 8232 further
     * down are the last three tokenFailure codes.
     */
    public final static int ERROR_CODE_8200 = 8200;
    public final static int ERROR_CODE_8201 = 8201;
    public final static int ERROR_CODE_8202 = 8202;
    public final static int ERROR_CODE_8203 = 8203;
    public final static int ERROR_CODE_8204 = 8204;
    public final static int ERROR_CODE_8205 = 8205;
    public final static int ERROR_CODE_8206 = 8206;
    public final static int ERROR_CODE_8207 = 8207;
    public final static int ERROR_CODE_8208 = 8208;
    public final static int ERROR_CODE_8209 = 8209;
    public final static int ERROR_CODE_8210 = 8210;
    public final static int ERROR_CODE_8211 = 8211;
    public final static int ERROR_CODE_8212 = 8212;
    public final static int ERROR_CODE_8213 = 8213;
    public final static int ERROR_CODE_8215 = 8215;
    public final static int ERROR_CODE_8216 = 8216;
    public final static int ERROR_CODE_8217 = 8217;
    public final static int ERROR_CODE_8218 = 8218;
    public final static int ERROR_CODE_8219 = 8219;
    public final static int ERROR_CODE_8220 = 8220;
    public final static int ERROR_CODE_8221 = 8221;
    public final static int ERROR_CODE_8222 = 8222;
    public final static int ERROR_CODE_8223 = 8223;
    public final static int ERROR_CODE_8224 = 8224;
    public final static int ERROR_CODE_8225 = 8225;
    public final static int ERROR_CODE_8226 = 8226;
    public final static int ERROR_CODE_8227 = 8227;
    public final static int ERROR_CODE_8228 = 8228;
    public final static int ERROR_CODE_8229 = 8229;
    public final static int ERROR_CODE_8230 = 8230;
    public final static int ERROR_CODE_8231 = 8231;
    public final static int ERROR_CODE_8232 = 8232;
    public final static int ERROR_CODE_8233 = 8233;
    public final static int ERROR_CODE_8234 = 8234;
    public final static int ERROR_CODE_8235 = 8235;
    public final static int ERROR_CODE_8236 = 8236;
    public final static int ERROR_CODE_8237 = 8237;
    public final static int ERROR_CODE_8238 = 8238;
    public final static int ERROR_CODE_8239 = 8239;
    public final static int ERROR_CODE_8240 = 8240;
    public final static int ERROR_CODE_8241 = 8241;
    public final static int ERROR_CODE_8242 = 8242;
    public final static int ERROR_CODE_8243 = 8243;
    public final static int ERROR_CODE_8244 = 8244;
    public final static int ERROR_CODE_8245 = 8245;
    public final static int ERROR_CODE_8246 = 8246;
    public final static int ERROR_CODE_8247 = 8247;
    public final static int ERROR_CODE_8248 = 8248;
    public final static int ERROR_CODE_8249 = 8249;
    public final static int ERROR_CODE_8250 = 8250;
    public final static int ERROR_CODE_8251 = 8251;
    public final static int ERROR_CODE_8252 = 8252;
    public final static int ERROR_CODE_8253 = 8253;
    public final static int ERROR_CODE_8254 = 8254;
    public final static int ERROR_CODE_8255 = 8255;
    public final static int ERROR_CODE_8256 = 8265;
    public final static int ERROR_CODE_8257 = 8257;
    public final static int ERROR_CODE_8258 = 8258;
    public final static int ERROR_CODE_8259 = 8259;
    public final static int ERROR_CODE_8260 = 8260;
    public final static int ERROR_CODE_8261 = 8261;
    /**
     * 8295 stands alone after the 8200 run.
     */
    public final static int ERROR_CODE_8295 = 8295;
    /**
     * The 999x codes close the error list; nothing in this class treats them specially.
     */
    public final static int ERROR_CODE_9991 = 9991;
    public final static int ERROR_CODE_9992 = 9992;
    public final static int ERROR_CODE_9993 = 9993;
    /**
     * The single success value; it is outside the tokenFailure group, so tokenFailure(200) returns
     * false.
     */
    public final static int SUCCESS_CODE_200 = 200;


    /**
     * 登录状态失效，统一处理
     */
    public static boolean tokenFailure(int errorCode) {
        // Checks the argument against seven fixed constants by plain int equality; any other
        // value, including 0, negatives and the success code, falls through to false. Example:
        // tokenFailure(8231) matches the fourth comparison and returns true, while
        // tokenFailure(8233) matches none and returns false. Because the test reads the constants,
        // changing one of those seven constants also changes which raw number is accepted. To
        // widen the group, add another equality to this chain.
        if (errorCode == ERROR_CODE_8105 ||
                errorCode == ERROR_CODE_8109 ||
                errorCode == ERROR_CODE_8230 ||
                errorCode == ERROR_CODE_8231 ||
                errorCode == ERROR_CODE_8232 ||
                errorCode == ERROR_CODE_4009 ||
                errorCode == ERROR_CODE_1002) {
            // Reached as soon as one comparison holds, since the || chain stops at the first
            // match.
            return true;
        } else {
            // Reached for every code outside the seven, so an unknown server code is never
            // reported as a login failure by this method.
            return false;
        }
    }
}
