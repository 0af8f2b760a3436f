/*
 * Tests the agency's paper screens against the test server. On the real-name screen the seeded
 * data is shown, a birth date, an area and an ID photo are chosen, and the form is submitted. On
 * the profile screen the head photo is replaced, a paper image opens the picture viewer, and with
 * the server stopped nothing opens. pick() taps an item in the latest AppCompat list dialog.
 * photo() feeds a five-byte file back as the picker result, so uploads can be compared byte for
 * byte with the server's stored file.
 */
package com.belromex.jywl.ui.mine;

import static android.Manifest.permission.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.belromex.jywl.AppTestBase;
import com.belromex.jywl.R;
import com.belromex.jywl.ui.other.LookPicActivity;
import com.belromex.jywl.utils.DateFormatUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PapersTest extends AppTestBase {

    /**
     * performItemClick needs a row view, so the adapter builds the view for that index; the main
     * looper is then idled so the click's handler runs before the test reads the result.
     */
    private static void pick(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a new picture from the gallery for the slot view; returns its bytes. */
    private static byte[] photo(Activity a, int slot) throws Exception {
        // Camera and storage permissions are granted first, so tapping the slot goes straight to
        // the chooser dialog, where item 0 is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        click(a, slot);
        pick(0);
        // These bytes become the picture file; returning them lets the caller compare them with
        // what the server stored.
        byte[] bytes = {1, 2, 3, 4, 5};
        File file = new File(a.getFilesDir(), "pic.jpg");
        Files.write(file.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The result goes back for the intent the chooser started, with a one-item LocalMedia list
        // under "selectList".
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK,
                new Intent().putExtra("selectList", new ArrayList<>(List.of(media))));
        return bytes;
    }

    @Test
    public void realNamePapersAreFilledPickedUploadedAndSubmitted() throws Exception {
        AuthDatasActivity a = launch(AuthDatasActivity.class, null);
        await(() -> text(a, R.id.et_name).equals("王建国"));
        assertEquals("杭州西子国际旅行社有限公司", text(a, R.id.et_travelName));
        // The date picker is a framework AlertDialog; accepting its default sets today's date,
        // formatted yyyy-MM-dd.
        click(a, R.id.ll_brith);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DateFormatUtil.format(new Date(), "yyyy-MM-dd"), text(a, R.id.tv_brith));
        // The area list dialog appears only after it loads, hence the wait; item 1 is 北京市, which
        // the server later stores as areaId 110100.
        click(a, R.id.ll_area);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        pick(1);
        assertEquals("北京市", text(a, R.id.tv_area));
        byte[] bytes = photo(a, R.id.iv_chargemanIdnoFrontImg);
        // The field leaves its seeded path only after the upload answers, so the submit below
        // sends the new image.
        await(() -> !a.getChargemanIdnoFrontImg().equals("img/idcard-front.png"));
        // An empty name blocks the submit with a toast; restoring it lets the submit finish the
        // screen and sets isRealname 2 on the server.
        type(a, R.id.et_name, "");
        click(a, R.id.tv_submit);
        awaitToast("请填写姓名");
        type(a, R.id.et_name, "王建国");
        click(a, R.id.tv_submit);
        await(a::isFinishing);
        JsonObject agency = server.agencyByPhone(PHONE);
        assertEquals(2, agency.get("isRealname").getAsInt());
        assertEquals("110100 北京市", agency.get("areaId").getAsString() + " " + agency.get("area").getAsString());
        assertArrayEquals(bytes, server.file(agency.get("chargemanIdnoFrontImg").getAsString()));
    }

    @Test
    public void myDataShowsChangesHeadAndOpensPapers() throws Exception {
        MyDatasActivity a = launch(MyDatasActivity.class, null);
        await(() -> text(a, R.id.tv_name).equals("王建国"));
        assertEquals("杭州市", text(a, R.id.tv_area));
        byte[] bytes = photo(a, R.id.ll_head);
        // The server's headPhoto changes from its seeded path once the upload is saved, and the
        // file behind the new path holds the picked bytes.
        await(() -> !server.agencyByPhone(PHONE).get("headPhoto").getAsString().equals("img/agency-head.png"));
        assertArrayEquals(bytes, server.file(server.agencyByPhone(PHONE).get("headPhoto").getAsString()));

        // Tapping a paper image starts the viewer with a one-item list opened at index 0, and the
        // pager shows one page.
        click(a, R.id.iv_chargemanIdnoFrontImg);
        Intent look = nextStarted(a);
        java.util.Map<?, ?> data = (java.util.Map<?, ?>) look.getSerializableExtra("data");
        assertEquals(List.of("img/idcard-front.png"), data.get("list"));
        assertEquals(0, data.get("index"));
        LookPicActivity pics = Robolectric.buildActivity(LookPicActivity.class, look).setup().get();
        assertEquals(1, ((ViewPager) pics.findViewById(R.id.viewPager)).getAdapter().getCount());

        // With the server stopped, a fresh screen has no paper data, so tapping the license image
        // starts nothing.
        server.stop();
        MyDatasActivity b = launch(MyDatasActivity.class, null);
        settle();
        click(b, R.id.iv_licenseImg);
        assertNull(nextStarted(b));
    }
}
