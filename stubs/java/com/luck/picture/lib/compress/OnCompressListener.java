// Stand-in for the picture library's OnCompressListener: told when a compression starts, and
// its result or its failure.
package com.luck.picture.lib.compress;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
