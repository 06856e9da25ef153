/*
 * Builds the HttpRequest objects for the app's server calls. Each static method passes a relative
 * path to the inherited create, attaches string fields with addParam, and returns the request. The
 * class declares no fields of its own, so the methods share no state here. Integer page and
 * page-size arguments are turned into decimal strings. Several paths are reached by more than one
 * method, and those methods differ only in the fields they add. In the list methods that take an
 * int self argument, self picks whether the caller's string goes out as a token or as a visited
 * user's id.
 */
package com.valrabex.bt.api;

import com.androidex.http.request.HttpRequest;
import com.androidex.util.TextUtil;
import com.valrabex.lib.util.AccountAuthUtil;

public class ApiRequestFactory extends BaseApi{
    /**
     * The fixed type_id "1" is the only field; no paging or user field is added.
     */
    public static HttpRequest userRecommend()
    {
        HttpRequest request = create("user/userRec");
        request.addParam("type_id", "1");
        return request;
    }
    
    /**
     * Same path as visitorLikesList without the visit_user_id field.
     */
    public static HttpRequest likesList(int page, int pageSize)
    {
        HttpRequest request = create("users/likes/list");
        request.addParam("type_id", "1");
        // The ints are not checked, so page 3 and pageSize 20 become "3" and "20", and 0 or
        // negative values are sent just as written.
        request.addParam("page", ""+page);
        request.addParam("pagesize", ""+pageSize);
        
        return request;
    }

    // self==1时是显示我自己的喜欢，否则是别人的
    public static HttpRequest myLikedPosts(int page,int pageSize,int self,String tokenOrUserId) {

	    // Same path as likedPostListPage, which sends only page and pagesize with no self branch.
	    HttpRequest request = create("users/likes/myLikePost");

		// Only self == 1 sends tokenOrUserId as oauth_token. Any other value, including 0 or
		// negative, sends it as visit_user_id. The same rule appears in myPostList and
		// likeCategoryList, so keep the three in step.
		if (self != 1) {
			request.addParam("visit_user_id", tokenOrUserId);
		} else {
			request.addParam("oauth_token", tokenOrUserId);
		}


	    request.addParam("page", "" + page);
	    request.addParam("pagesize", "" + pageSize);

	    return request;
    }

    public static HttpRequest myPostList(int page, int pageSize,int self, String tokenOrUserId,String review_type) {

	    // community/post/listMyPost is shared with myPostsByReview, visitorRecPostList and
	    // recommendedPostList. Those fix review_type, while here it comes from the caller.
	    HttpRequest request = create("community/post/listMyPost");

		if (self != 1) {
			request.addParam("visit_user_id", tokenOrUserId);
		} else {
			request.addParam("oauth_token", tokenOrUserId);
		}

	    request.addParam("page", "" + page);
	    request.addParam("pagesize", "" + pageSize);
	    request.addParam("review_type", review_type);
	

	    return request;
    }

    /**
     * Mirrors likesList, with the visitor id added between type_id and the paging fields.
     */
    public static HttpRequest visitorLikesList(int page,int pageSize,String visitUserId) {
	    HttpRequest request = create("users/likes/list");
	    request.addParam("type_id", "1");
		request.addParam("visit_user_id", visitUserId);
	    request.addParam("page", "" + page);
	    request.addParam("pagesize", "" + pageSize);

	    return request;
    }

    public static HttpRequest checkSmsCode(String username,String smsCode)
    {
        // type_id is fixed at "2" here, while sendSms takes it from its caller. The code goes out
        // under rand_code, the same key that register and resetPassword use.
        HttpRequest request = create("base/sms/check");
        request.addParam("username", username);
        request.addParam("type_id", "2");
        request.addParam("rand_code", smsCode);

        return request;
    }

