// Stand-in server paths for the home tab: the home feed (recommend/index) and the
// category pages' topic lists. The feed is every topic, newest update first, less the recommended
// ones (flag "recommend"), which come apart in topic_rec; its first page also carries the banners,
// categories, small banners (entry_list), feed banners (firstpage_element) and how many of its
// topics changed since the client's last_get_time. A token the server doesn't know is refused (-11).
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.function.Predicate;

class HomeRoutes {

    static void register(ApiServer server) {
        server.route("recommend/index", request -> {
            checkToken(request);
            JSONObject home = request.state.getJSONObject("home");
            JSONObject result = topics(request, t -> !t.getBooleanValue("recommend"));
            if (request.intParam("page", 0) == 0 && cursor(request) == 0) {
                for (String key : new String[]{"banner", "category_element", "entry_list", "firstpage_element"}) {
                    result.put(key, home.get(key));
                }
                result.put("topic_rec", topics(request, t -> t.getBooleanValue("recommend")).get("topic"));
                long last = Long.parseLong(request.params.getOrDefault("last_get_time", "0"));
                int updates = 0;
                for (Object topic : result.getJSONArray("topic")) {
                    updates += last > 0 && ((JSONObject) topic).getLongValue("update_time") > last ? 1 : 0;
                }
                JSONObject append = new JSONObject(true);
                append.put("entry_list_index", home.getString("entry_list_index"));
                append.put("update_topic_count", updates);
                result.put("append_extend", append);
            }
            return result;
        });
        // By type: recommended topics, a scene's or a category's topics.
        server.route("topic/list", request -> {
            checkToken(request);
            String type = request.param("type");
            if ("topic_recommend".equals(type)) {
                return topics(request, t -> t.getBooleanValue("recommend"));
            }
            String key = "topic_scene".equals(type) ? "scene" : "category";
            String value = request.param("topic_scene".equals(type) ? "scene" : "category");
            return topics(request, t -> value != null && value.equals(t.getString(key)));
        });
        server.route("topics/topic/listByIds", request -> {
            JSONArray list = new JSONArray();
            for (String id : request.param("ids").split(",")) {
                JSONObject topic = request.find("topics", "id", id);
                if (topic != null) {
                    list.add(ProductRoutes.withLike(request, topic, "1"));
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("topic", list);
            return result;
        });
    }

    private static void checkToken(ApiServer.Request request) throws ApiServer.ApiError {
        String token = request.param("oauth_token");
        if (token != null && !token.isEmpty() && request.user() == null) {
            throw new ApiServer.ApiError(-11, "登录已失效，请重新登录");
        }
    }

    /** The update_time the client has seen down to (loading more), or 0. */
    private static long cursor(ApiServer.Request request) {
        String time = request.param("update_time");
        return time == null || time.isEmpty() ? 0 : Long.parseLong(time);
    }

    /** One page of the matching topics, newest first: older than the cursor, else by page. */
    private static JSONObject topics(ApiServer.Request request, Predicate<JSONObject> filter) {
        JSONArray matching = new JSONArray();
        long cursor = cursor(request);
        for (JSONObject topic : request.filter("topics", t -> filter.test(t) && (cursor == 0 || t.getLongValue("update_time") < cursor))) {
            matching.add(ProductRoutes.withLike(request, topic, "1"));
        }
        matching.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("update_time"), ((JSONObject) a).getLongValue("update_time")));
        int size = request.intParam("pagesize", 20);
        int from = cursor == 0 ? request.intParam("page", 0) * size : 0;
        JSONObject result = new JSONObject(true);
        result.put("topic", new JSONArray(matching.subList(Math.min(from, matching.size()), Math.min(from + size, matching.size()))));
        return result;
    }
}
