// Stand-in for the Megvii liveness SDK (a camera service, not served here). It starts only with a
// biz token and a model file at the model path; the detection passes (1000) unless a run set a
// failure beforehand through failNextDetect, as a person who fails or backs out would.
package com.megvii.lv5.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class MegLiveManager {
    public static final int SUCCESS = 1000;
    private static final MegLiveManager instance = new MegLiveManager();
    private int nextErrorCode = SUCCESS;
    private String nextErrorMessage = "SUCCESS";

    public static MegLiveManager getInstance() {
        return instance;
    }

    public void failNextDetect(int errorCode, String errorMessage) {
        nextErrorCode = errorCode;
        nextErrorMessage = errorMessage;
    }

    public void startDetect(Context context, MegLiveDetectConfig config, MegLiveDetectListener listener) {
        if (TextUtils.isEmpty(config.bizToken)) {
            listener.onPreDetectFinish(1001, "ILLEGAL_PARAMETER: bizToken is empty");
        } else if (config.modelPath == null || !new File(config.modelPath).isFile()) {
            listener.onPreDetectFinish(1002, "MODEL_NOT_FOUND: " + config.modelPath);
        } else {
            listener.onPreDetectFinish(SUCCESS, "SUCCESS");
            int errorCode = nextErrorCode;
            String errorMessage = nextErrorMessage;
            failNextDetect(SUCCESS, "SUCCESS");
            listener.onDetectFinish(errorCode, errorMessage, config.bizToken);
        }
    }
}
