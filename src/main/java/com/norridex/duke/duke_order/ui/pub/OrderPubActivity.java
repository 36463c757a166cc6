/*
 * Runs the screen for creating a new instruction or editing an existing one. When the intent
 * carries an OrderEntity under "data", its fields, receivers and attachments are loaded; otherwise
 * the form starts empty. The publishing unit, type and receivers are picked on other screens and
 * come back through onActivityResult, while the execution requirement is a two-button toggle.
 * submitOrder checks every field and posts the form, and the result callback closes the screen
 * with "isChange". Images for the rich editor take a separate path: source dialog, permission
 * check, picker, background compression, then staggered insertion and upload, all sharing
 * fileList.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.R;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.FileUploadTaskFactory;
import com.norridex.duke.duke_common.base.helper.PermissionUtils;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.dialog.CustomDialog;
import com.norridex.duke.duke_common.contract.FileCallbacks;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.RichText;
import com.norridex.duke.duke_order.api.InstructionService;
import com.norridex.duke.duke_order.model.AcceptsAlreadyEntity;
import com.norridex.duke.duke_order.model.OrderEntity;
import com.norridex.duke.duke_order.model.PlatformBean;
import com.norridex.duke.duke_order.model.ReceiverBean;
import com.norridex.duke.duke_order.ui.ReportPlatformsActivity;
import com.norridex.duke.duke_press.ImageCompressor;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.HelperType;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.MediaPickerHelper;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectCallbacks;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.upload.OrderUploadTaskFactory;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.wordpress.android.editor.up.EditorFragment;
import org.wordpress.android.editor.up.EditorFragmentAbstract;
import org.wordpress.android.editor.up.dukerichfragment.RichFragment;
import org.wordpress.android.util.helpers.MediaFile;

/**
 * 新建或修改指令
 *
 */
public class OrderPubActivity extends BaseActivity implements EditorFragmentAbstract.a_2, EditorFragmentAbstract.b {

    @BindView(com.norridex.duke.duke_order.R.id.et_order_title)
    EditText etTitle;//指令标题
    @BindView(com.norridex.duke.duke_order.R.id.et_order_off_value)
    TextView tvOff;//发布单位
    @BindView(com.norridex.duke.duke_order.R.id.et_order_type_value)
    TextView tvOrderType;//指令类型
    @BindView(com.norridex.duke.duke_order.R.id.layout_all)
    RelativeLayout layoutMain;
    /**
     * Looked up by hand in initEditor rather than bound; the editor fragment is placed into this
     * container.
     */
    private FrameLayout etFragment;
    @BindView(com.norridex.duke.duke_order.R.id.order_requir_one)
    RichText requirOne;
    @BindView(com.norridex.duke.duke_order.R.id.order_requir_two)
    RichText requirTwo;
    @BindView(com.norridex.duke.duke_order.R.id.tv_receiver)
    TextView tv_receiver;
    @BindView(com.norridex.duke.duke_order.R.id.selectvideoimage)
    SelectVideoImageView selectVideoImageView;

    /**
     * Created in initData and released in onDestroy; it drives both the gallery picker and the
     * single camera capture for editor images.
     */
    private MediaPickerHelper imageConfig;
    private View formatBar;
    private RichFragment richFragment;
    @BindView(com.norridex.duke.duke_order.R.id.title_text_title)
    TextView tvTitle;
    /**
     * The three request codes must stay distinct, because onActivityResult uses them to tell which
     * picker screen is answering.
     */
    private int offRequestCode = 1022;
    private int typeRequestCode = 1023;
    private int receiverRequestCode = 1024;
    /**
     * Each stays null until the matching picker returns a non-null bean or edit mode rebuilds it
     * from the order; submitOrder refuses to send while either one is null.
     */
    private PlatformBean pubOffPlatform, orderTypePlatform;
    /**
     * Only 0 or 1 are set by the toggle buttons; -1 means nothing chosen yet, and submitOrder
     * blocks on it.
     */
    private int requireType = -1;//执行要求
    /**
     * Replaced as a whole by the receiver callbacks and by the receiver picker result, never
     * edited item by item; it is sent as-is under "accepts".
     */
    private List<ReceiverBean> receivers;
    /**
     * Non-null only for a group selection (acceptType 3 loaded from the server, or returned by the
     * receiver picker); when present it is both sent on submit and handed back to the picker.
     */
    private String groupId;
    /**
     * Values 1 and 2 load plain receiver lists and choose the "person" or "organization" wording
     * in showReceiverNames; 3 loads groups instead.
     */
    private int acceptType;
    /**
     * Shared between the picker, compressImages, the compression task and uploadPendingFiles;
     * compressImages refills this same instance rather than replacing it.
     */
    protected ArrayList<FileItem> fileList;
    /**
     * Stays null for a new instruction; when set, submitOrder adds it as "id" so the server
     * receives the existing record's key.
     */
    private String orderId;
    /**
     * Created lazily on the first startUpload and then reused for every later upload.
     */
    private FileUploadTaskFactory uploader;
    CustomDialog permissionDialog;


