/*
 * Covers what home does on start and what its screens open: caching the user, the update offer,
 * sign-in, the tabs, banners, the course tab with no kinds, prices, teachers, viewpoints and their
 * comments, classic records, messages, customer service, share and the activity popup. Before the
 * class runs, a seed is written from the shared seed file with these changes and the server is
 * started on it. The tests then log in by phone, open screens, lay lists out at a fixed size to
 * reach their rows, and check toasts, texts, dialogs and the activities started.
 */
package com.evdarex.ebayfinance.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.evdarex.ebayfinance.JobTest;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.RecommendCourse;
import com.evdarex.ebayfinance.ui.fragment.HomeFragment;
import com.evdarex.ebayfinance.utils.Constants;
import com.evdarex.ebayfinance.utils.SPUtils;
import com.evdarex.ebayfinance.web.BrowserActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home start-up, home tabs, teachers, viewpoints, classic records, messages, customer service, share and popups (J7, J8, J14, J15, J17, J35, J39, J40, J41). */
public class HomeJobsTest extends JobTest {

    /** The stand-in with a seed of this class's own: a newer version, an activity popup with a picture and a page, three banners, no course kinds and a viewpoint v3 without content. */
    @BeforeClass
    public static void startServer() {
        // Rethrows as unchecked so a failed seed fails the whole class instead of letting the
        // tests run against the wrong data.
        try { seed(); } catch (java.io.IOException e) { throw new RuntimeException(e); }
    }

