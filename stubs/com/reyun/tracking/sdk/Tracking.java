// Stand-in for the ReYun ad-tracking SDK (an ad service, not served here): it keeps its state and
// logs each call with its values; it throws on a null context. Its device id is derived from the
// device's ANDROID_ID and the app key once initialised.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class Tracking {
    private static final String TAG = "Tracking";
    private static Context context;
    private static String appKey;
    private static boolean debugMode;

    public static void initWithKeyAndChannelId(Context appContext, String key, String channelId) {
        if (appContext == null) {
            throw new NullPointerException("context is null");
        }
        context = appContext;
        appKey = key;
        Log.i(TAG, "init appKey=" + appKey + " channelId=" + channelId);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
        Log.i(TAG, "debugMode=" + debugMode);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "register accountId=" + accountId);
    }

    public static void setEvent(String eventName, Map<String, Object> properties) {
        Log.i(TAG, "event " + eventName + " " + properties);
    }

    public static String getDeviceId() {
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return UUID.nameUUIDFromBytes((androidId + "|" + appKey).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