    /**
     * initEditor has to run before initData, because the edit branch of initData pushes the stored
     * content into richFragment, which only exists after initEditor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norridex.duke.duke_order.R.layout.duke_order_act_pub);
        initEditor();
        initData();
    }

    /**
     * Sets up the attachment view first, then reads the "data" extra to pick add or edit mode and
     * prefill the form.
     */
    private void initData() {
        fileList = new ArrayList<>();
        imageConfig=new MediaPickerHelper(mContext);
        selectVideoImageView = (SelectVideoImageView) findViewById(com.norridex.duke.duke_order.R.id.selectvideoimage);
        selectVideoImageView.setHttpOrderUploadFactory(new OrderUploadTaskFactory(orderId, "order_attachment"));
        selectVideoImageView.setTakePhotoOrVideoSwitch(false);
        //传当前的Activity对象即可
        selectVideoImageView.setup((Activity) mContext, layoutMain, "model_videoimage", 9);
        findViewById(com.norridex.duke.duke_order.R.id.ll_location).setVisibility(View.GONE);
        findViewById(com.norridex.duke.duke_order.R.id.ll_topic).setVisibility(View.GONE);
        findViewById(com.norridex.duke.duke_order.R.id.format_bar_button_img).setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        OrderEntity order = (OrderEntity) intent.getSerializableExtra("data");
        // No order extra means add mode: the title reads "添加指令" and the controller layout is
        // shown; edit mode hides it.
        if (!ObjTool.isNotNull(order)) {
            tvTitle.setText("添加指令");
            findViewById(com.norridex.duke.duke_order.R.id.layout_controller).setVisibility(View.VISIBLE);
        } else {
            findViewById(com.norridex.duke.duke_order.R.id.layout_controller).setVisibility(View.GONE);
            tvTitle.setText("修改指令");
            orderId = order.getId();
            etTitle.setText(order.getTitle());
            tvOff.setText(order.getPubOff());
            // The beans are rebuilt from the order's stored id, name and code so that
            // submitOrder's null checks pass without the user picking again.
            pubOffPlatform = new PlatformBean();
            pubOffPlatform.setOffName(order.getPubOff());
            pubOffPlatform.setOffId(order.getPubOffId());

            tvOrderType.setText(order.getTypeName());
            orderTypePlatform = new PlatformBean();
            orderTypePlatform.setName(order.getTypeName());
            orderTypePlatform.setCode(order.getType());
            // execReq arrives as a string and is applied through the same toggle the buttons use;
            // a value other than 0 or 1 sets requireType but leaves both buttons unhighlighted.
            if (ObjTool.isNotNull(order.getExecReq()))
                selectRequire(Integer.parseInt(order.getExecReq()));

            richFragment.b((CharSequence) order.getContent());//更新编辑器内容

            // The progress dialog is dismissed by whichever receiver callback answers, on success
            // or on error.
            showProgressDialog();
            fetchReceivers(order.getId(), order.getAcceptType());

            if (ObjTool.isNotNull(order.getAttachments())) {
                List<FileItem> pictures = new ArrayList<>();
                for (FileItem item : order.getAttachments()) {
                    // The extension is everything from the last dot of the whole URL. For example
                    // "h/a.mp4" gives ".mp4" (video) and "h/b.png" gives ".png" (picture), while a
                    // URL with no dot gives "" and "host.com/file" gives ".com/file", and both of
                    // those are skipped.
                    int pos = item.getFileurl().lastIndexOf(".");
                    String ext = "";
                    if (pos >= 0) {
                        ext = item.getFileurl().substring(pos);
                    }
                    if (ext.contains("mp4") || ext.contains("flv") || ext.contains("mov")) {
                        // Attachments already on the server are shown at progress 100 and marked
                        // display-only, so the view treats them as finished rather than as new
                        // uploads.
                        item.setFiletype(2);
                        item.setProgress(100);
                        item.setOnlyShow(true);
                        selectVideoImageView.setVideo(item);
                    } else if (ext.contains("jpg") || ext.contains("jpeg") || ext.contains("png")) {
                        item.setFiletype(1);
                        item.setProgress(100);
                        item.setOnlyShow(true);
                        pictures.add(item);
                    }
                }
                // Pictures are handed over in one batch after the loop; when no attachment matched
                // an image extension this passes an empty list.
                selectVideoImageView.setPicture(pictures);
            }
        }
    }

