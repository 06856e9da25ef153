/*
 * Holds process-wide static settings: third-party keys, the channel tag, a debug flag and feature
 * switches. applyDebugMode is the one place that sets the switches together, turning share, login,
 * pay, push, cache, ad and stat off while debugging and on otherwise. The is…Enabled getters
 * expose the four private switches. The fields are plain statics, so whichever assignment ran last
 * is the value every reader sees.
 */
package com.valrabex.bt.trade;

import com.androidex.util.TextUtil;

/**
 * 应用配置.
 */
public class AppConfig {

    // 默认启用
    public static boolean defaultEnabled = true;

    // 友盟appKey
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";

    public static String platformAppId = "YOUR_PLATFORM_APP_ID";
    public static String platformAppKey = "YOUR_PLATFORM_APP_KEY";

    // 微信appId
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    // 微信appSecret
    public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";

    // 新浪Appkey
    public static String sinaAppId = "YOUR_SINA_APP_KEY";
    // 新浪AppSecret
    public static String sinaAppSecret = "YOUR_SINA_APP_SECRET";
    // 新浪回调地址
    public static String sinaCallbackUrl = "http://sns.whalecloud.com/sina2/callback";

    // QQ appId
    public static String qqAppId = "YOUR_QQ_APP_ID";

    public static String hexKey = "YOUR_HEX_KEY";


    // 获取应用渠道
    public static String getChannelTag() {
        return channelTag;
    }

    // 应用渠道
    public static void setChannelTag(String _channelTag) {
        AppConfig.channelTag = TextUtil.filterNull(_channelTag);
    }

    /**
     * Default channel until setChannelTag replaces it.
     */
    private static String channelTag = "bantang";

    // 是否为调试模式还是发布模式
    public static boolean debugMode;

    /**
     * 是否打开上线模块开关
     */
    private static boolean shareEnabled = true;

    private static boolean loginEnabled = true;

    private static boolean payEnabled = true;

    private static boolean pushEnabled = true;

    /**
     * Public, unlike the four switches above, so callers can also set it directly; applyDebugMode
     * still overwrites it.
     */
    public static boolean cacheEnabled = true;

    public static boolean adEnabled = true;

    public static boolean statEnabled = true;

    public static boolean bannerEnabled = true;

    /**
     * 应用调试模式, 调试时关闭上线模块开关
     */
    public static void applyDebugMode(boolean _debugMode) {
        debugMode = _debugMode;
        // bannerEnabled is not touched here, so it keeps its value whatever debug mode is applied.
        shareEnabled = !_debugMode;
        loginEnabled = !_debugMode;
        payEnabled = !_debugMode;
        pushEnabled = !_debugMode;
        cacheEnabled = !_debugMode;
        adEnabled = !_debugMode;
        statEnabled = !_debugMode;
    }

    public static boolean isShareEnabled() {
        return shareEnabled;
    }

    public static boolean isLoginEnabled() {
        return loginEnabled;
    }

    public static boolean isPayEnabled() {
        return payEnabled;
    }

    public static boolean isPushEnabled() {
        return pushEnabled;
    }
}
