// Stand-in for the uni-app host's hook interface: the host calls it on each plug-in at app start.
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {
    void onSubProcessCreate(Application application);

    void onCreate(Application application);
}
