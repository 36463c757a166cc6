/*
 * Sets up an offscreen EGL context and a SurfaceTexture-backed Surface that a producer renders
 * frames into, and lets a consumer thread block until each frame arrives and then latch it into a
 * GL texture. The constructor shares the calling thread's current EGL context, makes a pbuffer
 * current, creates one texture name and wraps it in a SurfaceTexture whose frame callbacks come
 * back to this object. onFrameAvailable sets a flag under frameLock, and awaitFrame waits for it,
 * clears it and calls updateTexImage, so each frame must be consumed before the next is signalled.
 * release frees the Surface, then the SurfaceTexture, then the EGL objects.
 */
package com.yixia.videoeditor.mediacodec;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;

public class DecodeOutputSurface implements SurfaceTexture.OnFrameAvailableListener {
	
	private String tag = "DecodeOutputSurface";
	private boolean verbose = true;
	
	private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
	private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
	private EGLConfig eglConfig;
	
	private EGLSurface pbufferSurface;
	private Surface surface = null;
	private int textureId = 0;
	private SurfaceTexture surfaceTexture;
	private Object frameLock = new Object();
	private boolean frameAvailable = false;
	private int glVersion;
	
	DecodeOutputSurface(int width,int height) {
    	// eglGetCurrentContext returns EGL_NO_CONTEXT when nothing is current on this thread, and
    	// then the new context shares no objects.
    	EGLContext shared_context = EGL14.eglGetCurrentContext();
    	this.initialize(width,height,shared_context);
	 	// Must come before glGenTextures, because GL calls act on whatever context is current on
	 	// this thread.
	 	this.makeCurrent();
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        // The texture name is handed to SurfaceTexture, which writes each latched frame into it
        // when updateTexImage runs.
        surfaceTexture = new SurfaceTexture(textureId);
        surface = new Surface(surfaceTexture);
        // frameAvailable is set only in onFrameAvailable, so without this listener awaitFrame
        // would never return.
        surfaceTexture.setOnFrameAvailableListener(this);
	    Log.e(tag,"mcsrc outputsurface create thread id:" + String.valueOf(Thread.currentThread().getId()));
    }
	
	/**
	 * Requests a single 8-bit RGBA config usable with OpenGL ES 2. If the call succeeds but
	 * matches nothing, configs[0] stays null, so callers get null in that case too.
	 */
	private EGLConfig chooseEglConfig() {
		int [] attribListRGBA_1 = new int[] {
				EGL14.EGL_RED_SIZE, 8,
				EGL14.EGL_GREEN_SIZE, 8,
				EGL14.EGL_BLUE_SIZE, 8,
				EGL14.EGL_ALPHA_SIZE, 8,
				EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
				EGL14.EGL_NONE, 0,
				EGL14.EGL_NONE
		};
		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfig = new int[1];
		boolean success = EGL14.eglChooseConfig(eglDisplay,attribListRGBA_1,0,configs,0,configs.length,numConfig,0);
		if (!success) {
			Log.w(tag, "mcsrc unable to find RGB8888 / 2 EGLConfig");
			return null;
		}
		// only one config is requested, so the first entry is used
        return configs[0];
	}
	
