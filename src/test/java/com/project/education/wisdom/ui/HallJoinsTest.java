/*
 * Runs app screens against the seeded backend that BackendTest provides. It walks from the halls
 * hub into the art hall and the work hall, and opens the AR screens from hand-made intents. Each
 * test waits for rows with Wait.until, then taps a row through tap, which checks the row's title
 * and returns the intent that the click started. Playback goes through the shadow players
 * collected in players, and playing polls the newest of them for the expected source and the
 * started state. stored reads back what the app sent to the backend, such as the listening time
 * written when a player screen is destroyed.
 */
package com.project.education.wisdom.ui;

import static com.project.education.wisdom.testing.Screens.clickNext;
import static com.project.education.wisdom.testing.Screens.logIn;
import static com.project.education.wisdom.testing.Screens.open;
import static com.project.education.wisdom.testing.Screens.playMusic;
import static com.project.education.wisdom.testing.Screens.stored;
import static com.project.education.wisdom.testing.Screens.tapShown;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.fragment.staticsinfo.OneLibraryActivity;
import com.project.education.wisdom.service.MusicService;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.addGuan.CommonCentreActivity;
import com.project.education.wisdom.ui.addGuan.CommonCentreAudioDetailsActivity;
import com.project.education.wisdom.ui.addGuan.CommonCentreListActivity;
import com.project.education.wisdom.ui.addGuan.CommonCentreVideoActivity;
import com.project.education.wisdom.ui.animateLibrary.AnimateListActivity;
import com.project.education.wisdom.ui.arLibrary.ARCustomActivity;
import com.project.education.wisdom.ui.arLibrary.ARLibraryDetailActivity;
import com.project.education.wisdom.ui.politics.VideoDetailsActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.util.ArrayList;
import java.util.List;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The art and work halls from the halls hub, and the AR screens, which nothing in the app starts. */
@RunWith(RobolectricTestRunner.class)
public class HallJoinsTest extends BackendTest {
    /**
     * playMusic appends each player the app creates, so the last element is the newest one; the
     * list is an instance field, so every test starts with it empty.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ServiceController<MusicService> service;

    /** The seeded work hall has one audio row; a second one after it, so a row is played by its own index. */
    @BeforeClass
    public static void halls() {
        // Added once for the class, this row is the third in the work hall, at index 2 after the
        // seeded rows. Gson's parser accepts the single quotes used here.
        backend.store().put("appWorkInfo", JsonParser.parseString("{'id':'work-3','type':'3','name':'扫地歌',"
                + "'audioBaseInfo':{'id':'work-a3','photo':'audio/work-a3.png','audioUrl':'audio/work-a3.mp3'}}").getAsJsonObject());
    }

    /** MediaPlayer is Robolectric's; the bound MusicService is real. */
    @Before
    public void mediaAndService() {
        // The service is started per test so that no playback state carries over between tests.
        service = playMusic(players);
    }

    @After
    public void stopService() {
        // Paired with mediaAndService, so each test ends its own service.
        service.destroy();
    }

