/*
 * Drives the image-post screen end to end under Robolectric against TestServer, with two photos
 * seeded and a user logged in. The test registers itself with EventCenter, so every subject id
 * published during a test lands in events. picked() takes the screen the host has just started,
 * picks both seeded photos in the PhotoPickerActivity it asked for, and returns that picker's
 * result to it. publish() then types the text, submits and waits for the screen to finish. Each
 * test reads the post back through CommunityApi and checks which subject events fired.
 */
package com.valrabex.bt.activity.publish.pimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.androidex.http.request.HttpRequest;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.R;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.activity.album.PhotoPickerActivity;
import com.valrabex.bt.activity.publish.PublishTestUtil;
import com.valrabex.bt.api.CommunityApi;
import com.valrabex.bt.manager.event.subject.EventCenter;
import com.valrabex.bt.manager.event.subject.SubjectEvent;
import com.valrabex.bt.manager.event.subject.SubjectEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PImagePickerActivityTest implements SubjectEventListener {

    private Activity host;
    /**
     * Subject ids in the order EventCenter delivered them; JUnit builds a new test instance per
     * method, so the list starts empty in each test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        PublishTestUtil.seedPhotos(2);
        PostTestUtil.login();
        host = Robolectric.setupActivity(Activity.class);
        EventCenter.getInstance().registerListener(this);
    }

    @After
    public void tearDown() {
        // Undoes the registration from setUp so the shared EventCenter instance stops calling this
        // test object once the test is over.
        EventCenter.getInstance().unregisterListener(this);
    }

    @Override
    public void onSubjectEvent(SubjectEvent event) {
        // Only the subject id is kept, and tests compare the whole list, so a second event for the
        // same subject would break an equality like the list holding just 70.
        events.add(event.getSubjectId());
    }


    /** The screen the host started, with both pictures picked in the picker it opens. */
    private PImagePickerActivity picked() throws Exception {
        // Relies on the caller having started the screen from host just before, as every test does
        // with start, startFromTopic or launch.
        PImagePickerActivity act = PostTestUtil.startedBy(host);
        // The screen asks for the picker with a request for a result; the same intent is used both
        // to build the picker and to route its result back.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.photo_grid);
        // Clicks the first two cells, one for each of the two photos seeded in setUp.
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        PostTestUtil.clickText(picker.getWindow().getDecorView(), "完成");
        // Robolectric does not carry a result from one activity to another by itself, so the
        // picker's result code and intent are handed to the screen here.
        shadowOf(act).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return act;
    }

    private void publish(PImagePickerActivity act, String text) throws Exception {
        ((EditText) act.findViewById(R.id.pimage_content)).setText(text);
        act.onClick(null);
        // Publishing runs asynchronously; waiting until the screen is finishing means the post is
        // on the server before the caller reads it back.
        TestServer.waitFor(act::isFinishing);
    }

    /** The newest post of a list reply. */
    private static JSONObject first(HttpRequest request) throws Exception {
        // Takes element 0 of data.list, so callers rely on the reply listing the newest post
        // first; an empty list fails with an index error.
        return JSON.parseObject(request.execute()).getJSONObject("data").getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void anImagePostIsPickedAndPublishedToASubject() throws Exception {
        PImagePickerActivity.start(host, "70", null);
        publish(picked(), "新书桌");

        // Exactly one subject event, for subject 70, and nothing else.
        assertEquals(Arrays.asList("70"), events);
        JSONObject post = first(CommunityApi.getSubjectPosts(0, 20, "70", "0", ""));
        assertEquals("新书桌", post.getString("content"));
        // The picture URL path holds the subject id, showing the upload was filed under subject
        // 70.
        assertTrue(post.getString("middle_pic_url").contains("/img/picture/70/"));
    }

    @Test
    public void aPostFromATopicGoesUnderItsTagsAndFromThePublishTabToTheChosenSubject() throws Exception {
        PImagePickerActivity.startFromTopic(host, "501", Arrays.asList("收纳", "书桌"));
        publish(picked(), "桌面收纳");
        // The topic post is read back through the tags-and-topic listing for topic 501, not
        // through a subject listing.
        JSONObject post = first(CommunityApi.getPostsByTagsAndTopic(0, 20, "", "500", "501"));
        assertEquals("桌面收纳", post.getString("content"));
        assertEquals("[收纳, 书桌]", post.getJSONArray("tags").stream().map(t -> ((JSONObject) t).getString("name")).collect(Collectors.toList()).toString());
        // A post made from a topic fires no subject event.
        assertEquals(0, events.size());

        // launch opens the screen with no subject set; the subject comes from the radio button
        // found by its label, and the post is then read back under subject 71.
        PImagePickerActivity.launch(host);
        PImagePickerActivity act = picked();
        ((RadioButton) PostTestUtil.find(act.getWindow().getDecorView(), "周末早餐")).setChecked(true);
        publish(act, "早餐");
        assertEquals("早餐", first(CommunityApi.getSubjectPosts(0, 20, "71", "0", "")).getString("content"));
        // The event list was still empty after the topic post, so this single entry comes from the
        // second publish.
        assertEquals(Arrays.asList("71"), events);
    }
}
