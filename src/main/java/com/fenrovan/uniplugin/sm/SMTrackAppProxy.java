/*
 * Hooks the uni-app engine's application startup to keep the Application in a static field and
 * register SMTrackModule under the JavaScript name QGSmUniModule. That module later passes the
 * stored Application to SmAntiFraud.create.
 */
package com.fenrovan.uniplugin.sm;

import android.app.Application;
import android.util.Log;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKEngine;

public class SMTrackAppProxy implements UniAppHookProxy {

    public static final String TAG = "SMTrackAppProxy";

    /**
     * The first onCreate sets this and later calls keep it. It stays null before then.
     */
    public static Application application;

    @Override
    public void onSubProcessCreate(Application application) {
        Log.e(TAG, "onSubProcessCreate");
    }

    @Override
    public void onCreate(Application application) {
        Log.e(TAG, "onCreate");
        try {
            if (SMTrackAppProxy.application == null) {
                SMTrackAppProxy.application = application;
            }
            UniSDKEngine.registerUniModule("QGSmUniModule", SMTrackModule.class, true);
        } catch (Throwable throwable) {
            Log.e(TAG, "onCreate Error" + throwable.getMessage());
        }
    }
}
