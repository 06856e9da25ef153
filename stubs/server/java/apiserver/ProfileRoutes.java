// Stand-in server paths for profiles: the avatar upload (a token, the upload SDK's form upload,
// the callback that makes the uploaded file the user's avatar), nickname and sign edits, and the
// follow and fans lists. Data in data/profile.json.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

class ProfileRoutes {

    static void register(ApiServer server) {
        server.route("base/upload/avatarToken", request -> uploadToken(request, "avatar"));
        // The upload SDK's form upload, posted to the upload host's root.
        server.route("", request -> {
            JSONObject grant = request.find("upload_tokens", "token", request.param("token"));
            byte[] file = request.files.get("file");
            // The grant is found by the exact token string and its key, and the deadline written
            // into the token's policy is never read here, so an old grant still lets a file in;
            // the upload service itself refuses a token past its deadline.
            if (grant == null || !grant.getString("key").equals(request.param("key")) || file == null || file.length == 0) {
                throw new ApiServer.ApiError(401, "bad token");
            }
            request.list("uploads").removeIf(u -> grant.getString("key").equals(((JSONObject) u).getString("key")));
            JSONObject upload = new JSONObject(true);
            upload.put("key", grant.getString("key"));
            upload.put("user_id", grant.getString("user_id"));
            upload.put("data", file);
            request.list("uploads").add(upload);
            JSONObject reply = new JSONObject(true);
            reply.put("key", grant.getString("key"));
            // The hash is the hex form of Arrays.hashCode over the bytes, not the content hash
            // that the upload service returns for a form upload.
            reply.put("hash", Integer.toHexString(Arrays.hashCode(file)));
            return reply;
        });
        server.route("base/upload/avatarCallBack", request -> {
            JSONObject user = request.requireUser();
            JSONObject upload = request.find("uploads", "key", request.param("pic_sources"));
            if (upload == null || !user.getString("user_id").equals(upload.getString("user_id"))) {
                return ApiServer.result(false);
            }
            user.put("avatar", "/img/" + upload.getString("key"));
            JSONObject reply = ApiServer.result(true);
            reply.put("avatar", user.getString("avatar"));
            return reply;
        });
        server.route("user/nickname", request -> {
            JSONObject user = request.requireUser();
            String nickname = request.param("nickname").trim();
            if (nickname.isEmpty()) {
                throw new ApiServer.ApiError(3001, "昵称不能为空");
            }
            user.put("nickname", nickname);
            JSONObject profile = request.find("profiles", "user_id", user.getString("user_id"));
            if (profile == null) {
                profile = new JSONObject(true);
                profile.put("user_id", user.getString("user_id"));
                request.list("profiles").add(profile);
            }
            profile.put("user_sign", request.param("sign").trim());
            return ApiServer.result(true);
        });
        server.route("users/fllow/listAttention", request -> followList(request, "user_id", "friend_id"));
        server.route("users/fllow/listBeAttention", request -> followList(request, "friend_id", "user_id"));
    }

    /** The users on the other side of the target user's follows, as the signed-in user sees them. */
    private static JSONArray followList(ApiServer.Request request, String side, String other) throws ApiServer.ApiError {
        String id = PersonalRoutes.target(request).getString("user_id");
        List<JSONObject> follows = request.filter("follows", f -> id.equals(f.getString(side)));
        JSONArray users = new JSONArray();
        for (Object follow : request.page(follows)) {
            String userId = ((JSONObject) follow).getString(other);
            JSONObject user = request.author(userId);
            JSONObject profile = request.find("profiles", "user_id", userId);
            user.put("user_sign", profile == null ? "" : profile.getString("user_sign"));
            user.put("attention_type", attentionType(request, userId));
            users.add(user);
        }
        return users;
    }

    /** "1" the signed-in user follows the user, "2" the user follows them, "3" both, else "0". */
    static String attentionType(ApiServer.Request request, String userId) {
        JSONObject me = request.user();
        if (me == null) {
            return "0";
        }
        boolean mine = SocialRoutes.follows(request, me.getString("user_id"), userId);
        boolean theirs = SocialRoutes.follows(request, userId, me.getString("user_id"));
        return mine ? (theirs ? "3" : "1") : (theirs ? "2" : "0");
    }

    /**
     * An upload grant for one file under folder/<user id>/<grant id>.jpg (pic_sources is its key).
     * The token lets one file in under one key; it has the upload SDK's form: key:sign:policy.
     */
    static JSONObject uploadToken(ApiServer.Request request, String folder) throws ApiServer.ApiError {
        String userId = request.requireUser().getString("user_id");
        String id = request.nextId("upload_tokens", "id");
        String key = folder + "/" + userId + "/" + id + ".jpg";
        String policy = "{\"scope\":\"" + folder + ":" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        JSONObject grant = new JSONObject(true);
        grant.put("id", id);
        grant.put("user_id", userId);
        grant.put("key", key);
        // The token is a fixed prefix, then the grant id, then the encoded policy. The upload
        // service's tokens carry an access key and a signature of the policy in those first two
        // places.
        grant.put("token", "stand-in:" + id + ":" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
        request.list("upload_tokens").add(grant);
        JSONObject reply = new JSONObject(true);
        reply.put("key", key);
        reply.put("token", grant.getString("token"));
        reply.put("pic_sources", key);
        return reply;
    }
}
