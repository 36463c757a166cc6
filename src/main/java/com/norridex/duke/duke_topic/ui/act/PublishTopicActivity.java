/*
 * Runs the screen for creating or editing a topic. It gathers a title, keywords, a rich-text
 * description, a channel, the assigned reporters, a deadline, type flags and picture attachments,
 * and sends them as one SubmitBean through ArticleApi.submitTopic. initData chooses the starting
 * state from intent extras: an existing TopicBean is loaded by fillData, a ReporterMapBean fixes
 * channel and assignee, and otherwise getChannels may preselect a channel; a "type" extra also
 * fetches public-opinion or hot-news detail and shows it through fillData. Channel and reporter
 * picks return through onActivityResult into shared fields that submit reads. richFragment is
 * created in initView, and initData calls into it, so initView has to run first.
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
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.adapter.FileAdapter;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.api.PublicOpinionApi;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.publicOpinion.HotsDetailEntity;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke.duke_common.model.topic.ReporterMapBean;
import com.norridex.duke.duke_common.model.topic.SubmitBean;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.R2;
import com.norridex.duke.duke_video_common.model.PhotoObject;
import com.evnoto.util.ObjTool;
import com.codbking.widget.bean.DateType;
import com.codbking.widget.OnSureLisener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.wordpress.android.editor.up.EditorFragment;
import org.wordpress.android.editor.up.dukerichfragment.RichFragment;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string
 * rather than by class reference.
 */
@Route(path = "/duke_topic/PublishTopic")
public class PublishTopicActivity extends BaseTopicEditAciviry {

