/*
 * Drives the shared flow of an article edit screen: it loads limits from a common config, builds
 * or restores an AticleBean with its video, images and attachments, and lets the user pick
 * authors, topic, location and media before either submitting the article or saving it as a draft.
 * A background AsyncTask in loadArticle prepares the article and the DAOs. The main thread then
 * splits the article's files into videoItem, imageItems and attachmentItems, which later steps
 * read and change. submitArticle validates the input, stores the file rows and calls the article
 * API directly when checkAllUploadsDone reports no pending file; otherwise it saves a draft,
 * starts the uploads and closes. Subclasses supply the layout, views, permission requests and
 * content building through the abstract hooks.
 */
package com.norridex.duke_article.ui.act;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.util.ValidateUtil;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.PermissionUtils;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.dialog.CustomDialog;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_common.database.ArticleDao;
import com.norridex.duke.duke_common.database.FileItemDao;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.FtpConfig;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.service.LocationUpService;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_pictrue_library.e.SelectedImagesStore;
import com.norridex.duke.duke_press.ImageCompressor;
import com.norridex.duke.duke_upload.UploadManager;
import com.norridex.duke.duke_video_common.model.MediaObject;
import com.norridex.duke.duke_video_common.model.PhotoObject;
import com.norridex.duke_article.R;
import com.jalrirex.protollib.util.MATool;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * 编辑稿件基类
 * </pre>
 */
public abstract class BaseArticleEditAciviry extends BaseActivity {

    /**
     * Values for editType, which is read from the "type" intent extra. The shown code compares
     * editType only with the literal 1, in applyArticle and in showExitDialog.
     */
    protected static final int TYPE_NEW = 1;
    protected static final int TYPE_DRAFT = 2;
    protected static final int TYPE_PUBLISHED = 3;

    /**
     * Stays 0 when the intent has no "type" extra, so neither editType == 1 branch is taken.
     */
    protected int editType = 0;

    /**
     * 草稿稿件ID
     */
    protected String draftId = null;

    /**
     * 图片文件大小
     */
    public static int maxImageSize = 1024 * 1024;

    /**
     * Static, so it is shared by every instance: onResume sets it true and onDestroy sets it
     * false. An onDestroy of one instance therefore clears it even if another instance has since
     * resumed.
     */
    public static boolean isForeground;
    /**
     * Handler codes. MSG_FTP_CONNECT_FAILED and MSG_STOP_LOADING both stop the loading view, and
     * the first also shows a connection toast.
     */
    public static final int MSG_FTP_CONNECT_FAILED=100;
    public static  final int REQUEST_CODE_1102=1102;
    public static final int MSG_STOP_LOADING = 99;
    /**
     * onActivityResult matches this against resultCode, not requestCode, so any child activity
     * that finishes with 101 and data is treated as returning an author list.
     */
    public static final int RESULT_SELECT_AUTHORS = 101;

    /**
     * 标题
     */
    protected String titleText;
    /**
     * 内容
     */
    protected String contentText;
    /**
     * 稿件对象
     */
    public AticleBean article;
    /**
     * 缓存对象
     */
    protected CacheManager prefs;
    /**
     * 图集缓存数据集
     */
    protected ArrayList<FileItem> imageItems;
    /**
     * 视频缓存数据集
     */
    protected FileItem videoItem;
    /**
     * 文件数据集
     */
    protected ArrayList<FileItem> attachmentItems;
    /**
     * 草稿缓存服务
     */
    protected FileItemDao draftCache;

    FileAdapter fileAdapter;

    protected TextView titleView;

    protected Uri photoUri;
    protected File photoFile;
    protected static final int REQUEST_CODE_110 = 110;
    /**
     * 选中文件
     */
    protected static final int RESULT_FILE_ITEM = 308;
    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_CODE_102 = 102;
    /**
     * saveDraft writes this into the upstate of files that have neither a remote URL nor a
     * filepath, and it pauses their upload at the same time.
     */
    public static final int UPSTATE_FAILED = 103;

    /**
     * 附加的选题对象
     */
    public TopicBean topic;

    /**
     * 上报标识
     */
    protected int reportFlag;

    /**
     * 对话框
     */
    protected SureSubmitDialog confirmDialog;
    /**
     * 对话框
     */
    protected SureSubmitDialog alertDialog;

    /**
     * 对话框
     */
    protected SureSubmitDialog bigScreenDialog;
    /**
     * 权限设置对话框
     */
    CustomDialog permissionDialog;


    /**
     * 选择位置请求
     */
    public static final int REQUEST_CODE_POI = 1011;
    /**
     * 选择位置信息
     */
    protected PoiInfo poiInfo;

    /**
     * 进入的具体时间
     */
    protected long startTime;
    /**
     * 最后拍摄或录制的视频路径
     */
    protected static String lastMediaPath;
    /**
     * 视频存储目录
     */
    public static final String VIDEO_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Video";

    public BaseArticleEditAciviry() {
    }

    /**
     * 选择位置--更新提示控件
     */
    protected static final int MSG_SHOW_LOCATION = 10235;

