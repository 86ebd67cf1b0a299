/*
 * Robolectric tests that drive the me-tab screens against the backend set up by BackendTest, then
 * check both the widgets and the records in backend.store(). Each test signs a user in with meTab
 * and reaches each screen by tapping a view through open. open reads the intent that the tap
 * started and builds that activity with start. Results passed between screens are handed over
 * explicitly with receiveResult. The tests use Wait after each asynchronous step before asserting.
 */
package com.project.education.wisdom.ui.my;

import static com.project.education.wisdom.testing.Screens.click;
import static com.project.education.wisdom.testing.Screens.logInAgreed;
import static com.project.education.wisdom.testing.Screens.openMeTab;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.commonality.LoginActivity;
import com.project.education.wisdom.ui.commonality.LoginActivityTest;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.utils.DefaultShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Me-tab jobs: feedback and its records, profile edits, agreements, system messages, logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndFeedbackTest extends BackendTest {
    /**
     * Stores the phone under the "phone" key before the tab opens, so the profile and phone-change
     * screens have a number to show. In phoneChangesWithTheIssuedSmsCode it arrives as the
     * prefilled field value. Calling it a second time in one test builds a fresh MainActivity for
     * the new user.
     */
    private static MainActivity meTab(String id, String phone) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        logInAgreed(id);
        DefaultShared.putStringValue(app, "phone", phone);
        return openMeTab();
    }

    /** Taps a view and starts the screen it asks for, with the intent it sent. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int id) throws Exception {
        // The tap must start an activity. If nothing was started, getNextStartedActivity returns
        // null and start fails on getComponent.
        click(from, id);
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component, not from T. The cast is unchecked, so a
        // screen of another type only fails with ClassCastException at the caller's assignment.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Wait.settle(200);
        return screen;
    }

    /**
     * Scans every "userAdviceInfo" record in store order and keeps those whose nested userInfo.id
     * matches. Callers treat the last element as the newest. Each record needs a userInfo object
     * with an id, or this throws.
     */
    private static List<JsonObject> feedbackOf(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : backend.store().all("userAdviceInfo")) {
            if (r.getAsJsonObject("userInfo").get("id").getAsString().equals(user)) out.add(r);
        }
        return out;
    }

    /**
     * A RecyclerView that has not been measured and laid out attaches no children, so
     * findViewHolderForAdapterPosition would return null. The 1080x1920 exact size gives it room
     * for the first rows.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void feedbackNeedsTextAndIsStoredWithItsPhoto() throws Exception {
        AdviceActivity advice = open(meTab("u1", "13800000001"), R.id.fg_me_rl_yijian);
        int before = feedbackOf("u1").size();
        click(advice, R.id.advice_btn);
        assertEquals("意见建议不能为空", ShadowToast.getTextOfLatestToast());

        // Permissions are granted up front so that tapping the add tile can start the picker
        // activity that the next lines answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup pics = advice.findViewById(R.id.advice_addPicLayout);
        pics.getChildAt(pics.getChildCount() - 1).performClick(); // the add tile
        File photo = new File(advice.getCacheDir(), "shot.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's intent is fed back with RESULT_OK and a SELECTED_PHOTOS list holding one
        // 3-byte file. The layout then holds one photo tile plus the add tile.
        shadowOf(advice).receiveResult(shadowOf(advice).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals(2, pics.getChildCount()); // the photo, then the add tile

        ((EditText) advice.findViewById(R.id.advice_edittext)).setText("目录能否按章节折叠");
        click(advice, R.id.advice_btn);
        // Submission finishes asynchronously, so the screen closing is the signal to read the
        // toast and the store.
        Wait.until(advice::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> mine = feedbackOf("u1");
        assertEquals(before + 1, mine.size());
        JsonObject added = mine.get(mine.size() - 1);
        assertEquals("目录能否按章节折叠", added.get("content").getAsString());
        // The stored photo field is a JSON array string of paths. Adding a leading "/" to the
        // first path gives the key for the backend's uploaded files. A length of 3 shows that the
        // file's bytes arrived.
        JsonArray paths = JsonParser.parseString(added.get("photo").getAsString()).getAsJsonArray();
        assertEquals(3, backend.store().files().get("/" + paths.get(0).getAsString()).length);
    }

    @Test
    public void feedbackRecordsShowTheReplyAndReplyGoesBackToTheForm() throws Exception {
        AdviceActivity advice = open(meTab("u1", "13800000001"), R.id.fg_me_rl_yijian);
        FeedbackRecordActivity records = open(advice, R.id.tv_right);
        ListView list = records.findViewById(R.id.listviews);
        // The adapter fills after a request, so the test waits until it holds as many rows as the
        // store has for u1.
        Wait.until(() -> list.getAdapter().getCount() == feedbackOf("u1").size());
        // Row 0 is compared with the seeded record mp-adv-1, so that record must come first in the
        // list.
        View row = list.getAdapter().getView(0, null, list);
        JsonObject seeded = backend.store().get("userAdviceInfo", "mp-adv-1");
        assertEquals(backend.store().get("userInfo", "u1").get("nickName").getAsString(), text(row, R.id.item_comment_tv_name));
        assertEquals(seeded.get("content").getAsString(), text(row, R.id.item_comment_tv_content));

        list.performItemClick(row, 0, 0);
        Intent toBrowse = shadowOf(records).getNextStartedActivity();
        // The browse screen is read-only. The content field is disabled, the reply is shown with
        // its prefix, the photo layout holds a single child and the submit button is gone.
        AdviceBrowseActivity browse = start(toBrowse);
        EditText content = browse.findViewById(R.id.advice_edittext);
        assertEquals(seeded.get("content").getAsString(), content.getText().toString());
        assertFalse(content.isEnabled());
        assertEquals("回复：" + seeded.get("contentBack").getAsString(), text(browse, R.id.backTv));
        assertEquals(1, ((ViewGroup) browse.findViewById(R.id.advice_addPicLayout)).getChildCount());
        assertEquals(View.GONE, browse.findViewById(R.id.advice_btn).getVisibility());

        click(browse, R.id.tv_right);
        // The browse screen's right-hand button sets result code 10. Passing 10 back to the
        // records screen makes it finish as well, which returns the user to the feedback form.
        assertEquals(10, shadowOf(browse).getResultCode());
        shadowOf(records).receiveResult(toBrowse, 10, null);
        assertTrue(records.isFinishing());
    }

    @Test
    public void profileShowsTheStoredUserAndEditsNicknameAndGrade() throws Exception {
        MainActivity main = meTab("u2", "13800000002");
        MyInfoActivity info = open(main, R.id.fg_me_ll_info);
        // The nickname comes from u2's stored user record and loads asynchronously, while the
        // phone is the one meTab put into preferences.
        Wait.until(() -> text(info, R.id.my_info_tv_nickname).equals("阅读达人"));
        assertEquals("13800000002", text(info, R.id.my_info_tv_phone));

        EditInfoActivity edit = open(info, R.id.my_info_rl_nickname);
        // Submitting an empty field must only toast and must leave the store unchanged.
        click(edit, R.id.edit_info_btn);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_info_et)).setText("新昵称");
        click(edit, R.id.edit_info_btn);
        Wait.until(edit::isFinishing);
        assertEquals("新昵称", backend.store().get("userInfo", "u2").get("nickName").getAsString());
        Wait.until(() -> text(main, R.id.fg_me_tv_name).equals("新昵称")); // EventMessage(200) refreshes the tab

        GradeSelectActivity grade = open(info, R.id.my_info_grade);
        // Position 2 of the grade list is picked. The stored grade must then equal that row's
        // label, and the screen closes once the save is done.
        laidOut(grade, R.id.recycleview).findViewHolderForAdapterPosition(2).itemView.performClick();
        Wait.until(grade::isFinishing);
        assertEquals("三年级", backend.store().get("userInfo", "u2").get("grade").getAsString());
    }

    @Test
    public void phoneChangesWithTheIssuedSmsCode() throws Exception {
        MyInfoActivity info = open(meTab("u2", "13800000002"), R.id.fg_me_ll_info);
        ChangPhoneActivity change = open(info, R.id.my_info_rl_phone);
        EditText phone = change.findViewById(R.id.chang_phone_et_phone);
        assertEquals("13800000002", phone.getText().toString());
        // Without a code, submitting is refused with a toast, even though the phone field is
        // already filled.
        click(change, R.id.chang_phone_btn);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000099");
        click(change, R.id.chang_phone_tv_code);
        // Requesting a code makes the backend issue one for the new number. smsCode reads it back,
        // so the test types the exact code that was issued.
        Wait.until(() -> backend.store().smsCode("13900000099") != null);
        ((EditText) change.findViewById(R.id.chang_phone_et_code)).setText(backend.store().smsCode("13900000099"));
        click(change, R.id.chang_phone_btn);
        Wait.until(change::isFinishing);
        assertEquals("13900000099", backend.store().get("userInfo", "u2").get("phone").getAsString());
    }

    @Test
    public void agreementPagesLoadAndAgreeingTicksTheLoginBoxes() throws Exception {
        MainActivity main = meTab("u1", "13800000001");
        WebView page = open(main, R.id.fg_me_rl_yonghuxieyi).findViewById(R.id.agreement_webview);
        // The user agreement loads from the app's assets, while the privacy page's URL is only
        // checked for its path.
        assertEquals("file:///android_asset/agreement.html", shadowOf(page).getLastLoadedUrl());
        WebView page2 = open(main, R.id.fg_me_rl_yonghuyinsi).findViewById(R.id.agreement_webview2);
        assertTrue(shadowOf(page2).getLastLoadedUrl().contains("/yszc.html"));

        // Removing the stored id logs the user out, so the login screen opened with Where=me
        // really signs in.
        DefaultShared.remove(main, "id");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("Where", "me")).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone)).setText("13800000001");
        click(login, R.id.login_tv_code);
        Wait.until(() -> backend.store().smsCode("13800000001") != null);
        ((EditText) login.findViewById(R.id.login_et_code)).setText(backend.store().smsCode("13800000001"));
        // Each row holds the login-screen view that opens an agreement, the accept view on that
        // agreement screen, and the result code that accepting sets: 1002 for the first agreement
        // and 1004 for the second.
        int[][] agree = {{R.id.login_tv_agree, R.id.agree_tv_agree, 1002}, {R.id.login_tv_agree2, R.id.agree_tv_agree2, 1004}};
        String[] refused = {"请确认APP用户使用协议书", "请确认APP用户保密协议"};
        // On pass 0, login is refused with the first toast and the first agreement is accepted and
        // fed back. On pass 1 the same happens for the second. Only after both results are
        // delivered does the final tap sign in and store u1's id.
        for (int i = 0; i < 2; i++) {
            click(login, R.id.login_btn_login);
            assertEquals(refused[i], ShadowToast.getTextOfLatestToast());
            click(login, agree[i][0]);
            Intent asked = shadowOf(login).getNextStartedActivity();
            Activity agreement = start(asked);
            click(agreement, agree[i][1]);
            assertEquals(agree[i][2], shadowOf(agreement).getResultCode());
            shadowOf(login).receiveResult(asked, agree[i][2], shadowOf(agreement).getResultIntent());
        }
        click(login, R.id.login_btn_login);
        Wait.until(login::isFinishing);
        assertEquals("u1", DefaultShared.getStringValue(login, "id", ""));
    }

    @Test
    public void systemMessagesListTheUsersOwnAndOpenTheirDetails() throws Exception {
        com.project.education.wisdom.ui.politics.MessageActivity messages = open(meTab("u1", "13800000001"), R.id.fg_me_img_xiaoxi);
        RecyclerView list = messages.findViewById(R.id.message_recycleview);
        // Only messages addressed to u1 are listed. The detail screen must show the same title and
        // push time, and its WebView must load the detail URL for that message's id.
        Wait.until(() -> list.getAdapter().getItemCount() == 2); // mp-msg-3 is u2's
        View row = laidOut(messages, R.id.message_recycleview).findViewHolderForAdapterPosition(0).itemView;
        JsonObject first = backend.store().get("sysMessage", "mp-msg-1");
        assertEquals(first.get("title").getAsString(), text(row, R.id.message_item_tv_title));
        assertEquals(first.get("text").getAsString(), text(row, R.id.message_item_tv_content));

        row.performClick();
        MessageDetailsActivity details = start(shadowOf(messages).getNextStartedActivity());
        assertEquals(first.get("title").getAsString(), text(details, R.id.msg_details_tv_title));
        assertEquals(first.get("pushTime").getAsString(), text(details, R.id.msg_details_tv_time));
        WebView body = details.findViewById(R.id.msg_details_webview_content);
        assertTrue(shadowOf(body).getLastLoadedUrl().endsWith("/app/findSysMessageDetail?id=mp-msg-1"));

        // A user with no messages gets the empty state, and the list view is hidden.
        Activity none = open(meTab("nobody", "13800000009"), R.id.fg_me_img_xiaoxi);
        Wait.settle(300);
        assertEquals(View.GONE, none.findViewById(R.id.message_recycleview).getVisibility()); // the empty state shows
    }

    @Test
    public void logoutClearsTheUserAndTheMeTabShowsWhoSignsInNext() throws Exception {
        SettingActivity setting = open(meTab("u1", "13800000001"), R.id.fg_me_rl_shezhi);
        click(setting, R.id.setting_tv_exit);
        // Logging out needs the confirm dialog's positive button. After it, both the id and the
        // phone are cleared, a MainActivity is started and the settings screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.settle(100);
        assertEquals("", DefaultShared.getStringValue(setting, "id", ""));
        assertEquals("", DefaultShared.getStringValue(setting, "phone", ""));
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());

        // The home screen is built from the intent that logout started. Another user then signs in
        // through LoginActivityTest.signIn. The pause and resume stand for coming back to that
        // home screen. The me tab must then show u2's nickname, which is the same value the
        // profile test waits for.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
        LoginActivityTest.signIn(new Intent().putExtra("Where", "bookDetails"), "13800000002"); // on a book's details
        home.pause().resume(); // back to the home tab
        click(home.get(), R.id.main_tab_class_me);
        Wait.until(() -> "阅读达人".equals(text(home.get(), R.id.fg_me_tv_name)));
    }
}