    private static void seed() throws java.io.IOException {
        File pic = File.createTempFile("act", ".png");
        // Writes a small image to a temporary file; the popup's picture URL points at this file.
        Files.write(pic.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The shared seed is read relative to the working directory, so tests must run from the
        // project root.
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject api = seed.getAsJsonObject("api");
        // Raises the version the server offers; the start-up test relies on this to find the
        // update dialog.
        api.getAsJsonObject("basic/checkVersion").addProperty("versionCode", 8);
        JsonObject act = api.getAsJsonObject("basic/actInfo").getAsJsonObject("act");
        act.addProperty("relType", 2);
        act.addProperty("picUrl", pic.getAbsolutePath());
        JsonArray banners = api.getAsJsonObject("index/homePageBanner").getAsJsonArray("homePageBanner");
        // Appends the first banner twice more, so the banner list gains two copies of it.
        banners.add(banners.get(0));
        banners.add(banners.get(0));
        // An empty kinds list, which the course-tab test relies on.
        api.getAsJsonObject("course/classification").add("classification", new JsonArray());
        // Deep-copied so changing the id and content does not alter the first viewpoint, which
        // other tests read.
        JsonObject bare = api.getAsJsonArray("bigShot/viewpointDet").get(0).getAsJsonObject().deepCopy();
        bare.addProperty("viewpointId", "v3");
        bare.addProperty("viewpointContent", "");
        api.getAsJsonArray("bigShot/viewpointDet").add(bare);
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // Starts the server on the changed seed, so every test in this class shares it.
        serve(file);
    }

    private static HomeActivity home(String phone) {
        login(phone);
        HomeActivity home = open(HomeActivity.class);
        // Gives the start-up requests time to answer, so dialogs and lists are filled when the
        // caller checks them.
        run(1500);
        return home;
    }

    /** The row at a position of a list, laid out as the screen would. */
    private static View row(RecyclerView list, int position) {
        // Lays the list out at 720 by 4000 pixels, since Robolectric does no layout by itself;
        // without this no view holder exists yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Throws if the position was not laid out, which fails the caller's test.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String texts(View v) {
        // Adds a space after each text so contains checks cannot match across two neighbouring
        // views.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    private static Dialog dialogWith(int id) {
        // Returns the first dialog still showing that holds the view, or null.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private static String started(Activity from) {
        // Reads and removes the next started activity; it throws if none was started.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startUpCachesUserOffersUpdateAndSignsIn() {
        home("13700000001");
        assertEquals("13700000001", SPUtils.Companion.getInstance().getUserInfo().getPhone());
        boolean update = false;
        // The update offer may be any of the shown dialogs, so every one is searched for the
        // new-version text.
        for (Dialog d : ShadowDialog.getShownDialogs()) update |= texts(d.getWindow().getDecorView()).contains("发现新版本");
        assertTrue(update);
        Dialog sign = dialogWith(R.id.btnSign);
        sign.findViewById(R.id.btnSign).performClick();
        run(1000);
        assertEquals("成功", toast());
        // Signing in closes its dialog once the server confirms.
        assertFalse(sign.isShowing());
    }

    @Test
    public void homeTabsListRowsThatOpenTheirScreens() {
        HomeActivity home = home("13700000002");
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Maps each home tab index to the screen its first row opens.
        Class<?>[] screens = {LivePlayActivity.class, ChatRoomActivity.class, PointDetailsActivity.class, MediaPlayActivity.class, MediaPlayActivity.class, MediaPlayActivity.class};
        for (int i = 0; i < screens.length; i++) {
            pager.setCurrentItem(i);
            run(1500);
            Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            View row = row(tab.getView().findViewById(R.id.recyclerView), 0);
            // The first tab's row shows the start time as month-day and an hour range.
            if (i == 0) assertEquals("01-02 09:00-10:00", ((TextView) row.findViewById(R.id.tvStartTime)).getText().toString());
            (i == 1 ? row.findViewById(R.id.btn) : row).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
    }

    @Test
    public void turningBannersKeepOnlyThePagesBesideTheShownOne() {
        HomeActivity home = home("13700000011");
        ViewPager banners = home.findViewById(R.id.adViewPager);
        run(12000);
        // The adapter holds exactly the banners in the seed; the check below is about views kept.
        assertEquals(3, banners.getAdapter().getCount());
        // Only the shown page and its neighbours may be kept, so at most three children.
        assertTrue(banners.getChildCount() <= 3);
    }

    @Test
    public void courseTabWithNoCourseKindsShowsItsLivesAndEndsItsRefresh() {
        HomeActivity home = home("13700000012");
        home.findViewById(R.id.fab).performClick();
        run(1500);
        View kinds = home.findViewById(R.id.mView);
        assertEquals(View.VISIBLE, kinds.getVisibility());
        // With no kinds the tab still shows its view, and its refresh must have ended rather than
        // stay refreshing.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) ((View) kinds.getParent()).getParent()).getState());
    }

    @Test
    public void courseRowsShowTheirOwnPricesAlsoOnAReusedRow() {
        HomeActivity home = home("13700000013");
        ViewPager pager = home.findViewById(R.id.viewPager);
        pager.setCurrentItem(5);
        run(1500);
        TextView cost = row(((FragmentPagerAdapter) pager.getAdapter()).getItem(5).getView().findViewById(R.id.recyclerView), 0).findViewById(R.id.tvCostPrice);
        assertTrue(cost.isShown());
        // The first row of tab 5 shows its cost price with the time span from the seed.
        assertEquals("￥99/30月", cost.getText().toString());

        pager.setCurrentItem(3);
        run(1500);
        RecyclerView courses = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.recyclerView);
        String discount = "{isDiscountCourse:1,buyPrice:{price:99,salePrice:69,time:3}}", unpriced = "{isDiscountCourse:1}";
        // A discounted course followed by one without a price: the reused row must hide the cost
        // price.
        assertEquals(View.GONE, rebind(courses, RecommendCourse.class, discount, unpriced).findViewById(R.id.tvCostPrice).getVisibility());
        // A course without a price followed by a bought one: the price view shows for the bought
        // row.
        assertEquals(View.VISIBLE, rebind(courses, RecommendCourse.class, unpriced, "{isBuy:1}").findViewById(R.id.tvPrice).getVisibility());
        View row = rebind(courses, RecommendCourse.class, discount, "{}");
        // A discounted course followed by an empty one: both price views end hidden on the reused
        // row.
        assertEquals(View.GONE, row.findViewById(R.id.tvPrice).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvCostPrice).getVisibility());
    }

