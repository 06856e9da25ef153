/*
 * Reads a reply body into its envelope fields once, in parse, and converts the payload later in
 * getData to whatever class the caller asks for. A body that cannot be read does not throw; it
 * yields a response that carries CODE_BAD_REPLY and is never a success.
 */
package com.valrabex.lib.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The API's reply envelope: {"status":1,"code":0,"msg":"","data":...}. Status 1 is success;
 * otherwise code and msg say what went wrong (code -11: the login token is no longer valid).
 */
public class HttpResponse {

    public static final int CODE_NETWORK_ERROR = -1;
    public static final int CODE_BAD_REPLY = -2;
    public static final int CODE_TOKEN_INVALID = -11;

    private int status;
    private int code;
    private String msg;
    private Object data;

    /** Parses a reply body; a body that is no envelope gives a failed response. */
    public static HttpResponse parse(String body) {
        HttpResponse response = new HttpResponse();
        try {
            JSONObject json = JSON.parseObject(body);
            // getIntValue reads a missing field as 0, so a body such as {"msg":"x"} parses with
            // status 0, which isSuccess treats as failure.
            response.status = json.getIntValue("status");
            response.code = json.getIntValue("code");
            response.msg = json.getString("msg");
            response.data = json.get("data");
        } catch (RuntimeException e) {
            response.code = CODE_BAD_REPLY;
            response.msg = "数据解析失败";
        }
        return response;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    /**
     * The payload as the given class: String gives the raw JSON text, an array gives a List of
     * the class, an object gives the bean.
     */
    public Object getData(Class<?> resultClass) {
        if (data == null) {
            return null;
        }
        // A null class is handled like String. A payload that is already a JSON string is returned
        // unchanged, and anything else is serialized back, so {"a":1} becomes the text {"a":1}.
        if (resultClass == null || resultClass == String.class) {
            return data instanceof String ? data : JSON.toJSONString(data);
        }
        if (data instanceof JSONArray) {
            return ((JSONArray) data).toJavaList(resultClass);
        }
        if (data instanceof JSONObject) {
            return ((JSONObject) data).toJavaObject(resultClass);
        }
        // Scalars such as numbers or booleans are written out as text and parsed back into the
        // requested class.
        return JSON.parseObject(JSON.toJSONString(data), resultClass);
    }
}
