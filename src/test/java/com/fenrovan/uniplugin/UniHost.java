package com.fenrovan.uniplugin;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.fenrovan.uniplugin.ocr.OcrFaceAppProxy;
import com.fenrovan.uniplugin.reyun.ReYunTrackAppProxy;
import com.fenrovan.uniplugin.sm.SMTrackAppProxy;

import cyrovan.xiaofei.map.cn.MainActivity;

import io.dcloud.feature.uniapp.UniSDKEngine;
import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.After;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The uni-app host's part for the tests: opens MainActivity as the page, looks modules up by their
 * registered names and records what reaches the script callback.
 */
public abstract class UniHost {
    protected final Activity page = Robolectric.buildActivity(MainActivity.class).setup().get();

    @SuppressWarnings("unchecked")
    protected <T extends UniModule> T module(String name) throws Exception {
        T module = (T) UniSDKEngine.getModuleClass(name).getDeclaredConstructor().newInstance();
        module.mUniSDKInstance = new UniSDKInstance(page);
        return module;
    }

    /** Each test starts a new Application; the hooks keep only the first one they see. */
    @After
    public void forgetApplication() {
        OcrFaceAppProxy.application = null;
        SMTrackAppProxy.application = null;
        ReYunTrackAppProxy.application = null;
    }

    public static class Calls implements UniJSCallback {
        public final List<JSONObject> got = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            got.add((JSONObject) data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            got.add((JSONObject) data);
        }

        public int result(int i) {
            return got.get(i).getIntValue("result");
        }
    }
}
