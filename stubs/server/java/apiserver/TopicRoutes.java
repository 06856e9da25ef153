// Stand-in server paths for topic detail: the topic with the asking user's likes, who likes a
// product, and the posts under a topic's tags. (Likes themselves are SocialRoutes'.)
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TopicRoutes {

    static void register(ApiServer server) {
        server.route("topic/newInfo", request -> {
            JSONObject topic = (JSONObject) JSON.parse(request.get("topics", "id", request.param("id")).toJSONString());
            String userId = userId(request);
            List<String> topicLikers = likers(request, "1", topic.getString("id"));
            topic.put("likes", String.valueOf(topicLikers.size()));
            topic.put("islike", topicLikers.contains(userId));
            if (!topic.containsKey("product")) {
                topic.put("product", new JSONArray());
            }
            for (Object item : topic.getJSONArray("product")) {
                JSONObject product = (JSONObject) item;
                List<String> likers = likers(request, "2", product.getString("id"));
                product.put("likes", String.valueOf(likers.size()));
                product.put("islike", likers.contains(userId));
                JSONArray likesList = new JSONArray();
                for (String liker : likers) {
                    JSONObject like = new JSONObject(true);
                    like.put("u", liker);
                    like.put("a", request.get("users", "user_id", liker).getString("avatar"));
                    likesList.add(like);
                }
                product.put("likes_list", likesList);
            }
            return topic;
        });
        server.route("product/productLikes", request -> {
            JSONArray authors = new JSONArray();
            for (String liker : likers(request, "2", request.param("id"))) {
                authors.add(request.author(liker));
            }
            return authors;
        });
        // type_id 1: the hottest posts under the tags; 0: the newest. No post at all is code 90001.
        server.route("community/post/listByTags", request -> {
            List<String> tags = Arrays.asList(request.param("tag_ids").split(","));
            JSONArray posts = PostRoutes.posts(request, p -> p.getJSONArray("tag_ids").stream().anyMatch(tags::contains),
                    "1".equals(request.param("type_id")) ? "hot" : "time");
            if (posts.isEmpty() && request.intParam("page", 0) == 0) {
                throw new ApiServer.ApiError(90001, "还没有内容");
            }
            JSONObject page = new JSONObject(true);
            page.put("list", posts);
            return page;
        });
    }

    private static String userId(ApiServer.Request request) {
        JSONObject user = request.user();
        return user == null ? "" : user.getString("user_id");
    }

    /** The users who like the object of that type (1 topic, 2 product). */
    private static List<String> likers(ApiServer.Request request, String typeId, String objectId) {
        List<String> users = new ArrayList<>();
        for (JSONObject like : request.filter("likes", l -> objectId.equals(l.getString("object_id")) && typeId.equals(l.getString("type_id")))) {
            if (!users.contains(like.getString("user_id"))) {
                users.add(like.getString("user_id"));
            }
        }
        return users;
    }
}
