/*
 * Robolectric tests of the fourth tab, MineView, and the screens it opens. They cover editing the
 * user's name, sex, birthday and avatar through picker and crop results, the star sign taken from
 * the birthday, the market link, the feedback dialog, the cache size and clearing, the about page
 * and the privacy page. Tests that need the main screen call launch first. Most taps go through
 * click or open, which wait past the tap debounce and run posted work.
 */
package com.solbezo.yuanfen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.solbezo.base.activity.WebH5Activity;
import com.solbezo.base.util.PicHelper;
import com.solbezo.base.util.RhythmUtil;
import com.solbezo.yuanfen.ui.activity.AboutActivity;
import com.solbezo.yuanfen.ui.activity.UserInfoActivity;
import com.solbezo.yuanfen.ui.view.MineView;
import com.solbezo.yuanfen.view.SwipBaseView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private static final String PRIVACY_URL = "file:////android_asset/privacy.htm";

    private ActivityController<YuanfenMainActivity> controller;
    private YuanfenMainActivity main;
    private MineView mine;

    /**
     * Launches with no server and takes the page at index 3 of the swipe body, the last of the
     * four tabs.
     */
    private void launch() throws Exception {
        AppTestSupport.noServer();
        controller = AppTestSupport.launchToMain();
        main = controller.get();
        SwipBaseView tabs = (SwipBaseView) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        mine = (MineView) ((ViewGroup) tabs.getBodyView()).getChildAt(3);
    }

    @Test
    public void editedUserInfoShowsOnTheMineTab() throws Exception {
        launch();
        TextView name = mine.findViewById(R.id.tvName);
        // Before any edit, the stored name is a visitor name starting with yk_, and the star label
        // is hidden because no birthday is saved.
        assertTrue(name.getText().toString().startsWith("yk_"));
        assertEquals(View.GONE, mine.findViewById(R.id.tvStar).getVisibility());
        UserInfoActivity info = (UserInfoActivity) open(mine.findViewById(R.id.tvInfo), UserInfoActivity.class);
        ImageView avatar = info.findViewById(R.id.imgIcon);

        // gallery (request 0), then the crop app writing into PicHelper.outputUri (request 2)
        click(avatar);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(0, pick.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning a content URI as the picked image must make the activity start the crop on
        // that same URI, writing to PicHelper.outputUri.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(2, crop.requestCode);
        assertEquals(picked, crop.intent.getData());
        assertEquals(PicHelper.outputUri, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The crop result carries no data, so the avatar has to be read from outputUri.
        // Robolectric describes a bitmap loaded for a URI as "Bitmap for" plus the URI, which the
        // next assertion checks.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Bitmap cropped = bitmap(avatar);
        assertEquals("Bitmap for " + PicHelper.outputUri, shadowOf(cropped).getDescription());

        ((TextView) info.findViewById(R.id.etName)).setText("小星");
        // Clicking flips the toggle from its default, so female is what gets saved, and the
        // reopened screen shows the toggle unchecked.
        click(info.findViewById(R.id.tbtnSex));
        click(info.findViewById(R.id.tvBirthday));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(1990 - 1900);
        ((NumberPicker) wheels.getChildAt(1)).setValue(2);
        ((NumberPicker) wheels.getChildAt(2)).setValue(20);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1990-3-21", ((TextView) info.findViewById(R.id.tvBirthday)).getText().toString());
        click(info.findViewById(R.id.btnSave));
        assertTrue(info.isFinishing());

        assertEquals("小星", name.getText().toString());
        ImageView sex = mine.findViewById(R.id.imgSex);
        assertEquals(View.VISIBLE, sex.getVisibility());
        assertEquals(R.drawable.icon_female, shadowOf(sex.getDrawable()).getCreatedFromResId());
        // 3-21 is the first day of 白羊座, so saving a birthday also stores and shows the star sign.
        assertEquals("白羊座", ((TextView) mine.findViewById(R.id.tvStar)).getText().toString());
        assertTrue(bitmap(mine.findViewById(R.id.imgIcon)).sameAs(cropped));

        // the screen opened again shows what was saved
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("小星", ((TextView) again.findViewById(R.id.etName)).getText().toString());
        assertFalse(((ToggleButton) again.findViewById(R.id.tbtnSex)).isChecked());
        assertEquals("1990-3-21", ((TextView) again.findViewById(R.id.tvBirthday)).getText().toString());

        // the bus lets the tab go with its screen
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(mine));
    }

    @Test
    public void cancelledPicksAndEmptyFieldsKeepWhatIsStored() throws Exception {
        launch();
        // The stored visitor name, used below to show that an empty name field does not overwrite
        // it.
        String visitor = RhythmUtil.getValue("nick_name");
        UserInfoActivity info = (UserInfoActivity) open(mine.findViewById(R.id.imgIcon), UserInfoActivity.class);
        assertEquals(visitor, ((TextView) info.findViewById(R.id.etName)).getText().toString());
        ImageView avatar = info.findViewById(R.id.imgIcon);
        Bitmap logo = bitmap(avatar);
        click(avatar);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // Cleared so that the null check below can only pass if the cancelled pick starts nothing
        // new.
        shadowOf(info).clearNextStartedActivities();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivityForResult());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // Compares identity, not pixels: a cancelled crop must leave the very bitmap object that
        // was already showing.
        assertTrue(bitmap(avatar) == logo);

        ((TextView) info.findViewById(R.id.etName)).setText("");
        click(info.findViewById(R.id.btnSave));
        assertEquals(visitor, RhythmUtil.getValue("nick_name"));
        assertEquals(visitor, ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
        // No birthday was ever chosen, so the stored value is still empty and the tab keeps the
        // star label hidden.
        assertEquals("", RhythmUtil.getValue("user_birthday"));
        assertEquals(View.GONE, mine.findViewById(R.id.tvStar).getVisibility());
        // an untouched toggle is the default 男; the logo itself is kept as the avatar
        assertEquals(R.drawable.icon_male, shadowOf(((ImageView) mine.findViewById(R.id.imgSex)).getDrawable()).getCreatedFromResId());
        assertFalse(RhythmUtil.getValue("user_photo").isEmpty());
    }

    @Test
    public void starSignChangesOnItsFirstDay() {
        // Each pair of cases is the last day of one sign and the first day of the next, so a
        // boundary off by one day fails one of them. The date serves as the assertion message.
        String[][] cases = {{"2000-1-19", "摩羯座"}, {"2000-1-20", "水瓶座"}, {"2000-2-18", "水瓶座"}, {"2000-2-19", "双鱼座"},
                {"2000-10-23", "天秤座"}, {"2000-10-24", "天蝎座"}, {"2000-12-21", "射手座"}, {"2000-12-22", "摩羯座"}};
        for (String[] c : cases) {
            // Builds a fresh screen per case without launch, since only the save path and the
            // stored user_star matter here.
            UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            ((TextView) info.findViewById(R.id.tvBirthday)).setText(c[0]);
            click(info.findViewById(R.id.btnSave));
            assertEquals(c[0], c[1], RhythmUtil.getValue("user_star"));
        }
    }

    @Test
    public void rateOpensTheMarketPageOfThisApp() throws Exception {
        launch();
        click(mine.findViewById(R.id.tvPraise));
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());

        // With activity checking on, Robolectric throws ActivityNotFoundException when nothing
        // resolves the intent. So the second tap must fall back to the no-market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(mine.findViewById(R.id.tvPraise));
        assertEquals("您的手机上没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensTheFeedbackDialog() throws Exception {
        launch();
        click(mine.findViewById(R.id.tvFeedback));
        assertFeedbackDialog();
    }

    @Test
    public void cacheLabelShowsTheSizeAndConfirmingClearsIt() throws Exception {
        // Mounted external storage makes getExternalCacheDir usable, so both caches count toward
        // the label.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        File inner = write(new File(app.getCacheDir(), "a/b.bin"), 1536);
        File outer = write(new File(app.getExternalCacheDir(), "c.bin"), 1024);
        launch();
        TextView cache = mine.findViewById(R.id.tvCache);
        // 1536 + 1024 = 2560 bytes, and 2560 / 1024 = 2.50, shown with two decimals and a K.
        assertEquals("2.50K", cache.getText().toString());

        click(cache);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否现在清理？", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(inner.exists());
        click(cache);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Clearing removes the files and subfolders in both caches but keeps the cache directory
        // itself.
        assertFalse(inner.exists() || inner.getParentFile().exists() || outer.exists());
        assertTrue(app.getCacheDir().isDirectory());
        assertEquals("0K", cache.getText().toString());

        // within a minute of clearing the tab shows 0K without measuring; later it measures again
        write(inner, 4096);
        assertEquals("0K", cacheLabel());
        // Back-dating the clear time by 61 seconds, just over a minute, makes a new MineView
        // measure again: 4096 / 1024 gives 4.00K.
        RhythmUtil.saveValue("clear_cache_time", "" + (System.currentTimeMillis() - 61_000));
        assertEquals("4.00K", cacheLabel());
    }

    @Test
    public void aboutShowsTheVersionAndOpensPrivacyFeedbackAndExit() throws Exception {
        launch();
        AboutActivity about = (AboutActivity) open(mine.findViewById(R.id.tvAbout), AboutActivity.class);
        assertEquals("V1.1.0", ((TextView) about.findViewById(R.id.tVersion)).getText().toString());

        click(about.findViewById(R.id.tvPrivacy));
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(PRIVACY_URL, privacy.getStringExtra("url"));

        click(about.findViewById(R.id.tvFeedback));
        assertFeedbackDialog();

        // Exit is expected to finish and remove the app's tasks, so a single shadow task is
        // installed where the test can see that call.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf((ActivityManager) about.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(task));
        click(about.findViewById(R.id.tvExit));
        assertTrue(((ShadowAppTask) Shadow.extract(task)).isFinishedAndRemoved());
    }

    @Test
    public void privacyOpensThePageInTheBrowserScreen() throws Exception {
        launch();
        Activity page = open(mine.findViewById(R.id.tvPrivacy), WebH5Activity.class);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(PRIVACY_URL, shadowOf((WebView) page.findViewById(R.id.x5StarsDetailwebView)).getLastLoadedUrl());
        // The asset name is the text after the last slash, privacy.htm. open throws if the asset
        // is missing, so this proves the page ships with the app.
        page.getAssets().open(PRIVACY_URL.substring(PRIVACY_URL.lastIndexOf('/') + 1)).close();
    }

    /**
     * A new MineView computes its cache label when it is built, so this reads the current rule
     * rather than the tab's old text.
     */
    private String cacheLabel() {
        return ((TextView) new MineView(main).findViewById(R.id.tvCache)).getText().toString();
    }

    private static void assertFeedbackDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("意见反馈", shadowOf(dialog).getTitle().toString());
    }

    /**
     * Clicks an entry and asserts that the main activity started the given screen. It then builds
     * that screen from the same intent so its extras apply, and runs the screen's posted work.
     */
    private Activity open(View entry, Class<? extends Activity> type) {
        click(entry);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return screen;
    }

    /**
     * Assumes the image holds a BitmapDrawable; any other drawable fails the cast.
     */
    private static Bitmap bitmap(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    /**
     * Creates missing parent folders and writes size zero bytes, so the file's length is exactly
     * size.
     */
    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void click(View view) {
        // NoDoubleClickListener drops taps within a second of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        idle();
    }

    /**
     * Runs main-looper tasks that fall due within the next 50 ms of clock time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
