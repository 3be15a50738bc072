/*
 * Requests runtime permissions one group at a time and reports the outcome through a
 * ResultCallBackListener. start() answers true at once when every listed permission is granted;
 * otherwise requestPermissionIndex walks the groups, and requestPermission asks the system for the
 * first group with a missing permission while a full-screen popup shows that group's title and
 * description. The request's outcome is handed to comparePermissionResult or
 * checkPermissionRemind, which dismiss the popup and then report success, finish the activity, or
 * offer a dialog leading to the app's settings page.
 */
package com.fenrovan.uniplugin.ocr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestTask {
    /**
     * When true, a denied permission that can no longer be asked for leads to a settings dialog
     * instead of a plain result or finish.
     */
    private boolean failedToSetting = false;
    private ResultCallBackListener listener;
    private ArrayList<PermissionRequest> permissions;
    private RxPermissions rxPermissions;
    private FragmentActivity activityRef;
    /**
     * Notice popup for the group being requested; replaced on each request and cleared by
     * dismissPopWindow.
     */
    private PopupWindow popupWindowRef;

    /**
     * The list is copied, so later changes to the caller's list do not alter the groups walked
     * here.
     */
    public PermissionRequestTask(FragmentActivity activity, List<PermissionRequest> permissions, boolean failedToSetting,ResultCallBackListener listener) {
        this.activityRef = activity;
        this.permissions = new ArrayList<>(permissions);
        this.failedToSetting = failedToSetting;
        this.listener = listener;
        this.rxPermissions = new RxPermissions(activity);
    }

    public void start() {
        if (isAllGranted()) {
            if (listener != null) {
                listener.invoke(true);
            }
        } else {
            requestPermissionIndex(0);
        }
    }

    /**
     * Past the last group, granted state is re-read and either the settings dialog is shown or the
     * listener gets true only when nothing is missing.
     */
    private void requestPermissionIndex(int index) {
        if (index < permissions.size()) {
            requestPermission(permissions.get(index), index);
        } else {
            String missedPermissions = getMissPermissions();

            // shouldShowRequestPermissionRationale returns false only when this string exactly
            // equals a listed permission that is not revoked or can no longer be asked about.
            if (failedToSetting &&
                    !shouldShowRequestPermissionRationale(missedPermissions) &&
                    !TextUtils.isEmpty(missedPermissions)) {
                showPermissionMissDialog(missedPermissions);
            } else {
                if (listener != null) {
                    listener.invoke(TextUtils.isEmpty(missedPermissions));
                }
            }
        }
    }

    /**
     * Example: with group A fully granted and B missing one permission, requestPermission(A, 0)
     * falls through to requestPermissionIndex(1), which requests B and returns; nothing here moves
     * past B. A null permission list counts as granted.
     */
    private void requestPermission(PermissionRequest request, int i) {
        for (String permission : request.getPermissions() != null ? request.getPermissions() : new ArrayList<String>()) {
            if (!hasPermission(permission)) {
                if (request.getPermissions() != null) {
                    // The whole group is requested, not only the missing permission, with request
                    // code 100.
                    String[] array = request.getPermissions().toArray(new String[0]);
                    popupWindowRef = getPopUpWindow(activityRef, request.getTitle(), request.getDesc());
                    activityRef.requestPermissions(array, 100);

                    // 显示权限申请通知栏
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The popup appears 300 ms after the request, on the main looper, and is
                    // skipped if the activity is finishing by then.
                    handler.postDelayed(() -> {
                        if (activityRef.isFinishing()) return;
                        if(popupWindowRef != null) {
                            popupWindowRef.showAtLocation(activityRef.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                        }
                    }, 300);
                }
                return;
            }
        }
        requestPermissionIndex(i + 1);
    }

    private boolean hasPermission(String permission) {
        return activityRef.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Groups with a null list are skipped, so an empty or all-null group list counts as fully
     * granted.
     */
    private boolean isAllGranted() {
        for (PermissionRequest request : permissions) {
            if (request.getPermissions() != null) {
                for (String permission : request.getPermissions()) {
                    if (!rxPermissions.isGranted(permission)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private String getMissPermissions() {
        StringBuilder missPermissions = new StringBuilder();
        for (PermissionRequest request : permissions) {
            if (request.getPermissions() != null) {
                for (String permission : request.getPermissions()) {
                    if (!rxPermissions.isGranted(permission)) {
                        // The name is appended once per missing permission: Camera missing one and
                        // Storage missing two gives "Camera、Storage、Storage、" before trimming.
                        missPermissions.append(request.getName()).append("、");
                    }
                }
            }
        }

        // Drops the trailing separator; with nothing missing the result is empty, which callers
        // read as all granted.
        int lastIndex = missPermissions.length() - 1;
        if (lastIndex >= 0 && "、".equals("" + missPermissions.charAt(lastIndex))) {
            missPermissions.deleteCharAt(lastIndex);
        }
        return missPermissions.toString();
    }

    private boolean shouldShowRequestPermissionRationale(String permissions) {
        for (PermissionRequest request : this.permissions) {
            if (request.getPermissions() != null) {
                for (String permission : request.getPermissions()) {
                    if (permissions.equals(permission)) {
                        // The first exact match decides the answer; with no match the method
                        // returns true.
                        boolean isTipTrue = rxPermissions.isRevoked(permission);
                        return isTipTrue && canRemindAgain(permission);
                    }
                }
            }
        }

        return true;
    }

    private boolean canRemindAgain(String permission) {
        return activityRef.shouldShowRequestPermissionRationale(permission);
    }

    // 权限注册之后的监听
    public void comparePermissionResult(String permission, int grantResults) {
        Log.e("zzll", "comparePermissionResult permission ......" + permission);

        // A single grant reports true without checking other groups; a denial reports nothing,
        // though the popup is still dismissed.
        if (grantResults == PackageManager.PERMISSION_GRANTED) {
            //用户同意授权了
            if (listener != null) {
                listener.invoke(true);
            }
        }
        dismissPopWindow();
    }

    public void checkPermissionRemind(String permission, int grantResult) {
        // Any result other than a denial that cannot be asked again with failedToSetting on,
        // grants included, finishes the activity.
        dismissPopWindow();
        // 拒绝且选择了不再提醒时，引导到设置页
        if (grantResult == PackageManager.PERMISSION_DENIED && !canRemindAgain(permission) && failedToSetting) {
            showPermissionMissDialog(permission);
        } else {
            activityRef.finish();
        }
    }

    private void showPermissionMissDialog(String permission) {
        // Names the group that holds the permission; missing group names are passed as they are.
        String name = permission;
        // Every group is checked, so when several hold the permission the last one's name is used.
        for (PermissionRequest request : permissions) {
            if (request.getPermissions() != null && request.getPermissions().contains(permission)) {
                name = request.getName();
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef, android.R.style.Theme_DeviceDefault_Light_Dialog);
        // Settings sits on the negative button and cancel on the positive; cancel finishes the
        // activity, while opening settings leaves it running.
        builder.setMessage("无法获取到" + name + "权限,请您在设置中手动开启")
                .setNegativeButton("权限设置", (dialog, which) -> {
                    dialog.dismiss();
                    Intent appDetailSettingIntent = getAppDetailSettingIntent(activityRef);
                    activityRef.startActivity(appDetailSettingIntent);
                }).setPositiveButton("取消", (dialog, which) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    activityRef.finish();
                });
        builder.show();
    }

    public Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the intent be started from any Context, not only an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI selects this app's own details page.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return localIntent;
    }


    public PopupWindow getPopUpWindow(Activity activity, String title, String desc) {
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.dialog_permission_notice, null);
        if (view != null) {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
            ((TextView) view.findViewById(R.id.tvContent)).setText(desc);
        }
        // Match-parent in both directions makes the notice cover the whole window.
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The full-screen popup gets a fully transparent background.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return pop;
    }

    public void dismissPopWindow() {
        // Only a popup already showing is dismissed and dropped; one still waiting for its delayed
        // show keeps its reference.
        if(popupWindowRef != null && popupWindowRef.isShowing()) {
            popupWindowRef.dismiss();
            popupWindowRef = null;
        }
    }

    /**
     * Receives true when permissions are judged granted and false when some remain missing.
     */
    public interface ResultCallBackListener {
        void invoke(boolean result);
    }
}
