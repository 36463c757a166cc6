/*
 * Drives a native video filter pipeline through UtilityAdapter and manages the theme, filter and
 * music catalogue that feeds it. Catalogue data comes from several sources: bundled assets,
 * folders downloaded under a shared Theme cache directory, cached store lists and server calls.
 * Downloads are queued on a DownloadManager and finished by unzipAndVerify, which adds each parsed
 * result to the in-memory lists. Selecting an effect or music updates currentFilter, currentMusic
 * and musicPath; reinitFilter then rebuilds a semicolon-separated parameter string and restarts
 * the native parser on the preview surface, and the restart waits for surfaceCreated while the
 * surface is missing. initEngine or initThemeGroup must run before any lookup, because they create
 * themeModel and filterModel. Static fields hold the shared instance, the cache directory and the
 * user level for every instance.
 */
package com.yixia.weibo.sdk;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.yixia.camera.demo.ui.theme.helper.ThemeFileConverter;
import com.yixia.camera.demo.util.Logger;
import com.yixia.videoeditor.adapter.UtilityAdapter;
import com.yixia.weibo.sdk.api.ThemeApi;
import com.yixia.weibo.sdk.cache.ThemeCache;
import com.yixia.weibo.sdk.download.ProgressListener;
import com.yixia.weibo.sdk.model.EffectCategory;
import com.yixia.weibo.sdk.model.EffectCategoryGroup;
import com.yixia.weibo.sdk.model.MediaObject;
import com.yixia.weibo.sdk.model.POThemeSingle;
import com.yixia.weibo.sdk.model.StoreMvData;
import com.yixia.weibo.sdk.model.VideoEffectModel;
import com.yixia.weibo.sdk.model.VideoMusicModel;
import com.yixia.weibo.sdk.util.Constants;
import com.yixia.weibo.sdk.util.DeviceUtils;
import com.yixia.weibo.sdk.util.FileUtils;
import com.yixia.weibo.sdk.util.StringUtils3;
import com.yixia.weibo.sdk.util.ToastUtils;
import com.yixia.weibo.sdk.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Registered both as the callback of the preview holder and as the native notify listener, so
 * preview restarts follow the surface lifecycle and native progress reaches engineListener.
 */
