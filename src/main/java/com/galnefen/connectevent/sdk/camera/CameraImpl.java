/*
 * Implements the focus side of the camera contract on the camera that the adapter singleton
 * currently holds, which is looked up again on every call. When no camera is open, each focus
 * method logs and returns. The class is also its own AutoFocusCallback, so every focus run it
 * starts ends in onAutoFocus. focusOnTouch sets isTouchFocusing while it reconfigures the camera,
 * and setOnAutoFocus stays idle while that flag is set.
 */
package com.galnefen.connectevent.sdk.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 关于摄像头的对外接口实现类
 */

public class CameraImpl extends AbstractCamera implements Camera.AutoFocusCallback{

	private static final String TAG = "CameraImpl";
	/**
	 * While true, setOnAutoFocus returns without starting a focus, so it does not interrupt the
	 * focus area setup in focusOnTouch.
	 */
	private boolean isTouchFocusing = false;
	
	@Override
	public Camera getCamera() {
		return GalnefenConnEvtAdapter.getInstance().getCurOpenCamera();
	}
	
	@Override
	public void openCamera(int camera_id, Parameters parameters) throws RuntimeException {
		
	}

	@Override
	public void switchCamera() {
		
	}

	@Override
	public void closeCamera() {
		
	}

	@Override
	public void setPreviewTexture(SurfaceTexture surfaceTexture)  throws IOException {
		
		
	}
	
	@Override
	public void setPreviewDisplay(SurfaceHolder holder) throws IOException {
		
	}

	@Override
	public void setPreviewCallback(Camera.PreviewCallback callback) {
		
		
	}

	@Override
	public void startPreview() throws IOException {
		
	}

	@Override
	public void setNoFocus() {
		Camera camera = GalnefenConnEvtAdapter.getInstance().getCurOpenCamera();
		if (camera == null) {
			Log.i(TAG, "setNoFocus: camera对象未获取到");
			return;
		}
		camera.cancelAutoFocus();
	}

