/*
 * Tests the main activity's tabs, badges, avatar, message pages, theme and server switching
 * against the test API server. `login()` stores a user with a valid token and an avatar on that
 * server and is also used by other tests. `start()` launches the main activity with a "url" extra,
 * and `tab()` clicks a tab and returns the visible fragment in the container. The contrast helpers
 * apply the dark night overlay to a colour before computing relative luminance, so readability is
 * checked as the user sees it. The `@After` step waits for the activity's outstanding loads.
 */
package com.valrabex.bt.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ColorIds;
import com.valrabex.bt.PostTestUtil;
import com.valrabex.bt.TestServer;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.product.ProductInfoAct;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.activity.setting.Login;
import com.valrabex.bt.activity.setting.LoginTest;
import com.valrabex.bt.config.ApiConfig;
import com.valrabex.bt.fragment.community.message.NoticeMsgListFra;
import com.valrabex.bt.theme.ThemeApplier;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.view.MainTabAvatarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    private ApiServer server;
    private MainAct main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void waitForLoads() throws Exception {
        TestServer.waitForLoads(main);
    }

    static void login() {
        User user = LoginTest.savedUser("1", "token-user-1");
        // The avatar points at an image on the current API host, so the tab avatar loads a
        // downloaded picture rather than a resource.
        user.setAvatar(ApiConfig.API_HOST + "img/f06292/120x120.png");
        BtApp.getUserManager().saveUser(user);
    }

    private void start(String url) {
        // The "url" extra is read on start. A deep link there opens its screen on top right away,
        // while null and an empty string open nothing.
        main = Robolectric.buildActivity(MainAct.class, new Intent().putExtra("url", url)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the tab and returns the fragment the main screen shows then. */
    private Fragment tab(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Switching tabs hides fragments rather than removing them, so the shown one is the
            // fragment in the container that is not hidden.
            if (fragment.getId() == ViewIds.fragment_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsShowTheirScreensWithBadgesAvatarAndTheStartUrl() throws Exception {
        login();
        start("bantang://com.valrabex.BanTang/product/detail?id=400");
        assertEquals(ProductInfoAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tab(ViewIds.tab_home) instanceof HomeFra);
        // unread: 11 notices; one new post in a joined group
        TestServer.waitFor(() -> shown(ViewIds.message_badge) && shown(ViewIds.community_badge));
        MainTabAvatarView avatar = (MainTabAvatarView) main.findViewById(ViewIds.tab_avatar);
        // A drawable not built from a resource reports -1, which shows the downloaded avatar has
        // replaced the placeholder.
        TestServer.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);

        assertTrue(tab(ViewIds.tab_community) instanceof CommunityFra);
        assertTrue(tab(ViewIds.tab_message) instanceof MessageCenterFra);
        assertTrue(tab(ViewIds.tab_personal) instanceof PersonalFra);
        // The publish tab opens the image picker without changing the shown fragment or selection,
        // so personal stays selected.
        assertTrue(tab(ViewIds.tab_publish) instanceof PersonalFra);
        assertEquals(PImagePickerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.findViewById(ViewIds.tab_personal).isSelected());
    }

    @Test
    public void messagesShowLikesCommentsAndNotices() throws Exception {
        login();
        start(null);
        MessageCenterFra messages = (MessageCenterFra) tab(ViewIds.tab_message);
        ViewPager pager = (ViewPager) messages.findViewById(ViewIds.viewPager);
        // Expected item counts for the three message pages. The adapter count includes two rows
        // that are not data, hence the subtraction.
        int[] counts = {1, 4, 6};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            NoticeMsgListFra list = (NoticeMsgListFra) messages.getChildFragmentManager().getFragments().get(page);
            int count = counts[page];
            TestServer.waitFor(() -> list.getXListView().getAdapter().getCount() - 2 == count);
        }
        assertEquals("通知", pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFromMessagesAndPersonal() {
        start("");
        for (int id : new int[]{ViewIds.tab_message, ViewIds.tab_personal}) {
            // Logged out, the message and personal tabs start login, keep the home fragment and
            // stay unselected. No notice list request is ever sent.
            assertTrue(tab(id) instanceof HomeFra);
            assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertFalse(main.findViewById(id).isSelected());
        }
        assertEquals(0, server.hits("users/notice/list"));
    }

    @Test
    public void logoutResetsTheTabsAndAChangedUserShowsTheAvatar() throws Exception {
        login();
        start(null);
        tab(ViewIds.tab_personal);
        // An invalid token resets the screen to the home tab, drops the personal fragment and puts
        // the placeholder avatar back, which comes from a resource.
        BtApp.onTokenInvalid();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(ViewIds.tab_home).isSelected());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof PersonalFra);
        }
        MainTabAvatarView avatar = (MainTabAvatarView) main.findViewById(ViewIds.tab_avatar);
        assertNotEquals(-1, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        login();
        // The user-change broadcast makes the tab reload the avatar of the newly saved user.
        main.sendBroadcast(new Intent("com.valrabex.bt.user.change.info"));
        TestServer.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() == -1);
    }

    @Test
    public void resultsOfTheInfoEditorReachThePersonalTab() throws Exception {
        login();
        // Set before starting so the personal tab fetches user info on creation; the test waits
        // for that info before delivering a result.
        ApiConfig.needRefresh = true;
        start(null);
        PersonalFra personal = (PersonalFra) tab(ViewIds.tab_personal);
        TestServer.waitFor(() -> personal.userInfo != null);
        // Request code 2 with a nickname and sign reaches the personal fragment through the
        // activity and updates the shown nickname.
        main.onActivityResult(2, android.app.Activity.RESULT_OK, new Intent().putExtra("nickname", "新名字").putExtra("sign", "签名"));
        assertEquals("新名字", ((android.widget.TextView) personal.findViewById(ViewIds.nickname)).getText().toString());
    }

    @Test
    public void nightModeRecoloursEachTabAndIsSaved() {
        login();
        start(null);
        CommunityFra community = (CommunityFra) tab(ViewIds.tab_community);
        MessageCenterFra messages = (MessageCenterFra) tab(ViewIds.tab_message);
        // Toggling is saved to preferences and recolours both tabs already created, the tab bar
        // and their text.
        ThemeManager.getInstance().toggleTheme(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BtApp.getPreference().isNightMode());
        int night = ThemeApplier.resolveThemeData(main.getTheme(), ColorIds.pageBackground);
        assertEquals(0xff1b1b1b, night);
        assertEquals(night, background(community.getFrameView()));
        assertEquals(night, background(messages.getFrameView()));
        assertEquals(0xff1e1e1e, background(main.findViewById(ViewIds.tab_bar)));
        int label = ((TextView) ((ViewGroup) main.findViewById(ViewIds.tab_message)).getChildAt(0)).getCurrentTextColor();
        // Text colours must keep a 4.5:1 contrast against their background after the overlay
        // darkens both.
        assertTrue(contrastUnderNightOverlay(label, background(main.findViewById(ViewIds.tab_bar))) >= 4.5);
        TextView title = (TextView) PostTestUtil.find(messages.getTitleBar(), "消息");
        assertTrue(contrastUnderNightOverlay(title.getCurrentTextColor(), background(messages.getTitleBar())) >= 4.5);
    }

    /** The contrast ratio of two colours as they show under the night overlay (#66000000). */
    private static double contrastUnderNightOverlay(int text, int background) {
        // Each side gets 0.05 added before the larger is divided by the smaller. For white text on
        // 0x1e1e1e the luminances are about 0.319 and 0.006, giving 0.369 / 0.056 ≈ 6.6.
        double lighter = luminanceUnderNightOverlay(text) + 0.05;
        double darker = luminanceUnderNightOverlay(background) + 0.05;
        return Math.max(lighter, darker) / Math.min(lighter, darker);
    }

    private static double luminanceUnderNightOverlay(int color) {
        double luminance = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            // The shift picks red, green and blue in turn (16, 8, 0), and alpha is ignored. Each
            // channel is scaled by 1 - 102/255 = 0.6 for the overlay before the piecewise sRGB
            // linearisation.
            double channel = ((color >> (16 - 8 * i)) & 0xff) * (1 - 0x66 / 255.0) / 255;
            luminance += weights[i] * (channel <= 0.03928 ? channel / 12.92 : Math.pow((channel + 0.055) / 1.055, 2.4));
        }
        return luminance;
    }

    private static int background(View view) {
        // Works only for views whose background is a plain colour drawable. Any other background
        // fails the cast.
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void aLongPressOnPublishSwitchesToEachServer() {
        login();
        start(null);
        tab(ViewIds.tab_community);
        // Menu entries in order, matched by position in the dialog's list.
        String[] hosts = {"http://dev.api.example/", "http://test.api.example/", "http://203.0.113.38/", "http://api.example/"};
        for (int i = 0; i < hosts.length; i++) {
            // A cache entry and a fresh login are put in place before each switch, to show that
            // switching clears the cache, logs the user out and closes the dialog.
            BtApp.getDataCache().put("key", "{}");
            login();
            main.findViewById(ViewIds.tab_publish).performLongClick();
            ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.menuList);
            items.getChildAt(i).performClick();
            assertEquals(hosts[i], ApiConfig.API_HOST);
            assertFalse(BtApp.getDataCache().containsKey("key"));
            assertFalse(BtApp.getUserManager().getUser().isLogin());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // back to the stand-in before anything is sent
            ApiConfig.API_HOST = server.getBaseUrl();
        }
        // After the switches the screen is back on the home tab, as after a logout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(ViewIds.tab_home).isSelected());
    }
}
