// Stand-in for the Tencent OCR SDK's bank card result: the fields that OcrFaceModule reads.
package com.tencent.cloud.huiyansdkocr.net;

import android.graphics.Bitmap;

public class EXBankCardResult {
    public String orderNo, bankcardNo, bankcardValidDate, warningMsg, warningCode;
    public String bankcardFullPhoto;
    public Bitmap bankcardNoPhoto;
}
