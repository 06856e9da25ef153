package com.valrabex.bt.api;

import com.androidex.http.request.HttpRequest;
import com.valrabex.bt.push.MiPushMsg;

/**
 * 版本系统服务接口
 */
public class SystemApi extends BaseApi {

    public static HttpRequest pushCallback(MiPushMsg miPushMsg) {
        HttpRequest request = create("base/push/callBack");
        // With a null message, only the common parameters are sent.
        if (miPushMsg != null) {
            request.addParam("type", miPushMsg.getType());
            request.addParam("extend", miPushMsg.getExtend());
        }

        return request;
    }

    /**
     * Same endpoint as activateDevice. is_push is "1" or "0" here.
     */
    public static HttpRequest activateDeviceWithPush(boolean isPush) {
        HttpRequest request = create("device/androidActivation");
        request.addParam("is_push", isPush ? "1" : "0");

        return request;
    }

    /**
     * Sends no is_push key at all, unlike activateDeviceWithPush.
     */
    public static HttpRequest activateDevice() {
        HttpRequest request = create("device/androidActivation");

        return request;
    }

    public static HttpRequest initApp() {
        HttpRequest request = create("base/app/init");

        return request;
    }

    public static HttpRequest loadStartAd() { // 从服务器加载启动广告。
        HttpRequest request = create("base/app/startAd");

        return request;
    }

    public static HttpRequest initUserHobby() {
        HttpRequest request = create("user/initUserHobby");

        return request;
    }

    public static HttpRequest syncDownData() { // 同步客户端数据。
        HttpRequest request = create("base/sync/downData");

        return request;
    }
}
