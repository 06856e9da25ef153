/*
 * Static builders for device activation, push callbacks, app init, start ads, hobby setup and data
 * sync. Each starts from BaseApi.create, so the common parameters are already present.
 */
package com.valrabex.bt.api;

import com.androidex.http.request.HttpRequest;
import com.valrabex.bt.push.MiPushMsg;

/**
 * 版本系统服务接口
 */
public class SystemApi extends BaseApi {

    public static HttpRequest pushCallback(MiPushMsg miPushMsg) {
        HttpRequest request = create("base/push/callBack");
        // With a null message, the callback carries only the common parameters and no type or
        // extend.
        if (miPushMsg != null) {
            request.addParam("type", miPushMsg.getType());
            request.addParam("extend", miPushMsg.getExtend());
        }

        return request;
    }

    public static HttpRequest activateDeviceWithPush(boolean isPush) {
        HttpRequest request = create("device/androidActivation");
        request.addParam("is_push", isPush ? "1" : "0");

        return request;
    }

    public static HttpRequest activateDevice() {
        // Uses the same path as activateDeviceWithPush but sends no is_push key.
        return create("device/androidActivation");
    }

    public static HttpRequest initApp() {
        return create("base/app/init");
    }

    public static HttpRequest loadStartAd() { // 从服务器加载启动广告。
        return create("base/app/startAd");
    }

    public static HttpRequest initUserHobby() {
        return create("user/initUserHobby");
    }

    public static HttpRequest syncDownData() { // 同步客户端数据。
        return create("base/sync/downData");
    }
}
