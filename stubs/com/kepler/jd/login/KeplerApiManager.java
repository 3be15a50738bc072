// Stand-in for the JD Kepler SDK (not served here): opens a JD page in the JD app. It reports 2
// for a url that is not http(s), 3 when the JD app is not installed, else starts the page in the
// JD app and reports 0.
package com.kepler.jd.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    public static final String JD_PACKAGE = "com.jingdong.app.mall";
    private static final KeplerApiManager webViewService = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return webViewService;
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            action.onStatus(2, url);
            return;
        }
        try {
            context.getPackageManager().getPackageInfo(JD_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            action.onStatus(3, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(JD_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        action.onStatus(0, url);
    }
}
