// Stand-in for the uni-app module base class; the host sets mUniSDKInstance before it calls a method.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
