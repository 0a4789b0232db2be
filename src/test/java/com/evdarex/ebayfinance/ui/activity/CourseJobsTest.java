/*
 * Exercises the course flows end to end: search and its history, a course's lessons (buy gate,
 * video, PDF and its cache), the course tab's kinds, collections and the study plan. Screens are
 * reached by logging in and opening activities, then found by their visible text. The see helper
 * polls the looper until text shows, and tap clicks the RecyclerView row holding that text. Buying
 * goes through buyLesson and pay, which flips the PayTask flag only around the pay tap and then
 * settles the latest order. That lets bought content show in later steps of the same test.
 */
package com.evdarex.ebayfinance.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.evdarex.ebayfinance.JobTest;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.SetMeal;
import com.evdarex.ebayfinance.bean.response.StudyCurriculum;
import com.evdarex.ebayfinance.ui.widget.ClassifyView;
import com.github.barteksc.pdfviewer.PDFView;
import org.greenrobot.eventbus.EventBus;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 search, N4 search history, J12 a course's lessons, J13 the course tab, J26 collections, J27 the study plan. */
public class CourseJobsTest extends JobTest {

    /** A device's storage has room for a download; Robolectric's StatFs reports none. */
    @Before
    public void storageHasRoom() {
        // Registers the external storage directory as having 1000 blocks, all free and available,
        // so space checks before a download pass.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
    }

