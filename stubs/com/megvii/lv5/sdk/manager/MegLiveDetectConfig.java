// Stand-in for the Megvii liveness SDK's detection settings.
package com.megvii.lv5.sdk.manager;

public class MegLiveDetectConfig {
    String bizToken;
    String host;
    String modelPath;

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }
}
