/*
 * Checks the tracking module through log output: the tracking code logs what it receives under the
 * Tracking tag, and the module logs caught failures under its own tag.
 */
package com.fenrovan.uniplugin.reyun;

import static org.junit.Assert.assertTrue;

import com.fenrovan.uniplugin.UniHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReYunTrackModuleTest extends UniHost {

    /**
     * Matches whole log messages, not substrings.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void eventReachesTracking() throws Exception {
        ReYunTrackModule reyun = module("ReYunTrackModule");
        reyun.trackingWithAppKey("key-1", "channel-1");
        Map<String, Object> values = new HashMap<>();
        values.put("amount", 10);
        reyun.trackingSetEvent("pay", values);
        assertTrue(logged("Tracking", "init appKey=key-1 channelId=channel-1"));
        assertTrue(logged("Tracking", "event pay {amount=10}"));
    }

    @Test
    public void onlyTheStringTrueTurnsTheLogOn() throws Exception {
        ReYunTrackModule reyun = module("ReYunTrackModule");
        // Upper-case TRUE still gives debugMode=false; only the exact lower-case string turns
        // logging on.
        reyun.trackingSetPrintLog("TRUE");
        assertTrue(logged("Tracking", "debugMode=false"));
        reyun.trackingSetPrintLog("true");
        assertTrue(logged("Tracking", "debugMode=true"));
    }

    @Test
    public void callBeforeTheHookIsCaughtAndLogged() throws Exception {
        ReYunTrackModule reyun = module("ReYunTrackModule");
        // With the application hook cleared, the module has no context. The error is caught and
        // logged rather than thrown.
        ReYunTrackAppProxy.application = null;
        reyun.trackingWithAppKey("key-1", "channel-1");
        assertTrue(logged("ReYunTrackModule", "trackingWithAppKey error # context is null"));
    }
}