    /** Logs in, opens the home screen the login screen starts and goes to the course tab (which keeps the course kinds). */
    private static HomeActivity courseTab(String phone) {
        login(phone);
        // Opens the home screen from the intent the login screen started, so it gets the same
        // extras the app would pass.
        HomeActivity home = open(HomeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The floating button switches home to the course tab, which then loads its kinds.
        home.findViewById(R.id.fab).performClick();
        run(1500);
        return home;
    }

    private static View shownWithText(View root, String text) {
        // Matches only text views that are shown and whose whole text equals the given text, so
        // partial matches and off-screen pages are ignored.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = shownWithText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static View shown(Activity a, String text) {
        return shownWithText(a.getWindow().getDecorView(), text);
    }

    /** Lets the looper run until the text shows (replies may take a while on a busy machine). */
    private static View see(Activity a, String text) {
        // Polls up to 50 times with a short run between checks, then looks once more; it returns
        // null if the text never showed.
        for (int i = 0; i < 50 && shown(a, text) == null; i++) run(100);
        return shown(a, text);
    }

    /** Taps the list row (or the view itself) that shows the text. */
    private static void tap(Activity a, String text) {
        View v = see(a, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName());
        View row = v;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        (row.getParent() instanceof RecyclerView ? row : v).performClick();
        run(1000);
    }

    private static MediaPlayActivity catalog(MediaPlayActivity course) {
        ((ViewPager) course.findViewById(R.id.viewPager)).setCurrentItem(1);
        run(1000);
        return course;
    }

    private static MediaPlayActivity course(String id) {
        return open(MediaPlayActivity.class, new Intent().putExtra("courseId", id));
    }

    /** Pays on the payment screen the given one opened, by Alipay; the provider's answer and notice are given here, as a paying user's would be. */
    private static void pay(Activity from) {
        Activity pay = next(from);
        // Waits until the payment screen has loaded its title, so its list of payment ways is
        // filled.
        for (int i = 0; i < 50 && ((TextView) pay.findViewById(R.id.tvTitle)).getText().length() == 0; i++) run(100);
        ((RecyclerView) pay.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        while (shadowOf(pay).getNextStartedActivity() != null) ;
        // The flag is set only for this tap and always cleared in finally, so a failing pay cannot
        // leave later tests paid.
        PayTask.setPaid(true);
        try {
            pay.findViewById(R.id.btnPay).performClick();
            for (int i = 0; i < 50 && shadowOf(pay).getNextStartedActivity() == null; i++) run(100);
        } finally {
            PayTask.setPaid(false);
        }
        // Completes the order just placed, so the course or package counts as bought from here on.
        settleLatestOrder();
    }

    /** Taps a lesson of an unbought course and buys the course from the gate that shows. */
    private static void buyLesson(MediaPlayActivity course, String lesson) {
        tap(course, lesson);
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        // An unbought lesson opens a dialog asking the user to buy before watching; its positive
        // button leads to payment.
        assertEquals("购买可观看课程内容", ((TextView) gate.findViewById(android.R.id.message)).getText().toString());
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(1000);
        pay(course);
    }

    @Test
    public void j9SearchRefusesAnEmptyWordAndOpensAFoundCourse() {
        courseTab("13900000801");
        SearchActivity search = open(SearchActivity.class);
        search.findViewById(R.id.btnSearch).performClick();
        // An empty search is refused with a toast that repeats the field's hint.
        assertEquals(((EditText) search.findViewById(R.id.etSearch)).getHint().toString(), toast());
        ((EditText) search.findViewById(R.id.etSearch)).setText("王老师");
        search.findViewById(R.id.btnSearch).performClick();
        Activity result = next(search);
        assertNotNull(see(result, "K线基础"));
        assertNotNull(see(result, "大盘震荡向上"));
        // A course that does not match the searched teacher must not be listed.
        assertNull(shown(result, "均线战法"));
        tap(result, "K线基础");
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c1", opened.getStringExtra("courseId"));
    }

    @Test
    public void n4SearchedWordIsKeptAndCleared() {
        SearchActivity search = open(SearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("均线");
        search.findViewById(R.id.btnSearch).performClick();
        // Reopening the screen shows the word searched before, so history outlives the screen.
        search = open(SearchActivity.class);
        assertNotNull(see(search, "均线"));
        shown(search, "清空历史").performClick();
        run(500);
        assertNull(shown(search, "均线"));
        // A fresh screen is also empty, so clearing removed the stored history, not only the shown
        // list.
        assertNull(shown(open(SearchActivity.class), "均线"));
    }

    @Test
    public void j12UnboughtLessonAsksToBuyAndABoughtVideoPlays() {
        courseTab("13900000812");
        buyLesson(catalog(course("c1")), "第一课");
        // The course is opened again after paying so it reloads with the bought state.
        MediaPlayActivity course = catalog(course("c1"));
        tap(course, "第一课");
        Intent player = shadowOf(course).getNextStartedActivity();
        assertEquals(LocalMediaPlayActivity.class.getName(), player.getComponent().getClassName());
        // A bought video lesson opens the local player with the lesson's video id.
        assertEquals("vd1", player.getStringExtra("videoId"));
    }

    @Test
    public void j12LessonVideoPlaysOnceItsViewHasASurfaceAndIsReleasedOnLeaving() {
        ActivityController<LocalMediaPlayActivity> screen = Robolectric.buildActivity(LocalMediaPlayActivity.class, new Intent().putExtra("videoId", "vd1")).setup();
        LocalMediaPlayActivity video = screen.get();
        ((TextureView) video.findViewById(R.id.playVideo)).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        run(500);
        assertTrue(video.getPlayer().isPlaying());
        // Destroying the screen must stop the player it started.
        screen.pause().stop().destroy();
        assertFalse(video.getPlayer().isPlaying());
    }

    @Test
    public void j12BoughtPdfLessonDownloadsAndOpensThenOpensFromTheCache() {
        courseTab("13900000813");
        buyLesson(catalog(course("c2")), "均线讲义");
        MediaPlayActivity course = catalog(course("c2"));
        tap(course, "均线讲义");
        Intent intent = shadowOf(course).getNextStartedActivity();
        PDFView pdf = open(PDFViewActivity.class, intent).findViewById(R.id.pdfView);
        for (int i = 0; i < 50 && pdf.getPageCount() == 0; i++) run(100);
        assertEquals(1, pdf.getPageCount());
        // The second screen is checked without waiting, so a page count of 1 shows the file came
        // from the cache, not a new download.
        Activity again = Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
        assertEquals(1, ((PDFView) again.findViewById(R.id.pdfView)).getPageCount());
    }

    @Test
    public void j12CourseStillShowsAfterTheScreenTurnsAndALessonTapDoesNotCrash() {
        courseTab("13900000814");
        ActivityController<MediaPlayActivity> screen = Robolectric.buildActivity(MediaPlayActivity.class, new Intent().putExtra("courseId", "c1")).setup();
        run(1000);
        // Recreating the activity mimics a rotation; the course must still show afterwards.
        MediaPlayActivity course = screen.recreate().get();
        assertNotNull(see(course, "K线基础"));
        tap(catalog(course), "第一课");
        // This course is not bought, so tapping a lesson starts no activity.
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void j12CutOffPdfDownloadIsNotKeptAndTheNextOpenDownloadsAgain() throws java.io.IOException {
        HttpServer cut = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Announces 4000 bytes but writes only a short PDF header and closes, so the download is
        // cut off.
        cut.createContext("/", ex -> { ex.sendResponseHeaders(200, 4000); ex.getResponseBody().write("%PDF-1.4".getBytes()); ex.close(); });
        cut.start();
        // The id names the cache entry; both opens share it, so a kept partial file would be
        // reused.
        Intent intent = new Intent().putExtra("id", "cut").putExtra("path", "http://127.0.0.1:" + cut.getAddress().getPort() + "/pdf/f1.pdf");
        open(PDFViewActivity.class, intent);
        run(2000);
        cut.stop(0);
        // The same id now points at the full file on the test server; one page means the cut-off
        // file was not kept.
        intent.putExtra("path", server.getBaseUrl() + "pdf/f1.pdf");
        PDFView pdf = open(PDFViewActivity.class, intent).findViewById(R.id.pdfView);
        for (int i = 0; i < 50 && pdf.getPageCount() == 0; i++) run(100);
        assertEquals(1, pdf.getPageCount());
    }

    @Test
    public void j13CategoryListsItsCoursesAndOpensOne() {
        HomeActivity home = courseTab("13900000831");
        assertNotNull(see(home, "K线基础"));
        // Before a kind is picked, a course from another kind is not shown.
        assertNull(shown(home, "盘后电台"));
        tap(home, "FM");
        tap(home, "盘后电台");
        MediaPlayActivity course = catalog((MediaPlayActivity) next(home));
        assertNotNull(see(course, "收盘电台"));
    }

    @Test
    public void j13SubkindWithoutItsOwnKindsListsItsCourses() {
        HomeActivity home = courseTab("13900000832");
        View kind = see(home, "基本面");
        // Sends a raw touch down and up at (1,1), because the kind view reacts to touches rather
        // than to performClick.
        kind.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        kind.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNotNull(see(home, "财报解读"));
        // Picking the subkind replaces the first list, so its course is gone.
        assertNull(shown(home, "K线基础"));
    }

    @Test
    public void j13ClosingHomeLetsTheCourseKindPickersGo() {
        login("13900000833");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.fab).performClick();
        // The kind picker is created only after the tab has loaded, so the test waits until it can
        // be found.
        until(() -> find(home.get().getWindow().getDecorView(), ClassifyView.class) != null);
        ClassifyView kinds = find(home.get().getWindow().getDecorView(), ClassifyView.class);
        assertTrue(EventBus.getDefault().isRegistered(kinds));
        home.pause().stop().destroy();
        // Destroying home must unregister the picker from the default EventBus, so the bus keeps
        // no reference to it.
        assertFalse(EventBus.getDefault().isRegistered(kinds));
    }

    @Test
    public void j26CollectedCourseAndViewpointAreListedAndUncollectingRemovesOne() {
        login("13900000826");
        MediaPlayActivity course = course("c1");
        // Collects the first course and then the second; the first screen is kept so it can be
        // uncollected later.
        course.findViewById(R.id.btnCollection).performClick();
        course("c2").findViewById(R.id.btnCollection).performClick();
        run(1000);
        Activity point = open(PointDetailsActivity.class, new Intent().putExtra("id", "v1"));
        point.findViewById(R.id.btnCollection).performClick();
        run(1000);
        assertEquals("收藏成功", toast());
        Activity mine = open(MyCollectionActivity.class);
        assertNotNull(see(mine, "K线基础"));
        // The collection screen lists courses first; this radio button switches it to viewpoints.
        mine.findViewById(R.id.rbPoint).performClick();
        run(1000);
        assertNotNull(see(mine, "大盘震荡向上"));
        // Tapping collect again on the same course uncollects it.
        course.findViewById(R.id.btnCollection).performClick();
        run(1000);
        mine = open(MyCollectionActivity.class);
        // After uncollecting, only the second course remains in the course list.
        assertNotNull(see(mine, "均线战法"));
        assertNull(shown(mine, "K线基础"));
    }

    @Test
    public void j26CollectedLiveOpensTheLiveClass() {
        login("13900000827");
        Activity live = open(LivePlayActivity.class, new Intent().putExtra("liveId", "l1"));
        live.findViewById(R.id.btnCollection).performClick();
        run(1000);
        Activity mine = open(MyCollectionActivity.class);
        tap(mine, "早盘直播");
        // A collected live class opens the live screen with its own live id.
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("l1", opened.getStringExtra("liveId"));
    }

    @Test
    public void j27BoughtCourseIsListedUnderItsTypeAndABoughtPackageUnderPackages() {
        courseTab("13900000828");
        buyLesson(catalog(course("c1")), "第一课");
        Activity meal = open(MealDetailsActivity.class, new Intent().putExtra("bigShotId", "b1"));
        // Buying a package from its details screen goes through the same payment screen as a
        // lesson.
        meal.findViewById(R.id.btnBuy).performClick();
        run(1000);
        pay(meal);
        StudyPlanActivity plan = open(StudyPlanActivity.class);
        assertNotNull(see(plan, "K线基础"));
        // Picking a type that has no bought course hides the video course; picking the video type
        // shows it again.
        pick(plan, "已购买FM");
        assertNull(shown(plan, "K线基础"));
        pick(plan, "已购买视频");
        assertNotNull(see(plan, "K线基础"));
        // This tab switches the plan to bought packages.
        plan.findViewById(R.id.tvPurchasedCourse).performClick();
        run(1000);
        assertNotNull(see(plan, "短线高手"));
    }

    @Test
    public void j27ACourseOrPackageWithoutEndDateShowsNoOtherRowsDate() {
        login("13900000829");
        StudyPlanActivity plan = open(StudyPlanActivity.class);
        // Two lenient-JSON items of the same type, one with an end date and one with an empty end
        // date.
        String dated = "{courseTypeId:'0',endTime:'2030-01-01 00:00:00'}", undated = "{courseTypeId:'0',endTime:''}";
        // Binds both items in turn so the second reuses the first's row; an undated item must not
        // keep the dated row's text.
        View row = rebind(plan.findViewById(R.id.recyclerView), StudyCurriculum.class, dated, undated);
        assertEquals("", ((TextView) row.findViewById(R.id.tvBuyNum)).getText().toString());
        plan.findViewById(R.id.tvPurchasedCourse).performClick();
        run(1000);
        // The same check for packages, after the package tab has loaded.
        row = rebind(plan.findViewById(R.id.recyclerView), SetMeal.class, dated, undated);
        assertEquals("", ((TextView) row.findViewById(R.id.tvBuyNum)).getText().toString());
    }

    @Test
    public void j27BannersTurnWithoutPilingUpPages() {
        login("13900000839");
        StudyPlanActivity plan = open(StudyPlanActivity.class);
        // Lets the banners turn for a long while; old pages must be dropped, not kept as children.
        run(10000);
        ViewGroup pager = plan.findViewById(R.id.viewPager);
        // The child count is passed as the failure message so it shows when the check fails.
        assertTrue(String.valueOf(pager.getChildCount()), pager.getChildCount() <= 3);
    }

    /** Opens the study plan's kind picker and picks an entry. */
    private static void pick(Activity plan, String item) {
        // Opens the spinner with a raw touch, since its popup opens on touch.
        View spinner = plan.findViewById(R.id.spinner);
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Takes the list from the latest popup window the spinner showed.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Clicks every entry whose text equals the item; with unique entries that is a single
        // click.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (item.equals(list.getAdapter().getItem(i).toString())) list.performItemClick(null, i, i);
        run(1000);
    }
}