public class VideoProcessEngine implements SurfaceHolder.Callback,
        com.yixia.videoeditor.adapter.NativeNotifyListener {

    /**
     * Outcome codes posted to the handler by startFilterInit; each run removes the earlier codes
     * first, so only the latest outcome stays queued.
     */
    private static final int MSG_FILTER_READY = 100;
    private static final int MSG_PENDING = 101;
    private static final int MSG_RESTART = 102;
    private static final int MSG_FAILED = 103;
    private static final int MSG_NONE = 0;

    /**
     * Set to 10000 by createRecorderWithContext and to 10001 by createRecorder. A value of 10000
     * makes loadEffectStore and loadEffectNotDownloaded return early, and makes loadLocalAssets
     * skip scanning downloaded music videos.
     */
    static int userLevel;
    /**
     * Returned by getInstance; both recorder factories overwrite it unconditionally.
     */
    private static VideoProcessEngine instance;
    private static ArrayList filterNames;
    private static ArrayList musicNames;
    /**
     * Only set by createRecorderWithContext; used for screen size, toasts, caches and network
     * checks, separately from the per-instance context set by the constructor and the init
     * methods.
     */
    private static Context appContext;
    /**
     * Root of all downloaded and unpacked theme data; static, so the latest constructor or init
     * call decides it for every instance and for the static isEffectDownloaded.
     */
    private static File themeCacheDir;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; while false, applyEffect and
     * applyFilterEffect record pendingFilterInit instead of starting the native parser.
     */
    private boolean surfaceReady;
    /**
     * Remembers a filter change that arrived before the surface existed; surfaceCreated consumes
     * it once.
     */
    private boolean pendingFilterInit;
    private File themeAssetDir;
    private boolean paused;
    /**
     * Clip length in milliseconds, emitted as seconds with two decimals, e.g. 15000 becomes
     * length=15.00.
     */
    private int durationMs;
    /**
     * Emitted unchanged as bitrate=; stays 1500 until setRecordParams replaces it.
     */
    private int bitrate = 1500;
    private String commonPath;
    private boolean cropEnabled;
    /**
     * Selected theme or filter; when null, buildCommandParams writes only randomfactor, the
     * optional output and detectsizebysrc.
     */
    private VideoEffectModel currentFilter;
    /**
     * Music file handed to the native parser as a concat source; every effect or music selection
     * updates it.
     */
    private String musicPath;
    private String inputPath;
    private String outputPath;
    private EffectCategory filterModel;
    /**
     * Creation time in whole seconds, sent to the parser as randomfactor.
     */
    private long startTime;
    private boolean muteAudio;
    private boolean muteMusic;
    private String author;
    private MediaObject mediaObject;
    private String city;
    private String temperature;
    private StateCallback engineListener;
    private SurfaceHolder surfaceHolder;
    private int currentType;
    private Handler handler = new ProcessHandler(this);
    private VideoMusicModel currentMusic;
    private VideoEffectModel currentEffect;
    /**
     * Server themes keyed by download URL, filled by mergeServerThemes so one URL is inserted into
     * the theme list only once.
     */
    public HashMap pendingDownloads =
            new HashMap();
    Context context;
    EffectListCallback onlineCallback;
    EffectListCallback storeCallback;
    /**
     * Theme category of type 5: effects holds assets and recommended downloads, downloadedEffects
     * holds unpacked music-video downloads, and findEffectById searches both.
     */
    EffectCategory themeModel;
    /**
     * Store entries searched by downloadEffectById; replaced by the cached store data on each
     * store load.
     */
    List storeEffects;
    /**
     * Music entries searched by findMusicById; entries derived from effects use the hash of
     * musicName as effectID.
     */
    List musicModels;
    ArrayList extraList;
    /**
     * Created lazily by downloadFile; isDownloading also reads it.
     */
    DownloadManager downloadManager;
    ProgressCallback infoListener;
    private EffectCategoryGroup themeGroup;
    DownloadResultListener downloadListener;
    /**
     * 1000*60*60*24*7 = 604,800,000, computed in int arithmetic and still below the int limit of
     * 2,147,483,647 before widening to long.
     */
    private static final long ONE_WEEK_MS = 1000 * 60 * 60 * 24 * 7;

    /**
     * Leaves context and themeCacheDir untouched; the recorder factories use it and set the input
     * path and surface instead.
     */
    public VideoProcessEngine() {
    }

    /**
     * A null context sets nothing, so themeCacheDir keeps whatever an earlier instance chose.
     */
    public VideoProcessEngine(Context context) {
        if (context == null) {
            return;
        }

        this.context = context;

        // Picks the external cache when storage is mounted and the internal cache otherwise;
        // initEngine and initThemeGroup repeat the same choice.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            themeCacheDir = new File(context.getExternalCacheDir(), "Theme");
        } else {
            themeCacheDir = new File(context.getCacheDir(), "Theme");
        }
    }

    /**
     * Wraps each cached theme record as a music model; initEngine and initThemeGroup append the
     * result to musicModels.
     */
    final List loadCachedThemes() {
        ArrayList<POThemeSingle> products = (ArrayList<POThemeSingle>) ThemeFileConverter.loadCachedThemes(context, themeCacheDir);

        List result = new ArrayList();

        for (POThemeSingle product : products) {
            result.add(new VideoMusicModel(product, true));
        }

        return result;
    }

    /**
     * Fetches recommended themes from the server and adds those not present locally; a theme
     * counts as local when its name equals an effect name, ignoring case. New ones are marked type
     * 99, which later routes their download into MusicVideoRecommendDownloads. They are recorded
     * by URL in pendingDownloads, inserted at index 2 of the theme list and added to storeEffects
     * so downloadEffectById can find them. Synchronized on the engine, like isDownloading.
     */
    private synchronized void mergeServerThemes() {
        ArrayList<POThemeSingle> serverProducts = (ArrayList<POThemeSingle>) ThemeApi.getRecommendThemes(1);

        if (serverProducts == null || serverProducts.size() <= 0 || pendingDownloads == null)
            return;

        for (POThemeSingle serverProduct : serverProducts) {
            boolean hasLocalVersion = false;

            if (themeModel.effects != null && themeModel.effects.size() > 0) {
                for (VideoEffectModel localTheme : (List<VideoEffectModel>) themeModel.effects) {
                    if (serverProduct.themeName.equalsIgnoreCase(localTheme.effectName)) {
                        hasLocalVersion = true;
                        break;
                    }
                }
            }

            if (hasLocalVersion)
                continue;

            serverProduct.themeType = 99;

            if (!pendingDownloads.containsKey(serverProduct.themeDownloadUrl)) {
                pendingDownloads.put(serverProduct.themeDownloadUrl, serverProduct);

                // Entries are only shown when the theme list already has content; otherwise the
                // URL is still recorded in pendingDownloads, so later merges skip it.
                if (themeModel.effects != null && themeModel.effects.size() > 0) {
                    VideoEffectModel variant = new VideoEffectModel(serverProduct);
                    themeModel.effects.add(2, variant);

                    if (storeEffects == null)
                        storeEffects = new ArrayList();

                    storeEffects.add(variant);
                }
            }
        }
    }

    /**
     * Rebuilds downloaded music-video entries from Theme/Downloads/MusicVideoDownloads: each
     * non-empty subfolder is parsed, appended to downloadedEffects and mirrored into musicModels.
     * Folders that fail to parse are skipped without notice. loadLocalAssets calls this unless
     * userLevel is 10000.
     */
    private void scanMusicVideoDownloads() {
        File parentDir = new File(themeCacheDir, "Downloads");
        File dir = new File(parentDir, "MusicVideoDownloads");
        if (!dir.exists() || !dir.isDirectory() || dir.listFiles() == null || dir.listFiles().length <= 0)
            return;

        for (File file : dir.listFiles()) {
            if (!file.exists() || !file.isDirectory() || file.listFiles() == null
                    || file.listFiles().length <= 0)
                continue;

            VideoEffectModel effect = ThemeFileConverter.parseEffect(themeCacheDir, file);

            if (effect == null)
                continue;

            if (themeModel.downloadedEffects == null) {
                themeModel.downloadedEffects = new ArrayList();
            }

            themeModel.downloadedEffects.add(themeModel.downloadedEffects.size(), effect);

            VideoMusicModel musicModel = new VideoMusicModel();

            // The music id is the hash of musicName, so findMusicById and selectMusic can match it
            // against the id applyEffect computes the same way; an empty name keeps the default
            // id.
            if (StringUtils3.isNotEmpty(effect.musicName)) {
                musicModel.effectID = effect.musicName.hashCode();
            }

            musicModel.musicName = effect.musicName;
            musicModel.musicTitle = effect.musicTitle;
            musicModel.musicPath = effect.musicPath;

            if (musicModels == null) {
                musicModels = new ArrayList();
            }

            musicModels.add(musicModel);
        }
    }

    /**
     * Does the same scan for MusicVideoRecommendDownloads, except that entries are inserted at
     * index 2 of the theme list rather than the downloaded list. Nothing is added at all while
     * themeModel.effects is null.
     */
    private void scanRecommendDownloads() {
        File parentDir = new File(themeCacheDir, "Downloads");
        File dir = new File(parentDir, "MusicVideoRecommendDownloads");
        if (!dir.exists() || !dir.isDirectory() || dir.listFiles() == null || dir.listFiles().length <= 0)
            return;

        for (File file : dir.listFiles()) {
            if (!file.exists() || !file.isDirectory() || file.listFiles() == null
                    || file.listFiles().length <= 0)
                continue;

            VideoEffectModel effect = ThemeFileConverter.parseEffect(themeCacheDir, file);

            if (effect == null)
                continue;

            if (themeModel.effects != null) {
                themeModel.effects.add(2, effect);

                VideoMusicModel musicModel = new VideoMusicModel();

                if (StringUtils3.isNotEmpty(effect.musicName)) {
                    musicModel.effectID = effect.musicName.hashCode();
                }

                musicModel.musicName = effect.musicName;
                musicModel.musicTitle = effect.musicTitle;
                musicModel.musicPath = effect.musicPath;

                if (musicModels == null) {
                    musicModels = new ArrayList();
                }

                musicModels.add(musicModel);
            }
        }
    }

    /**
     * Creates the shared engine lazily; synchronized on the class, so concurrent first calls
     * create one instance. A later factory call still replaces it.
     */
    public synchronized static VideoProcessEngine getInstance(Context context) {
        if (instance == null) {
            instance = new VideoProcessEngine(context);
        }

        return instance;
    }

    /**
     * Builds a fresh engine bound to the preview holder. It registers itself as the holder
     * callback so surfaceCreated can start the parser, fixes the buffer at 480x480 and stamps
     * startTime in seconds.
     */
    private static VideoProcessEngine createRecorder(String inputPath, SurfaceHolder holder) {
        instance = new VideoProcessEngine();
        instance.inputPath = inputPath;
        instance.surfaceHolder = holder;
        instance.surfaceHolder.addCallback(instance);
        instance.surfaceHolder.setFixedSize(480, 480);
        instance.startTime = System.currentTimeMillis() / 1000;
        userLevel = 10001;
        Log.d("VCameraRecorder", "version 3.0");
        return instance;
    }

    /**
     * Works like createRecorder but also stores the application context for screen metrics and
     * caches, and sets userLevel 10000, which blocks store loading.
     */
    public static VideoProcessEngine createRecorderWithContext(String inputPath, SurfaceHolder holder, Context context) {
        instance = new VideoProcessEngine();
        instance.inputPath = inputPath;
        instance.surfaceHolder = holder;
        instance.surfaceHolder.addCallback(instance);
        instance.surfaceHolder.setFixedSize(480, 480);
        instance.startTime = System.currentTimeMillis() / 1000;
        appContext = context;
        userLevel = 10000;
        return instance;
    }

    /**
     * Maps effectType to a download folder: 5 MusicVideoDownloads, 99
     * MusicVideoRecommendDownloads, 98 WatermarkRecommendDownloads, 3 MusicDownloads, and any
     * other type Downloads itself. It queues the archive there as effectName.zip and points
     * effectPath at the folder the archive will unpack into. unzipAndVerify later reads themeUrl
     * and effectPath from this same model.
     */
    private void downloadEffect(VideoEffectModel effect,
                                DownloadCallback callback) {
        if (effect == null) {
            return;
        }

        // Stored in currentEffect; the switch and the path building read the field rather than the
        // parameter.
        currentEffect = effect;

        File authorityPath = new File(themeCacheDir, "Downloads");

        if (!authorityPath.exists()) {
            authorityPath.mkdirs();
        }

        switch (currentEffect.effectType) {
            case 5:
                authorityPath = new File(authorityPath, "MusicVideoDownloads");
                break;
            case 99:
                authorityPath = new File(authorityPath,
                        "MusicVideoRecommendDownloads");
                break;
            case 98:
                authorityPath = new File(authorityPath,
                        "WatermarkRecommendDownloads");
                break;
            case 3:
                authorityPath = new File(authorityPath, "MusicDownloads");
                break;
        }

        if (!authorityPath.exists()) {
            authorityPath.mkdirs();
        }

        String effectFile = currentEffect.effectName + ".zip";
        String cacheFile = new File(authorityPath, effectFile).getPath();
        String effectDir = FileUtils.concatPath(authorityPath.getPath(), currentEffect.effectName);

        // Both the archive and the unpack folder must resolve strictly inside the category folder.
        // A name such as ../other resolves elsewhere, so the download fails with code 2 before
        // anything is queued.
        if (!isInsideDir(authorityPath, new File(cacheFile))
                || !isInsideDir(authorityPath, new File(effectDir))) {
            if (callback != null) {
                callback.onDownloadFailed(2);
            }
            return;
        }

        String url = effect.effectDownloadUrl;

        downloadFile(url, cacheFile, effect, callback);
        // The paths are assigned after queuing, on the same model object the download task
        // receives.
        currentEffect.effectPath = effectDir;
        currentEffect.themeUrl = cacheFile;
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator suffix stops a sibling such as /cache/Downloads2 from passing for
     * /cache/Downloads, and the directory itself never counts as inside. An IOException while
     * resolving counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Uses the same folder mapping and containment check as downloadEffect, but sets effectPath
     * and themeUrl before the download is queued.
     */
    private void downloadMusic(VideoMusicModel musicModel,
                               DownloadCallback callback) {
        File authorityPath = new File(themeCacheDir, "Downloads");

        if (!authorityPath.exists()) {
            authorityPath.mkdirs();
        }

        switch (musicModel.effectType) {
            case 5:
                authorityPath = new File(authorityPath, "MusicVideoDownloads");
                break;
            case 3:
                authorityPath = new File(authorityPath, "MusicDownloads");
                break;
            case 99:
                authorityPath = new File(authorityPath,
                        "MusicVideoRecommendDownloads");
                break;
            case 98:
                authorityPath = new File(authorityPath,
                        "WatermarkRecommendDownloads");
                break;
        }

        if (!authorityPath.exists()) {
            authorityPath.mkdirs();
        }

        String effectFile = musicModel.effectName + ".zip";

        String cacheFile = new File(authorityPath, effectFile).getPath();
        String musicDir = FileUtils.concatPath(authorityPath.getPath(),
                musicModel.effectName);

        if (!isInsideDir(authorityPath, new File(cacheFile))
                || !isInsideDir(authorityPath, new File(musicDir))) {
            if (callback != null) {
                callback.onDownloadFailed(2);
            }
            return;
        }

        musicModel.effectPath = musicDir;
        musicModel.themeUrl= cacheFile;

        String url = musicModel.effectDownloadUrl;
        downloadFile(url, cacheFile, musicModel, callback);

    }

    /**
     * Attaches the callback to the model as its tag so unzipAndVerify can report the outcome, then
     * validates the URL and the destination. Error and progress adapters are built on every call,
     * but a task is only added when the manager does not already hold that URL.
     */
    private void downloadFile(String url, String localPath, VideoEffectModel effect, DownloadCallback callback) {
        if (effect != null) {
            effect.setTag(callback);
        }

        // Missing URL fails with code 0, missing path with code 2.
        if (StringUtils3.isEmpty(url)) {
            Logger.debug("VideoProcessEngine",
                    "effect or music url is null");

            if (callback != null) {
                callback.onDownloadFailed(0);
            }

            return;
        }
        if (StringUtils3.isEmpty(localPath)) {
            Logger.debug("VideoProcessEngine",
                    "effect or music path is null");
            if (callback != null) {
                callback.onDownloadFailed(2);
            }
            return;
        }

        DownloadErrorAdapter downloadErrorAdapter = new DownloadErrorAdapter(this,callback,url);
        DownloadInfoAdapter downloadInfoAdapter = new DownloadInfoAdapter(this, url,callback,effect,downloadErrorAdapter);

        if (downloadManager == null) {
            downloadManager = new DownloadManager();
        }

        // For a URL already queued, no new task is created, though the tag set above now points at
        // the newest callback.
        if (!downloadManager.contains(url)) {
            Logger.debug("VideoProcessEngine", "DownloaderThread download path: " + localPath);
            EffectDownloadTask effectDownloadTask = new EffectDownloadTask(url,localPath,downloadInfoAdapter,downloadErrorAdapter);
            downloadManager.addTask(effectDownloadTask,url);
        }
    }

    private boolean canUseEffect(VideoEffectModel filter, int type) {
        return true;
    }

    /**
     * Deletes depth first: children go first and their results are ignored, so the outcome is
     * whether the top entry itself was deleted. A path that is neither a file nor a directory, for
     * example one that does not exist, returns true.
     */
    private boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }

        if (fileOrDirectory.isDirectory()) {
            File[] childFileList = fileOrDirectory.listFiles();
            if (childFileList == null || childFileList.length == 0) {
                return fileOrDirectory.delete();
            }

            for (int i = 0; i < childFileList.length; i++) {
                deleteRecursive(childFileList[i]);
            }

            return fileOrDirectory.delete();
        }

        return true;
    }

    /**
     * Builds the key=value; string that the native FilterParserInit parses. Effect-related keys
     * are written only when currentFilter is set. randomfactor and detectsizebysrc=1 are always
     * written, and outputv only when withOutput is true, which startFilterInit requests and
     * reinitFilter does not.
     */
    private String buildCommandParams(boolean withOutput) {
        StringBuilder sb = new StringBuilder();

        if (currentFilter != null) {
            sb.append("filterpath=");
            sb.append(currentFilter.effectPath);
            sb.append("; ");

            sb.append("commonpath=");
            sb.append(commonPath);
            sb.append("; ");

            // Music is skipped when muteAudio is set or no path is set. Otherwise the same path is
            // joined six times with |, e.g. a.mp3 gives
            // concat:a.mp3|a.mp3|a.mp3|a.mp3|a.mp3|a.mp3, with five separators.
            if (!muteAudio && StringUtils3.isNotEmpty(musicPath)) {
                sb.append("sourcemusic=-i \"concat:");

                for (int i = 0; i < 6; i++) {
                    sb.append(musicPath);

                    if (i < 5) {
                        sb.append("|");
                    }
                }

                sb.append("\"; ");
            }

            sb.append(String.format("length=%.2f; ", durationMs / 1000f));
            sb.append("inputva=");
            sb.append(inputPath);
            sb.append("; ");

            int screenWidth = DeviceUtils.getScreenWidth(appContext);
            int screenHeight = DeviceUtils.getScreenHeight(appContext);

            // Crop parameters are added only when cropping is on and the source is not already an
            // unrotated 480x480; mediaObject must be set through setMediaObject first. The offset
            // is divided by screen height minus width, e.g. a 1080x1920 screen with cropX 210
            // gives 210/840 = 0.25.
            if (cropEnabled
                    && (mediaObject.videoWidth != 480
                    || mediaObject.videoHeight != 480 || mediaObject.mVideoRotation != 0)) {
                float inParamX, inParamY;

                inParamX = 1f * mediaObject.cropX
                        / (screenHeight - screenWidth);

                inParamY = 1f * mediaObject.cropY
                        / (screenHeight - screenWidth);

                String fitMode = !mediaObject.mIsFitCenter ? "crop" : "scale";
                String color = !mediaObject.mIsWhiteBackground ? "000000" : "FFFFFF";

                sb.append("inputparam=");
                sb.append(fitMode);
                sb.append(" ");
                // Landscape sources, with width above height, use the x offset; all others use the
                // y offset.
                sb.append(mediaObject.videoWidth > mediaObject.videoHeight ? "" + inParamX
                        : "" + inParamY);
                sb.append(" ");
                // Negative rotations are written as 0.
                sb.append(mediaObject.mVideoRotation >= 0 ? mediaObject.mVideoRotation + " " : 0 + " ");
                sb.append(color);
                sb.append(";");
            }

            // Writes mute=3 when both flags are set, 2 for muteAudio alone, 1 for muteMusic alone,
            // and nothing when neither is set.
            if (muteAudio && muteMusic) {
                sb.append("mute=3; ");
            } else if (muteAudio) {
                sb.append("mute=2; ");
            } else if (muteMusic) {
                sb.append("mute=1; ");
            }

            // Without an author, a fixed default name is written.
            sb.append(StringUtils3.isNotEmpty(author) ? "author=" + author
                    + "; " : "author=秒拍; ");
            sb.append("bitrate=");
            sb.append(bitrate);
            sb.append("; ");

            if (StringUtils3.isNotEmpty(city)) {
                sb.append("city=");
                sb.append(city);
                sb.append("; ");
            }

            if (StringUtils3.isNotEmpty(temperature)) {
                sb.append("temperature=");
                sb.append(temperature);
                sb.append("; ");
            }
        }

        sb.append("randomfactor=");
        sb.append(startTime);
        sb.append("; ");

        if (withOutput) {
            sb.append("outputv=\"");
            sb.append(outputPath);
            sb.append("\"; ");
        }

        sb.append("detectsizebysrc=1; ");
        Log.e("miaopai", "settings " + sb);
        return sb.toString();
    }

    /**
     * findMusicById never returns null, so the id comparison is what detects a miss; an unknown id
     * downloads nothing and the callback is never called.
     */
    private void downloadMusicById(int musicId,
                                   DownloadCallback callback) {

        VideoMusicModel resolvedMusic = findMusicById(musicId);

        if (resolvedMusic != null && resolvedMusic.effectID == musicId) {
            downloadMusic(resolvedMusic, callback);
        }
    }

    /**
     * Starts a MusicLoadTask with the given string; downloadWithListener stores the result
     * listener just before this.
     */
    private void loadRemoteList(String versionCode) {
        new MusicLoadTask(this).execute(versionCode);
    }

    /**
     * Static check using the same type-to-folder mapping as downloadEffect: an entry counts as
     * downloaded when Downloads/<category>/<effectName> exists. It returns false before any
     * instance has set themeCacheDir, and it creates the Downloads folder as a side effect.
     */
    public static boolean isEffectDownloaded(
            VideoEffectModel effectModel) {
        if (themeCacheDir == null) return false;

        File authorityPath = new File(themeCacheDir, "Downloads");

        if (!authorityPath.exists()) {
            authorityPath.mkdirs();
        }

        switch (effectModel.effectType) {
            case 5:
                authorityPath = new File(authorityPath, "MusicVideoDownloads");
                break;
            case 99:
                authorityPath = new File(authorityPath,
                        "MusicVideoRecommendDownloads");
                break;
            case 98:
                authorityPath = new File(authorityPath,
                        "WatermarkRecommendDownloads");
                break;
            case 3:
                authorityPath = new File(authorityPath, "MusicDownloads");
                break;
        }

        String path = FileUtils.concatPath(authorityPath.getPath(),
                effectModel.effectName);
        File targetEffect = new File(path);

        return targetEffect.exists();
    }

    /**
     * Returns an empty list without a context. Each loaded theme also overwrites currentMusic, so
     * afterwards currentMusic holds the last entry.
     */
    private List loadMusicDir(String path) {

        ArrayList dataSources = new ArrayList();

        if (context == null) return dataSources;

        ArrayList<POThemeSingle> rawModels = (ArrayList<POThemeSingle>) ThemeFileConverter.loadThemesFromPath(context, path);

        for (POThemeSingle rawModel : rawModels) {
            currentMusic = new VideoMusicModel(rawModel, true);
            Logger.debug("videoMusicModel.effectID " + currentMusic.effectID);
            dataSources.add(currentMusic);
        }

        return dataSources;
    }

    /**
     * Returns the first id match in storeEffects or null; storeEffects must already be filled by a
     * store load or by mergeServerThemes. A null result makes downloadEffect return without
     * calling the callback.
     */
    private VideoEffectModel findStoreEffectById(int Id) {
        Iterator<VideoEffectModel> iterator = storeEffects.iterator();

        while (iterator.hasNext()) {
            VideoEffectModel effectModel = iterator.next();
            if (effectModel.effectID == Id) {
                return effectModel;
            }
        }

        return null;
    }

    /**
     * Replaces filterNames with a copy of the premium filter constants; an empty constant array
     * leaves it empty.
     */
    private static void initFilterNames() {
        filterNames = new ArrayList();

        String[] names = Constants.PREMIUM_FILTERS;

        if (names.length <= 0) return;

        for (String name : names) {
            filterNames.add(name);
        }
    }

    /**
     * Replaces musicNames with the special filter constants, in order.
     */
    private static void initMusicNames() {
        musicNames = new ArrayList();

        String[] filters = Constants.SPECIAL_FILTERS;

        if (filters.length <= 0) return;

        for (String filter : filters) {
            musicNames.add(filter);
        }
    }

    /**
     * Wraps the cached store list without any network access.
     */
    private StoreMvData loadStoreMvFromCache() {
        Logger.debug("VideoProcessEngine", "loadStoreMVDataFromCache");
        StoreMvData bodyData = new StoreMvData();
        bodyData.setData(ThemeCache.getStoreMvList(appContext));
        return bodyData;
    }

    /**
     * Delivers the cached store data to storeCallback synchronously and keeps its effects for id
     * lookups, then starts an EffectLoadTask. storeCallback must already be set, as
     * loadEffectStore does.
     */
    private void loadStoreMv() {
        Logger.debug("VideoProcessEngine",
                "loadStoreMvData loadStoreMVDataFromCache");
        StoreMvData bodyData = loadStoreMvFromCache();

        storeCallback.onStoreDataLoaded(bodyData);

        storeEffects = bodyData.getEffects();
        new EffectLoadTask(this).execute();
    }

    /**
     * Delivers the cached data the same way as loadStoreMv, then starts a ThemeLoadTask instead.
     */
    private void loadStoreMvNotDownloaded() {
        Logger.debug("VideoProcessEngine",
                "loadStoreMvDataHasNoDownloaded loadStoreMVDataFromCache");
        StoreMvData bodyData = loadStoreMvFromCache();

        storeCallback.onStoreDataLoaded(bodyData);

        storeEffects = bodyData.getEffects();
        new ThemeLoadTask(this).execute();
    }

    /**
     * Placeholder entry with the none-music id, one fixed label in every name field and an empty
     * musicPath.
     */
    final VideoMusicModel noMusicModel() {
        VideoMusicModel videoMusicModel = new VideoMusicModel();
        videoMusicModel.effectID = VideoEffectModel.EFFECT_ID_NONE_MUSIC;
        videoMusicModel.effectName = "无音乐";
        videoMusicModel.effectNameChinese = "无音乐";
        videoMusicModel.musicName = "无音乐";
        videoMusicModel.musicTitle = "无音乐";
        videoMusicModel.musicPath = "";
        return videoMusicModel;
    }

    /**
     * Never returns null: a missing cache yields a new empty list.
     */
    private List loadCachedOnlineMusic() {
        Logger.debug("VideoProcessEngine", "loadOnlineMusicFromCache");

        ArrayList dataSources = ThemeCache.getOnlineMusicList(appContext);

        if (dataSources == null) {
            return new ArrayList();
        }

        return dataSources;
    }

    /**
     * Delivers the cached list first when it has entries, then always starts a ListLoadTask.
     * onlineCallback must be set, which setOnlineCallback does right before calling this.
     */
    private void loadOnlineMusic() {

        ArrayList dataSources = ThemeCache.getMusicList(context);
        if (dataSources != null && dataSources.size() > 0) {
            onlineCallback.onMusicListLoaded(dataSources);
        }

        ListLoadTask listLoadTask = new ListLoadTask(this);
        listLoadTask.execute();
    }

    /**
     * Loads bundled theme and filter assets into the two categories. When userLevel is 10000 it
     * stops after the filters; at any other level it also appends downloaded music videos through
     * scanMusicVideoDownloads.
     */
    private void loadLocalAssets() {
        themeModel.effects = ThemeFileConverter.loadAssetEffects(context, themeCacheDir, "MusicVideoAssets",
                Constants.BEAUTY_CATEGORIES);

        if (userLevel != 10001 && userLevel == 10000) {
            filterModel.effects = ThemeFileConverter.loadAssetEffects(context,
                    themeCacheDir, "FilterAssets", Constants.FILTER_CATEGORIES);
            return;
        }

        filterModel.effects = ThemeFileConverter.loadAssetEffects(
                context, themeCacheDir, "FilterAssets", Constants.FILTER_CATEGORIES);

        scanMusicVideoDownloads();
    }

    /**
     * Scans every theme without stopping, so with duplicate ids the last match wins. Only when no
     * theme matches is downloadedEffects searched the same way; the result is null if neither list
     * has the id.
     */
    public VideoEffectModel findEffectById(int effectId) {
        VideoEffectModel themeModel = null;

        for (VideoEffectModel theme : (List<VideoEffectModel>) this.themeModel.effects) {
            if (theme.effectID == effectId) {
                themeModel = theme;
            }
        }

        if (themeModel == null) {
            for (VideoEffectModel theme : (List<VideoEffectModel>) this.themeModel.downloadedEffects) {
                if (theme.effectID == effectId) {
                    themeModel = theme;
                }
            }
        }

        return themeModel;
    }

    /**
     * An empty effectPath is filled in on the passed model as MusicVideoDownloads/<effectName>
     * before parsing, so the caller's object changes. The method returns the parser's new model,
     * not the argument.
     */
    public VideoEffectModel loadEffectFromPath(VideoEffectModel videoEffectModel) {

        if (StringUtils3.isEmpty(videoEffectModel.effectPath)) {
            File authorityPath = new File(themeCacheDir, "Downloads");
            File dir = new File(authorityPath, "MusicVideoDownloads");
            videoEffectModel.effectPath = FileUtils.concatPath(dir.getPath(), videoEffectModel.effectName);
        }

        File effectPath = new File(videoEffectModel.effectPath);

        VideoEffectModel videoMusicModel = ThemeFileConverter.parseEffect(
                themeCacheDir, effectPath);

        return videoMusicModel;
    }

    /**
     * Builds the category group, themes first and filters second, and picks the cache directory.
     * It loads assets when the asset folder could be prepared, adds cached themes to musicModels,
     * and starts loading store entries not yet downloaded. A repeated call creates new categories
     * but keeps appending to the existing musicModels.
     */
    public EffectCategoryGroup initEngine(Context context, EffectListCallback effectListCallback) {
        this.context = context;

        themeGroup = new EffectCategoryGroup();
        themeModel = createThemeModel();
        filterModel = createFilterModel();
        themeGroup.categories.add(themeModel);
        themeGroup.categories.add(filterModel);

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            themeCacheDir = new File(context.getExternalCacheDir(), "Theme");
        } else {
            themeCacheDir = new File(context.getCacheDir(), "Theme");
        }

        Logger.debug("VideoProcessEngine", "themeCacheDir" + themeCacheDir.getAbsolutePath());
        themeAssetDir = ThemeFileConverter.prepareAssetDir(context, themeCacheDir);

        if (themeAssetDir != null) {
            loadLocalAssets();
        }

        if (musicModels == null) {
            musicModels = new ArrayList();
        }

        musicModels.addAll(loadCachedThemes());

        storeCallback = effectListCallback;

        Logger.debug("VideoProcessEngine", "getVideoFunctions loadStoreMvDataHasNoDownloaded");
        loadStoreMvNotDownloaded();

        return themeGroup;
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Translates native notifications: code 1 with value 2 calls onPrepared, code 2 calls
     * onCompleted once value reaches 100, and code 3 forwards value to onInfo. Other codes, or a
     * missing engineListener, are ignored.
     */
    @Override
    public void onNativeNotify(int msg, int value) {
        switch (msg) {
            case 1:
                if (value == 2 && engineListener != null) {
                    engineListener.onPrepared();
                }

                break;

            case 2:
                if (engineListener != null && value >= 100) {
                    engineListener.onCompleted();
                }

                break;

            case 3:
                if (engineListener != null) {
                    engineListener.onInfo(value);
                }

                break;
        }
    }

    /**
     * Type 5 looks the id up among themes and type 11 among filters; other types keep the previous
     * currentFilter, while a miss sets it to null and leaves the music unchanged. A found filter
     * also becomes the current music, with musicPath taken from the filter and the id from the
     * hash of musicName, or the none-music id when no name is set.
     */
    public void applyEffect(int type, int id, StateCallback callback) {
        engineListener = callback;

        if (currentMusic == null) {
            currentMusic = new VideoMusicModel();
        }

        VideoEffectModel model = null;

        if (type == 5) {
            currentType = 5;
            model = findEffectById(id);
            currentFilter = model;
        } else if (type == 11) {
            currentType = 11;
            model = findFilterById(id);
            currentFilter = model;
        }

        if (currentFilter != null) {
            musicPath = currentFilter.musicPath;

            currentMusic.effectID = StringUtils3.isNotEmpty(currentFilter.musicName) ? currentFilter.musicName
                    .hashCode() : VideoMusicModel.EFFECT_ID_NONE_MUSIC;
            currentMusic.musicName = currentFilter.musicName;
            currentMusic.musicPath = currentFilter.musicPath;
            currentMusic.musicTitle = currentFilter.musicTitle;
        }

        // The parser restarts at once when the surface exists; otherwise surfaceCreated performs
        // the restart.
        if (surfaceReady) {
            reinitFilter();
        } else {
            pendingFilterInit = true;
        }
    }

    /**
     * Only types 5 and 99 are served, both from storeEffects; an unknown id passes a null model to
     * downloadEffect and nothing happens.
     */
    public void downloadEffectById(int type, int id, DownloadCallback downloadCallback) {
        if (type == 5 || type == 99) {
            VideoEffectModel videoEffectModel = findStoreEffectById(id);
            downloadEffect(videoEffectModel, downloadCallback);
        }
    }

    /**
     * currentMusic is replaced even on a miss, by the empty model findMusicById returns. Only a
     * real match changes musicPath, stores the listener and restarts the parser.
     */
    public void selectMusic(int musicId, StateCallback engineListener) {
        currentMusic = findMusicById(musicId);

        if (currentMusic != null && currentMusic.effectID == musicId) {
            musicPath = currentMusic.musicPath;
            this.engineListener = engineListener;
            reinitFilter();
        }
    }

    public void fetchMusic(int musicId,
                           DownloadCallback callback) {
        downloadMusicById(musicId, callback);
    }

    /**
     * Does nothing at all for userLevel 10000. Otherwise it stores the callback, and only type 5
     * triggers loading.
     */
    public void loadEffectStore(int type,
                                EffectListCallback effectStoreCallback) {
        if (userLevel == 10000) {
            Logger.debug("VideoProcessEngine",
                    "permission denied current userlevel is thirdplatformauthority");
            return;
        }

        storeCallback = effectStoreCallback;
        if (type == 5) {
            Logger.debug("VideoProcessEngine", "loadEffectStore loadStoreMvData");

            loadStoreMv();
        }
    }

    public void setMediaObject(MediaObject obj) {
        mediaObject = obj;
    }

    /**
     * Type 5 also takes the callback and the effect's music; type 11 only swaps the filter and
     * keeps the current music and listener. Any other type leaves currentFilter unchanged but
     * still restarts.
     */
    public void applyFilterEffect(VideoEffectModel videoFilterModel2,
                                  StateCallback callback) {
        if (videoFilterModel2.effectType == 5) {
            currentFilter = videoFilterModel2;
            engineListener = callback;
            musicPath = currentFilter.musicPath;
        } else if (videoFilterModel2.effectType == 11) {
            currentFilter = videoFilterModel2;
        }

        if (surfaceReady) {
            reinitFilter();
        } else {
            pendingFilterInit = true;
        }
    }

    /**
     * Finishes a download. It unpacks the archive at themeUrl into the archive's own folder,
     * replacing an older folder of the same name, deletes the archive and repoints themeUrl at the
     * result. Music (type 3) has its fields filled and the callback notified; other types are
     * parsed, appended to downloadedEffects and reported. Either way, a music entry is added to
     * musicModels. Failures report -202 through infoListener.
     */
    public void unzipAndVerify(VideoEffectModel videoEffectModel,
                               ProgressListener infoListener) {

        DownloadCallback downloadCallback = videoEffectModel != null
                ? (DownloadCallback) videoEffectModel.getTag() : null;

        Logger.debug("VideoProcessEngine", "checkFile path: " + videoEffectModel.themeUrl);

        // Locks on the themeUrl string object, so calls that share that string instance run one at
        // a time.
        synchronized (videoEffectModel.themeUrl) {

            if (FileUtils.checkFile(videoEffectModel.themeUrl)) {
                Logger.debug("VideoProcessEngine", "file " + videoEffectModel.themeUrl + " is enable");

                File themePathFile = new File(videoEffectModel.themeUrl);

                String themePath = themePathFile.getParent();

                if (FileUtils.checkFile(themePath)) {
                    try {
                        // Removes an earlier unpack of the same name before extracting.
                        FileUtils.deleteDir(new File(themePath, videoEffectModel.effectName));

                        ZipUtils.unzip(videoEffectModel.themeUrl, themePath);

                        FileUtils.deleteFile(videoEffectModel.themeUrl);

                        String filePath = themePath;

                        // Example: .../MusicDownloads/song.zip with effectName song becomes
                        // .../MusicDownloads/song/song.mp3 for music, while
                        // .../MusicVideoDownloads/song.zip becomes .../MusicVideoDownloads/song
                        // for other types.
                        videoEffectModel.themeUrl = videoEffectModel.effectType == 3 ? FileUtils.concatPath(
                                themePath, videoEffectModel.effectName,
                                videoEffectModel.effectName + ".mp3")
                                : FileUtils.concatPath(filePath, videoEffectModel.effectName);

                        // If the expected file or folder is missing, the method returns without
                        // any callback or progress report.
                        if (!FileUtils.checkFile(videoEffectModel.themeUrl)) return;

                        if (videoEffectModel.effectType == 3) {
                            // Relies on effectPath, which downloadMusic set earlier to the unpack
                            // folder.
                            ThemeFileConverter.fillMusicEffect(themeCacheDir, new File(videoEffectModel.effectPath),
                                    videoEffectModel);

                            if (downloadCallback != null) {
                                Logger.debug("VideoProcessEngine", "onAssetDownloadListener music: " + videoEffectModel.effectName + " success");
                                downloadCallback.onDownloadFinished();
                                downloadCallback.onDownloadSuccess(videoEffectModel);
                            }
                        } else {
                            VideoEffectModel themeModel = ThemeFileConverter.parseEffect(
                                    themeCacheDir, new File(videoEffectModel.effectPath));

                            if (themeModel == null) {
                                throw new IOException("effect " + videoEffectModel.effectName + " could not be parsed");
                            }

                            // from here on the parsed effect stands for the download, also in the cleanup below
                            videoEffectModel = themeModel;

                            if (this.themeModel != null) {
                                if (this.themeModel.downloadedEffects == null) {
                                    this.themeModel.downloadedEffects = new ArrayList();
                                }

                                this.themeModel.downloadedEffects.add(this.themeModel.downloadedEffects.size(), themeModel);
                            }

                            if (downloadCallback != null) {
                                Logger.debug("VideoProcessEngine", "onAssetDownloadListener effect: " + themeModel.effectName + " success");
                                downloadCallback.onDownloadFinished();
                                downloadCallback.onDownloadSuccess(themeModel);
                            }
                        }

                        // Runs after both branches. For type 3 the names come from the original
                        // model, for other types from the parsed one. musicModels gains one entry
                        // per successful unpack, even when an entry with the same id already
                        // exists.
                        VideoMusicModel videoMusicModel = new VideoMusicModel();

                        if (StringUtils3.isNotEmpty(videoEffectModel.musicName)) {
                            videoMusicModel.effectID = videoEffectModel.musicName.hashCode();
                        }

                        videoMusicModel.musicName = videoEffectModel.musicName;
                        videoMusicModel.musicTitle = videoEffectModel.musicTitle;
                        videoMusicModel.musicPath = videoEffectModel.musicPath;

                        if (musicModels == null) {
                            musicModels = new ArrayList();
                        }

                        musicModels.add(videoMusicModel);
                        return;
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }

                // Reached after unzip or parsing threw, or when the parent folder failed checkFile.
                // Removes the partial folder and archive, clears themeUrl so the entry no longer
                // points at a file, and reports the failure.
                if (StringUtils3.isNotEmpty(videoEffectModel.effectName)) {
                    FileUtils.deleteDir(new File(themePath, videoEffectModel.effectName));
                }

                FileUtils.deleteFile(videoEffectModel.themeUrl);

                videoEffectModel.themeUrl = "";

                Logger.info("[ThemeDownloadHelper]unzip faild!!!");

                if (infoListener != null) {
                    infoListener.onProgress(-202, 0);
                }
            }//end of if
            else {
                // The archive is missing or fails checkFile: nothing is deleted and only the
                // failure code is sent.
                Logger.debug("VideoProcessEngine", "file " + videoEffectModel.themeUrl + " is disable");

                Logger.debug("VideoProcessEngine",
                        (videoEffectModel.effectType == 3 ? "OnInfoListener music url: "
                                + videoEffectModel.effectDownloadUrl + " failed"
                                : "OnInfoListener effect url: "
                                + videoEffectModel.effectDownloadUrl + " failed"));

                if (infoListener != null) {
                    infoListener.onProgress(-202, 0);
                }
            }//end of else
        }//end of synchronized
    }//end of unzipAndVerify

    public void setCurrentMusic(VideoMusicModel videoMusicModel) {
        currentMusic = videoMusicModel;
    }

    /**
     * Restarts the parser right away, whatever surfaceReady says.
     */
    public void applyMusic(VideoMusicModel videoMusicModel,
                           StateCallback callback) {
        currentMusic = videoMusicModel;
        musicPath = currentMusic.musicPath;
        engineListener = callback;
        reinitFilter();
    }

    /**
     * Follows one of three paths. A downloaded entry is reparsed from MusicDownloads and selected
     * by the parsed id; an entry that is not online is selected directly; an online entry not yet
     * downloaded is fetched and handed to MusicDownloadAdapter. selectMusic receives the stored
     * engineListener field rather than the engineListener parameter. The first two paths report
     * the title through callback.onMusicReady.
     */
    public void applyMusicWithCallback(
            VideoMusicModel videoMusicModel, StateCallback engineListener, EffectDownloadListener callback) {

        if (isEffectDownloaded(videoMusicModel)) {

            VideoMusicModel variationMusicModel = resolveMusicFile(videoMusicModel);

            selectMusic(variationMusicModel.effectID, this.engineListener);

            callback.onMusicReady(variationMusicModel.musicTitle);

            Logger.info("videoProcessEngine.getCurrentVideoMusicEffectId() " + getCurrentEffectId());
            Logger.info("videoProcessEngine.getCurrentVideoMusicEffectId() " + findMusicById(getCurrentEffectId()).musicName);
            return;
        }

        if (!videoMusicModel.isOnline()) {

            selectMusic(videoMusicModel.effectID, this.engineListener);
            callback.onMusicReady(videoMusicModel.musicTitle);

            Logger.info("videoProcessEngine.getCurrentVideoMusicEffectId() " + getCurrentEffectId());
            Logger.info("videoProcessEngine.getCurrentVideoMusicEffectId() " + findMusicById(getCurrentEffectId()).musicName);
            return;
        }

        fetchMusic(videoMusicModel.effectID, new MusicDownloadAdapter(this, callback, videoMusicModel));
    }

    /**
     * Stores the callback before loading, so the cached list can be delivered at once.
     */
    public void setOnlineCallback(EffectListCallback callback) {
        onlineCallback = callback;
        loadOnlineMusic();
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * The values are read by the next buildCommandParams, so they take effect at the next restart
     * or startFilterInit.
     */
    public void setRecordParams(String commonPath, int bitrate, int durationMs) {
        this.commonPath = commonPath;
        this.bitrate = bitrate;
        this.durationMs = durationMs;
    }

    /**
     * Starts the output run: it frees any running parser, initialises it with output parameters
     * and no surface, clears the queued outcome codes and posts MSG_FILTER_READY. When
     * canUseEffect refuses, a toast is shown and MSG_FAILED is posted instead.
     */
    public void startFilterInit(String outputPath, ProgressCallback infoListener) {
        this.infoListener = infoListener;

        if (!canUseEffect(currentFilter, currentType)) {
            Toast.makeText(appContext, "当前主题不可以直接使用", Toast.LENGTH_SHORT).show();

            handler.removeMessages(MSG_FILTER_READY);
            handler.removeMessages(MSG_PENDING);
            handler.removeMessages(MSG_RESTART);
            handler.removeMessages(MSG_FAILED);
            handler.sendEmptyMessage(MSG_FAILED);
            return;
        }

        this.outputPath = outputPath;
        UtilityAdapter.FilterParserFree();
        UtilityAdapter.FilterParserInit(buildCommandParams(true), null);

        handler.removeMessages(MSG_FILTER_READY);
        handler.removeMessages(MSG_PENDING);
        handler.removeMessages(MSG_RESTART);
        handler.sendEmptyMessage(MSG_FILTER_READY);
    }

    /**
     * Keeps the listener for MusicLoadTask, then starts that task with the string.
     */
    public void downloadWithListener(
            String url, DownloadResultListener callback) {

        this.downloadListener = callback;

        loadRemoteList(url);
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * Applies the flags immediately by restarting the preview parser.
     */
    public void setMuteFlags(boolean muteAudio, boolean muteMusic) {
        this.muteAudio = muteAudio;
        this.muteMusic = muteMusic;

        reinitFilter();
    }

    /**
     * Returns the first match in the filter category, or null. filterModel must exist, so an init
     * method has to have run.
     */
    public VideoEffectModel findFilterById(int effectId) {
        Iterator iterator = filterModel.effects.iterator();

        while (iterator.hasNext()) {
            VideoEffectModel effectThemeModel = (VideoEffectModel) iterator.next();

            if (effectThemeModel.effectID == effectId) {
                return effectThemeModel;
            }
        }

        return null;
    }

    /**
     * Performs the same setup as initEngine but without the cache-directory log or store loading,
     * so no store callback is needed.
     */
    public EffectCategoryGroup initThemeGroup(Context context) {
        this.context = context;
        themeGroup = new EffectCategoryGroup();
        themeModel = createThemeModel();
        filterModel = createFilterModel();
        themeGroup.categories.add(themeModel);
        themeGroup.categories.add(filterModel);

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            themeCacheDir = new File(context.getExternalCacheDir(), "Theme");
        } else {
            themeCacheDir = new File(context.getCacheDir(), "Theme");
        }

        themeAssetDir = ThemeFileConverter.prepareAssetDir(context, themeCacheDir);

        if (themeAssetDir != null) {
            loadLocalAssets();
        }

        if (musicModels == null) {
            musicModels = new ArrayList();
        }

        musicModels.addAll(loadCachedThemes());
        return themeGroup;
    }

    public File getThemeCacheDir() {
        return themeCacheDir;
    }

    /**
     * Works like loadEffectStore but loads the entries not yet downloaded, through ThemeLoadTask.
     */
    public void loadEffectNotDownloaded(int type,
                                        EffectListCallback effectStoreCallback) {
        if (userLevel == 10000) {
            Logger.debug("VideoProcessEngine",
                    "permission denied current userlevel is thirdplatformauthority");
            return;
        }

        storeCallback = effectStoreCallback;
        if (type == 5) {
            Logger.debug("VideoProcessEngine",
                    "loadEffectHasNoDownload loadStoreMvDataHasNoDownloaded");

            loadStoreMvNotDownloaded();
        }
    }

    public void setMusicPath(VideoMusicModel videoMusicModel) {
        musicPath = videoMusicModel.musicPath;
    }

    /**
     * Returns the first entry whose id matches, or a new empty model instead of null; callers
     * compare its effectID with the requested id to detect a miss.
     */
    public VideoMusicModel findMusicById(int musicId) {
        if (musicModels != null && musicModels.size() > 0) {
            Iterator<VideoMusicModel> iterator = musicModels.iterator();
            while (iterator.hasNext()) {
                VideoMusicModel music = iterator.next();

                if (music.effectID == musicId) {
                    return music;
                }
            }
        }

        return new VideoMusicModel();
    }

    public File getThemeAssetDir() {
        return themeAssetDir;
    }

    /**
     * Expected mp3 location, MusicDownloads/<name>/<name>.mp3, matching what unzipAndVerify sets
     * for music downloads.
     */
    public String musicFilePath(VideoEffectModel videoEffectModel) {
        File authorityPath = new File(themeCacheDir, "Downloads");
        File mp3Path = new File(authorityPath, "MusicDownloads");
        String path = FileUtils.concatPath(mp3Path.getPath(),
                videoEffectModel.effectName, videoEffectModel.effectName + ".mp3");

        return path;
    }

    /**
     * Checks with the type-based folder mapping but always deletes MusicDownloads/<effectName>. On
     * success the model is marked not local and true is returned; on failure it stays marked
     * local. An entry that is not downloaded returns false and nothing changes.
     */
    public boolean deleteMusic(VideoMusicModel videoMusicModel) {

        if (isEffectDownloaded(videoMusicModel)) {

            File authorityPath = new File(themeCacheDir, "Downloads");
            File mp3Path = new File(authorityPath, "MusicDownloads");
            String path = FileUtils.concatPath(mp3Path.getPath(),
                    videoMusicModel.effectName);

            if (deleteRecursive(new File(path))) {
                Logger.debug("videoProcessEngine", videoMusicModel.effectNameChinese + "delete success");

                videoMusicModel.setLocal(false);

                return true;
            }

            Logger.debug("videoProcessEngine", videoMusicModel.effectNameChinese + "delete failed");
            videoMusicModel.setLocal(true);

            return false;
        }

        Logger.debug("videoProcessEngine", "is not downloaded theme");
        return false;
    }

    /**
     * Parses the unpacked music folder; applyMusicWithCallback uses it to get the id and title of
     * a downloaded entry.
     */
    public VideoMusicModel resolveMusicFile(VideoMusicModel videoMusicModel) {
        File authorityPath = new File(themeCacheDir, "Downloads");

        File mp3Path = new File(authorityPath,
                "MusicDownloads");

        String path = FileUtils.concatPath(mp3Path.getPath(),
                videoMusicModel.effectName);

        VideoMusicModel resolvedMusic = ThemeFileConverter.parseMusic(
                themeCacheDir, new File(path));

        return resolvedMusic;
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    /**
     * Registers for native notifications and runs, once, a filter change that was deferred while
     * the surface was missing.
     */
    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        surfaceReady = true;

        UtilityAdapter.setNativeNotifyListener(this);

        if (pendingFilterInit) {
            pendingFilterInit = false;
            reinitFilter();
        }
    }

    /**
     * Frees the native parser and detaches the listener, so notifications stop until the next
     * surfaceCreated.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        surfaceReady = false;

        UtilityAdapter.FilterParserFree();
        UtilityAdapter.setNativeNotifyListener(null);
    }

    /**
     * Pausing and resuming only toggle the native running flag and the local paused copy read by
     * isPaused; the parser stays allocated.
     */
    public void resume() {
        paused = false;
        UtilityAdapter.setRunning(true);
    }

    public void pause() {
        paused = true;
        UtilityAdapter.setRunning(false);
    }

    /**
     * Frees the native parser and clears paused, so a restarted parser is not reported as paused.
     */
    public void stopFilter() {
        paused = false;
        UtilityAdapter.FilterParserFree();
    }

    /**
     * Wraps local theme records as music models and shows each id through the debug toast helper.
     */
    public List loadLocalThemes() {
        ArrayList<POThemeSingle> themes = (ArrayList<POThemeSingle>) ThemeFileConverter.loadLocalThemes(context, themeCacheDir);
        List result = new ArrayList();

        for (POThemeSingle product : themes) {
            VideoMusicModel model = new VideoMusicModel(product, true);
            ToastUtils.showDebug("videoMusicModel.effectID " + model.effectID);
            result.add(model);
        }

        return result;
    }

    /**
     * Wraps recommended theme records the same way, without debug output.
     */
    public List loadRecommendedThemes() {
        ArrayList<POThemeSingle> themes = (ArrayList<POThemeSingle>) ThemeFileConverter.loadRecommendedThemes(context, themeCacheDir);
        List result = new ArrayList();

        for (POThemeSingle product : themes) {
            VideoMusicModel model = new VideoMusicModel(product, true);
            result.add(model);
        }

        return result;
    }

    /**
     * With network, it fetches category themes, marks those already downloaded with their local
     * mp3 path and saves the list to the cache; an empty or failed fetch returns an empty list
     * without using the cache. Offline, it returns the cached list.
     */
    public List loadOnlineMusicList() {

        List dataSources = new ArrayList();

        if (DeviceUtils.isNetworkAvailable(appContext)) {
            ArrayList listThemeProduct = com.yixia.weibo.sdk.api.ThemeApi.getCategoryThemes();

            if (listThemeProduct != null && listThemeProduct.size() > 0) {
                for (int i = 0; i < listThemeProduct.size(); i++) {

                    POThemeSingle themeProduct = (POThemeSingle) listThemeProduct.get(i);

                    VideoMusicModel videoMusicModel = new VideoMusicModel(themeProduct);

                    if (isEffectDownloaded(videoMusicModel)) {
                        videoMusicModel.musicPath = musicFilePath(videoMusicModel);
                        videoMusicModel.setDownloaded(true);
                    }

                    dataSources.add(videoMusicModel);
                }

                ThemeCache.saveOnlineMusicList(appContext, dataSources);
                return dataSources;
            }
        } else {
            dataSources = loadCachedOnlineMusic();
        }

        return dataSources;
    }

    /**
     * Restarts the preview: frees the parser, then initialises it with preview parameters and no
     * output path on the holder's surface. It needs surfaceHolder, which only the recorder
     * factories set.
     */
    public void reinitFilter() {
        stopFilter();
        UtilityAdapter.FilterParserInit(buildCommandParams(false), surfaceHolder.getSurface());
    }

    /**
     * Returns 0 when no music has been chosen.
     */
    public int getCurrentEffectId() {
        if (currentMusic != null) {
            return currentMusic.effectID;
        }

        return 0;
    }

    public String getCurrentMusicName() {
        if (currentMusic != null) {
            return currentMusic.musicName;
        }

        return "";
    }

    /**
     * Type 5 matches the theme code that applyEffect and downloadEffect use.
     */
    public EffectCategory createThemeModel() {
        EffectCategory themeModel = new EffectCategory();
        themeModel.name = "主题";
        themeModel.type = 5;
        return themeModel;
    }

    /**
     * Type 11 matches the filter code in applyEffect and applyFilterEffect.
     */
    public EffectCategory createFilterModel() {
        EffectCategory filterModel = new EffectCategory();
        filterModel.name = "滤镜";
        filterModel.type = 11;
        return filterModel;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Synchronized on the engine, the same lock mergeServerThemes holds.
     */
    public boolean isDownloading() {
        synchronized (this) {
            return downloadManager != null && downloadManager.isRunning();
        }
    }
}//end of VideoProcessEngine.java
