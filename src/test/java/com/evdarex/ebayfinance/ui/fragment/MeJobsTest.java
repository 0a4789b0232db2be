/*
 * Drives the Me tab and the profile screens through Robolectric the way a user would, then checks
 * the outcome on screen and in the profile the server holds. The helpers find the Me page among
 * HomeActivity's fragments, read the logged-in user's profile back through the app's own Retrofit
 * API, and find dialog entries by their visible label. Each test logs in with a phone number no
 * other test uses, so every test starts from a separate new user on the server. The avatar tests
 * grant camera and storage permissions first, then hand PersonalInfosActivity a result in place of
 * the real picker or camera.
 */
package com.evdarex.ebayfinance.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.evdarex.ebayfinance.JobTest;
import com.evdarex.ebayfinance.R;
import com.evdarex.ebayfinance.bean.response.UserInfos;
import com.evdarex.ebayfinance.net.ApiSevice;
import com.evdarex.ebayfinance.net.RetrofitHelper;
import com.evdarex.ebayfinance.ui.activity.HomeActivity;
import com.evdarex.ebayfinance.ui.activity.MessageCenterActivity;
import com.evdarex.ebayfinance.ui.activity.MyAdviserActivity;
import com.evdarex.ebayfinance.ui.activity.MyCollectionActivity;
import com.evdarex.ebayfinance.ui.activity.MyOrderActivity;
import com.evdarex.ebayfinance.ui.activity.MyRecommendActivity;
import com.evdarex.ebayfinance.ui.activity.MyShellActivity;
import com.evdarex.ebayfinance.ui.activity.MyWalletActivity;
import com.evdarex.ebayfinance.ui.activity.PersonalInfosActivity;
import com.evdarex.ebayfinance.ui.activity.SettingActivity;
import com.evdarex.ebayfinance.ui.activity.SignActivity;
import com.evdarex.ebayfinance.utils.SPUtils;
import com.evdarex.ebayfinance.web.BrowserActivity;
import com.google.gson.Gson;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile and Me jobs (J33, J34) from their screens, against the server stand-in. */
public class MeJobsTest extends JobTest {

