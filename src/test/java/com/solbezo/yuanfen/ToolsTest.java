/*
 * Opens each of the four tools on the Tests tab and checks what each shows, using the stub
 * server's answers and its data files. The first test records the intent each entry starts, tears
 * the main screen down, and then opens each tool from its recorded intent. Two more tests pick a
 * date in the almanac's picker and feed failing answers straight to the presenters. For the
 * presenter test, a dynamic proxy records which view callbacks are called. Small helpers open
 * screens, read texts, advance the main looper and collect the picker's wheels.
 */
package com.solbezo.yuanfen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solbezo.base.activity.WebH5Activity;
import com.solbezo.yuanfen.ui.activity.AlmanacActivity;
import com.solbezo.yuanfen.ui.activity.FaceActivity;
import com.solbezo.yuanfen.ui.activity.HisTodayActivity;
import com.solbezo.yuanfen.ui.activity.PalmsActivity;
import com.solbezo.yuanfen.ui.mvp.contract.AlmanacContract;
import com.solbezo.yuanfen.ui.mvp.contract.HistoryContract;
import com.solbezo.yuanfen.ui.presenter.AlmanacPresenter;
import com.solbezo.yuanfen.ui.presenter.HistoryPresenter;
import com.solbezo.yuanfen.view.SwipBaseView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Tests tab's four tools: palms, face, almanac (with its date picker) and history today.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void server() throws Exception {
        // Runs before every test, so each one has a stub server answering the app's config and
        // tool requests.
        AppTestSupport.startServer();
    }

    @Test
    public void eachToolOpensFromItsEntryOnTheTestsTab() throws Exception {
        ActivityController<YuanfenMainActivity> controller = AppTestSupport.launchToMain();
        YuanfenMainActivity main = controller.get();
        // The same path as StartupTest's root: content frame, its first child, then the swipe view
        // at child 0.
        SwipBaseView tabs = (SwipBaseView) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        View tests = ((ViewGroup) tabs.getBodyView()).getChildAt(1);
        List<Intent> opened = new ArrayList<>();
        // The entries run palms, face, almanac, history, and opened keeps that order for the
        // indices used below.
        for (int id : new int[]{R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4}) {
            // palms and face show because the stub server's config holds the app's channel
            assertEquals(View.VISIBLE, tests.findViewById(id).getVisibility());
            tests.findViewById(id).performClick();
            opened.add(shadowOf(main).getNextStartedActivity());
            // Advances 1.1 s so delayed work from each click runs before the next click.
            idle(1100);
        }
        // The main screen is torn down before the tools are built from the recorded intents.
        controller.pause().stop().destroy();

        // palms: a row opens its page in the in-app browser under the row's title
        Activity palms = open(opened.get(0), PalmsActivity.class);
        palms.findViewById(R.id.layout4).performClick();
        Intent page = shadowOf(palms).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/palms/life.html", page.getStringExtra("url"));
        assertEquals("生命线分析及结果", page.getStringExtra("title"));
        assertTrue(new Scanner(palms.getAssets().open("palms/life.html"), "UTF-8").useDelimiter("\\A").next()
                .contains("<h2 style=\"color:#7B2FC9;\">生命线分析及结果</h2>"));

        // face: a button shows its own entry of face.json with its picture; close brings back the face
        Activity face = open(opened.get(1), FaceActivity.class);
        ImageView picture = (ImageView) face.findViewById(R.id.imgFace);
        // Button ids and drawables are looked up by name, so btn1 must show face_1 and btn12 must
        // show face_12.
        for (int i : new int[]{1, 12}) {
            TextView button = (TextView) face.findViewById(face.getResources().getIdentifier("btn" + i, "id", face.getPackageName()));
            button.performClick();
            idle(1100);
            assertEquals(View.VISIBLE, face.findViewById(R.id.layoutInfo).getVisibility());
            // The info text must begin with the button's label followed by a full-width colon.
            assertTrue(((TextView) face.findViewById(R.id.tvInfo)).getText().toString().startsWith(button.getText() + "："));
            assertEquals(face.getResources().getIdentifier("face_" + i, "drawable", face.getPackageName()),
                    shadowOf(picture.getDrawable()).getCreatedFromResId());
        }
        face.findViewById(R.id.imgClose).performClick();
        assertEquals(View.GONE, face.findViewById(R.id.layoutInfo).getVisibility());
        assertEquals(R.drawable.di_face_src, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // almanac: today's date and its almanac
        Activity almanac = open(opened.get(2), AlmanacActivity.class);
        // Zero-padded: the tenth of February 2024 reads 2024-02-10 here, unlike the picker's
        // 2024-2-10 below.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(almanac, R.id.tvDate));
        // The almanac text arrives from the server later than the date, so it is polled.
        assertTrue(AppTestSupport.idleUntil(() -> !text(almanac, R.id.tvAldate).isEmpty(), 10000, Duration.ofMillis(50)));
        assertFalse(text(almanac, R.id.tvYi).isEmpty());

        // history today: all of today's events from the data file, in year order
        Activity history = open(opened.get(3), HisTodayActivity.class);
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: February 10 gives the key "2-10". The path
        // is relative to the working directory.
        JSONArray events = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/history.json")), "UTF-8"))
                .getJSONArray((today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH));
        List<JSONArray> byYear = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            byYear.add(events.getJSONArray(i));
        }
        // optInt gives 0 for a missing year. List.sort is stable, so events in the same year keep
        // their file order.
        byYear.sort(Comparator.comparingInt(event -> event.optInt(0)));
        List<String> expected = new ArrayList<>();
        for (JSONArray event : byYear) {
            // Year then text, which matches the order texts reads each row.
            expected.add(event.optInt(0) + "");
            expected.add(event.optString(1));
        }
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerview);
        // Waits until every event of the day has a row. A day with no events passes at once with
        // zero rows.
        assertTrue(AppTestSupport.idleUntil(() -> list.getChildCount() == events.length(), 10000, Duration.ofMillis(50)));
        assertEquals(expected, AppTestSupport.texts(list));
        assertEquals(View.GONE, history.findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void theDatePickedInThePickerBringsThatDaysAlmanac() throws Exception {
        AlmanacActivity almanac = Robolectric.buildActivity(AlmanacActivity.class).setup().get();
        assertTrue(AppTestSupport.idleUntil(() -> !text(almanac, R.id.tvAldate).isEmpty(), 10000, Duration.ofMillis(50)));

        // tapping the date opens the picker; 确定 takes year, month and day from its three wheels
        almanac.findViewById(R.id.tvDate).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        // The year wheel is set to an offset of 124 for 2024, so it counts from 1900. Month 1 and
        // day 9 are offsets too and give February 10, as the date check below expects.
        wheels.get(0).setValue(2024 - 1900);
        wheels.get(1).setValue(1);
        wheels.get(2).setValue(9);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the picker's click and the new request get under way before the date is read.
        idle(50);

        assertEquals("2024-2-10", text(almanac, R.id.tvDate));
        assertTrue(AppTestSupport.idleUntil(() -> text(almanac, R.id.tvAldate).equals("甲辰(龙)年正月初一"), 10000, Duration.ofMillis(50)));
        assertEquals("甲不开仓财物耗散 辰不哭泣必主重丧", text(almanac, R.id.tvJiText));
        assertEquals("冲狗(戊戌)煞南", text(almanac, R.id.tvChongText));
        for (int id : new int[]{R.id.tvYi, R.id.tvJi, R.id.tvWuxing, R.id.tvJishen, R.id.tvXiongshen}) {
            assertFalse(text(almanac, id).isEmpty());
        }
        // The loading bar is hidden once the answer has been shown.
        assertEquals(View.GONE, almanac.findViewById(R.id.pbLoading).getVisibility());
    }

    @Test
    public void anAnswerThePresenterRejectsTakesTheLoadErrorPath() throws Exception {
        // the stub server answers "date error" for a day no calendar has, and error_code 1 for a
        // month and day its data file has no entry for
        List<String> calls = new ArrayList<>();
        new AlmanacPresenter(RuntimeEnvironment.getApplication(), recorder(AlmanacContract.AlmanacView.class, calls))
                .queryAlmanac("2023-2-29");
        assertTrue(AppTestSupport.idleUntil(() -> calls.contains("onLoadCompleted"), 10000, Duration.ofMillis(50)));
        // Completion must still be reported, but through onLoadError and never showAlmanac.
        assertTrue(calls.toString(), calls.contains("onLoadError") && !calls.contains("showAlmanac"));

        calls.clear();
        new HistoryPresenter(RuntimeEnvironment.getApplication(), recorder(HistoryContract.HistoryView.class, calls))
                .loadHistory(2, 30);
        assertTrue(AppTestSupport.idleUntil(() -> calls.contains("onLoadCompleted"), 10000, Duration.ofMillis(50)));
        assertTrue(calls.toString(), calls.contains("onLoadError") && !calls.contains("showHistory"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> view, List<String> calls) {
        // Every call returns null. That suits void callbacks, but a view method returning a
        // primitive would throw NullPointerException on unboxing.
        return (T) Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, method, args) -> {
            calls.add(method.getName());
            return null;
        });
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Checks that the entry targeted the expected screen before building it from the same
        // intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Lets the new screen's posted startup work run.
        idle(100);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void collect(View view, List<NumberPicker> out) {
        // The NumberPicker test comes first because a picker is itself a ViewGroup. Its inner
        // children are not searched, so each wheel is added once, in depth-first layout order:
        // year, month, day.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
