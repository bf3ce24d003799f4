/*
 * Turns a numeric error code returned by the server into the prompt text to show the user, using a
 * table of code-to-text pairs. Constructing the class fills a static HashMap through initData, and
 * getInstance hands out one lazily created instance whose getErrorHite reads that map. Because the
 * map is static, every instance shares it, and each new construction replaces it with a freshly
 * built copy. Codes stored with empty text come back as an empty string, while for a code not in
 * the table the lookup yields null and the result is decided by StrUtil.isNotEmpty.
 */
package com.dorvolio.enssilibrary.util;

import java.util.HashMap;

/**
 * des:服务器错误码工具类
 */

public class ServerCodeUtil {
    /**
     * Holds the simple class name, "ServerCodeUtil", as a tag string.
     */
    private static final String TAG = ServerCodeUtil.class.getSimpleName();

    /**
     * The instance getInstance creates on its first call and returns on every later call; since
     * the constructor is public, other instances can exist alongside it.
     */
    private static ServerCodeUtil mInstance;

    /**
     * Keys are server error codes and values are the prompt text for them; an empty value means
     * the code has no prompt of its own. Being static, one map is shared by all instances, and
     * whichever instance was constructed last decides which map object the field points to.
     */
    private static HashMap<Integer,String> errorCodeMap;


    /**
     * Each call rebuilds the shared table, so code holding an older instance reads the new map
     * from then on.
     */
    public ServerCodeUtil(){
        // The new map must be assigned before initData runs, because initData calls clear on this
        // field; on first construction the field is still null and clear would throw a
        // NullPointerException.
        errorCodeMap = new HashMap<>();
        // Fills the map just created with every known code and its text.
        initData();
    }

    /**
     * Creates the instance on the first call only, so the table is built once through this path
     * and later calls reuse it.
     */
    public static ServerCodeUtil getInstance(){
        if(mInstance == null){
            mInstance = new ServerCodeUtil();
        }
        return mInstance;
    }

    /**
     * 如果server配置了 错误码的话, 接口返回failed之后会带这个错误码
     * @param errorCode 错误码 服务器那边返回的
     * @return 错误提示语
     */
    public String getErrorHite(int errorCode){
        // Default result, kept when the stored text for the code is judged empty.
        String errorHite = "";
        // The map is static and private and is set by the constructor, so it is non-null once any
        // instance has been built.
        if(null == errorCodeMap){
            // Building a ServerCodeUtil assigns the static field itself, so this line reads back
            // the map that constructor call has just filled.
            errorCodeMap = new ServerCodeUtil().errorCodeMap;
        }
        // Example: for 5001 the stored text is "请先登录", which is non-empty, so it becomes the
        // result; for 4000 the stored text is "", so the result is "" whichever way the check
        // goes. For a code with no entry the lookup gives null, and StrUtil.isNotEmpty decides
        // whether that null is returned.
        if(StrUtil.isNotEmpty(errorCodeMap.get(errorCode))){
            // Looks the code up a second time to take the text that passed the check.
            errorHite = errorCodeMap.get(errorCode);
        }
        errorCodeMap.get(errorCode);
        // Either the stored prompt text or the empty default from the start of the method.
        return errorHite;
    }


