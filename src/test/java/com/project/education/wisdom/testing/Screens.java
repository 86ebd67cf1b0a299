package com.project.education.wisdom.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.service.MusicService;
import com.project.education.wisdom.ui.commonality.BookDetailsActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Small steps the screen tests share: reading views, starting screens, clicking, and the stand-in's store. */
public final class Screens {
    private Screens() {
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The screen the activity started last, checked to be the given one (no waiting first). */
    public static Intent next(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Builds and sets up the screen, without waiting for the backend. */
    /** Lays a list out at 1080x1920, taps the row at position and hands back the screen it starts. */
    public static Intent tapRow(RecyclerView list, Activity a, int position) throws Exception {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Wait.settle(100);
        return shadowOf(a).getNextStartedActivity();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The book's details as a list opens them for the user, once its price is shown. */
    public static BookDetailsActivity openDetails(String user, String bookId, String feedId, String from) throws Exception {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", user);
        Intent intent = new Intent().putExtra("bookId", bookId).putExtra("feedId", feedId).putExtra("whereComeFrom", from);
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        Wait.until(() -> text(details, R.id.book_details_simple_cost_tv).startsWith("¥"));
        return details;
    }

    public static FragmentActivity host(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    /** Starts the program (the user as already kept) and opens the me tab. */
    public static MainActivity openMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(200);
        main.findViewById(R.id.main_tab_class_me).performClick();
        Wait.settle(100);
        return main;
    }

    /** Clicks and lets 100 ms of answers come back (ButterKnife lets the next click through only after the main looper has run). */
    public static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        Wait.settle(100);
    }

    /** Scrolls the view into sight as a user would, checks that all of it shows, taps it and lets 150 ms of answers come back. */
    public static void tapShown(Activity a, int id) throws Exception {
        View v = a.findViewById(id);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Wait.settle(50);
        Rect seen = new Rect();
        assertTrue("not in sight", v.getHeight() > 0 && v.getGlobalVisibleRect(seen) && seen.height() == v.getHeight());
        v.performClick();
        Wait.settle(150);
    }

    /** Clicks, lets 150 ms of answers come back, and hands on the screen it started (unchecked). */
    public static Intent clickNext(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        Wait.settle(150);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Types a comment into the shared comment box and sends it. */
    public static void send(Activity a, String words) {
        EditText input = a.findViewById(R.id.comment_layout_edittext);
        input.setText(words);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Scrolls to the end and pulls up past the bottom edge: a load-more. */
    public static void loadMore(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pull(list, false);
    }

    /**
     * A pull on the refresh layout around the list, once the last pull has closed: down from the top
     * (refresh) or up past the end (load-more). The list is already scrolled to that edge.
     */
    public static void pull(View list, boolean down) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Wait.settle(100);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = down ? new float[]{100, 120, 400, 400} : new float[]{400, 380, 100, 100};
        for (int i = 0; i < 4; i++) ((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        Wait.settle(300);
    }

    public static void untilToast(String text) throws Exception {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks Alipay in the open payment sheet; the payment stand-in answers unpaid. */
    public static void payWithAlipay() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_zhifubao_iv).performClick();
        untilToast("交易已取消");
    }

    /** Robolectric's MediaPlayer, every URL a minute long, each new player added to players; the real MusicService, bound. */
    public static ServiceController<MusicService> playMusic(List<ShadowMediaPlayer> players) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ServiceController<MusicService> service = Robolectric.buildService(MusicService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.get().onBind(null));
        return service;
    }

    /** Today moved by the given days, as yyyy-MM-dd. */
    public static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    /** The privacy terms agreed to and the user id kept, as after a first start and login. */
    public static void logInAgreed(String user) {
        DefaultShared.putBooleanValue(RuntimeEnvironment.getApplication(), "isYsxy", true);
        logIn(user);
    }

    /** Only the user id kept as the app keeps it after logging in. */
    public static void logIn(String user) {
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", user);
    }

    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    public static void put(String collection, String... records) {
        for (String r : records) BackendTest.backend.store().put(collection, json(r));
    }

    /** The stand-in's records whose field contains the value. */
    public static List<JsonObject> stored(String collection, String field, String value) {
        List<JsonObject> all = BackendTest.backend.store().all(collection);
        all.removeIf(r -> !String.valueOf(r.get(field)).contains(value));
        return all;
    }
}
