/*
 * Drives the account screens the way a user would: phone-code and WeChat login, binding a phone
 * after WeChat login, changing the phone, an expired token, settings, the adviser card and the
 * invite page. Small helpers type into fields, click and then let the looper run, read the code
 * the test server recorded for a phone, and read the stored token from the SPUtils singleton. The
 * token and the first-use flag live in that shared store, so each test reads login state there
 * rather than from the screens. The screen a step opens is taken with the inherited next helper,
 * and slow replies are awaited with until.
 */
package com.evdarex.ebayfinance.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.evdarex.ebayfinance.JobTest;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.ui.fragment.MeFragment;
import com.evdarex.ebayfinance.utils.SPUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs (J2-J6, N2, J36-J38) from their screens, against the server stand-in. */
public class AccountJobsTest extends JobTest {

    /**
     * Sets the text directly rather than sending key events; text watchers on the field still
     * fire.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // performClick only calls the listener, so a disabled or hidden view is still tapped here.
        a.findViewById(id).performClick();
        // Lets the looper run after every tap so network replies and posted UI work land before
        // the caller asserts.
        run(1000);
    }

    /** Types the phone, asks for the SMS code and returns the code the stand-in sent. */
    private static String sendCode(Activity a, String phone) {
        type(a, R.id.etTel, phone);
        click(a, R.id.btnGetCode);
        // Read only after the tap, so the code request has already been sent for this phone.
        return server.code(phone);
    }

    private static String wrong(String code) {
        // Always returns a six-digit code different from the real one. For "123456" it gives
        // "000000", and for "000000" it gives "111111".
        return code.equals("000000") ? "111111" : "000000";
    }

    private static String token() {
        // The tests treat an empty string as logged out, so both a refused login and a logout are
        // checked against "".
        return SPUtils.Companion.getInstance().getToken();
    }

    /** Every text the screen shows. */
    private static List<String> texts(View v) {
        List<String> all = new ArrayList<>();
        // EditText and Button extend TextView, so their texts are collected too. Hidden views are
        // not filtered out.
        if (v instanceof TextView) all.add(((TextView) v).getText().toString());
        // Depth-first: a parent's own text, if any, comes before its children's texts, in child
        // order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return all;
    }

    /** Opens the Me tab of home. */
    private static HomeActivity me(HomeActivity home) {
        // The bottom-navigation item with this id is the one that opens the Me tab.
        click(home, R.id.navigation_notifications);
        return home;
    }

