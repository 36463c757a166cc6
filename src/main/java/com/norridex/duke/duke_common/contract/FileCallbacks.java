/*
 * Declares the callback contracts for file actions. A factory builds a listener from a Context,
 * and that listener uploads a FileItem, handing results back through FileCallback, or takes an
 * item directly.
 */
package com.norridex.duke.duke_common.contract;

import android.content.Context;

import com.norridex.duke.duke_common.model.FileItem;

public interface FileCallbacks {

    interface FileActionFactory {
        FileActionListener createAction(Context context);
    }

    interface FileActionListener {
        void upload(FileItem item, FileCallback callback);
        void onItem(FileItem item);
    }

    interface FileCallback {
        void onItem(FileItem item);
    }


}
