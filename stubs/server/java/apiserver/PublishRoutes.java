// Stand-in server paths for publishing: upload tokens for pictures (the upload itself is the
// upload SDK's form upload in ProfileRoutes), articles (stored as web-article topics, type "2",
// by their author) and image posts (stored as posts, in a subject and under tags).
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class PublishRoutes {

    static void register(ApiServer server) {
        // pic_sources: where the picture is served once uploaded.
        server.route("base/upload/picToken", request -> {
            JSONObject reply = ProfileRoutes.uploadToken(request, "picture");
            reply.put("pic_sources", "/img/" + reply.getString("key"));
            return reply;
        });
        server.route("topic/article/publish", request -> {
            JSONObject user = request.requireUser();
            JSONObject article = JSON.parseObject(request.param("article"));
            if (article == null || article.getString("title") == null || article.getString("title").trim().isEmpty()
                    || article.getString("cover_url") == null || article.getString("cover_url").isEmpty()) {
                throw new ApiServer.ApiError(1, "标题和封面不能为空");
            }
            String id = request.nextId("topics", "id");
            JSONObject topic = new JSONObject(true);
            topic.put("id", id);
            topic.put("type", "2");
            topic.put("title", article.getString("title"));
            topic.put("desc", article.getString("desc"));
            topic.put("pic", article.getString("cover_url"));
            topic.put("likes", "0");
            topic.put("update_time", System.currentTimeMillis() / 1000);
            topic.put("user_id", user.getString("user_id"));
            topic.put("trace_id", "t" + id);
            topic.put("share_url", "/web/topic/" + id);
            topic.put("share_pic", article.getString("cover_url"));
            topic.put("category", "");
            topic.put("tags", "");
            topic.put("tag_ids", "");
            topic.put("product_pic_host", "/img/");
            topic.put("user_avatr_host", "");
            topic.put("article_content", html(article.getJSONArray("content_list")));
            topic.put("product", new JSONArray());
            request.list("topics").add(topic);
            JSONObject reply = new JSONObject(true);
            reply.put("id", id);
            return reply;
        });
        // Tags go by their text (text1): a tag name not known yet becomes a new tag.
        server.route("community/post/add", request -> {
            JSONObject user = request.requireUser();
            JSONArray pics = request.param("pics").isEmpty() ? new JSONArray() : JSON.parseArray(request.param("pics"));
            if (pics.isEmpty()) {
                throw new ApiServer.ApiError(1, "请选择图片");
            }
            String subjectId = request.param("subject_id");
            if (subjectId.isEmpty() && !request.param("subject").isEmpty()) {
                subjectId = request.get("subjects", "title", request.param("subject")).getString("id");
            } else if (!subjectId.isEmpty()) {
                request.get("subjects", "id", subjectId);
            }
            JSONArray tags = request.param("tags").isEmpty() ? new JSONArray() : JSON.parseArray(request.param("tags"));
            JSONArray tagIds = new JSONArray();
            for (Object item : tags) {
                String name = ((JSONObject) item).getString("text1");
                JSONObject tag = request.find("post_tags", "name", name);
                if (tag == null) {
                    tag = new JSONObject(true);
                    tag.put("id", request.nextId("post_tags", "id"));
                    tag.put("name", name);
                    request.list("post_tags").add(tag);
                }
                if (!tagIds.contains(tag.getString("id"))) {
                    tagIds.add(tag.getString("id"));
                }
            }
            int time = PostRoutes.latest(request);
            String id = request.nextId("posts", "id");
            JSONObject post = new JSONObject(true);
            post.put("id", id);
            post.put("user_id", user.getString("user_id"));
            post.put("content", request.param("content"));
            post.put("pic", pics.getString(0));
            post.put("pics", pics);
            post.put("pic_tags", tags);
            post.put("trace_id", "t" + id);
            post.put("subject_id", subjectId);
            post.put("topic_id", request.param("topic_id"));
            post.put("tag_ids", tagIds);
            post.put("element_id", "");
            post.put("category_id", "");
            post.put("subclass_id", "");
            post.put("hot", 0);
            post.put("time", time + 1);
            post.put("likes", "0");
            post.put("products", new JSONArray());
            request.list("posts").add(post);
            JSONObject reply = new JSONObject(true);
            reply.put("id", id);
            reply.put("subject_id", subjectId);
            return reply;
        });
    }

    /** The article's blocks as a page: 1 picture, 2 text (1 = quote), 3 product link, 4 divider. */
    private static String html(JSONArray blocks) {
        StringBuilder html = new StringBuilder();
        for (Object item : blocks == null ? new JSONArray() : blocks) {
            JSONObject block = (JSONObject) item;
            switch (block.getIntValue("type")) {
                case 1:
                    html.append("<img src=\"").append(escape(block.getString("image_url"))).append("\"/><p>")
                            .append(escape(block.getString("image_desc"))).append("</p>");
                    break;
                case 2:
                    String tag = block.getIntValue("text_type") == 1 ? "blockquote" : "p";
                    html.append('<').append(tag).append('>').append(escape(block.getString("text_content")))
                            .append("</").append(tag).append('>');
                    break;
                case 3:
                    html.append("<a href=\"").append(escape(block.getString("product_url"))).append("\">")
                            .append(escape(block.getString("product_title"))).append(' ')
                            .append(escape(block.getString("product_price"))).append("</a>");
                    break;
                case 4:
                    html.append("<hr/>");
                    break;
                default:
                    break;
            }
        }
        return html.toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