    /**
     * Reads the edit type and topic from the intent, then resolves the common config in one of
     * three ways: the copy already in CommonApplication, the one stored under "common_config" in
     * CacheManager, or a network request. The size, count and duration limits are applied from
     * whichever source is found. On the network path they apply only when the response arrives, so
     * until then the field defaults stay in force (15 images, 1,048,576-byte images, 120,000 ms of
     * recording). The hooks run in the order initTitle, initEvent, then loadArticle, whose
     * main-thread step calls initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        StatusBarUtil.setColor(this, Color.parseColor("#364564"));
        pageName = "编辑稿件页";
        startTime = System.currentTimeMillis();
        editType = getIntent().getIntExtra("type", 0);
        topic = (TopicBean) getIntent().getSerializableExtra("topic");

        imageItems = new ArrayList<>();
        attachmentItems = new ArrayList<>();

        prefs = CacheManager.get(this);
        // Memory is checked first, then the disk cache. Only when both are null is the config
        // fetched, and only that fetch path starts the location service and sets the MATool server
        // fields.
        if (CommonApplication.commonConfig == null) {
            CommonApplication.commonConfig = (CommonConfig) prefs.getAsObject("common_config");
            if (CommonApplication.commonConfig == null) {
                //获取常用配置参数
                DukeApiClient.getInstance().getCommonConfig(BaseArticleEditAciviry.this, new JsonCallback<SingleResult<CommonConfig>>() {
                    @Override
                    public void onResponse(SingleResult<CommonConfig> result, int msgCode) {
                        SingleResult<CommonConfig> ret = result;
                        if (ret == null) {
                            showToast(R.string.tip_error_data);
                            return;
                        }
                        // Only a result of 1 counts as success. Any other value leaves the config
                        // null and the defaults in place, and the empty onError below does the
                        // same.
                        if (ret.getResult() == 1) {
                            if (ret.getData() != null) {
                                CommonApplication.commonConfig = ret.getData();

                                if (CommonApplication.commonConfig != null) {
                                    // The MATool server IP and port are overwritten only when the
                                    // config supplies them; otherwise they keep their previous
                                    // values.
                                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getLog_server())) {
                                        MATool.SERVER_IP = CommonApplication.commonConfig.getLog_server();
                                    }
                                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getLog_port())) {
                                        MATool.SERVER_PORT = CommonApplication.commonConfig.getLog_port();
                                    }

                                    //启动定位汇报服务
                                    Intent intent = new Intent(mContext, LocationUpService.class);
                                    intent.putExtra("time", CommonApplication.commonConfig.getRefresh_time_for_position());
                                    startService(intent);

                                    // maxImageCount takes the raw article_img_num, while the
                                    // picker store maps 0 to 9. With article_img_num 0, MAX_COUNT
                                    // becomes 9 but maxImageCount becomes 0, and startUploadImages
                                    // then refuses any non-empty image list. With 12, both are 12.
                                    int maxCount = CommonApplication.commonConfig.getArticle_img_num();
                                    maxImageCount = CommonApplication.commonConfig.getArticle_img_num();
                                    SelectedImagesStore.MAX_COUNT = maxCount == 0 ? 9 : maxCount;
                                    // article_img_filesize is multiplied by 1024, so 2048 gives
                                    // 2,097,152. A zero or negative product falls back to
                                    // 1,048,576, the field's initial value.
                                    maxImageSize = CommonApplication.commonConfig.getArticle_img_filesize() * 1024;
                                    maxImageSize = maxImageSize > 0 ? maxImageSize : 1024 * 1024;

                                    // Each video limit changes only when its config value is
                                    // positive. Durations are multiplied by 1000, so a
                                    // record_video_time of 90 gives a maxRecordVideoTime of
                                    // 90,000. article_video_filesize is copied without scaling.
                                    if (CommonApplication.commonConfig.getRecord_video_time() > 0) {
                                        maxRecordVideoTime = CommonApplication.commonConfig.getRecord_video_time() * 1000;
                                    }
                                    if (CommonApplication.commonConfig.getArticle_video_time() > 0) {
                                        maxArticleVideoTime = CommonApplication.commonConfig.getArticle_video_time() * 1000;
                                    }
                                    if (CommonApplication.commonConfig.getArticle_video_filesize() > 0) {
                                        maxVideoFileSize = CommonApplication.commonConfig.getArticle_video_filesize();
                                    }
                                }
                                // Once the config is cached, a later onCreate finds it on disk and
                                // skips this request.
                                CacheManager.get(mContext).put("common_config", ret.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int msgCode) {

                    }
                });
            } else {
                // Same limit rules as the network path, applied at once from the cached copy. The
                // MATool settings and the location service are not touched here.
                int maxCount = CommonApplication.commonConfig.getArticle_img_num();
                maxImageCount = CommonApplication.commonConfig.getArticle_img_num();
                SelectedImagesStore.MAX_COUNT = maxCount == 0 ? 9 : maxCount;
                maxImageSize = CommonApplication.commonConfig.getArticle_img_filesize() * 1024;
                maxImageSize = maxImageSize > 0 ? maxImageSize : 1024 * 1024;

                if (CommonApplication.commonConfig.getRecord_video_time() > 0) {
                    maxRecordVideoTime = CommonApplication.commonConfig.getRecord_video_time() * 1000;
                }
                if (CommonApplication.commonConfig.getArticle_video_time() > 0) {
                    maxArticleVideoTime = CommonApplication.commonConfig.getArticle_video_time() * 1000;
                }
                if (CommonApplication.commonConfig.getArticle_video_filesize() > 0) {
                    maxVideoFileSize = CommonApplication.commonConfig.getArticle_video_filesize();
                }
            }
        } else {//直接赋值
            // Applies the same limit rules to a config that is already held in memory.
            if (CommonApplication.commonConfig != null) {
                int maxCount = CommonApplication.commonConfig.getArticle_img_num();
                maxImageCount = CommonApplication.commonConfig.getArticle_img_num();
                SelectedImagesStore.MAX_COUNT = maxCount == 0 ? 9 : maxCount;
                maxImageSize = CommonApplication.commonConfig.getArticle_img_filesize() * 1024;
                maxImageSize = maxImageSize > 0 ? maxImageSize : 1024 * 1024;
                if (CommonApplication.commonConfig.getRecord_video_time() > 0) {
                    maxRecordVideoTime = CommonApplication.commonConfig.getRecord_video_time() * 1000;
                }
                if (CommonApplication.commonConfig.getArticle_video_time() > 0) {
                    maxArticleVideoTime = CommonApplication.commonConfig.getArticle_video_time() * 1000;
                }
                if (CommonApplication.commonConfig.getArticle_video_filesize() > 0) {
                    maxVideoFileSize = CommonApplication.commonConfig.getArticle_video_filesize();
                }
            }
        }
        LogUtils.e("IMG_MAX_SIZE====" + maxImageSize);

        // Only the cached FTP config is consulted, and no request is made, so
        // CommonApplication.ftpConfig stays null when the cache is empty too. Handler message 12
        // can set it later.
        if (CommonApplication.ftpConfig == null) {
            CommonApplication.ftpConfig = (FtpConfig) prefs.getAsObject("ftp_config");
        }

        initTitle();

        // The timeN logs print the milliseconds elapsed since startTime, which is taken at the top
        // of onCreate.
        LogUtils.e("time5=" + (System.currentTimeMillis() - startTime));
        initEvent();

        LogUtils.e("time6=" + (System.currentTimeMillis() - startTime));

        LogUtils.e("time7=" + (System.currentTimeMillis() - startTime));
        loadArticle();
        LogUtils.e("time8=" + (System.currentTimeMillis() - startTime));
        //选题任务
        checkTopicTask();
        LogUtils.e("time10=" + (System.currentTimeMillis() - startTime));
        // Registers mContext with EventBus. onMediaSelected receives MediaObject posts on the main
        // thread.
        EventBus.getDefault().register(mContext);
    }

    /**
     * The result is only logged; the superclass handler is not called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.i("Activity-onRequestPermissionsResult() PermissionsManager.notifyPermissionsChange()");
    }

    /**
     * For a reused instance, the topic extra replaces the current topic, and it becomes null when
     * the extra is absent. A new "bean" extra replaces article before loadArticle runs.
     * prepareArticle reads the bean only while article is null, so it keeps this object rather
     * than the one from the original intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        topic = (TopicBean) intent.getSerializableExtra("topic");
        if (intent.hasExtra("bean")) {
            article = (AticleBean) intent.getSerializableExtra("bean");
            loadArticle();
        }
        LogUtils.e("new==" + topic);
        refreshTopicView();
    }

    /**
     * 选题任务控制
     */
    protected void checkTopicTask() {
        // Runs only while the config exists and topics_task is on. The request asks for page 1 of
        // the topics in statuses "0" and "1", with a null first argument.
        if (null != CommonApplication.commonConfig && CommonApplication.commonConfig.getTopics_task()) {//任务开启
            List<String> topStatus = new ArrayList<>();
            topStatus.add("0");
            topStatus.add("1");
            //获取选题
            ArticleApi.getInstance().getTopicList(null, 1, topStatus, new JsonCallback<ListResultPaging<TopicBean>>() {
                @Override
                public void onResponse(ListResultPaging<TopicBean> result, int msgCode) {
                    ListResultPaging<TopicBean> response = result;
                    if (response == null) {
                        showToast(R.string.tip_error_data);
                        return;
                    }
                    // The config is checked again because it can change while the request is out.
                    // When data is present and the task is still on, onPageSelected(0) is invoked,
                    // which does nothing in this base class.
                    if (null != response && ObjTool.isNotNull(response.getData())
                            && ObjTool.isNotNull(response.getData()) && null != CommonApplication.commonConfig && CommonApplication.commonConfig.getTopics_task()) {
                        onPageSelected(0);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int msgCode) {

                }
            });
        }
    }

    /**
     * 设置稿件对象
     */
    protected void loadArticle() {
        // prepareArticle runs on a pool thread, and applyArticle runs on the main thread after it
        // returns. Using THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks
        // instead of queueing behind them on the serial executor.
        new AsyncTask<Void, Integer, AticleBean>() {

            @Override
            protected AticleBean doInBackground(Void... voids) {
                return prepareArticle(voids);
            }

            @Override
            protected void onPostExecute(AticleBean article) {
                applyArticle(article);
            }

            protected AticleBean prepareArticle(Void... voids) {
                // Both DAOs are assigned only here, so draftCache and articleDao stay null until
                // this background step has run. applyArticle, saveDraft and submitArticle all
                // depend on them.
                draftCache = FileItemDao.getInstance();
                articleDao = new ArticleDao<>(CommonApplication.getInstance());

                // yuliu0 holds "channelId:channelName" in the form saveDraft writes. "12:News"
                // sets both fields, and "12" or "12:" (split drops trailing empty parts) sets only
                // the ID. A value with two colons, such as "12:a:b", sets neither.
                if (getIntent().hasExtra("bean") && article == null) {
                    article = (AticleBean) getIntent().getSerializableExtra("bean");
                    if (ObjTool.isNotNull(article.getYuliu0())) {
                        String[] yuliu0 = article.getYuliu0().split(":");
                        if (yuliu0.length == 1) {
                            article.setChannel_id(yuliu0[0]);
                        } else if (yuliu0.length == 2) {
                            article.setChannel_id(yuliu0[0]);
                            article.setChannel_name(yuliu0[1]);
                        }
                    }
                }
                // A new draft gets status "-1", its add time in milliseconds, and the ID "draft_"
                // plus the current milliseconds; an existing draftId is reused. The placeholder
                // video item (filetype 2) lets later code call videoItem methods without a null
                // check. The current user becomes the only author.
                if (article == null) {
                    article = new AticleBean();
                    article.setArticle_status("-1");//草稿
                    article.setArticle_addtime("" + System.currentTimeMillis());
                    if (draftId == null) {
                        draftId = "draft_" + System.currentTimeMillis();
                    }
                    article.setArticle_id(draftId);
                    FileItem ft = new FileItem();
                    ft.setFiletype(2);
                    videoItem = ft;

                    //默认添加用户
                    UserInfo currentUser = SessionStore.getCurrentUser();
                    List<UserInfo> lists = new ArrayList<>();
                    lists.add(currentUser);
                    article.setAuthors(lists);
                } else if (article != null && article.getLatitude() > 0.0 && article.getLongitude() > 0.0
                        && ObjTool.isNotNull(article.getPosdesc())) {//显示位置
                    LatLng loc = new LatLng(article.getLatitude(), article.getLongitude());
                    poiInfo = new PoiInfo();
                    poiInfo.location = loc;
                    poiInfo.name = article.getPosdescArray()[0];
                    if (article.getPosdescArray().length > 1) {
                        poiInfo.address = article.getPosdescArray()[1];
                    } else {
                        poiInfo.address = poiInfo.name;
                    }
                    handler.sendEmptyMessage(MSG_SHOW_LOCATION);
                }
                return article;
            }

            // Runs on the main thread with the object prepareArticle returned, which is the same
            // instance as the article field.
            protected void applyArticle(AticleBean article) {
                hideLoading();
                initView();

                // A "-1" status marks a local draft. When the draft lists files, the stored rows
                // for its ID are reloaded, any running upload tasks for them are stopped, and the
                // rows are split into video, images and attachments. The authors are then restored
                // from authorStr.
                if ("-1".equals(article.getArticle_status())) {
                    if (ObjTool.isNotNull(article.getFiles())) {//使用草稿中的文件
                        List<FileItem> fts = draftCache.findByArticleId(article.getArticle_id());
                        pauseUploads(fts);
                        setFileItems(fts);
                        parseAuthors(BaseArticleEditAciviry.this.article);//解析记者
                    } else {//新建稿件，初始化默认文件
                        FileItem ft = new FileItem();
                        ft.setFiletype(2);
                        videoItem = ft;
                    }
                } else {//修改稿件
                    setTitleText("修改稿件");
                    // editType 1 also reloads the rows from draftCache. Any other type takes the
                    // files carried by the bean.
                    if (editType == 1) {//编辑草稿
                        List<FileItem> fts = draftCache.findByArticleId(article.getArticle_id());
                        pauseUploads(fts);
                        setFileItems(fts);
                        parseAuthors(BaseArticleEditAciviry.this.article);//解析记者
                    } else if (BaseArticleEditAciviry.this.article != null && ObjTool.isNotNull(BaseArticleEditAciviry.this.article.getFiles())) {//从详情中获取
                        // The bean's list is copied because setFileItems removes entries from its
                        // argument; without the copy, article.getFiles() would be emptied. Files
                        // that already have a URL are set to upstate 92 and progress 100.
                        List<FileItem> fts = new ArrayList<>();
                        fts.addAll(BaseArticleEditAciviry.this.article.getFiles());
                        for (FileItem fileItem : fts) {
                            if (ObjTool.isNotNull(fileItem.getFileurl())) {
                                fileItem.setUpstate(92);
                                fileItem.setProgress(100);
                            }
                        }
                        setFileItems(fts);
                    } else {
                        setFileItems(null);
                    }

                }
                // The author, topic and general views are refreshed only after the files and
                // authors above are in place.
                stopLoading2();
                refreshAuthorView();

                refreshTopicView();
                refreshUi();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 停止后台上传任务
     *
     * @param fts
     */
    protected void pauseUploads(List<FileItem> fts) {
        // For each given file, stops the task registered in the static UploadManager.uploadTasks
        // map under its filepath (not its image path). Files without a matching key are skipped,
        // and a null or empty list does nothing.
        if (fts != null && fts.size() > 0) {
            if (UploadManager.uploadTasks != null && UploadManager.uploadTasks.size() > 0) {
                for (int i = 0; i < fts.size(); i++) {
                    String key = fts.get(i).getFilepath();
                    if (UploadManager.uploadTasks.containsKey(key)) {
                        UploadManager.uploadTasks.get(key).stop();
                    }
                }
            }
        }
    }

    /**
     * 传入文件数据集
     *
     * @param fts
     */
    protected void setFileItems(List<FileItem> fts) {
        // The attachment list, the images and the video are reset here before the new files are
        // applied.
        attachmentItems.clear();
        imageItems.clear();
        videoItem = null;
        // Each removal is followed by i-- so the element that shifts into index i is not skipped.
        // For [video, image, doc], the video is taken and removed, the image at the new index 0 is
        // kept, and the doc moves to attachmentItems, leaving [image]. With several filetype 2
        // entries the last one becomes videoItem, but addFileItemView runs for each.
        if (fts != null && fts.size() > 0) {
            for (int i = 0; i < fts.size(); i++) {
                FileItem item = fts.get(i);
                if (item.getFiletype() == 2) {
                    videoItem = item;
                    fts.remove(item);
                    addFileItemView(item);
                    i--;
                } else if (item.getFiletype() == 2 || item.getFiletype() == 1) {

                } else {
                    attachmentItems.add(item);
                    fts.remove(item);
                    i--;
                }
            }
            // When no video was found, a placeholder with filetype 2 is created, so videoItem is
            // non-null when this method returns.
            if (videoItem == null) {
                videoItem = new FileItem();
                videoItem.setFiletype(2);
            }
            // After the loop, fts holds only images. The caller's list is changed in place, and
            // imageItems, cleared above, receives these images.
            imageItems.addAll(fts);
        } else {
            videoItem = new FileItem();
            videoItem.setFiletype(2);
        }
        updateAddButtonVisibility();
    }

    /**
     * 解析作者
     */
    protected void parseAuthors(AticleBean article) {
        // authorStr holds a JSON array of UserInfo, which fastjson parses. When it is empty or
        // absent, the existing author list is kept. A malformed string makes parseArray throw, and
        // nothing here catches it.
        LogUtils.e("bean==" + article);
        if (ObjTool.isNotNull(article.getAuthorStr())) {
            List<UserInfo> info = JSON.parseArray(article.getAuthorStr(), UserInfo.class);
            LogUtils.e("info==" + info);
            article.setAuthors(info);
        }
    }

    /**
     * 获取记者列表，不包含自己
     *
     * @return
     */
    protected List<UserInfo> getOtherAuthors() {
        // Authors are compared by user_id, so every entry with the current user's ID is dropped.
        // The list is empty when there are no authors or no logged-in user. A fresh list is
        // returned, and the article's own list is not changed.
        List<UserInfo> infos = new ArrayList<>();
        UserInfo currentUser = SessionStore.getCurrentUser();
        if (ObjTool.isNotNull(article.getAuthors()) && null != currentUser) {
            for (int i = 0; i < article.getAuthors().size(); i++) {
                if (!currentUser.getUser_id().equals(article.getAuthors().get(i).getUser_id())) {
                    infos.add(article.getAuthors().get(i));
                }
            }
        }
        return infos;
    }

    /**
     * 是否有未完成上传的项目
     *
     * @return
     */
    protected boolean hasUploadingFiles() {
        // Expects videoItem to be non-null, as setFileItems and prepareArticle leave it. Without
        // images and without a local video path there is nothing to upload.
        if (imageItems.size() < 1 && !ObjTool.isNotNull(videoItem.getImagePath())) {
            return false;
        }
        List<FileItem> items = new ArrayList<>();
        if (hasContent(videoItem)) {
            items.add(0, videoItem);
        }

        if (ObjTool.isNotNull(imageItems)) {
            items.addAll(imageItems);
        }
        // An item counts as uploading when it has a local path and no URL, and either its progress
        // is below 100 or its upstate is 93 or 97. The video is checked first, then the images;
        // attachments are not examined.
        for (FileItem item : items) {
            if (ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFileurl())) {
                if (item.getProgress() < 100 || item.getUpstate() == 93
                        || item.getUpstate() == 97) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 提交稿件
     */
    protected void submitArticle() {
        // Validation stops at the first failure with a toast. The order is: empty title, title
        // length against the config minimum and maximum, content length (only for non-null
        // content), authors, then channel. The length checks are skipped entirely when no config
        // is loaded.
        titleText = getTitleInput();
        contentText = getContentInput();

        if (!ObjTool.isNotNull(titleText)) {
            showToast("请输入稿件标题");
            return;
        }
        if (null != CommonApplication.commonConfig) {
            // Lengths count Java chars. With article_title_minlen 5, a 4-character title is
            // refused.
            if (titleText.length() < CommonApplication.commonConfig.getArticle_title_minlen()) {
                showToast("稿件标题最少" + CommonApplication.commonConfig.getArticle_title_minlen() + "个字");
                return;
            }
            if (titleText.length() > CommonApplication.commonConfig.getArticle_title_maxlen()) {
                showToast("稿件标题最多" + CommonApplication.commonConfig.getArticle_title_maxlen() + "个字");
                return;
            }


            if (null != contentText) {
                if ((contentText.length()) < CommonApplication.commonConfig.getArticle_content_minlen()) {
                    showToast("稿件内容最少" + CommonApplication.commonConfig.getArticle_content_minlen() + "个字");
                    return;
                }
                if (contentText.length() > CommonApplication.commonConfig.getArticle_content_maxlen()) {
                    showToast("稿件内容最多" + CommonApplication.commonConfig.getArticle_content_maxlen() + "个字");
                    return;
                }
            }
        }
        if (!ObjTool.isNotNull(article.getAuthors())) {
            showToast("请先选择记者..");
            return;
        }

        if (!ObjTool.isNotNull(article.getChannel_id())) {
            showToast("请选择机构");
            return;
        }
        // needSubmit 1 marks the article for sending; a later refusal by the server sets it to 2.
        article.setIs_report(reportFlag);
        article.setArticle_title(titleText);
        article.setNeedSubmit(1);
        article.setArticle_content(contentText);
        // With no images, no video content and no attachments, the article is sent without files
        // and buildContent receives null.
        if (!ObjTool.isNotNull(imageItems) && !hasContent(videoItem) && !ObjTool.isNotNull(attachmentItems)) {
            article.setFiles(null);
            article.setArticle_content(buildContent(contentText, null));
        } else {
            // The stored file rows for this article are replaced: they are deleted first, then the
            // video (first), the images and the attachments are each saved with a back reference
            // set by setActicle. The same ordered list becomes the article's files and is passed
            // to buildContent.
            draftCache.deleteByArticleId(article.getArticle_id());
            List<FileItem> totals = new ArrayList<>();
            if (hasContent(videoItem)) {
                totals.add(0, videoItem);
            }
            if (ObjTool.isNotNull(imageItems)) {
                totals.addAll(imageItems);
            }
            if (ObjTool.isNotNull(attachmentItems)) {
                totals.addAll(attachmentItems);
            }
            if (totals.size() > 0) {
                for (FileItem fi : totals) {
                    if (fi != null) {
                        fi.setActicle(article);
                        draftCache.saveOrUpdate(fi);
                    }
                }
            }
            article.setArticle_addtime("" + System.currentTimeMillis());
            article.setFiles(totals);
            article.setArticle_content(buildContent(contentText, totals));
        }
        // A non-null handler is passed, so checkAllUploadsDone only reports whether the uploads
        // are done and does not send the article; the request is made here instead. When it
        // returns false, the final branch saves the draft with needSubmit still 1 and starts the
        // uploads.
        if (checkAllUploadsDone(article, handler)) {
            //提交中
            showProgressDialog("提交中..");
            // A "-1" status (a local draft) goes to submitArticle, and any other status goes to
            // editArticle. Both calls get true when AppConstants.currentStatus is 1.
            if ("-1".equals(article.getArticle_status())) {//新建稿件
                ArticleApi.getInstance().submitArticle(article,
                        AppConstants.currentStatus == 1 ? true : false, new JsonCallback<SingleResult<String>>() {
                            @Override
                            public void onResponse(SingleResult<String> result, int msgCode) {
                                SingleResult<String> response = result;
                                dismissProgressDialog();
                                //提交通过
                                if (response == null) {
                                    showToast(R.string.tip_error_data);
                                    return;
                                }
                                // On success, the draft's file rows and article row are deleted
                                // before the screen closes. On a refusal, the article is saved
                                // with needSubmit 2.
                                if (response.getResult() == 1) {//提交成功
                                    FileItemDao.getInstance().deleteByArticleId(article.getArticle_id());
                                    //清空数据
                                    new ArticleDao(CommonApplication.getInstance()).delete(article);
                                    showToast(response.getMessage());
                                    finish();
                                } else {
                                    Toast.makeText(CommonApplication.getInstance(), response.getMessage(), Toast.LENGTH_LONG).show();
                                    //设置为重新提交状态
                                    article.setNeedSubmit(2);
                                    new ArticleDao(CommonApplication.getInstance()).saveOrUpdate(article);
                                }
                            }

                            // A network failure only hides the dialog and shows a toast; the
                            // screen stays open and the article is unchanged.
                            @Override
                            public void onError(Call call, Exception e, int msgCode) {
                                dismissProgressDialog();
                                showToast(R.string.tip_network_exception);
                            }
                        });
            } else {//更新稿件
                ArticleApi.getInstance().editArticle(article,
                        AppConstants.currentStatus == 1 ? true : false, new JsonCallback<SingleResult<String>>() {
                            @Override
                            public void onResponse(SingleResult<String> result, int msgCode) {
                                SingleResult<String> response = result;
                                dismissProgressDialog();
                                if (response == null) {
                                    showToast(R.string.tip_error_data);
                                    return;
                                }
                                // Unlike the new-article branch, a successful edit leaves the
                                // stored rows in place, and a refusal does not change needSubmit.
                                if (response.getResult() == 1) {
                                    showToast(response.getMessage());
                                    finish();
                                } else {
                                    Toast.makeText(CommonApplication.getInstance(), response.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int msgCode) {
                                dismissProgressDialog();
                                showToast(R.string.tip_network_exception);
                            }
                        });
            }
        } else {
            //后台上传
            saveDraft(article);
            startUploadImages();
            finish();
        }
    }

    /**
     * 开始上传文件
     */
    protected void startUploadImages() {
        // Same emptiness check as hasUploadingFiles, and it likewise expects videoItem to be
        // non-null.
        if (imageItems.size() < 1 && !ObjTool.isNotNull(videoItem.getImagePath())) {
            showToast("请先选择图片或视频");
            return;
        }

        // Only images count against maxImageCount; the video is not counted.
        if (imageItems.size() > maxImageCount) {
            showToast("最多能上传" + maxImageCount + "张照片");
            return;
        }
        List<FileItem> totals = new ArrayList<>();
        if (hasContent(videoItem)) {
            totals.add(0, videoItem);
        }

        totals.addAll(imageItems);
        //开始上传
        for (FileItem item : totals) {
            // An item is submitted when it has a local path and no URL, and its progress is below
            // 100 or its upstate is 93. Upstate 97 alone does not resubmit it, unlike in
            // hasUploadingFiles. filesize is refreshed first, and File.length gives 0 for a
            // missing file.
            if (ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFileurl())) {
                if (item.getProgress() < 100 || item.getUpstate() == 93) {
                    String path = item.getImagePath();
                    File file = new File(path);
                    item.setFilesize(file.length());
                    UploadManager.getInstance().submitUpload(item);
                }
            }
        }
    }

    /**
     * Position 0 is the camera and 1 is the album. Each goes through its own permission check, and
     * the sheet is dismissed after either choice.
     */
    protected void showPhotoPickerDialog() {
        String[] operItems = new String[]{"拍摄", "从手机相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, operItems, findViewById(R.id.layout_all));
        styleDialog(dialog);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        checkPhotoPermissions();
                        break;
                    case 1:
                        checkAlbumPermissions();
                        break;
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Each size is read as a pixel dimension and converted back to dp with ScreenUtils.pxToDp
     * before it is passed to the dialog setters, so the sheet follows the dimension resources.
     */
    protected void styleDialog(ActionSheetDialog dialog) {
        dialog.titleHeight((float) ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.titleTextSize_SP((float) ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.cornerRadius((float) ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(R.dimen.dp5)));
        dialog.cancelTextSize((float) ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.itemHeight((float) ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.itemTextSize((float) ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.dividerHeight((float) ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(R.dimen.dp0_5)));
    }

    /**
     * On a large screen, both options show the unsupported tip and return before dialog.dismiss,
     * so the sheet stays open behind the tip.
     */
    protected void showVideoPickerDialog() {
        String[] operItems = new String[]{"手机拍摄", "选择本地视频"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, operItems, findViewById(R.id.layout_all));
        styleDialog(dialog);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://拍摄
                        if (ValidateUtil.isLargeScreen(mContext)) {
                            showBigScreenTip();
                            return;
                        }
                        checkVideoPermissions();
                        break;
                    case 1://本地视频
                        if (ValidateUtil.isLargeScreen(mContext)) {
                            showBigScreenTip();
                            return;
                        }
                        checkLocalVideoPermissions();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Both buttons only dismiss. The dialog is kept in bigScreenDialog so the listeners created in
     * its constructor call can reach it.
     */
    private void showBigScreenTip() {
        bigScreenDialog = new SureSubmitDialog(this, R.style.MyDialog,
                new SureSubmitDialog.ButtonClickListener() {
                    @Override
                    public void onClickButton1() {
                        bigScreenDialog.dismiss();
                    }

                    @Override
                    public void onClickButton2() {
                        bigScreenDialog.dismiss();
                    }
                },
                "大屏暂不支持该功能",
                "知道了");
        bigScreenDialog.show();
    }

    /**
     * 拍摄视频时的相机、读写、录音权限
     */
    private void checkVideoPermissions() {
        // The message lists each missing permission, comma-separated, in the order camera,
        // storage, audio. With camera and audio missing it reads 未获取授权使用摄像头,录音权限,是否前往设置?. When all
        // three are granted, requestCameraVideoPermissions runs instead and no dialog is shown.
        boolean hasPremission = true;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            hasPremission = false;
            stringBuffer.append("摄像头");
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (hasPremission == false) {
                stringBuffer.append(",");
            }
            hasPremission = false;
            stringBuffer.append("存储");
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            if (hasPremission == false) {
                stringBuffer.append(",");
            }
            hasPremission = false;
            stringBuffer.append("录音");
        }

        stringBuffer.append("权限,是否前往设置?");
        if (hasPremission) {
            requestCameraVideoPermissions();
        } else {
            showPermissionTipDialog(new String(stringBuffer));
        }
    }

    /**
     * 拍照时相机读写权限
     */
    private void checkPhotoPermissions() {//相机

        // Same pattern, with storage listed before camera. When both are granted,
        // requestCameraPermissions is called.
        boolean hasPremission = true;
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            hasPremission = false;
            stringBuffer.append("存储");
        }

        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            if (hasPremission == false) {
                stringBuffer.append(",");
            }
            hasPremission = false;
            stringBuffer.append("摄像头");
        }
        stringBuffer.append("权限,是否前往设置?");
        if (hasPremission) {
            requestCameraPermissions();
        } else {
            showPermissionTipDialog(new String(stringBuffer));
        }
    }


    /**
     * 显示前往应用设置Dialog
     */
    public void showPermissionTipDialog(String msg) {
        // The positive button opens the app's settings page through PermissionUtils, and the
        // negative button only dismisses. The new dialog replaces any earlier permissionDialog
        // reference and is shown only if the activity is not finishing.
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PermissionUtils.openAppSettings(mContext);
            }
        });
        builder.setNegativeButton("取消", getResources().getColorStateList(R.color.color_979797),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        permissionDialog = builder.create(true);
        if (!isFinishing() && permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /**
     * 相册读写权限
     */
    private void checkAlbumPermissions() {
        // Only storage is checked; when it is granted, requestStoragePermissions runs.
        boolean hasPremission = true;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            hasPremission = false;
            stringBuffer.append("存储");
        }
        stringBuffer.append("权限,是否前往设置?");
        if (hasPremission) {
            requestStoragePermissions();
        } else {
            showPermissionTipDialog(new String(stringBuffer));
        }
    }


    /**
     * 选择本地视频读写权限
     */
    private void checkLocalVideoPermissions() {
        // Also checks only storage, but when it is granted this calls requestAlbumPermissions
        // rather than requestStoragePermissions.
        boolean hasPremission = true;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            hasPremission = false;
            stringBuffer.append("存储");
        }
        stringBuffer.append("权限,是否前往设置?");
        if (hasPremission) {
            requestAlbumPermissions();
        } else {
            showPermissionTipDialog(new String(stringBuffer));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestcode==" + requestCode + ",resultcode==" + resultCode + ",data==" + data);

        if (resultCode == RESULT_SELECT_AUTHORS) {
            if (data != null) {
                List<UserInfo> authorList = (List<UserInfo>) data.getSerializableExtra("authors");
                LogUtils.e("authorlist0==" + authorList);
                // count ends as the lowest index of the current user, or -1 if absent. The user is
                // put first only when absent and when the article has no owner or is owned by
                // them. For example, with no owner, current user B and a picked list of [C], the
                // result is [B, C].
                int count = -1;
                UserInfo currentUser = SessionStore.getCurrentUser();
                if (ObjTool.isNotNull(authorList)) {
                    for (int i = authorList.size() - 1; i >= 0; i--) {
                        if (currentUser.getUser_id().equals(authorList.get(i).getUser_id())) {
                            count = i;
                        }
                    }
                    if (count < 0 && (!ObjTool.isNotNull(article.getUser_id()) || currentUser.getUser_id().equals(article.getUser_id()))) {
                        authorList.add(0, currentUser);
                    }
                } else {
                    // With an empty result, the list is rebuilt with only the current user under
                    // the same ownership rule. If the article is owned by someone else, authorList
                    // stays empty at this point.
                    authorList = new ArrayList<>();
                    if (!ObjTool.isNotNull(article.getUser_id()) || currentUser.getUser_id().equals(article.getUser_id())) {
                        authorList.add(currentUser);
                    }
                }

                // For an article owned by someone else, the owner is appended when missing, built
                // from the article's user_id and real_name. For example, with owner A, current
                // user B and a picked list of [C], B is not added and A is appended, giving [C,
                // A].
                boolean hasWriter = false;
                if (article.getUser_id() != null && !currentUser.getUser_id().equals(article.getUser_id())) {
                    for (int i = authorList.size() - 1; i >= 0; i--) {
                        if (article.getUser_id().equals(authorList.get(i).getUser_id())) {
                            hasWriter = true;
                        }
                    }
                    if (hasWriter == false) {
                        UserInfo writer = new UserInfo();
                        writer.setUser_id(article.getUser_id());
                        writer.setReal_name(article.getReal_name());
                        authorList.add(writer);
                    }
                }
                article.setAuthors(authorList);
                LogUtils.e("list==" + authorList);
                refreshAuthorView();
            }
        }
        else if (RESULT_OK == resultCode && requestCode == 88) {
            topic = (TopicBean) data.getSerializableExtra("topic");
            LogUtils.e("result0k==" + topic);
            refreshTopicView();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_POI) {
            //选择位置
            if (data.hasExtra("poiinfo")) {
                poiInfo = data.getParcelableExtra("poiinfo");
                if (null != poiInfo) {
                    updateLocationState(true);
                    article.setLatitude(poiInfo.location.latitude);
                    article.setLongitude(poiInfo.location.longitude);
                    article.setPosdesc(poiInfo.name + ";;" + poiInfo.address);
                } else {
                    updateLocationState(false);
                    if (null != article) {
                        article.setPosdesc("");
                        article.setLatitude(0);
                        article.setLongitude(0);
                    }
                }
            } else {
                updateLocationState(false);
                poiInfo = null;
                if (null != article) {
                    article.setPosdesc("");
                    article.setLatitude(0);
                    article.setLongitude(0);
                }
            }
            LogUtils.e("choose address==" + poiInfo);

        } else if (resultCode == RESULT_OK && requestCode == RESULT_FILE_ITEM && data.hasExtra("fileitem")) {
            refreshFileItem((FileItem) data.getSerializableExtra("fileitem"));
        }
    }


    /**
     * 图片短边是否大于1440像素
     *
     * @param path
     * @return
     */
    protected boolean isLargeImage(String path) {
        // inJustDecodeBounds makes decodeFile read only the image header, so no pixel memory is
        // allocated. A 4000x3000 image has a short edge of 3000 and counts as large, while
        // 1920x1080 does not. An unreadable file leaves the sizes at -1, so it does not count as
        // large.
        boolean isLarge = false;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;
            int min = Math.min(width, height);
            if (min > 1440) {
                isLarge = true;
            }
        } catch (Exception e) {
            isLarge = false;
        }
        return isLarge;
    }

    /**
     * 获取文件绝对路径
     *
     * @param contentUri
     * @return
     */
    private String getRealPathFromUri(String contentUri) {
        // Queries the MediaStore DATA column for the URI through an activity-managed cursor and
        // returns the value from the first row.
        Uri uri = Uri.parse(contentUri);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public String getPathSuffix(String path) {
        if (path == null) {
            return "";
        }
        for (int i = path.length() - 1; i > 0; i--) {
            path.charAt(i);
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshTopicView runs on every resume, so a topic set by onActivityResult or onNewIntent
        // is shown.
        isForeground = true;
        refreshTopicView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("ondestroy");
        // The image list and video are cleared only when imageItems exists, and this instance is
        // unregistered from EventBus.
        isForeground = false;
        if (imageItems != null) {
            imageItems.clear();
            videoItem = null;
        }
        EventBus.getDefault().unregister(BaseArticleEditAciviry.this);
    }

    /**
     * 检查上传状态
     */
    public static synchronized boolean checkAllUploadsDone(AticleBean article, Handler handler) {
        // Static and synchronized on the class, so concurrent callers check one article at a time.
        // It returns true for a null article or file list, and false at the first file with a
        // local path, progress below 100 and no URL; files without a local path are ignored. When
        // every file passes, an article with needSubmit 1 is sent from here only if handler is
        // null, and the result is true either way.
        LogUtils.e("checkIsAllOver aticle: " + article);
        if (article == null || article.getFiles() == null) {
            return true;
        }
        boolean isOver = true;

        for (FileItem item : article.getFiles()) {
            if (ObjTool.isNotNull(item.getImagePath())) {
                if (item.getProgress() < 100 && !ObjTool.isNotNull(item.getFileurl())) {
                    return false;
                }
            }
        }

        LogUtils.e(article.getArticle_id() + "==isOver=" + isOver);
        if (article.getNeedSubmit() == 1 && handler == null) {
            LogUtils.e("数据提交====" + article.getArticle_id());
            //执行数据提交
            if ("-1".equals(article.getArticle_status())) {//新建稿件
                // This path runs without an activity, so messages use a Toast on the application
                // context. Success deletes the draft's file rows and article row, and a refusal
                // saves the article with needSubmit 2.
                ArticleApi.getInstance().submitArticle(article,
                        AppConstants.currentStatus == 1 ? true : false, new JsonCallback<SingleResult<String>>() {
                            @Override
                            public void onResponse(SingleResult<String> result, int msgCode) {
                                SingleResult<String> response = result;
                                //提交通过
                                if (response == null) {
                                    return;
                                }
                                if (response.getResult() == 1) {//提交成功
                                    FileItemDao.getInstance().deleteByArticleId(article.getArticle_id());
                                    //清空数据
                                    new ArticleDao(CommonApplication.getInstance()).delete(article);
                                    if (handler != null) {
                                        handler.sendEmptyMessage(15);
                                    }
                                } else {
                                    Toast.makeText(CommonApplication.getInstance(), response.getMessage(), Toast.LENGTH_LONG).show();
                                    //设置为重新提交状态
                                    article.setNeedSubmit(2);
                                    new ArticleDao(CommonApplication.getInstance()).saveOrUpdate(article);
                                }
                            }

                            // A network error only shows a toast. needSubmit stays 1, so a later
                            // call with a null handler sends the article again.
                            @Override
                            public void onError(Call call, Exception e, int msgCode) {
                                Toast.makeText(CommonApplication.getInstance(), "稿件提交失败，请先检查网络", Toast.LENGTH_LONG).show();
                            }
                        });
            } else {//更新稿件
                ArticleApi.getInstance().editArticle(article,
                        AppConstants.currentStatus == 1 ? true : false, new JsonCallback<SingleResult<String>>() {
                            @Override
                            public void onResponse(SingleResult<String> result, int msgCode) {
                                SingleResult<String> response = result;
                                if (response == null) {
                                    Toast.makeText(CommonApplication.getInstance(), R.string.tip_error_data, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // A successful edit deletes the stored rows here, unlike the edit
                                // branch in submitArticle. A refusal sets needSubmit to 2 without
                                // a toast, and errors are ignored.
                                if (response.getResult() == 1) {
                                    FileItemDao.getInstance().deleteByArticleId(article.getArticle_id());
                                    //清空数据
                                    new ArticleDao(CommonApplication.getInstance()).delete(article);
                                    if (ObjTool.isNotNull(handler)) {
                                        handler.sendEmptyMessage(15);
                                    }
                                } else {
                                    //设置为重新提交状态
                                    article.setNeedSubmit(2);
                                    new ArticleDao(CommonApplication.getInstance()).saveOrUpdate(article);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int msgCode) {

                            }
                        });
            }
        }
        return isOver;
    }

    /**
     * 是否有效的上传文件
     *
     * @param item
     * @return
     */
    protected boolean hasContent(FileItem item) {
        // An item counts as content when it has a remote URL or a local path. A placeholder video
        // with neither does not count, and neither does null.
        if (item != null && (ObjTool.isNotNull(item.getFileurl())
                || ObjTool.isNotNull(item.getImagePath()))) {
            return true;
        }
        return false;
    }

    /**
     * 显示取消发布对话框
     */
    protected void showCancelPublishDialog() {

        // The left button keeps editing. The right button dismisses and then asks whether to save
        // a draft through showExitDialog.
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor("#ffffff"))//
                .cornerRadius(5f)//
                .content("是否取消发布稿件?")//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#333333"))//
                .dividerColor(Color.parseColor("#dddddd"))//
                .btnTextSize(new float[]{15.5f, 15.5f})//
                .btnText(new String[]{"继续编辑", "取消发布"})//
                .btnTextColor(new int[]{Color.parseColor("#ff0000"), Color.parseColor("#999999")})//
                .btnPressColor(Color.parseColor("#eeeeee"))//
                .widthScale(0.85f)//
                .showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter())//
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                showExitDialog(false);
            }
        });
    }

    /**
     * 显示是否保存草稿提示框
     */
    protected void showExitDialog(boolean hasUpload) {
        // applyInputToArticle runs before the dialog, so both answers see the current input in the
        // article. The prompt text depends on whether editType is 1.
        applyInputToArticle();
        // 显示提示对话框
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor("#ffffff"))//
                .cornerRadius(5f)//
                .content(editType == 1 ? "是否更新此草稿?" : "需要保存该稿件到草稿箱吗?")//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#333333"))//
                .dividerColor(Color.parseColor("#dddddd"))//
                .btnTextSize(new float[]{15.5f, 15.5f})//
                .btnText(new String[]{"不保存", "保存"})//
                .btnTextColor(new int[]{Color.parseColor("#999999"), Color.parseColor("#ff0000")})//
                .btnPressColor(Color.parseColor("#eeeeee"))//
                .widthScale(0.85f)//
                .showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter())//
                .show();

        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Discarding removes the pending uploads of the images and the video, then
                // finishes; no stored rows are changed here.
                dialog.dismiss();
                discardFiles();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Saving stores the subclass's input state, writes the draft and closes the
                // screen.
                dialog.dismiss();
                saveInputState();
                saveDraft(article);
                finish();
            }
        });
    }

    /**
     * 移除待上传文件
     */
    private void discardFiles() {
        // Each image and the video are removed from UploadManager, then the list is emptied and
        // videoItem is set to null. Attachments are left as they are.
        if (ObjTool.isNotNull(imageItems)) {
            for (FileItem ft : imageItems) {
                UploadManager.getInstance().removeUpload(ft);
            }
            imageItems.clear();
        }
        if (ObjTool.isNotNull(videoItem)) {
            UploadManager.getInstance().removeUpload(videoItem);
            videoItem = null;
        }

    }

    /**
     * 保存草稿
     */
    protected void saveDraft(AticleBean aticle) {
        // The channel is written into yuliu0 as "id:name" (a null name gives "12:null"), which
        // prepareArticle splits back. yuliu1 becomes "1" when it was already "1" or reportFlag is
        // 1, so this method never turns it back to "0".
        LogUtils.e("aticle_save==" + aticle);
        if (aticle != null) {
            if (aticle.getChannel_id() != null) {
                aticle.setYuliu0(aticle.getChannel_id() + ":" + aticle.getChannel_name());
            }
            if ("1".equals(aticle.getYuliu1()) || reportFlag == 1) {
                aticle.setYuliu1("1");
            } else {
                aticle.setYuliu1("0");
            }
            // The file rows are replaced by the video (when it has content) followed by the
            // images; attachments are not in this list. Files with neither a URL nor a filepath
            // are marked UPSTATE_FAILED and their upload is paused before saving.
            draftCache.deleteByArticleId(aticle.getArticle_id());
            List<FileItem> totals = new ArrayList<>();
            if (hasContent(videoItem)) {
                totals.add(0, videoItem);
            }

            totals.addAll(imageItems);
            if (totals.size() > 0) {
                for (FileItem fi : totals) {
                    if (fi != null) {
                        fi.setActicle(aticle);
                        if (!ObjTool.isNotNull(fi.getFileurl()) && !ObjTool.isNotNull(fi.getFilepath())) {//尚未上传
                            fi.setUpstate(UPSTATE_FAILED);
                            UploadManager.getInstance().pauseUpload(fi);
                        }
                        draftCache.saveOrUpdate(fi);
                    }
                }
            }
            // The add time here is in seconds, while loadArticle and submitArticle store
            // milliseconds: 1,234,567,890,123 ms becomes 1,234,567,890. The video count is 1 only
            // for a video with a path or URL, and the image count is the size of imageItems.
            aticle.setArticle_addtime("" + System.currentTimeMillis() / 1000);
            aticle.setFiles(totals);
            if (videoItem != null && (ObjTool.isNotNull(videoItem.getImagePath())
                    || ObjTool.isNotNull(videoItem.getFileurl()))) {
                aticle.setArticle_video_num(1);
            } else {
                aticle.setArticle_video_num(0);
            }

            aticle.setArticle_img_num(imageItems.size());
            // Requires articleDao, which is assigned in prepareArticle.
            articleDao.saveOrUpdate(aticle);

        }
    }


    /**
     * 是否显示媒体视图
     */
    public void updateAddButtonVisibility() {
        // The media area is hidden when there are no images and the video is null or has neither a
        // path nor a URL. Any image, or a video with a path or URL, shows it.
        if (imageItems.size() <= 0 && (videoItem == null
                || (!ObjTool.isNotNull(videoItem.getImagePath()) && !ObjTool.isNotNull(videoItem.getFileurl())))) {
            setMediaViewVisibility(View.GONE);
        } else {
            setMediaViewVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // prefs is released when the activity stops and is set again only in onCreate.
        prefs = null;
    }

    /**
     * 选择媒体后回调
     *
     * @param mediaObject
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaSelected(MediaObject mediaObject) {
        // EventBus calls this on the main thread for each posted MediaObject.
        LogUtils.e("第一个界面收到Object：" + mediaObject);
        addMediaItem(mediaObject);
    }


    /**
     * 添加本地或拍摄方式视频
     *
     * @param mediaObject
     */
    private void addMediaItem(MediaObject mediaObject) {
        // A MediaObject with a path replaces videoItem with a new filetype 2 item, so any earlier
        // video is no longer referenced here. The path is kept in the static lastMediaPath, and
        // filesize is 0 when the file is absent.
        LogUtils.e("addMedia==" + mediaObject);
        if (mediaObject != null && ObjTool.isNotNull(mediaObject.getPath())) {
            lastMediaPath = mediaObject.getPath();
            FileItem ft = new FileItem();
            ft.setFiletype(2);
            videoItem = ft;
            videoItem.setImagePath(lastMediaPath);
            File file = new File(lastMediaPath);
            if (file.exists()) {
                videoItem.setFilesize(file.length());
            } else {
                videoItem.setFilesize(0);
            }
            addFileItemView(ft);
        }
    }

    /**
     * Hooks implemented by the subclass. The base passes View.GONE or View.VISIBLE to
     * setMediaViewVisibility, and it calls a request*Permissions method only after its own check
     * finds every needed permission granted.
     */
    protected abstract void setMediaViewVisibility(int visibility);

    public abstract void requestCameraVideoPermissions();

    public abstract void requestStoragePermissions();

    public abstract void requestAlbumPermissions();

    public abstract void requestCameraPermissions();

    protected abstract int getLayoutId();

    protected abstract void setPosDescText(String title);

    protected abstract void setTitleText(String text);

    protected abstract void initView();

    protected abstract void initEvent();

    /**
     * 把输入的标题、正文和附件写回稿件
     */
    protected abstract void applyInputToArticle();

    protected abstract void addFileItemView(FileItem ft);

    protected abstract String getTitleInput();

    protected abstract String getContentInput();

    protected abstract void updateLocationState(boolean isSuccess);

    protected abstract void hideLoading();

    protected abstract void stopLoading2();

    protected abstract void saveInputState();

    /**
     * submitArticle calls this with the content text and the ordered file list, or with null when
     * the article has no media; the result becomes article_content.
     */
    protected abstract String buildContent(String input, List<FileItem> totals);

    protected abstract void refreshUi();

    protected abstract void refreshAuthorView();

    protected abstract void refreshTopicView();

    protected abstract void setContentText(String title);

    protected abstract void refreshFileItem(FileItem fi);

    /**
     * Does nothing by default; checkTopicTask calls it with 0 when topics are returned.
     */
    public void onPageSelected(int position) {

    }

    protected abstract void onEditModeChanged(boolean isMode);

    protected final int maxRetryCount = 3;
    //最多上传图片数量
    protected int maxImageCount = 15;

    //最大视频录制时间
    protected int maxRecordVideoTime = 2 * 60 * 1000;
    /**
     * The defaults are 120,000 ms for recording, 600,000 ms for an article video and a file size
     * of 104,857,600. onCreate overrides each one only with a positive config value.
     */
    protected int maxArticleVideoTime = 10 * 60 * 1000;
    //最大视频文件大小
    protected long maxVideoFileSize = 100 * 1024 * 1024;

    /**
     * 底层数据库
     */
    protected ArticleDao articleDao;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the activity. prepareArticle posts MSG_SHOW_LOCATION here from its pool thread. Codes
     * 9 and 12 carry a SingleResult whose data replaces the common or FTP config, and 15 closes
     * the screen. Codes 93 and 97 stop loading and show msg.obj, and any unlisted code hides both
     * the progress dialog and the loading view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9) {//通用配置
                SingleResult result = (SingleResult) msg.obj;
                if (result != null && result.getData() != null) {
                    CommonApplication.commonConfig = (CommonConfig) result.getData();
                }
            } else if (msg.what == 12) {//FTP配置
                SingleResult result = (SingleResult) msg.obj;
                if (result != null && result.getData() != null) {
                    CommonApplication.ftpConfig = (FtpConfig) result.getData();
                }
            } else if (msg.what == 15) {
                dismissProgressDialog();
                finish();
            } else if (msg.what == 93 || msg.what == 97) {
                stopLoading2();
                showToast("" + msg.obj);
            } else if (msg.what == MSG_SHOW_LOCATION) {//显示位置
                updateLocationState(true);
            } else if (msg.what == MSG_STOP_LOADING) {
                stopLoading2();
            }else if(msg.what==MSG_FTP_CONNECT_FAILED){
                stopLoading2();
                showToast("ftp连接失败，请检查网络或重新登录");
            }else{
                dismissProgressDialog();
                stopLoading2();
            }

        }
    };

    /**
     * ImageCompressTask calls this on the main thread after compression has finished.
     */
    protected abstract void onImagePrepared();

    /**
     * 抽帧图片文件名前缀
     */
    protected String framePickPrefix = "";

    /**
     * 检索帧画面
     */
    public void pickVideoFrames(final String videoPath, final List<PhotoObject> photos) throws IOException {
        // Reads the video's duration in milliseconds, lets the subclass fill photos through
        // extractVideoFrames, then turns each PhotoObject into an image item. A fresh
        // framePickPrefix is set for this run. Any exception is logged and swallowed, which ends
        // the loop early, and the finally block always releases the retriever and stops loading.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            File videofile = new File(videoPath);
            metadataRetriever.setDataSource(videoPath);
            String dirPath = BitmapFileUtil.IMAGE_DIR;
            new File(dirPath).mkdirs();
            framePickPrefix = "duke_frame_pick" + System.currentTimeMillis();
            long videoDuration = 0L;
            String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION); // 播放时长单位为毫秒
            try {
                // An absent or non-numeric duration leaves videoDuration at 0, which clamps every
                // requested frame time to 0.
                videoDuration = Long.valueOf(duration); //时长
            } catch (Exception e) {
            }
            //提取视频帧
            extractVideoFrames(metadataRetriever, photos, videoDuration);

            if (com.evnoto.util.ObjTool.isNotNull(photos)) {
                for (int i = 0; i < photos.size(); i++) {
                    FileItem item = new FileItem();

                    PhotoObject photo = photos.get(i);

                    // A photo that has a path is added as is. Otherwise its time is clamped to the
                    // range 0 to videoDuration and that frame is fetched; getFrameAtTime takes
                    // microseconds, so a time of 2,500 becomes 2,500,000. With a duration of
                    // 10,000, a time of 12,000 is clamped to 10,000.
                    if (ObjTool.isNotNull(photo.getPath())) {//文件
                        File file = new File(photo.getPath());
                        item.setFilesize(file.length());
                        item.setImagePath(file.getAbsolutePath());
                        item.setFiletype(1);
                        imageItems.add(item);
                    } else {
                        //直接保存到指定目录
                        long time = photo.getTime();
                        if (time < 0) {
                            time = 0L;
                        }
                        if (time > videoDuration) {
                            time = videoDuration;
                        }
                        Bitmap bitmap = metadataRetriever.getFrameAtTime(time * 1000);
                        // A null frame is skipped, so imageItems can gain fewer items than photos
                        // holds. The saved name combines the index, the current milliseconds and
                        // the video file name. onFrameExtracted runs for every photo, including
                        // skipped ones.
                        if (null != bitmap) {
                            String name = "camera_" + i + "_" + System.currentTimeMillis() + "_" + BitmapFileUtil.getFileName(videofile.getAbsolutePath()) + ".jpeg";
                            BitmapFileUtil.saveBitmap(bitmap, name);

                            File file = new File(BitmapFileUtil.IMAGE_DIR + name);
                            item.setFilesize(file.length());
                            item.setImagePath(file.getAbsolutePath());
                            item.setFiletype(1);
                            imageItems.add(item);
                        }
                    }
                    onFrameExtracted();
                }
            }
        } catch (Exception e) {
            LogUtils.e("e==" + e.getMessage());
        } finally {
            metadataRetriever.release();
            stopLoading2();
        }
    }

    protected abstract void extractVideoFrames(MediaMetadataRetriever metadataRetriever, List<PhotoObject> photos, long videoDuration);

    protected abstract void onFrameExtracted();

    /**
     * 移除临时图片
     */
    protected void removeTempFrames() {
        // The loop walks backwards so removals do not shift indexes it has not yet visited. Items
        // with no URL whose local path contains the current framePickPrefix are dropped from
        // imageItems, their files are marked with deleteOnExit, and refreshFileItem is called for
        // each.
        if (imageItems != null && imageItems.size() > 0) {
            for (int i = imageItems.size() - 1; i >= 0; i--) {
                FileItem item = imageItems.get(i);
                if (ObjTool.isNotNull(framePickPrefix) && ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFileurl())) {
                    if (item.getImagePath().contains(framePickPrefix)) {//包含，移除
                        new File(item.getImagePath()).deleteOnExit();
                        imageItems.remove(item);
                        refreshFileItem(item);
                    }
                }
            }
        }
    }

    /**
     * 压缩图片
     */
    class ImageCompressTask extends AsyncTask<String, String, String> {
        Context context;
        private long compressStartTime;

        public ImageCompressTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("图片保存中...");
        }

        @Override
        protected String doInBackground(String... urls) {
            return compressImages(urls);
        }

        protected String compressImages(String... urls) {
            compressStartTime = System.currentTimeMillis();
            // size is read once, so images added during compression are not processed. A single
            // try wraps the whole loop, so an OutOfMemoryError or exception on one image stops the
            // remaining ones. The error is swallowed after a call to System.gc(), and the task
            // still finishes normally.
            int size = imageItems.size();
            try {
                for (int i = 0; i < size; i++) {
                    FileItem item = imageItems.get(i);
                    // Compresses only images with a local path, a short edge above 1440 pixels and
                    // no edit_mode_id; the item then points at the compressed file and its size.
                    // The filesize0 log shows whether the stored size exceeds 1,048,576 bytes.
                    boolean isNeedCompress = ObjTool.isNotNull(item.getImagePath()) && isLargeImage(item.getImagePath()) && !ObjTool.isNotNull(item.getEdit_mode_id());

                    LogUtils.e("isNeedCompress" + isNeedCompress + ",filesize0==" + (item.getFilesize() > 1048576L) + "," + item.getImagePath());
                        if (isNeedCompress) {
                            String compressedPath = ImageCompressor.getInstance(context).compress(item.getImagePath());
                            File file = new File(compressedPath);
                            if (ObjTool.isNotNull(file)) {
                                item.setImagePath(file.getAbsolutePath());
                                item.setFilesize(file.length());
                            }
                        LogUtils.e("filesize1==" + item.getFilesize());
                    }
                }
            } catch (OutOfMemoryError | Exception e) {
                System.gc();
            }
            LogUtils.e("time1==" + (System.currentTimeMillis() - compressStartTime));

            // The empty result carries no information; onPostExecute uses it only to reach
            // onCompressFinished.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

            onCompressFinished(result + "");
        }

        /**
         * 保存完成
         *
         * @param result
         */
        protected void onCompressFinished(String result) {
            // Runs on the main thread: the dialog is dismissed, then onImagePrepared lets the
            // subclass continue with the updated imageItems.
            dismissProgressDialog();
            onImagePrepared();
        }
    }
}
