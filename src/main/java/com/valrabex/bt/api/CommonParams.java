package com.valrabex.bt.api;

import com.androidex.util.AppInfoUtil;
import com.androidex.util.DeviceUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.constant.AppConstants;

/**
 * API基础参数定义
 */
public interface CommonParams {

	/** 应用ID */
	String appId = AppInfoUtil.getAppId();

	/** 设备id */
	String deviceId = DeviceUtil.getDeviceId();

	/** 应用版本号 */
	String appVersions = AppInfoUtil.getVersionName();

	/** 渠道名 */
	String channelName = BtApp.getChannelName();

	/** 操作系统版本号 */
	String osVersion = DeviceUtil.getOsVersion();

	/** 硬件型号 */
	String deviceInfo = DeviceUtil.getDeviceInfo();

	/** 应用安装时间 */
	String installTime = String.valueOf(AppInfoUtil.getInstallTime());

	/** 屏幕大小 */
	String screenSize = String.valueOf(AppConstants.screenSize);

}
