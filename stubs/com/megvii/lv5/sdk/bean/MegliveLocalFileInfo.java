// Stand-in for the Megvii liveness SDK's local file info, handed to a callback that OcrFaceModule leaves empty.
package com.megvii.lv5.sdk.bean;

public class MegliveLocalFileInfo {
}
