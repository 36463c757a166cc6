/*
 * Rotates the camera preview so it matches the current screen rotation. It reads the camera id and
 * the open camera from the adapter singleton and does nothing when no camera is open. It combines
 * the sensor orientation with the display rotation and applies the result only on Ice Cream
 * Sandwich or later.
 */
package com.galnefen.connectevent.sdk.camera;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

/**
 * 关于摄像头的工具方法
 */

public class CameraUtil {

	private static final String TAG = "CameraUtil";

    @SuppressLint("NewApi")
	public static void setCameraDisplayOrientation(WindowManager mWindowManager) {
    	int camera_id = GalnefenConnEvtAdapter.getInstance().getCameraType();
    	Camera mCamera = GalnefenConnEvtAdapter.getInstance().getCurOpenCamera();
    	if (mCamera == null) {
    		return;
    	}
        android.hardware.Camera.CameraInfo info =
                new android.hardware.Camera.CameraInfo();
        // An id outside the device's camera range falls back to camera 0 for the orientation
        // lookup.
        if (camera_id < 0 || camera_id >= Camera.getNumberOfCameras()) {
        	camera_id = 0;
        }
        android.hardware.Camera.getCameraInfo(camera_id, info);
        int rotation = mWindowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
		Log.i(TAG, "setCameraDisplayOrientation: " + degrees);
        int result;
        // Front camera with sensor 270 at rotation 90: (270+90)%360 = 0, then (360-0)%360 = 0.
        // Back camera with sensor 90 at rotation 90: (90-90+360)%360 = 0. The extra step for the
        // front camera undoes its mirrored preview.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        Log.i(TAG, "setCameraDisplayOrientation: " + result);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        	mCamera.setDisplayOrientation(result);
        }
    	
    }
    
}
