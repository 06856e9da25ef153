/*
 * Converts article drafts between stored JSON text and ArticleEditor objects. fromDbRecord wraps a
 * database record by copying its id and parsing its contentJson through parseArticleEditor. That
 * method reads the top-level fields with org.json and hands content_list to parseContentList,
 * which builds typed blocks with fastjson. toJson goes the other way with fastjson, whitelisting
 * fields per class. Parsing catches and prints errors and returns whatever was built, so the parse
 * methods never return null.
 */
package com.valrabex.bt.trade;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.androidex.util.TextUtil;
import com.valrabex.bt.bean.publish.article.ArticleContentLink;
import com.valrabex.bt.bean.publish.article.ArticleContentPicture;
import com.valrabex.bt.bean.publish.article.ArticleContentSplit;
import com.valrabex.bt.bean.publish.article.ArticleContentText;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.publish.article.ArticleEditor;
import com.valrabex.bt.db.article.ArticleEditRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发圈编辑Json转换处理类.
 */
public class ArticleJsonConverter {

    /**
     * A null record yields an empty ArticleEditDBer with neither id nor editor set.
     */
    public static ArticleEditDBer fromDbRecord(ArticleEditRecord dbRecord) {
        ArticleEditDBer editDBer = new ArticleEditDBer();
        if (dbRecord != null) {
            editDBer.setDbId(dbRecord.getDbId());
            editDBer.setArticleEditor(parseArticleEditor(dbRecord.getContentJson()));
        }
        return editDBer;
    }

    public static ArticleEditor parseArticleEditor(String _json) {
        ArticleEditor editor = new ArticleEditor();
        // Empty or null text gives a blank editor rather than null.
        if (TextUtil.isEmpty(_json)) {
            return editor;
        }

        try {
            JSONObject jsonObject = new JSONObject(_json);
            // Every key is optional, and a missing key leaves the editor's default. If a value
            // fails, the fields set before it stay and the later ones are skipped, since the catch
            // only prints.
            if (jsonObject.has("title"))
                editor.setTitle(jsonObject.getString("title"));
            if (jsonObject.has("localCoverPath"))
                editor.setLocalCoverPath(jsonObject.getString("localCoverPath"));
            if (jsonObject.has("cover_url"))
                editor.setCover_url(jsonObject.getString("cover_url"));
            if (jsonObject.has("desc"))
                editor.setDesc(jsonObject.getString("desc"));
            if (jsonObject.has("content_list"))
                editor.setContent_list(parseContentList(jsonObject.getString("content_list")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return editor;
    }

    /**
     * 转换为发圈编辑Json.
     */
    public static String toJson(ArticleEditor _articleEditor) {
        if (_articleEditor == null) {
            _articleEditor = new ArticleEditor();
        }
        // Only the listed properties are written, so localCoverPath, which parseArticleEditor
        // reads, never reaches the output. Each filter applies to its own class, and the blocks
        // inside content_list are trimmed by the filter that matches their concrete type.
        SimplePropertyPreFilter preFilter = new SimplePropertyPreFilter(ArticleEditor.class, "title", "cover_url", "desc", "content_list");
        SimplePropertyPreFilter pictureFilter = new SimplePropertyPreFilter(ArticleContentPicture.class, "type", "image_url", "image_desc");
        SimplePropertyPreFilter textFilter = new SimplePropertyPreFilter(ArticleContentText.class, "type", "text_content", "text_type");
        SimplePropertyPreFilter linkFilter = new SimplePropertyPreFilter(ArticleContentLink.class,
                "type",
                "product_url",
                "product_title",
                "product_price",
                "product_image_url",
                "product_platform");
        SimplePropertyPreFilter splitFilter = new SimplePropertyPreFilter(ArticleContentSplit.class, "type");

        return JSON.toJSONString(_articleEditor,
                new SimplePropertyPreFilter[]{preFilter,
                        pictureFilter,
                        textFilter,
                        linkFilter,
                        splitFilter},
                new SerializerFeature[0]);
    }

    /**
     * Each element is taken as JSON text, parsed once with org.json only to read the numeric type,
     * then parsed again by fastjson into the matching block class. Unknown types are skipped. A
     * split block (type 4) carries no data and is built directly. An element missing "type" throws
     * and ends the loop, keeping the blocks built so far; for example, three elements where the
     * second lacks a type give a one-item list.
     */
    private static List<ArticleContentType> parseContentList(String _contentListJsonArray) {
        List<ArticleContentType> contentList = new ArrayList<ArticleContentType>();

        try {
            JSONArray jsonArray = new JSONArray(_contentListJsonArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                String jsonStr = jsonArray.getString(i);
                JSONObject jsonObject = new JSONObject(jsonStr);
                int type = jsonObject.getInt("type");
                // 1: 图片, 2: 文字, 3: 链接, 4: 分隔
                if (type == 3) {
                    contentList.add(JSON.parseObject(jsonStr, ArticleContentLink.class));
                } else if (type == 1) {
                    contentList.add(JSON.parseObject(jsonStr, ArticleContentPicture.class));
                } else if (type == 4) {
                    contentList.add(new ArticleContentSplit());
                } else if (type == 2) {
                    contentList.add(JSON.parseObject(jsonStr, ArticleContentText.class));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentList;
    }

}
