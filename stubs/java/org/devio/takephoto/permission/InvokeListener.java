// Stand-in for TakePhoto's InvokeListener: asked, before a TakePhoto call that needs
// permissions, whether they are granted, waited for, or not needed.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