    @BindView(R2.id.left_layout)
    LinearLayout layoutBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R2.id.et_title)
    EditText etTitle;
    @BindView(R2.id.layout_report_category)
    RelativeLayout layoutCategory;
    @BindView(R2.id.tv_category)
    TextView tvCategory;
    @BindView(R2.id.et_key_words)
    EditText etKeyWords;
    @BindView(R2.id.et_desc)
    EditText etDesc;
    @BindView(R2.id.select_text)
    TextView tvTypeText;
    @BindView(R2.id.select_pic)
    TextView tvTypePic;
    @BindView(R2.id.select_video)
    TextView tvTypeVideo;
    @BindView(R2.id.tv_tdeadLine)
    TextView tvDeadLine;
    @BindView(R2.id.layout_dead_line)
    RelativeLayout layoutDeadLine;
    @BindView(R2.id.ll_pic)
    LinearLayout ll_pic;
    @BindView(R2.id.ll_video)
    LinearLayout ll_video;
    @BindView(R2.id.ll_file)
    LinearLayout ll_file;
    @BindView(R2.id.ll_topic_fileselect)
    LinearLayout ll_topic_fileselect;
    @BindView(R2.id.select_pic_video)
    SelectVideoImageView selectVideoImageView;// 上传区域

    @BindView(R2.id.tv_send)
    TextView tvSend;
    @BindView(R2.id.ll_fabu)
    LinearLayout ll_fabu;
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.ll_save)
    LinearLayout ll_save;
    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Created only in fillData, and only when the topic still has non-picture files; it stays null
     * otherwise.
     */
    FileAdapter fileAdapter;
    /**
     * The three type flags are toggled in onClick, read back from topic_type in fillData, and
     * turned into codes "3" (text), "2" (picture) and "1" (video) in submit.
     */
    boolean isTxt = false;

    boolean isVideo = false;
    boolean isImg = false;
    private com.codbking.widget.DatePickDialog mDateDialog;
    /**
     * Set by the date dialog's confirm listener; submit sends the text of tvDeadLine, not this
     * Date.
     */
    Date deadLine;
    /**
     * Request codes that onActivityResult uses to tell the channel picker's result from the
     * reporter picker's result.
     */
    public static final int CHANNEL_SELECT = 121;
    public static final int MAN_CHANNEL_SELECT = 122;

    /**
     * One instance is reused for every submit call; each call overwrites its fields before
     * sending.
     */
    SubmitBean submitBean = new SubmitBean();
    TopicBean topicBean;
    ChannelBean channelBean;
    /**
     * Reporter display names; fillData splits them on commas. The matching uids in the next field
     * must be non-empty before submit will send.
     */
    String assigned_reporter;
    String assigned_reporter_uids;
    ReporterMapBean reporterMapBean;
    String title;
    @BindView(R2.id.ll_yuegao)
    RelativeLayout ll_yuegao;
    @BindView(R2.id.tv_qzyg)
    TextView tv_qzyg;
    @BindView(R2.id.rl_qzyg)
    RelativeLayout rl_qzyg;
    @BindView(R2.id.tv_appoint)
    TextView tv_appoint;
    /**
     * Chosen through the yes/no drop-down and sent as is_appoint "1" or "0".
     */
    boolean isYG = false;
    private final String TYPE_PUBLIC_OPINION = "public_opinion";
    private final String TYPE_HOT_NEWS = "hot_news";
    private String currtType = "";

    /**
     * True whenever a ReporterMapBean extra was passed; it then blocks reporter selection and
     * keeps the assignee when the channel changes.
     */
    boolean isZhipai = false;


    /**
     * Ids from the intent that the public-opinion and hot-news detail requests take.
     */
    String nid;
    String _index;

    @Override
    protected int getLayoutId() {
        return R.layout.duke_topic_act_publish_topic;
    }

    @Override
    protected void initView() {
        // Only checks whether the "title" extra is present; any non-null value gives the edit
        // heading instead of the publish heading.
        title = getIntent().getStringExtra("title") == null ? "发布选题" : "修改选题";
        richFragmentInit();
        richFragment.e((CharSequence) "输入选题描述");
        tvTitle.setText(title);
        // Attaches the picture picker to the root layout, limited to MAX_IMG_COUNT pictures.
        selectVideoImageView.setup((Activity) mContext, rl_root, "model_image", MAX_IMG_COUNT);
        tvSend.setText("发布");
        // The publish button starts hidden and is shown only when the shared common config exists
        // and enables it.
        ll_fabu.setVisibility(View.GONE);
        if (CommonApplication.commonConfig != null && CommonApplication.commonConfig.isTopic_pub_button_display()) {
            ll_fabu.setVisibility(View.VISIBLE);
            tvSend.setText("发布");
        }
        // Only the picture picker stays visible; the video and file entries are hidden here.
        ll_video.setVisibility(View.GONE);
        ll_file.setVisibility(View.GONE);
        // Hides the attachment bar while the soft keyboard is shown and restores it when the
        // keyboard closes; the reported height is not used.
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                ll_topic_fileselect.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                ll_topic_fileselect.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * These base-class media hooks are left empty because pictures are handled by
     * selectVideoImageView.
     */
    @Override
    public void doSelectImg() {
    }

    @Override
    public void selectVideo() {
    }

    @Override
    protected void uploadUping(String msgId) {
    }

    @Override
    protected void uploadSuccess(String msgId) {
    }

    @Override
    public void startRecordVideo() {
    }

    @Override
    public void takePhoto() {
    }

    @Override
    protected void initData() {
        richFragment.e((CharSequence) "请输入内容");
        // Precedence: a TopicBean wins over a ReporterMapBean. If both extras are passed, fillData
        // runs, but isZhipai is still set, so the reporter picker stays locked.
        this.topicBean = (TopicBean) getIntent().getSerializableExtra("topicBean");
        reporterMapBean = (ReporterMapBean) getIntent().getSerializableExtra("reporterMapBean");
        if (reporterMapBean != null) {
            isZhipai = true;
        }
        if (topicBean != null) {
            fillData(false);
        } else if (reporterMapBean != null) {
            fillDataZhipai();
        } else {
            // A brand-new topic defaults to not forced and may get its channel filled in
            // asynchronously.
            getChannels();
            isYG = false;
            tv_qzyg.setText("否");
        }

        // Read after the branches above, so a fetched public-opinion or hot-news detail later
        // replaces whatever topicBean those branches loaded.
        currtType = getIntent().getStringExtra("type");
        nid = getIntent().getStringExtra("id");
        if (com.evnoto.util.ObjTool.isNotNull(currtType)) {
            if (TYPE_PUBLIC_OPINION.equals(currtType)) {
                tvTitle.setText("发布选题");// 舆情
                loadPublicOpinionData();
            } else if (TYPE_HOT_NEWS.equals(currtType)) {
                _index = getIntent().getStringExtra("_index");
                tvTitle.setText("发布选题");//热点
                loadHotNewsData();
            }
        }
    }


    /**
     * 舆情数据
     */
    private void loadPublicOpinionData() {
        // Asynchronous; the result arrives in publicOpinionCallBack, which builds a TopicBean and
        // fills the form.
        PublicOpinionApi.getInstance().getPublicOpinionDetail(nid, publicOpinionCallBack);
    }


    /**
     * 热点新闻数据
     */
    private void loadHotNewsData() {
        // Asynchronous; hotsCallBack handles the reply and also makes the publish button visible.
        PublicOpinionApi.getInstance().getNewsSnapDetail(nid, _index, hotsCallBack);
    }

    /**
     * 指派
     */
    private void fillDataZhipai() {
        // Builds a ChannelBean from the assignment data, so submit's channel check passes and a
        // later channel pick can compare ids against it.
        channelBean = new ChannelBean();
        channelBean.setChannel_id(reporterMapBean.getChannel_id());
        channelBean.setChannel_name(reporterMapBean.getChannel_name());
        tvCategory.setText(channelBean.getChannel_name());
        tv_appoint.setText(reporterMapBean.getReal_name());
        assigned_reporter_uids = reporterMapBean.getUser_id();
        assigned_reporter = reporterMapBean.getReal_name();
    }

    /**
     * isFindType is false for an existing topic, which hides publish and relabels the save button;
     * the fetched-detail callbacks pass true and leave the buttons alone.
     */
    private void fillData(boolean isFindType) {
        if (!isFindType) {
            ll_fabu.setVisibility(View.GONE);
            tvSave.setText("保存");

        }
        etTitle.setText(topicBean.getTitle());
        etKeyWords.setText(topicBean.getKey_words());
        tvCategory.setText(topicBean.getChannel_name());
        tvDeadLine.setText(topicBean.getDead_time_text());
        richFragment.b((CharSequence) topicBean.getDescribe());
        List<FileItem> imgs = new ArrayList<>();
        if (com.evnoto.util.ObjTool.isNotNull(topicBean.getFiles())) {
            // Walks backwards so removing by index does not skip entries. For files [pic, doc,
            // pic], index 2 is removed, index 1 stays, then index 0 is removed: the topic keeps
            // [doc] and imgs becomes [pic2, pic0].
            for (int i = topicBean.getFiles().size() - 1; i >= 0; i--) {
                FileItem file = topicBean.getFiles().get(i);
                // Filetype 1 marks a picture. Pictures are given progress 100 and moved to the
                // picker view; everything else stays in the topic's file list.
                if (file.getFiletype() == 1) {
                    file.setProgress(100);
                    imgs.add(file);
                    topicBean.getFiles().remove(i);
                }
            }
        }
        selectVideoImageView.setPicture(imgs);
        submitBean.id = topicBean.getId();
        submitBean.title = topicBean.getTitle();
        submitBean.key_words = topicBean.getKey_words();
        // is_appoint is an int on TopicBean but a string on SubmitBean, so it is turned into text
        // here.
        submitBean.is_appoint = topicBean.getIs_appoint() + "";
        submitBean.dead_time = topicBean.getDead_time();
        submitBean.describe = topicBean.getDescribe();
        submitBean.channel_id = topicBean.getChannel_id();
        submitBean.assigned_reporter = topicBean.getAssigned_reporter();
        assigned_reporter = topicBean.getAssigned_reporter();
        submitBean.assigned_reporter_uid = topicBean.getAssigned_reporter_uid();
        assigned_reporter_uids = submitBean.assigned_reporter_uid;
        submitBean.channel_id = topicBean.getChannel_id();
        // This keeps a reference to the same list, not a copy. submit() later copies it and
        // appends picture files to the copy.
        submitBean.files = topicBean.getFiles();
        // A ChannelBean rebuilt from the topic gives the same channel state that the picker or
        // fillDataZhipai would produce.
        channelBean = new ChannelBean();
        channelBean.setChannel_id(topicBean.getChannel_id());
        channelBean.setChannel_name(topicBean.getChannel_name());

        StringBuilder builder = new StringBuilder();
        //重新把用户名显示
        if (submitBean.assigned_reporter != null) {
            // Splits the names on commas and joins them again with commas; "A,B" shows as "A,B",
            // and a trailing comma is dropped because split discards trailing empty strings.
            final String[] arry = submitBean.assigned_reporter.split(",");
            for (int i = 0; i < arry.length; i++) {
                if (i == 0) {
                    builder.append(arry[i]);
                } else {
                    builder.append(",");
                    builder.append(arry[i]);
                }
            }
        }
        tv_appoint.setText(builder);
        // Only 0 means not forced; any other value shows yes.
        if (topicBean.getIs_appoint() == 0) {
            tv_qzyg.setText("否");
            isYG = false;
        } else {
            tv_qzyg.setText("是");
            isYG = true;
        }
        // Uses substring checks, so "1,3" turns on both video and text.
        if (com.evnoto.util.ObjTool.isNotNull(topicBean.getTopic_type())) {
            String type = topicBean.getTopic_type();
            if (type.contains("1")) {
                isVideo = true;
                setTypeSelect(isVideo, tvTypeVideo);
            }
            if (type.contains("2")) {
                isImg = true;
                setTypeSelect(isImg, tvTypePic);
            }
            if (type.contains("3")) {
                isTxt = true;
                setTypeSelect(isTxt, tvTypeText);
            }
        }
        // Lists the non-picture attachments. The list does not scroll on its own and nested
        // scrolling is off, so the surrounding layout does the scrolling.
        if (com.evnoto.util.ObjTool.isNotNull(topicBean.getFiles())) {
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
                public void onClick(View view) {
                    // Expects the adapter to store each row's ViewHolder as the clicked view's
                    // tag.
                    RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
                    int pos = vh.getAdapterPosition();
                    FileItem fileItem = fileAdapter.getFiles().get(pos);
                    fileAdapter.openFile(mContext, view, fileItem);
                }
            });
            // The adapter gets the same list object that submitBean.files and topicBean.files
            // refer to.
            fileAdapter.setFiles(topicBean.getFiles());
            fileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick({R2.id.left_layout, R2.id.layout_dead_line, R2.id.select_video, R2.id.select_pic, R2.id.select_text,
            R2.id.ll_fabu, R2.id.ll_save, R2.id.layout_report_category, R2.id.tvyg_no, R2.id.tvyg_yes, R2.id.layout_report_man,
            R2.id.ll_pic, R2.id.ll_video, R2.id.ll_file, R2.id.rl_qzyg})
    public void onClick(View v) {
        // Compares against R.id at runtime; the R2 ids are only needed by the ButterKnife
        // annotations in this library module.
        int id = v.getId();
        if (id == R.id.left_layout) {
            InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
            // Closes the keyboard before leaving so it does not stay open over the previous
            // screen.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
            finish();
        } else if (id == R.id.layout_dead_line) {
            // The dialog is built on first use and reused after that, so it keeps its last setup.
            if (mDateDialog == null) {
                initDateDailog();
            }
            mDateDialog.show();
        } else if (id == R.id.select_video) {
            isVideo = !isVideo;
            setTypeSelect(isVideo, tvTypeVideo);
        } else if (id == R.id.select_pic) {
            isImg = !isImg;
            setTypeSelect(isImg, tvTypePic);
        } else if (id == R.id.select_text) {
            isTxt = !isTxt;
            setTypeSelect(isTxt, tvTypeText);
        } else if (id == R.id.ll_fabu) {
            // Publish sends "2" and save sends "1"; the value reaches save_type only for topics
            // without a submit source.
            submit("2");
        } else if (id == R.id.ll_save) {
            submit("1");
        } else if (id == R.id.layout_report_category) {//选择机构
            Intent intent = new Intent(this, SelectChannelActivity.class);
            // In assigned mode, the assignee's user id goes to the channel picker.
            if (isZhipai) {
                intent.putExtra("user_id", reporterMapBean.getUser_id());
            }
            startActivityForResult(intent, CHANNEL_SELECT);
        } else if (id == R.id.rl_qzyg) {
            // Toggles the yes/no drop-down; choosing either option closes it again.
            if (ll_yuegao.getVisibility() == View.GONE) {
                ll_yuegao.setVisibility(View.VISIBLE);
            } else {
                ll_yuegao.setVisibility(View.GONE);
            }
        } else if (id == R.id.tvyg_yes) {
            tv_qzyg.setText("是");
            isYG = true;
            ll_yuegao.setVisibility(View.GONE);
        } else if (id == R.id.tvyg_no) {
            tv_qzyg.setText("否");
            isYG = false;
            ll_yuegao.setVisibility(View.GONE);
        } else if (id == R.id.layout_report_man) {//选择记者
            // The assignee from a ReporterMapBean cannot be changed here.
            if (isZhipai) {
                showToast("不可修改指派人员");
                return;
            }
            // The reporter list depends on the channel, so a channel id is required first.
            if (channelBean == null || !com.evnoto.util.ObjTool.isNotNull(channelBean.getChannel_id())) {
                showToast("请先选择发布机构");
                return;
            }
            Intent intent = new Intent(this, SelectAppointManActivity.class);
            intent.putExtra("id", channelBean.getChannel_id());
            // Passes the current uids so the reporter picker can start from the existing
            // selection.
            if (com.evnoto.util.ObjTool.isNotNull(assigned_reporter_uids))
                intent.putExtra("assigned_reporter_uids", assigned_reporter_uids);
            startActivityForResult(intent, MAN_CHANNEL_SELECT);
        } else if (id == R.id.ll_pic) {
            selectVideoImageView.showImagePicker();
        } else if (id == R.id.ll_video) {
            selectVideoImageView.showVideoPicker();
        } else if (id == R.id.ll_file) {
            // 文件选择暂不处理
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the earlier choices stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHANNEL_SELECT) {
                if (data.hasExtra("channelBean")) {
                    ChannelBean channelBeanTemp = (ChannelBean) data.getSerializableExtra("channelBean");
                    // Choosing the same channel again returns early, so the chosen reporters are
                    // kept.
                    if (channelBean != null && channelBeanTemp.getChannel_id().equals(channelBean.getChannel_id())) {
                        return;
                    }
                    channelBean = channelBeanTemp;
                    tvCategory.setText(channelBean.getChannel_name());

                    // In assigned mode the fixed assignee survives a channel change.
                    if (isZhipai) {
                        return;
                    }
                    // Clears the reporters because they were picked for the previous channel;
                    // submit will then ask for a new assignee.
                    assigned_reporter_uids = "";
                    assigned_reporter = "";
                    tv_appoint.setText("");
                }
            } else if (requestCode == MAN_CHANNEL_SELECT) {
                // Uids and names go into submitBean at submit time; the separate display text is
                // only shown in the label.
                assigned_reporter_uids = data.getStringExtra("assigned_reporter_uids");
                assigned_reporter = data.getStringExtra("assigned_reporter");
                String assigned_reporterTxt = data.getStringExtra("assigned_reporterTxt");
                tv_appoint.setText(assigned_reporterTxt);
            }
        }
    }

    public void saveDraft() {

    }

    /**
     * The selected style adds start padding of dp18 along with the selected background; the
     * unselected style clears all padding.
     */
    public void setTypeSelect(boolean isSelect, TextView tv) {
        if (isSelect) {
            tv.setTextColor(getResources().getColor(R.color.color_0099ff));
            tv.setBackgroundResource(R.drawable.duke_topic_type_select);
            tv.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.dp18), 0, 0, 0);
        } else {
            tv.setTextColor(getResources().getColor(R.color.color_999999));
            tv.setBackgroundResource(R.drawable.duke_topic_type_norml);
            tv.setPadding(0, 0, 0, 0);
        }
    }


    private void initDateDailog() {
        mDateDialog = new com.codbking.widget.DatePickDialog(this);
        // Allows year, month, day, hour and minute; the range is limited by the library's year
        // setting of 10.
        mDateDialog.setYearLimt(10);
        mDateDialog.setTitle("选择时间");
        mDateDialog.setType(DateType.TYPE_YMDHM);
        mDateDialog.setMessageFormat("yyyy-MM-dd HH:mm");
        mDateDialog.setOnChangeLisener((com.codbking.widget.OnChangeLisener) null);
        mDateDialog.setOnSureLisener(mSureListener);
    }

    private OnSureLisener mSureListener = new OnSureLisener() {
        @Override
        public void onSure(Date date) {
            // A time earlier than now is rejected with a toast; the earlier deadline and label
            // stay unchanged.
            if (date.getTime() < System.currentTimeMillis()) {
                showToast("开始时间不能早于当前时间");
                return;
            }
            deadLine = date;
            // This pattern fixes the text that submit later sends as dead_time.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
            String dateTime = sdf.format(date);
            tvDeadLine.setText(dateTime);
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the picker view's resources before the base class tears down the activity.
        selectVideoImageView.release();
        super.onDestroy();
    }

    /**
     * Returns null if the editor fragment is not added, and submit then reports missing content.
     */
    private String getRichContent() {
        String content = null;
        try {
            content = richFragment.b().toString();
        } catch (EditorFragment.EditorFragmentNotAddedException e) {
            e.printStackTrace();
        }
        return content;
    }

    public void submit(final String is_draft) {
        // Submission is blocked while any attachment is still uploading.
        if (selectVideoImageView.hasPendingUpload()) {
            showToast("请先上传附件");
            return;
        }
        // A new topic gets an empty TopicBean so the getters below work without null checks.
        if (topicBean == null) {
            topicBean = new TopicBean();
        }
        String title = etTitle.getText().toString();
        String describe = getRichContent();
        // Checks run in order (title, content, channel, reporters), and only the first failure is
        // reported.
        if (!com.evnoto.util.ObjTool.isNotNull(title)) {
            showToast("请输入选题标题");
            return;
        }
        if (!com.evnoto.util.ObjTool.isNotNull(describe)) {
            showToast("请输入内容");
            return;
        }
        if (channelBean == null) {
            showToast("请选择机构");
            return;
        }
        if (!com.evnoto.util.ObjTool.isNotNull(assigned_reporter_uids)) {
            showToast("请选择指派人");
            return;
        }

        // A topic that already has a submit source keeps it, and save_type is not set. Otherwise
        // the source is "1" and save_type is the draft flag.
        if (com.evnoto.util.ObjTool.isNotNull(topicBean.getTopic_submit_source())) {
            submitBean.topic_submit_source = topicBean.getTopic_submit_source();
        } else {
            submitBean.topic_submit_source = "1";
            submitBean.save_type = is_draft;
        }
        submitBean.assigned_reporter_uid = assigned_reporter_uids;
        submitBean.assigned_reporter = assigned_reporter;
        submitBean.channel_id = channelBean.getChannel_id();
        submitBean.title = title;
        submitBean.key_words = etKeyWords.getText().toString();
        submitBean.describe = describe;
        // The deadline is overwritten only when the label has text; otherwise any value loaded by
        // fillData is kept.
        if (com.evnoto.util.ObjTool.isNotNull(tvDeadLine.getText().toString())) {
            submitBean.dead_time = tvDeadLine.getText().toString();
        }
        // Picture files are appended to the non-image attachments kept from the existing topic.
        // A fresh copy is built on each call, so calling submit again does not add them twice.
        if (com.evnoto.util.ObjTool.isNotNull(topicBean.getFiles())) {
            submitBean.files = new ArrayList<>(topicBean.getFiles());
            submitBean.files.addAll(selectVideoImageView.getPictureFiles());
        } else {
            submitBean.files = selectVideoImageView.getPictureFiles();
        }
        // A file without a description gets the name after the last slash, so "x/y/pic.jpg"
        // becomes "pic.jpg"; a path with no slash is used whole.
        for (FileItem file : submitBean.files) {
            if (!com.evnoto.util.ObjTool.isNotNull(file.getDescription())) {
                if (com.evnoto.util.ObjTool.isNotNull(file.getImagePath()))
                    file.setDescription(file.getImagePath().substring(file.getImagePath().lastIndexOf("/") + 1));
            }
        }
        if (isYG)
            submitBean.is_appoint = "1";
        else submitBean.is_appoint = "0";
        // Cleared first so each call rebuilds the type only from the current flags.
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
        showProgressDialog();
        // A result of 1 counts as success: the server message is shown and the screen closes. Any
        // other result shows the message and keeps the form open.
        ArticleApi.getInstance().submitTopic(submitBean, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // The exception's text is shown to the user as is.
                showToast(e.toString());
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                dismissProgressDialog();
                if (response.getResult() == 1) {
                    if ("1".equals(is_draft)) {
                        showToast(response.getMessage());
                    } else {
                        showToast(response.getMessage());
                    }
                    finish();
                } else
                    showToast(response.getMessage());
            }
        });
    }


    private FrameLayout etFragment;
    private View viewFormat;
    private RichFragment richFragment;

    /**
     * 富文本
     */
    private void richFragmentInit() {
        etFragment = findViewById(R.id.et_fragment);
        viewFormat = findViewById(R.id.format_bar);
        if (richFragment == null) {
            richFragment = RichFragment.a((String) null,
                    (String) null);
        }
        // Runs the transaction at once so the fragment is attached before the lines below and
        // initData use it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.et_fragment, richFragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        richFragment.c = viewFormat;
        // The format bar starts hidden.
        viewFormat.setVisibility(View.GONE);
    }

    /**
     * Fills in the channel automatically only when exactly one channel comes back; with several,
     * the user must pick one.
     */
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
                // If the bound view is already gone, a late reply does nothing.
                if (tvCategory == null) {
                    return;
                }
                if (response.getResult() == 1) {
                    if (com.evnoto.util.ObjTool.isNotNull(response.getData()) && response.getData().size() == 1) {
                        channelBean = response.getData().get(0);
                        tvCategory.setText(channelBean.getChannel_name());
                    }
                }
            }
        });
    }

    /**
     * 热点新闻
     */
    private JsonCallback<SingleResult<HotsDetailEntity>> hotsCallBack = new JsonCallback<SingleResult<HotsDetailEntity>>() {

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
        }

        @Override
        public void onResponse(SingleResult<HotsDetailEntity> response, int id) {
            dismissProgressDialog();

            // A null reply is ignored, apart from closing the progress dialog.
            if (!ObjTool.isNotNull(response))
                return;

            // These detail endpoints treat code 0 as success, unlike the submit and channel calls,
            // which check result 1.
            if (response.getCode() == 0 && ObjTool.isNotNull(response.getData())) {
                topicBean = new TopicBean();
                topicBean.setTitle(response.getData().getTitle());
                StringBuffer keyWorkSb = new StringBuffer();
                // Joins the keywords with commas, so ["a","b","c"] becomes "a,b,c".
                for (int i = 0; i < response.getData().getKeywords().size(); i++) {
                    if (i > 0) {
                        keyWorkSb.append(",");
                    }

                    keyWorkSb.append(response.getData().getKeywords().get(i));
                }
                topicBean.setKey_words(keyWorkSb.toString());
                topicBean.setDescribe(response.getData().getText());
                // Passes true so the buttons are not reset; then publish is shown and the save
                // button is relabeled.
                fillData(true);

                ll_fabu.setVisibility(View.VISIBLE);
                tvSave.setText("存稿");
            } else {
                loadFailed(response.getMessage());
            }
        }
    };

    /**
     * public_opinion(舆情)
     */
    private JsonCallback<ListDataResult<HotsDetailEntity>> publicOpinionCallBack = new JsonCallback<ListDataResult<HotsDetailEntity>>() {

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
        }

        @Override
        public void onResponse(ListDataResult<HotsDetailEntity> response, int id) {
            dismissProgressDialog();

            if (!ObjTool.isNotNull(response))
                return;

            if (response.getCode() == 0 && ObjTool.isNotNull(response.getData())) {
                topicBean = new TopicBean();
                // Only the first item of the returned list is used.
                topicBean.setTitle(response.getData().get(0).getTitle());
                StringBuffer keyWorkSb = new StringBuffer();
                for (int i = 0; i < response.getData().get(0).getKeywords().size(); i++) {
                    if (i > 0) {
                        keyWorkSb.append(",");
                    }

                    keyWorkSb.append(response.getData().get(0).getKeywords().get(i));
                }
                topicBean.setKey_words(keyWorkSb.toString());
                topicBean.setDescribe(response.getData().get(0).getText());
                fillData(true);
            } else {
                loadFailed(response.getMessage());
            }
        }
    };

    /**
     * These remaining base-class hooks are left empty on this screen.
     */
    @Override
    protected void richEditPress() {

    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    protected void setUploadVisibility(int visibility) {

    }

    @Override
    protected void addMedia(FileItem file) {

    }

    @Override
    protected void removeMedia(FileItem file) {

    }

    @Override
    protected void adapterNotify() {

    }

    @Override
    protected void compressDone() {

    }

    @Override
    protected void showPosition(boolean show) {
    }

    @Override
    protected void createThumbs(MediaMetadataRetriever retriever, List<PhotoObject> list, long duration) {

    }
}
