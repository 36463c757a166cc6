/*
 * Listener that receives one FileItem per onItem call.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.callback;

import com.norridex.duke.duke_common.model.FileItem;

public interface FileItemCallback {
    public void onItem(FileItem fileItem);
}
