/*
 * Registers ReYunTrackModule with the uni-app engine when the app process starts, and keeps the
 * Application in a static field that the module later passes to the tracking SDK.
 */
package com.fenrovan.uniplugin.reyun;

import android.app.Application;
import android.util.Log;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKEngine;

public class ReYunTrackAppProxy implements UniAppHookProxy {
    public static Application application;
    public static final String TAG = "ReYunTrackAppProxy";

    @Override
    public void onSubProcessCreate(Application application) {
        Log.e(TAG, "onSubProcessCreate");
    }

    @Override
    public void onCreate(Application application) {
        Log.e(TAG, "onCreate");
        try {
            // Only the first Application seen is kept, so later onCreate calls leave the stored
            // value unchanged.
            if (ReYunTrackAppProxy.application == null) {
                ReYunTrackAppProxy.application = application;
            }
            UniSDKEngine.registerUniModule("ReYunTrackModule", ReYunTrackModule.class, true);
        } catch (Throwable e) {
            Log.e(TAG, "onCreate Error" + e.getMessage());
        }
    }
}
