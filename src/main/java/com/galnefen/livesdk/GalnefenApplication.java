/*
 * Builds the Volley request queue that LiveController uses for its HTTP calls, when the
 * application process starts.
 */
package com.galnefen.livesdk;

import android.app.Application;

import com.android.volley.toolbox.Volley;
import com.galnefen.livesdk.imp.LiveController;

public class GalnefenApplication extends Application{

  @Override
    public void onCreate() {
        super.onCreate();
        GalnefenOnCreate(this);
    }
    /**
     * Static so that an app using its own Application subclass can call it from onCreate. Each
     * call replaces LiveController.sRequestQueue with a new queue.
     */
    static public void GalnefenOnCreate(Application application){
        LiveController.sRequestQueue = Volley.newRequestQueue(application);
    }
}
