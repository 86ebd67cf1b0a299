/*
 * Drives the 音频 and 音乐 screens under Robolectric against the test backend: a home tile or a tapped
 * row yields an intent, the next screen is opened with that intent, and playback is checked by
 * polling the shadow MediaPlayers that playMusic adds to players. Each test gets a new
 * MusicService controller in mediaAndService and destroys it in stopService, so neither the
 * service nor the players list carries over between tests. Waits use Wait.until when a change can
 * be observed and Wait.settle when the expected state equals the starting state. The empty-hall
 * test removes every music record and puts them back in a finally block so the other tests keep
 * their seeded songs.
 */
package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.click;
import static com.project.education.wisdom.testing.Screens.host;
import static com.project.education.wisdom.testing.Screens.open;
import static com.project.education.wisdom.testing.Screens.playMusic;
import static com.project.education.wisdom.testing.Screens.stored;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.PAUSED;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.lauzy.freedom.library.LrcView;
import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.collect.CollectAudioFragment;
import com.project.education.wisdom.service.MusicService;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.addGuan.CommonCentreAudioDetailsActivity;
import com.project.education.wisdom.ui.addGuan.CommonCentreVideoActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioCatalogDetailsActivity;
import com.project.education.wisdom.ui.audioLibrary.AudioDetailActivity;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.commonality.LoginActivityTest;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The home tiles 音频 and 音乐: columns, albums and tracks into the player, and the music hall. */
@RunWith(RobolectricTestRunner.class)
public class AudioHallsTest extends BackendTest {
    /**
     * Filled by playMusic; playing() only looks at the last entry, so a track change counts once
     * the newest player has the expected source and state.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Kept so stopService destroys the same service the test bound, and so a test can call the
     * service itself.
     */
    private ServiceController<MusicService> service;

    /** MediaPlayer is Robolectric's; every URL is a minute long. The bound MusicService is real. */
    @Before
    public void mediaAndService() {
        service = playMusic(players);
    }

    /** Ends the service's progress thread. */
    @After
    public void stopService() {
        service.destroy();
    }

