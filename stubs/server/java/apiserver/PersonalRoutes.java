// Stand-in server paths for the personal centre: user info, wish folders and the products liked
// into them, liked topics, a user's posts and published topics. Data in data/personal.json.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Each route finds its user through target: visit_user_id when given, else the user of the token.
 * Folders come from folder, which takes "0" or "" as the default folder and makes one, numbered by
 * nextId, when the user has none. Product likes (type_id 2) belong to a folder through box_id, so
 * moving a product only rewrites that field. Deleting a folder either moves its likes to the
 * default folder or removes them. Read routes reply with clones, so only the edit, delete and move
 * routes change the stored records.
 */
class PersonalRoutes {

    static void register(ApiServer server) {
        server.route("users/center/userInfo", request -> {
            JSONObject user = target(request);
            String id = user.getString("user_id");
            JSONObject info = request.author(id);
            JSONObject profile = request.find("profiles", "user_id", id);
            if (profile != null) {
                info.putAll(profile);
            }
            info.put("attentions", String.valueOf(request.filter("follows", f -> id.equals(f.getString("user_id"))).size()));
            info.put("fans", String.valueOf(request.filter("follows", f -> id.equals(f.getString("friend_id"))).size()));
            info.put("attention_type", ProfileRoutes.attentionType(request, id));
            List<JSONObject> topics = request.filter("topics", t -> id.equals(t.getString("user_id")));
            info.put("article_topic_count", String.valueOf(topics.size()));
            info.put("last_article_topic_pic", topics.isEmpty() ? "" : topics.get(topics.size() - 1).getString("pic"));
            return info;
        });
        server.route("users/likes/myBox", request -> {
            String id = target(request).getString("user_id");
            JSONArray boxes = new JSONArray();
            for (Object box : request.page(request.filter("folders", b -> id.equals(b.getString("user_id"))))) {
                JSONObject reply = (JSONObject) ((JSONObject) box).clone();
                List<JSONObject> likes = boxLikes(request, reply.getString("box_id"));
                reply.put("count", String.valueOf(likes.size()));
                reply.put("pic", likes.isEmpty() ? "" : request.get("products", "id", likes.get(0).getString("object_id")).getString("pic"));
                boxes.add(reply);
            }
            JSONObject reply = new JSONObject();
            reply.put("boxlist", boxes);
            return reply;
        });
        server.route("users/likes/editBox", request -> {
            JSONObject user = request.requireUser();
            String title = request.param("title").trim();
            if (title.isEmpty()) {
                throw new ApiServer.ApiError(2001, "请填写心愿单名称");
            }
            JSONObject box = request.param("box_id").isEmpty() ? newFolder(request, user, false) : folder(request, user, request.param("box_id"));
            box.put("title", title);
            box.put("desc", request.param("desc"));
            JSONObject reply = new JSONObject();
            reply.put("box_id", Long.parseLong(box.getString("box_id")));
            reply.put("title", title);
            return reply;
        });
        // remove_product "0" deletes the folder's products with it; "1" moves them to the default folder.
        server.route("users/likes/deleteBox", request -> {
            JSONObject user = request.requireUser();
            JSONObject box = folder(request, user, request.param("box_id"));
            if (box.getBooleanValue("is_default")) {
                throw new ApiServer.ApiError(2003, "默认心愿单不能删除");
            }
            String defaultBox = folder(request, user, "0").getString("box_id");
            for (JSONObject like : boxLikes(request, box.getString("box_id"))) {
                if ("1".equals(request.param("remove_product"))) {
                    like.put("box_id", defaultBox);
                } else {
                    request.list("likes").remove(like);
                }
            }
            request.list("folders").remove(box);
            return ApiServer.result(true);
        });
        server.route("users/likes/categoryList", request -> {
            String userId = target(request).getString("user_id");
            JSONArray products = new JSONArray();
            for (Object like : request.page(request.filter("likes", l -> "2".equals(l.getString("type_id"))
                    && request.param("box_id").equals(l.getString("box_id")) && userId.equals(l.getString("user_id"))))) {
                String id = ((JSONObject) like).getString("object_id");
                JSONObject product = (JSONObject) request.get("products", "id", id).clone();
                product.put("object_id", id);
                product.put("type_id", "2");
                product.put("datestr", ((JSONObject) like).getString("datestr"));
                products.add(product);
            }
            return products;
        });
        server.route("users/likes/batchDelete", request -> {
            List<String> ids = Arrays.asList(request.param("ids").split(","));
            for (JSONObject like : boxLikes(request, folder(request, request.requireUser(), request.param("box_id")).getString("box_id"))) {
                if (ids.contains(like.getString("object_id"))) {
                    request.list("likes").remove(like);
                }
            }
            return ApiServer.result(true);
        });
        // The wish list sends the products as ids, the product wish dialog one as product_id.
        server.route("users/likes/move", request -> {
            JSONObject user = request.requireUser();
            String to = folder(request, user, request.param("to_box_id")).getString("box_id");
            List<String> ids = Arrays.asList(request.param(request.params.containsKey("product_id") ? "product_id" : "ids").split(","));
            List<JSONObject> likes = request.filter("likes", l -> user.getString("user_id").equals(l.getString("user_id"))
                    && "2".equals(l.getString("type_id")) && ids.contains(l.getString("object_id")));
            for (JSONObject like : likes) {
                like.put("box_id", to);
            }
            return ApiServer.result(!likes.isEmpty());
        });
        server.route("users/likes/list", request -> {
            String id = target(request).getString("user_id");
            JSONArray topics = new JSONArray();
            for (Object like : request.page(request.filter("likes", l -> "1".equals(l.getString("type_id")) && id.equals(l.getString("user_id"))))) {
                JSONObject topic = (JSONObject) request.get("topics", "id", ((JSONObject) like).getString("object_id")).clone();
                topic.put("object_id", topic.getString("id"));
                topic.put("datestr", ((JSONObject) like).getString("datestr"));
                topics.add(topic);
            }
            return topics;
        });
        server.route("community/post/listMyPost", request -> {
            String id = target(request).getString("user_id");
            return PostRoutes.posts(request, p -> id.equals(p.getString("user_id")), "time");
        });
        server.route("users/center/publishTopic", request -> {
            String id = request.param("visit_user_id");
            return request.page(request.filter("topics", t -> id.equals(t.getString("user_id"))));
        });
    }

