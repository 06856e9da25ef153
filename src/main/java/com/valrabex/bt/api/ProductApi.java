/*
 * Static builders for product endpoints: search, details, categories, comments, likes, and class
 * or subclass listings. Each method starts from BaseApi.create or createPaged, so the common
 * device and user parameters are already present, and then appends its own keys; some set page and
 * pagesize by hand under the same key names. The four subclass and four class listing methods
 * differ only in the sort_type they pass to a private helper, which builds the request. The
 * methods only build and return requests; none of them sends one.
 */
package com.valrabex.bt.api;

import com.androidex.http.request.HttpRequest;
import com.androidex.util.TextUtil;

/**
 * 商品服务接口类
 */
public class ProductApi extends BaseApi {

    public static HttpRequest searchProductsByKeyword(String keyword, int sortType, int page, int pageSize) {
        // Page and pagesize are added by hand after create instead of using createPaged; the keys
        // match the ones createPaged would add, so the resulting parameters are the same.
        HttpRequest request = create("search/product/listByKeyword");
        request.addParam("keyword", keyword);
        request.addParam("sort_type", String.valueOf(sortType));
        request.addParam("page", String.valueOf(page));
        request.addParam("pagesize", String.valueOf(pageSize));

        return request;
    }

    /**
     * 获取商品详情
     *
     * @return HttpRequest
     */
    public static HttpRequest getProductInfo(String accessToken, String productId, String traceId, String statisticsUv) {
        HttpRequest request = create("product/info");
        // create has already added an oauth_token for the logged-in user; this adds a second value
        // from accessToken under the same key, and the value the server sees depends on how
        // HttpRequest handles a repeated key.
        request.addParam("oauth_token", accessToken);
        request.addParam("id", productId);
        request.addParam("trace_id", traceId);
        // statisticsUv is sent as the caller's string, while TopicApi.getTopicInfo converts a
        // boolean into "1" or "0".
        request.addParam("statistics_uv", statisticsUv);

        return request;
    }

    /**
     * 获取商品详情最新接口
     *
     * @param productId 商品ID
     * @param traceId 标记来源
     * @return HttpRequest
     */
    public static HttpRequest getProductNewInfo(String productId, String traceId, String cacheProductId, int page, int pageSize) {
        HttpRequest request = create("product/newInfo");
        request.addParam("id", productId);
        request.addParam("trace_id", traceId);
        request.addParam("page", String.valueOf(page));
        request.addParam("pagesize", String.valueOf(pageSize));
        // comments_pagesize is fixed at "10" whatever pageSize is passed.
        request.addParam("comments_pagesize", "10");
        // relate_pid is sent only when TextUtil.isEmpty reports cacheProductId as non-empty;
        // otherwise the key is left out, unlike TopicApi.getTopicInfo, which always adds it.
        if (!TextUtil.isEmpty(cacheProductId)) {
            request.addParam("relate_pid", cacheProductId);
        }

        return request;
    }

    public static HttpRequest getOldCategoryList() {
        HttpRequest request = create("category/list");
        request.addParam("is_new", "0"); //0：老分类数据 1：新分类数据

        return request;
    }

    public static HttpRequest getNewCategoryList() {
        HttpRequest request = create("category/list");
        request.addParam("is_new", "1"); //0：老分类数据 1：新分类数据

        return request;
    }

    /**
     * 获取分类信息
     *
     * @return HttpRequest
     */
    public static HttpRequest getCategoryList() {
        // Uses the same path as getOldCategoryList and getNewCategoryList but sends no is_new
        // parameter.
        return create("category/list");
    }

    public static HttpRequest getSubclassInfo(String typeId) {
        HttpRequest request = create("category/subclassInfo");
        // typeId passes through TextUtil.filterNull before it is sent as id.
        request.addParam("id", TextUtil.filterNull(typeId));

        return request;
    }

