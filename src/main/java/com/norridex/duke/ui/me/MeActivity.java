/*
 * Builds the user's profile tab: it shows the stored user's avatar, name and channel, and it shows
 * or hides menu entries according to the application's common config. Each onResume fetches the
 * unread notice count from the server and counts local drafts in the background. The two results
 * share flags and counters, so together they decide the badges and whether MainActivity's dot is
 * shown. Tapping the avatar runs a server permission check, then an action sheet, then the camera
 * or the gallery, then the system crop. The cropped image is written to a fixed temp file and
 * uploaded. Password change and logout also go through server calls before navigating.
 */
package com.norridex.duke.ui.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.norridex.duke.R;
import com.norridex.duke.base.BaseFragment;
import com.norridex.duke.base.CommonData;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.db.AticleDao;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.http.UploadController;
import com.norridex.duke.http.UserController;
import com.norridex.duke.model.CommonConfig;
import com.norridex.duke.model.GonggaoListBean;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.MultiResult;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.MainActivity;
import com.norridex.duke.ui.edit.DraftActivity;
import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.util.DPUtil;
import com.norridex.duke.util.GlideCircleTransform;
import com.evnoto.util.ObjTool;
import com.norridex.duke.util.UserUtil;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.evnoto.util.AppTool;
import com.evnoto.util.BitmapUtil;
import com.evnoto.util.FileTool;
import com.evnoto.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的.
 */
public class MeActivity extends BaseFragment implements View.OnClickListener
{
    @BindView(R.id.imagehot)ImageView imagehot;

    /**
     * Badge numbers for unread notices and for drafts; they are capped at "99".
     */
    @BindView(R.id.xuantiCount)TextView xuantiCount;
    @BindView(R.id.gonggaoCount)TextView gonggaoCount;
    @BindView(R.id.chaogaoCount)TextView chaogaoCount;

    /**
     * Extra markers that become visible only when a count is above 99, next to the capped "99"
     * text.
     */
    @BindView(R.id.gonggaoJ)TextView gonggaoJ;
    @BindView(R.id.chaogaoJ)TextView chaogaoJ;
    @BindView(R.id.xuantiJ)TextView xuantiJ;

    /**
     * Badge containers; each is visible only while its count is above zero.
     */
    @BindView(R.id.gonggaoRelativeLayout)RelativeLayout gonggaoRelativeLayout;
    @BindView(R.id.chaogaoRelativeLayout)RelativeLayout chaogaoRelativeLayout;
    @BindView(R.id.xuantiRelativeLayout)RelativeLayout xuantiRelativeLayout;

    @BindView(R.id.cbox_recive_msg) ToggleButton cboxReciveMsg;
    @BindView(R.id.image1) ImageView image1;
    @BindView(R.id.image2) ImageView image2;
    @BindView(R.id.image3) ImageView image3;

    @BindView(R.id.textView2) TextView textView2;
    @BindView(R.id.r_image) ImageView rImage;
    @BindView(R.id.x_image) ImageView xImage;

    @BindView(R.id.image) ImageView image;

    @BindView(R.id.tv_logout) TextView tvLogout;

    @BindView(R.id.head_photo) ImageView headPhoto;
    @BindView(R.id.user_name) TextView userName;
    @BindView(R.id.channel_name) TextView channelName;
    @BindView(R.id.position_name) TextView positionName;

    @BindView(R.id.text_msg) TextView textMsg;
    @BindView(R.id.image_msg) ImageView imageMsg;

    @BindView(R.id.text_draft) TextView textDraft;
    @BindView(R.id.image_draft) ImageView imageDraft;

    @BindView(R.id.image_topic_list) ImageView imageTopicList;
    @BindView(R.id.image_topic_history) ImageView imageTopicHistory;

