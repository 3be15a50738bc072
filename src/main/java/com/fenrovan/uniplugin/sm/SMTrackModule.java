/*
 * Exposes the SmAntiFraud SDK to JavaScript. createWithOrganization configures it and registers a
 * callback that caches the server-issued id. getSmDeviceId returns the SDK's id, or that cached
 * value when the SDK's id is empty.
 */
package com.fenrovan.uniplugin.sm;

import android.text.TextUtils;
import android.util.Log;

import com.ishumei.smantifraud.SmAntiFraud;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

public class SMTrackModule extends UniModule {
    public static final String TAG = "SMTrackModule";

    /**
     * Null until the registered callback's onSuccess runs.
     */
    private String tempBoxId;

    @UniJSMethod(uiThread = true)
    public void createWithOrganization(String organization, String appId, String publicKey) {
        try {
            SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
            option.setOrganization(organization); //组织标示串
            option.setAppId(appId); //应用标识串
            option.setPublicKey(publicKey); //公钥字符串

            SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
                @Override
                public void onSuccess(String deviceId) {
                    tempBoxId = deviceId;
                }

                @Override
                public void onError(int errCode) {
                    Log.e(TAG, "createWithOrganization sm created errCode # " + errCode);
                }
            });
            SmAntiFraud.create(SMTrackAppProxy.application, option);
        } catch (Throwable e) {
            // Any Throwable is only logged, so the JavaScript caller gets neither a result nor an
            // error.
            Log.e(TAG, "createWithOrganization error # " + e.getMessage());
        }
    }

    @UniJSMethod(uiThread = false)
    public String getSmDeviceId() {
        String id = "";
        try {
            // This is only a warning: the SDK is still queried and may return an empty id.
            if (TextUtils.isEmpty(tempBoxId)) {
                Log.e(TAG, "getSmDeviceId error # getSmDeviceId before sdk init success!");
            }
            id = SmAntiFraud.getDeviceId();
            // Fall back to the id delivered by the server callback
            id = TextUtils.isEmpty(id) ? tempBoxId : id;
        } catch (Throwable e) {
            Log.e(TAG, "getSmDeviceId error # " + e.getMessage());
        }
        // Returns an empty string if the SDK throws, or null if the SDK id is empty and tempBoxId
        // is still null.
        return id;
    }
}
