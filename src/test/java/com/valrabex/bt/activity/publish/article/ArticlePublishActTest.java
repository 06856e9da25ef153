/*
 * Tests the article editor end to end against the test server. setUp empties the draft store,
 * seeds two photos, and registers the test as an ArticleDraftListener, whose callbacks append
 * saved, deleted or refreshed to draftEvents so the order of announcements can be checked. pick
 * clicks a control, checks which activity it started for a result, and builds that activity.
 * returnResult idles the main looper, passes the picker's result code and intent back to the
 * editor, and idles again. The main test builds an article with every block type, saves it as a
 * draft on back, reopens it, publishes it, and opens the topic. The other test checks what holds
 * publishing back.
 */
package com.valrabex.bt.activity.publish.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.R;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.album.PhotoPickerActivity;
import com.valrabex.bt.activity.publish.PublishTestUtil;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.bean.album.PhotoItem;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.bean.publish.article.ArticleContentType;
import com.valrabex.bt.bean.publish.article.ArticleEditDBer;
import com.valrabex.bt.manager.draft.article.ArticleDraftListener;
import com.valrabex.bt.manager.draft.article.ArticleDraftManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ArticlePublishActTest implements ArticleDraftListener {

    private ApiServer server;
    private List<String> photos;
    private final List<String> draftEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        BtApp.getDraftStore().clear();
        // Two photos are needed: the cover editor moves past the first, and the picker grid must
        // have a cell at index 1.
        photos = PublishTestUtil.seedPhotos(2);
        ArticleDraftManager.getInstance().registerListener(this);
    }

    @After
    public void tearDown() {
        ArticleDraftManager.getInstance().unregisterListener(this);
    }

    private ArticlePublishAct open() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        ArticlePublishAct.start(host);
        return PostTestUtil.startedBy(host);
    }

    /** Clicks the view and hands the screen the result of the activity it started for one. */
    private <A extends Activity> A pick(Activity act, int viewId, Class<A> picker) {
        // The intent is read from the record of activities started for a result, so a plain
        // startActivity would fail here.
        act.findViewById(viewId).performClick();
        Intent intent = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(picker, intent).setup().get();
    }

    private void returnResult(Activity act, Activity picker) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(act).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Integer> types(ArticlePublishAct act) {
        // Collects the content types in list order, so the kind and position of every block can be
        // compared as one list.
        List<Integer> types = new ArrayList<>();
        for (ArticleContentType item : act.contentAdapter.getData()) {
            types.add(item.getArticleContentType());
        }
        return types;
    }

    @Test
    public void anArticleWithEachBlockIsDraftedRestoredPublishedAndOpened() throws Exception {
        ArticlePublishAct act = open();
        // The cover editor's buttons are clicked by label, and its result is then handed back to
        // the editor.
        ArticleCoverEditActivity cover = pick(act, R.id.cover_image, ArticleCoverEditActivity.class);
        PostTestUtil.clickText(cover.getWindow().getDecorView(), "下一张");
        PostTestUtil.clickText(cover.getWindow().getDecorView(), "完成");
        returnResult(act, cover);
        ((EditText) act.findViewById(R.id.article_title)).setText("我的书桌");
        // Row 1 of the content list holds a text block that exists before anything is added.
        // Focusing it sets where the next blocks are inserted.
        EditText text = (EditText) ((ListView) act.findViewById(R.id.content_list)).getChildAt(1).findViewById(R.id.content);
        text.setText("第一段");
        text.requestFocus();

        PhotoPickerActivity picker = pick(act, R.id.add_photo, PhotoPickerActivity.class);
        GridView grid = (GridView) picker.findViewById(R.id.photo_grid);
        // Grid cell 1 is picked, which is one of the two seeded photos.
        grid.getAdapter().getView(1, null, grid).performClick();
        PostTestUtil.clickText(picker.getWindow().getDecorView(), "完成");
        returnResult(act, picker);
        // add_link starts a screen for a result. Its answer is given directly as a ProductJsInfo
        // extra, and that screen is never built.
        act.findViewById(R.id.add_link).performClick();
        ProductJsInfo product = new ProductJsInfo();
        product.setTitle("木质台灯");
        product.setPrice("199");
        product.setUrl("/web/item/700");
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("ProductJsInfo", product));
        act.findViewById(R.id.add_divider).performClick();
        List<Integer> blocks = types(act);
        // After the photo, link and divider are added, the blocks read 2, 1, 2, 3, 2, 4, 2: the
        // added types 1, 3 and 4 appear in the order they were added, each followed by a type-2
        // block.
        assertEquals("[2, 1, 2, 3, 2, 4, 2]", blocks.toString());
        // The focused divider removed, the next block goes where it was.
        PostTestUtil.row((ListView) act.findViewById(R.id.content_list), 5).findViewById(R.id.item_delete).performClick();
        act.findViewById(R.id.add_divider).performClick();
        assertEquals(blocks, types(act));
        assertTrue(act.findViewById(R.id.title_publish).isEnabled());

        // Back opens a dialog, and its save choice finishes the editor after exactly one saved
        // event.
        act.onBackPressed();
        PostTestUtil.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存文章");
        assertTrue(act.isFinishing());
        assertEquals("[saved]", draftEvents.toString());

        // The draft is still stored, so a new editor restores the same blocks, title and enabled
        // publish button.
        ArticlePublishAct restored = open();
        assertEquals(blocks, types(restored));
        assertEquals("我的书桌", ((TextView) restored.findViewById(R.id.article_title)).getText().toString());
        assertTrue(restored.findViewById(R.id.title_publish).isEnabled());

        // A user is saved only now. The second test shows that without one, publish starts Login.
        BtApp.getUserManager().saveUser(LoginTest.savedUser("1", "token-user-1"));
        restored.findViewById(R.id.title_publish).performClick();
        // The editor finishes only after the publish succeeds, then starts TopicDetailAct.
        TestServer.waitFor(restored::isFinishing);
        Intent opened = shadowOf(restored).getNextStartedActivity();
        assertEquals(TopicDetailAct.class.getName(), opened.getComponent().getClassName());
        // The new topic is found in server state by the topic_id extra passed to TopicDetailAct.
        JSONObject topic = server.getState().getJSONArray("topics").stream().map(t -> (JSONObject) t)
                .filter(t -> t.getString("id").equals(opened.getStringExtra("topic_id"))).findFirst().get();
        assertEquals("2", topic.getString("type"));
        assertEquals("1", topic.getString("user_id"));
        // The cover and the inline picture point at uploaded files under /img/picture/1/.
        assertTrue(topic.getString("pic").contains("/img/picture/1/"));
        String page = topic.getString("article_content");
        // The article content must match this HTML exactly, except for the picture path.
        assertTrue(page, page.matches("<p>第一段</p><img src=\".*/img/picture/1/.*\"/><p></p><p></p><a href=\"/web/item/700\">木质台灯 199</a><p></p><hr/><p></p>"));
        // Publishing removes the stored draft and announces deleted and then refreshed, after the
        // earlier saved.
        assertNull(BtApp.getDraftStore().getDraft());
        assertEquals("[saved, deleted, refreshed]", draftEvents.toString());

        // The detail screen is built from the same intent to confirm that the published topic
        // loads there.
        TopicDetailAct detail = Robolectric.buildActivity(TopicDetailAct.class, opened).setup().get();
        // the article shows once its related products are in
        TestServer.waitFor(() -> detail.findViewById(ViewIds.topicWebTitle) != null);
    }

    @Test
    public void publishWaitsForTitleCoverTextAndLogin() throws Exception {
        // With no user, the login check is the last obstacle the test reaches.
        BtApp.getUserManager().clearUser();
        ArticlePublishAct act = open();
        TextView publish = (TextView) act.findViewById(R.id.title_publish);
        assertFalse(publish.isEnabled());
        ((EditText) act.findViewById(R.id.article_title)).setText("标题");
        assertFalse(publish.isEnabled());
        // A cover is set by calling onActivityResult directly with request code 1 and a photoItem,
        // skipping the cover editor. Publish enables once a title and a cover exist, even before
        // there is any body text.
        act.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("photoItem", new PhotoItem(photos.get(0), 300, 200)));
        assertTrue(publish.isEnabled());

        publish.performClick();
        // With empty body text, the click is refused with a toast.
        assertEquals("文章正文不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) ((ListView) act.findViewById(R.id.content_list)).getChildAt(1).findViewById(R.id.content)).setText("正文");
        // With body text but no user, the click starts Login and the server gets no upload-token
        // request.
        publish.performClick();
        assertEquals(Login.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.hits("base/upload/picToken"));
    }

    @Override
    public void onArticleDraftChanged(ArticleEditDBer dber) {
        draftEvents.add("saved");
    }

    @Override
    public void onDraftDeleted() {
        draftEvents.add("deleted");
    }

    @Override
    public void onDataRefreshed() {
        draftEvents.add("refreshed");
    }
}
