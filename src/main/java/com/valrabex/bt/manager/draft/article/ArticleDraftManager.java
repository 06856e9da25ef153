/*
 * Turns three draft events into listener calls through tagged notifications. The instance is
 * created lazily under a lock, so every caller shares one.
 */
package com.valrabex.bt.manager.draft.article;

import com.androidex.observer.ObserverTaskManager;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;

import java.util.List;

/**
 * Tells the screens that show the local article draft when it is saved, cleared or published.
 */
public class ArticleDraftManager extends ObserverTaskManager<ArticleDraftListener, ArticleEditDBer> {

    private static ArticleDraftManager instance;

    public static synchronized ArticleDraftManager getInstance() {
        if (instance == null) {
            instance = new ArticleDraftManager();
        }
        return instance;
    }

    public void notifySaved(ArticleEditDBer dber) {
        notifyObservers(true, "saved", dber);
    }

    public void notifyCleared() {
        // No data goes with a clear, so listeners get only onDraftDeleted.
        notifyObservers(true, "cleared", null);
    }

    /** The draft became a published topic: it is gone and the published list changed. */
    public void notifyPublished() {
        notifyObservers(true, "published", null);
    }

    @Override
    protected void dispatch(List<ArticleDraftListener> listeners, String tag, ArticleEditDBer data) {
        for (ArticleDraftListener listener : listeners) {
            // Only "saved" passes data. Any other tag, including unexpected ones, counts as a
            // deletion.
            if ("saved".equals(tag)) {
                listener.onArticleDraftChanged(data);
            } else {
                listener.onDraftDeleted();
                if ("published".equals(tag)) {
                    // After a publish, each listener hears onDraftDeleted first and
                    // onDataRefreshed second.
                    listener.onDataRefreshed();
                }
            }
        }
    }
}
