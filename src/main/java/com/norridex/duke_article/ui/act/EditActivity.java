/*
 * Runs the article editing screen behind the router path below, with a title field, a rich text
 * editor fragment, a picker view for video and pictures, an attachment list, and rows for channel,
 * authors, topic and location. initEvent must bind the views before onCreate reads them and before
 * it adds the editor fragment and chooses between send mode and report mode. A single onClick
 * dispatcher opens pickers and other screens using request codes 88, 101, 110, 121 and 1011.
 * Channel results come back through onActivityResult, which can remove authors who are not among
 * the new organization's users. Saving, sending and going back first copy the typed title, the
 * editor content and the picked media into shared fields, and the refresh methods turn the
 * article, topic and location fields back into views.
 */
package com.norridex.duke_article.ui.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.DragEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.android.common.util.KeyboardHeightWatcher;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.PermissionUtils;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke.duke_common.model.topic.OrganizationUserBean;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_pictrue_library.preview_activity.FFmpegPreviewActivity;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;
import com.norridex.duke.duke_video_common.model.PhotoObject;
import com.norridex.duke_article.R;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.wordpress.android.editor.up.EditorFragment;
import org.wordpress.android.editor.up.EditorFragmentAbstract;
import org.wordpress.android.editor.up.dukerichfragment.RichFragment;
import org.wordpress.android.util.helpers.MediaFile;

/**
 * The router path lets other modules open this screen by path instead of by class, as this class
 * does itself for the topic list and the address picker.
 */
