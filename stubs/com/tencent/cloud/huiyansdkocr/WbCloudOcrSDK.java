// Stand-in for the Tencent OCR SDK (a camera service, not served here). init checks the bundle's
// inputData; a scan answers with the card result that a run set beforehand through
// answerNextScan, else as a person who backed out.
package com.tencent.cloud.huiyansdkocr;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkocr.net.EXBankCardResult;
import com.tencent.cloud.huiyansdkocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {
    private static final WbCloudOcrSDK instance = new WbCloudOcrSDK();
    private EXIDCardResult nextIdCard;
    private EXBankCardResult nextBankCard;
    private WBOCRTYPEMODE modeType;
    private EXIDCardResult resultReturn;
    private EXBankCardResult bankCardResult;

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide, WBOCRSDKTypeBankSide
    }

    public static class InputData implements Serializable {
        final String orderNo, appId, apiVersion, nonce, userId, sign;

        public InputData(String orderNo, String appId, String apiVersion, String nonce, String userId, String sign) {
            this.orderNo = orderNo;
            this.appId = appId;
            this.apiVersion = apiVersion;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
        }
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String msg);
    }

    public interface OcrResultListener {
        void onFinish(String errorCode, String msg);
    }

    public static WbCloudOcrSDK getInstance() {
        return instance;
    }

    /** What the camera and the person will give on the next scan; one of the two is used, by mode. */
    public void answerNextScan(EXIDCardResult idCard, EXBankCardResult bankCard) {
        nextIdCard = idCard;
        nextBankCard = bankCard;
    }

    /**
     * The Tencent SDK logs in with its server here. This stub makes no network call: it only
     * checks that the fields are non-empty and then answers at once.
     */
    public void init(Context context, Bundle data, OcrLoginListener listener) {
        InputData input = (InputData) data.getSerializable("inputData");
        if (input == null || TextUtils.isEmpty(input.appId) || TextUtils.isEmpty(input.orderNo) || TextUtils.isEmpty(input.nonce)
                || TextUtils.isEmpty(input.userId) || TextUtils.isEmpty(input.sign)) {
            listener.onLoginFailed("-10", "inputData lacks appId, orderNo, nonce, userId or sign");
        } else {
            listener.onLoginSuccess();
        }
    }

    /**
     * The Tencent SDK opens a camera screen and reports after the person scans. This stub starts
     * no activity and calls onFinish synchronously with the answer queued through answerNextScan.
     */
    public void startActivityForOcr(Context context, OcrResultListener listener, WBOCRTYPEMODE mode) {
        modeType = mode;
        resultReturn = mode == WBOCRTYPEMODE.WBOCRSDKTypeBankSide ? null : nextIdCard;
        bankCardResult = mode == WBOCRTYPEMODE.WBOCRSDKTypeBankSide ? nextBankCard : null;
        nextIdCard = null;
        nextBankCard = null;
        if (resultReturn == null && bankCardResult == null) {
            listener.onFinish("200101", "user cancelled the scan");
        } else {
            listener.onFinish("0", "success");
        }
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }

    public EXBankCardResult getBankCardResult() {
        return bankCardResult;
    }
}
