/*
 * Pairs an image URI with an optional bitmap. When no bitmap is given, getBitmap decodes the file
 * at the URI's path on first use, rotates it by the angle TakeGalleryOrCamera reads, and caches it
 * until recycle.
 */
package com.fenrovan.uniplugin.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.Serializable;

public class ImagePackage implements Serializable {
    private Bitmap bitmap;
    private Uri uri;

    public ImagePackage(Uri uri, Bitmap bitmap) {
        this.uri = uri;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        // recycle() nulls uri, so this lazy decode needs getBitmap to be called before recycle.
        if (this.bitmap == null) {
            this.bitmap = BitmapFactory.decodeFile(this.uri.getPath());
            int degree = TakeGalleryOrCamera.readPictureDegree(this.uri.getPath());
            // A reading of 0 needs no turn, so the decoded bitmap is kept unchanged.
            if (degree != 0) {
                this.bitmap = TakeGalleryOrCamera.rotateBitmap(this.bitmap, degree);
            }
        }
        return this.bitmap;
    }

    public Uri getUri() {
        return this.uri;
    }

    public void recycle() {
        this.uri = null;
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }
}
