/*
 * Robolectric tests for the React Native module that opens a link in another app: each test calls
 * addEvent through open, then checks the callback's arguments and, when the target app is
 * installed, the intent that was started.
 */
package com.fenrovan.app.jdopen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JdsdkModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final JdsdkModule jd = new JdsdkModule(new ReactApplicationContext(app));

    /**
     * Collects every callback invocation, so the assertion proves addEvent answered before
     * returning and exactly once; the one argument array is returned for comparison.
     */
    private Object[] open(String url) {
        List<Object[]> calls = new ArrayList<>();
        jd.addEvent(url, args -> calls.add(args));
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    @Test
    public void missingJdAppGives422() {
        assertEquals("JdLingManager", jd.getName());
        // With the package not installed, the callback gets null and the string "422".
        // assertArrayEquals compares with equals, so an Integer 422 would fail.
        assertArrayEquals(new Object[]{null, "422"}, open("https://item.jd.com/1.html"));
    }

    @Test
    public void installedJdAppOpensThePage() {
        PackageInfo jdApp = new PackageInfo();
        jdApp.packageName = "com.jingdong.app.mall";
        jdApp.applicationInfo = new ApplicationInfo();
        jdApp.applicationInfo.packageName = jdApp.packageName;
        // Registering the package with the shadow package manager is what makes the module treat
        // the app as installed.
        shadowOf(app.getPackageManager()).installPackage(jdApp);

        assertArrayEquals(new Object[]{null, 0}, open("https://item.jd.com/1.html"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.jingdong.app.mall", started.getPackage());
        assertEquals("https://item.jd.com/1.html", started.getDataString());
    }

    @Test
    public void urlThatIsNotHttpGives2() {
        assertArrayEquals(new Object[]{null, 2}, open("openapp.jdmobile://virtual"));
    }
}