    @Test
    public void teacherDetailsViewpointLikeAndCollectReachServer() {
        HomeActivity home = home("13700000003");
        row(home.findViewById(R.id.recyclerView), 0).performClick();
        Activity teachers = next(home);
        row(teachers.findViewById(R.id.recyclerView), 0).performClick();
        Activity details = next(teachers);
        run(1000);
        assertEquals("王老师", ((TextView) details.findViewById(R.id.tvName)).getText().toString());
        // The like and collect buttons on the first viewpoint row each send a request and toast
        // when it succeeds.
        row(details.findViewById(R.id.rvPoint), 0).findViewById(R.id.tvLike).performClick();
        run(1000);
        assertEquals("点赞成功", toast());
        row(details.findViewById(R.id.rvPoint), 0).findViewById(R.id.tvCollection).performClick();
        run(1000);
        assertEquals("收藏成功", toast());
        row(details.findViewById(R.id.recyclerView), 0).performClick();
        Intent course = shadowOf(details).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), course.getComponent().getClassName());
        // The teacher's course row opens the course screen with its id.
        assertEquals("c1", course.getStringExtra("courseId"));
    }

    private static PointDetailsActivity viewpoint(String phone) {
        return viewpoint(phone, new Intent().putExtra("id", "v1"));
    }

    private static PointDetailsActivity viewpoint(String phone, Intent intent) {
        login(phone);
        PointDetailsActivity point = open(PointDetailsActivity.class, intent);
        WebView web = point.findViewById(R.id.webView);
        // Reports the web page as fully loaded, which the screen waits for before showing the
        // rest.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        return point;
    }

    @Test
    public void viewpointShowsItsCommentsOnOpen() {
        PointDetailsActivity point = viewpoint("13700000004");
        RecyclerView list = point.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Lays out the list so its rows exist before their texts are read.
        row(list, 1);
        assertTrue(texts(list).contains("说得好"));
    }

    @Test
    public void viewpointRefusesEmptyCommentAndListsAPostedOne() {
        PointDetailsActivity point = viewpoint("13700000005");
        point.findViewById(R.id.btnSend).performClick();
        // An empty comment is refused locally with a prompt to enter a comment.
        assertEquals("请输入评论", toast());
        ((EditText) point.findViewById(R.id.etComment)).setText("好观点");
        point.findViewById(R.id.btnSend).performClick();
        run(1500);
        assertEquals("评论成功", toast());
        RecyclerView list = point.findViewById(R.id.recyclerView);
        // The posted comment adds a row, giving three items in the list.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1)).contains("好观点"));
    }

    @Test
    public void viewpointListShowsWhenOpenedAtTheCommentsOrWithoutContent() {
        PointDetailsActivity point = viewpoint("13700000021", new Intent().putExtra("id", "v1").putExtra("isComment", true));
        run(1000);
        assertEquals(View.VISIBLE, point.findViewById(R.id.recyclerView).getVisibility());
        point = open(PointDetailsActivity.class, new Intent().putExtra("id", "v3"));
        assertEquals(View.VISIBLE, point.findViewById(R.id.recyclerView).getVisibility());
        assertFalse(point.isShowDialog());
    }

    @Test
    public void viewpointCommentSentAfterAReplyIsPlain() {
        PointDetailsActivity point = viewpoint("13700000022", new Intent().putExtra("id", "v2"));
        EditText input = point.findViewById(R.id.etComment);
        RecyclerView list = point.findViewById(R.id.recyclerView);
        input.setText("好观点");
        point.findViewById(R.id.btnSend).performClick();
        run(1500);
        // Tapping reply on a row makes the next comment a reply to it.
        row(list, 1).findViewById(R.id.btnReplay).performClick();
        run(500);
        input.setText("同意");
        point.findViewById(R.id.btnSend).performClick();
        run(1500);
        // The reply is shown with the reply label.
        assertTrue(texts(row(list, 1)).contains("回复"));
        // Tapping the input again ends reply mode, so the next comment is sent plain.
        input.performClick();
        input.setText("再看看");
        point.findViewById(R.id.btnSend).performClick();
        run(1500);
        // The newest comment sits at position 1 and shows only its text, with no reply prefix.
        assertEquals("再看看", ((TextView) row(list, 1).findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void viewpointLikeIsCountedOnceThenTheButtonIsOff() {
        PointDetailsActivity point = viewpoint("13700000023");
        point.findViewById(R.id.btnFabulous).performClick();
        run(1000);
        assertEquals("点赞成功", toast());
        // The count rises by one to 6 and the button is disabled, so a second like cannot be sent.
        assertEquals("6", ((TextView) point.findViewById(R.id.tvFabulousNum)).getText().toString());
        assertFalse(point.findViewById(R.id.btnFabulous).isEnabled());
    }

    @Test
    public void viewpointThatFailedToLoadIgnoresShareAndSend() {
        login("13700000014");
        PointDetailsActivity point = open(PointDetailsActivity.class, new Intent().putExtra("id", "v9"));
        // The server has no such viewpoint and answers with a record-not-found message.
        assertEquals("记录不存在", toast());
        point.findViewById(R.id.btnRight).performClick();
        ((EditText) point.findViewById(R.id.etComment)).setText("好观点");
        point.findViewById(R.id.btnSend).performClick();
        // Neither share nor send does anything once loading failed, so no dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareOpensThePanel() {
        PointDetailsActivity point = viewpoint("13700000006");
        point.findViewById(R.id.btnRight).performClick();
        ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The share panel lists WeChat first, then WeChat moments.
        assertEquals("WEIXIN", panel.getItems()[0].toString());
        assertEquals("WEIXIN_CIRCLE", panel.getItems()[1].toString());
    }

    @Test
    public void classicRecordLikeIsCounted() {
        login("13700000007");
        ClassicRecordActivity records = open(ClassicRecordActivity.class);
        row(records.findViewById(R.id.recyclerView), 0).performClick();
        Activity details = next(records);
        details.findViewById(R.id.btnFabulous).performClick();
        run(1000);
        assertEquals("点赞成功", toast());
        // The like is counted on the details screen.
        assertEquals("7", ((TextView) details.findViewById(R.id.tvFabulousNum)).getText().toString());
        Activity again = open(ClassicRecordDetailsActivity.class, new Intent().putExtra("id", "r1"));
        // A fresh details screen for the same record shows the raised count, so the like was
        // stored on the server.
        assertEquals("7", ((TextView) again.findViewById(R.id.tvFabulousNum)).getText().toString());
    }

    @Test
    public void messagesListedAndBadgeCleared() {
        HomeActivity home = home("13700000008");
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        // One unread message shows as a badge of 1.
        assertEquals(1, fragment.getBadgeView().getBadgeNumber());
        home.findViewById(R.id.btnMessage).performClick();
        assertEquals(0, fragment.getBadgeView().getBadgeNumber());
        // Opening messages clears the badge and stores 0; the default -1 shows that a value was
        // written.
        assertEquals(0, SPUtils.Companion.getInstance().get("badgeNumber", -1));
        Activity messages = next(home);
        assertTrue(texts(messages.findViewById(R.id.recyclerView)).contains("欢迎使用"));
    }

    @Test
    public void customerServiceRecordsConsultationAndOpensServicePage() {
        home("13700000009");
        DernDetailsActivity details = open(DernDetailsActivity.class, new Intent().putExtra("id", "b1"));
        details.findViewById(R.id.btnContact).performClick();
        run(1000);
        // Contacting service records the consultation and opens the browser screen.
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The browser is handed the customer-service page from the app's constants.
        assertEquals(Constants.APP.Companion.getCONTACT_SERVICE(), page.getStringExtra("param_url"));
    }

    @Test
    public void activityPopupOpensItsPage() {
        HomeActivity home = home("13700000010");
        Dialog popup = dialogWith(R.id.ivActInfo);
        // Tapping the popup's picture opens the activity page, since the seed sets the popup to
        // link to a page.
        popup.findViewById(R.id.ivActInfo).performClick();
        Activity page = next(home);
        assertEquals(MyWebViewActivity.class, page.getClass());
        // The page screen receives the activity's title as its data extra.
        assertEquals("新人活动", page.getIntent().getStringExtra("data"));
    }
}
