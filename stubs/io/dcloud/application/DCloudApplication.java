// Stand-in for the uni-app host Application: at start it calls onCreate on each hook class that
// assets/dcloud_uniplugins.json lists under nativePlugins, as the host does for its plug-ins.
package io.dcloud.application;

import android.app.Application;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import io.dcloud.feature.uniapp.UniAppHookProxy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class DCloudApplication extends Application {
    private static final String TAG = "DCloudApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        JSONArray plugins;
        try (InputStream in = getAssets().open("dcloud_uniplugins.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            plugins = JSON.parseObject(out.toString(StandardCharsets.UTF_8.name())).getJSONArray("nativePlugins");
        } catch (Exception e) {
            Log.e(TAG, "dcloud_uniplugins.json unreadable: " + e);
            return;
        }
        for (int i = 0; i < plugins.size(); i++) {
            String hooksClass = plugins.getJSONObject(i).getString("hooksClass");
            try {
                ((UniAppHookProxy) Class.forName(hooksClass).getDeclaredConstructor().newInstance()).onCreate(this);
            } catch (Exception e) {
                Log.e(TAG, "hook " + hooksClass + " failed: " + e);
            }
        }
    }
}
