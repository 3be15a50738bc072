/*
 * Drives the OCR and face-verification module as the script side would. Each test primes a
 * singleton SDK with its next answer through answerNextScan, answerNextVerify or failNextDetect,
 * calls the module, and reads the JSON objects that reached the Calls callback. Successful runs
 * here give two objects, result 1 then result 2. Failures end in result 3 with an errorCode, and
 * the init and empty-token failures send that single object only.
 */
package com.fenrovan.uniplugin.ocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;
import com.fenrovan.uniplugin.UniHost;
import com.megvii.lv5.sdk.manager.MegLiveManager;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK;
import com.tencent.cloud.huiyansdkocr.WbCloudOcrSDK.WBOCRTYPEMODE;
import com.tencent.cloud.huiyansdkocr.net.EXBankCardResult;
import com.tencent.cloud.huiyansdkocr.net.EXIDCardResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Native graphics mode runs real bitmap code, so an image the module compresses decodes back with
 * its true size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrFaceModuleTest extends UniHost {

    /**
     * Only the card type and sign vary. The callback is filled before the method returns, so the
     * returned Calls already holds every object.
     */
    private Calls scan(OcrFaceModule ocr, WBOCRTYPEMODE type, String sign) {
        Calls calls = new Calls();
        ocr.startOCRServiceWithType(type, "1.0.0", "appId", "faceId", "nonce", "user", sign, "order-7", calls);
        return calls;
    }

    @Test
    public void frontSideGivesTheCardWithItsImage() throws Exception {
        // The bytes are arbitrary. The test only checks that they come back unchanged, so the
        // module must read the file as raw bytes rather than decode it as an image.
        byte[] image = {1, 2, 3, 4, 5, 6, 7};
        File file = new File(page.getFilesDir(), "front.jpg");
        Files.write(file.toPath(), image);
        EXIDCardResult card = new EXIDCardResult();
        card.name = "张三";
        card.cardNum = "110101199001011234";
        card.frontFullImageSrc = file.getPath();
        // Primes the SDK so its next scan succeeds with this ID-card result and no bank-card
        // result.
        WbCloudOcrSDK.getInstance().answerNextScan(card, null);

        Calls calls = scan(module("QGFaceOCRModule"), WBOCRTYPEMODE.WBOCRSDKTypeFrontSide, "sign");

        assertEquals(2, calls.got.size());
        assertEquals(1, calls.result(0));
        assertEquals(2, calls.result(1));
        // The front-side mode gives ocrType 1; the bank-card test expects 3.
        assertEquals(1, calls.got.get(1).getIntValue("ocrType"));
        JSONObject info = calls.got.get(1).getJSONObject("OCRInfo");
        assertEquals("张三", info.getString("name"));
        assertEquals("110101199001011234", info.getString("idcard"));
        // Seven bytes encode to ten Base64 characters. With padding they would be twelve, ending
        // in two '=' signs, so this also fixes the padding-free encoding.
        assertEquals(Base64.getEncoder().withoutPadding().encodeToString(image), info.getString("frontFullImg"));
    }

    @Test
    public void bankCardGivesNumberAndCropPhoto() throws Exception {
        EXBankCardResult card = new EXBankCardResult();
        card.bankcardNo = "6222020200112233445";
        // A 3x2 bitmap, so decoding bankcardCropPhoto and finding width 3 shows this very image
        // was encoded, not a scaled one.
        card.bankcardNoPhoto = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        WbCloudOcrSDK.getInstance().answerNextScan(null, card);

        Calls calls = scan(module("QGFaceOCRModule"), WBOCRTYPEMODE.WBOCRSDKTypeBankSide, "sign");

        assertEquals(2, calls.result(1));
        assertEquals(3, calls.got.get(1).getIntValue("ocrType"));
        JSONObject info = calls.got.get(1).getJSONObject("OCRInfo");
        assertEquals("6222020200112233445", info.getString("bankcardNo"));
        byte[] png = Base64.getDecoder().decode(info.getString("bankcardCropPhoto"));
        assertEquals(3, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }

    @Test
    public void failedInitOrScanGivesThree() throws Exception {
        OcrFaceModule ocr = module("QGFaceOCRModule");
        // With an empty sign the init fails. Only one object comes back, with result 3 and
        // errorCode "-10", and no result-1 object precedes it.
        Calls init = scan(ocr, WBOCRTYPEMODE.WBOCRSDKTypeFrontSide, "");
        assertEquals(1, init.got.size());
        assertEquals(3, init.result(0));
        assertEquals("-10", init.got.get(0).getString("errorCode"));

        // The same module is reused with no new answer primed. Two objects come back, and the
        // second carries result 3.
        Calls cancelled = scan(ocr, WBOCRTYPEMODE.WBOCRSDKTypeBackSide, "sign");
        assertEquals(2, cancelled.got.size());
        assertEquals(3, cancelled.result(1));
    }

    /**
     * Primes the face SDK's next verify result, then starts verification. A VerifyResult with a
     * null error is the success case, as faceVerificationPasses shows.
     */
    private Calls verify(OcrFaceModule ocr, WbCloudFaceVerifySdk.VerifyResult answer) {
        WbCloudFaceVerifySdk.getInstance().answerNextVerify(answer);
        Calls calls = new Calls();
        ocr.startFaceVerifyWithUserId("user", "nonce", "sign", "appId", "order-8", "1.0.0", "licence", "faceId", calls);
        return calls;
    }

    @Test
    public void faceVerificationPasses() throws Exception {
        Calls calls = verify(module("QGFaceOCRModule"), new WbCloudFaceVerifySdk.VerifyResult(null));
        assertEquals(2, calls.got.size());
        assertEquals(1, calls.result(0));
        assertEquals(2, calls.result(1));
    }

    @Test
    public void faceVerificationFailureOrNoContextGivesThree() throws Exception {
        OcrFaceModule ocr = module("QGFaceOCRModule");
        // The SDK error's code and message are passed on unchanged as errorCode and msg.
        Calls failed = verify(ocr, new WbCloudFaceVerifySdk.VerifyResult(new WbFaceError("66660004", "光线太暗")));
        assertEquals(3, failed.result(1));
        assertEquals("66660004", failed.got.get(1).getString("errorCode"));
        assertEquals("光线太暗", failed.got.get(1).getString("msg"));

        // Clearing the instance leaves the module without a context. Even with a successful SDK
        // answer, the second object carries result 3 and errorCode "-1".
        ocr.mUniSDKInstance = null;
        Calls noContext = verify(ocr, new WbCloudFaceVerifySdk.VerifyResult(null));
        assertEquals(3, noContext.result(1));
        assertEquals("-1", noContext.got.get(1).getString("errorCode"));
    }

    @Test
    public void livenessCopiesTheModelAndPasses() throws Exception {
        Calls calls = new Calls();
        OcrFaceModule ocr = module("QGFaceOCRModule");
        ocr.startMGFaceVerifyWithBizToken("biz-1", calls);

        // The detection model must sit under model/ in the module's external files directory, as a
        // byte-for-byte copy of the asset.
        File model = new File(page.getExternalFilesDir("megvii"), "model/faceidmodel.bin");
        assertArrayEquals(page.getAssets().open("faceidmodel.bin").readAllBytes(), Files.readAllBytes(model.toPath()));
        assertEquals(2, calls.got.size());
        assertEquals(1, calls.result(0));
        assertEquals(2, calls.result(1));
        // Both the start object and the end object echo the bizToken that was passed in.
        assertEquals("biz-1", calls.got.get(0).getString("bizToken"));
        assertEquals("biz-1", calls.got.get(1).getString("bizToken"));
    }

    @Test
    public void livenessFailureGivesTheSdkMessage() throws Exception {
        OcrFaceModule ocr = module("QGFaceOCRModule");
        Calls empty = new Calls();
        // An empty bizToken is refused before anything starts: one object only, with result 3 and
        // an errorCode that mentions bizToken.
        ocr.startMGFaceVerifyWithBizToken("", empty);
        assertEquals(1, empty.got.size());
        assertEquals(3, empty.result(0));
        assertTrue(empty.got.get(0).getString("errorCode").contains("bizToken"));

        // Primes the next detection to fail. Its message, not its numeric code, is what reaches
        // errorCode.
        MegLiveManager.getInstance().failNextDetect(3100, "USER_CANCEL");
        Calls failed = new Calls();
        ocr.startMGFaceVerifyWithBizToken("biz-2", failed);
        assertEquals(3, failed.result(1));
        assertEquals("USER_CANCEL", failed.got.get(1).getString("errorCode"));
    }
}
