/*
 * Checks that the payment and general entry activities finish once they are set up, and that the
 * payment one logs the extras it was started with.
 */
package com.fenrovan.app.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

    @Test
    public void payCallbackHandsItsIntentOnAndFinishes() {
        Intent intent = new Intent().putExtra("_wxapi_payresp_prepayid", "prepay-42");
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
        // Finding the prepay id in the log shows the incoming intent was read, not only that the
        // screen closed.
        assertTrue(ShadowLog.getLogsForTag("WeChatModule").stream().anyMatch(item -> item.msg.contains("prepay-42")));
    }

    @Test
    public void bothEntryScreensFinish() {
        Intent intent = new Intent().putExtra("_wxapi_command_type", 1);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
        // The two entry activities share a simple name but live in different packages, and each
        // must finish on the same intent.
        assertTrue(Robolectric.buildActivity(cyrovan.xiaofei.map.cn.wxapi.WXEntryActivity.class, intent).setup().get().isFinishing());
    }
}
