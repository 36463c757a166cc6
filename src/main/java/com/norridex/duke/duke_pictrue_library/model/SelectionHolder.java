/*
 * Runs a one-shot pick from the system content picker and hands the chosen images or video back as
 * FileItem objects. startSelect stores the callback on the shared singleton and adds a headless
 * PickFragment carrying the options. The fragment launches the picker, removes itself on the
 * result and collects the returned URIs. A background thread turns each URI into a local file with
 * its size and dimensions through toItem. It then posts the whole list to the callback on the main
 * thread. Because the callback lives on the singleton, a second startSelect before the first
 * result arrives replaces the first caller's callback.
 */
package com.norridex.duke.duke_pictrue_library.model;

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

import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_press.ImageCompressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择器入口：按选项打开系统的文件选择器，选中的图片或视频复制到应用的缓存目录，作为 FileItem 交回。
 * 选图片时，结果是已选中的加上新选的（不超过最多数量）；选视频时只取一个。
 */
public class SelectionHolder {
    /**
     * Process-wide single instance; getInstance creates it lazily and PickFragment reads the
     * callback from it.
     */
    public static SelectionHolder instance;
    public OnSelectResultCallback callback;
    private FunctionOptions options = new FunctionOptions();

    public interface OnSelectResultCallback {
        void onSelectResult(List<FileItem> items);
    }

    /**
     * Synchronized so that two threads calling this at once cannot create two instances.
     */
    public static synchronized SelectionHolder getInstance() {
        if (instance == null) {
            instance = new SelectionHolder();
        }
        return instance;
    }

    public SelectionHolder setOptions(FunctionOptions options) {
        this.options = options;
        return this;
    }

    /**
     * The context must be an Activity, because the cast fails otherwise; the fragment is added
     * without a view, under the tag "media_select".
     */
    public void startSelect(Context context, OnSelectResultCallback callback) {
        this.callback = callback;
        PickFragment fragment = new PickFragment();
        fragment.options = options;
        ((Activity) context).getFragmentManager().beginTransaction().add(fragment, "media_select").commitAllowingStateLoss();
    }

    /** 打开系统选择器并接收它的结果 */
    public static class PickFragment extends Fragment {
        /**
         * Set directly by startSelect rather than through arguments, so a fragment the system
         * recreates has it null.
         */
        FunctionOptions options;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment has no options, so it removes itself without opening the
            // picker.
            if (options == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(options.type == 2 ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple choice only for images with more than one slot left; with a maximum of 9
            // and 8 already chosen, 9 - 8 = 1, so the picker allows a single pick.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.type != 2 && options.maxSelectNum - options.selectMedia.size() > 1);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Removed before checking the result, so a cancelled pick still leaves no fragment
            // behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            final OnSelectResultCallback callback = getInstance().callback;
            if (resultCode != Activity.RESULT_OK || data == null || callback == null) {
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            // A multi-pick comes back as ClipData, a single pick as getData; both end up in the
            // same list.
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            // Captured on the main thread, while the fragment is still attached, because the
            // worker thread cannot rely on getActivity.
            final Context context = getActivity().getApplicationContext();
            final FunctionOptions options = this.options;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<FileItem> result = new ArrayList<>();
                    if (options.type != 2) {
                        // Image results start with the earlier selection, so the callback gets the
                        // complete list instead of only the new picks.
                        result.addAll(options.selectMedia);
                    }
                    for (Uri uri : uris) {
                        // With a maximum of 9, 7 already chosen and 4 picked, only the first 2 are
                        // tried; a file that fails to load does not use a slot.
                        if (options.type != 2 && result.size() >= options.maxSelectNum) {
                            break;
                        }
                        try {
                            result.add(toItem(context, uri, options));
                        } catch (IOException | RuntimeException e) {
                            // 读不出的文件不放进结果
                        }
                        // Video stops after its first URI even when that one failed, in which case
                        // the callback receives an empty list.
                        if (options.type == 2) {
                            break;
                        }
                    }
                    // Delivered on the main thread, so the callback can update views directly.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSelectResult(result);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Returns a FileItem for one picked URI, doing file copying and decoding, so it runs off the
     * main thread; IOException and runtime failures propagate to the caller.
     */
    static FileItem toItem(Context context, Uri uri, FunctionOptions options) throws IOException {
        File file;
        // A file URI is read in place; any other URI is copied into the cache directory.
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            // Prefers external cache and falls back to internal cache when external storage is
            // unavailable.
            File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "media_select");
            dir.mkdirs();
            // The millisecond prefix keeps copies apart, and slashes in the last segment become
            // underscores so the name cannot create subdirectories.
            file = new File(dir, System.currentTimeMillis() + "_" + String.valueOf(uri.getLastPathSegment()).replace('/', '_'));
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                // openInputStream can return null; turning it into IOException makes
                // onActivityResult skip this file.
                if (in == null) {
                    throw new IOException("cannot read " + uri);
                }
                byte[] buffer = new byte[64 * 1024];
                // Copies in 64 KB chunks until read reports end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
        FileItem item = new FileItem();
        if (options.type == 2) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                item.setWidth(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                // Missing or non-numeric metadata is turned into 0 by parse.
                item.setHeight(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            } catch (RuntimeException e) {
                // 读不出尺寸的视频宽高为0
            } finally {
                retriever.release();
            }
        } else {
            // Only images over the size limit are compressed, and a limit of 0 or less disables
            // compression; the item then points at the compressed file.
            if (options.maxImageSize > 0 && file.length() > options.maxImageSize) {
                file = new File(ImageCompressor.getInstance(context).compress(file.getAbsolutePath()));
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Reads only the header for dimensions; a file it cannot decode leaves outWidth and
            // outHeight at -1, which become 0.
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            item.setWidth(Math.max(0, bounds.outWidth));
            item.setHeight(Math.max(0, bounds.outHeight));
        }
        item.setImagePath(file.getAbsolutePath());
        // Measured after any compression, so the size matches the file the item points to.
        item.setFilesize(file.length());
        item.setFiletype(options.type == 2 ? 2 : 1);
        return item;
    }

    /**
     * Returns 0 for null or non-numeric metadata instead of throwing.
     */
    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
