/*
 * Groups two single-method callbacks that each receive a selected FileItem: a plain listener, and
 * a view type that also extends Marker2.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.contract;

import com.norridex.android.common.callback.Marker2;
import com.norridex.duke.duke_common.model.FileItem;

public interface VideoSelectContract {
    interface ItemSelectListener {
        void onItemSelected(FileItem item);
    }

    interface ItemSelectView extends Marker2 {
        void onItemSelected(FileItem item);
    }
}
