package com.valrabex.bt.api;

import com.androidex.http.request.HttpRequest;
import com.androidex.util.TextUtil;

/**
 * 发现话题相关功能服务接口类
 */
public class TopicApi extends BaseApi {

	/**
	 * 获取首页推荐数据
	 *
	 * @param openCount 打开次数
	 * @param loadMoreId 更新LastId
	 * @return HttpRequest
	 */
	public static HttpRequest getRecommendIndex(int openCount, String loadMoreId, int pageIndex, int pageSize) {
		HttpRequest request = createPaged("recommend/index", pageIndex, pageSize);
		request.addParam("app_open_count", String.valueOf(openCount));	// 打开次数。
		// loadMoreId is sent under the key update_time.
		request.addParam("update_time", loadMoreId); // 上次更新id。
		
		return request;
	}

	/**
	 * 获取首页推荐数据关注版
	 *
	 * @param openCount 打开次数
	 * @param sinceTime 上次获取时间（毫秒）
	 * @return HttpRequest
	 */
	public static HttpRequest getRecommendIndexSince(String userId, int openCount, long sinceTime, int pageIndex, int pageSize) {
		HttpRequest request = createPaged("recommend/index", pageIndex, pageSize);
		request.addParam("app_open_count", String.valueOf(openCount)); // 打开次数。
		// The time is converted from milliseconds to whole seconds; for example, 90500 ms is sent
		// as "90".
		request.addParam("last_get_time", String.valueOf(sinceTime / 1000)); // 上次更新时间戳。
		
		// The cache key depends only on the user, so different pages or since-times share one
		// cached entry.
		request.setCacheKey("recommend/index?uid=" + TextUtil.filterNull(userId));
		
		return request;
	}

	/**
	 * 用户话题列表
	 */
	public static HttpRequest getTopicsByUsers(int page, int pageSize) {
		return createPaged("topics/topic/listByUsers", page, pageSize);
	}
	
	/**
	 * 发现列表页
	 *
	 * @param typeId 类型id
	 * @param loadMoreId 更新lastid
	 * @param pageIndex 页码
	 * @param pageSize 页量
	 * @return HttpRequest
	 */
	public static HttpRequest getTopicList(String typeId, String loadMoreId, int pageIndex, int pageSize) {
		HttpRequest request = createPaged("topic/list", pageIndex, pageSize);
		// getTopicList, getTopicListByScene and getTopicListByCategory share topic/list. The
		// category variant sends no "type" key.
		request.addParam("type", typeId);
		request.addParam("update_time", loadMoreId);
		
		return request;
	}

	/**
	 * 获取对象相关值
	 *
	 * @param topicId 话题id
	 * @return HttpRequest
	 */
	public static HttpRequest getTopicRelation(String topicId) {
		HttpRequest request = create("product/relation");
		request.addParam("object_id", topicId);
		request.addParam("type_id", "1"); // 1：话题 2：商品

		return request;
	}

	public static HttpRequest getProductLikes(String productId) {
		HttpRequest request = create("product/productLikes");
		request.addParam("id", productId);

		return request;
	}

	/**
	 * 删除话题点赞
	 */
	public static HttpRequest deleteTopicLike(String topicId, String traceId) {
		HttpRequest request = create("like/delete");
		request.addParam("object_id", topicId); // 对象ID 话题id 商品id
		request.addParam("type_id", "1"); // 1：话题 2：商品
		// For a topic, the parent is the topic itself, so parent_id repeats topicId.
		request.addParam("parent_id", topicId); // 父ID 话题则为自己
		request.addParam("trace_id", traceId); // 来源
		
		return request;
	}

	/**
	 *  添加话题点赞
	 */
	public static HttpRequest addTopicLike(String topicId, String traceId, String topicCategoryId) {
		// Topic likes are added through like/add, while product likes use users/likes/add. Both
		// are removed through like/delete.
		HttpRequest request = create("like/add");
		request.addParam("object_id", topicId);
		request.addParam("type_id", "1");
		request.addParam("parent_id", topicId);
		request.addParam("category", topicCategoryId);
		request.addParam("trace_id", traceId);
		
		return request;
	}

	/**
	 *  添加话题评论
	 */
	public static HttpRequest addTopicComment(String topicId, String content, String atUserId, String atCommentId) {
		HttpRequest request = create("comm/comments/add");
		request.addParam("type_id", "1"); // 1：话题评论 2：商品评论
		request.addParam("object_id", topicId);
		request.addParam("conent", content);
		// Empty ids are passed through as given, unlike addProductComment, which substitutes "0".
		request.addParam("at_user_id", atUserId);
		request.addParam("at_comment_id", atCommentId);

		return request;
	}

