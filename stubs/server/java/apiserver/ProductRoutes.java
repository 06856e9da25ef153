// Stand-in server paths for products (issue 4): detail, lists, categories, comments, likes, wish
// folders and the trade report. Likes are records {user_id, type_id, object_id, box_id} in "likes";
// a like changes the "likes" count of its object (type 1 topics, 2 products, 4 posts). Box "0" is
// every user's default folder ("我的喜欢"); the others are the user's entries in "boxes".
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

class ProductRoutes {

    private static final Map<String, String> OBJECT_LISTS = new HashMap<>();

    static {
        OBJECT_LISTS.put("1", "topics");
        OBJECT_LISTS.put("2", "products");
        OBJECT_LISTS.put("4", "posts");
    }

    static void register(ApiServer server) {
        server.route("product/newInfo", request -> {
            JSONObject product = find(request.list("products"), "id", request.param("id"));
            if (product == null) {
                throw new ApiServer.ApiError(404, "商品不存在");
            }
            return withLike(request, product);
        });
        // By ids, in their order; else a category's page ("0": every product).
        server.route("product/list", request -> {
            JSONArray result = new JSONArray();
            if (request.params.containsKey("ids")) {
                for (String id : request.param("ids").split(",")) {
                    JSONObject product = find(request.list("products"), "id", id);
                    if (product != null) {
                        result.add(withLike(request, product));
                    }
                }
                return result;
            }
            String category = request.param("category");
            JSONArray matching = new JSONArray();
            for (Object product : request.list("products")) {
                if ("0".equals(category) || category.equals(((JSONObject) product).getString("category"))) {
                    matching.add(withLike(request, (JSONObject) product));
                }
            }
            return page(request, matching);
        });
        server.route("category/list", request -> request.list("product_categories"));
        server.route("comm/comments/newList", request -> {
            JSONArray matching = new JSONArray();
            for (Object comment : request.list("comments")) {
                JSONObject c = (JSONObject) comment;
                if (request.param("type_id").equals(c.getString("type_id")) && request.param("object_id").equals(c.getString("object_id"))) {
                    matching.add(0, c);
                }
            }
            return page(request, matching);
        });
        server.route("comm/comments/add", request -> {
            JSONObject user = request.requireUser();
            if (request.param("conent").trim().isEmpty()) {
                throw new ApiServer.ApiError(1, "评论内容不能为空");
            }
            long id = 0;
            for (Object comment : request.list("comments")) {
                id = Math.max(id, ((JSONObject) comment).getLongValue("id"));
            }
            JSONObject comment = new JSONObject(true);
            comment.put("id", String.valueOf(id + 1));
            comment.put("type_id", request.param("type_id"));
            comment.put("object_id", request.param("object_id"));
            comment.put("conent", request.param("conent"));
            comment.put("user_id", user.getString("user_id"));
            comment.put("nickname", user.getString("nickname"));
            comment.put("avatar", user.getString("avatar"));
            comment.put("datestr", "刚刚");
            request.list("comments").add(comment);
            return comment;
        });
        server.route("users/likes/add", request -> {
            JSONObject user = request.requireUser();
            if (findLike(request, user) == null) {
                JSONObject like = new JSONObject(true);
                like.put("user_id", user.getString("user_id"));
                like.put("type_id", request.param("type_id"));
                like.put("object_id", request.param("object_id"));
                like.put("box_id", request.param("box_id").isEmpty() ? "0" : request.param("box_id"));
                request.list("likes").add(like);
                countLike(request, 1);
            }
            return result(true);
        });
        server.route("like/delete", request -> {
            JSONObject like = findLike(request, request.requireUser());
            if (like != null) {
                request.list("likes").remove(like);
                countLike(request, -1);
            }
            return result(true);
        });
        server.route("users/likes/myBox", request -> {
            JSONObject user = request.requireUser();
            JSONArray boxes = new JSONArray();
            JSONObject mine = new JSONObject(true);
            mine.put("box_id", "0");
            mine.put("title", "我的喜欢");
            mine.put("is_default", true);
            boxes.add(mine);
            for (Object box : request.list("boxes")) {
                if (user.getString("user_id").equals(((JSONObject) box).getString("user_id"))) {
                    boxes.add(((JSONObject) box).clone());
                }
            }
            for (Object box : boxes) {
                int count = 0;
                for (Object like : request.list("likes")) {
                    JSONObject l = (JSONObject) like;
                    count += user.getString("user_id").equals(l.getString("user_id"))
                            && ((JSONObject) box).getString("box_id").equals(l.getString("box_id")) ? 1 : 0;
                }
                ((JSONObject) box).put("count", String.valueOf(count));
            }
            JSONObject reply = new JSONObject(true);
            reply.put("boxlist", boxes);
            return reply;
        });
        // Moves the user's like of the product into the folder.
        server.route("users/likes/move", request -> {
            JSONObject user = request.requireUser();
            String box = request.param("to_box_id");
            boolean known = "0".equals(box) || find(request.list("boxes"), "box_id", box) != null;
            for (Object like : request.list("likes")) {
                JSONObject l = (JSONObject) like;
                if (known && user.getString("user_id").equals(l.getString("user_id")) && "2".equals(l.getString("type_id"))
                        && request.param("product_id").equals(l.getString("object_id"))) {
                    l.put("box_id", box);
                    return result(true);
                }
            }
            return result(false);
        });
        // A paid trade, as the trade SDK reported it.
        server.route("trade/order/submit", request -> {
            JSONObject user = request.requireUser();
            JSONObject order = new JSONObject(true);
            order.put("user_id", user.getString("user_id"));
            for (String key : new String[]{"product_id", "item_id", "platform", "pay_time", "pay_success_orders", "pay_failed_orders"}) {
                order.put(key, request.param(key));
            }
            request.list("orders").add(order);
            return result(true);
        });
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object item : list) {
            if (value.equals(((JSONObject) item).getString(key))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static JSONObject withLike(ApiServer.Request request, JSONObject product) {
        return withLike(request, product, "2");
    }

    /** A copy of the object (of type typeId: 1 topic, 2 product, 4 post) with the user's islike. */
    static JSONObject withLike(ApiServer.Request request, JSONObject product, String typeId) {
        JSONObject user = request.user();
        JSONObject copy = (JSONObject) product.clone();
        boolean liked = false;
        for (Object like : request.list("likes")) {
            JSONObject l = (JSONObject) like;
            liked |= user != null && user.getString("user_id").equals(l.getString("user_id"))
                    && typeId.equals(l.getString("type_id")) && product.getString("id").equals(l.getString("object_id"));
        }
        copy.put("islike", liked);
        return copy;
    }

    private static JSONObject findLike(ApiServer.Request request, JSONObject user) {
        for (Object like : request.list("likes")) {
            JSONObject l = (JSONObject) like;
            if (user.getString("user_id").equals(l.getString("user_id")) && request.param("type_id").equals(l.getString("type_id"))
                    && request.param("object_id").equals(l.getString("object_id"))) {
                return l;
            }
        }
        return null;
    }

    private static void countLike(ApiServer.Request request, int change) {
        String list = OBJECT_LISTS.get(request.param("type_id"));
        JSONObject object = list == null ? null : find(request.list(list), "id", request.param("object_id"));
        if (object != null) {
            object.put("likes", String.valueOf(Math.max(0, object.getIntValue("likes") + change)));
        }
    }

    private static JSONArray page(ApiServer.Request request, JSONArray all) {
        int size = request.intParam("pagesize", 20);
        int from = Math.min(all.size(), request.intParam("page", 0) * size);
        return new JSONArray(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static JSONObject result(boolean ok) {
        JSONObject result = new JSONObject(true);
        result.put("result", ok);
        return result;
    }
}
