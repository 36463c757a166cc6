// Stand-in for the picture library's PictureConfig: openPhoto lets the user pick pictures or a
// video in the system's picker (ACTION_GET_CONTENT) and hands them back as the app's file items,
// copied under the cache dir; with compression on, a picture above the size limit is replaced by
// a compressed copy. For pictures the result is the selection given plus the new picks.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.compress.Luban;
import com.norridex.duke.model.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static final PictureConfig INSTANCE = new PictureConfig();
    private FunctionOptions options = new FunctionOptions();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<FileItem> resultList);
    }

    public static PictureConfig getPictureConfig() {
        return INSTANCE;
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.options = options;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "picture_pick").commitAllowingStateLoss();
    }

    /** Starts the system picker and receives its answer for the activity. */
    public static class PickFragment extends Fragment {
        FunctionOptions options;
        OnSelectResultCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (options == null || callback == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            int room = options.type == 1 && options.selectMode == 1
                    ? options.maxSelectNum - options.selectMedia.size() : 1;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(options.type == 2 ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, room > 1);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            final Context context = getActivity().getApplicationContext();
            final FunctionOptions options = this.options;
            final OnSelectResultCallback callback = this.callback;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<FileItem> result = new ArrayList<>();
                    if (options.type == 1 && options.selectMode == 1) {
                        result.addAll(options.selectMedia);
                    }
                    for (Uri uri : uris) {
                        if (options.type == 1 && result.size() >= options.maxSelectNum) {
                            break;
                        }
                        try {
                            result.add(toItem(context, uri, options));
                        } catch (IOException | RuntimeException e) {
                            // An item that cannot be read is left out of the result.
                        }
                        if (options.type == 2) {
                            break;
                        }
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSelectSuccess(result);
                        }
                    });
                }
            }).start();
        }
    }

    static FileItem toItem(Context context, Uri uri, FunctionOptions options) throws IOException {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "picture_select");
        dir.mkdirs();
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            file = new File(dir, System.currentTimeMillis() + "_" + uri.getLastPathSegment());
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                for (int n; (n = input.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        int width = 0;
        int height = 0;
        if (options.type == 2) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                // Sizes stay 0 for a video whose metadata cannot be read.
            } finally {
                retriever.release();
            }
        } else {
            if (options.compress && options.maxB > 0 && file.length() > options.maxB) {
                file = Luban.compressImage(file, options.compressW, options.compressH, options.compressQuality,
                        options.maxB, dir);
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            width = Math.max(0, bounds.outWidth);
            height = Math.max(0, bounds.outHeight);
        }
        FileItem item = new FileItem();
        item.setImagePath(file.getAbsolutePath());
        item.setFilesize(file.length());
        item.setFiletype(options.type);
        item.setWidth(width);
        item.setHeight(height);
        return item;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
