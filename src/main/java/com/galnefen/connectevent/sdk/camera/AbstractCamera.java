/*
 * Defines the camera control contract and keeps the chosen focus mode. setFocusMode records the
 * mode and, when getCamera returns a camera, applies it at once through one of the abstract focus
 * methods. Subclasses supply the actual camera work and can read the stored mode back through
 * getFocusMode.
 */
package com.galnefen.connectevent.sdk.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.IOException;

/**
 * 摄像头相关对外接口：打开关闭、切换；自动聚焦设置 等等
 */
public abstract class AbstractCamera {
    
    public static final String GALNEFEN_OPEN_CAMERA = "GALNEFEN_OPEN_CAMERA";
    public static final String GALNEFEN_SWIHCH_CAMERA = "GALNEFEN_SWIHCH_CAMERA";
    private FocusMode focusMode = FocusMode.AUTO_MODE;
    
    /**
     * 聚焦模式
     * 不聚焦，自动聚焦，标准聚焦，触屏聚焦（触屏调用focusOnTouch时会发起聚焦）
     */
    public enum FocusMode{
    	NO_MODE, AUTO_MODE, STANDARD_MODE, TOUCH_MODE
    }
    
    /**
     * Preview settings handed to openCamera; the fields are package-private and start at 0.
     */
    class Parameters{
    	int preview_size_width;
    	int preview_size_height;
    	int preview_frame_rate;
    	int preview_format;
    }
    
    public FocusMode getFocusMode() {
		return focusMode;
	}
    
    /**
     * The mode is stored even when no camera is open, so later focus calls still see it.
     * STANDARD_MODE and TOUCH_MODE both start a one-shot focus through setOnAutoFocus.
     */
    public void setFocusMode(FocusMode focusMode) {
		this.focusMode = focusMode;
		if(getCamera() != null) {
			switch (focusMode) {
				case NO_MODE:
					setNoFocus();
					break;
				case AUTO_MODE:
					setAutoFocus();
					break;
				case STANDARD_MODE:
				case TOUCH_MODE:
					setOnAutoFocus();
					break;
				default:
					break;
			}
		}
	}
    
    public abstract Camera getCamera();
    
    public abstract void openCamera(int camera_id, Parameters parameters) throws RuntimeException;
    
    public abstract void switchCamera();
    
    public abstract void closeCamera();
    
    public abstract void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException;

	public abstract void setPreviewDisplay(SurfaceHolder holder)  throws IOException;
    
    public abstract void setPreviewCallback(Camera.PreviewCallback callback);
    
    public abstract void startPreview() throws IOException;
    
	public abstract void setNoFocus();
	
	public abstract void setAutoFocus();
	
	public abstract void setOnAutoFocus();
	
	//触屏聚焦
	public abstract void focusOnTouch(View view, MotionEvent event);
	
}