    /** The name the Me tab shows once the user's info has arrived. */
    private static String nameOnMe(HomeActivity home) {
        me(home);
        // Scans the attached fragments and uses the first MeFragment. Its view exists only once
        // the tab has been opened, which is why me runs first.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) {
            TextView name = f.getView().findViewById(R.id.tvName);
            // The name is filled in only after the user-info reply arrives, so the test waits
            // rather than reading an empty field.
            until(() -> name.getText().length() > 0);
            return name.getText().toString();
        }
        // Reached only when no MeFragment is attached, for example if the tab tap did not switch
        // fragments.
        throw new AssertionError("no Me tab");
    }

    @Test
    public void guideEndsInLogin() {
        GuideActivity guide = open(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Lets the page change settle before the start button on the last page is tapped.
        run(300);
        click(guide, R.id.btnStart);
        assertTrue(next(guide) instanceof LoginActivity);
        // The key must match the spelling the app uses, "isFristUse"; the default true makes a
        // missing write fail this check.
        assertEquals(false, SPUtils.Companion.getInstance().get("isFristUse", true));
    }

    @Test
    public void phoneLoginRefusesAWrongCodeAndOpensHomeWithTheRightOne() {
        LoginActivity login = open(LoginActivity.class);
        String code = sendCode(login, "13900000003");
        type(login, R.id.etCode, wrong(code));
        click(login, R.id.btnLogin);
        // A wrong code must leave no token behind, so the retry below starts from a logged-out
        // state.
        assertEquals("验证码错误", toast());
        assertEquals("", token());
        type(login, R.id.etCode, code);
        click(login, R.id.btnLogin);
        assertFalse(token().isEmpty());
        assertTrue(next(login) instanceof HomeActivity);
    }

    @Test
    public void loginScreenStaysUsableAfterAFailedCodeRequestAndACancelledWechatAuthorization() {
        LoginActivity login = open(LoginActivity.class);
        // No phone has been typed, so the request is refused locally with a prompt to enter a
        // phone number.
        click(login, R.id.btnGetCode);
        until(() -> toast() != null);
        assertEquals("请输入手机号", toast());
        // The button stays enabled, meaning no countdown was started for the refused request.
        assertTrue(login.findViewById(R.id.btnGetCode).isEnabled());
        // Hands back a cancelled result for request code 1; the login screen must stay open rather
        // than finish.
        shadowOf(login).callOnActivityResult(1, Activity.RESULT_CANCELED, null);
        assertFalse(login.isFinishing());
    }

    @Test
    public void wechatLoginOpensHomeWithTheAccountsName() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btnWechatLogin);
        // WeChat login completes asynchronously, so the test waits for the token instead of a
        // fixed time.
        until(() -> !token().isEmpty());
        assertFalse(token().isEmpty());
        assertEquals("微信用户", nameOnMe((HomeActivity) next(login)));
    }

    @Test
    public void phoneBoundAfterWechatLoginLogsIntoTheSameAccount() {
        // Logs in through WeChat first so the bind screen has an account to attach the phone to.
        click(open(LoginActivity.class), R.id.btnWechatLogin);
        until(() -> !token().isEmpty());
        PerfectLoginInfosActivity bind = open(PerfectLoginInfosActivity.class);
        String code = sendCode(bind, "13900000005");
        type(bind, R.id.etCode, wrong(code));
        click(bind, R.id.btnLogin);
        assertEquals("验证码错误", toast());
        // A refused code keeps the bind screen open so the user can try again.
        assertFalse(bind.isFinishing());
        type(bind, R.id.etCode, code);
        click(bind, R.id.btnLogin);
        assertEquals("绑定成功", toast());
        assertTrue(bind.isFinishing());
        // Logging in by the newly bound phone must reach the WeChat account, which the Me tab
        // shows by its name.
        login("13900000005");
        assertEquals("微信用户", nameOnMe(open(HomeActivity.class)));
    }

    @Test
    public void changedPhoneLogsIntoTheSameAccount() {
        login("13900000006");
        open(HomeActivity.class);
        AccountActivity account = open(AccountActivity.class);
        click(account, R.id.btnChangePhone);
        // Step one sends its code to the current phone, which the account screen passes on, so no
        // phone is typed here.
        ChangePhoneStepOneActivity one = (ChangePhoneStepOneActivity) next(account);
        click(one, R.id.btnGetCode);
        type(one, R.id.etCode, server.code("13900000006"));
        click(one, R.id.btnNext);
        ChangePhoneStepTwoActivity two = (ChangePhoneStepTwoActivity) next(one);
        // Step two takes the new number; the code sent to it is typed straight into the field.
        type(two, R.id.etCode, sendCode(two, "13900000066"));
        click(two, R.id.btnNext);
        assertEquals("绑定成功，请重新登录", toast());
        // A successful change logs the user out and opens login again.
        assertTrue(next(two) instanceof LoginActivity);
        login("13900000066");
        // The new phone reaches the old account, whose shown name is still the phone it was
        // created with.
        assertEquals("13900000006", nameOnMe(open(HomeActivity.class)));
    }

    @Test
    public void aDoubleTapOnGetCodeLeavesNoLoadingDialogShowing() {
        ChangePhoneStepOneActivity one = open(ChangePhoneStepOneActivity.class, new Intent().putExtra("phone", "13900000007"));
        // The first tap gets no looper time, so both requests are in flight at once. Every loading
        // dialog shown must be closed afterwards.
        one.findViewById(R.id.btnGetCode).performClick();
        click(one, R.id.btnGetCode);
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsBackToLogin() {
        // Stores a token the server does not accept, so the first authorised request on the
        // adviser screen gets rejected.
        SPUtils.Companion.getInstance().putToken("token-gone");
        MyAdviserActivity adviser = open(MyAdviserActivity.class);
        assertEquals("登录已失效,请重新登录", toast());
        // The rejection clears the stored token and sends the user back to login.
        assertEquals("", token());
        assertTrue(next(adviser) instanceof LoginActivity);
    }

    @Test
    public void settingsFeedbackAgreementAndLogout() {
        login("13900000036");
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.btnFeedback);
        FeedbackActivity feedback = (FeedbackActivity) next(settings);
        // Submitting empty feedback is refused locally with a prompt, before any request is made.
        click(feedback, R.id.btnSubmit);
        assertEquals("请输入您的意见", toast());
        type(feedback, R.id.etFeedback, "直播很有帮助");
        click(feedback, R.id.btnSubmit);
        // The server keeps what was submitted, which proves the text reached it.
        assertTrue(server.getFeedback().contains("直播很有帮助"));

        click(settings, R.id.btnAgreement);
        Activity agreements = next(settings);
        click(agreements, R.id.btnRegist);
        // The registration agreement screen shows the title for its kind in its text view.
        assertEquals("用户注册协议", ((TextView) next(agreements).findViewById(R.id.text)).getText().toString());

        click(settings, R.id.btnLogout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(500);
        assertEquals("", token());
        assertTrue(next(settings) instanceof LoginActivity);
    }

    @Test
    public void adviserContactsAreShownAndCopied() {
        login("13900000037");
        MyAdviserActivity adviser = open(MyAdviserActivity.class);
        // Checks the labelled contact lines anywhere in the window rather than in specific views.
        assertTrue(texts(adviser.getWindow().getDecorView()).containsAll(Arrays.asList("QQ：10001", "电话：4000000000", "微信：adviser01")));
        click(adviser, R.id.btnCopyWechat);
        assertEquals("已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) adviser.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts only the WeChat id on the clipboard, without its label.
        assertEquals("adviser01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviteLinkCarriesTheInviteCodeAndInviteesAreListed() {
        login("13900000038");
        HomeActivity home = me(open(HomeActivity.class));
        // The share button on the Me tab opens the recommend screen.
        click(home, R.id.btnShare);
        MyRecommendActivity recommend = (MyRecommendActivity) next(home);
        click(recommend, R.id.btnShare);
        // The invite code comes from the cached user info, which is stored on login.
        String inviteCode = SPUtils.Companion.getInstance().getUserInfo().getInviteCode();
        assertFalse(inviteCode.isEmpty());
        // The page the recommend screen loads is the share URL with the invite code appended as
        // its id.
        assertEquals("http://pay.app.example/share/share.html?id=" + inviteCode, recommend.getHtml());
        // Invitees are listed with their reward text on the same screen.
        assertTrue(texts(recommend.getWindow().getDecorView()).containsAll(Arrays.asList("张三", "U1", "李四", "王五", "贝壳 +5")));
    }
}
