/*
 * Robolectric tests of the MainActivity tab opened by main_tab_class_politics, a grid of video
 * classes built from the backend's shakingTypeInfo records. openTab marks the terms agreed, starts
 * MainActivity, switches to that tab and returns the grid. One test follows a tap into
 * ShakePlayActivity and reads the player URL from the video fragment that is visible. The other
 * puts a record the grid can't show, waits for the error view, removes the record and taps retry.
 */
package com.project.education.wisdom.fragment;

import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.project.education.wisdom.R;
import com.project.education.wisdom.bean.JavaBean;
import com.project.education.wisdom.shake.MyVideoPlayer;
import com.project.education.wisdom.shake.VideoFragment;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.shake.ShakePlayActivity;
import com.project.education.wisdom.utils.DefaultShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OriginalTabTest extends BackendTest {
    private static GridView openTab() throws Exception {
        // Set before MainActivity is built, as Screens.logInAgreed does.
        DefaultShared.putBooleanValue(RuntimeEnvironment.getApplication(), "isYsxy", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(300);
        main.findViewById(R.id.main_tab_class_politics).performClick();
        Wait.settle(100);
        return main.findViewById(R.id.gridview);
    }

    @Test
    public void seededClassesShowAndATapPlaysTheClassVideos() throws Exception {
        GridView grid = openTab();
        Wait.until(() -> grid.getChildCount() == 3); // the class without videos is left out
        assertEquals("成语故事", text(grid.getChildAt(0), R.id.nameTv));
        assertEquals("2个视频", text(grid.getChildAt(2), R.id.playSizeTv));

        // Taps the second class, position 1, id 0.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        // Started through the application rather than the activity, so the application's shadow
        // holds the Intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShakePlayActivity.class.getName(), intent.getComponent().getClassName());
        // The default -1 separates an absent extra from position 0.
        assertEquals(1, intent.getIntExtra("position", -1));
        // The whole class list travels as a Serializable JavaBean; getList1().get(1) is the tapped
        // class.
        JavaBean bean = (JavaBean) intent.getSerializableExtra("bean");
        assertEquals("古诗新唱", bean.getList1().get(1).getJavabean4());

        ShakePlayActivity play = Robolectric.buildActivity(ShakePlayActivity.class, intent).setup().get();
        TextView title = play.findViewById(R.id.titleTv);
        // The title shows once the play screen has set up the tapped class.
        Wait.until(() -> "古诗新唱".equals(title.getText().toString()));
        MyVideoPlayer player = null;
        // Of the VideoFragments held, the one whose user-visible hint is true is the page on
        // screen; if none is, player stays null and the assertion below throws.
        for (Fragment f : play.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment && f.getUserVisibleHint()) player = f.getView().findViewById(R.id.txv_video);
        }
        assertEquals("http://media.example/shake/orig-v21.mp4", player.jzDataSource.getCurrentUrl());
    }

    @Test
    public void aBrokenReplyShowsRetryWhichReloads() throws Exception {
        JsonObject bad = new JsonObject();
        bad.addProperty("id", "orig-bad");
        // A record with only an id; the reply then can't be shown and the grid's refresh layout is
        // hidden.
        backend.store().put("shakingTypeInfo", bad); // no name, photo or videos
        GridView grid = openTab();
        // The grid's parent is the refresh layout that the error view replaces.
        View refresh = (View) grid.getParent();
        Wait.until(() -> refresh.getVisibility() == View.GONE); // the error view took its place
        // Removed before retry, so the reload gets only classes that can be shown.
        backend.store().remove("shakingTypeInfo", "orig-bad");
        ((ViewGroup) refresh.getParent()).getChildAt(2).performClick(); // 加载失败，点击重试
        // Three classes again, as in the first test.
        Wait.until(() -> grid.getChildCount() == 3);
    }
}
