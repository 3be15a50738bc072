// Stand-in for the Shumei device-fingerprint SDK (a server-side service, not served here). create
// computes the device id from the device's ANDROID_ID with the organization and appId (SHA-256, in
// hex), keeps it and hands it to the registered callback; it calls onError without them.
package com.ishumei.smantifraud;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class SmAntiFraud {
    public static final int ERROR_OPTION = -1;
    private static IServerSmidCallback callback;
    private static String deviceId;

    public static class SmOption {
        String organization;
        String appId;
        String publicKey;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }

    public interface IServerSmidCallback {
        void onSuccess(String deviceId);

        void onError(int errorCode);
    }

    public static void registerServerIdCallback(IServerSmidCallback serverSmidCallback) {
        callback = serverSmidCallback;
    }

    public static void create(Context context, SmOption option) throws Exception {
        deviceId = null;
        if (TextUtils.isEmpty(option.organization) || TextUtils.isEmpty(option.appId)) {
            if (callback != null) callback.onError(ERROR_OPTION);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest((androidId + "|" + option.organization + "|" + option.appId).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        deviceId = hex.toString();
        if (callback != null) callback.onSuccess(deviceId);
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
