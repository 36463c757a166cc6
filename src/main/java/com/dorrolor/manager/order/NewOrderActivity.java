/*
 * Builds and sends a new order made of a title, content, type, draft-or-publish status, attached
 * images and receivers. Images come from the camera or the gallery through TakePhoto and are added
 * to `selectedImages`. Tapping the main button uploads them one at a time, and each returned URL
 * is appended to `uploadedUrls`. Once every image is uploaded, the same button checks the text
 * fields and opens `TreeContractActivity`. A result with request code 14 then triggers
 * `submitOrder`, which posts everything through `ManagerApi.sendOaNotify`. The two lists are kept
 * aligned by index, and `uploadedUrls.size()` always names the next image to upload.
 */
package com.dorrolor.manager.order;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norridex.android.common.base.BaseApplication;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.LogUtil2;
import com.norridex.duke.duke_common.base.helper.PermissionUtils;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.base.ui.decoration.DividerDecoration;
import com.norridex.duke.duke_common.base.ui.dialog.CustomDialog;
import com.norridex.duke.duke_common.base.ui.popup.PhotoPickPopup;
import com.norridex.duke.duke_common.base.ui.popup.StringListPopup;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.base.BaseRecyclerAdapter.ItemClickListener;
import com.dorrolor.manager.base.BaseRecyclerAdapter.OnItemClickListener;
import com.dorrolor.manager.bean.Root;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewOrderActivity extends BaseImmersiveActivity implements View.OnClickListener, PhotoPickPopup.OnPhotoChoiceListener, ItemClickListener, OnItemClickListener, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Both `start` overloads launch with request code 14, the same code `onActivityResult` checks
     * before submitting.
     */
    public static void start(Activity mActivity) {
        mActivity.startActivityForResult(new Intent(mActivity, NewOrderActivity.class), 14);
    }

    public static void start(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), NewOrderActivity.class), 14);
    }

    @BindView(R.id.common_title)
    TextView mTVTitle;
    @BindView(R.id.a_order_input_title)
    EditText mInputTitle;
    @BindView(R.id.a_order_input_content)
    EditText mInputContent;
    @BindView(R.id.a_new_order_pics)
    RecyclerView mRecyclerView;
    @BindView(R.id.a_new_order_more_type)
    TextView mMoreType;
    @BindView(R.id.a_new_order_type)
    FrameLayout mOrderType;
    @BindView(R.id.a_new_order_bt_choose)
    Button mBtChoose;
    @BindView(R.id.a_new_order_rg)
    RadioGroup mRGOrderStatus;
    private StringListPopup typePopup;
    /**
     * Default values only; `submitOrder` overwrites both before building the request.
     */
    private String sendType = "发布";
    private String orderType = "宣传指令";
    private PhotoPickPopup photoPickPopup;
    /**
     * Images picked or captured, in display order; index i matches index i of `uploadedUrls` once
     * that image is uploaded.
     */
    private List<TImage> selectedImages;
    /**
     * URLs returned by the server, appended in upload order; its size never exceeds
     * `selectedImages.size()` and is the index of the next image to upload.
     */
    private List<String> uploadedUrls;
    private TakePhoto takePhoto;
    /**
     * Held only while a permission request is pending, so `onRequestPermissionsResult` can resume
     * the TakePhoto call.
     */
    private InvokeParam invokeParam;
    private OrderPicAdapter picAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // `getTakePhoto()` creates the TakePhoto instance here on first use, so it exists before
        // any restored state or result callback reaches it.
        getTakePhoto().a(savedInstanceState);
        super.onCreate(savedInstanceState);
        uploadedUrls = new ArrayList<>();
        setContentView(R.layout.activity_new_order);
        tag = "NewOrderActivity";
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().b(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets every result first so it can finish its own pick or capture flows; only
        // request code 14 with `RESULT_OK` leads to a submit.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14 && resultCode == RESULT_OK) {
            submitOrder(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this,
                PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults),
                invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // A `WAIT` result means the system permission dialog is showing, so the param is kept
        // until the grant result arrives.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.b());
        if (PermissionManager.TPermissionType.WAIT.equals(type))
            this.invokeParam = invokeParam;
        return type;
    }

    @Override
    public void onCapture() {
        // Caps the order at 9 images; at 9 or more only a toast is shown.
        if (selectedImages.size() >= 9) {
            showToast("图片数量已达到最大值");
        } else {
            configureCompression(takePhoto);
            File cacheDir = getExternalCacheDir();
            // Without an external cache dir the capture is abandoned silently.
            if (cacheDir == null || !cacheDir.exists()) return;
            File tempDir = new File(cacheDir, org.devio.takephoto.a.d.a);
            if (!tempDir.exists() || !tempDir.isDirectory())
                tempDir.mkdirs();
            // Naming the file by current millis gives each capture its own file.
            File tempFile = new File(tempDir, System.currentTimeMillis() + ".png");
            // Android 7.0+ requires a content:// uri from the FileProvider for the camera output
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(mContext, BaseApplication.getInstance().getPackageName() + ".fileProvider", tempFile)
                    : Uri.fromFile(tempFile);
            takePhoto.onPickFromCapture(uri);
        }
    }

    @Override
    public void onTake() {
        configureCompression(takePhoto);
        if (selectedImages.size() >= 9) {
            showToast("图片数量已达到最大值");
        } else
            takePhoto.onPickMultiple(9 - selectedImages.size());
    }

    @Override
    public void takeSuccess(final TResult result) {
        try {
            // The list change and adapter refresh are posted to the RecyclerView so they run on
            // the UI thread.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    selectedImages.addAll(result.getImages());
                    picAdapter.notifyDataSetChanged();
                    // New images mean the button's next press starts uploading rather than
                    // choosing receivers.
                    if (selectedImages.size() > 0) {
                        mBtChoose.setText("上传图片");
                    } else {
                        mBtChoose.setText("选择接收人");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtil2.error("failed");
    }

    @Override
    public void takeCancel() {
        LogUtil2.error("canceled");
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Only the adapter's last position opens the photo source popup; other item taps do
        // nothing here.
        if (position == picAdapter.getItemCount() - 1)
            checkCameraPermission();
    }

    /**
     * Shows the photo popup when the camera permission is held. Otherwise it asks to open app
     * settings, and the message always names the camera because the dialog appears only when that
     * permission is missing.
     */
    private void checkCameraPermission() {
        StringBuffer permissions = new StringBuffer();
        permissions.append("未获取授权使用");
        boolean isCamearaAbled = true;
        if (!PermissionUtils.hasPermission(mContext, Manifest.permission.CAMERA)) {
            isCamearaAbled = false;
            permissions.append("相机");
        }
        permissions.append("权限,是否前往设置?");
        if (isCamearaAbled) {
            hideKeyBoard();
            if (photoPickPopup == null) {
                photoPickPopup = new PhotoPickPopup(this);
                photoPickPopup.setListener(this);
            }
            photoPickPopup.showAtLocation((View) findViewById(R.id.a_new_order_root), Gravity.NO_GRAVITY, 0, 0);
        } else {
            showConfirmDialog(new String(permissions));
        }
    }

    CustomDialog dialog;

    /**
     * Positive button opens this app's settings page; negative only dismisses. The dialog is not
     * shown once the activity is finishing.
     */
    public void showConfirmDialog(String content) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage(content);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PermissionUtils.openAppSettings(mContext);
            }
        });
        builder.setNegativeButton("取消", getResources().getColorStateList(R.color.color_979797), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.create(true);
        if (!isFinishing()) {
            if (dialog != null && !dialog.isShowing()) dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.a_new_order_bt_choose) {
            // Equal sizes mean all images are uploaded, which includes the case of zero images.
            // Then only title and content are checked before receivers are chosen. Otherwise the
            // next pending image is uploaded, e.g. 3 selected and 1 uploaded uploads index 1.
            if (selectedImages.size() == uploadedUrls.size()) {
                // get input
                String title = mInputTitle.getText().toString();
                String content = mInputContent.getText().toString();
                if (Validator.isNotBlank(title) && Validator.isNotBlank(content)) {
                    TreeContractActivity.start(this);
                } else {
                    showToast("请填写完整的指令标题及内容");
                }
            } else {
                uploadImage(uploadedUrls.size(), selectedImages.get(uploadedUrls.size()).getCompressPath());
            }
        }
    }

    @Override
    public void onItemChildClick(View itemView, int position) {
        // Removes the image and, if it was already uploaded, the URL at the same index, so both
        // lists stay aligned. E.g. with 3 selected and 2 uploaded, removing position 0 shrinks
        // both lists to 2 and 1.
        if (position < selectedImages.size()) {
            selectedImages.remove(position);
            if (position < uploadedUrls.size()) uploadedUrls.remove(position);
            picAdapter.notifyItemRemoved(position);
            // All positions are rebound after the removal because every later item has shifted
            // down by one.
            picAdapter.notifyItemRangeChanged(0, picAdapter.getItemCount());
            if (selectedImages.size() == 0) {
                mBtChoose.setText("选择接收人");
            }
        }
    }

    /**
     * The adapter shares the `selectedImages` list itself, so adding to or removing from it
     * followed by a notify call updates the horizontal strip.
     */
    private void initView() {
        selectedImages = new ArrayList<>();
        mTVTitle.setText(R.string.new_order);
        mBtChoose.setOnClickListener(this);
        DividerDecoration decoration = new DividerDecoration.DividerBuilder().setDividerSize((int) getResources().getDimension(R.dimen.dp10)).build();
        picAdapter = new OrderPicAdapter(selectedImages, this);
        picAdapter.setItemClickListener(this);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(picAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * A fresh Luban compression config is applied before every capture or gallery pick.
     */
    private void configureCompression(TakePhoto takePhoto) {
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .b(800)
                .c(450)
                .a(1048576)
                .create());
        // Turns off `enableReserveRaw`.
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, true);
    }

    @OnClick(R.id.a_new_order_type)
    void showTypeChoosePopupWindow() {
        // The popup is built once with four string-resource items. A selection writes its text
        // into `mMoreType`, which `submitOrder` later maps to a type code. Tapping again while it
        // is open closes it.
        String[] items = new String[]{getString(R.string.order_propagate), getString(R.string.order_interview), getString(R.string.order_meet), getString(R.string.order_praise)};
        if (typePopup == null) {
            typePopup = new StringListPopup(getContext());
            typePopup.setItemListener(new StringListPopup.OnItemSelectListener() {
                @Override
                public void onItemSelected(View v, String data) {
                    mMoreType.setText(data);
                    typePopup.dismiss();
                }
            });
            typePopup.setItems(Arrays.asList(items));
        }
        if (typePopup.isShowing()) typePopup.dismiss();
        else typePopup.showAsDropDown(mOrderType, 0, 0);
    }

    /**
     * Runs after the receiver screen returns, with `data` carrying the comma-style `receivers`
     * extra. With a blank title or content nothing is sent and no message is shown; any exception,
     * such as from a null `data`, ends in the fill-in-all-fields toast.
     */
    private void submitOrder(Intent data) {
        try {
            String type = mMoreType.getText().toString();
            String title = mInputTitle.getText().toString();
            String content = mInputContent.getText().toString();
            // Only the draft radio button yields the draft status; any other selection, including
            // none, means publish.
            sendType = mRGOrderStatus.getCheckedRadioButtonId() == R.id.a_new_order_bt_draft ? "草稿" : "发布";
            if (Validator.isNotBlank(title) && Validator.isNotBlank(content)) {
                showProgressDialog();
                HashMap<String, String> params = new HashMap<>();
                // map the displayed order type to its numeric code
                if ("宣传指令".equals(type)) orderType = "1";
                else if ("采访公告".equals(type)) orderType = "2";
                else if ("会议公告".equals(type)) orderType = "3";
                else orderType = "4";
                StringBuilder files = new StringBuilder();
                // Each URL is followed by a comma, so two URLs `a` and `b` give `"a,b,"` and none
                // gives an empty string.
                for (String imageUrl : uploadedUrls) {
                    files.append(imageUrl).append(",");
                }
                params.put("files", files.toString());
                params.put("uid", SessionStore.getUserId());
                params.put("type", orderType);
                params.put("sendType", sendType);
                params.put("title", title);
                params.put("content", content);
                params.put("notifyRecordids", data.getStringExtra("receivers"));
                ManagerApi.getInstance().sendOaNotify(params, submitCallback);
            }
        } catch (Exception e) {
            showToast("请填写完整信息");
        }
    }

    /**
     * Shared by every submit. Code 0 reports success, returns `RESULT_OK` to the caller and closes
     * the activity. Other codes show the server message; a null body only clears the progress
     * dialog.
     */
    private JsonCallback<SingleResult<Object>> submitCallback = new JsonCallback<SingleResult<Object>>(){

        @Override
        public void onResponse(SingleResult<Object> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            dismissProgressDialog();
            showToast("发送失败，请检查网络");
        }

        public void handleResult(SingleResult<Object> data, int id) {
            dismissProgressDialog();
            if (ObjTool.isNotNull(data)){
                if (data.getCode() == 0) {
                    showToast("指令发送成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(data.getMessage());
                }
            }

        }
    };

    /**
     * Starts the upload of image `i`, whose result arrives in `uploadCallback`. The progress label
     * is 1-based, so `i` = 0 shows the first image. A missing file stops the chain and sets the
     * button to retry, and the next press resumes from the same index.
     */
    private void uploadImage(int i, String path) {
        try {
            if (i >= selectedImages.size()) return;
            File file = new File(path);
            if (file.exists()) {
                ManagerApi.getInstance().uploadFile(path, uploadCallback);
                showProgressDialog("第" + (i + 1) + "张");
            } else {
                showToast("文件不存在");
                showToast("上传失败");
                mBtChoose.setText("重新上传");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("上传失败");
            mBtChoose.setText("重新上传");
        }
    }

    private Call<Root<String>> uploadCall;
    private Call<Root<Object>> submitCall;

    /**
     * Drives the sequential upload. On code 0 it marks the current image, appends its URL, then
     * either switches the button to choosing contacts or uploads the next index. Any other outcome
     * leaves `uploadedUrls` unchanged so a retry restarts at the failed image.
     */
    private JsonCallback<SingleResult<String>> uploadCallback = new JsonCallback<SingleResult<String>>(){

        @Override
        public void onResponse(SingleResult<String> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            dismissProgressDialog();
            // A null button means the views are no longer bound, so a late reply stops here
            // without touching them.
            if (mBtChoose == null) return;
            showToast("上传失败");
            mBtChoose.setText("重新上传");
        }

        public void handleResult(SingleResult<String> data, int id) {
            dismissProgressDialog();
            if (mBtChoose == null) return;
            if (ObjTool.isNotNull(data)) {
                if (data.getCode() == 0) {
                    selectedImages.get(uploadedUrls.size()).setUploaded(true);
                    picAdapter.notifyDataSetChanged();
                    uploadedUrls.add(data.getData());
                    if (selectedImages.size() == uploadedUrls.size()) {
                        mBtChoose.setText("选择联系人");
                    } else {
                        uploadImage(uploadedUrls.size(), selectedImages.get(uploadedUrls.size()).getCompressPath());
                    }
                } else {
                    showToast("上传失败");
                    mBtChoose.setText("重新上传");
                }
            }
        }
    };

    /**
     * Same upload-chain logic as `uploadCallback`, written for a Retrofit `Call` result.
     */
    private Callback<Root<String>> retrofitUploadCallback = new Callback<Root<String>>() {
        @Override
        public void onResponse(Call<Root<String>> call, Response<Root<String>> response) {
            dismissProgressDialog();
            Root<String> data = response.body();
            if (data.getCode() == 0) {
                selectedImages.get(uploadedUrls.size()).setUploaded(true);
                picAdapter.notifyDataSetChanged();
                uploadedUrls.add(data.getData());
                if (selectedImages.size() == uploadedUrls.size()) {
                    mBtChoose.setText("选择联系人");
                } else {
                    uploadImage(uploadedUrls.size(), selectedImages.get(uploadedUrls.size()).getCompressPath());
                }
            } else {
                showToast("上传失败");
                mBtChoose.setText("重新上传");
            }
        }

        @Override
        public void onFailure(Call<Root<String>> call, Throwable t) {
            dismissProgressDialog();
            showToast("上传失败");
            mBtChoose.setText("重新上传");
        }
    };

    /**
     * Lazily builds TakePhoto, bound through `TakePhotoInvocationHandler` with this activity as
     * the `InvokeListener`, so its calls pass through `invoke` for permission checks.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels `submitCall` when it is set.
        if (submitCall != null) submitCall.cancel();
    }

}
