/*
 * Application subclass that adds nothing to DCloudApplication's startup behavior.
 */
package cyrovan.xiaofei.map.cn;

import io.dcloud.application.DCloudApplication;

public class App extends DCloudApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