	/**
	 * The context is unbound from the thread before it is destroyed. The fields are then reset, so
	 * a second call skips the EGL teardown.
	 */
	public void release() {
		if (surface != null) {
			surface.release();
			surface = null;
		}
		if (surfaceTexture != null) {
			surfaceTexture.release();
			surfaceTexture = null;
		}
		if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
			EGL14.eglMakeCurrent(eglDisplay,EGL14.EGL_NO_SURFACE,EGL14.EGL_NO_SURFACE,EGL14.EGL_NO_CONTEXT);
			EGL14.eglDestroyContext(eglDisplay,eglContext);
			EGL14.eglReleaseThread();
			EGL14.eglTerminate(eglDisplay);
		}
		eglDisplay = EGL14.EGL_NO_DISPLAY;
		eglContext = EGL14.EGL_NO_CONTEXT;
		eglConfig = null;
	}
	
	/**
	 * Fills mtx, a 16-float 4x4 matrix, with the transform of the most recently latched frame.
	 * After release it leaves mtx untouched.
	 */
	public void getTextureTransform(float[] mtx) {
		if (surfaceTexture != null) 
			surfaceTexture.getTransformMatrix(mtx);
	}
	
	/**
	 * Steps run in order: display, version, config, an ES 2 context shared with shared_ctx, and a
	 * width x height pbuffer. It returns false at the first step that fails, which leaves the
	 * later fields unset.
	 */
	public boolean initialize(int width,int height, EGLContext shared_ctx) {
		eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
			Log.d(tag, "mcsrc unable to get EGL14 display");
			return false;
		}
		int[] glVersions = new int[2];
		// eglInitialize writes the major version into glVersions[0] and the minor version into
		// glVersions[1].
		boolean success = EGL14.eglInitialize(eglDisplay,glVersions,0,glVersions,1);
		if (!success) {
			eglDisplay = null;
			Log.d(tag, "mcsrc unable to initialize EGL14");
			return false;
		}
		EGLConfig config = this.chooseEglConfig();
		if (config == null) {
			Log.d(tag, "mcsrc get Config failed!");
			return false;
		}
        
        int[] contextAttribList = new int[] {
    		EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
    		EGL14.EGL_NONE
        };
        // EGL_CONTEXT_CLIENT_VERSION 2 asks for an ES 2.0 context, matching the EGL_OPENGL_ES2_BIT
        // config.
        EGLContext ctx = EGL14.eglCreateContext(eglDisplay, config,shared_ctx,contextAttribList,0);
        eglConfig = config;
        eglContext = ctx;
        glVersion = 2;
        
        int[] surfaceAttribs = {
        		EGL14.EGL_WIDTH, width,
        		EGL14.EGL_HEIGHT, height,
        		EGL14.EGL_NONE
        };
        // The pbuffer only gives the context a surface to be current on. Decoded frames arrive
        // through the SurfaceTexture, not through this surface.
        pbufferSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttribs,0);
        if (pbufferSurface == EGL14.EGL_NO_SURFACE) {
        	Log.d(tag, "mcsrc eglCreatePbufferSurface failed");
        	return false;
        }
        return true;
	}

	/**
	 * Binds the pbuffer as both the draw and the read surface on the calling thread. A failure is
	 * only logged.
	 */
	public void makeCurrent() {
		if( eglDisplay == EGL14.EGL_NO_DISPLAY ){
			Log.d(tag, "mcsrc NOTE: makeCurrent w/o display");
		}
		if( !EGL14.eglMakeCurrent(eglDisplay,pbufferSurface,pbufferSurface,eglContext) ) {
			Log.d(tag,"mcsrc eglMakeCurrent(draw,read) failed");
		}
	}

    public Surface getSurface() {
        return surface;
    }

    /**
     * Waits in 3-second slices and logs each timeout, then loops again, so it returns only once a
     * frame has arrived. The flag is cleared under the lock and updateTexImage runs outside it, on
     * a thread where this context must be current. It always returns true.
     */
    public boolean awaitFrame() {
        synchronized(frameLock) {
            while (!frameAvailable) {
                try {
                    frameLock.wait(3000);
                    if (!frameAvailable) {
                        Log.d(tag, "mcsrc Surface frame wait timed out");
                    }
                } catch (InterruptedException ie) {
                    // An interrupt becomes an unchecked exception rather than a false result.
                    throw new RuntimeException(ie);
                }
            }
            frameAvailable = false;
        }
        Log.e(tag,"mcsrc updateTexImage thread id:" + String.valueOf(Thread.currentThread().getId()));
        surfaceTexture.updateTexImage();
        return true;
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Throws if awaitFrame has not yet consumed the previous signal, because that frame would be
     * replaced before it was latched. notifyAll wakes the waiting consumer.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (verbose) Log.d(tag, "mcsrc new frame available");
        synchronized (frameLock) {
            if (frameAvailable) {
                throw new RuntimeException("mFrameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }
}
