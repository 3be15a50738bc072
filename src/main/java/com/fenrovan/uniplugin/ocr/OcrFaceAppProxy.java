/*
 * Hooks app startup: onCreate keeps the first Application in a static field and registers
 * OcrFaceModule under "QGFaceOCRModule". Any Throwable is logged, not rethrown.
 */
package com.fenrovan.uniplugin.ocr;

import android.app.Application;
import android.util.Log;

import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.UniSDKEngine;

public class OcrFaceAppProxy implements UniAppHookProxy {
    public static Application application;
    public static final String TAG = "OcrFaceAppProxy";

    @Override
    public void onSubProcessCreate(Application context) {
        Log.e(TAG, "onSubProcessCreate");
    }

    @Override
    public void onCreate(Application app) {
        Log.e(TAG, "onCreate");
        try {
            // Later calls leave the stored Application unchanged but still register the module.
            if (application == null) {
                application = app;
            }
            UniSDKEngine.registerUniModule("QGFaceOCRModule", OcrFaceModule.class, true);
        } catch (Throwable e) {
            Log.e(TAG, "onCreate Error" + e.getMessage());
        }
    }
}
