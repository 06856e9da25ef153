// Stand-in server paths for community posts: subjects, post lists and the post screen, deletes,
// likers, categories. Posts are kept as stored in the data (see ApiServer) and turned into the
// app's PostInfo for the user asking. Likes, follows, comments and shares are in SocialRoutes.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class PostRoutes {

    static void register(ApiServer server) {
        server.route("community/subject/info", request -> {
            JSONObject subject = request.get("subjects", "id", request.param("subject_id"));
            JSONObject detail = new JSONObject(true);
            detail.put("subject", subject);
            detail.put("show_hot_post", subject.getBooleanValue("show_hot_post"));
            return detail;
        });
        server.route("community/subject/listPost", request -> {
            String subjectId = request.param("subject_id");
            JSONArray list = posts(request, p -> subjectId.equals(p.getString("subject_id")),
                    "1".equals(request.param("type_id")) ? "hot" : "time");
            if (request.intParam("page", 0) == 0) {
                for (Object id : request.get("subjects", "id", subjectId).getJSONArray("related_subject_ids")) {
                    JSONObject related = request.get("subjects", "id", (String) id);
                    JSONObject row = new JSONObject(true);
                    row.put("type", 2);
                    row.put("id", related.getString("id"));
                    row.put("pic", related.getString("pic"));
                    list.add(row);
                }
            }
            JSONObject reply = new JSONObject(true);
            reply.put("list", list);
            return reply;
        });
        server.route("community/post/info", request -> postInfo(request, request.get("posts", "id", request.param("id"))));
        server.route("community/post/listByTag", request -> posts(request,
                p -> p.getJSONArray("tag_ids").contains(request.param("tag_id")), "time"));
        server.route("community/post/elementPost", request -> posts(request,
                p -> request.param("element_id").equals(p.getString("element_id")), "time"));
        server.route("community/post/index", request -> {
            JSONObject index = new JSONObject(true);
            index.put("banner", request.list("community_banners"));
            index.put("category_list", request.list("categories"));
            return index;
        });
        server.route("community/post/hotRecommend", request -> posts(request, p -> p.getIntValue("hot") > 0, "hot"));
        server.route("community/post/myAttentionPost", request -> {
            String userId = request.requireUser().getString("user_id");
            request.requireUser().put("follow_read", latest(request));
            return posts(request, p -> SocialRoutes.follows(request, userId, p.getString("user_id")), "time");
        });
        server.route("category/categoryInfo", request -> request.get("categories", "id", request.param("id")));
        server.route("community/post/listByCategory", request -> posts(request,
                p -> request.param("id").equals(p.getString("category_id")), "time"));
        server.route("community/post/listBySubclass", request -> posts(request,
                p -> request.param("ids").equals(p.getString("category_id"))
                        && request.param("type_id").equals(p.getString("subclass_id")), "time"));
        server.route("community/post/postActiveUser", request -> {
            JSONArray users = new JSONArray();
            for (JSONObject like : request.filter("likes", l -> "4".equals(l.getString("type_id")) && request.param("post_id").equals(l.getString("object_id")))) {
                users.add(request.author(like.getString("user_id")));
            }
            return users;
        });
        server.route("community/post/delete", request -> {
            JSONObject post = request.get("posts", "id", request.param("id"));
            if (!post.getString("user_id").equals(request.requireUser().getString("user_id"))) {
                throw new ApiServer.ApiError(1, "只能删除自己的帖子");
            }
            request.list("posts").remove(post);
            return ApiServer.result(true);
        });
    }

    /** The posts that pass the test, by "hot" score or "time", newest first, one page of them. */
    static JSONArray posts(ApiServer.Request request, Predicate<JSONObject> test, String order) throws ApiServer.ApiError {
        List<JSONObject> found = request.filter("posts", test);
        found.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue(order)).reversed());
        JSONArray list = new JSONArray();
        for (Object post : request.page(found)) {
            list.add(postInfo(request, (JSONObject) post));
        }
        return list;
    }

    /** The "time" of the newest post: what a user has seen once a list of them was read. */
    static int latest(ApiServer.Request request) {
        int latest = 0;
        for (JSONObject post : request.filter("posts", p -> true)) {
            latest = Math.max(latest, post.getIntValue("time"));
        }
        return latest;
    }

    /** A stored post as the app's PostInfo, with the asking user's like and follow. */
    private static JSONObject postInfo(ApiServer.Request request, JSONObject post) throws ApiServer.ApiError {
        JSONObject user = request.user();
        String userId = user == null ? "" : user.getString("user_id");
        String id = post.getString("id");
        JSONObject info = new JSONObject(true);
        info.put("type", 1);
        info.put("id", id);
        info.put("trace_id", post.getString("trace_id"));
        info.put("content", post.getString("content"));
        info.put("middle_pic_url", post.getString("pic"));
        info.put("mini_pic_url", post.getString("pic"));
        info.put("share_url", "/web/post/" + id);
        info.put("author", request.author(post.getString("user_id")));
        JSONObject picture = new JSONObject();
        picture.put("url", post.getString("pic"));
        info.put("pics", new JSONArray(List.of(picture)));
        List<JSONObject> comments = SocialRoutes.comments(request, "4", id);
        info.put("comments", new JSONArray(new ArrayList<Object>(comments.subList(0, Math.min(3, comments.size())))));
        info.put("commentsNum", comments.size());
        JSONObject dynamic = new JSONObject(true);
        dynamic.put("likes", String.valueOf(post.getIntValue("likes")));
        dynamic.put("is_collect", SocialRoutes.findLike(request, userId, "4", id) != null);
        dynamic.put("is_follow", SocialRoutes.follows(request, userId, post.getString("user_id")));
        info.put("dynamic", dynamic);
        JSONArray tags = new JSONArray();
        for (Object tagId : post.getJSONArray("tag_ids")) {
            tags.add(request.get("post_tags", "id", (String) tagId));
        }
        info.put("tags", tags);
        info.put("products", post.getJSONArray("products"));
        return info;
    }
}