    /**
     * Casts whatever view the id finds to TextView, so an id for another kind of view throws
     * ClassCastException, and an id missing from root throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens home and its Me tab; returns the Me page. */
    private static View me(HomeActivity home) {
        // The bottom-navigation click swaps in the Me tab, and run(500) gives that swap time to
        // attach MeFragment before the fragment list is scanned.
        home.findViewById(R.id.navigation_notifications).performClick();
        run(500);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                // The page is returned only once tvName is filled, so callers never read the blank
                // layout; if the name was already filled from an earlier visit, this passes at
                // once and only the run(500) above gives a refresh time to land.
                until(() -> !text(f.getView(), R.id.tvName).isEmpty());
                return f.getView();
            }
        }
        throw new AssertionError("home has no Me tab");
    }

    /** The profile the stand-in keeps for the logged-in user. */
    private static UserInfos profile() {
        // blockingFirst waits for the first reply, so the test holds the server's current profile
        // before it asserts. getData is handled here as a plain Object, so it is written back to
        // JSON and parsed as UserInfos to get typed fields.
        Object data = new RetrofitHelper().getRetrofit().create(ApiSevice.class).userInfo().blockingFirst().getData();
        return new Gson().fromJson(new Gson().toJson(data), UserInfos.class);
    }

    /** The view showing the given text in the dialog shown last, or null. */
    private static View inDialog(String label) {
        // Only the most recent dialog is searched, and a missing dialog or a missing label both
        // give null, which lets until() poll for the chooser.
        return ShadowDialog.getLatestDialog() == null ? null : withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    @Test
    public void emptyNicknameIsRefusedAndANewOneIsSavedAndShownOnMe() {
        login("13911000033");
        HomeActivity home = open(HomeActivity.class);
        me(home).findViewById(R.id.btnPersionalInfos).performClick();
        Activity infos = next(home);
        infos.findViewById(R.id.btnChangeNike).performClick();
        Activity modify = next(infos);
        // Saving with the field still empty must be refused with a prompt toast, and the screen
        // must stay open for the second attempt.
        modify.findViewById(R.id.tvRight).performClick();
        assertEquals("请输入新的昵称", toast());
        ((EditText) modify.findViewById(R.id.etNikeName)).setText("小张");
        modify.findViewById(R.id.tvRight).performClick();
        // The screen closes only after the save goes through, so waiting for that orders the toast
        // and server checks after the reply.
        until(modify::isFinishing);
        assertEquals("修改成功", toast());
        assertTrue(modify.isFinishing());
        // The new name is checked in three places: on the server, on the still-open info screen
        // without reopening it, and on a freshly opened home's Me tab.
        assertEquals("小张", profile().getNickName());
        assertEquals("小张", text(infos.getWindow().getDecorView(), R.id.tvNikeName));
        assertEquals("小张", text(me(open(HomeActivity.class)), R.id.tvName));
    }

    @Test
    public void meShowsTheProfileStoredWhileItWasHiddenWhenShownAgain() {
        login("13911000333");
        HomeActivity home = open(HomeActivity.class);
        me(home);
        // Switching to the home tab hides Me, so the name change below happens while Me is not
        // visible.
        home.findViewById(R.id.navigation_home).performClick();
        run(500);
        // The nickname is changed through the API directly with the same login, so none of the
        // app's open screens learn of it.
        new RetrofitHelper().getRetrofit().create(ApiSevice.class)
                .updateUserInfo(Collections.singletonMap("nickName", "老王")).blockingFirst();   // changed on another device
        open(PersonalInfosActivity.class);   // loads and stores the profile
        // Me already shows the earlier name, so the wait inside me() passes at once, and the new
        // name must appear within the run after the tab click.
        assertEquals("老王", text(me(home), R.id.tvName));
    }

    @Test
    public void galleryAvatarIsUploadedAndSavedOnTheProfile() throws Exception {
        login("13911000133");
        // Granting these up front means the app's permission checks pass without a system prompt
        // that Robolectric would not answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "photo.jpg");
        photo.getParentFile().mkdirs();
        // A real 64×48 JPEG is written so that the path handed back to the app points to a
        // readable image file.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);

        PersonalInfosActivity infos = open(PersonalInfosActivity.class);
        infos.findViewById(R.id.btnChangePortrait).performClick();
        until(() -> inDialog("图库") != null);
        inDialog("图库").performClick();
        // The picker launch is only recorded by the shadow, so the test takes that intent and
        // answers it itself with a result holding the photo path.
        ShadowActivity.IntentForResult pick = shadowOf(infos).getNextStartedActivityForResult();
        shadowOf(infos).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Both checks are needed because the locally stored user info can be null before anything
        // is stored; a non-empty portrait means the upload result reached local storage.
        until(() -> SPUtils.Companion.getInstance().getUserInfo() != null && !SPUtils.Companion.getInstance().getUserInfo().getPortrait().isEmpty());
        // The upload keys the server hands out begin with upload/, so this prefix shows that the
        // uploaded key, not an earlier value, is saved on the server profile.
        assertTrue(profile().getPortrait().startsWith("upload/"));
    }

    @Test
    public void cameraAvatarIsUploadedAndSavedOnTheProfile() throws Exception {
        login("13911000233");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device's camera app
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // Robolectric's package manager has no activity for image capture by default, so a camera
        // activity and its filter are registered; the DEFAULT category is needed for an implicit
        // intent to match the filter.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);

        PersonalInfosActivity infos = open(PersonalInfosActivity.class);
        infos.findViewById(R.id.btnChangePortrait).performClick();
        until(() -> inDialog("拍照") != null);
        inDialog("拍照").performClick();
        ShadowActivity.IntentForResult shot = shadowOf(infos).getNextStartedActivityForResult();
        // The app names the file in EXTRA_OUTPUT, so the test writes the JPEG there as a camera
        // app would and then returns a result with no data.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = infos.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(infos).receiveResult(shot.intent, Activity.RESULT_OK, null);
        until(() -> SPUtils.Companion.getInstance().getUserInfo() != null && !SPUtils.Companion.getInstance().getUserInfo().getPortrait().isEmpty());
        assertTrue(profile().getPortrait().startsWith("upload/"));
    }

    @Test
    public void meShowsTheUsersNameAndEachEntryOpensItsScreen() {
        login("13911000034");
        HomeActivity home = open(HomeActivity.class);
        View me = me(home);
        // A new user's nickname starts out as the phone number, so that is the name Me shows.
        assertEquals("13911000034", text(me, R.id.tvName));
        // entries and screens are parallel arrays: entry i must start screens[i], so changing the
        // order of one without the other breaks the test.
        int[] entries = {R.id.btnPersionalInfos, R.id.btnMyWallet, R.id.btnMyAdviser, R.id.btnMyShell, R.id.btnMyCollection,
                R.id.btnMyOrder, R.id.btnSign, R.id.btnMessage, R.id.btnSetting, R.id.btnShare, R.id.btnRechage};
        Class<?>[] screens = {PersonalInfosActivity.class, MyWalletActivity.class, MyAdviserActivity.class, MyShellActivity.class,
                MyCollectionActivity.class, MyOrderActivity.class, SignActivity.class, MessageCenterActivity.class, SettingActivity.class,
                MyRecommendActivity.class, BrowserActivity.class};
        while (shadowOf(home).getNextStartedActivity() != null) continue;   // home itself, opened by the login screen
        // The while loop above clears activities started before this point, so each peek below
        // sees only the start caused by the current click.
        for (int i = 0; i < entries.length; i++) {
            me.findViewById(entries[i]).performClick();
            // peek waits without consuming the start; getNextStartedActivity then consumes it,
            // leaving the queue empty for the next entry.
            until(() -> shadowOf(home).peekNextStartedActivity() != null);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
