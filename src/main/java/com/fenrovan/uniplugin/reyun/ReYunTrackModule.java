/*
 * Exposes the tracking SDK to uni-app JavaScript: each method forwards its arguments to a static
 * Tracking call on the UI thread, and logs any error instead of throwing it. trackingWithAppKey
 * reads the Application stored by ReYunTrackAppProxy.onCreate, so that hook must have run first.
 */
package com.fenrovan.uniplugin.reyun;

import android.util.Log;

import com.reyun.tracking.sdk.Tracking;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Map;

public class ReYunTrackModule extends UniModule {


    public static final String TAG = "ReYunTrackModule";

    @UniJSMethod(uiThread = true)
    public void trackingWithAppKey(String appKey, String channelId) {
        try {
            Tracking.initWithKeyAndChannelId(ReYunTrackAppProxy.application, appKey, channelId);
        } catch (Throwable e) {
            Log.e(TAG, "trackingWithAppKey error # " + e.getMessage());
        }
    }

    @UniJSMethod(uiThread = true)
    public void trackingSetPrintLog(String printLog) {
        try {
            boolean thePrintLog = false;
            // Only the exact string "true" turns debug output on; null, "TRUE" or "1" all leave it
            // false.
            if (printLog != null && printLog.equals("true")) {
                thePrintLog = true;
            }
            Tracking.setDebugMode(thePrintLog);
        } catch (Throwable e) {
            Log.e(TAG, "trackingSetPrintLog error # " + e.getMessage());
        }
    }

    @UniJSMethod(uiThread = true)
    public void trackingSetRegisterWithAccountID(String userid) {
        try {
            Tracking.setRegisterWithAccountID(userid);
        } catch (Throwable e) {
            Log.e(TAG, "trackingSetRegisterWithAccountID error # " + e.getMessage());
        }
    }

    @UniJSMethod(uiThread = true)
    public void trackingSetEvent(String eventName, Map propertyNameValue) {
        try {
            // The Map from JavaScript goes to the SDK unchecked as the event's properties.
            Tracking.setEvent(eventName, propertyNameValue);
        } catch (Throwable e) {
            Log.e(TAG, "trackingSetEvent error # " + e.getMessage());
        }
    }

    @UniJSMethod(uiThread = true)
    public String trackingGetDeviceId() {
        // Starts empty, so if the SDK call throws, JavaScript gets an empty string rather than an
        // exception.
        String theDeviceId = "";
        try {
            theDeviceId = Tracking.getDeviceId();
        } catch (Throwable e) {
            Log.e(TAG, "trackingGetDeviceId error # " + e.getMessage());
        }
        return theDeviceId;
    }

}
