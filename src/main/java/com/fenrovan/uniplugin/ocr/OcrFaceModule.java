/*
 * Exposes three JS-callable flows to a uni-app page: card OCR (ID card front or back, or bank
 * card), face verification with one SDK, and liveness detection with another. It also offers a
 * picker that returns a local photo as Base64. Each flow starts its SDK and then reports to the
 * page through one UniJSCallback using invokeAndKeepAlive, so a single request can produce several
 * messages tagged with the same orderNo or bizToken. buildCallBackJsonData and
 * buildLivenessCallBackJsonData shape those messages, and readStream plus Base64 turn image files
 * into strings. The liveness flow first copies its model file out of the app assets with
 * saveAssets.
 */
package com.fenrovan.uniplugin.ocr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.megvii.lv5.sdk.bean.MegliveLocalFileInfo;
import com.megvii.lv5.sdk.manager.MegLiveDetectConfig;
import com.megvii.lv5.sdk.manager.MegLiveDetectListener;
import com.megvii.lv5.sdk.manager.MegLiveManager;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;
import com.tencent.cloud.huiyansdkocr.net.EXBankCardResult;
import com.tencent.cloud.huiyansdkocr.net.EXIDCardResult;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Extending UniModule provides mUniSDKInstance, the page instance whose context is used to open
 * screens; methods marked uiThread = true are invoked on the UI thread.
 */
public class OcrFaceModule extends UniModule {

    public static final String TAG = OcrFaceModule.class.getSimpleName();
    TakeGalleryOrCamera mTakeGalleryOrCamera;
    PermissionRequestTask permission;
    /**
     * Server base address handed to the liveness config in startMGFaceVerifyWithBizToken.
     */
    private static final String HOST = "https://api.megvii.com";

    /**
     * The "result" field of every callback JSON holds one of these: 1 when an SDK has started, 2
     * when its operation produced a result, and 3 for a start failure or a failed operation.
     */
    public static final int SDK_INIT_SUCCESS = 1;
    public static final int SDK_RESULT_SUCCESS = 2;
    public static final int SDK_FAILED_OR_ERROR = 3;

