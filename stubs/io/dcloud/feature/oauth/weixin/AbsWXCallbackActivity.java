// Stand-in for the uni-app WeChat sign-in callback screen (a sign-in service): it logs what the
// intent carries and finishes.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AbsWXCallbackActivity", "WeChat callback " + getIntent() + " extras " + getIntent().getExtras());
        finish();
    }
}