    public static HttpRequest noticeList(String typeIds, String uid,int page,int pageSize) {
	    HttpRequest request = create("users/notice/list");
	    // setUrl puts uid and typeIds into the query string by plain concatenation. When
	    // filterNull hands non-null text back unchanged, uid 42 and typeIds 1,2 give
	    // users/notice/list?uid=42&typeIds=1,2.
	    request.setUrl("users/notice/list?uid=" + TextUtil.filterNull(uid) + "&typeIds=" + TextUtil.filterNull(typeIds));
	    request.addParam("page", String.valueOf(page));
	    request.addParam("pagesize", String.valueOf(pageSize));

	    // typeIds goes out a second time as the type_id field, so the query string and this field
	    // carry the same value.
	    request.addParam("type_id", TextUtil.filterNull(typeIds));

	    return request;
    }

    // 未读消息数
    public static HttpRequest unreadMsgCount() {
        // No fields are added, so the request is whatever create builds for this path.
        return create("users/notice/unread");
    }

    // self==1时是显示我自己的喜欢，否则是别人的
    public static HttpRequest likeCategoryList(String box_id, String type_id, int page, int pageSize, int self,
            String tokenOrUserId, String category) {

	    // box_id, type_id and category are passed through as given, ahead of the self branch and
	    // the paging fields.
	    HttpRequest request = create("users/likes/categoryList");
	    request.addParam("box_id", box_id);
	    request.addParam("type_id", type_id);
	    request.addParam("category", category);

		// The self rule matches myLikedPosts: 1 sends tokenOrUserId as oauth_token, anything else
		// sends it as visit_user_id.
		if (self != 1) {
			request.addParam("visit_user_id", tokenOrUserId);
		} else {
			request.addParam("oauth_token", tokenOrUserId);
		}

	    request.addParam("page", "" + page);
	    request.addParam("pagesize", "" + pageSize);
	    return request;
    }
    public static HttpRequest deleteLike(String object_id, String typeid, String parent_id)
    {
        // This sends the same three fields as deleteLikeItem, but to like/delete rather than
        // users/likes/delete.
        HttpRequest request = create("like/delete");
        request.addParam("object_id", object_id);
        request.addParam("type_id", typeid);
        request.addParam("parent_id", parent_id);

        return request;
    }
    public static HttpRequest addLike(String object_id, String typeid, String parent_id,String category)
    {
        // addLikeToBox posts to users/likes/add with an extra box_id; this one names no box.
        HttpRequest request = create("like/add");
        request.addParam("object_id", object_id);
        request.addParam("type_id", typeid);
        request.addParam("parent_id", parent_id);
        request.addParam("category",category);

        return request;
    }

    public static HttpRequest addShare(String typeId, String objectId, String traceId, String snsChannel, String url) {
        // All five values are added as given, with no empty check.
        HttpRequest request = create("share/add");
        request.addParam("type_id", typeId);
        request.addParam("object_id", objectId);
        request.addParam("trace_id", traceId);
        request.addParam("sns_channel", snsChannel);
        request.addParam("url", url);
        return request;
    }

    public static HttpRequest oauthLogin(String sns_username, String sns_user_id, String sns_nickname, String sns_oauth_token, String sns_avatar, String type) {
        // sns_data is the fixed literal "[]", an empty JSON array.
        HttpRequest request = create("user/oauth");
        request.addParam("sns_username", sns_username);
        request.addParam("sns_user_id", sns_user_id);
        request.addParam("sns_nickname", sns_nickname);
        request.addParam("sns_oauth_token", sns_oauth_token);
        request.addParam("sns_avatar", sns_avatar);
        request.addParam("sns_data", "[]");
        request.addParam("type", type);
        // account_auth is computed here by passing sns_user_id as both arguments of
        // AccountAuthUtil.createAuth. login and register instead take accountAuth ready-made from
        // their callers.
        request.addParam("account_auth", AccountAuthUtil.createAuth(sns_user_id, sns_user_id));
        return request;
    }

