/*
 * Drives the live-class, recorded-session and teacher chat-room screens through Robolectric as a
 * user would. Each test logs in with an SMS code through the login screen, opens a live from the
 * home screen's course list, and may buy it before acting on the tabs of LivePlayActivity. Every
 * wait goes through until, which runs the main looper in 100 ms steps until a supplier gives a
 * non-null value. That lets row and tab hand back views only after the asynchronous replies have
 * rendered them. Purchases go through buy, which switches PayTask's paid flag on only around the
 * pay click and then calls settleLatestOrder.
 */
package com.evdarex.ebayfinance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.evdarex.ebayfinance.JobTest;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.LiveCatalog;
import java.util.function.Supplier;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 live class, J11 its recorded sessions, J16 a teacher's chat room. */
public class LiveRoomJobsTest extends JobTest {

    /** Runs the main looper until the stand-in's replies have produced a non-null value (at most 20 s). */
    private static <T> T until(Supplier<T> value) {
        // The supplier is asked once before any looping, so a value that is already present
        // returns at once. Otherwise each round runs the looper for 100 ms and asks again, until
        // 20000 ms past the start.
        T v = value.get();
        for (long end = System.currentTimeMillis() + 20000; v == null && System.currentTimeMillis() < end; v = value.get()) run(100);
        // A value still null at the deadline fails the test instead of being returned, so callers
        // may use the result without checks.
        if (v == null) throw new AssertionError("not shown in time");
        return v;
    }

    private static View row(RecyclerView list, int index) {
        // ViewGroup.getChildAt gives null for an index past the laid-out children, so this waits
        // until that many rows exist. The index counts laid-out child views, not adapter
        // positions.
        return until(() -> list.getChildAt(index));
    }

