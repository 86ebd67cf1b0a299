/*
 * Drives the app through its startup path under Robolectric and writes a PNG of each screen it
 * reaches. run starts the Backend with port 0, calls useAsProxy and prints the port it reports. It
 * then builds WelcomeActivity, advances the main looper six seconds so the splash starts its next
 * activity, and follows that intent into the main screen. A showing dialog is captured and
 * dismissed before the five bottom tabs are clicked in order. A tab that starts an activity has
 * that activity built and captured; otherwise the main window is captured. The backend is stopped
 * in a finally block, so a failing step does not leave it running.
 */
package com.project.education.wisdom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.project.education.wisdom.backend.Backend;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app on its host, Robolectric: the backend stand-in on a free loopback port with the
 * proxy setting pointed at it, the launcher activity, the splash into MainActivity, then each tab.
 * Each screen shown is saved as a PNG under target/screens/. Run: see README ("Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * A relative path, so the screenshots land under the directory the test runs from.
     */
    private final File dir = new File("target/screens");

    private void save(View view, String name) throws Exception {
        dir.mkdirs();
        // Math.max(1, …) keeps the bitmap at least 1x1, because createBitmap rejects a zero width
        // or height, which a view that was never laid out would report.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + new File(dir, name + ".png"));
    }

    /**
     * Builds the activity named by the intent's component, passes it that same intent, and runs it
     * through setup (create, start, resume, visible), so the test can step from one screen to the
     * next.
     */
    private Activity follow(Intent intent) {
        return Robolectric.buildActivity(classFor(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classFor(Intent intent) {
        try {
            // The intent must name an explicit component, since the class is looked up by that
            // name; an unknown class surfaces as an IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start(0).useAsProxy();
        System.out.println("backend stand-in on 127.0.0.1:" + backend.getPort());
        try {
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            save(welcome.getWindow().getDecorView(), "1-welcome");
            // Idling the main looper for six seconds runs the splash's delayed work, so the next
            // activity has been started before getNextStartedActivity is read. If the splash
            // waited longer, that call would return null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Activity main = follow(shadowOf(welcome).getNextStartedActivity());
            Wait.settle(1500);
            save(main.getWindow().getDecorView(), "2-main-home");
            // A dialog shown over MainActivity has its own window, so it is captured separately
            // and dismissed before any tab is clicked.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), "3-privacy-dialog");
                dialog.dismiss();
            }
            String[] names = {"bookshelf", "library", "home", "original", "me"};
            // names and tabs are parallel arrays. The file number is 4 + i, so the third tab (i =
            // 2) is saved as "6-tab-home", or as "6-home-opens-" plus the opened class name.
            int[] tabs = {R.id.main_tab_class_read, R.id.main_tab_class_in, R.id.main_tab_class_home,
                    R.id.main_tab_class_politics, R.id.main_tab_class_me};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                Wait.settle(1500);
                // getNextStartedActivity hands back the most recent start and clears it, so each
                // loop pass sees only what its own click started.
                Intent opened = shadowOf(main).getNextStartedActivity();
                if (opened != null) {
                    Activity screen = follow(opened);
                    Wait.settle(500);
                    save(screen.getWindow().getDecorView(), (4 + i) + "-" + names[i] + "-opens-" + screen.getClass().getSimpleName());
                } else {
                    save(main.getWindow().getDecorView(), (4 + i) + "-tab-" + names[i]);
                }
            }
        } finally {
            backend.stop();
        }
    }
}