    public static HttpRequest editComment(String object_id, String conent, String at_user_id, String at_comment_id, String product_pic_url, String product_price, String product_title, String product_url)
    {
        // editCommentWithProduct uses the same path and type_id "4" but has no at_user_id or
        // at_comment_id.
        HttpRequest request = create("comm/comments/edit");
        request.addParam("type_id", "4");
        request.addParam("object_id", object_id);
        // The field key is the literal conent, the same as in editCommentWithProduct. Renaming the
        // Java parameter leaves what is sent unchanged; editing the string does not.
        request.addParam("conent", conent);
        request.addParam("at_user_id", at_user_id);
        request.addParam("at_comment_id", at_comment_id);
        // Each of the four product fields is added only when TextUtil.isEmpty reports that it has
        // text. A comment with no product therefore carries none of them.
        if(!TextUtil.isEmpty(product_pic_url))
            request.addParam("product_pic_url", product_pic_url);
        if(!TextUtil.isEmpty(product_price))
            request.addParam("product_price", product_price);
        if(!TextUtil.isEmpty(product_title))
            request.addParam("product_title", product_title);
        if(!TextUtil.isEmpty(product_url))
            request.addParam("product_url", product_url);

        return request;
    }
    
    public static HttpRequest updateUserInfo(String oauth_token, String gender, String birth, String province, String city, String location, String sign, String introduction, String blog_url, String weibo_fans, String weibo_follows, String tags, String work, String income, String education)
    {
        // All fifteen fields are added with no empty check, unlike the product fields in
        // editComment.
        HttpRequest request = create("user/update");
        request.addParam("oauth_token", oauth_token);
        request.addParam("gender", gender);
        request.addParam("birth", birth);
        request.addParam("province", province);
        request.addParam("city", city);
        request.addParam("location", location);
        request.addParam("sign", sign);
        request.addParam("introduction", introduction);
        request.addParam("blog_url", blog_url);
        request.addParam("weibo_fans", weibo_fans);
        request.addParam("weibo_follows", weibo_follows);
        request.addParam("tags", tags);
        request.addParam("work", work);
        request.addParam("income", income);
        request.addParam("education", education);
        return request;
    }
    public static HttpRequest userHobbyInfo()
    {
        // No fields are added; collectUserHobby is the call that sends hobby, gender and birth.
        return create("user/userHobbyInfo");
    }

    public static HttpRequest myLikeBoxes(int pageNum, int pageSize)
    {
        // Same path as visitorLikeBoxes, which also adds visit_user_id; this one sends paging
        // only.
        HttpRequest request = create("users/likes/myBox");
        request.addParam("page",""+pageNum);
        request.addParam("pagesize",""+pageSize);

        return request;
    }

    // self==1时获取自己的关注，否则获取tokenOrUserId对应用户的关注
    public static HttpRequest attentionList(int page,int pageSize,int self,String tokenOrUserId)
    {
        // The route literal is spelled fllow here and in followerList, and the server path is
        // taken exactly as written.
        HttpRequest request = create("users/fllow/listAttention");

        // Here self == 1 adds no user field at all and tokenOrUserId goes unused. This differs from
        // myLikedPosts, which sends it as oauth_token.
        if (self != 1) {
            request.addParam("visit_user_id", tokenOrUserId);
        }
        request.addParam("page", "" + page);
        request.addParam("pagesize", "" + pageSize);
        return request;
    }

    public static HttpRequest visitorLikeBoxes(int page,int pageSize,String visitUserId)
    {
        HttpRequest request = create("users/likes/myBox");

        // The path is the same as myLikeBoxes, and the visitor field is the only difference.
        request.addParam("visit_user_id",visitUserId);

        request.addParam("page",""+page);
        request.addParam("pagesize",""+pageSize);

        return request;
    }

    public static HttpRequest signinMonthList(String oauth_token) {
	    // The only field is the caller's oauth_token.
	    HttpRequest request = create("signin/monthList");
	    request.addParam("oauth_token", oauth_token);
	    return request;
    }