	/**
	 *  删除话题评论
	 */
	public static HttpRequest deleteTopicComment(String id) {
		HttpRequest request = create("comm/comments/newDelete");
		request.addParam("id", id);

		return request;
	}
	
	
	/**
	 * 话题详情
	 *
	 * @param objectId 对象id 话题id 商品id
	 * @param traceId 来源
	 * @return HttpRequest
	 */
	public static HttpRequest getTopicInfo(String objectId, String traceId, boolean statisticsUv, String cacheProductId) {
		HttpRequest request = create("topic/newInfo");
		request.addParam("id", objectId);
		request.addParam("trace_id", traceId);
		request.addParam("relate_pid", TextUtil.filterNull(cacheProductId));
		// statistics_uv goes out as "1" or "0".
		request.addParam("statistics_uv", statisticsUv ? "1" : "0");
		
		return request;
	}

	/**
	 *  获取标签列表
	 */
	public static HttpRequest getSceneCategories() {
		return create("category/scene");
	}
	
	/**
	 * 根据特定标签获取话题信息
	 *
	 * @param typeId 类型id
	 * @param sceneId 标签id
	 * @param loadMoreId 更新lastid
	 * @param pageIndex 页码
	 * @param pageSize 页量
	 * @return HttpRequest
	 */
	public static HttpRequest getTopicListByScene(String typeId, String sceneId, String loadMoreId, int pageIndex, int pageSize) {
		HttpRequest request = createPaged("topic/list", pageIndex, pageSize);

		request.addParam("type", typeId);
		request.addParam("scene", sceneId);
		request.addParam("update_time", loadMoreId);
		
		return request;
	}

	/**
	 * 根据特定分类获取话题信息
	 *
	 * @param topicCategoryId 类目id
	 * @param loadMoreId 更新lastid
	 * @param pageIndex 页码
	 * @param pageSize 页量
	 * @return HttpRequest
	 */
	public static HttpRequest getTopicListByCategory(String topicCategoryId, String loadMoreId, int pageIndex, int pageSize) {
		HttpRequest request = createPaged("topic/list", pageIndex, pageSize);

		request.addParam("category", topicCategoryId);
		request.addParam("update_time", loadMoreId);

		return request;
	}
	
	/**
	 *  话题列表搜索
	 */
	public static HttpRequest searchTopicsByKeyword(String key, int pageIndex, int pageSize) {
		// Page parameters are added by hand, not through createPaged.
		HttpRequest request = create("search/topic/listByKeyword");
		request.addParam("keyword", key);
		request.addParam("page", String.valueOf(pageIndex)); // 页码
		request.addParam("pagesize", String.valueOf(pageSize)); // 页大小

		return request;
	}
	
	/**
	 * 获取用户发布的话题
	 *
	 * @param visitUserId 受访用户Id
	 * @return HttpRequest
	 */
	public static HttpRequest getUserPublishedTopics(String visitUserId, int page, int pageSize) {
		HttpRequest request = createPaged("users/center/publishTopic", page, pageSize);
		request.addParam("visit_user_id", TextUtil.filterNull(visitUserId)); // 受访用户Id
		
		return request;
	}
	
	/**
	 * 根据Id批量获取话题 
	 * @param topicIdStr 话题ID
	 * @return HttpRequest
	 */
	public static HttpRequest getTopicsByIds(String topicIdStr) {
		// The path keeps its leading slash and is passed to create unchanged.
		HttpRequest request = create("/topics/topic/listByIds");
		request.addParam("ids", topicIdStr); 
		return request;
	}

	/**
	 * 按标签搜话题(单个) 
	 * @param page 页码
	 * @param pageSize 页大小
	 * @return HttpRequest
	 */
	private static HttpRequest searchTopicsByScene(String sceneId, boolean isAsc, int page, int pageSize) {
		HttpRequest request = createPaged("/search/topic/listByScene", page, pageSize);
		request.addParam("id", sceneId);
		// Ascending maps to sort_type "0" and descending to "1". This is not the product scheme,
		// where ascending is 3.
		request.addParam("sort_type", isAsc ? "0" : "1");
		return request;
	}

	/**
	 * 按标签搜话题(sort_type 0) 
	 * @param page 页码
	 * @param pageSize 页大小
	 * @return HttpRequest
	 */
	public static HttpRequest getTopicsBySceneAsc(String sceneId, int page, int pageSize) {
		// Ascending order, sent as sort_type "0".
		return searchTopicsByScene(sceneId, true, page, pageSize);
	}
	
	/**
	 * 按标签搜话题(sort_type 1)
	 *
	 * @param page 页码
	 * @param pageSize 页大小
	 * @return HttpRequest
	 */
	public static HttpRequest getTopicsBySceneDesc(String sceneId, int page, int pageSize) {
		// Descending order, sent as sort_type "1".
		return searchTopicsByScene(sceneId, false, page, pageSize);
	}
}
