/*
 * Runs the script's photo request along its whole path. requestLoaclPhoto starts
 * DialogQueryActivity, whose dialog offers camera or gallery. That screen then starts the capture
 * or picker intent, and the image it gets back reaches the script as a Base64 JPEG in one
 * requestPhotoSuccess event. Other tests cover cancelling, a refused storage permission leading to
 * the app's settings page, EXIF rotation in ImagePackage, and PermissionRequestTask asking for a
 * permission group only when it is missing.
 */
package com.fenrovan.uniplugin.ocr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrovan.uniplugin.UniHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import androidx.fragment.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest extends UniHost {
    /**
     * Shared by both choose calls in a test, so cancelOrBackingOutSendsNothing can show that
     * neither run sent anything.
     */
    private final Calls calls = new Calls();

    /** The script asks for a photo; the dialog screen opens and the person picks a choice. */
    private DialogQueryActivity choose(int item, String... granted) throws Exception {
        // The permissions granted beforehand decide whether the screen has to ask. With none
        // granted it asks, which the refused-permission test relies on.
        shadowOf(page.getApplication()).grantPermissions(granted);
        OcrFaceModule ocr = module("QGFaceOCRModule");
        ocr.requestLoaclPhoto(calls);
        // The module starts the dialog screen for a result on the page. The test builds that
        // activity from the same intent.
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        DialogQueryActivity screen = Robolectric.buildActivity(DialogQueryActivity.class, started.intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        // Item 0 leads to camera capture and item 1 to the gallery chooser, as the later tests
        // confirm.
        assertEquals("拍照", items[0].toString());
        assertEquals("从相册中选择", items[1].toString());
        if (item < 0) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // The negative button's click is handled through the main looper, so idling it lets
            // the screen react and finish.
            ShadowLooper.idleMainLooper();
        } else {
            shadowOf(dialog).clickOnItem(item);
        }
        return screen;
    }

    /**
     * A solid red 8x6 image, so a returned image can be checked by its size and by the colour of
     * its centre pixel.
     */
    private static Bitmap redImage() {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private void assertPhotoReturned() {
        assertEquals(1, calls.got.size());
        assertEquals("requestPhotoSuccess", calls.got.get(0).getString("event"));
        byte[] jpeg = Base64.getDecoder().decode(calls.got.get(0).getJSONObject("data").getString("base64Str"));
        Bitmap back = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(8, back.getWidth());
        assertEquals(6, back.getHeight());
        // Loose bounds on the centre pixel leave room for JPEG compression shifting the exact red.
        assertTrue(Color.red(back.getPixel(4, 3)) > 200 && Color.green(back.getPixel(4, 3)) < 60);
    }

    @Test
    public void galleryPhotoReachesTheScript() throws Exception {
        DialogQueryActivity screen = choose(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The chooser carries the real ACTION_PICK intent in EXTRA_INTENT.
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());

        File file = new File(page.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            redImage().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the PNG file's URI as the gallery result. The script still receives an 8x6 red
        // JPEG.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertPhotoReturned();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cameraPhotoWrittenToTheOutputReachesTheScript() throws Exception {
        DialogQueryActivity screen = choose(0, Manifest.permission.CAMERA);
        IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());

        // The test plays the camera app by writing into the output URI. The result intent is null,
        // so the photo can only come from that URI.
        try (OutputStream out = page.getContentResolver().openOutputStream(output)) {
            redImage().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertPhotoReturned();
    }

    @Test
    public void cancelOrBackingOutSendsNothing() throws Exception {
        // Cancelling the dialog finishes the screen.
        DialogQueryActivity cancelled = choose(-1);
        assertTrue(cancelled.isFinishing());

        DialogQueryActivity backedOut = choose(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IntentForResult pick = shadowOf(backedOut).getNextStartedActivityForResult();
        // Backing out of the picker gives RESULT_CANCELED. The screen finishes, and the shared
        // Calls stays empty across both runs.
        shadowOf(backedOut).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(backedOut.isFinishing());
        assertTrue(calls.got.isEmpty());
    }

    @Test
    public void permissionRefusedForGoodLeadsToSettings() throws Exception {
        // Nothing is granted, so the screen requests storage access. The refusal is then sent back
        // with the same permissions it asked for.
        DialogQueryActivity screen = choose(1);
        shadowOf(screen).getNextStartedActivityForResult();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // -1 is PackageManager.PERMISSION_DENIED.
        screen.onRequestPermissionsResult(100, asked, new int[]{-1});

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("无法获取到存储权限,请您在设置中手动开启", shadowOf(dialog).getMessage().toString());
        // This dialog's negative button opens the system page for this app's details, addressed by
        // a package: URI.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getDataString());
    }

    @Test
    public void packageWithoutBitmapDecodesItsPhotoUpright() throws Exception {
        File file = new File(page.getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            redImage().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // Marks the JPEG as rotated 90 degrees without touching its pixels, which stay 8x6.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // With no bitmap given, getBitmap decodes from the URI and applies the EXIF turn, so width
        // and height swap to 6x8.
        Bitmap bitmap = new ImagePackage(Uri.fromFile(file), null).getBitmap();
        assertEquals(6, bitmap.getWidth());
        assertEquals(8, bitmap.getHeight());
    }

    @Test
    public void permissionGroupIsAskedOnlyWhenMissing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<String> camera = new ArrayList<>(Collections.singletonList(Manifest.permission.CAMERA));
        PermissionRequest request = new PermissionRequest(camera, "相机", "获取相机权限使用说明", "用于视频拍摄、拍照的功能");
        AtomicReference<Boolean> granted = new AtomicReference<>();

        // CAMERA is not yet granted, so the task requests it with code 100 and has not called back
        // yet.
        new PermissionRequestTask(activity, Collections.singletonList(request), true, granted::set).start();
        assertNull(granted.get());
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The notice is shown from a posted task, so the looper is idled 300 ms before looking for
        // it.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        PopupWindow notice = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertNotNull(notice);
        assertEquals("获取相机权限使用说明", ((TextView) notice.getContentView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("用于视频拍摄、拍照的功能", ((TextView) notice.getContentView().findViewById(R.id.tvContent)).getText().toString());

        // A group with no list has nothing to ask, so the next group is asked.
        FragmentActivity skipping = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new PermissionRequestTask(skipping, Arrays.asList(new PermissionRequest(null, "其他", null, null), request), true, granted::set).start();
        // Only CAMERA is requested, so the group with a null list added nothing.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(skipping).getLastRequestedPermission().requestedPermissions);

        // Once the permission is granted, a fresh task calls back true straight away and requests
        // nothing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new PermissionRequestTask(again, Collections.singletonList(request), true, granted::set).start();
        assertEquals(Boolean.TRUE, granted.get());
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
