/*
 * Checks request rules through the app's own screens against the local server. The signature
 * ignores parameter order, empty values and any signature entry, but it changes when a value
 * changes. A rejected login, an unknown user id and an unreachable host each end without data
 * reaching the cache or the form.
 */
package com.belromex.jywl.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.belromex.jywl.AppTestBase;
import com.belromex.jywl.R;
import com.belromex.jywl.obj.UserVo;
import com.belromex.jywl.ui.home.MainActivity;
import com.belromex.jywl.ui.mine.AuthDatasActivity;
import com.belromex.jywl.ui.mine.LoginActivity;
import com.belromex.jywl.ui.other.FeedBackActivity;
import com.belromex.jywl.utils.CacheUtil;
import com.belromex.jywl.utils.SignUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiRulesTest extends AppTestBase {

    @Test
    public void signatureCoversSortedNonEmptyParams() {
        Map<String, String> a = new LinkedHashMap<>(), b = new LinkedHashMap<>();
        a.put("phone", "13800000000");
        a.put("agencyId", "10001");
        b.put("agencyId", "10001");
        b.put("phone", "13800000000");
        b.put("empty", "");
        b.put("signature", "X");
        // The maps differ only in order, an empty value and a signature entry, so the signatures
        // must match.
        assertEquals(SignUtils.getSignature(a), SignUtils.getSignature(b));
        b.put("agencyId", "10002");
        // Changing one kept value must change the signature.
        assertNotEquals(SignUtils.getSignature(a), SignUtils.getSignature(b));
    }

    @Test
    public void errorSessionEndAndNetworkFailureAreNotDelivered() {
        // A cleared user cache makes the login start from nothing.
        CacheUtil.saveObject(RuntimeEnvironment.getApplication(), "travelagency_user", null);
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_code, "000000");
        click(login, R.id.tv_login);
        awaitToast("验证码错误");
        // The rejected login must leave the cache empty.
        assertNull(CacheUtil.readObject(login, "travelagency_user"));

        UserVo stranger = new UserVo();
        stranger.setId("99999");
        // An id the server has no record of.
        CacheUtil.saveObject(login, "travelagency_user", stranger);
        AuthDatasActivity auth = launch(AuthDatasActivity.class, null);
        // Waits until the activity has set the show_up enter transition.
        await(() -> shadowOf(auth).getPendingTransitionEnterAnimationResourceId() == R.anim.show_up);
        assertEquals("", text(auth, R.id.et_name));
        // No profile data was merged in; the name stays blank and the cached phone stays null.
        assertNull(((UserVo) CacheUtil.readObject(auth, "travelagency_user")).getPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> shadowOf(main).getPendingTransitionEnterAnimationResourceId() == R.anim.show_up);
        // The cached user is left as it was, with id 99999.
        assertEquals("99999", ((UserVo) CacheUtil.readObject(main, "travelagency_user")).getId());

        // The test expects connecting to port 1 on loopback to fail.
        System.setProperty("jywl.api.host", "http://127.0.0.1:1");
        FeedBackActivity feedback = launch(FeedBackActivity.class, null);
        type(feedback, R.id.et_content, "你好");
        click(feedback, R.id.tv_titlesave);
        // The failed connection shows the app's network-error toast.
        awaitToast(feedback.getString(R.string.err_net));
    }
}
