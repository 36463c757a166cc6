/*
 * Runs the user-center screen: it binds its rows, shows or hides optional ones from
 * application-wide and cached config, and routes each click to another screen, a web page or a
 * server check. The user's avatar and name load once per view creation on a background task. Each
 * onResume starts two independent counts, unread notices from the server and drafts from
 * ArticleDao, whose callbacks share loaded flags and counts so a GONE IntHolder is posted on
 * EventBus only after both sides have loaded with zero, and the later one resets the pair.
 * Password and avatar changes first call verifyForUpdate and go on only when the result is 1. An
 * approved avatar change runs the camera or gallery, then a crop activity, writes the cropped
 * bitmap to a fixed cache file, uploads it and, on success, refreshes the session and the header
 * image.
 */
package com.norridex.duke.duke_usercenter.ui.fragment;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.CircleTransform;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.model.IntHolder;
import com.norridex.duke.duke_common.database.ArticleDao;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.template.MultiResult;
import com.norridex.duke.duke_common.model.template.Result;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.api.AnnouncementApi;
import com.norridex.duke.duke_usercenter.model.GonggaoListBean;
import com.norridex.duke.duke_usercenter.ui.act.AboutUsActivity;
import com.norridex.duke.duke_usercenter.ui.act.ArticlesStatisticallyActivity;
import com.norridex.duke.duke_usercenter.ui.act.GongGaoActivity;
import com.norridex.duke.duke_usercenter.ui.act.UserModifyPwdActivity;
import com.evnoto.util.ObjTool;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route path lets other modules obtain this fragment through ARouter by string, so the path
 * must stay equal to what callers build.
 */
@Route(path = "/duke_usercenter/UserCenterFragment")
public class UserCenterFragment extends BaseFragment implements View.OnClickListener{
    RelativeLayout topicListLayout;
    ImageView topicHistoryImage;
    RelativeLayout gaochouLayout;
    ImageView passwordImage;
    RelativeLayout changePasswordLayout;
    ImageView helpImage;
    RelativeLayout helpLayout;
    ImageView aboutImage;
    RelativeLayout aboutLayout;
    TextView logoutText;
    RelativeLayout hotLayout;
    TextView hotLabel;
    TextView qrText;
    ImageView hotImage;
    CollapsingToolbarLayout collapsingToolbar;
    AppBarLayout appBar;
    CoordinatorLayout mainLayout;
    RelativeLayout headLayout;
    /**
     * Reloaded from CacheManager on every onResume; the hot row's click reads its hot topic URL,
     * and that row is only made visible when this object and that URL are both non-null.
     */
    CommonConfig commonConfig;
    AlertDialog select_picture_dialog;
    /**
     * Set at the start of initViews; both initViews and onResume log the time elapsed since this
     * moment.
     */
    private long startTime;
    ImageView headPhoto;
    /**
     * Context of the inflated view, used later for toasts, the photo-source action sheet and the
     * dimension conversions in styleDialog, including from network callbacks.
     */
    private Context appContext;
    TextView userName;
    TextView positionName;
    TextView channelName;
    ImageView draftImage;
    TextView draftText;
    TextView draftCountText;
    TextView draftBadge;
    RelativeLayout draftCountLayout;
    ImageView rightImage;
    RelativeLayout draftsLayout;
    ImageView statsIcon;
    TextView statsText;
    TextView gonggaoCount;
    TextView gonggaoBadge;
    RelativeLayout gonggaoBadgeLayout;
    RelativeLayout gonggaoLayout;
    ImageView messageIcon;
    TextView messageText;
    ToggleButton messageToggle;
    LinearLayout messageReceiveLayout;
    ImageView topicListIcon;
    TextView topicBadge;
    TextView topicCount;
    RelativeLayout topicBadgeLayout;
    ImageView topicImage;

