/*
 * Turns JSON strings into beans for post tags, share settings and product info, parsing each with
 * org.json inside a try block. On failure parsePostTags keeps the tags read so far, while
 * parseShareDynamic and parseProductJsInfo return null. parseShareDynamic hands the channel list
 * to CategoryFactory.parseShareChannels.
 */
package com.valrabex.bt.trade;

import com.androidex.util.DebugUtil;
import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.community.post.PostTagInfo;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.bean.share.ShareDynamicInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json解析器.
 */
public class JsonParser {

    /**
     * 解析json对象列表
     */
    public static List<PostTagInfo> parsePostTags(String response) {
        // The input must be a JSON array of tag objects; anything else leaves this list empty.
        List<PostTagInfo> tags = new ArrayList<PostTagInfo>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            JSONObject item;
            PostTagInfo tag;
            for (int i = 0; i < jsonArray.length(); i++) {
                item = jsonArray.getJSONObject(i);
                tag = new PostTagInfo();
                // tagType, x and y are required; if one is missing, the exception ends the loop
                // and the list holds only the earlier tags. The three text fields are optional.
                tag.setTagType(item.getInt("tagType"));
                tag.setX((float) item.getDouble("x"));
                tag.setY((float) item.getDouble("y"));
                if (item.has("text1")) {
                    tag.setText1(item.getString("text1"));
                }
                if (item.has("text2")) {
                    tag.setText2(item.getString("text2"));
                }
                if (item.has("text3")) {
                    tag.setText3(item.getString("text3"));
                }
                tags.add(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tags;
    }

    /**
     * 解析json对象列表
     */
    public static ShareDynamicInfo parseShareDynamic(String response) {
        // Expects an array of name/content pairs rather than a single object; for example,
        // [{"name":"share_title","content":"Hi"}] sets only the title. Unknown names are ignored,
        // and a repeated name overwrites the earlier value.
        ShareDynamicInfo shareInfo = null;
        try {
            JSONArray jsonArray = new JSONArray(response);
            // An empty array returns null just like a parse failure, so callers get null both for
            // no data and for bad data.
            if (jsonArray == null || jsonArray.length() == 0) {
                return shareInfo;
            }
            shareInfo = new ShareDynamicInfo();

            JSONObject item;
            String name, content;
            for (int i = 0; i < jsonArray.length(); i++) {
                item = jsonArray.getJSONObject(i);
                name = item.getString("name");
                content = item.getString("content");

                if ("can_be_share".equals(name)) {
                    // Only the exact string "1" enables sharing; "true" or "0" leave it disabled.
                    shareInfo.setEnable("1".equals(content));
                } else if ("share_title".equals(name)) {
                    shareInfo.setTitle(content);
                } else if ("share_desc".equals(name)) {
                    shareInfo.setContent(content);
                } else if ("share_url".equals(name)) {
                    shareInfo.setLinkUrl(content);
                } else if ("share_pic".equals(name)) {
                    shareInfo.setPicUrl(content);
                } else if ("share_channel".equals(name)) {
                    shareInfo.setChannels(CategoryFactory.parseShareChannels(content));
                } else if ("share_callback".equals(name)) {
                    shareInfo.setCallback(content);
                }
            }
        } catch (Exception e) {
            if (DebugUtil.isDebug()) {
                DebugUtil.logError(JsonParser.class.getSimpleName(), "parse share info error");
            }
            shareInfo = null;
        }
        return shareInfo;
    }

    public static ProductJsInfo parseProductJsInfo(String jsonData) {
        // status, data.pic, data.price and data.url are all required. Any missing key, or a data
        // value that is not an object, returns null rather than a partly filled bean.
        ProductJsInfo jsInfo = new ProductJsInfo();

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            jsInfo.setStatus(jsonObject.getString("status"));
            JSONObject json_data = jsonObject.getJSONObject("data");
            jsInfo.setPic(json_data.getString("pic"));
            jsInfo.setPrice(TextUtil.toPrice(json_data.getString("price")));
            jsInfo.setUrl(json_data.getString("url"));
        } catch (Exception e) {
            if (DebugUtil.isDebug()) {
                DebugUtil.log(JsonParser.class.getSimpleName(), "getProductJsInfo error = " + e.getMessage());
            }
            jsInfo = null;
        }
        return jsInfo;
    }

}