    public static HttpRequest getProductList(String categoryId, int page, int pageSize, String productIds) {
        // Pages by hand like searchProductsByKeyword; cache_product_id is added only when
        // productIds is non-empty.
        HttpRequest request = create("product/list");
        request.addParam("page", String.valueOf(page));
        request.addParam("pagesize", String.valueOf(pageSize));
        request.addParam("category", categoryId);
        if (!TextUtil.isEmpty(productIds)) {
            request.addParam("cache_product_id", productIds);
        }

        return request;
    }

    /**
     * 获取商品相关值
     *
     * @param productId 商品ID
     * @return HttpRequest
     */
    public static HttpRequest getProductRelation(String productId) {
        HttpRequest request = create("product/relation");
        // type_id "2" marks object_id as a product. TopicApi.getTopicRelation sends "1" for
        // topics.
        request.addParam("object_id", productId);
        request.addParam("type_id", "2"); //1：话题 2：商品

        return request;
    }

    public static HttpRequest getRelatedComments(String postId, int page, int pageSize) {
        // getRelatedComments, getTopicComments and getProductComments all use newList and differ
        // only in type_id: "4", "1" and "2"; "" + page gives the same string as
        // String.valueOf(page).
        HttpRequest request = create("comm/comments/newList");
        request.addParam("type_id", "4");
        request.addParam("object_id", postId);
        request.addParam("page", "" + page); //页码
        request.addParam("pagesize", "" + pageSize); //页大小

        return request;
    }

    public static HttpRequest getTopicComments(String topicId, int page, int pageSize) {
        HttpRequest request = create("comm/comments/newList");
        request.addParam("type_id", "1");
        request.addParam("object_id", topicId); //话题ID
        request.addParam("page", "" + page); //页码
        request.addParam("pagesize", "" + pageSize); //页大小

        return request;
    }

    public static HttpRequest getProductComments(String productId, int page, int pageSize) {
        HttpRequest request = create("comm/comments/newList");
        request.addParam("type_id", "2");
        request.addParam("object_id", productId); //商品ID
        request.addParam("page", String.valueOf(page)); //页码
        request.addParam("pagesize", String.valueOf(pageSize)); //页大小

        return request;
    }

    /**
     * 商品单品评论
     *
     * @param productId 商品ID
     * @param content 内容
     * @param atUserId 要@的用户ID，为空时传"0"
     * @param commentId 父评论ID，为空时传"0"
     * @return HttpRequest
     */
    public static HttpRequest addProductComment(String productId, String content, String atUserId, String commentId) {
        HttpRequest request = create("comm/comments/add");
        request.addParam("type_id", "2"); //1：话题评论 2：商品评论
        request.addParam("object_id", productId);
        request.addParam("conent", content); //内容
        // For atUserId "" the request carries at_user_id=0, and a non-empty id such as "57" is
        // sent unchanged; commentId follows the same rule.
        request.addParam("at_user_id", TextUtil.isEmpty(atUserId) ? "0" : atUserId); //要@的用户ID
        request.addParam("commentId", TextUtil.isEmpty(commentId) ? "0" : commentId); //父评论ID

        return request;
    }

    public static HttpRequest deleteComment(String id) {
        HttpRequest request = create("comm/comments/newDelete");
        request.addParam("id", id); //int 型号评论的id

        return request;
    }

    public static HttpRequest deleteLikeWithParent(String objectId, String parentId, String traceId) {
        // deleteLikeWithParent and deleteLike both use like/delete with type_id "2"; only
        // deleteLikeWithParent adds parent_id.
        HttpRequest request = create("like/delete");
        request.addParam("object_id", objectId); //商品ID
        request.addParam("type_id", "2"); //1：话题 2：商品
        request.addParam("parent_id", parentId);
        request.addParam("trace_id", traceId);

        return request;
    }

    public static HttpRequest deleteLike(String productId, String traceId) {
        HttpRequest request = create("like/delete");
        request.addParam("object_id", productId); //商品ID
        request.addParam("type_id", "2"); //1：话题 2：商品
        request.addParam("trace_id", traceId);

        return request;
    }

