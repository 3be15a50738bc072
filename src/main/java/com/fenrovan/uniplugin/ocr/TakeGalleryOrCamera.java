package com.fenrovan.uniplugin.ocr;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app or picks one from the gallery, and hands the image back
 * through an ImageSelectionCallback once the host activity passes on its onActivityResult.
 */
public class TakeGalleryOrCamera {
    public static final String TAG = "TakeGalleryOrCamera";
    private static final int REQUEST_CAMERA = 601;
    private static final int REQUEST_GALLERY = 602;
    private ImageSelectionCallback callback;
    /**
     * Where the camera app writes the photo: a new MediaStore entry, since Android 7 and later
     * refuse to hand a file:// URI to another app.
     */
    private Uri cameraUri;

    public interface ImageSelectionCallback {
        void didSelectImage(ImagePackage imagePackage);
    }

    /**
     * The activity given to each call hosts the request and gets its result.
     */
    public TakeGalleryOrCamera(Activity activity) {
    }

    public void gotoCamera(Activity activity, ImageSelectionCallback callback) {
        this.callback = callback;
        this.cameraUri = newPublicPicture(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void gotoPhoto(Activity activity, String title, ImageSelectionCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(Intent.createChooser(intent, title), REQUEST_GALLERY);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || this.callback == null) {
            return;
        }
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            this.callback.didSelectImage(new ImagePackage(data.getData(), null));
        } else if (requestCode == REQUEST_CAMERA && this.cameraUri != null) {
            ContentResolver resolver = activity.getContentResolver();
            int degree = 0;
            Bitmap bitmap = null;
            try (InputStream in = resolver.openInputStream(this.cameraUri)) {
                degree = degreeOf(new ExifInterface(in));
            } catch (IOException e) {
                Log.e(TAG, "camera photo has no EXIF: " + e.getMessage());
            }
            try (InputStream in = resolver.openInputStream(this.cameraUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e(TAG, "camera photo unreadable: " + e.getMessage());
            }
            this.callback.didSelectImage(new ImagePackage(this.cameraUri, rotateBitmap(bitmap, degree)));
        }
    }

    /**
     * Puts the bitmap into the public pictures as a new JPEG; a null bitmap saves nothing.
     */
    public void saveBitmapInPublicStorage(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(newPublicPicture(context))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "saveBitmapInPublicStorage error # " + e.getMessage());
        }
    }

    private static Uri newPublicPicture(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The EXIF orientation of the file at that path in degrees, 0 when it can't be read.
     */
    public static int readPictureDegree(String path) {
        try {
            return degreeOf(new ExifInterface(path));
        } catch (Exception e) {
            return 0;
        }
    }

    private static int degreeOf(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The bitmap turned by that many degrees; null stays null.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
