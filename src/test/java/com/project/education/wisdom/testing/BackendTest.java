package com.project.education.wisdom.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.project.education.wisdom.backend.Backend;
import com.project.education.wisdom.utils.OkHttpUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Starts the backend stand-in once per test class, with the app's traffic pointed at it. */
public abstract class BackendTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0).useAsProxy();
    }

    /**
     * ButterKnife takes clicks again only once the main looper has run after the last one; and the
     * answers still under way come back and run here, not in the next test's setup.
     */
    @After
    public void letTheLastClickFinish() throws Exception {
        Wait.until(() -> OkHttpUtil.getClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Also drops requests still under way, so none of them holds up the next class's. */
    @AfterClass
    public static void stopBackend() {
        OkHttpUtil.getClient().dispatcher().cancelAll();
        OkHttpUtil.getClient().connectionPool().evictAll();
        backend.stop();
    }
}
