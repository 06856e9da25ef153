/*
 * Builds the hot-tags request, prefixing its path with ApiConfig.API_PREFIX before BaseApi.create
 * adds the common parameters.
 */
package com.valrabex.bt.api;

import com.androidex.http.request.HttpRequest;
import com.valrabex.bt.config.ApiConfig;

/**
 * 搜索接口
 */
public class SearchApi extends BaseApi {

	/**
	 * 热门标签列表
	 */
	public static HttpRequest getHotTags() {
		return create(ApiConfig.API_PREFIX + "base/search/hottags");
	}
}
