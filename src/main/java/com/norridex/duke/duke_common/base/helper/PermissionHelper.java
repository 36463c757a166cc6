/*
 * Checks permissions in order and collects the missing ones together with their display names.
 * When none are missing the callback runs at once. Otherwise the missing permissions are
 * requested, a toast names them and the callback is not called, so the user repeats the action
 * after granting. One shared instance is used.
 */
package com.norridex.duke.duke_common.base.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an action once its permissions are granted; missing ones are requested and the user is
 * told which to allow before trying again.
 */
public class PermissionHelper {

    /**
     * Results of the request arrive in the requesting activity's onRequestPermissionsResult with
     * this code.
     */
    private static final int REQUEST_CODE = 1203;

    private static PermissionHelper instance;

    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * @param permissions 所需权限
     * @param names       权限的中文名称，与permissions一一对应，如 "读取"
     */
    public void checkPermissions(Context context, String[] permissions, String[] names, Callback callback) {
        List<String> missing = new ArrayList<>();
        StringBuilder missingNames = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (!PermissionUtils.hasPermission(context, permissions[i])) {
                missing.add(permissions[i]);
                if (missingNames.length() > 0) {
                    missingNames.append("、");
                }
                // Names pair with permissions by index, and a missing name falls back to the raw
                // permission string; e.g. one name for two permissions shows the second permission
                // as its raw string.
                missingNames.append(i < names.length ? names[i] : permissions[i]);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Only an Activity can show the system request dialog; with any other context only the
        // toast appears.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
        }
        // The toast is shown whether or not a request was made, with the names joined by "、", e.g.
        // "需要读取、相机权限，授权后请重试".
        Toast.makeText(context, "需要" + missingNames + "权限，授权后请重试", Toast.LENGTH_SHORT).show();
    }

    public interface Callback {
        /**
         * 所需权限都已授予
         */
        void onGranted();
    }
}
