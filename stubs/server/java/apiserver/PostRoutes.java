// Stand-in server paths for community posts: subjects, post lists and the post screen, likes,
// follows, comments, shares, deletes, likers, categories. Posts are kept as stored in the data
// (author by user_id, one picture, subject, tags, element, category and subclass, hot score,
// time) and turned into the app's PostInfo for the user asking.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class PostRoutes {

    static void register(ApiServer server) {
        server.route("community/subject/info", request -> {
            JSONObject subject = find(request.list("subjects"), "id", request.param("subject_id"));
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
                for (Object id : find(request.list("subjects"), "id", subjectId).getJSONArray("related_subject_ids")) {
                    JSONObject related = find(request.list("subjects"), "id", (String) id);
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
        server.route("community/post/info", request -> postInfo(request, find(request.list("posts"), "id", request.param("id"))));
        server.route("community/post/listByTag", request -> posts(request,
                p -> p.getJSONArray("tag_ids").contains(request.param("tag_id")), "time"));
        server.route("community/post/elementPost", request -> posts(request,
                p -> request.param("element_id").equals(p.getString("element_id")), "time"));
        server.route("community/post/hotRecommend", request -> posts(request, p -> p.getIntValue("hot") > 0, "hot"));
        server.route("community/post/myAttentionPost", request -> {
            String userId = request.requireUser().getString("user_id");
            return posts(request, p -> follows(request, userId, p.getString("user_id")), "time");
        });
        server.route("category/categoryInfo", request -> find(request.list("categories"), "id", request.param("id")));
        server.route("community/post/listByCategory", request -> posts(request,
                p -> request.param("id").equals(p.getString("category_id")), "time"));
        server.route("community/post/listBySubclass", request -> posts(request,
                p -> request.param("ids").equals(p.getString("category_id"))
                        && request.param("type_id").equals(p.getString("subclass_id")), "time"));
        server.route("community/post/postActiveUser", request -> {
            JSONArray users = new JSONArray();
            for (Object like : request.list("likes")) {
                if (isLikeOf((JSONObject) like, request.param("post_id"))) {
                    users.add(author(request, ((JSONObject) like).getString("user_id")));
                }
            }
            return users;
        });
        server.route("community/post/delete", request -> {
            JSONObject post = find(request.list("posts"), "id", request.param("id"));
            if (!post.getString("user_id").equals(request.requireUser().getString("user_id"))) {
                throw new ApiServer.ApiError(1, "只能删除自己的帖子");
            }
            request.list("posts").remove(post);
            return result();
        });
        server.route("users/likes/add", request -> {
            JSONObject like = new JSONObject(true);
            like.put("user_id", request.requireUser().getString("user_id"));
            like.put("type_id", request.param("type_id"));
            like.put("object_id", request.param("object_id"));
            request.list("likes").remove(like);
            request.list("likes").add(like);
            return result();
        });
        server.route("users/likes/delete", request -> {
            String userId = request.requireUser().getString("user_id");
            request.list("likes").removeIf(o -> userId.equals(((JSONObject) o).getString("user_id"))
                    && request.param("type_id").equals(((JSONObject) o).getString("type_id"))
                    && request.param("object_id").equals(((JSONObject) o).getString("object_id")));
            return result();
        });
        server.route("users/fllow/add", request -> {
            String userId = request.requireUser().getString("user_id");
            if (!follows(request, userId, request.param("friend_id"))) {
                JSONObject follow = new JSONObject(true);
                follow.put("user_id", userId);
                follow.put("friend_id", request.param("friend_id"));
                request.list("follows").add(follow);
            }
            return result();
        });
        server.route("users/fllow/delete", request -> {
            String userId = request.requireUser().getString("user_id");
            request.list("follows").removeIf(o -> userId.equals(((JSONObject) o).getString("user_id"))
                    && request.param("friend_id").equals(((JSONObject) o).getString("friend_id")));
            return result();
        });
        server.route("comm/comments/newList", request -> page(request, comments(request,
                request.param("type_id"), request.param("object_id"))));
        server.route("comm/comments/edit", request -> {
            JSONObject user = request.requireUser();
            if (request.param("conent").trim().isEmpty()) {
                throw new ApiServer.ApiError(1, "评论内容不能为空");
            }
            int id = 0;
            for (Object comment : request.list("comments")) {
                id = Math.max(id, ((JSONObject) comment).getIntValue("id"));
            }
            JSONObject comment = new JSONObject(true);
            comment.put("id", String.valueOf(id + 1));
            comment.put("type_id", request.param("type_id"));
            comment.put("object_id", request.param("object_id"));
            comment.put("user_id", user.getString("user_id"));
            comment.put("conent", request.param("conent"));
            comment.put("at_user_id", request.param("at_user_id"));
            comment.put("datestr", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
            request.list("comments").add(comment);
            return commentJson(request, comment);
        });
        server.route("comm/comments/delete", request -> {
            JSONObject comment = find(request.list("comments"), "id", request.param("id"));
            if (!comment.getString("user_id").equals(request.requireUser().getString("user_id"))) {
                throw new ApiServer.ApiError(1, "只能删除自己的评论");
            }
            request.list("comments").remove(comment);
            return result();
        });
        server.route("share/add", request -> {
            JSONObject share = new JSONObject(true);
            JSONObject user = request.user();
            share.put("user_id", user == null ? "0" : user.getString("user_id"));
            for (String name : new String[]{"type_id", "object_id", "trace_id", "sns_channel", "url"}) {
                share.put(name, request.param(name));
            }
            request.list("shares").add(share);
            return result();
        });
    }

    static JSONObject find(JSONArray list, String key, String value) throws ApiServer.ApiError {
        for (Object item : list) {
            if (value.equals(((JSONObject) item).getString(key))) {
                return (JSONObject) item;
            }
        }
        throw new ApiServer.ApiError(1, "内容不存在");
    }

    private static JSONObject result() {
        JSONObject result = new JSONObject(true);
        result.put("result", true);
        return result;
    }

    private static boolean follows(ApiServer.Request request, String userId, String friendId) {
        for (Object follow : request.list("follows")) {
            if (userId.equals(((JSONObject) follow).getString("user_id")) && friendId.equals(((JSONObject) follow).getString("friend_id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isLikeOf(JSONObject like, String postId) {
        return "4".equals(like.getString("type_id")) && postId.equals(like.getString("object_id"));
    }

    private static JSONObject author(ApiServer.Request request, String userId) throws ApiServer.ApiError {
        JSONObject user = find(request.list("users"), "user_id", userId);
        JSONObject author = new JSONObject(true);
        for (String name : new String[]{"user_id", "nickname", "avatar"}) {
            author.put(name, user.getString(name));
        }
        return author;
    }

    /** The posts that pass the test, by "hot" score or "time", newest first, one page of them. */
    private static JSONArray posts(ApiServer.Request request, Predicate<JSONObject> test, String order) throws ApiServer.ApiError {
        List<JSONObject> found = new ArrayList<>();
        for (Object post : request.list("posts")) {
            if (test.test((JSONObject) post)) {
                found.add((JSONObject) post);
            }
        }
        found.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue(order)).reversed());
        JSONArray list = new JSONArray();
        for (Object post : page(request, found)) {
            list.add(postInfo(request, (JSONObject) post));
        }
        return list;
    }

    private static JSONArray page(ApiServer.Request request, List<?> items) {
        int size = request.intParam("pagesize", 20);
        int from = Math.min(items.size(), request.intParam("page", 0) * size);
        return new JSONArray(new ArrayList<Object>(items.subList(from, Math.min(items.size(), from + size))));
    }

    private static List<JSONObject> comments(ApiServer.Request request, String typeId, String objectId) throws ApiServer.ApiError {
        List<JSONObject> list = new ArrayList<>();
        for (Object comment : request.list("comments")) {
            JSONObject c = (JSONObject) comment;
            if (typeId.equals(c.getString("type_id")) && objectId.equals(c.getString("object_id"))) {
                list.add(0, commentJson(request, c));
            }
        }
        return list;
    }

    private static JSONObject commentJson(ApiServer.Request request, JSONObject comment) throws ApiServer.ApiError {
        JSONObject json = author(request, comment.getString("user_id"));
        json.put("id", comment.getString("id"));
        json.put("conent", comment.getString("conent"));
        json.put("datestr", comment.getString("datestr"));
        String atUser = comment.getString("at_user_id");
        if (atUser != null && !atUser.isEmpty()) {
            json.put("at_user", author(request, atUser));
        }
        return json;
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
        info.put("author", author(request, post.getString("user_id")));
        JSONObject picture = new JSONObject();
        picture.put("url", post.getString("pic"));
        info.put("pics", new JSONArray(List.of(picture)));
        List<JSONObject> comments = comments(request, "4", id);
        info.put("comments", new JSONArray(new ArrayList<Object>(comments.subList(0, Math.min(3, comments.size())))));
        info.put("commentsNum", comments.size());
        int likes = 0;
        boolean liked = false;
        for (Object like : request.list("likes")) {
            if (isLikeOf((JSONObject) like, id)) {
                likes++;
                liked |= userId.equals(((JSONObject) like).getString("user_id"));
            }
        }
        JSONObject dynamic = new JSONObject(true);
        dynamic.put("likes", String.valueOf(likes));
        dynamic.put("is_collect", liked);
        dynamic.put("is_follow", follows(request, userId, post.getString("user_id")));
        info.put("dynamic", dynamic);
        JSONArray tags = new JSONArray();
        for (Object tagId : post.getJSONArray("tag_ids")) {
            tags.add(find(request.list("post_tags"), "id", (String) tagId));
        }
        info.put("tags", tags);
        info.put("products", post.getJSONArray("products"));
        return info;
    }
}