    /**
     * 启动OCR识别
     *
     * @param type          识别类型
     * @param apiVersion
     * @param appId
     * @param faceId
     * @param nonce
     * @param userId
     * @param sign
     * @param orderNo       业务流水
     * @param asyncCallBack JS 回调
     */
    @UniJSMethod(uiThread = true)
    public void startOCRServiceWithType(WbCloudOcrSDK.WBOCRTYPEMODE type, String apiVersion, String appId, String faceId, String nonce, String userId,
                                        String sign, String orderNo, final UniJSCallback asyncCallBack) {
        Log.d(TAG, "startOCRServiceWithType params = " + type + ", " + apiVersion + ", " + appId + ", " + nonce + ", " + userId
                + ", " + faceId + ", " + orderNo);

        // The OCR SDK reads its settings from this Bundle by fixed keys: inputData,
        // title_bar_content, scan_time (20000 ms is 20 seconds) and ocr_flag.
        Bundle bundle = new Bundle();
        // 配置过程信息，包括业务流水号
        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(orderNo, appId, apiVersion, nonce, userId, sign);
        bundle.putSerializable("inputData", inputData);

        // The title stays empty for any mode other than ID card front, ID card back or bank card.
        String title = "";
        if (type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide || type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide) {
            title = "身份证识别";
        } else if (type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide) {
            title = "银行卡识别";
        }
        // 标题内容
        bundle.putString("title_bar_content", title);
        // 扫描时间，单位毫秒
        bundle.putLong("scan_time", 20000);
        bundle.putString("ocr_flag", "1");

        // Initialisation uses the application context from OcrFaceAppProxy rather than the page
        // context, and the scan screen is opened only from onLoginSuccess, so it always runs after
        // init.
        WbCloudOcrSDK.getInstance().init(OcrFaceAppProxy.application,
                bundle,
                new WbCloudOcrSDK.OcrLoginListener() {
                    // The page receives the init message first, with a null errorCode, and then a
                    // scan result or a failure from the listener below.
                    @Override
                    public void onLoginSuccess() {
                        // 注意该方法只代表SDK初始化成功。并不是调用SDK相应能力已经成功。
                        JSONObject params = buildCallBackJsonData(SDK_INIT_SUCCESS, null, type, "ocr启动sdk成功", orderNo, null, null);
                        Log.d(TAG, "ocr onLoginSuccess params = " + params);
                        asyncCallBack.invokeAndKeepAlive(params);

                        // 启动OCR识别页面
                        WbCloudOcrSDK.getInstance().startActivityForOcr(OcrFaceAppProxy.application, (errorCode, msg1) -> {
                            // Only the string "0" counts as success; any other code, null
                            // included, takes the failure branch with the SDK's code and message.
                            if ("0".equals(errorCode)) {
                                EXIDCardResult idCardResult = null;
                                EXBankCardResult bankCardResult = null;
                                // The branch is picked by the SDK's current mode, not by the type
                                // argument. Front and back both read getResultReturn, and bank
                                // card reads getBankCardResult.
                                if (WbCloudOcrSDK.getInstance().getModeType() == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) {
                                    // 前面照 业务逻辑
                                    idCardResult = WbCloudOcrSDK.getInstance().getResultReturn();
                                } else if (WbCloudOcrSDK.getInstance().getModeType() == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide) {
                                    // 反面照 业务逻辑
                                    idCardResult = WbCloudOcrSDK.getInstance().getResultReturn();
                                } else if (WbCloudOcrSDK.getInstance().getModeType() == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide) {
                                    // 银行卡照 业务逻辑
                                    bankCardResult = WbCloudOcrSDK.getInstance().getBankCardResult();
                                }
                                // If the mode matched none of the three cases, or the SDK returned
                                // null, neither message is sent, so the page gets no result after
                                // a "0" code.
                                if (idCardResult != null) {
                                    JSONObject idCardParams = buildCallBackJsonData(SDK_RESULT_SUCCESS, errorCode, type, msg1, orderNo, idCardResult, null);
                                    Log.d(TAG, "++++++ params = " + idCardParams);
                                    asyncCallBack.invokeAndKeepAlive(idCardParams);
                                }
                                if (bankCardResult != null) {
                                    JSONObject bankCardParmas = buildCallBackJsonData(SDK_RESULT_SUCCESS, errorCode, type, msg1, orderNo, null, bankCardResult);
                                    Log.d(TAG, "++++++ params = " + bankCardParmas);
                                    asyncCallBack.invokeAndKeepAlive(bankCardParmas);
                                }

                            } else {
                                JSONObject launchResultJson = buildCallBackJsonData(SDK_FAILED_OR_ERROR, errorCode, type, msg1, orderNo, null, null);
                                Log.d(TAG, "ocr launchResultJson null params = " + launchResultJson);
                                asyncCallBack.invokeAndKeepAlive(launchResultJson);
                            }
                        }, type);
                    }

                    // On this path only one message with result 3 is sent, and the scan screen
                    // never opens.
                    @Override
                    public void onLoginFailed(String errorCode, String msg) {
                        // SDK 初始化接口失败
                        JSONObject params = buildCallBackJsonData(SDK_FAILED_OR_ERROR, errorCode, type, msg, orderNo, null, null);
                        Log.d(TAG, "ocr onLoginFailed params = " + params);
                        asyncCallBack.invokeAndKeepAlive(params);
                    }
                });

    }

