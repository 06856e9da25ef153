/*
 * Keeps one SQLite table of user and topic id pairs, version 1. insertRead adds pairs, and the
 * composite key collapses repeats.
 */
package com.valrabex.bt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The topics each user has read, one row per user and topic.
 */
public class TopicReadDao extends SQLiteOpenHelper {

    public TopicReadDao(Context context) {
        super(context, "topic_read.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key is what lets insertRead drop a second read of the same topic
        // by the same user.
        db.execSQL("CREATE TABLE topic_read (user_id TEXT NOT NULL, topic_id TEXT NOT NULL, PRIMARY KEY (user_id, topic_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Records that the user read the topic; a topic read before stays one row. */
    public void insertRead(String userId, String topicId) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("topic_id", topicId);
        // CONFLICT_IGNORE drops a duplicate pair without error; the insert then returns -1.
        // getWritableDatabase opens or creates the file on first use, on the calling thread.
        getWritableDatabase().insertWithOnConflict("topic_read", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