    /** Waits for n rows, checks the title shown in row `position`, taps it and answers the intent. */
    private static Intent tap(Activity a, int listId, int n, int position, int titleId, String title) throws Exception {
        AdapterView<?> list = a.findViewById(listId);
        // getChildCount counts laid-out rows only, so n is the number that fits on screen, and
        // position must be below n.
        Wait.until(() -> list.getChildCount() == n);
        assertEquals(title, ((TextView) list.getChildAt(position).findViewById(titleId)).getText().toString());
        list.performItemClick(list.getChildAt(position), position, position);
        // The short settle gives the click time to start the next screen before the started queue
        // is read.
        Wait.settle(100);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void theArtHallListsTheArtOfTheColumnTappedAndAnEmptyColumnSaysSo() throws Exception {
        OneLibraryActivity hub = open(OneLibraryActivity.class, new Intent());
        tapShown(hub, R.id.library_content__meishu);
        CommonCentreActivity art = open(CommonCentreActivity.class, shadowOf(hub).getNextStartedActivity());
        assertEquals("美术馆", text(art, R.id.animate_custom_title_tv));
        // The hall shows two columns; the second one, index 1, is opened.
        Intent column = tap(art, R.id.animate_custom_gridview, 2, 1, R.id.fg_class_out_item_tv_name, "素描");

        CommonCentreListActivity list = open(CommonCentreListActivity.class, column);
        Intent video = tap(list, R.id.education_gridview, 1, 0, R.id.education_item_02_tv_title, "画一个苹果");
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        // The video row passes its id along as the videoId extra, which the details screen loads.
        assertEquals("art-v2", video.getStringExtra("videoId"));

        // Removing art-2 leaves column art-c2 with no entries, which the second list below is
        // opened on.
        backend.store().remove("appArtInfo", "art-2");
        // new Intent(column) copies the column's extras, and only animBtnId is overridden.
        CommonCentreListActivity empty = open(CommonCentreListActivity.class, new Intent(column).putExtra("animBtnId", "art-c2"));
        // Child 1 of the loading layout is the empty view, so its being shown means the empty
        // column was recognised.
        Wait.until(() -> ((ViewGroup) empty.findViewById(R.id.education_loadinglayout)).getChildAt(1).isShown());
    }

    private void playing(String path) throws Exception {
        // The expected source is built the same way the app names a track: the path with the media
        // host in front.
        DataSource url = DataSource.toDataSource("http://media.example/" + path);
        // Only the newest player is checked, so a player from the previous track that is still
        // started cannot satisfy the wait.
        Wait.until(() -> !players.isEmpty() && url.equals(players.get(players.size() - 1).getDataSource())
                && players.get(players.size() - 1).getState() == STARTED);
    }

    @Test
    public void anAudioRowOfTheWorkHallPlaysItsOwnTrackAndLogsItsTimeAndAHallWithoutAudioSaysSo() throws Exception {
        OneLibraryActivity hub = open(OneLibraryActivity.class, new Intent());
        tapShown(hub, R.id.library_content__laodong);
        Intent hall = shadowOf(hub).getNextStartedActivity();
        CommonCentreVideoActivity work = open(CommonCentreVideoActivity.class, hall);
        // Three rows load, and the added audio row at index 2 opens the audio details screen.
        Intent song = tap(work, R.id.education_gridview, 3, 2, R.id.education_item_02_tv_title, "扫地歌");
        assertEquals(CommonCentreAudioDetailsActivity.class.getName(), song.getComponent().getClassName());

        // The user is logged in before the player screen is built, so the listening time it sends
        // carries u1.
        logIn("u1");
        ActivityController<CommonCentreAudioDetailsActivity> c = Robolectric.buildActivity(CommonCentreAudioDetailsActivity.class, song).setup();
        CommonCentreAudioDetailsActivity player = c.get();
        playing("audio/work-a3.mp3");
        assertEquals("扫地歌", text(player, R.id.audio_catalog_details_title));
        // The previous-track control moves playback to work-a2, the row before the added one.
        clickNext(player, R.id.audio_catalog_details_last);
        playing("audio/work-a2.mp3");
        c.pause().stop().destroy(); // the listening time goes out with the column id the row sent
        // After the track switch, the logged column id is still work-a3, the id the row passed in,
        // not the track that was playing last.
        Wait.until(() -> !stored("readingTime", "userId", "u1").isEmpty());
        assertEquals("work-a3", stored("readingTime", "userId", "u1").get(0).get("columnId").getAsString());

        // Pointing the url extra at the art listing yields no audio, and the screen reports that
        // with a toast.
        open(CommonCentreAudioDetailsActivity.class, new Intent(song).putExtra("url", "consulateInfo2023/listAppArtInfo?"));
        Wait.until(() -> "暂无音频".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theArCustomScreenListsItsColumnsAndOpensTheirCartoons() throws Exception {
        ARCustomActivity ar = open(ARCustomActivity.class, new Intent());
        // The AR screen lists two columns; tapping index 1 starts the cartoon list for that
        // column.
        Intent column = tap(ar, R.id.ar_custom_gridview, 2, 1, R.id.fg_class_out_item_tv_name, "科普动画-看动画学知识");
        assertEquals(AnimateListActivity.class.getName(), column.getComponent().getClassName());
        AnimateListActivity cartoons = open(AnimateListActivity.class, column);
        Wait.until(() -> ((ViewGroup) cartoons.findViewById(R.id.education_gridview)).getChildCount() == 1);
        // The back icon finishes the AR screen, and isFinishing confirms it.
        clickNext(ar, R.id.ar_custom_back_iv);
        assertEquals(true, ar.isFinishing());
    }

    @Test
    public void arDetailsShowTheVideoPlayItWhenFreeAndKeepAPaidOneShut() throws Exception {
        // The user id is written directly into the preference, so the details screen reads u2.
        DefaultShared.putStringValue(RuntimeEnvironment.getApplication(), "id", "u2");
        Intent free = new Intent().putExtra("videoId", "h1-v1").putExtra("Id", "h1-ci1").putExtra("videoType", "5");
        ARLibraryDetailActivity d = open(ARLibraryDetailActivity.class, free);
        Wait.until(() -> "西游记·大闹天宫".equals(text(d, R.id.video_details_tv_title)));
        // Waiting after the title appears lets the player setup that follows loading finish before
        // the click.
        Wait.settle(300);
        VideoPlayerView view = d.findViewById(R.id.video_details_videoplayerview);
        view.performClick();
        // A hidden preview image shows that playback began.
        assertEquals(View.GONE, view.getPreviewImage().getVisibility());

        // Giving h1-v3 a price makes it paid, and the buy label then shows that price.
        backend.store().update("videoInfo", "h1-v3", JsonParser.parseString("{\"price\":\"6.00\"}").getAsJsonObject());
        ARLibraryDetailActivity paid = open(ARLibraryDetailActivity.class,
                new Intent().putExtra("videoId", "h1-v3").putExtra("Id", "h1-ci3").putExtra("videoType", "5"));
        Wait.until(() -> "¥6.00元购买此视频".equals(text(paid, R.id.video_details_buyvideo_tv)));
        Wait.settle(300);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.video_details_buyvideo_tv).getVisibility());
        VideoPlayerView shut = paid.findViewById(R.id.video_details_videoplayerview);
        shut.performClick();
        assertEquals("您还未拥有此视频，请购买后观看", ShadowToast.getTextOfLatestToast());
        // The preview image stays up because the paid video never starts.
        assertEquals(View.VISIBLE, shut.getPreviewImage().getVisibility());
    }
}
