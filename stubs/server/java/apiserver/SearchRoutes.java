// Stand-in server paths for search: the hot tags (base/search/hottags: the topics' tags,
// those of the most liked topics first), the products, topics, posts and users whose text holds
// the keyword (most liked first; an empty keyword finds nothing), and the hits opened
// (app/searchPingback, kept in "search_pingbacks").
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SearchRoutes {

    static void register(ApiServer server) {
        server.route("base/search/hottags", request -> {
            Map<String, Integer> likes = new LinkedHashMap<>();
            for (Object item : request.list("topics")) {
                JSONObject topic = (JSONObject) item;
                for (String tag : String.valueOf(topic.getString("tags")).split(",")) {
                    if (!tag.isEmpty() && !"null".equals(tag)) {
                        likes.merge(tag, topic.getIntValue("likes"), Integer::sum);
                    }
                }
            }
            List<String> tags = new ArrayList<>(likes.keySet());
            tags.sort((a, b) -> likes.get(b) - likes.get(a));
            return tags.subList(0, Math.min(10, tags.size()));
        });
        server.route("search/product/listByKeyword", request -> {
            JSONArray hits = new JSONArray();
            for (JSONObject product : find(request, "products", "title", "desc")) {
                hits.add(ProductRoutes.withLike(request, product, "2"));
            }
            return hits;
        });
        server.route("search/topic/listByKeyword", request -> {
            JSONArray hits = new JSONArray();
            for (JSONObject topic : find(request, "topics", "title", "desc", "tags")) {
                hits.add(ProductRoutes.withLike(request, topic, "1"));
            }
            return hits;
        });
        server.route("search/post/listByKeyword", request -> {
            JSONArray hits = new JSONArray();
            for (JSONObject post : find(request, "posts", "content")) {
                JSONObject hit = new JSONObject(true);
                hit.put("id", post.getString("id"));
                hit.put("type_id", "4");
                hit.put("content", post.getString("content"));
                hit.put("mini_pic_url", post.getString("pic"));
                hit.put("middle_pic_url", post.getString("pic"));
                hit.put("trace_id", post.getString("trace_id"));
                hit.put("user", request.author(post.getString("user_id")));
                JSONObject dynamic = new JSONObject(true);
                dynamic.put("likes", post.getString("likes"));
                hit.put("dynamic", dynamic);
                hits.add(hit);
            }
            return hits;
        });
        server.route("search/user/listByKeyword", request -> {
            JSONArray hits = new JSONArray();
            for (JSONObject user : find(request, "users", "nickname")) {
                hits.add(request.author(user.getString("user_id")));
            }
            return hits;
        });
        server.route("app/searchPingback", request -> {
            JSONObject user = request.user();
            JSONObject pingback = new JSONObject(true);
            pingback.put("user_id", user == null ? "0" : user.getString("user_id"));
            for (String key : new String[]{"content_type", "keyword", "ids", "pingback_type"}) {
                pingback.put(key, request.param(key));
            }
            request.list("search_pingbacks").add(pingback);
            return ApiServer.result(true);
        });
    }

    /** The page asked for of the list's items whose fields hold the keyword, most liked first. */
    private static List<JSONObject> find(ApiServer.Request request, String list, String... fields) {
        String keyword = request.param("keyword").trim();
        List<JSONObject> found = request.filter(list, item -> {
            for (String field : fields) {
                if (!keyword.isEmpty() && String.valueOf(item.getString(field)).contains(keyword)) {
                    return true;
                }
            }
            return false;
        });
        found.sort((a, b) -> b.getIntValue("likes") - a.getIntValue("likes"));
        return request.page(found).toJavaList(JSONObject.class);
    }
}