    /**
     * 启动活体核身
     *
     * @param userId
     * @param nonce
     * @param sign
     * @param appId
     * @param orderNo        业务流水
     * @param apiVersion
     * @param licence        提供的licence内容
     * @param faceId         提供的faceId
     * @param asyncCallBack  JS 回调
     */
    @UniJSMethod(uiThread = true)
    public void startFaceVerifyWithUserId(String userId, String nonce, String sign, String appId, String orderNo, String apiVersion
            , String licence, String faceId, final UniJSCallback asyncCallBack) {
        Log.d(TAG, "startFaceVerifyWithUserId faceId = " + faceId + ", appId = " + appId +
                ", apiVersion = " + apiVersion + ", nonce = " + nonce + ", userId = " + userId + ", orderNo = " + orderNo);

        // With both SDK result pages turned off, the JS callback is the only place the outcome is
        // shown. Video upload and video check are also switched off.
        Bundle bundle = new Bundle();
        FaceVerifyStatus.Mode mode = FaceVerifyStatus.Mode.GRADE; // 普通模式
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceId, orderNo, appId, apiVersion, nonce, userId, sign, mode, licence);
        bundle.putSerializable("inputData", inputData);
        bundle.putBoolean("showSuccessPage", false); // 不显示结果页面
        bundle.putBoolean("showFailPage", false); // 不显示结果页面
        bundle.putString("colorMode", "white");
        bundle.putBoolean("videoUpload", false);
        bundle.putBoolean("videoCheck", false);
        // The SDK is initialised with the application context, but startWbFaceVerifySdk below
        // needs the page context from mUniSDKInstance.
        WbCloudFaceVerifySdk.getInstance().
                initSdk(OcrFaceAppProxy.application, bundle, new WbCloudFaceVerifyLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        // type is null, so buildCallBackJsonData adds no OCR fields to face
                        // messages.
                        JSONObject params = buildCallBackJsonData(SDK_INIT_SUCCESS, null, null, "活体sdk启动成功", orderNo, null, null);
                        Log.d(TAG, "face loginSuccess params = " + params);
                        asyncCallBack.invokeAndKeepAlive(params);

                        // 启动刷脸页面并且获取刷脸结果
                        if (mUniSDKInstance == null || mUniSDKInstance.getContext() == null) {
                            JSONObject launchContext = buildCallBackJsonData(SDK_FAILED_OR_ERROR, "-1", null, "获取上下文失败", orderNo, null, null);
                            Log.d(TAG, "launchContext is Null params = " + launchContext);
                            asyncCallBack.invokeAndKeepAlive(launchContext);
                        } else
                            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(mUniSDKInstance.getContext(), result -> {
                                // A null result still sends exactly one failure message, so the
                                // page is not left waiting.
                                if (result == null) {
                                    JSONObject launchResultJson = buildCallBackJsonData(SDK_FAILED_OR_ERROR, "-1", null, "回调结果无数据", orderNo, null, null);
                                    Log.d(TAG, "launchResultJson null params = " + launchResultJson);
                                    asyncCallBack.invokeAndKeepAlive(launchResultJson);
                                } else {// 结果的回调并将结果码和错误信息返回
                                    // resultCode starts as SDK_FAILED_OR_ERROR and is raised
                                    // to SDK_RESULT_SUCCESS only when isSuccess() is true; on
                                    // success errorCode stays "-1" and msg stays empty.
                                    int resultCode = SDK_FAILED_OR_ERROR;
                                    String errorCode = "-1";
                                    String msg = "";
                                    if (result.isSuccess()) {
                                        resultCode = SDK_RESULT_SUCCESS;
                                        errorCode = "-1";
                                        msg = "";
                                    } else {
                                        // On failure the code and reason are taken from
                                        // result.getError() and passed to JS unchanged.
                                        errorCode = result.getError().getCode();
                                        msg = result.getError().getReason();
                                    }

                                    // No type and no card objects are passed, so the message holds
                                    // only result, errorCode, msg and orderNo.
                                    JSONObject launchResultJson = buildCallBackJsonData(resultCode, errorCode, null, msg, orderNo, null, null);
                                    Log.d(TAG, "launchResultJson has params = " + launchResultJson);
                                    asyncCallBack.invokeAndKeepAlive(launchResultJson);
                                }
                            });
                    }