    public static HttpRequest addLikeWithParent(String objectId, String traceId, String category, String parentId) {
        // Likes here go to users/likes/add with box_id fixed at "0", whereas TopicApi.addTopicLike
        // posts to like/add.
        HttpRequest request = create("users/likes/add");
        request.addParam("box_id", "0");
        request.addParam("object_id", objectId); //对象ID 话题id 商品id
        request.addParam("type_id", "2"); //1：话题 2：商品
        request.addParam("parent_id", parentId); //父ID
        // type_id stays fixed at "2".
        request.addParam("category", category);
        request.addParam("trace_id", traceId); //来源

        return request;
    }

    public static HttpRequest addLike(String objectId, String traceId, String category) {
        // The same request as addLikeWithParent, without parent_id.
        HttpRequest request = create("users/likes/add");
        request.addParam("box_id", "0");
        request.addParam("object_id", objectId); //对象ID 话题id 商品id
        request.addParam("type_id", "2"); //1：话题 2：商品
        request.addParam("category", category);
        request.addParam("trace_id", traceId); //来源

        return request;
    }

    public static HttpRequest getProductsByIds(String ids) {
        // Shares product/list with getProductList but sends only ids, with no paging or category.
        HttpRequest request = create("product/list");
        request.addParam("ids", ids); //商品ids，逗号隔开

        return request;
    }

    // 获取某个细分类下的商品
    public static HttpRequest getSubclassProductsDefault(String id, int page, int pageSize) {
        // The sorted variants differ only in sort_type: Default sends 0, SortOne 1 and SortTwo 2,
        // and getSubclassProducts sends 3 when isAsc is true and 4 when it is false.
        return searchSubclassProductsSorted(id, 0, page, pageSize);
    }

    public static HttpRequest getSubclassProductsSortOne(String id, int page, int pageSize) {
        return searchSubclassProductsSorted(id, 1, page, pageSize);
    }

    public static HttpRequest getSubclassProductsSortTwo(String id, int page, int pageSize) {
        return searchSubclassProductsSorted(id, 2, page, pageSize);
    }

    public static HttpRequest getSubclassProducts(String id, boolean isAsc, int page, int pageSize) {
        return searchSubclassProductsSorted(id, isAsc ? 3 : 4, page, pageSize);
    }

    private static HttpRequest searchSubclassProductsSorted(String id, int sortType, int page, int pageSize) {
        // Every subclass variant ends up here, so the paging keys come from createPaged and the id
        // passes through TextUtil.filterNull; with isAsc false, page 1 and pageSize 20, the query
        // holds sort_type=4, the id, page=1 and pagesize=20.
        HttpRequest request = createPaged("search/product/listBySubclass", page, pageSize);
        request.addParam("sort_type", String.valueOf(sortType));
        request.addParam("id", TextUtil.filterNull(id));

        return request;
    }

    // 获取某个分类下的商品
    public static HttpRequest getClassProductsDefault(String id, int page, int pageSize) {
        // Mirrors the subclass methods with the same sort_type mapping from 0 to 4, but against
        // listByClass.
        return searchClassProductsSorted(id, 0, page, pageSize);
    }

    public static HttpRequest getClassProductsSortOne(String id, int page, int pageSize) {
        return searchClassProductsSorted(id, 1, page, pageSize);
    }

    public static HttpRequest getClassProductsSortTwo(String id, int page, int pageSize) {
        return searchClassProductsSorted(id, 2, page, pageSize);
    }

    public static HttpRequest getClassProducts(String id, boolean isAsc, int page, int pageSize) {
        return searchClassProductsSorted(id, isAsc ? 3 : 4, page, pageSize);
    }

    private static HttpRequest searchClassProductsSorted(String id, int sortType, int page, int pageSize) {
        // Only the path differs from searchSubclassProductsSorted.
        HttpRequest request = createPaged("search/product/listByClass", page, pageSize);
        request.addParam("sort_type", String.valueOf(sortType));
        request.addParam("id", TextUtil.filterNull(id));

        return request;
    }
}
