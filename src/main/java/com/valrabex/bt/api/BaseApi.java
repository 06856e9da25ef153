/*
 * Builds HttpRequest objects for the API host. create sets the path and then appends a fixed set
 * of common parameters, and createPaged adds page and pagesize on top of that. The common
 * parameters combine app and device values from CommonParams with the logged-in user, which is
 * read each time a request is built.
 */
package com.valrabex.bt.api;

import com.androidex.http.request.HttpRequest;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.config.ApiConfig;

/**
 * BtApi基础设施
 */
public class BaseApi implements CommonParams {

	/**
	 * 创建Request
	 */
	public static HttpRequest create(String api) {
		HttpRequest request = HttpRequest.newRequest(ApiConfig.API_HOST, api);

		addCommonParams(request);
		return request;
	}

	/**
	 * 创建带分页参数的Request
	 */
	public static HttpRequest createPaged(String api, int page, int pagesize) {
		HttpRequest request = create(api);
		request.addParam("page", String.valueOf(page));
		request.addParam("pagesize", String.valueOf(pagesize));

		return request;
	}

	/**
	 * 添加通用参数.
	 * 
	 * @param request 请求实例.
	 */
	private static void addCommonParams(HttpRequest request) {

		// app id.
		request.addParam("app_id", appId);
		request.addParam("client_id", "YOUR_CLIENT_ID");
		request.addParam("client_secret", "YOUR_CLIENT_SECRET");

		// The user is looked up on every call rather than kept, so a login or logout changes the
		// next request built.
		User user = BtApp.getUserManager().getLoginUser();
		if (null == user) {
			request.addParam("track_user_id", "0");
			request.addParam("oauth_token", "");
		} else {
			request.addParam("track_user_id", user.getUser_id());
			request.addParam("oauth_token", user.getAccess_token());
		}

		// 设备id.
		request.addParam("track_deviceid", deviceId);
		// 硬件信息.
		request.addParam("track_device_info", deviceInfo);
		// 渠道名.
		request.addParam("channel_name", channelName);
		// 应用安装时间.
		request.addParam("app_installtime", installTime);
		// 应用版本号.
		request.addParam("app_versions", appVersions);
		// 系统版本.
		request.addParam("os_versions", osVersion);
		// 屏幕大小.
		request.addParam("screensize", screenSize);
		// The common parameters are added before create returns, so every builder in the
		// subclasses starts with them already in place.
		request.addParam("v", "12");
	}
}