    /** The user a request is about: visit_user_id when given, else the signed-in user. */
    static JSONObject target(ApiServer.Request request) throws ApiServer.ApiError {
        String id = request.param("visit_user_id");
        if (id.isEmpty()) {
            return request.requireUser();
        }
        JSONObject user = request.find("users", "user_id", id);
        if (user == null) {
            throw new ApiServer.ApiError(2004, "用户不存在");
        }
        return user;
    }

    /** The user's folder; "0" or "" is the user's default folder, made when the user has none yet. */
    static JSONObject folder(ApiServer.Request request, JSONObject user, String boxId) throws ApiServer.ApiError {
        String userId = user.getString("user_id");
        boolean isDefault = boxId.isEmpty() || "0".equals(boxId);
        List<JSONObject> found = request.filter("folders", b -> userId.equals(b.getString("user_id"))
                && (isDefault ? b.getBooleanValue("is_default") : boxId.equals(b.getString("box_id"))));
        if (!found.isEmpty()) {
            return found.get(0);
        }
        if (!isDefault) {
            throw new ApiServer.ApiError(2002, "心愿单不存在");
        }
        JSONObject box = newFolder(request, user, true);
        box.put("title", "我的喜欢");
        box.put("desc", "");
        return box;
    }

    private static JSONObject newFolder(ApiServer.Request request, JSONObject user, boolean isDefault) {
        JSONObject box = new JSONObject(true);
        box.put("box_id", request.nextId("folders", "box_id"));
        box.put("user_id", user.getString("user_id"));
        box.put("is_default", isDefault);
        request.list("folders").add(box);
        return box;
    }

    private static List<JSONObject> boxLikes(ApiServer.Request request, String boxId) {
        return request.filter("likes", l -> "2".equals(l.getString("type_id")) && boxId.equals(l.getString("box_id")));
    }
}
