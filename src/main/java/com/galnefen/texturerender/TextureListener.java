/*
 * Forwards frame-available events from a SurfaceTexture to native code through GalnefenConnEvtJni,
 * keyed by a long native context handle. The constructor registers this object as the texture's
 * listener. Release unregisters it and zeroes the context. After that, onFrameAvailable stops
 * forwarding, because it checks both the context and the texture reference.
 */
package com.galnefen.texturerender;

import android.graphics.SurfaceTexture;
import android.util.Log;

import com.galnefen.connectevent.sdk.GalnefenConnEvtJni;

public class TextureListener implements SurfaceTexture.OnFrameAvailableListener
{
	private static final String TAG = "TextureListener";
	private SurfaceTexture mSurfaceTexture;
	/**
	 * Volatile so that the zero written by Release is seen by onFrameAvailable when the callback
	 * runs on another thread.
	 */
	private volatile long mContext;
	public TextureListener(long context, SurfaceTexture surfaceTexture)
	{
		Log.i("galnefen", "TextureListener constructor");
		mContext = context;
		mSurfaceTexture = surfaceTexture;
		if (mSurfaceTexture != null) {
			Log.i("galnefen", "SurfaceTexture setOnFrameAvailableListener");
			mSurfaceTexture.setOnFrameAvailableListener(this);
		} else {
			Log.e("galnefen", "SurfaceTexture is null");
		}
	}
	
	public void Release() 
	{
		Log.i(TAG, "Release: ---");
		if(mSurfaceTexture!= null)
		{
			Log.i(TAG, "Release: ---mSurfaceTexture");
			mSurfaceTexture.setOnFrameAvailableListener(null);
			mSurfaceTexture = null;
		}
		if(mContext != 0)
		{
			mContext = 0;
		}
	}


	@Override
	public void onFrameAvailable(SurfaceTexture surfaceTexture) 
	{
		// Notify the native side while still attached.
		long context = mContext;
		// The context is read once into a local, so the check and the native call use the same
		// value even if Release zeroes the field between them.
		if(context != 0 && mSurfaceTexture != null)
		{
			GalnefenConnEvtJni.NativeFrameAvailable(context);
		}
	}
}
