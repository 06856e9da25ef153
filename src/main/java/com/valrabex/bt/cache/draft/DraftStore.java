/*
 * Reads, writes and clears one JSON string in a private preferences file. getDraft wraps that
 * string in a record with the fixed id DRAFT_ID.
 */
package com.valrabex.bt.cache.draft;

import android.content.Context;
import android.content.SharedPreferences;

import com.androidex.util.TextUtil;
import com.valrabex.bt.db.article.ArticleEditRecord;

/**
 * The one local article draft, kept in the app's preferences as the editor's JSON under record id 1.
 */
public class DraftStore {

    private static final int DRAFT_ID = 1;

    private final SharedPreferences prefs;

    public DraftStore(Context context) {
        prefs = context.getSharedPreferences("bt_draft", Context.MODE_PRIVATE);
    }

    public String getDraftJson() {
        // Returns an empty string when nothing is stored under "article".
        return prefs.getString("article", "");
    }

    public void saveDraftJson(String json) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getDraftJson that follows sees the new value.
        prefs.edit().putString("article", json).apply();
    }

    public void clear() {
        prefs.edit().remove("article").apply();
    }

    /** The stored draft, or null when there is none. */
    public ArticleEditRecord getDraft() {
        String json = getDraftJson();
        // An empty stored JSON counts as no draft and gives null. Otherwise every draft gets
        // record id 1.
        return TextUtil.isEmpty(json) ? null : new ArticleEditRecord(DRAFT_ID, json);
    }
}
