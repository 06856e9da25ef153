/*
 * Tests the list of a user's published articles as it is reached from MainAct. open saves a
 * signed-in viewer, starts the list for an owner, builds the list activity from the intent MainAct
 * recorded, and polls until the single fragment's adapter holds rows. When viewer and owner match,
 * the draft in BtApp's draft store leads the list and follows ArticleDraftManager's saved and
 * cleared notifications. For any other viewer the draft is left out, along with the newArticle
 * view. After each test, loads are waited out and the draft store is emptied so no draft carries
 * into the next test.
 */
package com.valrabex.bt.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.androidex.adapter.AdapterBase;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.main.MainAct;
import com.valrabex.bt.activity.publish.article.ArticlePublishAct;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicArticleDraft;
import com.valrabex.bt.manager.draft.article.ArticleDraftManager;
import com.valrabex.bt.trade.ArticleJsonConverter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user's published articles; the owner's list starts with the local draft. */
@RunWith(RobolectricTestRunner.class)
public class UserTopicArticleListActTest {

    private MainAct host;
    private UserTopicArticleListAct act;

    /**
     * viewer is the id of the signed-in user and owner is the user whose articles are listed.
     * ("1", "1") gives the owner's view and ("2", "1") a visitor's. The token is built as
     * "token-user-" plus the id.
     */
    private AdapterBase open(String viewer, String owner) throws Exception {
        TestServer.start();
        BtApp.getUserManager().saveUser(LoginTest.savedUser(viewer, "token-user-" + viewer));
        host = Robolectric.setupActivity(MainAct.class);
        UserTopicArticleListAct.start(host, owner);
        act = Robolectric.buildActivity(UserTopicArticleListAct.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The fragment may not be attached right after setup, so the test polls until exactly one
        // is present before casting it.
        TestServer.waitFor(() -> act.getSupportFragmentManager().getFragments().size() == 1);
        UserTopicArticleListFra fra = (UserTopicArticleListFra) act.getSupportFragmentManager().getFragments().get(0);
        // The adapter is null until the fragment creates it and empty until the articles arrive.
        // Waiting on both avoids a null dereference and a row count taken too early.
        TestServer.waitFor(() -> fra.getAdapter() != null && !fra.getAdapter().isEmpty());
        return fra.getAdapter();
    }

    /**
     * Returns null if the row's click started nothing.
     */
    private Intent tap(AdapterBase adapter, int position) {
        adapter.getView(position, null, new LinearLayout(act)).performClick();
        return shadowOf(act).getNextStartedActivity();
    }

    @After
    public void waitForLoadsAndClearDraft() throws Exception {
        // Loads started from host are waited out first; only then is the stored draft removed.
        TestServer.waitForLoads(host);
        BtApp.getDraftStore().clear();
    }

    @Test
    public void theOwnerSeesTheDraftFirstAndOpensEach() throws Exception {
        // The draft is stored as JSON before the screen opens, so the list holds it when the list
        // first fills.
        BtApp.getDraftStore().saveDraftJson("{\"title\":\"未完成的文章\"}");
        AdapterBase adapter = open("1", "1");
        // There are two rows: the draft at position 0 and the server's one article, id 900, at
        // position 1.
        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof TopicArticleDraft);
        assertEquals("未完成的文章", ((TopicArticleDraft) adapter.getItem(0)).getDraftTitle());
        assertEquals("900", ((Topic) adapter.getItem(1)).getId());
        assertEquals(ArticlePublishAct.class.getName(), tap(adapter, 0).getComponent().getClassName());
        assertEquals(TopicDetailAct.class.getName(), tap(adapter, 1).getComponent().getClassName());

        // The stored draft is read back, retitled and announced as saved, and row 0 shows the new
        // title without the screen being reopened. notifyCleared then drops the draft row, which
        // leaves the count at 1.
        ArticleEditDBer saved = ArticleJsonConverter.fromDbRecord(BtApp.getDraftStore().getDraft());
        saved.getArticleEditor().setTitle("改了标题");
        ArticleDraftManager.getInstance().notifySaved(saved);
        assertEquals("改了标题", ((TopicArticleDraft) adapter.getItem(0)).getDraftTitle());
        ArticleDraftManager.getInstance().notifyCleared();
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void aVisitorSeesOnlyThePublishedArticles() throws Exception {
        BtApp.getDraftStore().saveDraftJson("{\"title\":\"未完成的文章\"}");
        // The same draft is stored, but viewer 2 is not owner 1, so only the published article is
        // counted and there is no newArticle view.
        AdapterBase adapter = open("2", "1");
        assertEquals(1, adapter.getCount());
        assertNull(act.findViewById(ViewIds.newArticle));
    }
}