    public static HttpRequest searchUsersByKeyword(String keyword, int page, int pagesize) {
	    // searchUsers posts to base/search/user and wraps keyword in TextUtil.filterNull; this one
	    // adds keyword as given.
	    HttpRequest request = create("search/user/listByKeyword");

	    request.addParam("keyword", keyword);
	    request.addParam("page", String.valueOf(page));
	    request.addParam("pagesize", String.valueOf(pagesize));

	    return request;
    }

    public static HttpRequest sendSms(String username, String type_id) {
	    // type_id comes from the caller here, while checkSmsCode fixes it at "2".
	    HttpRequest request = create("sms/send");

	    request.addParam("username", username);
	    request.addParam("type_id", type_id);

	    return request;
    }

    public static HttpRequest login(String username, String password, String accountAuth) {
	    HttpRequest request = create("user/login");

	    request.addParam("username", username);
	    request.addParam("password", password);
	    // grant_type is the fixed literal "password", and register sends the same value.
	    request.addParam("grant_type", "password");
	    request.addParam("account_auth", accountAuth);
	    return request;
    }

    public static HttpRequest register(String username, String password, String accountAuth, String rand_code) {
	    HttpRequest request = create("user/register");

	    request.addParam("username", username);
	    request.addParam("password", password);
	    request.addParam("grant_type", "password");
	    request.addParam("account_auth", accountAuth);
	    // register differs from login only in its path and this added rand_code field.
	    request.addParam("rand_code", rand_code);
	    return request;
    }

    public static HttpRequest addReport(String oauth_token, String option, final String typeId, final String objectId, String content) {
        // oauth_token is passed explicitly by the caller rather than left to create.
        HttpRequest request = create("report/add");
        request.addParam("oauth_token", oauth_token);
        request.addParam("option", option);
        request.addParam("type_id", typeId);
        request.addParam("object_id", objectId);
        request.addParam("content", content);
        return request;
    }
    
    // 评论，商品参数为空时不传
    public static HttpRequest editCommentWithProduct(final String object_id, final String conent, final String product_pic_url, final String product_price, final String product_title, final String product_url
    ) {
        // Same path and type_id "4" as editComment, without the at fields but with the same empty
        // checks on the product fields.
        HttpRequest request = create("comm/comments/edit");
        request.addParam("type_id", "4");
        request.addParam("object_id", object_id);
        request.addParam("conent", conent);
        if(!TextUtil.isEmpty(product_pic_url))
            request.addParam("product_pic_url", product_pic_url);
        if(!TextUtil.isEmpty(product_price))
            request.addParam("product_price", product_price);
        if(!TextUtil.isEmpty(product_title))
            request.addParam("product_title", product_title);
        if(!TextUtil.isEmpty(product_url))
            request.addParam("product_url", product_url);
        return request;
    }

    public static HttpRequest myPostsByReview(int page,int pageSize)
    {
        // review_type is fixed at "1" and no user field or is_rec is sent. recommendedPostList
        // differs from this only by adding is_rec "1".
        HttpRequest request = create("community/post/listMyPost");

        request.addParam("page", "" + page);
        request.addParam("pagesize", "" + pageSize);
        request.addParam("review_type", "1");
        return request;
    }

    public static HttpRequest followerList(int page,int pageSize,int self, String tokenOrUserId ) {
	    // Same fllow route prefix as attentionList, ending in listBeAttention.
	    HttpRequest request = create("users/fllow/listBeAttention");

		// Same rule as attentionList: only self != 1 adds visit_user_id, and self == 1
		// leaves tokenOrUserId unused.
		if (self != 1) {
			request.addParam("visit_user_id", tokenOrUserId);
		}

	    request.addParam("page", "" + page);
	    request.addParam("pagesize", "" + pageSize);

	

	    return request;
    }

