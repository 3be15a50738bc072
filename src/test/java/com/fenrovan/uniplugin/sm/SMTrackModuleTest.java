/*
 * Builds the fingerprint module from its registered name and checks the device id it reports after
 * createWithOrganization.
 */
package com.fenrovan.uniplugin.sm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.fenrovan.uniplugin.UniHost;
import com.ishumei.smantifraud.SmAntiFraud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SMTrackModuleTest extends UniHost {

    @Test
    public void deviceIdAfterCreate() throws Exception {
        SMTrackModule sm = module("QGSmUniModule");
        sm.createWithOrganization("org-1", "app-1", "public-key");
        String id = sm.getSmDeviceId();
        // The id is 64 lower-case hex characters and equals the SDK's static getDeviceId.
        assertTrue(id.matches("[0-9a-f]{64}"));
        assertEquals(SmAntiFraud.getDeviceId(), id);
    }

    @Test
    public void emptyOrganizationLeavesNoId() throws Exception {
        SMTrackModule sm = module("QGSmUniModule");
        // An empty organization leaves the id null or empty.
        sm.createWithOrganization("", "app-1", "public-key");
        assertTrue(TextUtils.isEmpty(sm.getSmDeviceId()));
    }
}