    /** Logs in with the SMS code and opens the home screen that the login screen starts. */
    private static HomeActivity home(String phone) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etTel)).setText(phone);
        // The code must be requested first: the code typed next is read back from
        // server.code(phone), which is polled until the request has produced one.
        login.findViewById(R.id.btnGetCode).performClick();
        ((EditText) login.findViewById(R.id.etCode)).setText(until(() -> server.code(phone)));
        login.findViewById(R.id.btnLogin).performClick();
        // The home screen is opened from the Intent the login screen started, not directly, so it
        // gets whatever extras the login passes on.
        return open(HomeActivity.class, until(() -> shadowOf(login).getNextStartedActivity()));
    }

    /** Taps the first live of the course tab's strip. */
    private static LivePlayActivity liveFromCourseTab(HomeActivity home) {
        home.findViewById(R.id.fab).performClick();
        // The RecyclerView is looked up again on every poll because it may not be in the layout
        // yet when fab is clicked.
        row(until(() -> (RecyclerView) home.findViewById(R.id.recyclerViewLive)), 0).performClick();
        LivePlayActivity live = (LivePlayActivity) next(home);
        // Waits until LivePlayActivity has added its tab fragments, because tab() indexes into
        // getFragments().
        until(() -> live.getFragments().isEmpty() ? null : live);
        return live;
    }

    /** Buys the open live by Alipay; the payment provider's answer and notice are given here, as a paying user's would be. */
    private static void buy(LivePlayActivity live) {
        live.findViewById(R.id.btnOneBuy).performClick();
        Activity pay = next(live);
        // Row 1 of the payment-method list is picked before paying, the same position payByAlipay
        // in the VIP tests uses.
        row(pay.findViewById(R.id.recyclerView), 1).performClick();
        // The finally puts the flag back to false even when the assertion fails, so later tests do
        // not inherit a paying PayTask.
        PayTask.setPaid(true);
        try {
            pay.findViewById(R.id.btnPay).performClick();
            // Only the class name of the next started Intent is compared; that activity is never
            // opened here.
            assertEquals(PaySuccessActivity.class.getName(), until(() -> shadowOf(pay).getNextStartedActivity()).getComponent().getClassName());
        } finally {
            PayTask.setPaid(false);
        }
        // settleLatestOrder is reached only after the pay screen moved on to PaySuccessActivity; a
        // failed assertion above skips it.
        settleLatestOrder();
    }

    /** Taps a tab of the live class (课程介绍, 名师堂, 聊天室, 课程列表). */
    private static View tab(LivePlayActivity live, int index) {
        ((TabLayout) live.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Selecting a tab may not create its fragment's view at once, so the view is polled. The
        // index must follow the fragment order, and an index past the list throws rather than
        // being retried.
        return until(() -> live.getFragments().get(index).getView());
    }


    @Test
    public void j10BoughtLiveSendsChatAndCollects() {
        HomeActivity home = home("13900000101");
        // The live is bought from one LivePlayActivity and then opened again from the course list,
        // so chat and collect below act on a bought live.
        buy(liveFromCourseTab(home));
        LivePlayActivity live = liveFromCourseTab(home);
        View chat = tab(live, 2);
        // An empty input is sent first, to check the toast it raises.
        chat.findViewById(R.id.btnSendChat).performClick();
        assertEquals("请输入内容", toast());
        ((EditText) chat.findViewById(R.id.etChatInput)).setText("老师好");
        chat.findViewById(R.id.btnSendChat).performClick();
        // Row 0 is a TextView whose text ends with a full-width colon and the message; the sender
        // part before it is not checked.
        assertTrue(((TextView) row(chat.findViewById(R.id.recyclerView), 0)).getText().toString().endsWith("：老师好"));

        live.findViewById(R.id.btnCollection).performClick();
        // toast() is polled until it equals the expected text, because the collect reply comes
        // back asynchronously and an older toast may still be the latest.
        assertEquals("收藏成功", until(() -> "收藏成功".equals(toast()) ? toast() : null));
    }

    @Test
    public void j10EmojiButtonShowsTheGridAndAPickGoesIntoTheInput() {
        View chat = tab(liveFromCourseTab(home("13900000102")), 2);
        GridView grid = chat.findViewById(R.id.emojiView);
        for (int id : new int[] {R.id.btnchatEmoji, R.id.btnFlower, R.id.btnApplause}) assertNotNull(((ImageView) chat.findViewById(id)).getDrawable());
        assertFalse(grid.isShown());
        chat.findViewById(R.id.btnchatEmoji).performClick();
        assertTrue(grid.isShown());
        // Clicking grid item 0 must put the text [em2_21] into the chat input.
        grid.performItemClick(until(() -> grid.getChildAt(0)), 0, 0);
        assertEquals("[em2_21]", ((EditText) chat.findViewById(R.id.etChatInput)).getText().toString());
        // A second tap on the same button hides the grid, so the button toggles it.
        chat.findViewById(R.id.btnchatEmoji).performClick();
        assertFalse(grid.isShown());
    }

    @Test
    public void j10StreamEndOfALiveThatWasNotOnKeepsTheCourseList() {
        login("13900000103");
        LivePlayActivity live = open(LivePlayActivity.class, new Intent().putExtra("liveId", "l2"));
        until(() -> live.getFragments().isEmpty() ? null : live);
        // onStreamEnd(true) is called twice so the test checks that a repeated end still leaves
        // three tabs, with 课程列表 at position 2.
        live.onStreamEnd(true);
        live.onStreamEnd(true);
        TabLayout tabs = live.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("课程列表", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void j11PastSessionsOpenTheVideoAndTheReplay() {
        HomeActivity home = home("13900000111");
        buy(liveFromCourseTab(home));
        LivePlayActivity live = liveFromCourseTab(home);
        // Tab 3 holds the session list whose rows carry btnReplay.
        RecyclerView catalog = tab(live, 3).findViewById(R.id.recyclerView);

        row(catalog, 0).findViewById(R.id.btnReplay).performClick();
        Activity video = next(live);
        assertEquals(LocalMediaPlayActivity.class, video.getClass());
        assertEquals("rp1", video.getIntent().getStringExtra("videoId"));

        row(catalog, 1).findViewById(R.id.btnReplay).performClick();
        // peekNextStartedActivity waits without taking the Intent off the queue, so next(live) can
        // still open it.
        until(() -> shadowOf(live).peekNextStartedActivity());
        assertEquals(ReplayActivity.class, next(live).getClass());
        // Unlike row 0, opening ReplayActivity from row 1 also finishes the live screen.
        assertTrue(live.isFinishing());
    }

    @Test
    public void j11ASessionOnARowReusedFromALiveOneOffersItsReplay() {
        LivePlayActivity live = liveFromCourseTab(home("13900000112"));
        // rebind gets a row first bound with replayType 1 and then with 2, and the button it ends
        // with must read 回放 and be usable.
        Button replay = rebind(tab(live, 3).findViewById(R.id.recyclerView), LiveCatalog.class, "{replayType:1}", "{replayType:2}").findViewById(R.id.btnReplay);
        assertEquals("回放", replay.getText().toString());
        assertTrue(replay.isEnabled() && replay.isClickable());
    }

    @Test
    public void j16TeacherRoomKeepsTextsAndPostsACourseCardThatOpensTheCourse() {
        HomeActivity home = home("13900000161");
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The 聊天 entry is found by its text in the home pager after tab 1 is selected.
        until(() -> withText(home.findViewById(R.id.viewPager), "聊天")).performClick();
        ChatRoomActivity room = (ChatRoomActivity) next(home);
        View panel = until(() -> room.findViewById(R.id.chatPanel));
        find(panel, EditText.class).setText("大家好");
        withText(panel, "发送").performClick();

        withText(panel, room.getString(R.string.chat_take_course)).performClick();
        ChatRoomCourseActivity picker = (ChatRoomCourseActivity) next(room);
        row(picker.findViewById(R.id.recyclerView), 0).performClick();
        // tvRight confirms the pick of course row 0, which posts the course card in the room.
        picker.findViewById(R.id.tvRight).performClick();

        // The room is finished and opened again, to check that both messages outlive the
        // ChatRoomActivity that sent them.
        room.finish();
        withText(home.findViewById(R.id.viewPager), "聊天").performClick();
        Activity back = next(home);
        ListView messages = find(until(() -> back.findViewById(R.id.chatPanel)), ListView.class);
        // Exactly two items: the text ending in ": 大家好", with an ASCII colon unlike the live chat,
        // and the card containing K线基础.
        assertEquals(2, messages.getCount());
        assertTrue(messages.getItemAtPosition(0).toString().endsWith(": 大家好"));
        assertTrue(messages.getItemAtPosition(1).toString().contains("K线基础"));
        // Clicking the card item, position 1, must open MediaPlayActivity with courseId c1.
        messages.performItemClick(until(() -> messages.getChildAt(1)), 1, 1);
        Activity course = next(back);
        assertEquals(MediaPlayActivity.class, course.getClass());
        assertEquals("c1", course.getIntent().getStringExtra("courseId"));
    }
}
