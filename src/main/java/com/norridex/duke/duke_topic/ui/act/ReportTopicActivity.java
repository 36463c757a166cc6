/*
 * Screen for creating a topic report or editing an existing one: it collects a title, keywords, a
 * rich-text description, a channel, a deadline, an appointment flag, type flags and attached
 * files, then sends them as a SubmitBean through ArticleApi.submitTopic. initView builds the rich
 * editor and the picture picker, and initData then picks the mode. A serialized TopicBean in the
 * intent fills the form for editing; without one, channels are fetched for a new topic. onClick
 * routes each tap into shared fields (channelBean, the type flags, isYG, deadline text), and
 * submit checks them, merges them into submitBean and posts it. richFragmentInit must run before
 * anything writes to richFragment.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.util.KeyboardHeightWatcher;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke.duke_common.model.topic.SubmitBean;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.R2;
import com.norridex.duke.duke_video_common.model.PhotoObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.evnoto.util.ObjTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.wordpress.android.editor.up.EditorFragment;
import org.wordpress.android.editor.up.dukerichfragment.RichFragment;

/**
 * ARouter registers this path, so other modules can open the screen by this string instead of by
 * class.
 */
@Route(path = "/duke_topic/ReportTopic")
public class ReportTopicActivity extends BaseTopicEditAciviry {

