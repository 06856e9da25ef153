// Stand-in server paths for web-article topics and topic lists: a topic's related
// products (product/relation: the ids in the topic's "relation") and the topics users published,
// newest first, with their authors (topics/topic/listByUsers). Comments are SocialRoutes'.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

class WebTopicRoutes {

    static void register(ApiServer server) {
        server.route("product/relation", request -> {
            JSONArray ids = request.get("topics", "id", request.param("object_id")).getJSONArray("relation");
            JSONArray products = new JSONArray();
            for (Object id : ids == null ? new JSONArray() : ids) {
                products.add(ProductRoutes.withLike(request, request.get("products", "id", (String) id), "2"));
            }
            JSONObject result = new JSONObject(true);
            result.put("product", products);
            return result;
        });
        server.route("topics/topic/listByUsers", request -> {
            List<JSONObject> topics = request.filter("topics", t -> t.containsKey("user_id"));
            topics.sort((a, b) -> Long.compare(b.getLongValue("update_time"), a.getLongValue("update_time")));
            JSONArray page = request.page(topics);
            for (int i = 0; i < page.size(); i++) {
                JSONObject topic = ProductRoutes.withLike(request, page.getJSONObject(i), "1");
                topic.put("user", request.author(topic.getString("user_id")));
                page.set(i, topic);
            }
            JSONObject result = new JSONObject(true);
            result.put("topic", page);
            return result;
        });
    }
}
