package com.norridex.duke.duke_pictrue_library.selectvideoimage.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;

import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.model.SelectionHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen without a view that hands a request on to the system and its answer back to the
 * selector that asked: "attachment_type" 101 takes a photo into "path", 102 records a video
 * (at most "intent_data_time_limit" ms), 105 picks pictures (or a video when "media_type" is 2).
 * Camera answers are broadcast locally to "attachment_action" with the type and the file path
 * ("data"); picked files go to SelectionHolder.
 */
public class TransferActivity extends Activity {
    private String action;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getStringExtra("attachment_action");
        type = getIntent().getIntExtra("attachment_type", -1);
        if (savedInstanceState != null) {
            return;
        }
        Intent request;
        if (type == 101) {
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else if (type == 102) {
            request = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            long limit = getIntent().getLongExtra("intent_data_time_limit", 0);
            if (limit > 0) {
                request.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) (limit / 1000));
            }
        } else if (type == 105) {
            request = new Intent(Intent.ACTION_GET_CONTENT);
            request.setType(getIntent().getIntExtra("media_type", 1) == 2 ? "video/*" : "image/*");
            request.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("attachment_max_select", 1) > 1);
        } else {
            finish();
            return;
        }
        try {
            startActivityForResult(request, type);
        } catch (android.content.ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 101) {
                Bitmap photo = (Bitmap) data.getParcelableExtra("data");
                String path = getIntent().getStringExtra("path");
                if (photo != null && path != null && savePhoto(photo, path)) {
                    answer(path);
                }
            } else if (requestCode == 102 && data.getData() != null) {
                File file = copy(data.getData(), ".mp4");
                if (file != null) {
                    answer(file.getAbsolutePath());
                }
            } else if (requestCode == 105) {
                pickResult(data);
            }
        }
        finish();
    }

    private void pickResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        boolean video = getIntent().getIntExtra("media_type", 1) == 2;
        int max = getIntent().getIntExtra("attachment_max_select", uris.size());
        List<FileItem> items = new ArrayList<>();
        for (int i = 0; i < uris.size() && i < max; i++) {
            File file = copy(uris.get(i), video ? ".mp4" : ".jpg");
            if (file != null) {
                FileItem item = new FileItem();
                item.setFiletype(video ? 2 : 1);
                item.setImagePath(file.getAbsolutePath());
                item.setFilesize(file.length());
                items.add(item);
            }
        }
        SelectionHolder.getInstance().onSelected(items);
    }

    private void answer(String path) {
        Intent intent = new Intent(action);
        intent.putExtra("attachment_type", type);
        intent.putExtra("data", path);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private boolean savePhoto(Bitmap photo, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            return photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies what a content address names into the cache folder. */
    private File copy(Uri uri, String suffix) {
        File file = new File(getCacheDir(), "pick_" + System.nanoTime() + suffix);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
