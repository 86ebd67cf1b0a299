package com.project.education.wisdom.ui.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.project.education.wisdom.R;
import com.project.education.wisdom.testing.BackendTest;
import com.project.education.wisdom.testing.Wait;
import com.project.education.wisdom.utils.DefaultShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by SMS code, as the bookshelf and me tabs send a logged-out user to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {
    private static final String PHONE = "13912345678";

    private static void click(LoginActivity login, int id) throws Exception {
        login.findViewById(id).performClick();
        Wait.settle(100);
    }

    @Test
    public void signInWithTheIssuedCodeOnlyAndGoToTheMeTab() throws Exception {
        Intent intent = new Intent().putExtra("Where", "me");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        EditText phone = login.findViewById(R.id.login_et_phone);
        EditText code = login.findViewById(R.id.login_et_code);

        click(login, R.id.login_tv_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        click(login, R.id.login_tv_code);
        Wait.until(() -> "获取成功".equals(ShadowToast.getTextOfLatestToast()));
        String issued = backend.store().smsCode(PHONE);

        code.setText(issued);
        click(login, R.id.login_btn_login);
        assertEquals("请确认APP用户使用协议书", ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_ll_agree);
        click(login, R.id.login_ll_agree2);

        code.setText(issued.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_btn_login);
        Wait.settle(300);
        assertEquals("", DefaultShared.getStringValue(login, "id", ""));
        assertNull(shadowOf(login).getNextStartedActivity());

        code.setText(issued);
        click(login, R.id.login_btn_login);
        Wait.until(login::isFinishing);
        assertEquals(PHONE, DefaultShared.getStringValue(login, "phone", ""));
        assertTrue(!DefaultShared.getStringValue(login, "id", "").isEmpty());
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(4, main.getIntExtra("fragmentIndex", 2));
    }
}
