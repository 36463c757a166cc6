/*
 * Fills each Menu's drawable from its icon URL, reading a small disk cache first and otherwise
 * downloading over HTTP, then reports through LoadListener. The constructor picks a cache
 * directory, opens the disk cache in it and sizes a CountDownLatch to the menu count. loadIcons
 * submits one IconLoadTask per menu to the AppHelper executor and blocks the calling thread until
 * every task has counted the latch down. Each task writes its result straight into its own Menu,
 * so listeners read the drawables from the list handed to onLoaded.
 */
package com.dorrolor.manager.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.norridex.duke.duke_common.base.helper.Md5Util;
import com.norridex.duke.duke_common.base.helper.LogUtil2;
import com.dorrolor.manager.R;
import com.dorrolor.manager.bean.Menu;
import com.dorrolor.manager.api.RetrofitManager;
import com.dorrolor.manager.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class IconCache {
    private Context context;
    /**
     * Shared with the worker tasks, which set drawables on its elements; a null list makes the
     * constructor throw at menus.size().
     */
    private volatile List<Menu> menus;
    private File cacheDir;
    private List<Drawable> drawables;
    /**
     * Counts one per menu and reaches zero only after every task's finally block has run.
     */
    private CountDownLatch latch;
    /**
     * Stays null when no cache directory was found or opening failed; tasks then skip both the
     * cache read and the cache write.
     */
    private DiskLruCache diskCache;
    private LoadListener listener;

    private static volatile IconCache instance;

    public IconCache(Context context, List<Menu> menus) {
        this.context = context;
        this.menus = menus;
        this.drawables = new ArrayList<>();
        // The context passed in is replaced by the one held by AppHelper, and that one is used for
        // the cache path, toasts and resources.
        this.context = AppHelper.getContext();

        if (this.context != null)
            this.cacheDir = resolveCacheDir();

        try {
            // Opens with app version 1, one value per entry (file index 0 holds the image) and a
            // size cap of 1024 * 1024 = 1,048,576 bytes.
            if (cacheDir != null)
                diskCache = DiskLruCache.open(cacheDir, 1, 1, 1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.context, R.string.err_io, Toast.LENGTH_SHORT).show();
        }
        // With an empty menu list the count is 0, and the await in loadIcons returns at once.
        latch = new CountDownLatch(this.menus.size());
    }

    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Blocks the caller until the tasks finish; synchronized, so two calls on the same instance
     * run one after the other.
     */
    public synchronized void loadIcons() {

        for (Menu m : menus) {
            AppHelper.getInstance(context).execute(new IconLoadTask(context, latch, m, RetrofitManager.getInstance().getOkHttpClient(), diskCache, null));
        }

        try {
            // An interrupt while waiting is reported as onError with an empty message, and tasks
            // already submitted keep running.
            latch.await();
            if (listener != null)
                listener.onLoaded(menus);
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (listener != null)
                listener.onError("");
        }
    }

    public List<Drawable> getDrawables() {
        return drawables;
    }

    /**
     * Prefers <external cache>/icon, creating it only when external storage has room. If that
     * folder still does not exist, it falls back to <internal cache>/icon when internal storage
     * has room. Returns null when neither works or on any exception, which leaves the disk cache
     * unopened.
     */
    private File resolveCacheDir() {
        try {
            File dir;
            if (StorageUtils.isExternalStorageMounted()) {
                String path = context.getExternalCacheDir().getPath() + ICON_DIR;
                dir = new File(path);
                if (!dir.exists() && StorageUtils.isExternalStorageEnough()) {
                    dir.mkdirs();
                }
                if (dir.exists()) return dir;
            }

            if (StorageUtils.isRootStorageEnough()) {
                String path = context.getCacheDir().getPath() + ICON_DIR;
                dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                return dir;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * 下载图片
     */
    private static class IconLoadTask implements Runnable {

        private String extension;
        private Context context;
        private OkHttpClient client;
        private DiskLruCache diskCache;
        private CountDownLatch latch;
        private LoadListener listener;
        private volatile Menu menu;

        public IconLoadTask(Context context, CountDownLatch latch, Menu menu, OkHttpClient client, DiskLruCache cache, LoadListener listener) {
            this.context = context;
            this.latch = latch;
            this.client = client;
            this.diskCache = cache;
            this.listener = listener;
            this.menu = menu;
        }

        /**
         * The MD5 of the URL is the cache key. A cache hit is decoded from disk; a miss is
         * downloaded and, if decoding succeeds, written back. A null URL or a failed load leaves
         * the drawable null. The finally block counts the latch down on every path, including the
         * early return, so loadIcons never waits on this task after it ends.
         */
        @Override
        public void run() {
            try {
                String url = menu.getIcon();
                if (url == null) {
                    menu.setDrawable(null);
                    return;
                }

                String key = hashKey(url);
                // Records where the bitmap came from, so an icon read from disk is not re-encoded
                // and written again.
                boolean fromCache = true;

                Bitmap bitmap = loadFromCache(key);
                if (bitmap == null) {
                    fromCache = false;
                    bitmap = downloadBitmap(url);
                }

                if (bitmap != null) {
                    Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    menu.setDrawable(drawable);
                    if (!fromCache)
                        saveToCache(key, bitmap);
                } else {
                    this.menu.setDrawable(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                latch.countDown();
            }
        }

        /**
         * 从缓存加载
         */

        private Bitmap loadFromCache(String key) {
            LogUtil2.error("fromCache");
            if (diskCache == null)
                return null;

            Bitmap bitmap = null;
            try {
                // A null result for an unknown key falls through to a network fetch.
                DiskLruCache.Value snapshot = diskCache.get(key);
                if (snapshot != null) {
                    String path = snapshot.getFile(0).getPath();
                    // decodeFile returns null for a missing or unreadable file, which also leads
                    // to a download.
                    bitmap = BitmapFactory.decodeFile(path);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return bitmap;

        }

        private Bitmap downloadBitmap(String url) {
            LogUtil2.error("fromNet");
            Bitmap bitmap = null;
            Request request = new Request.Builder().url(url).build();
            Call call = client.newCall(request);
            try {
                Response response = call.execute();
                int code = response.code();
                // Any status above 300 gives null. For example, 404 or 500 is rejected, while 200
                // (and 300 itself) goes on to decoding.
                if (code > 300) {
                    return null;
                }
                ResponseBody body = response.body();
                InputStream in = body.byteStream();
                // Takes the subtype of Content-Type, so "image/png" gives "png". A missing header
                // throws NullPointerException, which the generic catch below reports as a network
                // error.
                extension = response.header("Content-Type").split("/")[1];
                // decodeStream returns null when the bytes are not an image, and run then treats
                // the load as failed.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                showToast(R.string.err_io);
                e.printStackTrace();
            } catch (Exception e) {
                showToast(R.string.err_net);
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * 缓存到本地
         */

        private void saveToCache(String key, Bitmap bitmap) {
            // Without a disk cache the downloaded icon is still used but not stored.
            if (diskCache == null)
                return;

            LogUtil2.error("cacheToLocal");
            DiskLruCache.Editor editor = null;
            try {
                editor = diskCache.edit(key);
                // edit returns null while another edit of the same key is open, for example when
                // two menus share an icon URL; that write is then skipped.
                if (editor == null) return;

                File saveFile = editor.getFile(0);
                FileOutputStream outputStream = new FileOutputStream(saveFile);
                // PNG is lossless, so the quality value is ignored. commit makes the entry
                // readable, and abort drops the partial file.
                boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                if (success) {
                    editor.commit();
                } else {
                    editor.abort();
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (editor != null) {
                        editor.abort();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } finally {
                try {
                    // Runs whether or not the write worked, so the cache journal on disk reflects
                    // any commit or abort.
                    diskCache.flush();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        private String hashKey(String key) {
            // The same URL always yields the same key, so menus sharing an icon share one cache
            // entry.
            return Md5Util.md5(key);
        }

        private void showToast(@StringRes int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * onLoaded receives the menu list given to the constructor, with drawables set where loading
     * succeeded. In this class onError is called only on interruption.
     */
    public interface LoadListener {
        void onLoaded(List<Menu> data);

        void onError(String errMsg);
    }

    /**
     * Sub-folder appended to whichever cache root resolveCacheDir picks.
     */
    private static final String ICON_DIR = "/icon";
}
