/*
 * Lets JavaScript open a URL in the Kepler SDK's web view page and receive the SDK's status
 * reports. JavaScript calls addEvent with a URL and a callback. The SDK later reports statuses
 * back through that callback.
 */
package com.fenrovan.app.jdopen;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class JdsdkModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;
    /**
     * Created once per module instance and passed unchanged to every addEvent call.
     */
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    public JdsdkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }
    @Override
    public String getName() {
        // JavaScript finds this module under this name, not under the class name.
        return "JdLingManager";
    }
    @ReactMethod
    public void addEvent(String url,final Callback successCallback){
      OpenAppAction openAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int status, String s) { // Kepler status callback; status 3 is reported as "422", other known statuses as-is
            // Statuses other than 3, 4, 2, 0 and -1100 match no branch, so the callback is never
            // invoked for them; for the rest, the first argument is null.
            if (status == 3) {
                successCallback.invoke(null,"422");
            } else if (status == 4) {
                successCallback.invoke(null,status);
            } else if (status == 2) {
              successCallback.invoke(null,status);
            } else if (status == 0) {
                successCallback.invoke(null,status);
            } else if (status == -1100) {
                successCallback.invoke(null,status);
            }
        }
      };
      KeplerApiManager.getWebViewService().openAppWebViewPage(reactContext, url, mKeplerAttachParameter, openAppAction);
    }
}
