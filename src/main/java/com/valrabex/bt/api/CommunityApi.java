/*
 * Static builders for community endpoints: posts, groups, follows, subjects and post search. Each
 * method starts from BaseApi.create or createPaged, so every request already carries the common
 * device and user parameters, and the paged ones also carry page and pagesize. Each method then
 * appends its own query keys. The methods only build and return the request; none of them sends
 * it.
 */
package com.valrabex.bt.api;

import com.androidex.http.request.HttpRequest;
import com.androidex.util.TextUtil;

/**
 * 社区话题服务接口类
 */
public class CommunityApi extends BaseApi {

    /**
     * 获取帖子详情
     *
     * @param id 帖子ID
     * @param traceId 标记来源
     * @return HttpRequest
     */
    public static HttpRequest getPostInfo(String id, String traceId) {
        HttpRequest request = create("community/post/info");
        request.addParam("id", id);
        request.addParam("trace_id", traceId);

        return request;
    }

    public static HttpRequest getCategoryInfo(String id) {
        HttpRequest request = create("category/categoryInfo");
        request.addParam("id", id);

        return request;
    }

    // 热门推荐帖子
    public static HttpRequest getHotRecommendPosts(int page, int pageSize) {
        // Only the common and paging parameters are sent; the endpoint path alone selects this
        // list.
        return createPaged("community/post/hotRecommend", page, pageSize);
    }

    //  获取元素相关帖子列表
    public static HttpRequest getElementPosts(int page, int pageSize, String elementId) {
        // createPaged has already added page and pagesize, so only element_id is appended here;
        // for page 2 with pageSize 20 the query carries page=2, pagesize=20 and element_id.
        HttpRequest request = createPaged("community/post/elementPost", page, pageSize);
        request.addParam("element_id", elementId);

        return request;
    }

    //  社区首页
    public static HttpRequest getPostIndex(String userId) {
        // Only the common parameters are sent; userId is used for the cache key and is never added
        // as a request parameter.
        HttpRequest request = create("community/post/index");
        // The cache key uses the hotRecommend path rather than this request's path, plus the given
        // user id. Changing it changes which cached entry this request shares.
        request.setCacheKey("community/post/hotRecommend?uid=" + TextUtil.filterNull(userId));

        return request;
    }

    public static HttpRequest getAttentionList(String visitUserId, int page, int pageSize) {
        // visitUserId chooses whose list is fetched; getFollowerList sends the same key and
        // differs only in the listBeAttention path.
        HttpRequest request = createPaged("users/fllow/listAttention", page, pageSize);
        request.addParam("visit_user_id", visitUserId);

        return request;
    }

    public static HttpRequest getFollowerList(String visitUserId, int page, int pageSize) {
        HttpRequest request = createPaged("users/fllow/listBeAttention", page, pageSize);
        request.addParam("visit_user_id", visitUserId);

        return request;
    }

    public static HttpRequest addFollow(String friendId) {
        // addFollow and deleteFollow share the friend_id key and differ only in the add or delete
        // path.
        HttpRequest request = create("users/fllow/add");
        request.addParam("friend_id", friendId);

        return request;
    }

    public static HttpRequest deleteFollow(String friendId) {
        HttpRequest request = create("users/fllow/delete");
        request.addParam("friend_id", friendId); //str 关注用户的uid

        return request;
    }

    public static HttpRequest addCommunityGroup(String groupId) {
        // Joining and leaving a group both send group_id and differ only in path.
        HttpRequest request = create("user/addCommunityGroup");
        request.addParam("group_id", groupId);

        return request;
    }

    public static HttpRequest deleteCommunityGroup(String groupId) {
        HttpRequest request = create("user/deleteCommunityGroup");
        request.addParam("group_id", groupId);

        return request;
    }

    // 小组列表: ids 为空时是全部小组
    public static HttpRequest getGroupList(String ids, int page, int pageSize) {
        HttpRequest request = createPaged("community/group/list", page, pageSize);
        // ids passes through TextUtil.filterNull, while getGroupActiveUsers adds its ids value
        // unchanged.
        request.addParam("ids", TextUtil.filterNull(ids));

        return request;
    }

    // 小组的帖子
    public static HttpRequest getGroupPosts(int page, int pageSize, String groupId) {
        HttpRequest request = createPaged("community/group/listPost", page, pageSize);
        request.addParam("group_id", groupId);

        return request;
    }