    /**
     * Module id sent with the change-password verification; the avatar path sends its own id
     * below.
     */
    private final String passwordModuleId = "1";
    private final String avatarModuleId = "2";
    /**
     * True once the draft-count task has finished on this resume; read by the notice callback to
     * decide whether it may post the GONE event.
     */
    private boolean draftLoaded = false;
    /**
     * True once the notice request has answered or failed; read by the draft task for the same
     * decision, and cleared together with draftLoaded.
     */
    private boolean gonggaoLoaded = false;
    /**
     * Latest unread notice count; stays 0 when a response is null or the request fails, because
     * only a non-null response overwrites it.
     */
    private long gonggaoUnread = 0;
    /**
     * Written by the draft task's background step so the notice callback can check whether drafts
     * are zero before posting GONE.
     */
    private long draftCount = 0;

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root element is not given layout params from
        // a parent container at this point.
        View view = inflater.inflate(R.layout.duke_usercenter_fragment_me, null);
        headLayout = (RelativeLayout) view.findViewById(R.id.head);
        mainLayout = (CoordinatorLayout) view.findViewById(R.id.main);
        appBar = (AppBarLayout) view.findViewById(R.id.app_bar);
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.toolbar_layout);
        hotImage = (ImageView) view.findViewById(R.id.imagehot);
        qrText = (TextView) view.findViewById(R.id.tv_qr);
        hotLabel = (TextView) view.findViewById(R.id.textView2);
        hotLayout = (RelativeLayout) view.findViewById(R.id.hot);
        logoutText = (TextView) view.findViewById(R.id.tv_logout);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.about);
        aboutImage = (ImageView) view.findViewById(R.id.image2);
        helpLayout = (RelativeLayout) view.findViewById(R.id.help);
        helpImage = (ImageView) view.findViewById(R.id.image1);
        changePasswordLayout = (RelativeLayout) view.findViewById(R.id.changePassword);
        passwordImage = (ImageView) view.findViewById(R.id.image3);
        gaochouLayout = (RelativeLayout) view.findViewById(R.id.layout_gaochou);
        topicHistoryImage = (ImageView) view.findViewById(R.id.image_topic_history);
        topicListLayout = (RelativeLayout) view.findViewById(R.id.layout_topic_list);
        topicImage = (ImageView) view.findViewById(R.id.x_image);
        topicBadgeLayout = (RelativeLayout) view.findViewById(R.id.xuantiRelativeLayout);
        topicCount = (TextView) view.findViewById(R.id.xuantiCount);
        topicBadge = (TextView) view.findViewById(R.id.xuantiJ);
        topicListIcon = (ImageView) view.findViewById(R.id.image_topic_list);
        messageReceiveLayout = (LinearLayout) view.findViewById(R.id.msg_recive);
        messageToggle = (ToggleButton) view.findViewById(R.id.cbox_recive_msg);
        messageText = (TextView) view.findViewById(R.id.text_msg);
        messageIcon = (ImageView) view.findViewById(R.id.image_msg);
        gonggaoLayout = (RelativeLayout) view.findViewById(R.id.gonggao);
        gonggaoBadgeLayout = (RelativeLayout) view.findViewById(R.id.gonggaoRelativeLayout);
        gonggaoBadge = (TextView) view.findViewById(R.id.gonggaoJ);
        gonggaoCount = (TextView) view.findViewById(R.id.gonggaoCount);
        statsText = (TextView) view.findViewById(R.id.text);
        statsIcon = (ImageView) view.findViewById(R.id.image);
        draftsLayout = (RelativeLayout) view.findViewById(R.id.drafts);
        rightImage = (ImageView) view.findViewById(R.id.r_image);
        draftCountLayout = (RelativeLayout) view.findViewById(R.id.chaogaoRelativeLayout);
        draftBadge = (TextView) view.findViewById(R.id.chaogaoJ);
        draftCountText = (TextView) view.findViewById(R.id.chaogaoCount);
        draftText = (TextView) view.findViewById(R.id.text_draft);
        draftImage = (ImageView) view.findViewById(R.id.image_draft);
        channelName = (TextView) view.findViewById(R.id.channel_name);
        positionName = (TextView) view.findViewById(R.id.position_name);
        userName = (TextView) view.findViewById(R.id.user_name);
        headPhoto = (ImageView) view.findViewById(R.id.head_photo);
        pageName = "我的页面";
        // Must be captured before initViews and before any callback runs, since toasts, the dialog
        // and styleDialog all read appContext.
        appContext = view.getContext();
        // Runs after every findViewById above, because it attaches listeners and visibility to
        // these fields and would fail on any still null.
        initViews(view);
        return view;
    }

    /**
     * Wires click handlers and shows or hides optional rows from CommonApplication.commonConfig,
     * then loads the current user's avatar and name off the main thread. The rows are set here
     * only, not on resume, so a config change shows up only when the view is rebuilt.
     */
    private void initViews(View view) {
        startTime = System.currentTimeMillis();
        changePasswordLayout.setOnClickListener(this);
        draftsLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        gonggaoLayout.setOnClickListener(this);
        gaochouLayout.setOnClickListener(this);
        hotLayout.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        topicListLayout.setOnClickListener(this);

        // Hidden by default so a missing config leaves the row off; only a config whose topics
        // task flag is true turns it back on.
        topicListLayout.setVisibility(View.GONE);
        if(null != CommonApplication.commonConfig && CommonApplication.commonConfig.getTopics_task()){
            topicListLayout.setVisibility(View.VISIBLE);
        }
        // Compared as the string "1": a null config, a null value or any other string hides the
        // remuneration row.
        if(null != CommonApplication.commonConfig && "1".equals(CommonApplication.commonConfig.getRemuneration())){
            gaochouLayout.setVisibility(View.VISIBLE);
        }else{
            gaochouLayout.setVisibility(View.GONE);
        }

        // 加载用户头像和用户信息可以放在另外一个线程中
        new AsyncTask<Void, Void, UserInfo>() {

            @Override
            protected UserInfo doInBackground(Void... params) {
                // Session lookup runs on the background thread; the UserInfo it returns, possibly
                // null, is handed to onPostExecute on the main thread.
                return SessionStore.getCurrentUser();
            }

            @Override
            protected void onPostExecute(UserInfo info) {
                super.onPostExecute(info);
                // 读取头像
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.duke_usercenter_default_head)
                        .error(R.drawable.duke_usercenter_default_head)
                        .transform(new CircleTransform());
                // The task can finish after the fragment is detached, when getContext returns
                // null; then, or when no user is stored, nothing is drawn and the layout's
                // defaults stay.
                if (getContext() == null || info == null) return;
                // Loads the stored avatar URL into the header, showing the default head while
                // loading and on failure, cropped to a circle by CircleTransform.
                Glide.with(getContext())
                        .load(info.getAvatar())
                        .apply(options)
                        .into(headPhoto);
                userName.setText(info.getReal_name());
            }
        }.execute();
        // Logged right after execute returns, so the elapsed time covers setup only and not the
        // background user load.
        com.evnoto.util.LogUtils.e("time3="+(System.currentTimeMillis()-startTime));
    }

    /**
     * 验证更新
     */
    private void requestUserAction(String moduleId, String actionId) {
        // The answer always goes to passwordCallback whatever moduleId is passed, so success from
        // any caller of this method opens the password screen.
        DukeApiClient.getInstance().verifyForUpdate(moduleId,actionId,passwordCallback);
    }

    /**
     * 修改头像验证
     */
    private void requestAvatarChange() {
        // Uses the avatar module id with the changeAvatar action; approval is handled by
        // avatarChangeCallback, which opens the photo-source sheet.
        DukeApiClient.getInstance().verifyForUpdate(avatarModuleId,"changeAvatar",avatarChangeCallback);
    }
    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatch is by view id, and each branch matches one of the ten views given this listener
        // in initViews.
        int vId = v.getId();
        //草稿
        if (vId == R.id.drafts) {
            // ARouter route strings must equal the paths declared on the target screens; a
            // mismatch fails only when the row is tapped.
            ARouter.getInstance().build("/dukearticle/Draft").navigation();
        } else if (vId == R.id.layout_topic_list) {
            ARouter.getInstance().build("/duke_topic/MyTopicList").navigation();
        } else if (vId == R.id.changePassword) {
            // The password screen is not opened here; it opens only after the server returns
            // result 1 in passwordCallback.
            requestUserAction(passwordModuleId,"changePassword");
            // 帮助
        } else if (vId == R.id.help) {
            // The shared web-view route reads its page title and address from the bundle keys
            // title and url.
            Bundle bundle=new Bundle();
            bundle.putString("title","使用帮助");
            bundle.putString("url","http://www.portal.example/list-1138-1.html");
            ARouter.getInstance().build("/rmt_main/WebView").with(bundle).navigation();

            // 关于
        } else if (vId == R.id.about) {
            turnToActivity(AboutUsActivity.class,false);
            // 退出登录
        } else if (vId == R.id.tv_logout) {
            showLogoutDialog();
            // 通知公告
        } else if (vId == R.id.gonggao) {
            turnToActivity(GongGaoActivity.class,false);
        } else if(vId == R.id.layout_gaochou){
            turnToActivity(ArticlesStatisticallyActivity.class,false);
        } else if(vId == R.id.hot){
            Bundle bundle=new Bundle();
            bundle.putString("title","热点");
            bundle.putString("type","1");
            // Safe to dereference only because the hot row is visible just when commonConfig and
            // its hot topic were non-null in onResume; type "1" is passed as an extra key for the
            // web view.
            bundle.putString("url",commonConfig.getHot_topic());
            ARouter.getInstance().build("/rmt_main/WebView").with(bundle).navigation();
        } else if(vId == R.id.head) {
            // 更换头像
            requestAvatarChange();
        }
    }

    /**
     显示退出登录对话框
     */
    private void showLogoutDialog() {
        // Builds a modal confirmation; the server logout starts only from its positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定要退出登录吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Reads the stored user again at tap time so the logout request carries the id of
                // whoever is signed in now.
                UserInfo info = SessionStore.getCurrentUser();
                showProgressDialog("注销登录中,请稍候...");
                // The progress dialog shown just above is closed on every answer: in onError and
                // at the start of handleResponse.
                DukeApiClient.getInstance().logout(info.getId(), new JsonCallback<SingleResult<String>>() {
                    @Override
                    public void onResponse(SingleResult<String> response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves the session untouched and only shows the network
                        // error text.
                        dismissProgressDialog();
                        show(R.string.tip_network_exception);
                    }
                    public void handleResponse(SingleResult<String> response, int id) {
                        dismissProgressDialog();
                        // A null body closes the progress dialog and leaves the user signed in
                        // with no message.
                        if (response == null) {
                            return;
                        }
                        // Result 1 means success: the push alias, the stored session and the
                        // application's login state are all cleared before the login route opens.
                        if (response.getResult() == 1) {
                            DukeApiClient.getInstance().clearJPushAlias();
                            SessionStore.clearSession();
                            CommonApplication.getInstance().logout();
                            ARouter.getInstance()
                                    .build("/rmt_main/Login").navigation();

                        }else{
                            // Any other result keeps the session and shows the server's message.
                            show(response.getMessage());
                        }
                    }
                });
                dialog.dismiss();
            }
        });
        // Cancelling only closes the dialog; no request is sent.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 加载通知公告信息
     */
    private void loadGonggaoUnread() {
        // Asks for the first page of notices; only the unread count in the response data is used.
        DukeApiClient.getInstance().getNotices(1, new JsonCallback<MultiResult<GonggaoListBean>>() {

            @Override
            public void onResponse(MultiResult<GonggaoListBean> response, int id) {
                // Marked loaded before the null check, so a null response still counts as
                // finished, with gonggaoUnread left at its last value.
                gonggaoLoaded = true;
                if (null == response || null == response.getData()) return;
                gonggaoUnread = response.getData().getUnreadnum();
                // Badge capping: 150 unread shows "99" plus the extra gonggaoBadge view, while 5
                // unread shows "5" and hides that view.
                if (gonggaoUnread > 0) {
                    gonggaoBadgeLayout.setVisibility(View.VISIBLE);
                    // Any nonzero count posts VISIBLE at once; listeners on EventBus receive an
                    // IntHolder carrying the View visibility constant.
                    EventBus.getDefault().post(new IntHolder(View.VISIBLE));
                    if (gonggaoUnread > 99) {
                        gonggaoCount.setText("99");
                        gonggaoBadge.setVisibility(View.VISIBLE);
                    } else {
                        gonggaoCount.setText(gonggaoUnread + "");
                        gonggaoBadge.setVisibility(View.GONE);
                    }
                } else {
                    gonggaoBadgeLayout.setVisibility(View.GONE);
                    // GONE is posted only if drafts already reported zero; if the draft task has
                    // not finished yet, it makes this same check itself when it does.
                    if (draftLoaded && (draftCount == 0)) {
                        EventBus.getDefault().post(new IntHolder(View.GONE));
                    }
                }
                // Once both callbacks have handled their results, both flags and both counts are reset.
                // The pair starts from zero on the next onResume.
                if (draftLoaded && gonggaoLoaded) {
                    draftLoaded = gonggaoLoaded = false;
                    // 初始化
                    generateUserCenterInfo();
                }
            }

            // Zeroes the shared counts so the next resume starts fresh; the draft task carries an
            // identical copy of this method.
            void generateUserCenterInfo() {
                draftCount = 0;
                gonggaoUnread = 0;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the flag changes, so the badge keeps its previous state and a zero-draft
                // result finishing later can still post GONE.
                gonggaoLoaded = true;
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // The cached config is read on every resume, so the hot row follows changes made while
        // this screen was hidden.
        commonConfig = (CommonConfig) CacheManager.get(getActivity()).getAsObject("common_config");

        // The hot row appears only when the config and its hot topic are both present, which is
        // what the hot click relies on.
        if(com.evnoto.util.ObjTool.isNotNull(commonConfig) && com.evnoto.util.ObjTool.isNotNull(commonConfig.getHot_topic())){
            hotLayout.setVisibility(View.VISIBLE);
        }else{
            hotLayout.setVisibility(View.GONE);
        }
        // Notices and drafts load concurrently with no set order; the flags let whichever finishes
        // later see both results.
        loadGonggaoUnread();
        new AsyncTask<Void, Void, Long>() {

            @Override
            protected Long doInBackground(Void... voids) {
                // Counts stored drafts off the main thread and also stores the value in draftCount
                // so the notice callback can read it.
                draftCount = new ArticleDao<>(getContext()).count();
                return draftCount;
            }

            @Override
            protected void onPostExecute(Long aLong) {
                super.onPostExecute(aLong);
                // Set before the branches so the GONE check in the notice callback sees drafts as
                // done.
                draftLoaded = true;
                if (aLong > 0) {
                    draftCountLayout.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new IntHolder(View.VISIBLE));
                    // Same cap as notices: 120 drafts shows "99" with draftBadge visible, 3 drafts
                    // shows "3" with it hidden.
                    if (aLong > 99) {
                        draftCountText.setText("99");
                        draftBadge.setVisibility(View.VISIBLE);
                    } else {
                        draftCountText.setText(aLong + "");
                        draftBadge.setVisibility(View.GONE);
                    }
                } else {
                    draftCountLayout.setVisibility(View.GONE);
                    // Example: drafts finish first with 0 while notices are pending, so nothing is
                    // posted here; the notice callback later sees draftLoaded true and draftCount
                    // 0 and posts GONE itself.
                    if (gonggaoLoaded && gonggaoUnread == 0) {
                        EventBus.getDefault().post(new IntHolder(View.GONE));
                    }
                }
                // Only the later of the two callbacks finds both flags true, so the flags and
                // counts are cleared exactly once per completed pair.
                if (draftLoaded && gonggaoLoaded) {
                    draftLoaded = gonggaoLoaded = false;
                    // 初始化
                    generateUserCenterInfo();
                }
            }

            void generateUserCenterInfo() {
                draftCount = 0;
                gonggaoUnread = 0;
            }
        }.execute();
        // Measured from the startTime set in initViews, so this logs time since the view was
        // built, not time spent in this resume.
        com.evnoto.util.LogUtils.e("time4="+(System.currentTimeMillis()-startTime));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 更新头像成功后的回调
    JsonCallback<SingleResult<String>> avatarUploadCallback = new JsonCallback<SingleResult<String>>() {

        @Override
        public void onResponse(SingleResult<String> response, int id) {
            // Closes the dialog opened by uploadAvatar before any result handling, so it closes on
            // every response path.
            dismissProgressDialog();
            if (response == null) {
                LogUtils.e("--------->response==null");
                return;
            }

            int result = response.getResult();
            if (result == 1) {
                AppTool.tsMsg(appContext, "上传成功");
                try {
                    // The data field is itself a JSON string; a missing avatar_url key throws
                    // JSONException, which is only printed after the success toast has already
                    // appeared.
                    JSONObject jsonObject = new JSONObject(response.getData());

                    String avatarUrl = jsonObject.getString("avatar_url");
                    // Only a URL that ObjTool.isNotNull accepts is written into the session and
                    // shown in the header.
                    if (ObjTool.isNotNull(avatarUrl)) {
                        com.evnoto.util.LogUtils.e("result==" + avatarUrl);
                        // 刷新session
                        SessionStore.reloadUser("" + avatarUrl);
                        // 读取头像
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.duke_usercenter_default_head)
                                .error(R.drawable.duke_usercenter_default_head)
                                .transform(new CircleTransform());
                        // Reloads the header with the new URL, using the same placeholder, error
                        // image and circle crop as initViews.
                        Glide.with(getContext())
                                .load(avatarUrl)
                                .apply(options)
                                .into(headPhoto);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A non-1 result keeps the old avatar and shows the server's message.
                AppTool.tlMsg(appContext, response.getMessage());
            }

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport failures close the progress dialog and show a fixed upload-failed message.
            dismissProgressDialog();
            AppTool.tlMsg(appContext, "上传头像失败");
        }
    };

    /**
     * Handles answers to requestUserAction: result 1 opens the password screen, other results show
     * the server message, a null response does nothing.
     */
    JsonCallback<SingleResult<Result>> passwordCallback = new JsonCallback<SingleResult<Result>>() {
        @Override
        public void onResponse(SingleResult<Result> response, int id) {
            if (ObjTool.isNotNull(response)) {
                if (response.getResult() == 1) {
                    turnToActivity(UserModifyPwdActivity.class,false);
                } else {
                    AppTool.tlMsg(getContext(), response.getMessage());
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {

        }
    };

    /**
     * Handles answers to requestAvatarChange: result 1 opens the camera-or-gallery sheet, other
     * results show the server message.
     */
    JsonCallback<SingleResult<Result>> avatarChangeCallback = new JsonCallback<SingleResult<Result>>() {
        @Override
        public void onResponse(SingleResult<Result> response, int id) {
            if (ObjTool.isNotNull(response)) {
                if (response.getResult() == 1) {
                    showPhotoSourceDialog();
                } else {
                    AppTool.tlMsg(getContext(), response.getMessage());
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, final int id) {

        }
    };


    //---------------------------------------------本地化头像选取-------------------------------

    private final String imageMimeType = "image/*";// 图片类型
    /**
     * The three request codes must stay distinct, since onActivityResult tells the camera, gallery
     * and crop results apart only by them.
     */
    private final int REQUEST_CAMERA = 1;// 相机标记
    private final int REQUEST_GALLERY = 2;// 相册标记
    private final int REQUEST_CROP = 3;// 剪辑标记
    /**
     * Holds the bitmap returned by the crop activity; it is written to the crop file that
     * uploadAvatar sends.
     */
    private Bitmap head;// 头像Bitmap

    // 选择拍照方式
    private void showPhotoSourceDialog() {
        // Item order matters: position 0 starts the camera and position 1 the gallery in the click
        // handler below.
        final String items[] = {"拍摄", "从手机相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(appContext, items,mainLayout);
        // Sizes are applied before show so the sheet is laid out with them when it first appears.
        styleDialog(dialog);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                switch (position) {
                    case 0: {
                        // 相机
                        dialog.dismiss();

                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The cache directory is created and old temp files deleted first, because
                        // the camera result branch decides success only by whether temp_head.jpg
                        // exists; a leftover file would be cropped after a cancelled capture.
                        FileTool.createDirPrefixx(AppConstants.IMAGE_CACHE_DIR);
                        FileTool.delFile(AppConstants.IMAGE_CACHE_DIR + "temp_head.jpg");
                        FileTool.delFile(AppConstants.IMAGE_CACHE_DIR + "temp_head_crop.jpg");
                        // With EXTRA_OUTPUT the camera writes the full image to temp_head.jpg
                        // instead of returning it in the result intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(AppConstants.IMAGE_CACHE_DIR, "temp_head.jpg")));
                        startActivityForResult(intent, REQUEST_CAMERA);
                    }
                    break;
                    case 1: {
                        // 手机相册
                        dialog.dismiss();

                        // A pick over external image content; the chosen image's URI comes back
                        // via data.getData in the gallery branch.
                        intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageMimeType);
                        startActivityForResult(intent, REQUEST_GALLERY);
                    }
                    break;
                }
                // Runs for every position, so the sheet closes even if a tap falls outside the two
                // cases.
                dialog.dismiss();
            }
        });
    }

    // 对话框尺寸样式
    private void styleDialog(ActionSheetDialog dialog){
        // Each size is read in pixels from a dimension resource and passed through
        // ScreenUtils.px2dip before reaching the dialog setter.
        dialog.titleHeight(ScreenUtils.px2dip(appContext,getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.titleTextSize_SP(ScreenUtils.px2dip(appContext,getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.cornerRadius(ScreenUtils.px2dip(appContext,getResources().getDimensionPixelSize(R.dimen.dp5)));
        dialog.cancelTextSize(ScreenUtils.px2dip(appContext,getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.itemHeight(ScreenUtils.px2dip(appContext,getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.itemTextSize(ScreenUtils.px2dip(appContext,getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.dividerHeight(ScreenUtils.px2dip(appContext,getResources().getDimensionPixelSize(R.dimen.dp0_5)));
    }


    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // The progress dialog stays up until avatarUploadCallback dismisses it on response or
        // error.
        showProgressDialog("数据处理中");
        // 上传至服务器
        AnnouncementApi.getInstance().uploadAvatar(AppConstants.IMAGE_CACHE_DIR, "temp_head_crop.jpg",
                "app", avatarUploadCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not read; each branch decides from its own output, the temp file for the
        // camera and a non-null intent for gallery and crop.
        switch (requestCode) {
            case REQUEST_CAMERA: {
                // Same file name the camera was told to write to; it exists only if a new photo
                // was saved, since it was deleted before launch.
                String pathString = AppConstants.IMAGE_CACHE_DIR + "temp_head.jpg";
                if (FileTool.isFileExist(pathString)) {
                    cropImage(Uri.fromFile(new File(pathString)));
                }
            }
            break;
            case REQUEST_GALLERY: {
                // A cancelled pick returns no intent, so nothing is cropped.
                if (com.evnoto.util.ObjTool.isNotNull(data)) {
                    Uri uri = data.getData();
                    cropImage(uri);
                }
            }
            break;
            case REQUEST_CROP: {
                if (data != null) {
                    // 设置头像
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The cropped bitmap arrives in the extras under data because cropImage
                        // asks for return-data.
                        head = extras.getParcelable("data");
                        if (head == null) break;
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        head.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        try {
                            // Writes to the exact file name uploadAvatar sends; if writing fails
                            // the error is logged and the upload still starts.
                            BitmapUtil.storeToSD(AppConstants.IMAGE_CACHE_DIR + "temp_head_crop.jpg", head);
                        } catch (IOException e) {
                            LogUtils.e(appContext.getClass().getName() + ":onActivityResult()" + e.getMessage());
                        }
                        // 上传至服务器
                        uploadAvatar();
                    }
                }
            }
            break;
        }
        // Called after this fragment's own handling, whichever request code arrived.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片
     */
    public void cropImage(Uri data) {
        // Uses the platform crop action, whose result returns here under REQUEST_CROP.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, imageMimeType);
        intent.putExtra("crop", "true");
        // A 1:1 aspect with a 180 by 180 output yields a square bitmap small enough to come back
        // inside the result intent.
        intent.putExtra("aspectX", 1);// 输出图片大小比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);// 输出图片大小
        intent.putExtra("outputY", 180);// 输出图片大小
        // Asks for the bitmap in the result extras rather than a file, which is what the crop
        // branch of onActivityResult reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }
}