    public static HttpRequest avatarUploadToken(String oauth_token)
    {
        // The token is requested with the caller's oauth_token; avatarUploadCallback later sends
        // pic_sources to the sibling avatarCallBack path.
        HttpRequest httpRequest = create("base/upload/avatarToken");
        httpRequest.addParam("oauth_token", oauth_token);
        return httpRequest;
    }

    public static HttpRequest visitorRecPostList(String visitUserId ,int page,int pageSize)
    {
        // This pairs is_rec "1" with review_type "0" and a visitor id, while recommendedPostList
        // pairs is_rec "1" with review_type "1" and no user field.
        HttpRequest httpRequest = create("community/post/listMyPost");
        httpRequest.addParam("page",""+page);
        httpRequest.addParam("pagesize",""+pageSize);
        httpRequest.addParam("visit_user_id",visitUserId);
        httpRequest.addParam("review_type","0");
        httpRequest.addParam("is_rec", "1");

        return httpRequest;
    }
    public static HttpRequest avatarUploadCallback(String oauth_token, String pic_sources)
    {
        // pic_sources is passed through as given, next to an explicit oauth_token like the other
        // base/upload calls.
        HttpRequest httpRequest = create("base/upload/avatarCallBack");
        httpRequest.addParam("oauth_token", oauth_token);
        httpRequest.addParam("pic_sources",pic_sources);
        return httpRequest;
    }

    /** An upload token for one picture: key, token, and pic_sources (where it is served after the upload). */
    public static HttpRequest pictureUploadToken(String oauth_token)
    {
        HttpRequest httpRequest = create("base/upload/picToken");
        httpRequest.addParam("oauth_token", oauth_token);
        return httpRequest;
    }

    /** Publishes an article (ArticleJsonConverter.toJson of its editor) as a web-article topic. */
    public static HttpRequest publishArticle(String oauth_token, String article)
    {
        HttpRequest httpRequest = create("topic/article/publish");
        httpRequest.addParam("oauth_token", oauth_token);
        httpRequest.addParam("article", article);
        return httpRequest;
    }

    /**
     * Publishes an image post: pics is a JSON list of picture addresses, tags a JSON list of
     * TagUploadInfo; subject_id, or else the subject's name, places it in a subject; topic_id is
     * the topic it was made from.
     */
    public static HttpRequest publishPost(String oauth_token, String content, String pics, String tags, String subject_id, String subject, String topic_id)
    {
        HttpRequest httpRequest = create("community/post/add");
        httpRequest.addParam("oauth_token", oauth_token);
        httpRequest.addParam("content", content);
        httpRequest.addParam("pics", pics);
        httpRequest.addParam("tags", tags);
        // Only subject_id, subject and topic_id go through TextUtil.filterNull; content, pics and
        // tags are added as given.
        httpRequest.addParam("subject_id", TextUtil.filterNull(subject_id));
        httpRequest.addParam("subject", TextUtil.filterNull(subject));
        httpRequest.addParam("topic_id", TextUtil.filterNull(topic_id));
        return httpRequest;
    }

    public static HttpRequest addFeedback(String content, String contact, String oauthToken)
    {
        // Fields are added in the order oauth_token, contact, content, the reverse of the
        // parameter list.
        HttpRequest request = create("feedback/add");
        request.addParam("oauth_token",oauthToken);
        request.addParam("contact",contact);
        request.addParam("content",content);
        return request;
    }

