/*
 * Checks that the feedback screen refuses an empty submission with a toast, then sends the typed
 * text to the test server and finishes.
 */
package com.belromex.jywl.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belromex.jywl.AppTestBase;
import com.belromex.jywl.R;

import org.junit.Test;

public class FeedBackTest extends AppTestBase {

    @Test
    public void feedbackIsRefusedEmptyAndSent() {
        FeedBackActivity a = launch(FeedBackActivity.class, null);
        click(a, R.id.tv_titlesave);
        awaitToast("请输入您的意见");
        type(a, R.id.et_content, "司机很准时");
        click(a, R.id.tv_titlesave);
        awaitToast("提交成功");
        // The first entry the test server holds must carry the typed text as its content field.
        assertEquals("司机很准时", server.feedback().get(0).get("content").getAsString());
        assertTrue(a.isFinishing());
    }
}