    /**
     * Builds the home screen with the isYsxy flag set and settles 300 ms so its requests can
     * answer. It then clicks the tile with the given view id and settles 100 ms more. It returns
     * the next activity the home screen started, which is null if the click started none.
     */
    private static Intent tile(int id) throws Exception {
        DefaultShared.putBooleanValue(RuntimeEnvironment.getApplication(), "isYsxy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(300);
        main.findViewById(id).performClick();
        Wait.settle(100);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Rows come from a backend response, so it waits until the list has more than position
     * children before clicking; with position 1 it waits for at least two rows. The position also
     * serves as the row id, and the intent the click started is returned.
     */
    private static Intent tap(Activity a, int listId, int position) throws Exception {
        AdapterView<?> list = a.findViewById(listId);
        Wait.until(() -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The player's current MediaPlayer plays this media path, in this state. */
    private void playing(String path, ShadowMediaPlayer.State state) throws Exception {
        DataSource url = DataSource.toDataSource("http://media.example/" + path);
        // The isEmpty check comes first so players.get never runs with index -1. Source and state
        // must both match on the newest player, so an older player that is still started does not
        // count.
        Wait.until(() -> !players.isEmpty() && url.equals(players.get(players.size() - 1).getDataSource())
                && players.get(players.size() - 1).getState() == state);
    }

    @Test
    public void audioTileLeadsThroughAlbumsAndTracksIntoThePlayer() throws Exception {
        Intent columns = tile(R.id.home_audio_tv);
        assertEquals("音频", columns.getStringExtra("title"));
        AudioActivity hall = open(AudioActivity.class, columns);
        // The first grid cell is the column au-col1, whose albums become the tabs of
        // AudioDetailActivity.
        Intent album = tap(hall, R.id.audio_custom_gridview, 0);
        assertEquals("au-col1", album.getStringExtra("id"));

        AudioDetailActivity albums = open(AudioDetailActivity.class, album);
        TabLayout tabs = albums.findViewById(R.id.fg_audio_tablayout);
        Wait.until(() -> tabs.getTabCount() == 2);
        assertEquals("森林童话", tabs.getTabAt(1).getText().toString());
        assertEquals("作者：王老师", text(albums, R.id.audio_details_simple_author));
        // Row 1 of the first album's list is tapped while tab 0 is showing, so the saved intent is
        // for the second track, au-t2, as the player later confirms.
        Intent track = tap(albums, R.id.audio_catalog_listview, 1);
        tabs.getTabAt(1).select();
        Wait.until(() -> "森林童话".equals(text(albums, R.id.audio_details_simple_name)));
        View second = albums.getSupportFragmentManager().getFragments().get(1).getView();
        Wait.until(() -> ((AdapterView<?>) second.findViewById(R.id.audio_catalog_listview)).getCount() == 1);
        // Going back to tab 0 matters at the end: play all must then send the first album, au-al1,
        // not the album on tab 1.
        tabs.getTabAt(0).select();

        AudioCatalogDetailsActivity player = open(AudioCatalogDetailsActivity.class, track);
        playing("audio/au-t2.mp3", STARTED);
        assertEquals("小熊刷牙", text(player, R.id.audio_catalog_details_title));
        LrcView lyrics = player.findViewById(R.id.audio_catalog_details_lrcview);
        // LrcView keeps its lines in a private field, read here by reflection; three entries means
        // the lyrics for au-t2 reached the view.
        Wait.until(() -> ((List<?>) ReflectionHelpers.getField(lyrics, "lrcs")).size() == 3); // the track's seeded lyrics

        click(player, R.id.audio_catalog_details_play);
        playing("audio/au-t2.mp3", PAUSED);
        click(player, R.id.audio_catalog_details_play);
        playing("audio/au-t2.mp3", STARTED);
        click(player, R.id.audio_catalog_details_next);
        playing("audio/au-t3.mp3", STARTED);
        assertEquals("小熊上学", text(player, R.id.audio_catalog_details_title));
        // Next from au-t3, the last track, wraps to au-t1, and last from au-t1 wraps back to
        // au-t3, so the album cycles through its three tracks both ways.
        click(player, R.id.audio_catalog_details_next);
        playing("audio/au-t1.mp3", STARTED);
        click(player, R.id.audio_catalog_details_last);
        playing("audio/au-t3.mp3", STARTED);
        click(player, R.id.audio_catalog_details_play);
        playing("audio/au-t3.mp3", PAUSED);
        click(player, R.id.audio_catalog_details_next); // plays on from a pause
        playing("audio/au-t1.mp3", STARTED);
        click(player, R.id.audio_catalog_details_play);
        playing("audio/au-t1.mp3", PAUSED);

        // The album screen is still alive behind the player, so its play-all button can be clicked
        // after the player checks.
        click(albums, R.id.audio_details_simple_playall_tv);
        Intent all = shadowOf(albums).getNextStartedActivity();
        assertEquals("au-al1", all.getStringExtra("id"));
        open(AudioCatalogDetailsActivity.class, all);
        playing("audio/au-t1.mp3", STARTED);
    }

    @Test
    public void anAudioColumnWithNoAlbumsOpensWithoutTabs() throws Exception {
        AudioDetailActivity column = open(AudioDetailActivity.class, new Intent().putExtra("id", "au-none").putExtra("title", "空"));
        // A fixed settle is used rather than Wait.until because zero tabs is also the state before
        // any answer arrives, so there is no change to wait for.
        Wait.settle(500);
        assertEquals(0, ((TabLayout) column.findViewById(R.id.fg_audio_tablayout)).getTabCount());
    }

    @Test
    public void theMusicServiceSurvivesARestartWithoutAnIntent() throws Exception {
        service.get().onStartCommand(null, 0, 1); // a sticky restart brings no intent
        // Calling play on the service after the null-intent start checks that it still hands the
        // URL to a MediaPlayer and starts it.
        service.get().play("http://media.example/audio/au-t1.mp3");
        playing("audio/au-t1.mp3", STARTED);
    }

    @Test
    public void playAllNeedsChaptersAndCollectingNeedsALogin() throws Exception {
        AudioDetailActivity albums = open(AudioDetailActivity.class, new Intent().putExtra("id", "au-col2").putExtra("title", "古诗朗读"));
        Wait.until(() -> ((TabLayout) albums.findViewById(R.id.fg_audio_tablayout)).getTabCount() == 1);
        // Settling after the tab appears lets further responses and main-looper work run before
        // play all is pressed.
        Wait.settle(300);
        click(albums, R.id.audio_details_simple_playall_tv);
        assertEquals("暂无章节", ShadowToast.getTextOfLatestToast());

        AudioCatalogDetailsActivity player = open(AudioCatalogDetailsActivity.class,
                new Intent().putExtra("action", "playAll").putExtra("id", "au-al2").putExtra("columnId", "au-col2"));
        playing("audio/au-t4.mp3", STARTED);
        // Before any user id is stored in this test, collecting opens LoginActivity with Where set
        // to audioDetails, and the track pauses while login shows.
        click(player, R.id.audio_catalog_details_shoucang);
        Intent login = shadowOf(player).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("audioDetails", login.getStringExtra("Where"));
        playing("audio/au-t4.mp3", PAUSED);
        Intent back = LoginActivityTest.signIn(login, "13800000001"); // back to the column the track is in
        AudioDetailActivity column = open(AudioDetailActivity.class, back);
        assertEquals("au-col2", back.getStringExtra("id"));
        Wait.until(() -> ((TabLayout) column.findViewById(R.id.fg_audio_tablayout)).getTabCount() == 1);

        // Storing u1 as the id preference lets the next player collect without the login screen;
        // this player is opened without a columnId.
        DefaultShared.putStringValue(player, "id", "u1");
        AudioCatalogDetailsActivity mine = open(AudioCatalogDetailsActivity.class,
                new Intent().putExtra("action", "playAll").putExtra("id", "au-al2"));
        Wait.until(() -> "松鼠搬家".equals(text(mine, R.id.audio_catalog_details_title)));
        click(mine, R.id.audio_catalog_details_shoucang);
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The record is keyed by the collected track id, au-t4, and names the user who collected
        // it.
        JsonObject kept = backend.store().findBy("userCollectionInfo", "collectionId", "au-t4");
        assertEquals("u1", kept.getAsJsonObject("userInfo").get("id").getAsString());
        AudioCatalogDetailsActivity other = open(AudioCatalogDetailsActivity.class,
                new Intent().putExtra("action", "playAll").putExtra("id", "au-al1"));
        Wait.until(() -> "小熊起床".equals(text(other, R.id.audio_catalog_details_title)));
        click(other, R.id.audio_catalog_details_shoucang);
        Wait.until(() -> backend.store().findBy("userCollectionInfo", "collectionId", "au-t1") != null);

        AdapterView<?> collected = host(new CollectAudioFragment()).findViewById(R.id.fg_collect_book_gridview);
        Wait.until(() -> collected.getChildCount() == 2); // me → 收藏 → 音频
        assertEquals("松鼠搬家", text(collected.getChildAt(0), R.id.fg_class_out_item_tv_name));
        assertTrue(collected.getOnItemLongClickListener().onItemLongClick(collected, collected.getChildAt(0), 0, 0)); // no click behind the dialog
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(ok.size() - 1).performClick(); // the button, after the question that also says 确定
        Wait.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, backend.store().findBy("userCollectionInfo", "collectionId", "au-t4"));
        assertEquals(5, stored("userCollectionInfo", "userInfo", "\"u1\"").size()); // the other track, books and videos stay

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the fast-click guard
        click(other, R.id.audio_catalog_details_shoucang); // takes back the record whose id the add answered
        Wait.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The removal answers asynchronously, so the settle gives it time before the store is
        // checked for au-t1.
        Wait.settle(300);
        assertEquals(null, backend.store().findBy("userCollectionInfo", "collectionId", "au-t1"));
    }

    @Test
    public void musicTileListsTheHallAndATapPlaysThatSong() throws Exception {
        Intent hall = tile(R.id.home_yinyue_tv);
        CommonCentreVideoActivity music = open(CommonCentreVideoActivity.class, hall);
        assertEquals("音乐馆", text(music, R.id.title_context));
        // Row 1 of the music hall is the song au-m2, 两只老虎, and it opens
        // CommonCentreAudioDetailsActivity.
        Intent song = tap(music, R.id.education_gridview, 1);
        assertEquals(CommonCentreAudioDetailsActivity.class.getName(), song.getComponent().getClassName());

        CommonCentreAudioDetailsActivity player = open(CommonCentreAudioDetailsActivity.class, song);
        playing("audio/au-m2.mp3", STARTED);
        assertEquals("两只老虎", text(player, R.id.audio_catalog_details_title));
        assertEquals(View.GONE, player.findViewById(R.id.audio_catalog_details_shoucang).getVisibility());
        click(player, R.id.audio_catalog_details_play);
        playing("audio/au-m2.mp3", PAUSED);
        // Next from a paused au-m2 starts au-m3 playing, and last returns to au-m2.
        click(player, R.id.audio_catalog_details_next);
        playing("audio/au-m3.mp3", STARTED);
        click(player, R.id.audio_catalog_details_last);
        playing("audio/au-m2.mp3", STARTED);
    }

    @Test
    public void anEmptyMusicHallShowsTheEmptyStateAndThePlayerSaysSo() throws Exception {
        // The songs are captured before removal so the finally block can put each back; the same
        // list drives the removal by id.
        List<JsonObject> songs = backend.store().all("appMusicInfo");
        for (JsonObject s : songs) backend.store().remove("appMusicInfo", s.get("id").getAsString());
        try {
            CommonCentreVideoActivity music = open(CommonCentreVideoActivity.class, new Intent().putExtra("url", "consulateInfo2023/listAppMusicInfo?"));
            View content = music.findViewById(R.id.education_refreshLayout);
            Wait.until(() -> content.getVisibility() == View.GONE);
            CommonCentreAudioDetailsActivity player = open(CommonCentreAudioDetailsActivity.class, new Intent().putExtra("url", "consulateInfo2023/listAppMusicInfo?"));
            Wait.until(() -> "暂无音频".equals(ShadowToast.getTextOfLatestToast()));
            // A headset-hook key-up sent as a media-button broadcast must leave the player open.
            player.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the headset button does nothing yet
            assertFalse(player.isFinishing());
        } finally {
            for (JsonObject s : songs) backend.store().put("appMusicInfo", s);
        }
    }
}
