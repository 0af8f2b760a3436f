/*
 * Drives the contact, tips, info-page and city pickers against the test server. The contact test
 * picks an existing contact, adds a new one through AddContactActivity, and feeds that result back
 * to the picker. It then stops the server to check what happens when nothing has been chosen. The
 * second test walks the three tips states and the two info pages, then picks a city.
 */
package com.belromex.jywl.ui.selectitem;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belromex.jywl.AppTestBase;
import com.belromex.jywl.R;
import com.belromex.jywl.obj.CitesVo;
import com.belromex.jywl.obj.ContactVo;
import com.belromex.jywl.ui.mine.AuthDatasActivity;
import com.belromex.jywl.ui.other.AdvantagesActivity;
import com.belromex.jywl.ui.other.ProcessActivity;
import com.belromex.jywl.ui.other.TipsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SelectItemTest extends AppTestBase {

    @Test
    public void contactIsPickedAndANewOneAddedOnServer() throws Exception {
        ContactSelectActivity c = launch(ContactSelectActivity.class, null);
        RecyclerView l = c.findViewById(R.id.lv_list);
        // The list fills only after the contacts arrive, so the count is polled rather than read
        // at once.
        await(() -> l.getAdapter().getItemCount() == 2);
        tap(l, 1, R.id.ll_item);
        click(c, R.id.tv_titlesave);
        assertEquals(RESULT_OK, shadowOf(c).getResultCode());
        assertEquals("赵磊", ((ContactVo) shadowOf(c).getResultIntent().getSerializableExtra("data")).getName());

        click(c, R.id.tv_add);
        // Robolectric records started intents but does not launch them, so the add screen is built
        // by hand from that intent.
        Intent i = nextStarted(c);
        AddContactActivity a = Robolectric.buildActivity(AddContactActivity.class, i).setup().get();
        click(a, R.id.tv_titlesave);
        assertEquals("请填写姓名", toast());
        type(a, R.id.et_name, "钱进");
        type(a, R.id.et_phone, "13700000003");
        click(a, R.id.tv_titlesave);
        await(a::isFinishing);
        assertEquals(RESULT_OK, shadowOf(a).getResultCode());
        // Handing the add screen's result back makes the picker reload, so the list grows from two
        // contacts to three.
        shadowOf(c).receiveResult(i, RESULT_OK, null);
        await(() -> l.getAdapter().getItemCount() == 3);

        // With the server gone, the new picker loads no contacts, so saving has nothing selected
        // and must show the choose-a-contact toast.
        server.stop();
        ContactSelectActivity e = launch(ContactSelectActivity.class, null);
        settle();
        click(e, R.id.tv_titlesave);
        assertEquals("请选择联系人", toast());
    }

    @Test
    public void infoPagesShowTheirTextAndCityPickReturnsCity() {
        String[] hints = {"恭喜您,审核通过!", "很遗憾,您的审核未通过!", "审核进行中,请耐心等待!"};
        for (int k = 0; k < 3; k++) {
            // The launch argument is k as a string: 0, 1 and 2 map to the approved, refused and
            // pending hints. Only 0 and 1 show the button that opens AuthDatasActivity.
            TipsActivity t = launch(TipsActivity.class, "" + k);
            assertEquals(hints[k], text(t, R.id.tv_hint));
            assertEquals(k < 2, t.findViewById(R.id.tv_tipsbtn).getVisibility() == View.VISIBLE);
            if (k < 2) {
                click(t, R.id.tv_tipsbtn);
                assertEquals(AuthDatasActivity.class.getName(), nextStarted(t).getComponent().getClassName());
            }
        }
        assertEquals("平台优势", text(launch(AdvantagesActivity.class, null), R.id.tv_title));
        assertEquals("下单流程", text(launch(ProcessActivity.class, null), R.id.tv_title));

        CitySelectActivity c = launch(CitySelectActivity.class, null);
        RecyclerView l = c.findViewById(R.id.lv_list);
        await(() -> l.getAdapter().getItemCount() == 5);
        tap(l, 0, R.id.ll_item);
        // A tap on a row alone ends the city picker, with result code 10011 rather than RESULT_OK.
        assertEquals(10011, shadowOf(c).getResultCode());
        assertEquals("杭州市", ((CitesVo) shadowOf(c).getResultIntent().getSerializableExtra("data")).getAreaName());
    }
}
