// Stand-in server paths for accounts: login, register, SMS codes, password reset, third-party
// login, feedback, reports and the daily sign-in. Accounts are in data/account.json.
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Random;
import java.util.UUID;

class AccountRoutes {

    private static final Random random = new Random();

    static void register(ApiServer server) {
        server.route("user/login", request -> {
            JSONObject user = findUser(request, "username", request.param("username"));
            if (user == null || !user.getString("password").equals(request.param("password"))) {
                throw new ApiServer.ApiError(1001, "手机号或密码错误");
            }
            return signIn(user);
        });
        server.route("sms/send", request -> {
            String username = request.param("username");
            boolean known = findUser(request, "username", username) != null;
            if ("1".equals(request.param("type_id")) && known) {
                throw new ApiServer.ApiError(1002, "该手机号已注册");
            }
            if ("2".equals(request.param("type_id")) && !known) {
                throw new ApiServer.ApiError(1003, "该手机号未注册");
            }
            JSONObject sms = new JSONObject(true);
            sms.put("username", username);
            sms.put("type_id", request.param("type_id"));
            sms.put("code", String.format("%06d", random.nextInt(1000000)));
            request.list("sms_codes").add(sms);
            System.out.println("SMS code for " + username + ": " + sms.getString("code"));
            return result();
        });
        server.route("base/sms/check", request -> {
            checkCode(request, request.param("type_id"));
            return result();
        });
        server.route("user/register", request -> {
            String username = request.param("username");
            if (findUser(request, "username", username) != null) {
                throw new ApiServer.ApiError(1002, "该手机号已注册");
            }
            checkCode(request, "1");
            JSONObject user = newUser(request);
            user.put("username", username);
            user.put("password", request.param("password"));
            user.put("nickname", "糖友" + username.substring(Math.max(0, username.length() - 4)));
            return signIn(user);
        });
        server.route("user/password", request -> {
            JSONObject user = findUser(request, "username", request.param("username"));
            if (user == null) {
                throw new ApiServer.ApiError(1003, "该手机号未注册");
            }
            checkCode(request, "2");
            user.put("password", request.param("password"));
            return result();
        });
        // A third-party account signs in to the user it was first used for, or to a new one.
        server.route("user/oauth", request -> {
            String snsId = request.param("type") + ":" + request.param("sns_user_id");
            JSONObject user = findUser(request, "sns_id", snsId);
            if (user == null) {
                user = newUser(request);
                user.put("sns_id", snsId);
                user.put("nickname", request.param("sns_nickname"));
                user.put("avatar", request.param("sns_avatar"));
            }
            return signIn(user);
        });
        server.route("feedback/add", request -> {
            if (request.param("content").trim().isEmpty()) {
                throw new ApiServer.ApiError(1004, "请填写反馈内容");
            }
            JSONObject user = request.user();
            JSONObject feedback = new JSONObject(true);
            feedback.put("user_id", user == null ? "0" : user.getString("user_id"));
            feedback.put("contact", request.param("contact"));
            feedback.put("content", request.param("content"));
            request.list("feedbacks").add(feedback);
            return result();
        });
        server.route("report/add", request -> {
            JSONObject report = new JSONObject(true);
            report.put("user_id", request.requireUser().getString("user_id"));
            report.put("type_id", request.param("type_id"));
            report.put("object_id", request.param("object_id"));
            report.put("option", request.param("option"));
            report.put("content", request.param("content"));
            request.list("reports").add(report);
            return result();
        });
        server.route("signin/monthList", request -> month(request, request.requireUser()));
        server.route("signin/add", request -> {
            JSONObject user = request.requireUser();
            String today = LocalDate.now().toString();
            for (Object signin : request.list("signins")) {
                JSONObject record = (JSONObject) signin;
                if (record.getString("user_id").equals(user.getString("user_id")) && today.equals(record.getString("date"))) {
                    throw new ApiServer.ApiError(1005, "今天已经签到过了");
                }
            }
            JSONObject record = new JSONObject(true);
            record.put("user_id", user.getString("user_id"));
            record.put("date", today);
            request.list("signins").add(record);
            user.put("credits", user.getIntValue("credits") + request.intParam("credits", 0));
            return month(request, user);
        });
    }

    private static JSONObject findUser(ApiServer.Request request, String key, String value) {
        for (Object user : request.list("users")) {
            if (value.equals(((JSONObject) user).getString(key))) {
                return (JSONObject) user;
            }
        }
        return null;
    }

    private static JSONObject newUser(ApiServer.Request request) {
        int id = 0;
        for (Object user : request.list("users")) {
            id = Math.max(id, ((JSONObject) user).getIntValue("user_id"));
        }
        JSONObject user = new JSONObject(true);
        user.put("user_id", String.valueOf(id + 1));
        user.put("avatar", "/img/9e9e9e/120x120.png");
        user.put("credits", 0);
        request.list("users").add(user);
        return user;
    }

    /** Gives the user a new token and answers with what the app keeps of the user. */
    private static JSONObject signIn(JSONObject user) {
        user.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        JSONObject reply = new JSONObject(true);
        for (String key : new String[] {"user_id", "access_token", "nickname", "avatar"}) {
            reply.put(key, user.get(key));
        }
        return reply;
    }

    /** The last code sent to the number for that purpose must match rand_code. */
    private static void checkCode(ApiServer.Request request, String typeId) throws ApiServer.ApiError {
        JSONArray codes = request.list("sms_codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JSONObject sms = codes.getJSONObject(i);
            if (sms.getString("username").equals(request.param("username")) && sms.getString("type_id").equals(typeId)) {
                if (sms.getString("code").equals(request.param("rand_code"))) {
                    return;
                }
                break;
            }
        }
        throw new ApiServer.ApiError(1006, "验证码错误");
    }

    private static JSONObject result() {
        JSONObject result = new JSONObject();
        result.put("result", true);
        return result;
    }

    /** This month of the user's sign-ins: the days signed, today, and the credits. */
    private static JSONObject month(ApiServer.Request request, JSONObject user) {
        LocalDate today = LocalDate.now();
        JSONArray days = new JSONArray();
        for (Object signin : request.list("signins")) {
            JSONObject record = (JSONObject) signin;
            LocalDate date = LocalDate.parse(record.getString("date"));
            if (record.getString("user_id").equals(user.getString("user_id"))
                    && date.getYear() == today.getYear() && date.getMonthValue() == today.getMonthValue()) {
                days.add(date.getDayOfMonth());
            }
        }
        JSONObject month = new JSONObject(true);
        month.put("year", today.getYear());
        month.put("month", today.getMonthValue());
        month.put("today", today.getDayOfMonth());
        month.put("days", days);
        month.put("credits", user.getIntValue("credits"));
        month.put("sign_credits", request.state.getIntValue("signin_credits"));
        return month;
    }
}
