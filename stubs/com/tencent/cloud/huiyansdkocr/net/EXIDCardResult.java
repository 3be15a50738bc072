// Stand-in for the Tencent OCR SDK's ID card result: the fields that OcrFaceModule reads.
package com.tencent.cloud.huiyansdkocr.net;

public class EXIDCardResult {
    public String cardNum, name, birth, sex, nation, address, office, validDate;
    public String frontFullImageSrc, backFullImageSrc;
    public String frontClarity, backClarity, frontWarning, backWarning, frontMultiWarning, backMultiWarning;
}