    public static HttpRequest searchPingback(String content_type,String keyword,String ids,String pingback_type){
        HttpRequest request = create("app/searchPingback");
        // Every value here goes through TextUtil.filterNull, the only method in this class where
        // all fields do.
        request.addParam("content_type",TextUtil.filterNull(content_type));
        request.addParam("keyword",TextUtil.filterNull(keyword));
        request.addParam("ids",TextUtil.filterNull(ids));
        request.addParam("pingback_type",TextUtil.filterNull(pingback_type));
        return request;
    }
    public static HttpRequest addLikeToBox(String box_id, String object_id, String typeid, String parent_id,String category)
    {
        // users/likes/add with a box_id; addLike posts to like/add with no box, and
        // addLikeWithTrace uses this same path with a fixed type_id and a trace_id.
        HttpRequest request = create("users/likes/add");
        request.addParam("box_id",box_id);
        request.addParam("object_id", object_id);
        request.addParam("type_id", typeid);
        request.addParam("parent_id", parent_id);
        request.addParam("category",category);
        return request;
    }
    public static HttpRequest recommendedPostList(int page,int pageSize) {

	    HttpRequest request = create("community/post/listMyPost");
	
		request.addParam("page", "" + page);
	    request.addParam("pagesize", "" + pageSize);
	    // Together with is_rec "1" this selects recommended posts; myPostsByReview sends the same
	    // fields without is_rec.
	    request.addParam("review_type", "1");
	    request.addParam("is_rec","1"); //获取推荐帖子

	    return request;
    }


    public static HttpRequest deleteComment(String id) {

	    // The comment id goes under the key id, not object_id as in the other comment calls.
	    // type_id is fixed at "4", as in editComment.
	    HttpRequest request = create("comm/comments/delete");

	    request.addParam("id",id);
		request.addParam("type_id", "4");

	    return request;
    }


    public static HttpRequest searchUsers(String keyword, int page, int pagesize) {

	    HttpRequest request = create("base/search/user");

	    // Only keyword is wrapped in TextUtil.filterNull; the paging ints are converted with
	    // String.valueOf, which gives the same text as the "" + page form used elsewhere.
	    request.addParam("keyword", TextUtil.filterNull(keyword));
	    request.addParam("page", String.valueOf(page));
	    request.addParam("pagesize", String.valueOf(pagesize));

	    return request;
    }

    public static HttpRequest updateNickname(String nickname, String signature) {
	    // signature is sent under sign, the same key updateUserInfo uses.
	    HttpRequest request = create("user/nickname");
	    request.addParam("nickname", nickname);
	    request.addParam("sign", signature);
	    return request;
    }

    public static HttpRequest addSignin(String oauth_token, String credits, String is_supplement) {

	    // credits and is_supplement are strings passed through without parsing or checks.
	    HttpRequest request = create("signin/add");

	    request.addParam("oauth_token", oauth_token);
	    request.addParam("credits", credits);
	    request.addParam("is_supplement", is_supplement);

	    return request;
    }

    // 用户喜欢的帖子列表
    public static HttpRequest likedPostListPage(int page, int pageSize) {

	    // Same path as myLikedPosts, without the self flag and the user field that it adds.
	    HttpRequest request = create("users/likes/myLikePost");
	    request.addParam("page", ""+page);
	    request.addParam("pagesize", "" + pageSize);

	    return request;
    }


    // visit_user_id为空时不传
    public static HttpRequest userInfo(String visit_userId) {

	    HttpRequest request = create("users/center/userInfo");
	    // TextUtil.isEmpty decides whether the field is sent, unlike attentionList and
	    // followerList, which decide by the self flag.
	    if (!TextUtil.isEmpty(visit_userId)) {
		    request.addParam("visit_user_id", visit_userId);
	    }

	    return request;
    }

    public static HttpRequest likeBox(String category, String productId) {

	    // The product id goes under the camel-case key productId, unlike the other addParam keys
	    // in this class.
	    HttpRequest request = create("users/likes/box");
	    request.addParam("category", category);
	    request.addParam("productId", productId);

	    return request;
    }

    public static HttpRequest resetPassword(String username, String password, String rand_code) {
	    // Takes the same rand_code field as register and checkSmsCode, plus the new password.
	    HttpRequest request = create("user/password");
	    request.addParam("username", username);
	    request.addParam("password", password);
	    request.addParam("rand_code", rand_code);

	    return request;
    }

