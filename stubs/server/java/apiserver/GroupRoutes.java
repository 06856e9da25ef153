// Stand-in server paths for groups, experts and notices: group lists and a group's posts,
// joining and leaving, recommended experts, a user's notices and how many are unread.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class GroupRoutes {

    static void register(ApiServer server) {
        server.route("community/group/list", request -> {
            List<String> ids = Arrays.asList(request.param("ids").split(","));
            JSONArray groups = new JSONArray();
            for (Object group : request.page(request.filter("groups", g -> request.param("ids").isEmpty() || ids.contains(g.getString("id"))))) {
                groups.add(group(request, (JSONObject) group));
            }
            return groups;
        });
        server.route("community/group/listPost", request -> PostRoutes.posts(request,
                p -> request.param("group_id").equals(p.getString("group_id")), "time"));
        server.route("user/addCommunityGroup", request -> {
            JSONObject group = request.get("groups", "id", request.param("group_id"));
            if (!member(request, request.requireUser().getString("user_id"), group.getString("id"))) {
                JSONObject member = new JSONObject(true);
                member.put("user_id", request.requireUser().getString("user_id"));
                member.put("group_id", group.getString("id"));
                request.list("group_members").add(member);
            }
            return group(request, group);
        });
        server.route("user/deleteCommunityGroup", request -> {
            JSONObject group = request.get("groups", "id", request.param("group_id"));
            String userId = request.requireUser().getString("user_id");
            request.list("group_members").removeIf(m -> userId.equals(((JSONObject) m).getString("user_id"))
                    && group.getString("id").equals(((JSONObject) m).getString("group_id")));
            return group(request, group);
        });
        server.route("user/userRec", request -> {
            JSONArray experts = new JSONArray();
            for (JSONObject user : request.filter("users", u -> request.param("type_id").equals(u.getString("kol_type")))) {
                experts.add(request.author(user.getString("user_id")));
            }
            return experts;
        });
        // The notices of the asked types, newest first; the page shown is read.
        server.route("users/notice/list", request -> {
            String userId = request.requireUser().getString("user_id");
            List<String> types = Arrays.asList(request.param("type_id").split(","));
            List<JSONObject> found = request.filter("notices", n -> userId.equals(n.getString("user_id")) && types.contains(n.getString("type_id")));
            Collections.reverse(found);
            JSONArray list = new JSONArray();
            for (Object item : request.page(found)) {
                JSONObject notice = (JSONObject) item;
                notice.put("unread", false);
                JSONObject shown = (JSONObject) notice.clone();
                JSONObject source = request.find("users", "user_id", notice.getString("src_user_id"));
                if (source != null) {
                    shown.put("src_user_name", source.getString("nickname"));
                    shown.put("src_user_avatar", source.getString("avatar"));
                }
                list.add(shown);
            }
            JSONObject reply = new JSONObject(true);
            reply.put("list", list);
            return reply;
        });
        server.route("users/notice/unread", request -> {
            String userId = request.requireUser().getString("user_id");
            JSONObject counts = new JSONObject(true);
            counts.put("totalUnreadMsgCount", request.filter("notices", n -> userId.equals(n.getString("user_id")) && n.getBooleanValue("unread")).size());
            return counts;
        });
    }

    private static boolean member(ApiServer.Request request, String userId, String groupId) {
        return !request.filter("group_members", m -> userId.equals(m.getString("user_id")) && groupId.equals(m.getString("group_id"))).isEmpty();
    }

    /** A group as the app shows it: its member count, and whether the asking user is one. */
    private static JSONObject group(ApiServer.Request request, JSONObject group) {
        JSONObject json = (JSONObject) group.clone();
        JSONObject user = request.user();
        json.put("members", request.filter("group_members", m -> group.getString("id").equals(m.getString("group_id"))).size());
        json.put("is_join", user != null && member(request, user.getString("user_id"), group.getString("id")));
        return json;
    }
}
