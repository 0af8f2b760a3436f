/*
 * Runs the SMS sign-in flow under Robolectric. With the cached user cleared, the main screen opens
 * the login screen. That screen refuses a code request without a phone number, then logs in with
 * the code the test server recorded. Afterwards the main screen starts again, the cached user
 * holds the phone with realname value 0, and the server no longer has a code for that number.
 */
package com.belromex.jywl.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.belromex.jywl.AppTestBase;
import com.belromex.jywl.R;
import com.belromex.jywl.obj.UserVo;
import com.belromex.jywl.ui.home.MainActivity;
import com.belromex.jywl.ui.mine.LoginActivity;
import com.belromex.jywl.utils.CacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

    @Test
    public void launcherWithoutUserLogsInWithSmsCode() {
        // The user key is set to null so the main screen starts with nobody signed in; the
        // redirect to the login screen that is asserted next depends on this.
        CacheUtil.saveObject(RuntimeEnvironment.getApplication(), "travelagency_user", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        click(login, R.id.tv_getCode);
        awaitToast("请输入手机号");

        type(login, R.id.et_phone, "13911112222");
        click(login, R.id.tv_getCode);
        awaitToast("验证码已发送");
        // The code is read back from the test server for this phone, so no real SMS is needed; the
        // final assertNull shows the code is gone once login succeeds.
        type(login, R.id.et_code, server.lastCode("13911112222"));
        click(login, R.id.tv_login);
        await(login::isFinishing);

        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        UserVo user = (UserVo) CacheUtil.readObject(login, "travelagency_user");
        assertEquals("13911112222", user.getPhone());
        assertEquals(0, user.isRealname());
        assertNull(server.lastCode("13911112222"));
    }
}
