/*
 * Drives the subject detail screen against the test API server. Each test seeds or edits the
 * server's JSON state, opens the screen (by deep link or by subject id) and waits in `open()`
 * until the detail and its loads have finished. It then reads the screen through the fragment's
 * fields and the post-list pages. Lists are reached through `page()`, which asks the pager adapter
 * for the page fragment at an index. The tests cover the blurred cover and related-subject links,
 * refreshing the latest posts on a subject event, joining through the image picker, and the title
 * bar's fade while scrolling.
 */
package com.valrabex.bt.activity.community.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.bean.community.category.SubjectList;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.manager.event.subject.EventCenter;
import com.valrabex.bt.manager.event.subject.SubjectEvent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActTest {

    private ApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        host = Robolectric.setupActivity(Activity.class);
    }

    /**
     * Finds the subject screen started from `host`, then blocks until the fragment holds its
     * subject detail and the activity's pending loads are done. Callers must have started a screen
     * from `host` first, and assertions on titles or pages are only reliable after this returns.
     */
    private SubjectDetailFra open() throws Exception {
        SubjectDetailAct activity = PostTestUtil.startedBy(host);
        SubjectDetailFra fragment = (SubjectDetailFra) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        TestServer.waitFor(() -> fragment.subjectDetail != null);
        TestServer.waitForLoads(activity);
        return fragment;
    }

    private ListView page(SubjectDetailFra fragment, int index) {
        // `instantiateItem` hands back the page fragment for the index whether or not it is
        // already attached, so the list can be read without swiping to that page.
        return ((SubjectPostListFra) fragment.pagerAdapter.instantiateItem(fragment.viewPager, index)).getXListView();
    }

    @Test
    public void linkOpensTheSubjectOnItsPopularPostsUnderTheBlurredCover() throws Exception {
        // a cover red on the left and blue on the right: the blur mixes them in the middle
        BufferedImage cover = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 40; y++) {
                cover.setRGB(x, y, x < 32 ? 0xff0000 : 0x0000ff);
            }
        }
        // The cover is encoded to PNG and served from the server's "uploads" state under the key
        // the first subject's `pic` path names. The screen therefore downloads and blurs this
        // exact image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cover, "png", png);
        JSONObject upload = new JSONObject();
        upload.put("key", "cover70.png");
        upload.put("data", png.toByteArray());
        server.getState().put("uploads", new JSONArray(Collections.singletonList(upload)));
        server.getState().getJSONArray("subjects").getJSONObject(0).put("pic", "/img/cover70.png");
        SubjectDetailAct.startByUri(host, "bantang://com.valrabex.BanTang/subject/detail?id=70");
        SubjectDetailFra fragment = open();
        assertEquals("我的书桌", ((TextView) fragment.findViewById(ViewIds.tvTitle)).getText().toString());
        assertEquals("1200 浏览", ((TextView) fragment.findViewById(ViewIds.tvViews)).getText().toString());
        // Opened by link, the screen starts on page 0, the popular posts.
        assertEquals(0, fragment.viewPager.getCurrentItem());
        ListView hot = page(fragment, 0);
        TestServer.waitFor(() -> PostTestUtil.adapter(hot).getCount() == 3);
        ImageView coverView = (ImageView) fragment.findViewById(ViewIds.aivCover);
        // The blurred cover is set some time after the detail loads, so the test waits until the
        // view holds a bitmap before sampling it.
        TestServer.waitFor(() -> coverView.getDrawable() instanceof BitmapDrawable);
        Bitmap blurred = ((BitmapDrawable) coverView.getDrawable()).getBitmap();
        // The centre pixel sits on the red/blue boundary of the source, e.g. x = 32 of 64. An
        // opaque pixel with both red and blue above 0x40 shows the blur mixed the two halves
        // instead of copying one side.
        int middle = blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2);
        assertEquals(0xff, Color.alpha(middle));
        assertTrue(Color.red(middle) > 0x40 && Color.blue(middle) > 0x40);

        // The third row of the popular list is the related subject "71"; clicking it must open
        // that subject's own screen.
        assertEquals("71", ((SubjectList) PostTestUtil.adapter(hot).getItem(2)).getId());
        PostTestUtil.row(hot, 2).performClick();
        // `open()` reads the screen started from `host`, so `host` is moved to the current subject
        // screen, which is the one that starts the related subject.
        host = fragment.getActivity();
        SubjectDetailFra related = open();
        assertEquals("周末早餐", related.subjectDetail.getSubjectTitle());
        // A subject opened from another subject's list starts on page 1, not on the popular page
        // used by the link.
        assertEquals(1, related.viewPager.getCurrentItem());
    }

    @Test
    public void subjectEventShowsTheLatestPostsAgain() throws Exception {
        SubjectDetailAct.start(host, "70");
        SubjectDetailFra fragment = open();
        ListView latest = page(fragment, 1);
        TestServer.waitFor(() -> PostTestUtil.adapter(latest).getCount() == 3);
        // Parsing the text form gives a separate copy of post "700". Changing its id and time then
        // adds a new post without touching the original.
        JSONObject published = JSON.parseObject(server.getState().getJSONArray("posts").stream()
                .filter(p -> "700".equals(((JSONObject) p).getString("id"))).findFirst().get().toString());
        published.put("id", "703");
        // The new post gets a time field of 9, and the test expects it at the top of the refreshed
        // list.
        published.put("time", 9);
        server.getState().getJSONArray("posts").add(published);

        // Posting a `SubjectEvent` for this subject must switch to page 1 and reload it. The list
        // goes from 3 to 4 posts, with the copy first.
        EventCenter.getInstance().post(new SubjectEvent("70"));
        assertEquals(1, fragment.viewPager.getCurrentItem());
        TestServer.waitFor(() -> PostTestUtil.adapter(latest).getCount() == 4);
        assertEquals("703", ((PostInfo) PostTestUtil.adapter(latest).getItem(0)).getId());
    }

    @Test
    public void joinOpensThePickerForTheSubject() throws Exception {
        SubjectDetailAct.start(host, "70");
        SubjectDetailFra fragment = open();
        PostTestUtil.clickText(fragment.getFrameView(), "立即参与");
        Intent picker = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(PImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("70", picker.getStringExtra("subjectId"));
    }

    @Test
    public void scrollingFadesTheTitleInAndTurnsTheIconsWhite() throws Exception {
        SubjectDetailAct.start(host, "70");
        SubjectDetailFra fragment = open();
        TextView title = (TextView) PostTestUtil.find(fragment.getTitleBar(), "我的书桌");
        // Before any scroll the title in the title bar is fully transparent.
        assertEquals(0f, title.getAlpha(), 0.01f);
        View back = ((ViewGroup) ((ViewGroup) fragment.getTitleBar()).getChildAt(0)).getChildAt(0);
        // A scroll of 50 out of a range of 100 gives half opacity, so the alpha follows the ratio
        // of the two values. The back icon's tag changes to "W". Scrolling back with a negative
        // delta to 0 restores "G".
        fragment.onScrollChanged(50, 100, 50);
        assertEquals(0.5f, title.getAlpha(), 0.01f);
        assertEquals("W", back.getTag());
        fragment.onScrollChanged(0, 100, -50);
        assertEquals("G", back.getTag());
    }
}
