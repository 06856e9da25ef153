// Stand-in server paths that several areas share, over any object by type_id (1 topic, 2 product,
// 4 post): likes, comments, follows and shares. The lists' shapes are at the top of ApiServer.
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class SocialRoutes {

    private static final Map<String, String> OBJECT_LISTS = Map.of("1", "topics", "2", "products", "4", "posts");

    static void register(ApiServer server) {
        // A product like goes into a wish folder (box_id, else the default one).
        ApiServer.Route addLike = request -> {
            JSONObject user = request.requireUser();
            String typeId = request.param("type_id");
            if (findLike(request, user.getString("user_id"), typeId, request.param("object_id")) == null) {
                JSONObject like = new JSONObject(true);
                like.put("user_id", user.getString("user_id"));
                like.put("type_id", typeId);
                like.put("object_id", request.param("object_id"));
                if ("2".equals(typeId)) {
                    like.put("box_id", PersonalRoutes.folder(request, user, request.param("box_id")).getString("box_id"));
                }
                like.put("datestr", ApiServer.now());
                request.list("likes").add(like);
                countLike(request, 1);
            }
            return ApiServer.result(true);
        };
        server.route("like/add", addLike);
        server.route("users/likes/add", addLike);
        ApiServer.Route deleteLike = request -> {
            JSONObject like = findLike(request, request.requireUser().getString("user_id"), request.param("type_id"), request.param("object_id"));
            if (like != null) {
                request.list("likes").remove(like);
                countLike(request, -1);
            }
            return ApiServer.result(true);
        };
        server.route("like/delete", deleteLike);
        server.route("users/likes/delete", deleteLike);
        server.route("comm/comments/newList", request -> request.page(comments(request, request.param("type_id"), request.param("object_id"))));
        ApiServer.Route addComment = request -> {
            JSONObject user = request.requireUser();
            if (request.param("conent").trim().isEmpty()) {
                throw new ApiServer.ApiError(1, "评论内容不能为空");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("id", request.nextId("comments", "id"));
            for (String key : new String[]{"type_id", "object_id", "conent", "at_user_id"}) {
                comment.put(key, request.param(key));
            }
            comment.put("user_id", user.getString("user_id"));
            comment.put("datestr", ApiServer.now());
            request.list("comments").add(comment);
            return commentJson(request, comment);
        };
        server.route("comm/comments/add", addComment);
        server.route("comm/comments/edit", addComment);
        ApiServer.Route deleteComment = request -> {
            JSONObject comment = request.get("comments", "id", request.param("id"));
            if (!comment.getString("user_id").equals(request.requireUser().getString("user_id"))) {
                throw new ApiServer.ApiError(1, "只能删除自己的评论");
            }
            request.list("comments").remove(comment);
            return ApiServer.result(true);
        };
        server.route("comm/comments/delete", deleteComment);
        server.route("comm/comments/newDelete", deleteComment);
        server.route("users/fllow/add", request -> {
            String userId = request.requireUser().getString("user_id");
            if (!follows(request, userId, request.param("friend_id"))) {
                JSONObject follow = new JSONObject(true);
                follow.put("user_id", userId);
                follow.put("friend_id", request.param("friend_id"));
                request.list("follows").add(follow);
            }
            return ApiServer.result(true);
        });
        server.route("users/fllow/delete", request -> {
            String userId = request.requireUser().getString("user_id");
            request.list("follows").removeIf(o -> userId.equals(((JSONObject) o).getString("user_id"))
                    && request.param("friend_id").equals(((JSONObject) o).getString("friend_id")));
            return ApiServer.result(true);
        });
        server.route("share/add", request -> {
            JSONObject share = new JSONObject(true);
            JSONObject user = request.user();
            share.put("user_id", user == null ? "0" : user.getString("user_id"));
            for (String name : new String[]{"type_id", "object_id", "trace_id", "sns_channel", "url"}) {
                share.put(name, request.param(name));
            }
            request.list("shares").add(share);
            return ApiServer.result(true);
        });
    }

    static JSONObject findLike(ApiServer.Request request, String userId, String typeId, String objectId) {
        List<JSONObject> found = request.filter("likes", l -> userId.equals(l.getString("user_id"))
                && typeId.equals(l.getString("type_id")) && objectId.equals(l.getString("object_id")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static void countLike(ApiServer.Request request, int change) {
        String list = OBJECT_LISTS.get(request.param("type_id"));
        JSONObject object = list == null ? null : request.find(list, "id", request.param("object_id"));
        if (object != null) {
            object.put("likes", String.valueOf(Math.max(0, object.getIntValue("likes") + change)));
        }
    }

    static boolean follows(ApiServer.Request request, String userId, String friendId) {
        return !request.filter("follows", f -> userId.equals(f.getString("user_id")) && friendId.equals(f.getString("friend_id"))).isEmpty();
    }

    /** The object's comments, newest first, as the app shows them. */
    static List<JSONObject> comments(ApiServer.Request request, String typeId, String objectId) throws ApiServer.ApiError {
        List<JSONObject> list = request.filter("comments", c -> typeId.equals(c.getString("type_id")) && objectId.equals(c.getString("object_id")));
        for (int i = 0; i < list.size(); i++) {
            list.set(i, commentJson(request, list.get(i)));
        }
        Collections.reverse(list);
        return list;
    }

    private static JSONObject commentJson(ApiServer.Request request, JSONObject comment) throws ApiServer.ApiError {
        JSONObject json = request.author(comment.getString("user_id"));
        for (String key : new String[]{"id", "conent", "datestr"}) {
            json.put(key, comment.getString(key));
        }
        String atUser = String.valueOf(comment.getString("at_user_id"));
        if (request.find("users", "user_id", atUser) != null) {
            json.put("at_user", request.author(atUser));
        }
        return json;
    }
}