	@Override
	public void setAutoFocus() {
		Camera camera = GalnefenConnEvtAdapter.getInstance().getCurOpenCamera();
		if (camera == null) {
			Log.i(TAG, "setAutoFocus: camera对象未获取到");
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		if (parameters == null) {
			Log.i(TAG, "setAutoFocus: ---camera参数未获取到");
			return;
		}
		List<String> supportedModes = parameters
				.getSupportedFocusModes();
		if (supportedModes == null) {
			Log.i(TAG, "setAutoFocus: ---支持的聚集模式未找到");
			return;
		}
		// Continuous video focus is preferred over plain auto. If the camera supports neither
		// mode, its parameters are left unchanged.
		if (supportedModes
				.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			Log.i(TAG, "setAutoFocus: ---设置视频连续自动对焦");
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			setParameter(parameters);
		} else if (supportedModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			Log.i(TAG, "setAutoFocus: ---设置自动对焦");
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			setParameter(parameters);
		}
	}

	@Override
	public void setOnAutoFocus() {
		Camera camera = GalnefenConnEvtAdapter.getInstance().getCurOpenCamera();
		if (camera == null) {
			Log.i(TAG, "setOnAutoFocus: camera对象未获取到");
			return;
		}
		if (isTouchFocusing) {
			return;
		}
		// Only standard and touch modes start a one-shot focus. Its result arrives in onAutoFocus,
		// and a failure to start it is logged and ignored.
		if (getFocusMode() == FocusMode.STANDARD_MODE || getFocusMode() == FocusMode.TOUCH_MODE) {
			try {
				camera.autoFocus(this);
			}catch(Exception e) {
				Log.i(TAG, "setOnAutoFocus: e is "+e.toString());
			}
		}
	}
	
	@Override
	public void focusOnTouch(View v, MotionEvent event) {
		if (getFocusMode() != FocusMode.TOUCH_MODE) {
			return;
		}
		Camera camera = GalnefenConnEvtAdapter.getInstance().getCurOpenCamera();
		if (camera == null) {
			Log.i(TAG, "focusOnTouch: camera对象未获取到");
			return;
		}
		isTouchFocusing = true;
		Log.i(TAG, "focusOnTouch: getX is "+event.getX()+" , getY is "+event.getY());
		// The touch point in view pixels becomes a rectangle in the camera's -1000..1000 area
		// coordinates.
		Rect focusRect = calculateTapArea(v, event.getX(), event.getY());
		try {
			Camera.Parameters parameters = camera.getParameters();
			List<String> supportedModes = parameters
					.getSupportedFocusModes();
			if (supportedModes == null) {
				Log.i(TAG, "focusOnTouch: ---支持的聚集模式未找到");
				return;
			}
			if (supportedModes
					.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			} else {
				Log.i(TAG, "focusOnTouch: not support setFocusMode");
			}
			// Focus and metering use the same rectangle with weight 600 on the 1..1000 scale. Each
			// is set only when the camera reports it can take at least one area.
			if (parameters.getMaxNumFocusAreas() > 0) {
				List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
				focusAreas.add(new Camera.Area(focusRect, 600));
				parameters.setFocusAreas(focusAreas);
			} else {
				Log.i(TAG, "focusOnTouch: getMaxNumFocusAreas <= 0, not support setFocusAreas");
			}
			
			if (parameters.getMaxNumMeteringAreas() > 0) {
				List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
				meteringAreas.add(new Camera.Area(focusRect, 600));
				parameters.setMeteringAreas(meteringAreas);
			} else {
				Log.i(TAG, "focusOnTouch: getMaxNumMeteringAreas <= 0, not support setMeteringAreas");
			}

			// Any running focus is cancelled before the new areas are applied. A fresh focus is
			// then started, and its result comes back through onAutoFocus.
			camera.cancelAutoFocus();
			camera.setParameters(parameters);


			camera.autoFocus(this);

		} catch (Exception e) {
			Log.i(TAG, "focusOnTouch: Exception is "+e.toString());
		}
		isTouchFocusing = false;
	}
	
	/**
	 * Applies the parameters to the camera held at this moment. Exceptions from setParameters are
	 * logged, so a rejected parameter set leaves the camera unchanged instead of failing the
	 * caller.
	 */
	private void setParameter(Camera.Parameters parameters) {
		Camera camera = GalnefenConnEvtAdapter.getInstance().getCurOpenCamera();
		if (camera == null) {
			Log.i(TAG, "focusOnTouch: camera对象未获取到");
			return;
		}
		try{
			camera.setParameters(parameters);
		} catch (Exception e) {
			Log.i(TAG,"setParameter: Exception is "+e.toString());
		}
	}

	/**
	 * Builds a 400 by 400 pixel square centred on the tap and scales it with integer arithmetic to
	 * -1000..1000. For example, a 1000x2000 view tapped at (500, 1000) gives left -400, right 400,
	 * top -200, bottom 200. A tap near an edge can push only the outer side out of range, so only
	 * that side is clamped.
	 */
	private Rect calculateTapArea(View view, float x, float y) {
		int left, top, right, bottom;
		left = (int)(x - 200);
		top = (int)(y - 200);
		right = (int)(x + 200);
		bottom = (int)(y + 200);
		
		Log.i(TAG, "calculateTapArea: init value: left is "+left+", top is "+top+", right is "+right+", bottom is "+bottom);
		
		left = left*2000/view.getWidth() - 1000;
		top = top*2000/view.getHeight() - 1000;
		right = right*2000/view.getWidth() - 1000;
		bottom = bottom*2000/view.getHeight() - 1000;
		
		Log.i(TAG, "calculateTapArea: transform value(-1000 ~ 1000): left is "+left+", top is "+top+", right is "+right+", bottom is "+bottom);
		
		if(left < -1000) left = -1000;
		if(top < -1000) top = -1000;
		if(right > 1000) right = 1000;
		if(bottom > 1000) bottom = 1000;
		
		Log.i(TAG, "calculateTapArea: result value: left is "+left+", top is "+top+", right is "+right+", bottom is "+bottom);
		
		return new Rect(left, top, right, bottom);
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		// After a successful focus in a continuous mode, cancelAutoFocus releases the focus lock.
		// In plain auto mode the lens is left where it focused.
		if (success && !Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode())) {
			camera.cancelAutoFocus();
		}
	}

}