    /**
     * acceptType is stored before the request so the callbacks and showReceiverNames can read it.
     * Both branches call the same draft-recipients request and differ only in how the reply is
     * parsed; any other value sends no request.
     */
    private void fetchReceivers(String id, int acceptType) {
        this.acceptType = acceptType;
        if (acceptType == 1 || acceptType == 2)
            InstructionService.getInstance().getDraftRecipients(id, receiverCallback);
        else if (acceptType == 3)
            InstructionService.getInstance().getDraftRecipients(id, groupCallback);
    }

    /**
     * Parses acceptType 1 and 2 replies as a flat list of receivers.
     */
    JsonCallback<ListDataResult<ReceiverBean>> receiverCallback = new JsonCallback<ListDataResult<ReceiverBean>>() {
        @Override
        public void onResponse(ListDataResult<ReceiverBean> response, int id) {
            handleReceivers(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
        }

        // Code 0 is success. Only entries flagged selected are kept. receivers is reset to a new
        // list as soon as the code is 0, but the label is refreshed only when the reply carried
        // data.
        public void handleReceivers(ListDataResult<ReceiverBean> response, int id) {
            dismissProgressDialog();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    receivers = new ArrayList<>();
                    if (ObjTool.isNotNull(response.getData())) {
                        for (ReceiverBean item : response.getData()) {
                            if (item.isSelected())
                                receivers.add(item);
                        }
                        showReceiverNames();
                    }
                }
            }
        }
    };

    /**
     * Parses acceptType 3 replies as groups, each holding its own users.
     */
    JsonCallback<ListDataResult<AcceptsAlreadyEntity>> groupCallback = new JsonCallback<ListDataResult<AcceptsAlreadyEntity>>() {
        @Override
        public void onResponse(ListDataResult<AcceptsAlreadyEntity> response, int id) {
            handleGroup(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
        }

        // Stops at the first group flagged selected. It takes that group's id, keeps its selected
        // users as receivers and shows the group's name instead of user names; with no selected
        // group, nothing changes.
        public void handleGroup(ListDataResult<AcceptsAlreadyEntity> response, int id) {
            dismissProgressDialog();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    if (!ObjTool.isNotNull(response.getData()))
                        return;
                    for (AcceptsAlreadyEntity entity : response.getData()) {
                        if (entity.isSelected()) {
                            groupId = entity.getGroupId();
                            receivers = new ArrayList<>();
                            if (ObjTool.isNotNull(entity.getGroupUsers())) {
                                for (ReceiverBean item : entity.getGroupUsers()) {
                                    if (item.isSelected())
                                        receivers.add(item);
                                }
                            }
                            tv_receiver.setText(entity.getGroupName());
                            return;
                        }
                    }
                }
            }
        }
    };

    /**
     * Builds the receiver label. One receiver gives "A"; two give "A,B"; five with acceptType 1
     * give "A,B等5个人", and with acceptType 2 give "A,B等5个机构". Any other type gets no suffix.
     */
    private void showReceiverNames() {
        if (!ObjTool.isNotNull(receivers)) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        if (receivers.size() == 1) {
            buffer.append(receivers.get(0).getExistName());
        } else {
            for (int i = 0; i < 2; i++) {
                if (i > 0) buffer.append(",");
                buffer.append(receivers.get(i).getExistName());
            }
            if (receivers.size() > 2) {
                if (acceptType == 1) {
                    buffer.append("等" + receivers.size() + "个人");
                } else if (acceptType == 2) {
                    buffer.append("等" + receivers.size() + "个机构");
                }
            }
        }
        tv_receiver.setText(buffer.toString());
    }

    /**
     * Reuses an existing fragment if one is already held, otherwise creates it with two null
     * arguments.
     */
    private void initEditor() {
        etFragment = (FrameLayout) findViewById(com.norridex.duke.duke_order.R.id.et_fragment);
        formatBar = findViewById(com.norridex.duke.duke_order.R.id.format_bar);
        if (richFragment == null) {
            richFragment = RichFragment.a((String) null, (String) null);
        }
        getSupportFragmentManager().beginTransaction().replace(com.norridex.duke.duke_order.R.id.et_fragment, richFragment).commit();
        // Runs the commit at once so the fragment is attached before initData and later clicks
        // talk to it; otherwise it would attach only on a later pass of the main loop.
        getSupportFragmentManager().executePendingTransactions();
        richFragment.c = formatBar;
        // The format bar starts hidden.
        formatBar.setVisibility(View.GONE);
    }

    /**
     * Dispatches every bound view by id. Afterwards every click, handled or not, is also forwarded
     * to the editor fragment, so editor buttons keep working through this same listener.
     */
    @Override
    @OnClick({com.norridex.duke.duke_order.R.id.layout_order_off, com.norridex.duke.duke_order.R.id.layout_order_type, com.norridex.duke.duke_order.R.id.left_layout, com.norridex.duke.duke_order.R.id.ll_save, com.norridex.duke.duke_order.R.id.ll_fabu, com.norridex.duke.duke_order.R.id.order_requir_one, com.norridex.duke.duke_order.R.id.order_requir_two, com.norridex.duke.duke_order.R.id.layout_receiver, com.norridex.duke.duke_order.R.id.ll_pic, com.norridex.duke.duke_order.R.id.ll_video})
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == com.norridex.duke.duke_order.R.id.layout_order_off) {
            Intent intent = new Intent(mContext, ReportPlatformsActivity.class);
            intent.putExtra("mode", ReportPlatformsActivity.officeMode);
            startActivityForResult(intent, offRequestCode);
        } else if (viewId == com.norridex.duke.duke_order.R.id.layout_order_type) {
            Intent intent = new Intent(mContext, ReportPlatformsActivity.class);
            intent.putExtra("mode", ReportPlatformsActivity.typeMode);
            startActivityForResult(intent, typeRequestCode);
        } else if (viewId == com.norridex.duke.duke_order.R.id.left_layout) {
            finish();
        } else if (viewId == com.norridex.duke.duke_order.R.id.ll_save) {
            // Both buttons run the same validation and request and differ only in the "status"
            // value sent: 0 here, 1 for ll_fabu.
            submitOrder(0);
        } else if (viewId == com.norridex.duke.duke_order.R.id.ll_fabu) {
            submitOrder(1);
        } else if (viewId == com.norridex.duke.duke_order.R.id.order_requir_one) {
            selectRequire(0);
        } else if (viewId == com.norridex.duke.duke_order.R.id.order_requir_two) {
            selectRequire(1);
        } else if (viewId == com.norridex.duke.duke_order.R.id.layout_receiver) {
            // The current selection (type, list, and group id and name when a group is chosen) is
            // passed only when receivers exist, so the picker can open preselected; otherwise it
            // starts empty.
            Intent intent = new Intent(mContext, OrderReceiverActivity.class);
            if (ObjTool.isNotNull(receivers)) {
                intent.putExtra("acceptType", acceptType);
                intent.putParcelableArrayListExtra("accepts", (ArrayList) receivers);
                if (ObjTool.isNotNull(groupId)) {
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupName", tv_receiver.getText().toString().trim());
                }
            }
            startActivityForResult(intent, receiverRequestCode);
        } else if (viewId == com.norridex.duke.duke_order.R.id.ll_pic) {
            selectVideoImageView.showImagePicker();
        } else if (viewId == com.norridex.duke.duke_order.R.id.ll_video) {
            selectVideoImageView.showVideoPicker();
        }
        if (richFragment != null) {
            richFragment.onClick(v);//编辑器自己的点击事件
        }
    }

    /**
     * Checks run in a fixed order (title, unit, type, requirement, content, receivers). The first
     * failure shows a toast and returns before any request. Unit, type and receivers each need
     * both a non-empty label and a non-null backing value.
     */
    private void submitOrder(int status) {
        String title = etTitle.getText().toString().trim();
        String pubOff = tvOff.getText().toString().trim();
        String orderType = tvOrderType.getText().toString().trim();
        String receiver = tv_receiver.getText().toString().trim();
        if (!ObjTool.isNotNull(title)) {
            AppTool.tsMsg(mContext, "请输入指令标题");
            return;
        }
        if (!ObjTool.isNotNull(pubOff) || !ObjTool.isNotNull(pubOffPlatform)) {
            AppTool.tsMsg(mContext, "请选择发布单位");
            return;
        }
        if (!ObjTool.isNotNull(orderType) || !ObjTool.isNotNull(orderTypePlatform)) {
            AppTool.tsMsg(mContext, "请选择指令类型");
            return;
        }
        if (requireType == -1) {
            AppTool.tsMsg(mContext, "请选择执行要求");
            return;
        }
        String note = getContent();
        if (!ObjTool.isNotNull(note)) {
            AppTool.tsMsg(mContext, "请输入指令内容");
            return;
        }
        if (!ObjTool.isNotNull(receiver) || !ObjTool.isNotNull(receivers)) {
            AppTool.tsMsg(mContext, "请选择接收人");
            return;
        }
        // pictures stays null when the view reports no picture files, which the "files" block
        // below relies on.
        List<FileItem> pictures=null;
        if(ObjTool.isNotNull(selectVideoImageView.getPictureFiles())){
            pictures=selectVideoImageView.getPictureFiles();
        }
        final FileItem video = selectVideoImageView.getVideo();


        // "id" and "groupId" are added only when set, so a new order has no id key and a non-group
        // selection has no groupId key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("pubOffId", pubOffPlatform.getOffId());
        params.put("type", orderTypePlatform.getCode());
        params.put("execReq", requireType);
        params.put("content", note);
        params.put("acceptType", acceptType);
        params.put("accepts", receivers);
        params.put("status", status);
        if (ObjTool.isNotNull(orderId))
            params.put("id", orderId);
        if (ObjTool.isNotNull(groupId))
            params.put("groupId", groupId);
        // "files" is a single comma-separated string of URLs: pictures in order, then the video
        // last, for example "p1.jpg,p2.jpg,v.mp4". An item with no URL yet is left out.
        if(ObjTool.isNotNull(pictures)||ObjTool.isNotNull(video)){
            StringBuffer strBuffer=new StringBuffer();
            if(ObjTool.isNotNull(pictures)){
                for(int i=0; i<pictures.size(); i++){
                    if(!ObjTool.isNotNull(pictures.get(i).getFileurl()))continue;
                    if(strBuffer.length()>0)strBuffer.append(",");
                    strBuffer.append(pictures.get(i).getFileurl());
                }
            }
            if(ObjTool.isNotNull(video)&&ObjTool.isNotNull(video.getFileurl())){
                if(strBuffer.length()>0)strBuffer.append(",");
                strBuffer.append(video.getFileurl());
            }
            if(strBuffer.length()>0){
                params.put("files", strBuffer.toString());
            }
        }
        // Dismissed again by submitCallback on either outcome.
        showProgressDialog();
        InstructionService.getInstance().saveIssue(params, submitCallback);
    }

    /**
     * Keeps the two buttons mutually exclusive. The chosen one gets the check icon, the filter_bg2
     * background and dark text; the other loses its icon and gets the plain background and grey
     * text.
     */
    private void selectRequire(int require) {
        requireType = require;
        if (requireType == 0) {
            requirOne.setmDrawable(ContextCompat.getDrawable(mContext, com.norridex.duke.duke_order.R.drawable.icon_gouxuan));
            requirOne.setBackground(ContextCompat.getDrawable(mContext, com.norridex.duke.duke_order.R.drawable.duke_order_filter_bg2));
            requirOne.setTextColor(ContextCompat.getColor(mContext, com.norridex.duke.duke_order.R.color.color_333333));
            requirTwo.setTextColor(ContextCompat.getColor(mContext, com.norridex.duke.duke_order.R.color.color_999999));
            requirTwo.setmDrawable(null);
            requirTwo.setBackground(ContextCompat.getDrawable(mContext, com.norridex.duke.duke_order.R.drawable.duke_order_filter_bg));
        } else if (requireType == 1) {
            requirTwo.setmDrawable(ContextCompat.getDrawable(mContext, com.norridex.duke.duke_order.R.drawable.icon_gouxuan));
            requirTwo.setBackground(ContextCompat.getDrawable(mContext, com.norridex.duke.duke_order.R.drawable.duke_order_filter_bg2));
            requirOne.setmDrawable(null);
            requirOne.setBackground(ContextCompat.getDrawable(mContext, com.norridex.duke.duke_order.R.drawable.duke_order_filter_bg));
            requirTwo.setTextColor(ContextCompat.getColor(mContext, com.norridex.duke.duke_order.R.color.color_333333));
            requirOne.setTextColor(ContextCompat.getColor(mContext, com.norridex.duke.duke_order.R.color.color_999999));

        }
    }

    /**
     * Returns null when the editor fragment is not attached, which submitOrder then reports as
     * missing content.
     */
    private String getContent() {
        try {
            return richFragment.b().toString();
        } catch (EditorFragment.EditorFragmentNotAddedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Code 0 shows the server message, returns RESULT_OK with "isChange" true to the caller and
     * closes. Any other code shows the message and keeps the form open. A network error only
     * dismisses the dialog.
     */
    private JsonCallback<SingleResult<String>> submitCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onResponse(SingleResult<String> response, int id) {
            handleSubmit(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
        }

        public void handleSubmit(SingleResult<String> response, int id) {
            dismissProgressDialog();
            if (ObjTool.isNotNull(response)) {
                if (response.getCode() == 0) {
                    AppTool.tlMsg(mContext, response.getMessage());
                    Intent intent = new Intent();
                    intent.putExtra("isChange", true);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AppTool.tsMsg(mContext, response.getMessage());
                }
            }
        }
    };

    /**
     * Editor listener hooks; most are left empty here, and onAddImgClicked is the one that starts
     * the image path.
     */
    @Override
    public void onEditorFragmentInitialized() {

    }

    @Override
    public void onAddMediaClicked() {

    }

    /**
     * Entry point for adding editor images: it opens the camera-or-album chooser.
     */
    @Override
    public void onAddImgClicked() {
        showImageSourceDialog();
    }

    @Override
    public boolean onMediaRetryClicked(String mediaId) {
        return false;
    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    @Override
    public void onMediaDeleted(String mediaId) {

    }

    @Override
    public void onUndoMediaCheck(String mediaId) {

    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUri) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    /**
     * No auth header is supplied for any editor media URL.
     */
    @Override
    public String onAuthHeaderRequested(String url) {
        return null;
    }

    @Override
    public void onVideoPressInfoRequested(String videoId) {

    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {

    }

    @Override
    public void onHtmlModeToggledInToolbar() {

    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public void saveMediaFile(MediaFile  mediaFile) {

    }

    /**
     * Only RESULT_OK answers are handled, so a cancelled picker leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @android.support.annotation.Nullable Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == offRequestCode) {
                // The unit and type are replaced only when the picker reports "isChange". The bean
                // is overwritten even when the extra is missing, but the label changes only for a
                // non-null bean.
                if (data.getBooleanExtra("isChange", false)) {
                    pubOffPlatform = (PlatformBean) data.getSerializableExtra("data");
                    if (ObjTool.isNotNull(pubOffPlatform)) {
                        tvOff.setText(pubOffPlatform.getOffName());
                    }
                }
            } else if (requestCode == this.typeRequestCode) {
                if (data.getBooleanExtra("isChange", false)) {
                    orderTypePlatform = (PlatformBean) data.getSerializableExtra("data");
                    if (ObjTool.isNotNull(orderTypePlatform)) {
                        tvOrderType.setText(orderTypePlatform.getName());
                    }
                }
            } else if (requestCode == receiverRequestCode) {
                // The receiver result always replaces receivers, acceptType (default 1) and
                // groupId, so a non-group choice clears an earlier groupId; the label changes only
                // when "text" is present.
                receivers = data.getParcelableArrayListExtra("selectList");
                acceptType = data.getIntExtra("acceptType", 1);
                String text = data.getStringExtra("text");
                groupId = data.getStringExtra("groupId");
                if (ObjTool.isNotNull(text)) {
                    tv_receiver.setText(text);
                }
            }
        }
    }


    /**
     * Option 0 takes the camera route and option 1 the album route; the sheet is dismissed after
     * either choice.
     */
    protected void showImageSourceDialog() {
        String[] items = new String[]{"拍摄", "从手机相册选择"};
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(this, items, findViewById(com.norridex.duke.duke_order.R.id.layout_all));
        styleDialog(dialog);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        checkCameraAndStoragePermission();
                        break;
                    case 1:
                        checkStoragePermission();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    // 弹窗各项尺寸与字号
    protected void styleDialog(com.flyco.dialog.widget.ActionSheetDialog dialog) {
        // Each size is read as pixels from a dimension resource and converted back to dp before it
        // is handed to the dialog setter.
        dialog.titleHeight(ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(com.norridex.duke.duke_order.R.dimen.dp48)));
        dialog.titleTextSize_SP(ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(com.norridex.duke.duke_order.R.dimen.dp17)));
        dialog.cornerRadius(ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(com.norridex.duke.duke_order.R.dimen.dp5)));
        dialog.cancelTextSize(ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(com.norridex.duke.duke_order.R.dimen.dp17)));
        dialog.itemHeight(ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(com.norridex.duke.duke_order.R.dimen.dp48)));
        dialog.itemTextSize(ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(com.norridex.duke.duke_order.R.dimen.dp17)));
        dialog.dividerHeight(ScreenUtils.pxToDp(mContext, getResources().getDimensionPixelSize(com.norridex.duke.duke_order.R.dimen.dp0_5)));
    }

    /**
     * 照相前先检查相机和读写存储权限
     */
    private void checkCameraAndStoragePermission() {
        // Assembles one message naming every missing permission. Only storage missing gives
        // "未获取授权使用存储权限,是否前往设置?"; both missing give "存储,摄像头"; only camera missing gives "摄像头".
        // takePhoto runs only when both are granted.
        StringBuffer msg = new StringBuffer();
        msg.append("未获取授权使用");
        boolean isPermission = true;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            msg.append("存储");
            isPermission = false;
        } else
            isPermission = true;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            if (!isPermission) {
                msg.append(",");
            }
            msg.append("摄像头");
            isPermission = false;
        }
        msg.append("权限,是否前往设置?");
        if (isPermission) {
            takePhoto();
        } else {
            showPermissionDialog(new String(msg));
        }
    }

    /**
     * 读写sd卡前先检查权限
     */
    private void checkStoragePermission() {
        // Same pattern as the camera check but for storage alone; pickImages runs only when it is
        // granted.
        StringBuffer msg = new StringBuffer();
        msg.append("未获取授权使用");
        boolean isPermission = true;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            msg.append("存储");
            isPermission = false;
        } else
            isPermission = true;
        msg.append("权限,是否前往设置?");
        if (isPermission) {
            pickImages();
        } else {
            showPermissionDialog(new String(msg));
        }
    }

    /**
     * 从相册选择图片
     */
    public void pickImages() {
        // 15 is the fallback limit when no common config is loaded; otherwise the configured
        // article image count sets the limit.
        int maxImageCount = 15;
        if (ObjTool.isNotNull(CommonApplication.commonConfig)) {
            maxImageCount = CommonApplication.commonConfig.getArticle_img_num();
        }

        // The current fileList is passed so the picker can start from it; the new selection then
        // goes through compression.
        imageConfig.pickImages( maxImageCount,  fileList, new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> list, HelperType type) {
                compressImages(list);
            }
        });
    }

    /**
     * 拍照
     */
    public void takePhoto(){
        // An empty or null capture result is ignored, so nothing is compressed or uploaded.
        imageConfig.pickSingle(new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> list, HelperType type) {
                if(ObjTool.isNotNull(list)){
                    compressImages(list);
                }
            }
        });
    }

    /**
     * Builds a new dialog on every call. "设置" opens the app's system settings page and "取消" only
     * closes it. The dialog is shown only while the activity is not finishing and the new dialog
     * is not already showing.
     */
    public void showPermissionDialog(String msg) {
        final CustomDialog.CustomDialogBuilder builder=new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PermissionUtils.openAppSettings(OrderPubActivity.this.mContext);
            }
        });
        builder.setNegativeButton("取消", getResources().getColorStateList(com.norridex.duke.duke_order.R.color.color_979797), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        permissionDialog=builder.create(true);
        if(!isFinishing()&&permissionDialog!=null&&!permissionDialog.isShowing())
            permissionDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Releases the media picker helper before the base class tears down.
        if(ObjTool.isNotNull(imageConfig))imageConfig.release();
        super.onDestroy();
    }

    /**
     * Refills fileList in place; the task reads its files from fileList itself, not from its
     * argument.
     */
    protected void compressImages(List<FileItem> data) {
        fileList.clear();
        fileList.addAll(data);
        new ImageCompressTask(mContext).execute(new String[]{""});
    }

    // 将尚未插入编辑器的文件逐个延时插入并上传
    protected void uploadPendingFiles() {
        // Schedules only items with no editor id yet. The delay is 150 ms times the item's index
        // in fileList, skipped items included, so indices 0, 1 and 3 run after 0, 150 and 450 ms.
        // Posting to a view runs each one on the UI thread.
        if (ObjTool.isNotNull(fileList)){
            for (int k=0; k<fileList.size(); k++) {
                final FileItem file=fileList.get(k);
                if (!ObjTool.isNotNull(file.getEdit_mode_id())) {
                    findViewById(com.norridex.duke.duke_order.R.id.layout_all).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadFile(file);
                        }
                    }, 150*k);
                }
            }
        }
    }

    /**
     * The item is always passed to the editor fragment first. A network upload starts only when
     * the item has no file URL yet, so already-uploaded files are not sent again.
     */
    protected void uploadFile(FileItem file) {
        if (ObjTool.isNotNull(file)) {
           MediaFile im = this.richFragment.a(file);
            this.richFragment.a(im, im.e(), null);
            if (!ObjTool.isNotNull(file.getFileurl())) {
                LogUtils.e("start upload:"+im.a());
                startUpload(file);
            }
        }
    }

    /**
     * Shows a progress dialog, compresses fileList off the UI thread, then dismisses the dialog
     * and starts insertion and upload on the UI thread.
     */
    class ImageCompressTask extends AsyncTask {
        Context context;
        private long startTime;
        public ImageCompressTask(Context context){
            this.context=context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("图片保存中...");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return compressFiles((String[]) params);
        }

        /**
         * the String result in doInBackground() method
         */
        @Override
        protected void onPostExecute(Object result) {
            onCompressed((String) result);
        }

        /**
         * An image is compressed only when it has a local path, its short side is over 1440 px
         * (isLargeImage), and it is not yet in the editor; its path and size then point at the
         * compressed file. Any exception, including OutOfMemoryError, ends the loop, and the rest
         * of the items go on uncompressed. The method always returns "".
         */
        protected String compressFiles(String... params){
            startTime = System.currentTimeMillis();
            try {
                for (int k = 0, size = fileList.size(); k < size; k++) {

                    FileItem file = fileList.get(k);
                    boolean isNeedCompress = false;
                    if (ObjTool.isNotNull(file.getImagePath()) && isLargeImage(file.getImagePath())
                            && !ObjTool.isNotNull(file.getEdit_mode_id())) {
                        isNeedCompress = true;
                    }
                    // 1048576 bytes is 1 MiB; the comparison only feeds this log line and does not
                    // affect compression.
                    LogUtils.e("isNeedCompress" + isNeedCompress + ",filesize0==" + (file.getFilesize() > 1048576)+","+file.getImagePath());

                    if (isNeedCompress) {
                        String filePath=file.getImagePath();
                        filePath= ImageCompressor.getInstance(context).compress(filePath);
                        File tmpFile=new File(filePath);
                        if(ObjTool.isNotNull(tmpFile)){
                            file.setImagePath(tmpFile.getAbsolutePath());
                            file.setFilesize(tmpFile.length());
                        }
                        LogUtils.e("filesize1==" + file.getFilesize());
                    }
                }
            } catch (OutOfMemoryError e) {
                System.gc();
            }catch (Exception e) {
                System.gc();
            }
            LogUtils.e("time1=="+(System.currentTimeMillis()-startTime));
            return "";
        }

        /**
         * Runs on the UI thread after compression, whatever the outcome, so pending files are
         * always passed on for insertion and upload.
         */
        protected void onCompressed(String file){
            dismissProgressDialog();
            uploadPendingFiles();
        }
    }

    /**
     * 图片短边是否超过1440像素
     *
     * @param imagePath
     * @return
     */
    protected boolean isLargeImage(String imagePath) {
        // Decoding with inJustDecodeBounds reads only the dimensions, without loading pixels. For
        // example 4000x1000 has a short side of 1000 and is not large, while 3000x2000 has 2000
        // and is. An unreadable file leaves the sizes at -1 and returns false.
        boolean isToBig = false;
        try {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(imagePath, options);
            int minSide = Math.min(options.outWidth, options.outHeight);
            if (minSide > 1440)
                isToBig = true;
        } catch (Exception e) {
        }
        return isToBig;
    }

    /**
     * Each call starts a new upload task from the shared factory. The callback switches on
     * getUpstate(): 92 and 96 share one editor update keyed by the item's edit_mode_id, 99 passes
     * the progress value, and any other state is ignored.
     */
    public void startUpload(FileItem fileItem) {
        if (uploader == null) uploader = new FileUploadTaskFactory();
        uploader.createFileUploadTask(getContext()).upload(fileItem, new FileCallbacks.FileCallback() {
            @Override
            public void onItem(FileItem results) {
                switch (results.getUpstate()) {
                    case 92:
                    case 96:
                        richFragment.a(results.getEdit_mode_id(), richFragment.a(results));
                        break;
                    case 99:
                        richFragment.b(results.getEdit_mode_id(), results.getProgress());
                        break;
                }
            }
        });
    }

}