                    @Override
                    public void onLoginFailed(WbFaceError error) {
                        // SDK 初始化接口失败
                        JSONObject params = buildCallBackJsonData(SDK_FAILED_OR_ERROR, error.getCode(), null, error.getReason(), orderNo, null, null);
                        Log.d(TAG, "face onLoginFailed params = " + params);
                        asyncCallBack.invokeAndKeepAlive(params);
                    }
                });

    }

    /**
     * Builds the JSON for the OCR and face flows. result, errorCode, msg and orderNo are always
     * set. With an ID card result it adds ocrType 1 or 2 and an OCRInfo object; otherwise, with a
     * bank card result, it adds ocrType 3 and a bank OCRInfo. The ID card object wins if both are
     * passed. A JSONException is printed and the partly filled object is still returned.
     */
    private JSONObject buildCallBackJsonData(int resultCode, String errorCode, WbCloudOcrSDK.WBOCRTYPEMODE type, String msg, String orderNo,
                                             EXIDCardResult idCardResult, EXBankCardResult cardResult
    ) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", resultCode);
            result.put("errorCode", errorCode);
            result.put("msg", msg);
            result.put("orderNo", orderNo);
            if (null != idCardResult) {
                String fileImagePath = "";
                JSONObject ocrInfo = new JSONObject();

                // Any type other than front side, null included, selects the back-side image path
                // and ocrType 2.
                if (type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) {
                    fileImagePath = idCardResult.frontFullImageSrc;
                    result.put("ocrType", 1);
                } else {
                    fileImagePath = idCardResult.backFullImageSrc;
                    result.put("ocrType", 2);
                }


                // The same front/back choice picks the clarity and warning fields, so each message
                // carries only the scanned side's quality values.
                String clarity = type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide ? idCardResult.frontClarity : idCardResult.backClarity;
                String warning = type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide ? idCardResult.frontWarning : idCardResult.backWarning;
                String multiWarning = type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide ? idCardResult.frontMultiWarning : idCardResult.backMultiWarning;

                // A null path leaves the image key out. A file that cannot be read still adds the
                // key, with zero bytes encoded.
                if (fileImagePath != null) {
                    // NO_PADDING drops the trailing '=' and NO_WRAP drops line breaks. For
                    // example, 4 bytes encode to 6 characters instead of 8.
                    String fullImage = Base64.encodeToString(readStream(fileImagePath), Base64.NO_PADDING | Base64.NO_WRAP);
                    if (type == WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide)
                        ocrInfo.put("frontFullImg", fullImage);
                    else
                        ocrInfo.put("backFullImg", fullImage);
                }
                // These identity fields are copied for both sides, whatever the type.
                ocrInfo.put("idcard", idCardResult.cardNum);
                ocrInfo.put("name", idCardResult.name);
                ocrInfo.put("birth", idCardResult.birth);
                ocrInfo.put("sex", idCardResult.sex);
                ocrInfo.put("nation", idCardResult.nation);
                ocrInfo.put("address", idCardResult.address);
                ocrInfo.put("authority", idCardResult.office);
                ocrInfo.put("validDate", idCardResult.validDate);
                // In the ID card object, code holds the numeric resultCode, which is 2 on the
                // success path.
                ocrInfo.put("code", resultCode);
                ocrInfo.put("msg", msg);
                ocrInfo.put("clarity", clarity);
                ocrInfo.put("warning", warning);
                ocrInfo.put("multiWarning", multiWarning);
                result.put("OCRInfo", ocrInfo);

            } else if (null != cardResult) {
                result.put("ocrType", 3);   //3银行
                JSONObject ocrInfo = new JSONObject();

                // In the bank card object, code holds the SDK's string errorCode, which is "0" on
                // the success path.
                ocrInfo.put("code", errorCode);
                ocrInfo.put("msg", msg);
                ocrInfo.put("orderNo", cardResult.orderNo);
                ocrInfo.put("bankcardNo", cardResult.bankcardNo);
                ocrInfo.put("bankcardValidDate", cardResult.bankcardValidDate);
                ocrInfo.put("warningMsg", cardResult.warningMsg);
                ocrInfo.put("warningCode", cardResult.warningCode);

                String bankcardFullImagePath = cardResult.bankcardFullPhoto;
                // The cropped number image arrives as an in-memory Bitmap, unlike the full photo,
                // which is read from a file path.
                Bitmap noImage = cardResult.bankcardNoPhoto;
                if (null != bankcardFullImagePath) {
                    ocrInfo.put("bankcardFullImg", Base64.encodeToString(readStream(bankcardFullImagePath), Base64.NO_PADDING | Base64.NO_WRAP));
                }

                if (null != noImage) {
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so compress ignores the quality value. The bitmap is
                        // recycled right after encoding and cannot be drawn again afterwards.
                        noImage.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] imageByte = byteArrayOutputStream.toByteArray();
                        noImage.recycle();
                        ocrInfo.put("bankcardCropPhoto", Base64.encodeToString(imageByte, Base64.NO_PADDING | Base64.NO_WRAP));
                    } catch (Exception e) {
                        // A failure here drops only bankcardCropPhoto; the other bank fields are
                        // still sent.
                        e.printStackTrace();
                    }
                }
                result.put("OCRInfo", ocrInfo);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Reads a whole file into memory, one byte per read() call, until read returns -1. On
     * IOException, including a file that cannot be opened, it returns whatever was read so far,
     * which is nothing when the open fails. Both streams are closed in finally.
     */
    private byte[] readStream(String fileImagePath) {
        FileInputStream fs = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int count = 0;
            fs = new FileInputStream(fileImagePath);
            while ((count = fs.read()) != -1) {
                baos.write(count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return baos.toByteArray();
    }

    /**
     * 请求本地图片，并返回给H5
     */
    @UniJSMethod(uiThread = true)
    public void requestLoaclPhoto(UniJSCallback asyncCallBack) {
        // Precondition: mUniSDKInstance and its context are non-null; this method does not check
        // them.
        Context context = mUniSDKInstance.getContext();
        // The listener passed to DialogQueryActivity.start receives requestCode, resultCode and
        // data, and data is parsed here as a URI string.
        DialogQueryActivity.start(context, (requestCode, resultCode, data) -> {
            // Only REQUEST_PAGE_DATA with RESULT_OK is handled; any other request or result code
            // sends nothing to JS.
            if (requestCode == DialogQueryActivity.REQUEST_PAGE_DATA && resultCode == Activity.RESULT_OK) {
                if (asyncCallBack != null && data != null) {
                    // A URI that cannot be decoded gives a null Bitmap, and the page then receives
                    // the event without a data field.
                    Bitmap bitmap = decodeUriAsBitmap(context, Uri.parse(data));
                    JSONObject result = uploadRequestPhotoBase64(bitmap);
                    asyncCallBack.invokeAndKeepAlive(result);
                }
            }
        });
    }

    /**
     * Always sets event to requestPhotoSuccess, even for a null bitmap. The data object with
     * base64Str is added only when encoding succeeds.
     */
    private JSONObject uploadRequestPhotoBase64(Bitmap bitmap) {
        JSONObject result = new JSONObject();
        result.put("event", "requestPhotoSuccess");
        JSONObject data = new JSONObject();
        if (bitmap != null) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG at quality 100 keeps the most detail. The bitmap is recycled afterwards, so
                // callers must not reuse it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] imageByte = byteArrayOutputStream.toByteArray();
                bitmap.recycle();
                // 不换行、不补齐的Base64编码
                data.put("base64Str", Base64.encodeToString(imageByte, Base64.NO_PADDING | Base64.NO_WRAP));
                result.put("data", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, so a 4000x3000 photo
     * takes about 24 MB instead of 48 MB. try-with-resources closes the stream, and an IOException
     * gives null.
     */
    private Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private Bitmap getBitmapFromUri(Context context, Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 旷视活体检测
     */
    @UniJSMethod(uiThread = true)
    public void startMGFaceVerifyWithBizToken(String bizToken, final UniJSCallback asyncCallBack) {
        Log.e("zzll", "startMGFaceVerifyWithBizToken bizToken = " + bizToken + ", asyncCallBack = " + asyncCallBack);
        // The liveness config takes the bizToken, the host and a local model path. saveAssets must
        // run first because setModelPath uses its result, which can be null.
        MegLiveDetectConfig modelBean = new MegLiveDetectConfig();
        modelBean.setBizToken(bizToken);
        modelBean.setHost(HOST);
        modelBean.setModelPath(saveAssets("faceidmodel.bin", "model"));
        // Two listener methods report to JS: onPreDetectFinish sends init success or a failure,
        // and onDetectFinish sends result success or a failure.
        MegLiveManager.getInstance().startDetect(mUniSDKInstance.getContext(), modelBean, new MegLiveDetectListener() {

            @Override
            public void onPreDetectFinish(int errorCode, String errorMessage) {
                Log.e("zzll", "onPreDetectFinish : errorCode=" + errorCode + ",errorMessage=" + errorMessage);
                JSONObject result = null;
                // Only errorCode 1000 maps to success. Any other code sends result 3, and in that
                // case the errorCode field holds the SDK's message text.
                if (errorCode == 1000) {
                    result = buildLivenessCallBackJsonData(SDK_INIT_SUCCESS, null, "活体sdk启动成功", bizToken);
                } else {
                    result = buildLivenessCallBackJsonData(SDK_FAILED_OR_ERROR, errorMessage, "活体sdk启动失败", bizToken);
                }

                // A null callback makes both stages silent; the detection itself still runs.
                if (asyncCallBack != null) {
                    asyncCallBack.invokeAndKeepAlive(result);
                }
            }

            @Override
            public void onDetectFinish(int errorCode, String errorMessage, String bizToken) {
                Log.e("zzll", "onDetectFinish : errorCode=" + errorCode + ",errorMessage=" + errorMessage);

                JSONObject result = null;
                if (errorCode == 1000) {
                    result = buildLivenessCallBackJsonData(SDK_RESULT_SUCCESS, null, "活体sdk验证成功", bizToken);
                } else {
                    result = buildLivenessCallBackJsonData(SDK_FAILED_OR_ERROR, errorMessage, "活体sdk验证失败", bizToken);
                }
                if (asyncCallBack != null) {
                    asyncCallBack.invokeAndKeepAlive(result);
                }
            }

            @Override
            public void onLivenessFileCallback(String livenessFilePath) {
                // The liveness file path is only logged, not forwarded to JS.
                Log.e("zzll", "onLivenessFileCallback : livenessFilePath=" + livenessFilePath);
            }

            @Override
            public void onLivenessLocalFileCallBack(MegliveLocalFileInfo megliveLocalFileInfo) {

            }
        });
    }

    /**
     * Copies the asset fileName into a saveDirName subfolder of the app's external files directory
     * and returns its absolute path. Returns null if the folder cannot be created or the copy
     * throws.
     */
    private String saveAssets(String fileName, String saveDirName) {
        File file = new File(mUniSDKInstance.getContext().getExternalFilesDir("megvii"), saveDirName);
        // exists() is checked first because mkdirs returns false for a folder that already exists,
        // which would otherwise look like a failure.
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        File modelPath = new File(file, fileName);
        FileOutputStream fos = null;
        InputStream inputStream = null;

        try {
            byte[] buffer = new byte[1024];
            // FileOutputStream truncates an existing file, so every call writes a fresh copy of
            // the model.
            fos = new FileOutputStream(modelPath);
            inputStream = mUniSDKInstance.getContext().getAssets().open(fileName);

            int len = 0;
            // Only len bytes are written, because the last read usually fills less than the
            // buffer. For example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            return modelPath.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
                if (inputStream != null) inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uses the same result, errorCode and msg keys as the OCR and face messages, with bizToken in
     * place of orderNo so the page can match the reply to its request.
     */
    private JSONObject buildLivenessCallBackJsonData(int resultCode, String errorCode, String msg, String bizToken) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", resultCode);
            result.put("errorCode", errorCode);
            result.put("msg", msg);
            result.put("bizToken", bizToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}