    @BindView(R.id.msg_recive) LinearLayout msgRecive;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.layout_topic_list) RelativeLayout layoutTopicList;
    @BindView(R.id.layout_gaochou) RelativeLayout layoutGaochou;

    @BindView(R.id.head) RelativeLayout head;
    @BindView(R.id.about) RelativeLayout about;
    @BindView(R.id.hot) RelativeLayout hot;
    @BindView(R.id.gonggao) RelativeLayout gonggao;
    @BindView(R.id.drafts) RelativeLayout drafts;
    @BindView(R.id.changePassword) RelativeLayout changePassword;
    @BindView(R.id.help) RelativeLayout help;

    // 修改密码，修改头像权限判断
    private final String CHANGE_PASSWORD = "1";
    /**
     * Handle code sent with "changeAvatar" to the permission check; CHANGE_PASSWORD ("1") is the
     * matching code for "changePassword".
     */
    private final String CHANGE_AVATAR = "2";
    @BindView(R.id.main) CoordinatorLayout main;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.app_bar) AppBarLayout appBar;
    private Context mContext;
    /**
     * Reloaded from the cache key "common_config" on every onResume; the hot-topic click reads its
     * URL from here.
     */
    CommonConfig config;
    AlertDialog showImageDialog;

    private Unbinder unbinder;
    /**
     * Start time for the elapsed-milliseconds logs written at the end of initView and onResume.
     */
    private long time0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not attached to the container here; the
        // fragment framework attaches the returned view.
        View view  = inflater.inflate(R.layout.act_me1,null);
        pageName="我的页面";
        // Binds the @BindView fields to this view; the Unbinder is kept so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, view);
        // Kept for the dialogs, toasts and dimension conversions used after creation.
        mContext = view.getContext();
        initView(view);
        return view;
    }

    /**
     * 初始化布局
     * @param view
     */
    private void initView(View view) {
        time0 = System.currentTimeMillis();
        // Each registered view sends its clicks to onClick below, which dispatches on the view id.
        changePassword.setOnClickListener(this);
        drafts.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        help.setOnClickListener(this);
        about.setOnClickListener(this);
        gonggao.setOnClickListener(this);
        layoutGaochou.setOnClickListener(this);
        hot.setOnClickListener(this);
        head.setOnClickListener(this);
        layoutTopicList.setOnClickListener(this);

        // The topic list starts hidden and is shown only when the global config exists and its
        // topics task flag is true.
        layoutTopicList.setVisibility(View.GONE);
        if(CustomApplication.commonConfig != null && CustomApplication.commonConfig.getTopics_task()){
            layoutTopicList.setVisibility(View.VISIBLE);
        }
        // The remuneration entry shows only when the config's remuneration value is exactly the
        // string "1"; a missing config hides it.
        if(CustomApplication.commonConfig != null && "1".equals(CustomApplication.commonConfig.getRemuneration())){
            layoutGaochou.setVisibility(View.VISIBLE);
        }else{
            layoutGaochou.setVisibility(View.GONE);
        }

        // Reads the stored user on a worker thread; onPostExecute then runs on the UI thread to
        // fill the header views.
        new AsyncTask<Void, Void, UserInfo>() {
            @Override
            protected UserInfo doInBackground(Void... params) {
                UserInfo userInfo = ServerConfig.getUserBean();
                return userInfo;
            }
            @Override
            protected void onPostExecute(UserInfo userInfo) {
                super.onPostExecute(userInfo);

                    // Loads the avatar URL with a circular transform; default_head is used while
                    // loading and if the load fails.
                    Glide.with(getContext()).load(userInfo.getAvatar())
                            .transform(new GlideCircleTransform(getContext()))
                            .placeholder(R.drawable.default_head)
                            .error(R.drawable.default_head)
                            .into(headPhoto);

                    userName.setText(userInfo.getReal_name());
                    // positionName is filled with the channel name; the channelName view is not
                    // set here.
                    positionName.setText(userInfo.getChannel_name());
            }
        }.execute();
        com.evnoto.util.LogUtils.e("time3="+(System.currentTimeMillis()-time0));
    }

    // ************************* 更新修改密码权限判断
    private void checkUserErifyForUpdate(String handle_no,String handle_name) {
        // The result goes to the callback field, which opens the password screen only when the
        // server returns result 1.
        UserController.getInstance().userErifyForUpdate(handle_no, handle_name, callback);
    }

    // ************************* 修改头像权限判断
    private void checkUserModifyHead() {
        // Runs the same server check with the avatar code; checkModifyHeader opens the photo
        // source sheet on success.
        UserController.getInstance().userErifyForUpdate(CHANGE_AVATAR, "changeAvatar", checkModifyHeader);
    }

    @Override
    public void onClick(View v) {
        // Only views registered in initView deliver clicks here; any other id falls to default and
        // is ignored.
        switch (v.getId()){
            case R.id.head://修改头像
                checkUserModifyHead();
                break;
            case R.id.drafts://草稿箱
                turnToActivity(DraftActivity.class, false);
                break;
            case R.id.gonggao://公告
                turnToActivity(GongGaoAct.class, false);
                break;
            case R.id.layout_topic_list://我的专题列表
                turnToActivity(MyTopicListAct.class, false);
                break;
            case R.id.layout_gaochou://稿酬统计
                turnToActivity(ArticlesStatistically.class, false);
                break;
            case R.id.changePassword://修改密码
                checkUserErifyForUpdate(CHANGE_PASSWORD, "changePassword");
                break;
            case R.id.help://使用帮助
                // Opens the in-app web view with a fixed help page address and the title as
                // extras.
                Intent textIntent=new Intent(getContext(), WebViewAct.class);
                textIntent.putExtra("title", "使用帮助");
                textIntent.putExtra("url", "http://www.newsroom.example/list-1138-1.html");
                startActivity(textIntent);
                break;
            case R.id.hot://热点
                // The "type" extra of 1 is passed only for the hot-topic page; the URL comes from
                // the config cached in onResume. The entry is visible only when that config and
                // its hot topic are non-null.
                Intent intent = new Intent(getActivity(), WebViewAct.class);
                intent.putExtra("title", "热点");
                intent.putExtra("type", 1);
                intent.putExtra("url", config.getHot_topic());
                startActivity(intent);
                break;
            case R.id.about://关于我们
                turnToActivity(AboutUsAct.class, false);
                break;
            case R.id.tv_logout://退出账号
                showLogOutDialog();
                break;
            default:
                break;
        }
    }

    // ****************** 退出
    private void showLogOutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定要退出登录吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The stored user is read when the user confirms, and its id identifies
                        // the session to log out.
                        final UserInfo user = ServerConfig.getUserBean();

                        // The progress dialog is dismissed in both onError and onResponse, so it
                        // never outlives the request.
                        showProgreessDialog(getContext(), "注销登录中,请稍候...");
                        UserController.getInstance().loginOut(user.getUser_id(), new ObjectCallback<SingleResult<String>>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissProgressDialog();
                                show(R.string.tip_network_exception);
                            }

                            @Override
                            public void onResponse(SingleResult<String> result, int id) {
                                dismissProgressDialog();
                                if (result != null) {
                                    // Result 1 means the server accepted the logout. Push tags,
                                    // the stored user and the saved password are then cleared, and
                                    // the application's close runs before the login screen opens.
                                    // This is the only navigation here that passes true to
                                    // turnToActivity.
                                    if (result.getResult() == 1) {
                                        UserController.getInstance().clearTags();

                                        ServerConfig.saveUserBean(null);
                                        ServerConfig.setPwd("");
                                        CustomApplication.getInstance().close();
                                        turnToActivity(LoginAct.class, true);
                                    } else {
                                        // Any other result shows the server's message and keeps
                                        // the user logged in; a null result does nothing.
                                        show(result.getMessage());
                                    }
                                }
                            }
                        });

                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Shared between the notice callback and the draft task. Whichever finishes second sees the
     * other's flag, and it hides MainActivity's dot only when both counts are zero.
     */
    private boolean isCaogaoRead=false,isGongGaoRead=false;
    /**
     * Unread notice count and draft count from the current onResume cycle; both are reset to 0
     * once both results are in.
     */
    private long getGongGaoCount=0,getCaoGaoCount=0;
    // 公告消息总数
    private void getUnreadGongGao(){

        // Requests page 1 of the notice list; only the unread number in the response data is used.
        UserController.getInstance().requestGongGaoList(1, new ObjectCallback<MultiResult<GonggaoListBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the flag is still set while the count stays 0. A later draft result
                // of 0 can then hide the dot, so a network error counts as no unread notices.
                isGongGaoRead=true;
            }

            @Override
            public void onResponse(MultiResult<GonggaoListBean> response, int id) {
                // The view may be gone if the response arrives after onDestroyView; the bound
                // views must not be touched then.
                if (getView() == null) return;
                isGongGaoRead=true;
                if (response != null && response.getData() != null) {
                    getGongGaoCount=response.getData().getUnreadnum();
                    // Example: an unread count of 150 shows "99" with the marker visible, and 42
                    // shows "42" with the marker hidden.
                    if(getGongGaoCount > 0){
                        gonggaoRelativeLayout.setVisibility(View.VISIBLE);
                        ((MainActivity)getActivity()).showImgDot(0);
                        if(getGongGaoCount > 99){
                            gonggaoCount.setText("99");
                            gonggaoJ.setVisibility(View.VISIBLE);
                        }else{
                            gonggaoCount.setText(""+getGongGaoCount);
                            gonggaoJ.setVisibility(View.GONE);
                        }
                    }else{
                        gonggaoRelativeLayout.setVisibility(View.GONE);
                        // If the draft count is not in yet, nothing is hidden here; the draft task
                        // makes the decision when it finishes.
                        if(isCaogaoRead && getCaoGaoCount == 0){
                            ((MainActivity)getActivity()).showImgDot(View.GONE);
                        }
                    }
                    // Both flags and counts are reset once both results have been handled, so the pair of
                    // checks only works within one onResume cycle. Note this runs only when the
                    // response carries data; a null response leaves isGongGaoRead set.
                    if(isGongGaoRead && isCaogaoRead){
                        isGongGaoRead=false;
                        isCaogaoRead=false;
                        getCaoGaoCount=0;
                        getGongGaoCount=0;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshed on each resume, so a config cached while this tab was away takes effect here.
        config = (CommonConfig) CacheManager.get(getActivity()).getAsObject("common_config");
        if(com.evnoto.util.ObjTool.isNotNull(config) && com.evnoto.util.ObjTool.isNotNull(config.getHot_topic())){
            hot.setVisibility(View.VISIBLE);
        }else{
            hot.setVisibility(View.GONE);
        }

        // The network request and the draft task below run at the same time, and either may finish
        // first; the shared flags cover both orders.
        getUnreadGongGao();

        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                // The DAO count runs off the UI thread, and the shared counter is written from the
                // worker thread before onPostExecute reads the flags.
                getCaoGaoCount=new AticleDao<>(getContext()).getCount();
                return getCaoGaoCount;
            }

            @Override
            protected void onPostExecute(Long count) {
                super.onPostExecute(count);
                if (getView() == null) return;
                isCaogaoRead=true;
                // Same badge rules as for notices: for example, 3 drafts shows "3" and 120 shows
                // "99" with the marker visible.
                if(count > 0){
                    chaogaoRelativeLayout.setVisibility(View.VISIBLE);
                    ((MainActivity)getActivity()).showImgDot(0);
                    if(count > 99){
                        chaogaoCount.setText("99");
                        chaogaoJ.setVisibility(View.VISIBLE);
                    }else{
                        chaogaoCount.setText(""+count);
                        chaogaoJ.setVisibility(View.GONE);
                    }
                }else{
                    chaogaoRelativeLayout.setVisibility(View.GONE);
                    // Hides the dot only if the notice result has already arrived with zero
                    // unread.
                    if(isGongGaoRead && getGongGaoCount == 0){
                        ((MainActivity)getActivity()).showImgDot(View.GONE);
                    }
                }
                // Resetting here as well, once both results are in, means a second onResume starts
                // from zero. If this task finishes first, the later notice callback still sees
                // isCaogaoRead set and can hide the dot.
                if(isGongGaoRead && isCaogaoRead){
                    isGongGaoRead=false;
                    isCaogaoRead=false;
                    getCaoGaoCount=0;
                    getGongGaoCount=0;
                }
            }
        }.execute();
        com.evnoto.util.LogUtils.e("time4="+(System.currentTimeMillis()-time0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. The notice and draft callbacks that return after this
        // skip the views.
        unbinder.unbind();
    }

    /**
     * Handles the avatar upload started by getUpPath. Every path dismisses the progress dialog,
     * and only result 1 changes the stored user and the header image.
     */
    ObjectCallback<SingleResult<String>> upHeadIconcallback=new ObjectCallback<SingleResult<String>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            dismissProgressDialog();
            AppTool.tlMsg(mContext,"上传头像失败");
        }

        @Override
        public void onResponse(SingleResult<String> response, int id) {
            dismissProgressDialog();
            // A null response is only logged; the user sees no message.
            if (response==null) {
                LogUtils.e("--------->response==null");
            }else {
                if (response.getResult() == 1) {
                    AppTool.tsMsg(mContext, "上传成功");

                    try {
                        // The response data is a JSON string; its "avatar_url" field holds the new
                        // image address.
                        JSONObject jsonObject=new JSONObject(response.getData());
                        String result= jsonObject.getString("avatar_url");

                        if(ObjTool.isNotNull(result)){
                            com.evnoto.util.LogUtils.e("result=="+result);
                            // Updates the stored user's avatar first, so a later initView reload
                            // shows it, and then redraws the header with the same circular
                            // transform.
                            UserUtil.updateUserHeadIcon(""+result);
                            Glide.with(getContext()).load(result)
                                    .transform(new GlideCircleTransform(getContext()))
                                    .placeholder(R.drawable.default_head)
                                    .error(R.drawable.default_head)
                                    .into(headPhoto);
                        }
                    } catch (JSONException e) {
                        // A malformed JSON body is only printed, after the "upload succeeded"
                        // toast has already been shown.
                        e.printStackTrace();
                    }
                } else {
                    AppTool.tlMsg(mContext, response.getMessage());
                }
            }

        }
    };

    /**
     * 选择图片弹框 （拍照，相册）
     */
    private void showImgPopWindow() {
        // Position 0 takes a photo and position 1 picks from the gallery; the click listener below
        // switches on these indices.
        String[] stringItems = { "拍摄", "从手机相册选择" };

        final ActionSheetDialog choosePopWin = new ActionSheetDialog(mContext,
                stringItems, main);

        // Styling is applied before show() so the sheet first appears with these sizes.
        initSelectDialog(choosePopWin);
        choosePopWin.isTitleShow(false).show();

        choosePopWin.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                Intent localIntent;
                switch (position){
                    case 0:// 拍照
                        choosePopWin.dismiss();
                        localIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        FileTool.createDirPrefixx(CommonData.PHOTO_PATH);
                        // Old temp files are deleted before capture because the DO_PHOTO result
                        // checks only that temp_head.jpg exists. Without this, a cancelled capture
                        // would crop a stale photo.
                        FileTool.delFile(CommonData.PHOTO_PATH+"temp_head.jpg");
                        FileTool.delFile(CommonData.PHOTO_PATH+"temp_head_crop.jpg");
                        // "output" is the MediaStore output extra, so the camera writes the full
                        // image to temp_head.jpg instead of returning a thumbnail.
                        localIntent.putExtra("output",
                                Uri.fromFile(new File(CommonData.PHOTO_PATH, "temp_head.jpg")));
                        startActivityForResult(localIntent, DO_PHOTO);
                        break;
                    case 1:// 图库
                        choosePopWin.dismiss();
                        // Picks from external image storage; the returned content URI is handled
                        // under DO_CROP_IMG, which sends it to the crop step.
                        localIntent = new Intent("android.intent.action.PICK", null);
                        localIntent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        startActivityForResult(localIntent, DO_CROP_IMG);
                        break;
                    default:
                        break;
                }
               // Dismisses the sheet after any position, including ones outside 0 and 1.
               choosePopWin.dismiss();
            }
        });
    }
    /**
     * 选择弹框皮肤样式
     *
     * @param dialog
     */
    private void initSelectDialog(ActionSheetDialog dialog) {
        // Each dimension resource is read in pixels and converted back to dp before it is passed
        // to the dialog's size setters. For example, dp48 becomes about 48 on any screen density.
        dialog.titleHeight(DPUtil.px2dip(mContext,
                getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.titleTextSize_SP(DPUtil.px2dip(mContext,
                getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.cornerRadius(DPUtil.px2dip(mContext,
                getResources().getDimensionPixelSize(R.dimen.dp5)));
        dialog.cancelTextSize(DPUtil.px2dip(mContext,
                getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.itemHeight(DPUtil.px2dip(mContext,
                getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.itemTextSize(DPUtil.px2dip(mContext,
                getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.dividerHeight(DPUtil.px2dip(mContext,
                getResources().getDimensionPixelSize(R.dimen.dp0_5)));
    }


    /**
     * MIME type passed with the image URI to the crop intent.
     */
    private final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Request codes for a three-step flow: DO_PHOTO and DO_CROP_IMG (gallery) both lead to a crop,
     * and OUT_RESULT saves and uploads the cropped bitmap.
     */
    private final int DO_PHOTO = 1;
    private final int DO_CROP_IMG = 2;
    private final int OUT_RESULT = 3;
    /**
     * Holds the last cropped bitmap returned by the crop activity.
     */
    private Bitmap photo = null;

    /**
     * 上传到服务器
     */
    private void getUpPath()  {
        showProgreessDialog(mContext, "数据处理中");

        // Uploads the fixed file temp_head_crop.jpg, which onActivityResult writes just before
        // calling this; upHeadIconcallback handles the reply.
        UploadController.getInstance().uploadUserPhoto(CommonData.PHOTO_PATH,"temp_head_crop.jpg","app",upHeadIconcallback);//上传头像
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; each case relies on its own input check, such as file
        // existence or non-null data.
        switch (requestCode) {
            //拍照
            case DO_PHOTO: {
                String path = CommonData.PHOTO_PATH+"temp_head.jpg";
                // The camera writes to the path given as output, so the photo is there only if
                // capture completed or a file survived the pre-capture delete.
                if (FileTool.isFileExist(path)) {
                    File picture = new File(path);
                    Uri mUri=Uri.fromFile(picture);
                    doCropImg(mUri);
                }
                break;
            }
            //相册
            case DO_CROP_IMG:
                // Gallery data is null when the user backs out, so no crop starts.
                if(com.evnoto.util.ObjTool.isNotNull(data))
                    doCropImg(data.getData());
                break;
            //裁剪图片后
            case OUT_RESULT:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // With return-data set in doCropImg, the crop activity returns the bitmap
                        // in the "data" extra; if it is missing, nothing is saved or uploaded.
                        photo = bundle.getParcelable("data");
                        if (photo == null) break;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 75, stream);
                        String path = CommonData.PHOTO_PATH + "temp_head_crop.jpg";
                        try {
                            // Writes the bitmap to the fixed crop path that getUpPath uploads.
                            // getUpPath runs after the try whether or not the write succeeded.
                            BitmapUtil.storeToSD(path, photo);
                        } catch (IOException e) {
                            LogUtils.e(mContext.getClass().getName() + ":onActivityResult()" + e.getMessage());
                        }
                        getUpPath();
                    }
                }
                break;
            default:
                break;
        }
        // Passes every result on to the base class after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 裁剪图片
     *
     * @param mUri
     */
    public void doCropImg(Uri mUri) {
        // Starts the system crop for the given URI with a 1:1 aspect ratio and a 180x180 output.
        // The bitmap comes back in the result extras under request code OUT_RESULT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, OUT_RESULT);
    }

    // ************************* 修改密码权限判断回调
    ObjectCallback<SingleResult<com.norridex.duke.model.template.Result>> callback=new ObjectCallback<SingleResult<com.norridex.duke.model.template.Result>>(){

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(SingleResult<com.norridex.duke.model.template.Result> response, int id) {
            if(ObjTool.isNotNull(response)){
                if(response.getResult() == 1){
                    turnToActivity(UserModifyPwdActivity.class,false);
                }else{
                    AppTool.tlMsg(getContext(),response.getMessage());
                }
            }
        }
    };

    // ************************* 修改头像权限判断回调
    ObjectCallback<SingleResult<com.norridex.duke.model.template.Result>> checkModifyHeader=new ObjectCallback<SingleResult<com.norridex.duke.model.template.Result>>(){

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(SingleResult<com.norridex.duke.model.template.Result> response, int id) {
            if(ObjTool.isNotNull(response)){
                if(response.getResult() == 1){
                    showImgPopWindow();
                }else{
                    AppTool.tlMsg(getContext(),response.getMessage());
                }
            }
        }
    };
}
