// Stand-in for the WeChat React Native module (sign-in and payment services): it logs the response
// that it is handed and reports it as not paid (errCode -2), whatever the intent says.
package com.theweflex.react;

import android.content.Intent;
import android.util.Log;

public class WeChatModule {
    public static final int ERR_USER_CANCEL = -2;

    public static void handleIntent(Intent intent) {
        Log.i("WeChatModule", "handleIntent " + intent + " extras " + intent.getExtras() + " -> errCode " + ERR_USER_CANCEL);
    }
}
