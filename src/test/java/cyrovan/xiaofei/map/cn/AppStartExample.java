/*
 * Calls each integration once in a single test: the module-name registrations, the fingerprint and
 * tracking modules, one primed front-side ID scan, the link-opening React module and the payment
 * entry activity. Each result is printed.
 */
package cyrovan.xiaofei.map.cn;

import android.app.Activity;
import android.app.Application;

import com.fenrovan.app.jdopen.JdsdkModule;
import com.fenrovan.app.wxapi.WXPayEntryActivity;
import com.fenrovan.uniplugin.UniHost;
import com.fenrovan.uniplugin.ocr.OcrFaceModule;
import com.fenrovan.uniplugin.reyun.ReYunTrackModule;
import com.fenrovan.uniplugin.sm.SMTrackModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;
import com.tencent.cloud.huiyansdkocr.net.EXIDCardResult;

import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app under Robolectric and plays the hosts' part: the uni-app script side, React
 * Native and WeChat. It prints what comes back and asserts nothing.
 * Run: mvn -B -q test -Dtest=AppStartExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartExample extends UniHost {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("app: " + app.getClass().getName() + ", launcher: " + page.getClass().getName());
        // Shows the class each registered name resolves to, since the modules below are built from
        // these names.
        for (String name : new String[]{"QGFaceOCRModule", "QGSmUniModule", "ReYunTrackModule"}) {
            System.out.println("registered " + name + " -> " + UniSDKEngine.getModuleClass(name).getName());
        }

        SMTrackModule sm = module("QGSmUniModule");
        sm.createWithOrganization("fenrovan-org", "fenrovan-app", "public-key");
        System.out.println("QGSmUniModule.getSmDeviceId = " + sm.getSmDeviceId());

        ReYunTrackModule reyun = module("ReYunTrackModule");
        reyun.trackingWithAppKey("app-key", "channel-1");
        Map<String, Object> properties = new HashMap<>();
        properties.put("page", "home");
        reyun.trackingSetEvent("open", properties);
        System.out.println("ReYunTrackModule.trackingGetDeviceId = " + reyun.trackingGetDeviceId());

        // The primed scan result points at this file, whose bytes the OCR module reads.
        File front = new File(app.getFilesDir(), "front.jpg");
        try (FileOutputStream out = new FileOutputStream(front)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        EXIDCardResult card = new EXIDCardResult();
        card.name = "张三";
        card.cardNum = "110101199001011234";
        card.frontFullImageSrc = front.getPath();
        // Primes the singleton so the next scan returns this ID-card result.
        WbCloudOcrSDK.getInstance().answerNextScan(card, null);
        OcrFaceModule ocr = module("QGFaceOCRModule");
        ocr.startOCRServiceWithType(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide, "1.0.0", "app-id", "face-id",
                "nonce", "user-1", "sign", "order-1", printer("QGFaceOCRModule.startOCRServiceWithType"));

        JdsdkModule jd = new JdsdkModule(new ReactApplicationContext(app));
        // Nothing installs the target app here, so, as JdsdkModuleTest shows, the callback can be
        // expected to get null and "422".
        jd.addEvent("https://item.jd.com/100012043978.html",
                args -> System.out.println(jd.getName() + ".addEvent callback " + Arrays.toString(args)));

        // Started with an error-code extra of 0; only whether the screen finished is printed.
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, new android.content.Intent().putExtra("_wxapi_baseresp_errcode", 0))
                .setup().get();
        System.out.println("WXPayEntryActivity finished = " + pay.isFinishing());
    }

    /**
     * Prints each payload, whether it is delivered once or kept alive, so every callback of a call
     * shows up.
     */
    private static UniJSCallback printer(String name) {
        return new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                System.out.println(name + " -> " + data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                System.out.println(name + " -> " + data);
            }
        };
    }
}