    public static HttpRequest getPostActiveUsers(String postId) {
        HttpRequest request = create("community/post/postActiveUser");
        request.addParam("post_id", postId);

        return request;
    }

    public static HttpRequest getGroupActiveUsers(String groups) {
        HttpRequest request = create("community/group/activeUser");
        request.addParam("ids", groups);

        return request;
    }

    public static HttpRequest getPostsByCategory(String categoryId, String subclassId, int page, int pageSize) {
        // listByCategory takes the category under id, whereas getPostsBySubclass sends the same
        // argument under ids; both put the subclass under type_id.
        HttpRequest request = createPaged("community/post/listByCategory", page, pageSize);
        request.addParam("id", categoryId); //int 基本分类id
        request.addParam("type_id", subclassId); //int 细分类id

        return request;
    }

    public static HttpRequest getPostsByTag(int page, int pageSize, String lastId, String tagId, String typeId) {
        // lastId and tagId are added without TextUtil.filterNull, unlike in the listByTags
        // builders below.
        HttpRequest request = createPaged("community/post/listByTag", page, pageSize);
        request.addParam("type_id", typeId);
        request.addParam("last_id", lastId); //最后一个id，防止重复
        request.addParam("tag_id", tagId); //标签所有的

        return request;
    }

    /**
     * Shares listByTags with getPostsByTagsAndTopic. This one fixes type_id to "1", the other to
     * "0".
     */
    public static HttpRequest getPostsByTags(int page, int pageSize, String lastId, String tagIds, String topicId) {
        HttpRequest request = createPaged("community/post/listByTags", page, pageSize);
        // last_id, tag_ids and topic_id all pass through TextUtil.filterNull; show_product is
        // always "1".
        request.addParam("last_id", TextUtil.filterNull(lastId)); //最后一个id，防止重复
        request.addParam("tag_ids", TextUtil.filterNull(tagIds)); //标签所有的
        request.addParam("type_id", "1"); //细分类id
        request.addParam("topic_id", TextUtil.filterNull(topicId));
        request.addParam("show_product", "1");

        return request;
    }

    public static HttpRequest getMyAttentionPosts(int page, int pageSize, String firstId) {
        // This list is keyed by first_id rather than last_id, and the value passes through
        // TextUtil.filterNull.
        HttpRequest request = createPaged("community/post/myAttentionPost", page, pageSize);
        request.addParam("first_id", TextUtil.filterNull(firstId)); //第一个post_id

        return request;
    }

    public static HttpRequest getPostsBySubclass(String categoryId, String subclassId, int page, int pageSize) {
        HttpRequest request = createPaged("community/post/listBySubclass", page, pageSize);
        request.addParam("ids", categoryId); //大类id
        request.addParam("type_id", subclassId); //细分类id

        return request;
    }

    public static HttpRequest getPostsByTagsAndTopic(int page, int pageSize, String lastId, String tagIds, String topicId) {
        // Uses the same keys as getPostsByTags apart from the type_id value; here topic_id is
        // added before type_id.
        HttpRequest request = createPaged("community/post/listByTags", page, pageSize);
        request.addParam("last_id", TextUtil.filterNull(lastId)); //最后一个id，防止重复
        request.addParam("tag_ids", TextUtil.filterNull(tagIds)); //标签所有的
        request.addParam("topic_id", TextUtil.filterNull(topicId)); //topic_id
        request.addParam("type_id", "0"); //细分类id
        request.addParam("show_product", "1");

        return request;
    }

    public static HttpRequest searchPostsByKeyword(String keyword, int sortType, int page, int pageSize) {
        // sortType is sent as its decimal string, so 2 becomes "2"; the keyword is added as given.
        HttpRequest request = createPaged("search/post/listByKeyword", page, pageSize);
        request.addParam("keyword", keyword);
        request.addParam("sort_type", String.valueOf(sortType));

        return request;
    }

    public static HttpRequest getSubjectInfo(String subjectId) {
        HttpRequest request = create("community/subject/info");
        request.addParam("subject_id", subjectId);

        return request;
    }

    public static HttpRequest getSubjectPosts(int page, int pageSize, String subjectId, String typeId, String lastId) {
        // Combines page and pagesize from createPaged with last_id, so the server receives both a
        // page number and the last seen id; only lastId passes through TextUtil.filterNull.
        HttpRequest request = createPaged("community/subject/listPost", page, pageSize);
        request.addParam("last_id", TextUtil.filterNull(lastId));
        request.addParam("subject_id", subjectId);
        request.addParam("type_id", typeId);

        return request;
    }
}