    /*********************************View********************************/
    @BindView(R2.id.left_layout)
    LinearLayout layoutBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.et_title)
    EditText etTitle;
    @BindView(R2.id.layout_report_category)
    RelativeLayout layoutCategory;
    @BindView(R2.id.tv_category)
    TextView tvCategory;
    @BindView(R2.id.tv_dead_line)
    TextView tvDeadLine;
    @BindView(R2.id.layout_dead_line)
    RelativeLayout layoutDeadLine;
    @BindView(R2.id.et_key_words)
    EditText etKeyWords;
    @BindView(R2.id.et_desc)
    EditText etDesc;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.select_video)
    TextView tvTypeVideo;
    @BindView(R2.id.select_pic)
    TextView tvTypePic;
    @BindView(R2.id.select_text)
    TextView tvTypeText;
    @BindView(R2.id.ll_topic_fileselect)
    LinearLayout ll_topic_fileselect;
    @BindView(R2.id.selectVideoImageView)
    SelectVideoImageView selectVideoImageView;
    @BindView(R2.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R2.id.ll_fabu)
    LinearLayout ll_fabu;
    @BindView(R2.id.ll_save)
    LinearLayout ll_save;
    @BindView(R2.id.rl_qzyg)
    RelativeLayout rl_qzyg;
    @BindView(R2.id.tv_qzyg)
    TextView tv_qzyg;
    @BindView(R2.id.ll_yuegao)
    RelativeLayout ll_yuegao;
    @BindView(R2.id.ll_pic)
    LinearLayout ll_pic;
    @BindView(R2.id.ll_video)
    LinearLayout ll_video;
    @BindView(R2.id.ll_file)
    LinearLayout ll_file;
    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;

    /*********************************Var********************************/
    ChannelBean channelBean;
    /**
     * Null for a new topic until submit creates an empty one. In edit mode fillData strips picture
     * items out of this bean's file list, leaving only the other files.
     */
    TopicBean topicBean;
    /**
     * Set only when a picked date passes the future check. submit reads the deadline from
     * tvDeadLine's text, not from this field.
     */
    Date deadLine;
    /**
     * The three type flags drive the chip styling through setTypeSelect and become the topic_type
     * codes 3 (text), 2 (image) and 1 (video) in submit.
     */
    boolean isTxt = false;
    boolean isVideo = false;
    boolean isImg = false;
    FileAdapter fileAdapter;
    /**
     * Reused for every submit. fillData preloads it, so fields that submit never writes, such as
     * id, keep their loaded values.
     */
    SubmitBean submitBean = new SubmitBean();
    /**
     * Sent as is_appoint, "1" when true and "0" when false.
     */
    boolean isYG = false;

    /**
     * Built lazily on the first deadline tap and then reused.
     */
    private DatePickDialog mDateDialog;
    private FrameLayout etFragment;
    private View viewFormat;
    private RichFragment richFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.duke_topic_act_report_topic;
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Only whether the "title" extra is present matters here; its value is never shown.
        title = getIntent().getStringExtra("title") == null ? "上报选题" : "修改选题";
        // Creates and attaches the editor fragment, which the next calls on richFragment depend
        // on.
        richFragmentInit();
        tvTitle.setText(title);
        richFragment.e((CharSequence) "输入选题描述");
        selectVideoImageView.setup((Activity) mContext, rl_root, "model_image", MAX_IMG_COUNT);
        // The send button stays hidden unless a config exists and enables it; a null config leaves
        // it hidden.
        ll_fabu.setVisibility(View.GONE);
        if (CommonApplication.commonConfig != null && CommonApplication.commonConfig.isTopic_submit_button_display()) {
            ll_fabu.setVisibility(View.VISIBLE);
            tvSend.setText("上报");
        }
        // Only the picture entry of the file-select bar stays visible.
        ll_video.setVisibility(View.GONE);
        ll_file.setVisibility(View.GONE);

        //监听键盘变化
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                ll_topic_fileselect.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int keyboardSize) {
                ll_topic_fileselect.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void initData() {
        if (topicId != null) {
            getData();
        }
        // The presence of this serialized extra is what switches the screen into edit mode.
        topicBean = (TopicBean) getIntent().getSerializableExtra("topicBean");
        if (topicBean != null) {
            fillData();
        } else {
            // New topic: the channel list is fetched, and a channel is preselected only when
            // exactly one comes back.
            getChannels();
            isYG = false;
            tv_qzyg.setText("否");
        }
    }

    private void getData() {

    }

    private void fillData() {
        // Edit mode hides the send button even when the config enabled it, so only saving is
        // possible.
        ll_fabu.setVisibility(View.GONE);
        tvSave.setText("保存");
        etTitle.setText(topicBean.getTitle());
        etKeyWords.setText(topicBean.getKey_words());
        tvCategory.setText(topicBean.getChannel_name());
        tvDeadLine.setText(topicBean.getDead_time_text());
        richFragment.b((CharSequence) topicBean.getDescribe());

        //记录原始状态
        submitBean.id = topicBean.getId();
        submitBean.title = topicBean.getTitle();
        submitBean.key_words = topicBean.getKey_words();
        // Converts the int flag to a string, for example 0 becomes "0".
        submitBean.is_appoint = topicBean.getIs_appoint() + "";
        submitBean.dead_time = topicBean.getDead_time();
        submitBean.describe = topicBean.getDescribe();
        submitBean.channel_id = topicBean.getChannel_id();
        // This assigns the same list reference as topicBean.getFiles(). The removals in the loop
        // below therefore also shrink submitBean.files, and submit() later builds a new list from
        // this one and the picture files.
        submitBean.files = topicBean.getFiles();

        // Rebuilds a channel from the topic so that submit's channel check passes without picking
        // a channel again.
        channelBean = new ChannelBean();
        channelBean.setChannel_id(topicBean.getChannel_id());
        channelBean.setChannel_name(topicBean.getChannel_name());
        if (topicBean.getIs_appoint() == 0) {
            tv_qzyg.setText("否");
            isYG = false;
        } else {
            tv_qzyg.setText("是");
            isYG = true;
        }

        // Uses substring tests, so a value such as "1,3" turns on both video and text.
        if (ObjTool.isNotNull(topicBean.getTopic_type())) {
            String topicType = topicBean.getTopic_type();
            if (topicType.contains("1")) {
                isVideo = true;
                setTypeSelect(isVideo, tvTypeVideo);
            }
            if (topicType.contains("2")) {
                isImg = true;
                setTypeSelect(isImg, tvTypePic);
            }
            if (topicType.contains("3")) {
                isTxt = true;
                setTypeSelect(isTxt, tvTypeText);
            }
        }
        List<FileItem> lists = new ArrayList<>();
        // Walks backwards so that removing index i does not shift items not yet visited. For
        // example, [A(pic), B(doc), C(pic)] gives lists [C, A] and leaves [B] in the topic's
        // files.
        for (int i = topicBean.getFiles().size() - 1; i >= 0; i--) {
            FileItem item = topicBean.getFiles().get(i);
            if (item.getFiletype() == 1) {
                // These items come from the server, so their progress is set to full before the
                // picker view receives them.
                item.setProgress(100L);
                lists.add(item);
                topicBean.getFiles().remove(i);
            }
        }
        selectVideoImageView.setPicture(lists);
        // The file list is set up only when non-picture files remain after the loop.
        if (ObjTool.isNotNull(topicBean.getFiles())) {
            // Vertical scrolling and nested scrolling are turned off so the list moves with the
            // enclosing layout instead of scrolling on its own.
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recycler_view.setNestedScrollingEnabled(false);
            fileAdapter = new FileAdapter(mContext);
            recycler_view.setAdapter(fileAdapter);
            fileAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This relies on the adapter storing each row's ViewHolder as the clicked
                    // view's tag.
                    int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
                    FileItem item = fileAdapter.getFiles().get(position);
                    fileAdapter.openFile(mContext, v, item);
                }
            });
            fileAdapter.setFiles(topicBean.getFiles());
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife routes clicks on every listed id to this method, which tells them apart by view
     * id.
     */
    @OnClick({R2.id.left_layout, R2.id.select_video, R2.id.select_pic, R2.id.select_text, R2.id.ll_fabu, R2.id.ll_save, R2.id.layout_dead_line, R2.id.layout_report_category, R2.id.tvyg_yes, R2.id.tvyg_no, R2.id.ll_pic, R2.id.ll_video, R2.id.ll_file})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.left_layout) {
            // Closes the soft keyboard before finishing, so it does not stay open over the
            // previous screen.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            finish();
        } else if (i == R.id.layout_dead_line) { // 截止日期选择
            if (mDateDialog == null) {
                initDateDailog();
            }
            mDateDialog.show();
        } else if (i == R.id.select_video) {
            // Each type chip toggles its flag and restyles itself. Any combination of types may be
            // on.
            isVideo = !isVideo;
            setTypeSelect(isVideo, tvTypeVideo);
        } else if (i == R.id.select_pic) {
            isImg = !isImg;
            setTypeSelect(isImg, tvTypePic);
        } else if (i == R.id.select_text) {
            isTxt = !isTxt;
            setTypeSelect(isTxt, tvTypeText);
        } else if (i == R.id.ll_fabu) {
            // The send button submits with save_type "2", and the save button with "1".
            submit("2");
        } else if (i == R.id.ll_save) {
            submit("1");
        } else if (i == R.id.layout_report_category) {
            startActivityForResult(new Intent(this, SelectChannelActivity.class), SelectChannelActivity.CHANNEL_SELECT);
        } else if (i == R.id.rl_qzyg) {
            if (ll_yuegao.getVisibility() == View.GONE) {
                ll_yuegao.setVisibility(View.VISIBLE);
            } else {
                ll_yuegao.setVisibility(View.GONE);
            }
        } else if (i == R.id.tvyg_yes) {
            tv_qzyg.setText("是");
            isYG = true;
            ll_yuegao.setVisibility(View.GONE);
        } else if (i == R.id.tvyg_no) {
            tv_qzyg.setText("否");
            isYG = false;
            ll_yuegao.setVisibility(View.GONE);
        } else if (i == R.id.ll_pic) {
            selectVideoImageView.showImagePicker();
        } else if (i == R.id.ll_video) {
            selectVideoImageView.showVideoPicker();
        } else if (i == R.id.ll_file) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the OK result and this screen's request code are required, so results from other
        // requests are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == SelectChannelActivity.CHANNEL_SELECT) {
            if (data.hasExtra("channelBean")) {
                channelBean = (ChannelBean) data.getSerializableExtra("channelBean");
                tvCategory.setText(channelBean.getChannel_name());
            }
        }
    }

    public void setTypeSelect(boolean isSelect, TextView textView) {
        // Selected chips get blue text, the selected background and an 18dp start padding.
        // Unselected chips return to grey text and the normal background with all padding cleared.
        if (isSelect) {
            textView.setTextColor(getResources().getColor(R.color.color_0099ff));
            textView.setBackgroundResource(R.drawable.duke_topic_type_select);
            textView.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.dp18), 0, 0, 0);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_999999));
            textView.setBackgroundResource(R.drawable.duke_topic_type_norml);
            textView.setPadding(0, 0, 0, 0);
        }
    }

    private void initDateDailog() {
        mDateDialog = new DatePickDialog(this);
        // Allows a ten-year range and year-to-minute precision, matching the "yyyy-MM-dd HH:mm"
        // message format.
        mDateDialog.setYearLimt(10);
        mDateDialog.setTitle("选择时间");
        mDateDialog.setType(DateType.TYPE_YMDHM);
        mDateDialog.setMessageFormat("yyyy-MM-dd HH:mm");
        mDateDialog.setOnChangeLisener((OnChangeLisener) null);
        mDateDialog.setOnSureLisener(mSureListener);
    }

    private OnSureLisener mSureListener = new OnSureLisener() {
        @Override
        public void onSure(Date date) {
            // A time earlier than now is rejected with a toast, and the previous deadline text
            // stays unchanged.
            if (date.getTime() < System.currentTimeMillis()) {
                showToast("开始时间不能早于当前时间");
                return;
            }
            deadLine = date;
            // The dotted display format produces text such as "2030.01.05 09:30", and submit sends
            // this exact text as dead_time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
            tvDeadLine.setText(sdf.format(date));
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the picker view's resources before the base class tears the activity down.
        selectVideoImageView.release();
        super.onDestroy();
    }

    @Override
    protected void showPosition(boolean is) {

    }

    @Override
    protected void setUploadVisibility(int visibility) {

    }

    @Override
    protected void removeMedia(FileItem mediaFile) {

    }

    @Override
    protected void uploadUping(String msg) {

    }

    @Override
    protected void uploadSuccess(String mediaId) {

    }

    @Override
    protected void richEditPress() {

    }

    @Override
    protected void adapterNotify() {

    }

    private String getRichContent() {
        // Returns null when the editor fragment is not attached. submit then treats null the same
        // as empty and asks for content.
        String content = null;
        try {
            content = richFragment.b().toString();
        } catch (EditorFragment.EditorFragmentNotAddedException e) {
            e.printStackTrace();
        }
        return content;
    }

    public void submit(final String sendType) {
        // Stops the submit while any attachment is still uploading, before any form state is
        // touched.
        if (selectVideoImageView.hasPendingUpload()) {
            showToast("请先上传附件");
            return;
        }

        if (topicBean == null) {
            // A new topic gets an empty bean so the file-list check further down has an object to
            // query.
            topicBean = new TopicBean();
        }

        String title = etTitle.getText().toString();
        String content = getRichContent();

        // Checks run in order title, content, channel. The first one that fails shows its toast
        // and stops the submit.
        if (!ObjTool.isNotNull(title)) {
            showToast("请输入选题标题");
            return;
        }
        if (!ObjTool.isNotNull(content)) {
            showToast("请输入内容");
            return;
        }
        if (channelBean == null) {
            showToast("请选择机构");
            return;
        }
        submitBean.channel_id = channelBean.getChannel_id();
        submitBean.title = title;
        submitBean.save_type = sendType;
        submitBean.key_words = etKeyWords.getText().toString();
        submitBean.describe = content;
        // An empty deadline text leaves dead_time as it was, which is the loaded value when
        // editing.
        if (ObjTool.isNotNull(tvDeadLine.getText().toString())) {
            submitBean.dead_time = tvDeadLine.getText().toString();
        }
        // When editing, the remaining non-picture files are kept and the current picture files are
        // appended to a copy of them. For a new topic, the picture list becomes the file list.
        if (ObjTool.isNotNull(topicBean.getFiles())) {
            submitBean.files = new ArrayList<>(topicBean.getFiles());
            submitBean.files.addAll(selectVideoImageView.getPictureFiles());
        } else {
            submitBean.files = selectVideoImageView.getPictureFiles();
        }

        // Files without a description are named after the last path segment of their image path,
        // so "/a/b/photo.jpg" becomes "photo.jpg". A path with no slash is used whole, because
        // lastIndexOf returns -1 and the substring starts at 0.
        for (FileItem item : submitBean.files) {
            if (!ObjTool.isNotNull(item.getDescription())) {
                if (ObjTool.isNotNull(item.getImagePath())) {
                    item.setDescription(item.getImagePath().substring(item.getImagePath().lastIndexOf("/") + 1));
                }
            }
        }

        if (isYG) {
            submitBean.is_appoint = "1";
        } else {
            submitBean.is_appoint = "0";
        }
        // Cleared first so repeated submits do not pile up codes. Codes are then added in the
        // order 3, 2, 1.
        submitBean.topic_type = "";

        if (isTxt) {
            submitBean.addTopic_type("3");
        }
        if (isImg) {
            submitBean.addTopic_type("2");
        }
        if (isVideo) {
            submitBean.addTopic_type("1");
        }

        // Both callbacks dismiss this dialog before doing anything else.
        showProgressDialog();
        ArticleApi.getInstance().submitTopic(submitBean, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToast(e.toString());
            }

            @Override
            public void onResponse(SingleResult<String> tSingleResult, int id) {
                dismissProgressDialog();
                // A result of 1 shows the server message and closes the screen whatever the
                // save_type. Any other result shows the message and keeps the form open for
                // another try.
                if (tSingleResult.getResult() == 1) {
                    if ("1".equals(sendType)) {
                        showToast(tSingleResult.getMessage());
                    } else {
                        showToast(tSingleResult.getMessage());
                    }
                    finish();
                } else {
                    showToast(tSingleResult.getMessage());
                }
            }
        });
    }

    public void saveDraft() {

    }

    @Override
    public void doSelectImg() {

    }

    @Override
    public void selectVideo() {

    }

    @Override
    public void startRecordVideo() {

    }

    @Override
    public void takePhoto() {

    }

    @Override
    protected void addMedia(FileItem mediaFile) {

    }

    @Override
    protected void compressDone() {

    }

    @Override
    protected void createThumbs(MediaMetadataRetriever retriever, List<PhotoObject> sceneObjects, long duration) {

    }

    /**
     * 初始化富文本框架
     */
    private void richFragmentInit() {
        etFragment = (FrameLayout) findViewById(R.id.et_fragment);
        viewFormat = (View) findViewById(R.id.format_bar);
        // The fragment is created once and reused if this method runs again.
        if (richFragment == null) {
            richFragment = RichFragment.a((String) null, (String) null);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.et_fragment, richFragment)
                .commit();
        // commit() only schedules the transaction. Running it now attaches the fragment before
        // initView and fillData call into it.
        getSupportFragmentManager().executePendingTransactions();
        richFragment.c = (viewFormat);
        // The format bar is handed to the fragment and then hidden.
        viewFormat.setVisibility(View.GONE);
    }

    public void getChannels() {
        showProgressDialog();
        ArticleApi.getInstance().getChannels(0, new JsonCallback<SingleResult<List<ChannelBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(SingleResult<List<ChannelBean>> response, int id) {
                dismissProgressDialog();

                // Returns early if the bound category view is null, so a late response does not
                // write into views that are gone.
                if (tvCategory == null) {
                    return;
                }
                if (response.getResult() == 1) {
                    // A channel is set automatically only when exactly one comes back. Otherwise
                    // the user must pick one through SelectChannelActivity, or submit refuses to
                    // continue.
                    if (ObjTool.isNotNull(response.getData()) && response.getData().size() == 1) {
                        channelBean = response.getData().get(0);
                        tvCategory.setText(channelBean.getChannel_name());
                    }
                }
            }
        });
    }
}
