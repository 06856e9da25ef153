// Stand-in for the app's HTTP API server: serves the paths the app calls, over state kept in
// memory and loaded from the files in stubs/server/data (lists under one name in several files
// are joined, so each area keeps its own file). Replies use the app's envelope
// {"status":1,"code":0,"msg":"","data":...}; a failure has status 0 with its code and message.
// Pictures are plain one-colour PNGs drawn on request: /img/<rrggbb>/<w>x<h>.png.
//
// Data schema (ids are strings; a new record takes the highest id in its list + 1). Shared lists:
//   users     {user_id, access_token, nickname, avatar [, username, password, credits, sns_id]}
//   products  {id, title, desc, pic, price ("59.00"), likes, item_id, platform, url, category, trace_id}
//   topics    {id, title, pic, type, likes, update_time, user_id (who published it)
//              [, relation (ids of related products)]}
//   posts     {id, user_id, content, pic, trace_id, likes, time, hot, tag_ids[], products[]
//              [, subject_id, element_id, category_id, subclass_id, topic_id, pics[],
//              pic_tags[] (TagUploadInfo)]}
//   likes     {user_id, type_id, object_id [, box_id (type 2 only), datestr]}; type_id 1 topic,
//             2 product, 4 post. A like or unlike moves the object's "likes" count.
//   folders   {box_id, user_id, title, desc, is_default}: wish folders, one default each (made when
//             first needed); box_id "0" or "" in a request means the user's default folder.
//   comments  {id, type_id, object_id, user_id, conent, at_user_id, datestr}: the author (and the
//             at-user) are joined from users when read.
//   follows   {user_id, friend_id}: user_id follows friend_id.
//   shares    {user_id, type_id, object_id, trace_id, sns_channel, url}
//   groups    {id, name, desc, pic}; group_members {user_id, group_id}; posts may name a group_id;
//             users with a kol_type are experts (user/userRec by type_id).
//   notices   {id, user_id (who gets it), type_id, src_user_id (joined from users) or src_user_name,
//             obj_type_id (type_id of msg_id: 1 topic, 2 product, 4 post), msg_id, msg_content,
//             msg_url, msg_pic, datestr, unread}
//   community_banners {title, type, extend, photo}: the community tab's banners; users keep
//             follow_read / group_read, the newest post "time" they have seen in those lists.
//   links     {title, url}: the app links (bantang://, tel:, .apk) the page web/links lists.
//   search_pingbacks {user_id, content_type, keyword, ids, pingback_type}: search hits opened.
//   uploads   {key, user_id, data (the file's bytes)}: files sent by the upload SDK, served back
//             at /img/<key>; upload_tokens {token, key, user_id} lets one upload in.
// Id ranges: account.json users 1-39; product.json users 40-49, products and folders 400-499,
// comments 4000-4999; webtopic.json users 60-69, topics and products 600-699, comments 6000-6999;
// posts.json users and subjects 70-79, tags, categories and posts 700-799, comments 7000-7999;
// groups.json users, groups, posts and notices 800-899; personal.json products, topics, posts and
// folders 900-999; profile.json users 1000-1099; community.json banners, categories 1400-1499.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {

    /** One API path: computes the reply's data from the request and the state. */
    public interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** A failure reply. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What a route sees: the form fields and query, and the server's state. */
    public static class Request {
        public final Map<String, String> params;
        /** The files of a multipart form, by field name. */
        public final Map<String, byte[]> files;
        public final JSONObject state;

        Request(Map<String, String> params, Map<String, byte[]> files, JSONObject state) {
            this.params = params;
            this.files = files;
            this.state = state;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user whose oauth_token came with the request, or null. */
        public JSONObject user() {
            String token = param("oauth_token");
            if (token.isEmpty()) {
                return null;
            }
            for (Object user : state.getJSONArray("users")) {
                if (token.equals(((JSONObject) user).getString("access_token"))) {
                    return (JSONObject) user;
                }
            }
            return null;
        }

        /** The signed-in user; a request without a valid token fails with code -11. */
        public JSONObject requireUser() throws ApiError {
            JSONObject user = user();
            if (user == null) {
                throw new ApiError(-11, "请先登录");
            }
            return user;
        }

        public JSONArray list(String name) {
            JSONArray list = state.getJSONArray(name);
            if (list == null) {
                list = new JSONArray();
                state.put(name, list);
            }
            return list;
        }

        public List<JSONObject> filter(String list, Predicate<JSONObject> test) {
            List<JSONObject> found = new ArrayList<>();
            for (Object item : list(list)) {
                if (test.test((JSONObject) item)) {
                    found.add((JSONObject) item);
                }
            }
            return found;
        }

        /** The first item of the list whose key holds the value, or null. */
        public JSONObject find(String list, String key, String value) {
            List<JSONObject> found = filter(list, item -> value.equals(item.getString(key)));
            return found.isEmpty() ? null : found.get(0);
        }

        /** As find, but a missing item fails the request. */
        public JSONObject get(String list, String key, String value) throws ApiError {
            JSONObject item = find(list, key, value);
            if (item == null) {
                throw new ApiError(1, "内容不存在");
            }
            return item;
        }

        /** The page asked for (page from 0, pagesize) of the items. */
        public JSONArray page(List<?> all) {
            int size = intParam("pagesize", 20);
            int from = Math.min(all.size(), intParam("page", 0) * size);
            return new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size))));
        }

        /** The id a new record of the list takes. */
        public String nextId(String list, String key) {
            long max = 0;
            for (Object item : list(list)) {
                max = Math.max(max, ((JSONObject) item).getLongValue(key));
            }
            return String.valueOf(max + 1);
        }

        /** What replies show of a user. */
        public JSONObject author(String userId) throws ApiError {
            JSONObject user = get("users", "user_id", userId);
            JSONObject author = new JSONObject(true);
            for (String key : new String[]{"user_id", "nickname", "avatar"}) {
                author.put(key, user.getString(key));
            }
            return author;
        }
    }

    /** The reply of an action: {"result": ok}. */
    public static JSONObject result(boolean ok) {
        JSONObject result = new JSONObject(true);
        result.put("result", ok);
        return result;
    }

    public static String now() {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    }

    public static final File DATA_DIR = new File("stubs/server/data");

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();
    private final HttpServer server;
    private JSONObject state;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        reset();
        SystemRoutes.register(this);
        PostRoutes.register(this);
        AccountRoutes.register(this);
        ProductRoutes.register(this);
        PersonalRoutes.register(this);
        ProfileRoutes.register(this);
        SocialRoutes.register(this);
        TopicRoutes.register(this);
        HomeRoutes.register(this);
        WebTopicRoutes.register(this);
        GroupRoutes.register(this);
        WebRoutes.register(this);
        SearchRoutes.register(this);
        PublishRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("API stand-in at " + server.getBaseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app takes as its API host, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Reloads the state from the data files. */
    public synchronized void reset() throws IOException {
        state = new JSONObject(true);
        File[] files = DATA_DIR.listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            JSONObject part = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> entry : part.entrySet()) {
                Object known = state.get(entry.getKey());
                if (known instanceof JSONArray && entry.getValue() instanceof JSONArray) {
                    ((JSONArray) known).addAll((JSONArray) entry.getValue());
                } else {
                    state.put(entry.getKey(), entry.getValue());
                }
            }
        }
        hits.clear();
    }

    /** How many requests the path has had since the last reset. */
    public synchronized int hits(String path) {
        Integer count = hits.get(path);
        return count == null ? 0 : count;
    }

    public JSONObject getState() {
        return state;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves the addresses under the prefix (e.g. "/web/") itself: pages rather than API replies. */
    public void page(String prefix, HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        try {
            if (path.startsWith("img/")) {
                JSONObject upload;
                synchronized (this) {
                    upload = new Request(null, null, state).find("uploads", "key", path.substring(4));
                }
                reply(exchange, 200, "image/png", upload != null ? upload.getBytes("data") : drawImage(path));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                reply(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] form = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type, form, params, files);
                // The upload SDK takes a reply without a request id for another server's.
                exchange.getResponseHeaders().set("X-Reqid", String.valueOf(System.nanoTime()));
            } else {
                parseForm(new String(form, StandardCharsets.UTF_8), params);
            }
            JSONObject envelope = new JSONObject(true);
            synchronized (this) {
                hits.merge(path, 1, Integer::sum);
                try {
                    Object data = route.handle(new Request(params, files, state));
                    envelope.put("status", 1);
                    envelope.put("code", 0);
                    envelope.put("msg", "");
                    envelope.put("data", data);
                } catch (ApiError e) {
                    envelope.put("status", 0);
                    envelope.put("code", e.code);
                    envelope.put("msg", e.getMessage());
                }
            }
            String body = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect);
            // Pictures and pages in the data are named by path; the app gets whole addresses.
            body = body.replace("\"/img/", "\"" + getBaseUrl() + "img/").replace("\"/web/", "\"" + getBaseUrl() + "web/");
            reply(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** img/<rrggbb>/<w>x<h>.png: a picture of that size in that colour. */
    private static byte[] drawImage(String path) throws IOException {
        String[] parts = path.split("/");
        String[] size = parts[2].replace(".png", "").split("x");
        int width = Math.min(Integer.parseInt(size[0]), 2048);
        int height = Math.min(Integer.parseInt(size[1]), 2048);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Integer.parseInt(parts[1], 16)));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** A multipart form: its text fields into params, its file fields into files. */
    private static void parseMultipart(String type, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) {
                continue;
            }
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                files.put(name.group(1), value);
            } else {
                params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
