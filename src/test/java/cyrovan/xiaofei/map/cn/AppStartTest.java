/*
 * Checks that starting the app registers three script-callable modules under their names and that
 * the app's launch intent opens MainActivity, which then reaches the resumed state. The test makes
 * no registration calls itself, so the lookups pass only if registration happened while the
 * application was being created.
 */
package cyrovan.xiaofei.map.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fenrovan.uniplugin.ocr.OcrFaceModule;
import com.fenrovan.uniplugin.reyun.ReYunTrackModule;
import com.fenrovan.uniplugin.sm.SMTrackModule;

import io.dcloud.feature.uniapp.UniSDKEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appRegistersItsModulesAndOpensMainActivity() {
        // Robolectric creates the application before the test body runs, so whatever it registers
        // at start is already there.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertEquals(OcrFaceModule.class, UniSDKEngine.getModuleClass("QGFaceOCRModule"));
        assertEquals(SMTrackModule.class, UniSDKEngine.getModuleClass("QGSmUniModule"));
        assertEquals(ReYunTrackModule.class, UniSDKEngine.getModuleClass("ReYunTrackModule"));

        // getLaunchIntentForPackage gives null when no launcher activity is declared, and then the
        // next line throws instead of failing an assertion.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(MainActivity.class, launch).setup().get().isResumed());
    }
}
