/*
 * Shows a full-screen dialog that offers a photo or a gallery pick, asks for the matching
 * permission, then passes the chosen image's URI string to a static listener and finishes. start()
 * launches the screen with startActivityForResult and stores the listener. onCreate builds a
 * TakeGalleryOrCamera helper and shows the dialog. Choosing an item creates a
 * PermissionRequestTask, whose callback opens the camera or the gallery. Returned results go
 * through onActivityResult to the helper, which calls the selection callback. The listener is a
 * static field shared by every instance; each start() replaces it and onDestroy clears it.
 */
package com.fenrovan.uniplugin.ocr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DialogQueryActivity extends FragmentActivity {
    /**
     * Set by start() and read when an image is chosen; being static, it outlives the activity
     * until onDestroy sets it to null.
     */
    private static PageCallBackListener callBack;
    private AlertDialog alertDialog;
    private TakeGalleryOrCamera mTakeGalleryOrCamera;
    private PermissionRequestTask permission;
    /**
     * Request code used when launching this screen, and the requestCode the listener receives on
     * success.
     */
    public static int REQUEST_PAGE_DATA = 600;

    public interface PageCallBackListener {
        void pageCallBack(int requestCode, int resultCode, String result);
    }

    /**
     * The cast means context must be an Activity, otherwise this throws ClassCastException; the
     * listener is stored right after the launch call.
     */
    public static void start(Context context, PageCallBackListener listener) {
        Intent intent = new Intent(context, DialogQueryActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_PAGE_DATA);
        callBack = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_query_activity_layout);
        // full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout ll_transparent_container = findViewById(R.id.llTransparentContainer);
        // swallow clicks on the transparent background
        ll_transparent_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Created before the dialog appears, so the permission callback can use it to open the
        // camera or gallery.
        this.mTakeGalleryOrCamera = new TakeGalleryOrCamera(this);
        takeGalleryOrCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first result is forwarded: releaseCameraInstance then nulls the helper, so
        // later results skip this branch.
        if (this.mTakeGalleryOrCamera != null) {
            this.mTakeGalleryOrCamera.onActivityResult(this, requestCode, resultCode, data);
            releaseCameraInstance();
        }
        // The user left the camera or picker, so close without calling the listener.
        if (resultCode == RESULT_CANCELED) {
            activityClose();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each grant result is paired with every requested permission, so n results and n
        // permissions give n×n calls. Each request here has exactly one permission, so there is
        // one call.
        if (grantResults != null) {
            for (int result : grantResults) {
                // A PERMISSION_DENIED result goes to checkPermissionRemind; any other value,
                // including PERMISSION_GRANTED, goes to comparePermissionResult.
                if (result == PackageManager.PERMISSION_DENIED) {
                    if (permissions != null) {
                        for (String permission : permissions) {
                            // this.permission stays null until an item is chosen in the dialog, so
                            // results that arrive earlier are ignored.
                            if (this.permission != null) {
                                this.permission.checkPermissionRemind(permission, result);
                            }
                        }
                    }
                } else if (permissions != null) {
                    for (String permission : permissions) {
                        if (this.permission != null) {
                            this.permission.comparePermissionResult(permission, result);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaves through the shared close path, so the listener is not called.
        activityClose();
    }

    private void releaseCameraInstance() {
        if (this.mTakeGalleryOrCamera != null) {
            this.mTakeGalleryOrCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mTakeGalleryOrCamera = null;
        this.permission = null;
        this.alertDialog = null;
        // Clears the static listener set by start(), so a finished screen can no longer report to
        // it.
        callBack = null;
    }

    private void takeGalleryOrCamera() {
        // Order matters: index 0 is the photo entry, because onItemSelected tests which == 0 to
        // pick the camera path.
        final String[] itemsData = {"拍照", "从相册中选择"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
        // Back and outside taps cannot dismiss the dialog; only an item or the negative button
        // leaves it.
        builder.setCancelable(false);
        ArrayList<String> permissionCamera = new ArrayList<>();
        permissionCamera.add("android.permission.CAMERA");
        ArrayList<String> permissionWriteExternalStorage = new ArrayList<>();
        permissionWriteExternalStorage.add("android.permission.WRITE_EXTERNAL_STORAGE");
        // Each PermissionRequest wraps a single permission plus its explanatory texts, so one
        // request asks for exactly one permission.
        PermissionRequest permissionRequestCamera = new PermissionRequest(permissionCamera, "相机", "获取相机权限使用说明", "用于视频拍摄、拍照的功能");
        PermissionRequest permissionRequestWriteExternalStorage = new PermissionRequest(permissionWriteExternalStorage, "存储", "访问照片、媒体内容和文件使用说明", "用于上传照片、更换头像、评价商品的功能");
        final List<PermissionRequest> permissionRequestListCamera = new ArrayList<>();
        permissionRequestListCamera.add(permissionRequestCamera);
        final List<PermissionRequest> permissionRequestListWriteExternalStorage = new ArrayList<>();
        permissionRequestListWriteExternalStorage.add(permissionRequestWriteExternalStorage);
        // The dialog is shown at once, and its handle is kept so onDestroy can drop it.
        this.alertDialog = builder.setItems(itemsData, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                onItemSelected(permissionRequestListCamera, permissionRequestListWriteExternalStorage, which);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                onCancelClicked(dialogInterface, which);
            }
        }).show();
    }

    // item 0 takes a photo, any other item picks from the gallery
    private void onItemSelected(List<PermissionRequest> permissionRequestListCamera, List<PermissionRequest> permissionRequestListWriteExternalStorage, final int which) {
        // Item 0 requests the camera permission; any other index requests write-external-storage.
        // The callback passes the same index on, so the permission result opens the matching
        // source.
        this.permission = new PermissionRequestTask(this, which == 0 ? permissionRequestListCamera : permissionRequestListWriteExternalStorage, true, new PermissionRequestTask.ResultCallBackListener() {
            @Override
            public final void invoke(boolean granted) {
                onPermissionResult(which, granted);
            }
        });
        // this.permission is assigned before start(), so onRequestPermissionsResult can reach the
        // task while the request runs.
        this.permission.start();
    }

    /**
     * When permission is not granted, nothing is launched and the screen closes.
     */
    private void onPermissionResult(int which, boolean permissionCheckGranted) {
        // On a grant, which decides the source again, matching the permission chosen in
        // onItemSelected.
        if (permissionCheckGranted) {
            if (which == 0) {
                this.mTakeGalleryOrCamera.gotoCamera(this, new TakeGalleryOrCamera.ImageSelectionCallback() {
                    @Override
                    public final void didSelectImage(ImagePackage imagePackage) {
                        onCameraImageSelected(imagePackage);
                    }
                });
            } else {
                this.mTakeGalleryOrCamera.gotoPhoto(this, "选择图片", new TakeGalleryOrCamera.ImageSelectionCallback() {
                    @Override
                    public final void didSelectImage(ImagePackage imagePackage) {
                        onGalleryImageSelected(imagePackage);
                    }
                });
            }
        } else {
            activityClose();
        }
    }

    /**
     * The listener gets REQUEST_PAGE_DATA, RESULT_OK and the image URI string.
     */
    private void onGalleryImageSelected(ImagePackage imagePackage) {
        Uri uri = imagePackage.getUri();
        Intent intent = new Intent();
        ImageBaseSource imageBaseSource = new ImageBaseSource(uri.toString());
        intent.putExtra("base64Str", imageBaseSource);
        // The listener may be null, for example after onDestroy has cleared it; the URI is then
        // dropped, but the screen still closes.
        if (callBack != null) {
            callBack.pageCallBack(REQUEST_PAGE_DATA, RESULT_OK, uri.toString());
        }
        activityClose();
    }

    private void onCameraImageSelected(ImagePackage imagePackage) {
        // The bitmap is saved before the URI is reported. getBitmap may decode the file at the URI
        // path and rotate it when no bitmap came with the package.
        this.mTakeGalleryOrCamera.saveBitmapInPublicStorage(this, imagePackage.getBitmap());
        Uri uri = imagePackage.getUri();
        Intent intent = new Intent();
        ImageBaseSource imageBaseSource = new ImageBaseSource(uri.toString());
        intent.putExtra("base64Str", imageBaseSource);
        if (callBack != null) {
            // The listener receives the same code, status and URI-string format as in the gallery
            // path.
            callBack.pageCallBack(REQUEST_PAGE_DATA, RESULT_OK, uri.toString());
        }
        activityClose();
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        if (dialog != null) {
            // The dialog is dismissed before finish(), so it is not left attached to a closing
            // activity.
            dialog.dismiss();
        }
        activityClose();
    }

    private void activityClose() {
        // Every exit path ends here. None of them notifies the listener; only the two
        // image-selected handlers do that before closing.
        finish();
    }
}
