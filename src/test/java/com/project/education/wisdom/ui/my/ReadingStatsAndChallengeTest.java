/*
 * Robolectric tests that seed records into backend.store() with json() and read the results off
 * the screens and the store. The first test adds a finished 30-minute time record, then checks the
 * reading totals on the read tab and the interest tabs in StatisticsInfoActivity. The second
 * enrolls u2 in the 365-day challenge six days ago with six make-up punches. It checks in today,
 * spends every make-up and claims the cash gift. The button and cashGift helpers dig into a
 * dialog's and a grid's views.
 */
package com.project.education.wisdom.ui.my;

import static com.project.education.wisdom.testing.Screens.clickNext;
import static com.project.education.wisdom.testing.Screens.json;
import static com.project.education.wisdom.testing.Screens.logInAgreed;
import static com.project.education.wisdom.testing.Screens.open;
import static com.project.education.wisdom.testing.Screens.openMeTab;
import static com.project.education.wisdom.testing.Screens.stored;
import static com.project.education.wisdom.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.ui.acitvity.Day365Activity;
import com.project.education.wisdom.ui.acitvity.Day365DetailsActivity;
import com.project.education.wisdom.ui.commonality.MainActivity;
import com.project.education.wisdom.utils.DefaultShared;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reading time summed from the stored records, and the 365-day challenge of a user who takes part. */
@RunWith(RobolectricTestRunner.class)
public class ReadingStatsAndChallengeTest extends BackendTest {
    /**
     * This matches the createTime and endTime stamps the backend stores, so the seeded record
     * parses like real ones.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Depth-first search that returns the first Button in the tree, or null if there is none. The
     * gift dialog's confirm control must therefore be its first Button.
     */
    private static Button button(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The cash gift's image: lit once it is reached and not yet taken. */
    private static int cashGift(GridView gifts) {
        // Passing a null convertView builds a fresh row, so each call reflects the adapter's
        // current state. getCreatedFromResId gives the mipmap the image was created from.
        ImageView image = gifts.getAdapter().getView(1, null, gifts).findViewById(R.id.imageIv);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aClosedTimeRecordAddsToTheTotalsAndToThisMonthsInterests() throws Exception {
        // The record runs from 40 to 10 minutes ago. It is a whole 30 minutes and already ended,
        // and it falls in the current month for the interest tabs.
        LocalDateTime start = LocalDateTime.now().minusMinutes(40);
        backend.store().put("timeOrderInfo", json("{userId:'u1',type:'6',consulateId:'lib-c2',orderStatus:'2',createTime:'"
                + start.format(TIME) + "',endTime:'" + start.plusMinutes(30).format(TIME) + "'}"));
        logInAgreed("u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(200);
        main.findViewById(R.id.main_tab_class_read).performClick();
        Wait.settle(100);
        View tab = main.getWindow().getDecorView();
        // The text view may not exist until the read tab's fragment is attached, so the wait
        // checks for null first.
        Wait.until(() -> tab.findViewById(R.id.read_tab_class_tv_zxsc) != null && text(tab, R.id.read_tab_class_tv_zxsc).equals("287分钟")); // 257 seeded + 30
        assertEquals("6天", text(tab, R.id.read_tab_class_tv_dkts));
        ListView ranking = main.findViewById(R.id.read_tab_class_listview);
        assertEquals(5, ranking.getAdapter().getCount());

        StatisticsInfoActivity stats = Robolectric.buildActivity(StatisticsInfoActivity.class).setup().get();
        TabLayout interests = stats.findViewById(R.id.padinfo_interest_tablayout);
        Wait.until(() -> interests.getTabCount() == 1); // the seeded readings are older than a month
        assertEquals("图书馆", interests.getTabAt(0).getText().toString());
    }

    @Test
    public void aMembersCheckInsAndMakeUpPunchesCountAndReachTheCashGift() throws Exception {
        LocalDate today = LocalDate.now();
        backend.store().put("activityInfo", json("{userInfo:{id:'u2'},supDays:6,createTime:'" + today.minusDays(6) + " 08:00:00'}"));
        logInAgreed("u2"); // u2's seeded check-ins are from before joining
        // Tapping the check-in view stores a sign record dated today. The wait looks for it before
        // the me tab reads the membership.
        Robolectric.buildActivity(SignInActvity.class).setup().get().findViewById(R.id.sign_tv_day).performClick(); // me → 签到
        Wait.until(() -> !stored("userSignInfo", "createTime", today.toString()).isEmpty());
        openMeTab(); // the me tab notes that the user takes part
        Wait.until(() -> DefaultShared.getBooleanValue(RuntimeEnvironment.getApplication(), "join365", false));
        Day365Activity start = open(Day365Activity.class, new Intent());
        assertEquals("查看活动详情", text(start, R.id.goTv));
        Day365DetailsActivity day365 = open(Day365DetailsActivity.class, clickNext(start, R.id.goTv));
        View root = day365.getWindow().getDecorView();
        // Joining six days ago makes a seven-day span including today. Today's check-in counts 1,
        // which leaves 6 days unsigned.
        Wait.until(() -> text(root, R.id.signInfoTv).equals("您已累计签1天，未签6天"));
        Wait.until(() -> text(root, R.id.signIv).equals("已签到")); // today is marked
        assertEquals("补卡签到(6)", text(root, R.id.noSignTv));

        // Each make-up fills one day. With left = 5 the label reads 2 signed and 5 unsigned (7 − 5
        // = 2). At left = 0 only the total 7 remains, after six clicks that spend all six
        // make-ups.
        for (int left = 5; left >= 0; left--) {
            day365.findViewById(R.id.noSignTv).performClick();
            String shown = left > 0 ? "您已累计签" + (7 - left) + "天，未签" + left + "天" : "您已累计签7天";
            Wait.until(() -> text(root, R.id.signInfoTv).equals(shown));
        }
        assertEquals("补卡签到", text(root, R.id.noSignTv));
        day365.findViewById(R.id.noSignTv).performClick();
        assertEquals("补签已用完，去邀请可获得补签机会！", ShadowToast.getTextOfLatestToast());

        GridView gifts = day365.findViewById(R.id.rewardGv);
        // The grid shows day_365t2 before the claim and day_365t1 after it. Confirming through the
        // dialog must credit 10.00 to u2's stored money.
        Wait.until(() -> cashGift(gifts) == R.mipmap.day_365t2); // the gifts reached come back
        gifts.performItemClick(gifts.getAdapter().getView(1, null, gifts), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        button(dialog.getWindow().getDecorView()).performClick();
        Wait.until(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10.00", backend.store().get("userInfo", "u2").get("money").getAsString());
        Wait.until(() -> cashGift(gifts) == R.mipmap.day_365t1);
        // The latest dialog is captured before the second tap. If the same instance is still the
        // latest afterwards, the taken gift opened no new dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        gifts.performItemClick(gifts.getAdapter().getView(1, null, gifts), 1, 1);
        Wait.settle(300);
        assertEquals(last, ShadowDialog.getLatestDialog()); // taken: the gift no longer opens
    }
}
