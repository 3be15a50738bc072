// Stand-in for the Tencent face verification SDK (a camera service, not served here). initSdk
// checks the bundle's inputData; the verification gives the result that a run set beforehand
// through answerNextVerify, else a failure as when the person backs out.
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();
    private VerifyResult nextResult;

    public static class InputData implements Serializable {
        final String faceId, orderNo, appId, apiVersion, nonce, userId, sign, licence;
        final FaceVerifyStatus.Mode mode;

        public InputData(String faceId, String orderNo, String appId, String apiVersion, String nonce, String userId,
                         String sign, FaceVerifyStatus.Mode mode, String licence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.apiVersion = apiVersion;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.licence = licence;
        }
    }

    public static class VerifyResult {
        private final WbFaceError error;

        /** A null error is a passed verification. */
        public VerifyResult(WbFaceError error) {
            this.error = error;
        }

        public boolean isSuccess() {
            return error == null;
        }

        public WbFaceError getError() {
            return error;
        }
    }

    public interface VerifyResultListener {
        void onFinish(VerifyResult result);
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    /** What the camera and the person will give on the next verification. */
    public void answerNextVerify(VerifyResult result) {
        nextResult = result;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        InputData input = (InputData) data.getSerializable("inputData");
        if (input == null || TextUtils.isEmpty(input.faceId) || TextUtils.isEmpty(input.licence) || TextUtils.isEmpty(input.sign)) {
            listener.onLoginFailed(new WbFaceError("41000", "faceId, licence or sign is empty"));
        } else {
            listener.onLoginSuccess();
        }
    }

    public void startWbFaceVerifySdk(Context context, VerifyResultListener listener) {
        VerifyResult result = nextResult != null ? nextResult : new VerifyResult(new WbFaceError("41013", "user cancelled the verification"));
        nextResult = null;
        listener.onFinish(result);
    }
}
