/*
 * Robolectric tests of the me tab in MainActivity: its profile header, the rows that start other
 * screens, and what it does when the backend has no such user, no phone, or answers after the
 * screen is gone. meTab stores agreed terms, a user id and a saved phone, nickname and points in
 * DefaultShared before starting, so a test can tell saved values from those the backend returns.
 * opens taps a view and returns the class name of the activity it started.
 */
package com.project.education.wisdom.fragment;

import static com.project.education.wisdom.testing.Screens.json;
import static com.project.education.wisdom.testing.Screens.logInAgreed;
import static com.project.education.wisdom.testing.Screens.openMeTab;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.ui.my.AdviceActivity;
import com.project.education.wisdom.ui.my.MyInfoActivity;
import com.project.education.wisdom.ui.my.ShopActivity;
import com.project.education.wisdom.ui.my.SignInActvity;
import com.project.education.wisdom.utils.DefaultShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends BackendTest {
    private static MainActivity meTab(String id) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so the tab starts from these saved values.
        logInAgreed(id);
        DefaultShared.putStringValue(app, "phone", "13800000001");
        DefaultShared.putStringValue(app, "nickName", "旧昵称");
        DefaultShared.putStringValue(app, "integral", "7");
        return openMeTab();
    }

    private static String opens(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        Wait.settle(100);
        // Throws if the click started nothing, since getNextStartedActivity then gives null.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheStoredProfileAndRowsOpenTheirScreens() throws Exception {
        // The expected values are read from the backend store, so the test follows whatever u1
        // holds.
        JsonObject u1 = backend.store().get("userInfo", "u1");
        MainActivity main = meTab("u1");
        // Waits for the name to change from the saved 旧昵称 to the backend's, showing the profile
        // was fetched.
        Wait.until(() -> text(main, R.id.fg_me_tv_name).equals(u1.get("nickName").getAsString()));
        assertEquals(u1.get("integral").getAsString(), text(main, R.id.fg_me_tv_jifen));
        assertEquals(u1.get("money").getAsString(), text(main, R.id.fg_me_tv_zhibi));
        // The saved phone 13800000001 shown masked: the first three and last four digits kept, the
        // middle four as asterisks.
        assertEquals("138****0001", text(main, R.id.fg_me_tv_phone));

        assertEquals(MyInfoActivity.class.getName(), opens(main, R.id.fg_me_ll_info));
        assertEquals(SignInActvity.class.getName(), opens(main, R.id.fg_me_btn_qiaodao));
        assertEquals(AdviceActivity.class.getName(), opens(main, R.id.fg_me_rl_yijian));
    }

    @Test
    public void anUnknownUserKeepsTheSavedProfile() throws Exception {
        // No record exists for nobody, so the fetch has nothing to replace the saved values with.
        MainActivity main = meTab("nobody");
        // A fixed wait, as there is no change to wait for; the saved name and points must still
        // show after it.
        Wait.settle(500);
        assertEquals("旧昵称", text(main, R.id.fg_me_tv_name));
        assertEquals("7", text(main, R.id.fg_me_tv_jifen));
    }

    @Test
    public void aUserWithNoPhoneIsShownWithoutOne() throws Exception {
        backend.store().put("userInfo", json("{id:'me-nophone',nickName:'微信用户'}"));
        MainActivity main = meTab("me-nophone");
        Wait.until(() -> text(main, R.id.fg_me_tv_name).equals("微信用户"));
        // With no phone in the record, the phone line is empty, not the saved number masked.
        assertEquals("", text(main, R.id.fg_me_tv_phone));
    }

    @Test
    public void leavingBeforeTheProfileComesBackIsNoCrash() throws Exception {
        logInAgreed("u1");
        // Built directly rather than through meTab, so no saved profile is stored.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Wait.settle(200);
        main.get().findViewById(R.id.main_tab_class_me).performClick();
        // Runs main looper tasks one at a time, so the test stops as soon as the fragment's view
        // exists and before its answer is handled.
        while (main.get().findViewById(R.id.fg_me_tv_name) == null) { // until the tab shows and asks for the profile
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The activity is destroyed while the profile request is still out.
        main.pause().stop().destroy();
        // The test passes if nothing throws while that answer is handled.
        Wait.settle(500); // its answer comes back to a fragment that has no screen
    }

    @Test
    public void theMallTileOpensTheShop() throws Exception {
        MainActivity main = meTab("u1");
        // Only the class of the started screen is checked.
        assertEquals(ShopActivity.class.getName(), opens(main, R.id.fg_me_btn_shangcheng));
    }
}
