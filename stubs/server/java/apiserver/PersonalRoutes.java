// Stand-in server paths for the personal centre: user info, wish folders and the products liked
// into them, liked topics, a user's posts and published topics. Data in data/personal.json.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

class PersonalRoutes {

    static void register(ApiServer server) {
        server.route("users/center/userInfo", request -> {
            JSONObject user = target(request);
            String id = user.getString("user_id");
            JSONObject info = new JSONObject(true);
            for (String key : new String[]{"user_id", "nickname", "avatar"}) {
                info.put(key, user.getString(key));
            }
            JSONObject profile = find(request.list("profiles"), p -> id.equals(p.getString("user_id")));
            if (profile != null) {
                info.putAll(profile);
            }
            info.put("attentions", String.valueOf(count(request.list("follows"), f -> id.equals(f.getString("user_id")))));
            info.put("fans", String.valueOf(count(request.list("follows"), f -> id.equals(f.getString("follow_user_id")))));
            List<JSONObject> topics = filter(request.list("topics"), t -> id.equals(t.getString("user_id")));
            info.put("article_topic_count", String.valueOf(topics.size()));
            info.put("last_article_topic_pic", topics.isEmpty() ? "" : topics.get(topics.size() - 1).getString("pic"));
            return info;
        });
        server.route("users/likes/myBox", request -> {
            String id = target(request).getString("user_id");
            JSONArray boxes = new JSONArray();
            for (JSONObject box : page(request, filter(request.list("folders"), b -> id.equals(b.getString("user_id"))))) {
                JSONObject reply = (JSONObject) box.clone();
                List<JSONObject> likes = boxLikes(request, box.getString("box_id"));
                reply.put("count", String.valueOf(likes.size()));
                reply.put("pic", likes.isEmpty() ? "" : product(request, likes.get(0).getString("object_id")).getString("pic"));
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
            JSONObject box;
            if (request.param("box_id").isEmpty()) {
                box = new JSONObject(true);
                box.put("box_id", String.valueOf(nextId(request.list("folders"), "box_id")));
                box.put("user_id", user.getString("user_id"));
                box.put("is_default", false);
                request.list("folders").add(box);
            } else {
                box = ownBox(request, user, request.param("box_id"));
            }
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
            JSONObject box = ownBox(request, user, request.param("box_id"));
            if (box.getBooleanValue("is_default")) {
                throw new ApiServer.ApiError(2003, "默认心愿单不能删除");
            }
            JSONObject defaultBox = find(request.list("folders"), b -> user.getString("user_id").equals(b.getString("user_id")) && b.getBooleanValue("is_default"));
            for (JSONObject like : boxLikes(request, box.getString("box_id"))) {
                if ("1".equals(request.param("remove_product"))) {
                    like.put("box_id", defaultBox.getString("box_id"));
                } else {
                    request.list("likes").remove(like);
                }
            }
            request.list("folders").remove(box);
            return result();
        });
        server.route("users/likes/categoryList", request -> {
            String boxId = request.param("box_id");
            String id = target(request).getString("user_id");
            JSONArray products = new JSONArray();
            for (JSONObject like : page(request, filter(request.list("likes"), l -> "2".equals(l.getString("type_id"))
                    && boxId.equals(l.getString("box_id")) && id.equals(l.getString("user_id"))))) {
                JSONObject product = (JSONObject) product(request, like.getString("object_id")).clone();
                product.put("object_id", like.getString("object_id"));
                product.put("type_id", "2");
                product.put("datestr", like.getString("datestr"));
                products.add(product);
            }
            return products;
        });
        server.route("users/likes/batchDelete", request -> {
            JSONObject user = request.requireUser();
            List<String> ids = Arrays.asList(request.param("ids").split(","));
            for (JSONObject like : boxLikes(request, ownBox(request, user, request.param("box_id")).getString("box_id"))) {
                if (ids.contains(like.getString("object_id"))) {
                    request.list("likes").remove(like);
                }
            }
            return result();
        });
        server.route("users/likes/move", request -> {
            JSONObject user = request.requireUser();
            String to = ownBox(request, user, request.param("to_box_id")).getString("box_id");
            List<String> ids = Arrays.asList(request.param("ids").split(","));
            for (JSONObject like : filter(request.list("likes"), l -> user.getString("user_id").equals(l.getString("user_id")) && "2".equals(l.getString("type_id")))) {
                if (ids.contains(like.getString("object_id"))) {
                    like.put("box_id", to);
                }
            }
            return result();
        });
        server.route("users/likes/list", request -> {
            String id = target(request).getString("user_id");
            JSONArray topics = new JSONArray();
            for (JSONObject like : page(request, filter(request.list("likes"), l -> "1".equals(l.getString("type_id")) && id.equals(l.getString("user_id"))))) {
                JSONObject topic = (JSONObject) find(request.list("topics"), t -> like.getString("object_id").equals(t.getString("id"))).clone();
                topic.put("object_id", like.getString("object_id"));
                topic.put("datestr", like.getString("datestr"));
                topics.add(topic);
            }
            return topics;
        });
        server.route("community/post/listMyPost", request -> {
            String id = target(request).getString("user_id");
            return new JSONArray(new ArrayList<Object>(page(request, filter(request.list("posts"), p -> id.equals(p.getString("user_id"))))));
        });
        server.route("users/center/publishTopic", request -> {
            String id = request.param("visit_user_id");
            return new JSONArray(new ArrayList<Object>(page(request, filter(request.list("topics"), t -> id.equals(t.getString("user_id"))))));
        });
    }

    /** The user a request is about: visit_user_id when given, else the signed-in user. */
    private static JSONObject target(ApiServer.Request request) throws ApiServer.ApiError {
        String id = request.param("visit_user_id");
        if (id.isEmpty()) {
            return request.requireUser();
        }
        JSONObject user = find(request.list("users"), u -> id.equals(u.getString("user_id")));
        if (user == null) {
            throw new ApiServer.ApiError(2004, "用户不存在");
        }
        return user;
    }

    private static JSONObject ownBox(ApiServer.Request request, JSONObject user, String boxId) throws ApiServer.ApiError {
        JSONObject box = find(request.list("folders"), b -> boxId.equals(b.getString("box_id")));
        if (box == null || !user.getString("user_id").equals(box.getString("user_id"))) {
            throw new ApiServer.ApiError(2002, "心愿单不存在");
        }
        return box;
    }

    private static List<JSONObject> boxLikes(ApiServer.Request request, String boxId) {
        return filter(request.list("likes"), l -> "2".equals(l.getString("type_id")) && boxId.equals(l.getString("box_id")));
    }

    private static JSONObject product(ApiServer.Request request, String id) {
        return find(request.list("products"), p -> id.equals(p.getString("id")));
    }

    private static List<JSONObject> page(ApiServer.Request request, List<JSONObject> all) {
        int size = request.intParam("pagesize", 20);
        int from = Math.min(all.size(), request.intParam("page", 0) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static List<JSONObject> filter(JSONArray list, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (Object item : list) {
            if (test.test((JSONObject) item)) {
                found.add((JSONObject) item);
            }
        }
        return found;
    }

    private static JSONObject find(JSONArray list, Predicate<JSONObject> test) {
        List<JSONObject> found = filter(list, test);
        return found.isEmpty() ? null : found.get(0);
    }

    private static int count(JSONArray list, Predicate<JSONObject> test) {
        return filter(list, test).size();
    }

    private static int nextId(JSONArray list, String key) {
        int max = 0;
        for (Object item : list) {
            max = Math.max(max, Integer.parseInt(((JSONObject) item).getString(key)));
        }
        return max + 1;
    }

    private static JSONObject result() {
        JSONObject result = new JSONObject();
        result.put("result", true);
        return result;
    }
}
