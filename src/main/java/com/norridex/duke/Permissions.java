package com.norridex.duke;

/**
 * Permission list for normal and runtime permissions
 */

public final class Permissions {

    //inner class to store permission names.
    public static final class PermissionNames {

        public static final String WRITE_STORAGE_PERMISSION = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        public static final String CAMERA_PERMISSION = android.Manifest.permission.CAMERA;
        public static final String RECORD_AUDIO_PERMISSION = android.Manifest.permission.RECORD_AUDIO;
        /**
         * Derived from this module's application ID, so the permission name follows the package; a
         * manifest declaring it must use the same prefix.
         */
        public static final String JPUSH_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";


    }
}
