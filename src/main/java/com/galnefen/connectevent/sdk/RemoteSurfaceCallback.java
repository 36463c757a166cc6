package com.galnefen.connectevent.sdk;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Hands the remote video view's surface to the video core when it is created, and takes it back
 * when it is destroyed.
 */
class RemoteSurfaceCallback implements SurfaceHolder.Callback {
    /**
     * The view argument is not kept.
     */
    RemoteSurfaceCallback(SurfaceView view) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The core draws only once this surface exists.
        GalnefenConnEvtJni.InitRemoteSurface(holder.getSurface());
    }

    /**
     * Size changes are not passed to the core.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // null takes the surface away from the core before Android frees it.
        GalnefenConnEvtJni.InitRemoteSurface(null);
    }
}
