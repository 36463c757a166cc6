// Stand-in for TakePhoto's TakePhoto: takes a picture with the camera or picks pictures from the
// gallery through the system's activities and hands them to the TakeResultListener.
// a(Bundle) restores its state in onCreate, b(Bundle) saves it (their names as the callers give them).
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;

public interface TakePhoto {

    void a(Bundle savedInstanceState);

    void b(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPickFromCapture(Uri outPutUri);

    void onPickMultiple(int limit);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