@Route(path = "/duke_article/Edit")
public class EditActivity extends BaseArticleEditAciviry implements EditorFragmentAbstract.a_2,
        EditorFragmentAbstract.b
           {
    @SuppressWarnings("unused")
    private static final String TAG = "com.norridex.duke_article.EditActivity";
    private TextView titleCenterText;
    private FrameLayout editFragmentContainer;
    private EditText titleEdit;
    private EditText contentEdit;
    private TextView authorsText;
    private TextView topicText;
    private TextView channelText;
    private TextView positionText;
    private TextView sendText;
    private TextView saveText;
    private LinearLayout topicCloseLayout;
    private LinearLayout locationCloseLayout;
    private LinearLayout topicSelectLayout;
    private LinearLayout locationLayout;
    private LinearLayout videoLayout;
    private LinearLayout picLayout;
    private LinearLayout fileSelectLayout;
    private LinearLayout channelLayout;
    private View topicLayout;
    private View authorLayout;
    private View topicLineView;

    private View leftLayout;
    private LinearLayout publishLayout;
    private LinearLayout saveLayout;
    private LinearLayout positionLayout;
    private RichFragment richFragment;
    private View formatBar;
    /**
     * Holds the channel that was last chosen, either picked automatically by getChannels when
     * exactly one exists or returned from the channel screen under request code 121.
     */
    ChannelBean channelBean;
    private ImageView closePositionImage;
    private View positionImage;
    private View layoutAll;


    private RecyclerView recyclerView;
    private SelectVideoImageView selectVideoImageView;

    /**
     * Needs the layout to be inflated first, because it looks up the fragment container and format
     * bar by id.
     */
    private void initRichFragment() {
        editFragmentContainer = (FrameLayout) findViewById(R.id.et_fragment);
        formatBar = findViewById(R.id.format_bar);
        // An existing editor fragment is reused, so calling this more than once does not create a
        // second one.
        if (richFragment == null) {
            richFragment = RichFragment.a((String) null, (String) null);
        }
        getSupportFragmentManager().beginTransaction().replace(com.norridex.duke_article.R.id.et_fragment, richFragment).commit();
        // Runs the replace transaction at once instead of later, so the fragment is already
        // attached when the next lines set it up.
        getSupportFragmentManager().executePendingTransactions();
        richFragment.c = formatBar;
        // The format bar starts hidden, whatever the fragment does with it afterwards.
        formatBar.setVisibility(View.GONE);


    }

    @Override
    protected void setMediaViewVisibility(int visibility) {

    }

    public void setTopicSelectVisibility(int visibility) {
        topicSelectLayout.setVisibility(visibility);
    }

    @Override
    protected void setContentText(String contentText) {
        // Each of these overrides only calls stopLoading2, which is empty here, so in this class
        // they do nothing visible.
        stopLoading2();
    }

    @Override
    protected void onFrameExtracted() {
    }

    @Override
    protected void setPosDescText(String desc) {
        stopLoading2();
    }

    @Override
    protected void onImagePrepared() {
        stopLoading2();
    }

    @Override
    protected void addFileItemView(FileItem item) {
        stopLoading2();
    }

    @Override
    protected void refreshFileItem(FileItem item) {
        stopLoading2();
    }

    @Override
    protected void saveInputState() {
    }

    @Override
    protected void stopLoading2() {

    }

    @Override
    protected String buildContent(String editorContent, List<FileItem> itemList) {
        return editorContent;
    }


    @Override
    protected void initView() {
        titleEdit.setText(article.getArticle_title() == null ? "" : article.getArticle_title());
        richFragment.b(article.getArticle_content() == null ? "" : article.getArticle_content());
        if (ObjTool.isNotNull(article.getTopic_name())) {
            onEditModeChanged(true);
            topicText.setText(article.getTopic_name());
        }
    }


    @Override
    protected void hideLoading() {

    }

    @Override
    protected void setTitleText(String text) {
        titleCenterText.setText(text);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.duke_article_act_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets a static value that other screens share.
        AppConstants.currentStatus = 0;
        reportFlag = getIntent().getIntExtra("is_report", 0);
        initRichFragment();
        if (article != null) {
            // Any one of three signals turns on report mode. For example, yuliu1 "0" with an
            // intent flag of 1 still switches to report mode, and the code then writes reportFlag
            // = 1 and yuliu1 "1" back so that later checks agree.
            if ("1".equals(article.getYuliu1()) || reportFlag == 1 || article.getIs_report() == 1) {
                sendText.setText("上报");
                reportFlag = 1;
                article.setYuliu1("1");
            } else {
                sendText.setText("发送");
            }
        }
        // The heading is compared ignoring case. It is replaced only when it is not the
        // edit-manuscript heading and report mode is on.
        if (!("修改稿件").equalsIgnoreCase(titleCenterText.getText().toString()) && reportFlag == 1) { // 非修改稿件时，上报模式显示上报标题
            setTitleText("上报稿件");
        }
    }

    @Override
    protected void onDestroy() {
        // The picker view is released before the activity's own teardown runs.
        selectVideoImageView.release();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        publishLayout = (LinearLayout) findViewById(R.id.ll_fabu);
        fileSelectLayout = (LinearLayout) findViewById(R.id.ll_file_select);
        saveLayout = (LinearLayout) findViewById(R.id.ll_save);
        topicSelectLayout = (LinearLayout) findViewById(R.id.ll_topic);
        videoLayout = (LinearLayout) findViewById(R.id.ll_video);
        picLayout = (LinearLayout) findViewById(R.id.ll_pic);
        channelLayout = (LinearLayout) findViewById(R.id.ll_jg);
        locationLayout = (LinearLayout) findViewById(R.id.ll_location);
        channelText = (TextView) findViewById(R.id.tv_jg);
        positionText = (TextView) findViewById(R.id.show_position);
        topicCloseLayout = (LinearLayout) findViewById(R.id.ll_xuanti_close);
        locationCloseLayout = (LinearLayout) findViewById(R.id.ll_location_close);
        positionLayout = (LinearLayout) findViewById(R.id.layout_position);
        leftLayout = findViewById(R.id.left_layout);
        titleCenterText = (TextView) findViewById(R.id.title_center);
        sendText = (TextView) findViewById(R.id.title_send);
        saveText = (TextView) findViewById(R.id.title_save);

        leftLayout.setOnClickListener(this);
        titleCenterText.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        channelLayout.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        topicSelectLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        locationCloseLayout.setOnClickListener(this);
        topicCloseLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        positionText.setOnClickListener(this);
        // The location row starts hidden and only appears once updateLocationState(true) is
        // called.
        positionLayout.setVisibility(View.GONE);
        // Edit type 2 has no save action. onBackPressed also skips the exit dialog for the same
        // type.
        if (editType == 2) {
            saveLayout.setVisibility(View.GONE);
        } else {
            saveLayout.setVisibility(View.VISIBLE);
        }
        layoutAll = findViewById(R.id.layout_all);
        closePositionImage = (ImageView) findViewById(R.id.im_close_position);
        positionImage = findViewById(R.id.img_position);
        closePositionImage.setOnClickListener(this);
        positionImage.setOnClickListener(this);
        selectVideoImageView = (SelectVideoImageView) findViewById(R.id.selectvideoimage);
        selectVideoImageView.setup((Activity) mContext, layoutAll, "model_videoimage");
        titleEdit = (EditText) findViewById(R.id.et_title);
        contentEdit = (EditText) findViewById(R.id.et_content);
        authorsText = (TextView) findViewById(R.id.et_authors);

        authorLayout = findViewById(R.id.layout_author);
        topicLayout = findViewById(R.id.layout_topic);
        topicLineView = findViewById(R.id.layout_topic_line);
        topicLineView.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);

        positionText.setVisibility(View.GONE);

        topicText = (TextView) findViewById(R.id.tv_topic);
        // This listener is later replaced by the activity-wide listener set on authorLayout? No,
        // it stays: the topic row gets its own listener, but onClick also handles layout_topic in
        // case it is routed there.
        topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTopic();
            }
        });
        titleView = (TextView)findViewById(R.id.tv_add_img);
        titleView.setText("视频测试1");

        titleView.setOnClickListener(this);
        authorLayout.setOnClickListener(this);


        // The file-select bar is hidden while the soft keyboard is up and shown again when it
        // closes.
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                fileSelectLayout.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                fileSelectLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void refreshUi() {
        selectVideoImageView.setVideo(videoItem);
        selectVideoImageView.setPicture(imageItems);
        if (attachmentItems.size() == 0) {
            return;
        }
        // The adapter and layout manager are created once, on the first refresh that has
        // attachments. Later refreshes only swap the data.
        if (fileAdapter == null) {
            // Vertical scrolling is turned off and nested scrolling is disabled, so the list does
            // not scroll by itself.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            fileAdapter = new FileAdapter(mContext);
            recyclerView.setAdapter(fileAdapter);
            fileAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view's tag must hold its ViewHolder. The cast fails for any
                    // other tag, and the adapter position is then used to index the adapter's
                    // current file list.
                    int adapterPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
                    FileItem item = fileAdapter.getFiles().get(adapterPosition);
                    fileAdapter.openFile(mContext, view, item);
                }
            });
        }
        fileAdapter.setFiles(attachmentItems);
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    protected String getTitleInput() {
        return titleEdit.getText().toString();
    }

    @Override
    protected String getContentInput() {
        // Returns null if the editor fragment is not attached (see getRichContent).
        return getRichContent();
    }

    // 有输入内容时，把标题、正文和附件写回稿件
    @Override
    protected void applyInputToArticle() {
        // Reads the titleText and contentText fields, not the live inputs, so callers must fill
        // them first. Because && binds tighter than ||, the video part counts only when a video
        // exists and has an image path.
        if (ObjTool.isNotNull(titleText) || ObjTool.isNotNull(contentText) || selectVideoImageView.getPictureFiles().size() > 0
                || selectVideoImageView.getVideo() != null && ObjTool.isNotNull(selectVideoImageView.getVideo().getImagePath())) {
            article.setArticle_content(contentText);
            article.setArticle_title(titleText);
            // Every file is linked back to the article before the list is attached, so each item
            // refers to its owner.
            if (ObjTool.isNotNull(selectVideoImageView.getAllFiles())) {
                List<FileItem> allFiles = selectVideoImageView.getAllFiles();
                if (allFiles != null && allFiles.size() > 0) {
                    for (FileItem item : allFiles) {
                        item.setActicle(article);
                    }
                }
                article.setFiles(allFiles);
            }
            // Stores the time in whole seconds as a string. For example, 12345678 ms becomes
            // "12345".
            article.setArticle_addtime("" + System.currentTimeMillis() / 1000L);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped before any branch runs.
        if (CommonApplication.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_video) {
            // Preview opens only when a media path exists. Request 110 starts the preview screen
            // with type 0.
            if (!ObjTool.isNotNull(lastMediaPath)) {
                return;
            }
            Intent intent = new Intent(mContext, FFmpegPreviewActivity.class);
            intent.putExtra("path", lastMediaPath);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 110);
        } else if (id == R.id.tv_position || id == R.id.show_position || id == R.id.img_position) {
            // 开启定位
            openAddressSelect();
        } else if (id == R.id.left_layout) {
            onBackPressed();
        } else if (id == R.id.ll_fabu) {
            AppConstants.SHOW_TOAST_ENABLED = true;
            videoItem = selectVideoImageView.getVideo();
            imageItems = selectVideoImageView.getPictureFiles();
            // Pictures with no description get the file name after the last "/". For example,
            // "/sdcard/a/b.jpg" becomes "b.jpg". A path with no "/" gives index -1 + 1 = 0, so the
            // whole path is used.
            for (FileItem fileItem : imageItems) {
                if (!ObjTool.isNotNull(fileItem.getDescription()) && ObjTool.isNotNull(fileItem.getImagePath())) {
                    fileItem.setDescription(fileItem.getImagePath().substring(fileItem.getImagePath().lastIndexOf("/") + 1));
                }
            }
            // Sending is blocked while the picker view reports an upload that has not finished.
            if (selectVideoImageView.hasPendingUpload()) {
                showToast("请先上传附件");
            } else {
                submitArticle();
            }
        } else if (id == R.id.ll_save) {
            titleText = titleEdit.getText().toString();
            contentText = getRichContent();
            videoItem = selectVideoImageView.getVideo();
            imageItems = selectVideoImageView.getPictureFiles();
            // A draft with no title, no content, no pictures and no video with an image path is
            // refused with a toast. Otherwise the exit dialog opens in save mode.
            if (!ObjTool.isNotNull(titleText)
                    && !ObjTool.isNotNull(contentText)
                    && selectVideoImageView.getPictureFiles().size() <= 0
                    && (selectVideoImageView.getVideo() == null || !ObjTool.isNotNull(selectVideoImageView.getVideo().getImagePath()))
                    ) {
                AppTool.tsMsg(mContext, "暂不能存空草稿");
            } else {
                showExitDialog(true);
            }

        } else if (id == R.id.ll_pic) {
            selectVideoImageView.showImagePicker();
        } else if (id == R.id.ll_video) {
            selectVideoImageView.showVideoPicker();
        } else if (id == R.id.ll_topic || id == R.id.layout_topic) {
            selectTopic();

        } else if (id == R.id.ll_location || id == R.id.layout_position) {

            openAddressSelect();

        } else if (id == R.id.ll_xuanti_close) {
            // Clears the topic in both places, the topic field and the article's topic id, task id
            // and name, so that refreshTopicView does not rebuild it from the article.
            onEditModeChanged(false);

            topic = null;
            article.setTopic_id(null);
            article.setTask_id(null);
            article.setTopic_name(null);

        } else if (id == R.id.ll_location_close) {
            // Removing the location resets the description to an empty string and the coordinates
            // to 0,0 on the article, if there is one.
            updateLocationState(false);

            poiInfo = null;
            if (article != null) {
                article.setPosdesc("");
                article.setLatitude(0);
                article.setLongitude(0);
            }
        }else if (id == R.id.ll_jg) {
            Intent intent = new Intent(this, SelectChannelActivity.class);
            intent.putExtra("is_report", reportFlag);

            // The article owner's id is passed on only when it is set, alongside the report flag.
            if (ObjTool.isNotNull(article.getUser_id())) {
                intent.putExtra("user_id", article.getUser_id());
            }
            startActivityForResult(intent, 121);
        }else if (id == R.id.layout_author) { //选择分享作者，需先选择机构
            // Authors belong to an organization, so a channel id is required before the author
            // screen can open.
            if (!ObjTool.isNotNull(article.getChannel_id())) {
                showToast("请先选择机构");
                return;
            }
            selectAuthors();

        } else {
            // Any id not matched above goes to the editor fragment's own click handler, if the
            // fragment exists.
            if (richFragment != null) {
                richFragment.onClick(v);
            }
        }
    }

    /**
     * Returns null instead of throwing when the editor fragment is not attached, so callers must
     * accept a null content string.
     */
    private String getRichContent() {
        String ss = null;
        try {
            ss = richFragment.b().toString();
        } catch (EditorFragment.EditorFragmentNotAddedException e) {
            e.printStackTrace();
        }
        return ss;
    }


    private void openAddressSelect(){ // 位置权限齐全时打开地址选择，否则提示前往设置
        StringBuffer sb = new StringBuffer();
        boolean result = true;

        // Both fine and coarse location permission are required. Missing either one shows the tip
        // dialog instead of opening the picker.
        if (!PermissionUtils.hasPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) { //位置信息
            result = false;
        }
        if (!PermissionUtils.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) { //位置信息
            result = false;
        }

        sb.append("未获取授权使用").append("位置信息").append("权限,是否前往设置?");

        if (result) {
            Bundle bundle = new Bundle();
            // A previously chosen place is passed along so the picker can start from it. The
            // result comes back under request 1011.
            if (poiInfo != null) {
                bundle.putParcelable("poiinfo", poiInfo);
            }

            ARouter.getInstance().build("/location/MyAdressSelectAct")
                    .with(bundle)
                    .navigation((Activity) mContext, 1011);
        } else {
            showPermissionTipDialog(new String(sb));
        }
    }

    void selectAuthors() {
        // Sends the current channel id and author list to the author screen under request 101.
        // Without an article it only shows a toast.
        if (article != null ) {
            Intent intent = new Intent(getContext(), AuthorSelectActivity.class);
            intent.putExtra("id", article.getChannel_id());
            intent.putExtra("authors", (Serializable) article.getAuthors());
            startActivityForResult(intent, 101);
        }else {
            showToast("后台初始化中稍后重试..");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An article that already has a channel just shows its name. Otherwise the channel list is
        // requested again on each resume until a channel is set.
        if (article != null && ObjTool.isNotNull(article.getChannel_id())) {
            channelText.setText(article.getChannel_name());
        } else {
            getChannels();
        }

    }

    //加载可选机构，只有一个时自动选中
    public void getChannels() {
        showProgressDialog();
        // The report flag is sent with the request, and the progress dialog is dismissed on both
        // success and error.
        ArticleApi.getInstance().getChannels(reportFlag,new JsonCallback<SingleResult<List<ChannelBean>>>() {
            @Override
            public void onResponse(SingleResult<List<ChannelBean>> o, int i) {
                onResult(o, i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            public void onResult(SingleResult<List<ChannelBean>> response, int id) {
                dismissProgressDialog();
                // Results other than 1 change nothing. Exactly one channel is picked automatically
                // and stored on the article. Data that fails the isNotNull check shows a toast and
                // closes the screen. Several channels leave the choice to the user.
                if (response.getResult() == 1) {
                    if (ObjTool.isNotNull(response.getData()) && response.getData().size() == 1) {
                        channelBean = response.getData().get(0);
                        channelText.setText(channelBean.getChannel_name());
                        if (article != null) {
                            article.setChannel_id(channelBean.getChannel_id());
                            article.setChannel_name(channelBean.getChannel_name());
                        }
                    } else if (!ObjTool.isNotNull(response.getData())) {
                        showToast("没有相关机构，暂不能上报");
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Title and content are captured before the edit-type check, so they are up to date even
        // when type 2 leaves at once.
        titleText = titleEdit.getText().toString();
        contentText = getRichContent();
        if (editType == 2) {
            super.onBackPressed();
            return;
        }
        videoItem = selectVideoImageView.getVideo();
        imageItems = selectVideoImageView.getPictureFiles();
        // Any typed text, any picture, or a video with an image path opens the exit dialog in
        // non-save mode. An empty screen hides the keyboard and closes straight away.
        if (ObjTool.isNotNull(titleText)
                || ObjTool.isNotNull(contentText)
                || selectVideoImageView.getPictureFiles().size() > 0
                || (selectVideoImageView.getVideo() != null && ObjTool.isNotNull(selectVideoImageView.getVideo().getImagePath()))
                ) {
            showExitDialog(false);
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); // 强制隐藏键盘
            finish();
        }
    }

    void selectTopic(){
        // When the article has an owner, only that owner may change its topic. Others get a long
        // toast. Articles with no owner id skip this check.
        if (ObjTool.isNotNull(article.getUser_id())) {
            if (!SessionStore.getCurrentUser().getUser_id().equals(article.getUser_id())) {
                showLongToast("编辑不能修改他人稿件选题");
                return;
            }
        }

        // Opens the unfinished-topic list with type 1 and a come-from key, under request 88.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("come_from", AppConstants.COME_FROM_DUKE_KEY);
        ARouter.getInstance().build("/duke_topic/UnfinishedTopicList")
                .with(bundle).navigation((Activity) mContext, 88);
    }

    @Override
    protected void refreshTopicView() {
        if (article == null) {
            onEditModeChanged(false);
            return;
        }
        if (topic == null && ObjTool.isNotNull(article.getTopic_name())) {
            topic = new TopicBean();
            topic.setTopic_id(article.getTopic_id());
            topic.setId(article.getTask_id());
            topic.setTitle(article.getTopic_name());
            onEditModeChanged(true);
        } else if (ObjTool.isNotNull(topic)) {
            onEditModeChanged(true);
            article.setTopic_id(topic.getTopic_id());
            article.setTask_id(topic.getId());
            article.setTopic_name(topic.getTitle());
            // A null title is shown as an empty string after the label, so the row never shows the
            // text "null".
            topicText.setText(Html.fromHtml("<font color=\"#a1a1a1\">选题: </font>" + (topic.getTitle() == null ? "" : topic.getTitle())));
        }
    }

    @Override
    protected void refreshAuthorView() {//刷新分享作者view
        // Joins the real names with commas and no trailing comma. For example, authors A and B
        // give "A,B". No authors, or no article, clears the text.
        if (article != null && ObjTool.isNotNull(article.getAuthors())) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < article.getAuthors().size(); i++) {
                buffer.append(article.getAuthors().get(i).getReal_name());
                if (i != article.getAuthors().size() - 1) {
                    buffer.append(",");
                }
            }
            authorsText.setText(buffer.toString());
        } else {
            authorsText.setText("");
        }
    }

    @Override
    protected void onEditModeChanged(boolean hasTopic) {
        // The topic row and its divider line are always shown or hidden together.
        if (hasTopic) {
            topicLayout.setVisibility(View.VISIBLE);
            topicLineView.setVisibility(View.VISIBLE);
        } else {
            topicLayout.setVisibility(View.GONE);
            topicLineView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public void onAddImgClicked() {

    }

    @Override
    public void onAddMediaClicked() {

    }

    @Override
    public String onAuthHeaderRequested(String url) {
        return null;
    }

    @Override
    public void onEditorFragmentInitialized() {

    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {

    }

    @Override
    public void onMediaDeleted(String mediaId) {

    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUris) {

    }

    @Override
    protected void extractVideoFrames(MediaMetadataRetriever retriever, final List<PhotoObject> pictureFiles, long mediaDuration) {
        if (ObjTool.isNotNull(selectVideoImageView.getPictureFiles())) {
            final Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap != null) {
                // The file name joins the prefix, the current time in milliseconds and a safe form
                // of the photo path. The saved file's full path is dirPath followed by this name.
                String fileName = framePickPrefix + "_" + System.currentTimeMillis() + "_" + BitmapFileUtil.toSafeName(photoFile.getAbsolutePath()) + ".jpeg";
                BitmapFileUtil.saveBitmap(bitmap, fileName);
                if (ObjTool.isNotNull(selectVideoImageView.getVideo())) {
                    selectVideoImageView.getVideo().setThumbnailPath(BitmapFileUtil.dirPath+ fileName);
                }
            }
        } else {
            // 清理掉之前的缓存
            removeTempFrames();
            if (!com.evnoto.util.ObjTool.isNotNull(pictureFiles)) {
                // The duration is split into thirds and scaled by 1000 because getFrameAtTime
                // takes microseconds. For example, 9000 ms gives 3000, so frames are taken at 0,
                // 3,000,000 and 6,000,000 µs.
                long localPickTime = mediaDuration / 3;
                for (int i = 0; i < 3; i++) {
                    Bitmap bitmap;
                    if (i == 3) {
                        bitmap = retriever.getFrameAtTime(i * localPickTime * 1000 - 500);
                    } else {
                        bitmap = retriever.getFrameAtTime(i * localPickTime * 1000);
                    }
                    if (bitmap != null) {
                        String fileName = framePickPrefix + i + "_" + System.currentTimeMillis() + "_" + BitmapFileUtil.toSafeName(photoFile.getAbsolutePath()) + ".jpeg";
                        BitmapFileUtil.saveBitmap(bitmap, fileName);
                        // Each saved frame becomes a file item of type 1, with its size and
                        // absolute path, and is added directly to the list that the picker view
                        // returns.
                        FileItem tempItem = new FileItem();
                        File file = new File(BitmapFileUtil.dirPath+ fileName);
                        tempItem.setFilesize(file.length());
                        tempItem.setImagePath(file.getAbsolutePath());
                        tempItem.setFiletype(1);
                        selectVideoImageView.getPictureFiles().add(tempItem);
                    }
                }
            }
        }
    }

    @Override
    protected void updateLocationState(boolean isLocation) {
        // Showing the location needs poiInfo to be set, because its name is read. A null name is
        // shown as an empty string.
        if (isLocation) {
            positionLayout.setVisibility(View.VISIBLE);
            closePositionImage.setVisibility(View.VISIBLE);
            positionText.setVisibility(View.VISIBLE);
            positionText.setText("定位：" + (poiInfo.name == null ? "" : poiInfo.name));
        } else {
            positionLayout.setVisibility(View.GONE);
            closePositionImage.setVisibility(View.GONE);
            positionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHtmlModeToggledInToolbar() {

    }

    @Override
    public void onMediaUploadCancelClicked(String localMediaId) {

    }

    @Override
    public boolean onMediaRetryClicked(String mediaId) {
        return false;
    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    @Override
    public void onUndoMediaCheck(String mediaId) {

    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful channel results (request 121) are handled here, and data must be
        // non-null in that case.
        if (resultCode == RESULT_OK && requestCode == 121) {
            if (data.hasExtra("channelBean")) {
                channelBean = (ChannelBean) data.getSerializableExtra("channelBean");
                channelText.setText(channelBean.getChannel_name());
                // Choosing the same channel again only refreshes the text. A different channel
                // updates the article and then re-checks the authors against the new organization.
                if (article != null && !channelBean.getChannel_id().equals(article.getChannel_id())) {
                    article.setChannel_id(channelBean.getChannel_id());
                    article.setChannel_name(channelBean.getChannel_name());
                    getOrganizationUsers(channelBean.getChannel_id()); // 机构变更后重新筛选作者
                }
            }
        }
    }

    @Override
    public void requestStoragePermissions() {

    }



    @Override
    public void requestCameraVideoPermissions() {

    }

    @Override
    public void saveMediaFile(MediaFile helper) {

    }



    void getOrganizationUsers(String id) {
        // The progress dialog is dismissed on every path. A failure also shows the network-error
        // toast and leaves the authors unchanged.
        showProgressDialog();
        ArticleApi.getInstance().getOrganizationUsers(id, new JsonCallback<SingleResult<List<OrganizationUserBean>>>() {
            @Override
            public void onResponse(SingleResult<List<OrganizationUserBean>> o, int i) {
                onResult(o,i);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast(com.norridex.duke.duke_common.R.string.tip_network_exception);
            }

            public void onResult(SingleResult<List<OrganizationUserBean>> response, int id) {
                dismissProgressDialog();
                if (response.getResult() == 1) {
                    List<OrganizationUserBean> organizationUserBeans = response.getData();
                    if (organizationUserBeans == null) {
                        organizationUserBeans = new ArrayList<OrganizationUserBean>();
                    }
                    boolean hasId = false;
                    // If the server returns result 1 with null data, the user list is treated as
                    // empty.
                    if (ObjTool.isNotNull(article.getAuthors())) {
                        for (int i = 0; i < article.getAuthors().size(); i++) {
                            UserInfo userInfo = article.getAuthors().get(i);
                            hasId = false;
                            for (OrganizationUserBean bean : organizationUserBeans) {
                                // Authors are matched by user id. The organization user's id must
                                // be non-null, because equals is called on it.
                                if (bean.getUser_id().equals(userInfo.getUser_id())) {
                                    hasId = true;
                                    break;
                                }
                            }
                            if (!hasId) {
                                // Stepping the index back after a removal keeps the next author
                                // from being skipped. For example, with authors [A, B, C] and only
                                // B in the organization, A is removed at i = 0, B is kept and C is
                                // removed, which leaves [B].
                                article.getAuthors().remove(i);
                                i--;
                            }
                        }
                    }
                    // The author text is refreshed even when nothing was removed.
                    refreshAuthorView();
                }
            }
        });

    }

    @Override
    public void requestAlbumPermissions() {

    }

    @Override
    public void requestCameraPermissions() {

    }
}
