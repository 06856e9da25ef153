// Stand-in server paths for products: detail, lists, categories and the trade report.
// Likes, comments and wish folders are served by SocialRoutes and PersonalRoutes.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ProductRoutes {

    static void register(ApiServer server) {
        server.route("product/newInfo", request -> withLike(request, request.get("products", "id", request.param("id"))));
        // By ids, in their order; else a category's page ("0": every product).
        server.route("product/list", request -> {
            JSONArray result = new JSONArray();
            if (request.params.containsKey("ids")) {
                for (String id : request.param("ids").split(",")) {
                    JSONObject product = request.find("products", "id", id);
                    if (product != null) {
                        result.add(withLike(request, product));
                    }
                }
                return result;
            }
            String category = request.param("category");
            for (JSONObject product : request.filter("products", p -> "0".equals(category) || category.equals(p.getString("category")))) {
                result.add(withLike(request, product));
            }
            return request.page(result);
        });
        server.route("category/list", request -> request.list("product_categories"));
        // A paid trade, as the trade SDK reported it.
        server.route("trade/order/submit", request -> {
            JSONObject user = request.requireUser();
            JSONObject order = new JSONObject(true);
            order.put("user_id", user.getString("user_id"));
            for (String key : new String[]{"product_id", "item_id", "platform", "pay_time", "pay_success_orders", "pay_failed_orders"}) {
                order.put(key, request.param(key));
            }
            request.list("orders").add(order);
            return ApiServer.result(true);
        });
    }

    private static JSONObject withLike(ApiServer.Request request, JSONObject product) {
        return withLike(request, product, "2");
    }

    /** A copy of the object (of type typeId: 1 topic, 2 product, 4 post) with the user's islike. */
    static JSONObject withLike(ApiServer.Request request, JSONObject product, String typeId) {
        JSONObject user = request.user();
        JSONObject copy = (JSONObject) product.clone();
        copy.put("islike", user != null && SocialRoutes.findLike(request, user.getString("user_id"), typeId, product.getString("id")) != null);
        return copy;
    }
}
