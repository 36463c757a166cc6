/*
 * Launches the system camera for a photo or a video and relays the outcome to the picker. onCreate
 * builds the capture intent for attachment_type and starts it with that type as the request code.
 * onActivityResult broadcasts attachment_type, plus a local file path for video, then closes.
 * Photos are written by the camera straight to the given path, so only the type is sent for them.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 中转页：按 attachment_type 打开系统相机（101 拍照到 path，102 录像，限时 intent_data_time_limit 毫秒），
 * 结果按 attachment_action 广播回选择器（102 的视频路径放在 data），然后关闭。
 */
public class TransferActivity extends Activity {
    private static final int TYPE_PHOTO = 101;
    private static final int TYPE_VIDEO = 102;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("attachment_type", -1);
        Intent intent;
        if (type == TYPE_PHOTO) {
            // path must be present for photos, because a null extra makes this File constructor
            // throw.
            File photo = new File(getIntent().getStringExtra("path"));
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes through a content URI from this app's FileProvider (authority:
            // package name plus ".fileprovider"); that provider must be configured to cover the
            // path, or getUriForFile throws.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else if (type == TYPE_VIDEO) {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The limit arrives in milliseconds but the camera takes seconds, so the default
            // 120000 ms becomes 120.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) (getIntent().getLongExtra("intent_data_time_limit", 120000L) / 1000));
        } else {
            finish();
            return;
        }
        try {
            startActivityForResult(intent, type);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent result = new Intent(getIntent().getStringExtra("attachment_action"));
            result.putExtra("attachment_type", type);
            // The video path goes in "data" only when the camera returned a URI. Photos need none,
            // because they were written to the given path.
            if (type == TYPE_VIDEO && data != null && data.getData() != null) {
                result.putExtra("data", toFile(data.getData()));
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        }
        finish();
    }

    /** 相机返回的视频：file 路径直接用，content 地址复制到应用的缓存目录 */
    private String toFile(Uri uri) {
        // A file URI's path is used as is; any other scheme, such as content, is copied.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The copy lands in the external cache when available, otherwise the internal cache, under
        // a millisecond-stamped mp4 name.
        File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "VID_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            // A null stream from the resolver skips the loop and leaves an empty file; the copy
            // stops once read returns 0 or -1.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // After a copy error, the path is still returned and points to a partial or empty
            // file.
            Toast.makeText(this, "视频读取失败", Toast.LENGTH_SHORT).show();
        }
        return file.getAbsolutePath();
    }
}