    public static HttpRequest deletePost(String id) {

	    // Only the post id is sent, with no type_id, unlike deleteComment.
	    HttpRequest request = create("community/post/delete");
	    request.addParam("id", id);
	    return request;
    }


    public static HttpRequest addLikeWithTrace(String object_id, String traceId) {

	    // type_id is fixed at "4" and trace_id is added; unlike addLikeToBox, no box_id or
	    // parent_id is sent.
	    HttpRequest request = create("users/likes/add");

	    request.addParam("object_id", object_id);
	    request.addParam("type_id", "4");
	    request.addParam("trace_id", traceId);

	    return request;
    }


    public static HttpRequest praiseComment(String oauth_token, String object_id, String is_cancel) {

	    // type_id is fixed at "1" here, while comment edit and delete use "4". is_cancel is passed
	    // through as a string.
	    HttpRequest request = create("comm/comments/praise");

	    request.addParam("oauth_token", oauth_token);
	    request.addParam("type_id", "1");
	    request.addParam("object_id", object_id);
	    request.addParam("is_cancel", is_cancel);

	    return request;
    }


    public static HttpRequest deleteLikeWithTrace(String object_id, String traceId) {

	    // Counterpart of addLikeWithTrace on users/likes/delete, with the same fixed type_id "4"
	    // and trace_id.
	    HttpRequest request = create("users/likes/delete");

	    request.addParam("object_id", object_id);
	    request.addParam("type_id", "4");
	    request.addParam("trace_id", traceId);

	    return request;
    }


    public static HttpRequest editLikeBox(String title, String desc, String boxId) {

	    HttpRequest request = create("users/likes/editBox");

	    // box_id is added first, before title and desc, which are passed through unchecked.
	    request.addParam("box_id", boxId);
	    request.addParam("title", title);
	    request.addParam("desc", desc);

	    return request;
    }


    public static HttpRequest deleteLikeBox(String box_id, String is_remove_product) {

	    HttpRequest request = create("users/likes/deleteBox");

	    request.addParam("box_id", box_id);
	    // The is_remove_product argument is sent under the key remove_product.
	    request.addParam("remove_product", is_remove_product);

	    return request;
    }

    public static HttpRequest batchDeleteLikes(String oauth_token, String boxId, String ids) {

	    // oauth_token comes from the caller, and ids is added before box_id.
	    HttpRequest request = create("users/likes/batchDelete");

	    request.addParam("oauth_token", oauth_token);

	    request.addParam("ids", ids);
	    request.addParam("box_id", boxId);

	    return request;
    }


    public static HttpRequest moveLikes(String toboxId, String ids) {

	    // moveLikeProduct uses the same path but sends product_id in place of ids.
	    HttpRequest request = create("users/likes/move");

	    request.addParam("to_box_id", toboxId);
	    request.addParam("ids", ids);

	    return request;
    }

    public static HttpRequest deleteLikeItem(String object_id, String typeid, String parent_id) {

	    // Same three fields as deleteLike, posted under users/likes rather than like.
	    HttpRequest request = create("users/likes/delete");

	    request.addParam("object_id", object_id);
	    request.addParam("type_id", typeid);
	    request.addParam("parent_id", parent_id);

	    return request;
    }

    public static HttpRequest moveLikeProduct(String toboxId, String productId) {

	    HttpRequest request = create("users/likes/move");

	    request.addParam("to_box_id", toboxId);
	    // A single product goes under product_id, where moveLikes sends a list under ids.
	    request.addParam("product_id", productId);

	    return request;
    }

    public static HttpRequest collectUserHobby(String hobby, String gender, String birth) {

	    // Sends hobby, gender and birth as given; gender and birth use the same keys as
	    // updateUserInfo.
	    HttpRequest request = create("user/collectUserHobby");

	    request.addParam("hobby", hobby);
	    request.addParam("gender", gender);
	    request.addParam("birth", birth);

	    return request;
    }

}
