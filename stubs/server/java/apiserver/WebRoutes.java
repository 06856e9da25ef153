// Stand-in server pages for the in-app browser, over the state: web/topic/<id> and
// web/product/<id>[.html] show that topic or product with the share meta the browser reads
// (can_be_share, share_title, share_desc, share_url, share_pic, share_channel, share_callback) and
// a link into the app, a product also with its og:image and product:price:amount meta;
// web/activity/<id> greets the user whose token and id the link carries (random, user_id), else
// links to login, and shares through the share scheme; web/links lists the app links of the data's
// "links". Any other page is not found (404).
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class WebRoutes {

    static final String SCHEME = "bantang://com.valrabex.BanTang/";

    static void register(ApiServer server) {
        server.page("/web/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+web/", "").replace(".html", "").split("/");
            Map<String, String> query = new LinkedHashMap<>();
            ApiServer.parseForm(exchange.getRequestURI().getRawQuery(), query);
            String page;
            synchronized (server) {
                page = page(server.getBaseUrl(), path, new ApiServer.Request(query, null, server.getState()));
            }
            if (page != null) {
                // Pages in the data are named by path; the browser gets whole addresses.
                page = page.replaceAll("([\"=])/web/", "$1" + server.getBaseUrl() + "web/");
            }
            ApiServer.reply(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                    (page == null ? "no such page" : page).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static String page(String base, String[] path, ApiServer.Request request) {
        String kind = path[0];
        String id = path.length > 1 ? path[1] : "";
        if ("topic".equals(kind) || "product".equals(kind)) {
            JSONObject item = request.find(kind + "s", "id", id);
            if (item == null) {
                return null;
            }
            String title = item.getString("title");
            String desc = item.getString("desc") == null ? "" : item.getString("desc");
            String pic = item.getString("pic") == null ? "" : item.getString("pic").replaceAll("^/", base);
            String price = "product".equals(kind) ? "<p>¥" + item.getString("price") + "</p>" : "";
            String product = "product".equals(kind) ? "<meta property=\"og:image\" content=\"" + pic + "\">\n"
                    + "<meta property=\"product:price:amount\" content=\"" + item.getString("price") + "\">\n" : "";
            return html(title, product + share(title, desc, base + "web/" + kind + "/" + id, pic),
                    "<p>" + desc + "</p>" + price + link("在应用中打开", SCHEME + kind + "/detail?id=" + id));
        }
        if ("activity".equals(kind)) {
            JSONObject user = request.find("users", "access_token", request.param("random"));
            String body = user != null && user.getString("user_id").equals(request.param("user_id"))
                    ? "<p>" + user.getString("nickname") + "，欢迎参加</p>" : link("登录后参加", SCHEME + "login");
            String title = "活动" + id;
            return html(title, share(title, "一起来参加", base + "web/activity/" + id, ""), body + link("分享给朋友", SCHEME + "share"));
        }
        if ("links".equals(kind)) {
            StringBuilder body = new StringBuilder();
            for (Object item : request.list("links")) {
                body.append(link(((JSONObject) item).getString("title"), ((JSONObject) item).getString("url")));
            }
            return html("发现", "", body.toString());
        }
        return null;
    }

    private static String share(String title, String desc, String url, String pic) {
        String[][] metas = {{"can_be_share", "1"}, {"share_title", title}, {"share_desc", desc}, {"share_url", url},
                {"share_pic", pic}, {"share_channel", "weixin,weixin_friends,weibo"}, {"share_callback", "onShared"}};
        StringBuilder html = new StringBuilder();
        for (String[] meta : metas) {
            html.append("<meta name=\"").append(meta[0]).append("\" content=\"").append(meta[1]).append("\">\n");
        }
        return html + "<script>function onShared(channel) { document.getElementById('shared').innerText = channel ? '已分享' : ''; }</script>\n";
    }

    private static String link(String text, String url) {
        return "<p><a href=\"" + url + "\">" + text + "</a></p>\n";
    }

    private static String html(String title, String head, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n" + head
                + "</head><body><h1>" + title + "</h1>\n" + body + "<p id=\"shared\"></p></body></html>\n";
    }
}