    /**
     * 服务器错误码数据初始化
     */
    private void initData(){
        // The map is empty when the constructor reaches this point, since it was created just
        // before; each put below adds one code, and a repeated key would replace the earlier text
        // because HashMap.put keeps the last value.
        errorCodeMap.clear();

        //200   成功	 依据业务逻辑而定
        errorCodeMap.put(200, "成功");
        //4000	请求参数为空
        errorCodeMap.put(4000, "");
        //4001	字段参数未找到
        errorCodeMap.put(4001, "");
        //4002	请求参数验证失败
        errorCodeMap.put(4002, "");
        //4003	签名错误
        errorCodeMap.put(4003, "");
        //4004	签名过期
        errorCodeMap.put(4004, "");
        //4005	请求内容为空
        errorCodeMap.put(4005, "");
        //4006	未知平台
        errorCodeMap.put(4006, "");
        //4007	请更新版本到最新版
        errorCodeMap.put(4007, "");
        //4008	版本号过高，请选择正确的版本号
        errorCodeMap.put(4008, "");
        //500	服务器内部错误
        errorCodeMap.put(500, "");
        //5001	请先登录
        errorCodeMap.put(5001, "请先登录");
        //5002  IP已超过限额
        errorCodeMap.put(5002, "您的IP异常");
        //5003  IP异常
        errorCodeMap.put(5003, "您的IP异常");
        //5005	发送失败
        errorCodeMap.put(5005, "");
        //5006	发送太过频繁
        errorCodeMap.put(5006, "操作频繁 请稍后再试");
        //5007	发送超过最大次数
        errorCodeMap.put(5007, "一天内超过发送次");
        //5008	手机格式错误
        errorCodeMap.put(5008,"");
        //5009	邮箱格式错误
        errorCodeMap.put(5009,"");
        //6001	请先阅读协议
        errorCodeMap.put(6001,"");
        //6003	游戏列表获取失败
        errorCodeMap.put(6003,"");
        //6004	游戏广告获取失败
        errorCodeMap.put(6004,"");

        //6101	生成微信二维码出错
        errorCodeMap.put(6101,"");
        //6105	发送太过频繁
        errorCodeMap.put(6105,"操作频繁 请稍后再试");
        //6106	密码不能和上次相同
        errorCodeMap.put(6106,"密码不能和上次相同");

        //7000	您已经是团长了
        errorCodeMap.put(7000, "");
        //7001	您申请的团长信息未审核
        errorCodeMap.put(7001, "");
        //7002  收入已提取
        errorCodeMap.put(7002, "");
        //7003  待审核
        errorCodeMap.put(7003, "审核中");
        //7004  操作失败
        errorCodeMap.put(7004, "提现失败");
        //7005  微信失败错误码
        errorCodeMap.put(7005, "微信未知错误码");
        //7006  超过每日提现次数
        errorCodeMap.put(7006, "今日提现次数已达上限，明天再来吧");
        //7007  超过每日商城帖现金额
        errorCodeMap.put(7007, "今日提现金额已达上限，明天再来吧");

        //7008	已达单日金币上限
        errorCodeMap.put(7008, "已达单日金币上限");

        // 朋友圈提交成功后
        //7009	朋友贡献，金币总上限
        errorCodeMap.put(7009, "好友贡献，金币总上限1000000");
        // 朋友圈提交成功后
        //7010	朋友贡献，金币单日上限
        errorCodeMap.put(7010, "好友贡献，金币单日上限5000");


        // 积分商城
        //7011 商品价值为0
        errorCodeMap.put(7011, "商品价值为0");

        // 积分商城
        //7012 价值必须是1000的倍数
        errorCodeMap.put(7012, "必须是1000的倍数");

        // 积分商城
        //7013 商品价值不能小于1000
        errorCodeMap.put(7013, "不能小于1000");

        // 积分商城
        //7014 金币数大于商品单价
        errorCodeMap.put(7014, "金币数已超过商品单价");

        // 积分商城
        //7015 生成微信预定单失败
        errorCodeMap.put(7015, "生成微信预订单失败");

        // 积分商城
        //7016 现金点卡分享领取
        errorCodeMap.put(7016, "");

        // 积分商城
        // 7017 手机不容许为空
        errorCodeMap.put(7017, "");

        // 转换历史积分商品表，解析商品配置错误
        // 7018 每天只能提现一次
        errorCodeMap.put(7018, "");

        // 积分商城
        // 7019 每天只能抽奖一次
        errorCodeMap.put(7019, "");

        // 积分商城
        // 7020 审核未通过
        errorCodeMap.put(7020, "审核未通过");

        //7021	需要管理员审核，请等待...
        errorCodeMap.put(7021,"需要管理员审核，请等待...");

        //7022	请不要重复提现
        errorCodeMap.put(7022,"请不要重复提现");

        //7023	有未处理提现，请不要重复操作
        errorCodeMap.put(7023,"有未处理提现，请不要重复操作");

        //7024	不允许金币全额抵扣
        errorCodeMap.put(7024,"不允许金币全额抵扣");

        //7026	提现异常
        errorCodeMap.put(7026,"提现异常");

        //7027	您已经提过了
        errorCodeMap.put(7027,"您已经提过了");

        //8000	您已经添加过:%l邀请码了
        errorCodeMap.put(8000, "");

        //8001	邀请码错误
        errorCodeMap.put(8001, "");

        //8002	邀请码已失效
        errorCodeMap.put(8002, "");

        //8003	用户不存在
        errorCodeMap.put(8003, "");

        //8004	记录添加失败
        errorCodeMap.put(8004, "");

        //8005	请不要重复领取
        errorCodeMap.put(8005, "");

        //8006	该用户并非邀请人
        errorCodeMap.put(8006, "");

        // 8007	待你阅读消息内容有误
        errorCodeMap.put(8007, "");

        //8008   屏蔽内容错误
        errorCodeMap.put(8008, "");

        //8009   屏蔽内容已经存在
        errorCodeMap.put(8009, "");

        //8010   领取密码错误
        errorCodeMap.put(8010, "");

        //8011   商品不存在
        errorCodeMap.put(8011, "");

        //8012   金币不足
        errorCodeMap.put(8012, "");

        //8013   领取密码为空
        errorCodeMap.put(8013, "");

        //8014   金币密码为空
        errorCodeMap.put(8014, "");

        // 8015 请不要重复添加关注
        errorCodeMap.put(8015, "");

        // 8016 跑马灯语句不存在
        errorCodeMap.put(8016, "");

        // 8017 跑马灯语句已有5条
        errorCodeMap.put(8017, "");

        //8018   用户不能关注自己
        errorCodeMap.put(8018, "");

        //8019   广告位置不存在
        errorCodeMap.put(8019, "");

        //8020   广告内容不存在
        errorCodeMap.put(8020, "");

        //8021   未提交足客信息
        errorCodeMap.put(8021, "");

        //8022   已提交足客信息
        errorCodeMap.put(8022, "");

        //8023   足客信息未通过审核
        errorCodeMap.put(8023, "");

        //8024   已通过足客信息审核
        errorCodeMap.put(8024, "");

        //8025   未完成新手任务
        errorCodeMap.put(8025, "");

        //8026   已添加密保手机号
        errorCodeMap.put(8026, "");

        //8027   未添加密保手机号
        errorCodeMap.put(8027, "");

        //8028   已添加微信号
        errorCodeMap.put(8028, "");

        //8029   不能分享你自己
        errorCodeMap.put(8029, "");

        //8030   非好友关系
        errorCodeMap.put(8030, "");

        //8031   统计时间超出限制
        errorCodeMap.put(8031, "");

        //8032   活动不存在
        errorCodeMap.put(8032, "");

        //8033   未填写密保手机号
        errorCodeMap.put(8033, "");

        //8034   前三次不点击确定按钮情况下执行的密保手机号添加提交
        errorCodeMap.put(8034, "");

        //8035   验证码错误
        errorCodeMap.put(8035, "");

        //8036   验证码失效
        errorCodeMap.put(8036, "");

        //8037   误差不能超过三分钟
        errorCodeMap.put(8037, "");

        //8038   手机号不允许为空
        errorCodeMap.put(8038, "");

        //8039   未填写微信号
        errorCodeMap.put(8039, "");

        //8040   数据不存在
        errorCodeMap.put(8040, "");

        //8041   未兑换积分商城商品
        errorCodeMap.put(8041, "");

        //8042   日常任务条数限制
        errorCodeMap.put(8042, "");

        //8043   不能带发送
        errorCodeMap.put(8043, "");

        //8044   给自己发消息
        errorCodeMap.put(8044, "");

        //8045   邀请码错误
        errorCodeMap.put(8045, "邀请码错误，请输入正确的邀请码");

        //8046   不能免打扰自己
        errorCodeMap.put(8046, "");

        //8047   密保或者面对面激活状态
        errorCodeMap.put(8047, "");

        //8048   不能重复激活
        errorCodeMap.put(8048, "");

        //8049   未达到密保手机激活条件
        errorCodeMap.put(8049, "");

        //8050   未达到面对面激活条件
        errorCodeMap.put(8050, "");

        //8051   两次输入的密码不同
        errorCodeMap.put(8051, "");

        //8052   两次输入的关注不同
        errorCodeMap.put(8052, "");


        //8053   发送时间间隔不够，时间不足
        errorCodeMap.put(8053, "");

        //8054   没有可以升级的VIP
        errorCodeMap.put(8054, "");

        // 8055	未获取设备唯一标识
        errorCodeMap.put(8055, "未获取设备唯一标识");

        //8056   新手任务模块修改中
        errorCodeMap.put(8056, "");

        //8057   任务模块修改中
        errorCodeMap.put(8057, "");

        //8058   未满足好友个数
        errorCodeMap.put(8058, "");

        //8101   未绑定手机号
        errorCodeMap.put(8101, "");

        // 8102	未绑定微信号
        errorCodeMap.put(8102, "");

        // 8105	登陆异常
        errorCodeMap.put(8105, "登录异常");

        // 8109 绑定手机未填写验证码
        errorCodeMap.put(8109, "");

        // 8110 短信验证码错误
        errorCodeMap.put(8110, "短信验证码错误");

        // 8112 绑定微博图文未填写
        errorCodeMap.put(8112, "");

        // 8113 绑定微博视频未填写 视频连接
        errorCodeMap.put(8113, "");

        // 8114 文件大于2MB
        errorCodeMap.put(8114, "图片大于2MB");

        // 8115 文件只支持jpg、png、bmp
        errorCodeMap.put(8115, "文件只支持jpg、png、bmp");

        // 8116 卡号为空
        errorCodeMap.put(8116, "");

        // 8117 文件上传失败
        errorCodeMap.put(8117, "文件上传失败");

        // 8118 文件上传失败
        errorCodeMap.put(8118, "文件上传失败");

        // 8119 手机号格式错误
        errorCodeMap.put(8119, "手机号格式错误");

        // 8120 邮箱格式错误
        errorCodeMap.put(8120, "邮箱格式错误");

        //8200   您的长度错误，不能超过或低于标准
        errorCodeMap.put(8200, "");

        // 8201 密码错误
        errorCodeMap.put(8201, "密码错误");

        // 8202 未对接钱包
        errorCodeMap.put(8202, "");

        // 8203 金币不足
        errorCodeMap.put(8203, "金币不足");

        // 8204 金币密码错误
        errorCodeMap.put(8204, "");

        //8205   用户日常任务-今日已添加
        errorCodeMap.put(8205, "用户日常任务-今日已添加");

        //8206   用户没有今日任务
        errorCodeMap.put(8206, "用户没有今日任务");

        //8207   任务已经完成
        errorCodeMap.put(8207, "任务已经完成");

        //8208   任务已经领取奖励
        errorCodeMap.put(8208, "任务已经领取奖励");

        //8209   抽奖失败
        errorCodeMap.put(8209, "");

        //8210   参数错误
        errorCodeMap.put(8210, "");

        //8211   目前测试阶段，回复金币过少
        errorCodeMap.put(8211, "");

        //8212   达到回复值上限
        errorCodeMap.put(8212, "");

        //8213   本日金币闲聊次数完成
        errorCodeMap.put(8213, "");

        //8215   金币余额不足
        errorCodeMap.put(8215, "");

        //8216   任务不是您的，请不要冒领
        errorCodeMap.put(8216, "任务不是您的，请不要冒领");

        //8217   任务还未完成
        errorCodeMap.put(8217, "任务还未完成");

        //8218   任务已刷新
        errorCodeMap.put(8218, "任务已刷新");

        //8219   已领取过了
        errorCodeMap.put(8219, "已领取过了");

        //8220   模块暂未开放
        errorCodeMap.put(8220, "");

        //8221   金币不足，不能竞拍
        errorCodeMap.put(8221, "");

        //8222   金币不足，不能立即购买
        errorCodeMap.put(8222, "");

        //8223   金币购买成功
        errorCodeMap.put(8223, "");

        //8224   达到金币购买的上限
        errorCodeMap.put(8224, "");

        //8225   已经申请加群，请勿重复点击
        errorCodeMap.put(8225, "");

        //8226   不能发起竞拍
        errorCodeMap.put(8226, "");

        //8227   没有金币奖励，请求已忽略
        errorCodeMap.put(8227, "");

        //8228   您已经对当前用户邀过请
        errorCodeMap.put(8228, "");

        //8229   您已经被对方邀过请了，请先对对方进行回应
        errorCodeMap.put(8229, "");

        //8230   登录失效，请重新登录
        errorCodeMap.put(8230, "登录失效，请重新登录");

        //8231   登录失效，请重新登录
        errorCodeMap.put(8231, "登录失效，请重新登录");

        //8232   登录失效，请重新登录
        errorCodeMap.put(8232, "登录失效，请重新登录");

        //8233   一天只能定制一次
        errorCodeMap.put(8233, "");

        //8234   邀请失败
        errorCodeMap.put(8234, "");

        //8235   找不到邀请人
        errorCodeMap.put(8235, "");

        //8236   升级金币不满足
        errorCodeMap.put(8236, "");

        // 8237 is stored with empty text, so getErrorHite returns an empty string for it and the
        // caller gets no prompt.
        errorCodeMap.put(8237, "");

        // 8238 likewise maps to "", giving the same empty result as every other blank entry here.
        errorCodeMap.put(8238, "");

        //8239   今日金币已达上限
        errorCodeMap.put(8239, "今日金币已达上限");

        //8240   商品库存不足
        errorCodeMap.put(8240, "商品库存不足");

        //8241   积分不足
        errorCodeMap.put(8241, "积分不足");

        //8242   已分享
        errorCodeMap.put(8242, "");

        //8243   已注册其他账号
        errorCodeMap.put(8243, "已注册其他账号");

        //8244   游戏场次已满
        errorCodeMap.put(8244, "");

        //8245   游戏时间未开始
        errorCodeMap.put(8245, "");

        //8246   请不要重复收藏
        errorCodeMap.put(8246, "请不要重复收藏");

        //8247   请不要重复关注
        errorCodeMap.put(8247, "请不要重复关注");

        //8248   已为好友，请不要重复申请添加
        errorCodeMap.put(8248, "已为好友，请不要重复申请添加");

        //8249	一个小时内，只能对同一用户，发起一次好友申请
        errorCodeMap.put(8249, "一个小时内，只能对同一用户，发起一次好友申请");

        //8250 非好好关系，不能操作
        errorCodeMap.put(8250, "非好好关系，不能操作");

        //8251 添加自己为关注
        errorCodeMap.put(8251, "");

        //8252 请不要重复拉黑
        errorCodeMap.put(8252, "请不要重复拉黑");

        //8253 对方并没有在黑名单中
        errorCodeMap.put(8253, "对方并没有在黑名单中");

        //8254 不能关注自己
        errorCodeMap.put(8254, "不能关注自己");

        //8255 不能加自己
        errorCodeMap.put(8255, "不能加自己");

        //8256 并没有好友申请记录
        errorCodeMap.put(8256, "并没有好友申请记录");

        // 8257 sits between two codes that carry text but is itself stored empty, so looking it up
        // gives no prompt.
        errorCodeMap.put(8257, "");

        //8258 不允许给自己发消息
        errorCodeMap.put(8258, "不允许给自己发消息");

        // 8259, and 8260 through 8262 below, are each stored with empty text, so getErrorHite
        // yields "" for all four.
        errorCodeMap.put(8259, "");

        // 8260 maps to "", leaving getErrorHite with its empty default.
        errorCodeMap.put(8260, "");

        // 8261 is registered with empty text; a lookup returns "" rather than the null an unknown
        // code would produce.
        errorCodeMap.put(8261, "");

        // 8262 is also stored empty; keeping the key in the table means the lookup returns ""
        // instead of null.
        errorCodeMap.put(8262, "");

        //8263 用户已被推荐
        errorCodeMap.put(8263, "");

        //8264 该游戏记录已经给过奖励了
        errorCodeMap.put(8264, "该游戏记录已经给过奖励了");

        // 8265 maps to an empty string, so no prompt is produced for it.
        errorCodeMap.put(8265, "");

        // 8266 is stored with empty text and so resolves to "".
        errorCodeMap.put(8266, "");

        // 8267 likewise resolves to an empty result through getErrorHite.
        errorCodeMap.put(8267, "");

        //8268 不能自己举报自己
        errorCodeMap.put(8268, "不能自己举报自己");

        // 8269 is kept in the table with empty text, unlike its neighbours 8268 and 8270, which
        // carry prompts.
        errorCodeMap.put(8269, "");

        //8270 用户并不在黑名单中
        errorCodeMap.put(8270, "用户并不在黑名单中");

        //8271 已把对方拉黑
        errorCodeMap.put(8271, "您已把对方拉黑");

        // 8272 is stored empty, so a call with this code gets "" back.
        errorCodeMap.put(8272, "");

        //8273 请不要填写自己的邀请码
        errorCodeMap.put(8273, "请不要填写自己的邀请码");

        //8274 并没有将对方加入免打扰中
        errorCodeMap.put(8274, "并没有将对方加入免打扰中");

        //8275 不要重复添加免打扰
        errorCodeMap.put(8275, "不要重复添加免打扰");

        //8276 手机号已存在
        errorCodeMap.put(8276, "手机号已存在");

        // 8277 maps to "", giving the caller no prompt text.
        errorCodeMap.put(8277, "");

        // 8278 is also registered with empty text and resolves to "".
        errorCodeMap.put(8278, "");

        //8279 今日玩游戏获取金币，已达上限
        errorCodeMap.put(8279, "今日玩游戏获取金币，已达上限");

        //8280 您已经绑定过邀请码了，请不要重复操作
        errorCodeMap.put(8280, "您已经绑定过邀请码了，请不要重复操作");

        // 8281 is stored empty, so, unlike 8280 and 8282 around it, getErrorHite returns "" for
        // it.
        errorCodeMap.put(8281, "");

        //8282 未绑定手机
        errorCodeMap.put(8282, "未绑定手机");

        //8283 未绑定微信
        errorCodeMap.put(8283, "未绑定微信");


        // 8284 maps to an empty string; callers get "" for it, the same as the other blank codes
        // in this table.
        errorCodeMap.put(8284, "");

        //8285   提现金额已达上限100
        errorCodeMap.put(8285, "提现金额已达上限100");

        //8286 金币不足
        errorCodeMap.put(8286, "金币不足");

        //8287   系统繁忙，请稍后再试
        errorCodeMap.put(8287, "系统繁忙，请稍后再试");

        //8288   宝箱开启时间未到
        errorCodeMap.put(8288, "宝箱开启时间未到");

        //8289   抽奖次数已用完
        errorCodeMap.put(8289, "抽奖次数已用完");

        //8290   金币数异常
        errorCodeMap.put(8290, "金币数异常");

        //8291   1元的金额，只能提取一次
        errorCodeMap.put(8291, "1元的金额，只能提取一次");

        // 8292 is registered with empty text, so the lookup yields "".
        errorCodeMap.put(8292, "");

        // 8293 is likewise stored empty; the next code with a prompt in this range is 8294.
        errorCodeMap.put(8293, "");

        //8294   该设备已经绑定过邀请码
        errorCodeMap.put(8294, "该设备已经绑定过邀请码");

        //8295   该账号已绑定其他账号
        errorCodeMap.put(8295,"该账号已绑定其他账号");

        //8296   游客不允许写邀请码
        errorCodeMap.put(8296,"游客不允许写邀请码");

        //8297   不足4小时
        errorCodeMap.put(8297,"不足4小时");


        //8298   已提交过审批记录，不要重复提交
        errorCodeMap.put(8298,"已提交过审批记录，不要重复提交");

        //8299   已绑定过口令，不能重复绑定
        errorCodeMap.put(8299,"已绑定过口令，不能重复绑定");

        //8300   口令验证失败
        errorCodeMap.put(8300,"口令验证失败");

        //8301 分享后才可提现哦
        errorCodeMap.put(8301,"分享后才可提现哦");

        //8302 需要先连续登录7天哦~
        errorCodeMap.put(8302,"需要先连续登录7天哦~");

        //8303   请不要重复签到
        errorCodeMap.put(8303,"请不要重复签到");


        //100 用户不存在
        errorCodeMap.put(100, "用户不存在");

        //1001	用户名不存在
        errorCodeMap.put(1001, "");

        //1002	用户绑定的微信或手机号错误
        errorCodeMap.put(1002, "");

        //1003	验证码错误
        errorCodeMap.put(1003, "");

        //1004	密码错误
        errorCodeMap.put(1004, "");

        //1005	短信验证已失效
        errorCodeMap.put(1005, "短信验证已失效");

        //1006	用户不存在
        errorCodeMap.put(1006, "用户不存在");

        //1007	此账号已经和其他手机绑定
        errorCodeMap.put(1007, "");

        //1008	此手机已经和其他账号绑定
        errorCodeMap.put(1008, "");

        //1009	输入邀请码小于2个
        errorCodeMap.put(1009, "");

        //1010	输入密保手机号错误
        errorCodeMap.put(1010, "");

        //1011	邀请码已失效
        errorCodeMap.put(1011, "");

        //1012	非注册邀请码
        errorCodeMap.put(1012, "");

        //1013	初始化头像出错
        errorCodeMap.put(1013, "");

        //1014	生成V币账号失败
        errorCodeMap.put(1014, "");

        //1015	生成新人任务失败
        errorCodeMap.put(1015, "");

        //1016	断言 loginForVb 数据错误
        errorCodeMap.put(1016, "");

        //1017	断言 loginForVb 数据错误
        errorCodeMap.put(1017, "");

        //1018	登陆用户找不到，并存储进 DB 的用户邀请码
        errorCodeMap.put(1018, "");

        //1019	找不到邀请用户
        errorCodeMap.put(1019, "");

        //1020	邀请码MD5有问题
        errorCodeMap.put(1020, "");

        //1021	生成邀请码出错
        errorCodeMap.put(1021, "");

        //1022	邀请码错误，请输入正确的邀请码
        errorCodeMap.put(1022, "邀请码错误，请输入正确的邀请码");

        //1023	邀请码已失效，超过指定时间范围
        errorCodeMap.put(1023, "");

        // 9991 生成加密密码错误
        errorCodeMap.put(9991, "");

        // 9992 用户名不存在
        errorCodeMap.put(9992, "");

        // 9993 用户绑定的手机号或者微信 或vb错误
        errorCodeMap.put(9993, "");

        // 4444 系统升级维护
        errorCodeMap.put(4444, "系统升级维护，稍后再试");

        // 4441 系统升级维护
        errorCodeMap.put(4441, "系统升级维护，稍后再试");


    }





}
