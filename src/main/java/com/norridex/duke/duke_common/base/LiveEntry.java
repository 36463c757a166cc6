/*
 * Starts a live broadcast in one of two ways, each beginning with a network request whose callback
 * casts the caller's context to BaseActivity and dismisses its progress dialog. requestLiveAccount
 * caches the returned live account and, for type 1, routes to the live activity. requestLiveInfo
 * builds a single-stream account from a content's push and play URLs and caches it. It then blocks
 * large screens and checks camera, storage and audio permissions before opening the camera
 * activity. The static appContext is set only by requestLiveInfo, so the screen, permission and
 * dialog helpers rely on that call having run first.
 */
package com.norridex.duke.duke_common.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.util.ValidateUtil;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.api.VmsApi;
import com.norridex.duke.duke_common.base.helper.PermissionUtils;
import com.norridex.duke.duke_common.base.ui.dialog.CustomDialog;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_common.model.live.ActiveBean;
import com.norridex.duke.duke_common.model.live.HongyunLiveUserBean;
import com.norridex.duke.duke_common.model.live.LiveBean;
import com.norridex.duke.duke_common.model.live.SingleBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import okhttp3.Call;
import okhttp3.Request;

public class LiveEntry {

    /**
     * Set by requestLiveInfo and read later by the dialog, permission and settings helpers;
     * showPermissionDialog casts it to Activity, so it must hold an Activity.
     */
    private static Context appContext;
    /**
     * Kept in a static field so the anonymous button listeners can dismiss the dialog they belong
     * to.
     */
    private static SureSubmitDialog tipDialog;
    /**
     * Holds the last permission prompt so its showing state can be checked before show is called.
     */
    private static CustomDialog permissionDialog;

    /**
     * Fetches the user's live account; a result of 1 counts as success and hands the data to
     * openLiveRoom, while any other result shows the server's message.
     */
    public static void requestLiveAccount(final int type, final Context context) {
        ApiConfig.getBaseUrl();
        DukeApiClient.getInstance().getLiveAccount(new JsonCallback<SingleResult<HongyunLiveUserBean>>() {
            @Override
            public void onResponse(SingleResult<HongyunLiveUserBean> response, int id) {
                ((BaseActivity) context).dismissProgressDialog();
                LogUtils.e("response==" + response);
                // A null body means the account could not be read, so the user gets a failure
                // toast and nothing is cached or opened.
                if (response == null) {
                    CommonApplication.showToast("获取直播账号失败");
                    return;
                }
                if (response.getResult() == 1) {
                    openLiveRoom(type, response.getData(), context);
                } else {
                    CommonApplication.showToast(response.getMessage());
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ((BaseActivity) context).dismissProgressDialog();
                CommonApplication.showToast("网络不给力..");
            }
        });
    }

    /**
     * Unlike requestLiveAccount, this path records the context in appContext, because
     * startIfScreenAllowed and the permission helpers run later from this callback.
     */
    public static void requestLiveInfo(String contentId, final int type, final Context context) {
        appContext = context;
        ApiConfig.getBaseUrl();
        DukeApiClient.getInstance().getContentDetail(contentId, new JsonCallback<SingleResult<LiveBean>>() {
            @Override
            public void onResponse(SingleResult<LiveBean> response, int id) {
                ((BaseActivity) context).dismissProgressDialog();
                LogUtils.e("response==" + response);
                if (response == null) {
                    CommonApplication.showToast("获取直播账号失败");
                    return;
                }
                if (response.getResult() == 1) {
                    // Builds a local account with the active mode switched off and the single mode
                    // switched on, so the cached data describes a single-stream broadcast.
                    HongyunLiveUserBean user = new HongyunLiveUserBean();
                    ActiveBean active = new ActiveBean();
                    active.setState(false);
                    SingleBean single = new SingleBean();
                    single.setState(true);
                    // If the content data is null, the single bean stays enabled but carries no
                    // push or play URL and no comment.
                    if (ObjTool.isNotNull(response.getData())) {
                        single.setPush_url(response.getData().getPush_url());
                        single.setPlay_url(response.getData().getPlay_url_android());
                        single.setComment(response.getData().getComment());
                    }
                    user.setActive(active);
                    user.setSingle(single);
                    // Writes the same two cache keys as openLiveRoom, the account plus the current
                    // time in milliseconds, so either path leaves the same cached shape.
                    CacheManager.get(context).put("liveData", user);
                    CacheManager.get(context).put("livetime", Long.valueOf(System.currentTimeMillis()));
                    startIfScreenAllowed(appContext,single);
                } else {
                    CommonApplication.showToast(response.getMessage());
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                ((BaseActivity) context).dismissProgressDialog();
                CommonApplication.showToast("网络不给力..");
            }
        });
    }

    /**
     * Large screens get an information dialog and stop here; all other screens go on to the
     * permission check.
     */
    private  static void startIfScreenAllowed(Context context,SingleBean singleBean) {
        if (ValidateUtil.isLargeScreen(context)) {
            showLargeScreenUnsupported();
            return;
        }

        checkPermissions(singleBean);
    }

    private  static void showLargeScreenUnsupported() {
        // Both buttons only dismiss the dialog, so the flow ends once the user acknowledges it.
        tipDialog = new SureSubmitDialog(appContext, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
            @Override
            public void onClickButton1() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickButton2() {
                tipDialog.dismiss();
            }
        }, "大屏暂不支持该功能", "知道了");
        tipDialog.show();
    }

    /**
     * The appContext parameter shadows the static field, so the cache writes use the caller's
     * context rather than the stored one.
     */
    private static void openLiveRoom(int type, HongyunLiveUserBean usr, Context appContext) {
        if (usr != null) {
            CacheManager.get(appContext).put("liveData", usr);
            CacheManager.get(appContext).put("livetime", Long.valueOf(System.currentTimeMillis()));
            usr.getSingle();
            ActiveBean activeBean = usr.getActive();
            // Only an account that has an active part repoints VmsApi.BASE_URL at a fixed host;
            // this static change affects every later VmsApi user.
            if (activeBean != null) {
                VmsApi.BASE_URL = "http://vms.galnefen.com";
            }
            // The account is cached for every type, but only type 1 navigates, passing the
            // account, the live URL under both the keep and stop keys, and the session auth.
            if (1 == type) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", usr);
                bundle.putString("livekeepurl", ApiConfig.getLiveUrl());
                bundle.putString("livestopurl", ApiConfig.getLiveUrl());
                bundle.putString("auth", SessionStore.getAuth());
                ARouter.getInstance()
                        .build("/duke_main/LiveActivity")
                        .with(bundle)
                        .navigation();

            }
        }
    }
    /**
     * Collects the names of any missing permissions into one prompt. For example, if the camera
     * and audio permissions are missing, the message is 未获取授权使用摄像头,录音权限,是否前往设置? and the settings
     * dialog appears instead of the camera.
     */
    private static void checkPermissions(SingleBean bean) {
        StringBuffer builder1 = new StringBuffer().append("未获取授权使用");

        boolean permission = true;
        if (!PermissionUtils.hasPermission(appContext, Manifest.permission.CAMERA)) {
            permission = false;
            builder1.append("摄像头");
        }
        if (!PermissionUtils.hasPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!permission) { //前面已有未授权的权限时才加逗号
                builder1.append(",");
            }
            permission = false;
            builder1.append("存储");
        }
        if (!PermissionUtils.hasPermission(appContext, android.Manifest.permission.RECORD_AUDIO)) {
            if (!permission) {
                builder1.append(",");
            }
            permission = false;
            builder1.append("录音");
        }
        // The suffix is appended even when nothing is missing, but the message is only used when
        // permission is false.
        builder1.append("权限,是否前往设置?");
        if (permission) {
            openSingleLiveCamera(bean);
        } else {
            showPermissionDialog(new String(builder1));
        }

    }

    /**
     * The positive button leads to the app's settings page, and the negative one only closes the
     * dialog. Nothing re-checks permissions afterwards, so the user has to start the flow again.
     */
    public static void showPermissionDialog(String message) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(appContext);
        builder.setMessage(message);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                //引导用户到应用设置开启权限
                PermissionUtils.openAppSettings(appContext);
            }
        });
        builder.setNegativeButton("取消", appContext.getResources().getColorStateList(R.color.color_979797), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // create may return null, which is why the guard below checks permissionDialog before
        // showing it.
        permissionDialog = builder.create(true);
        //Activity 未结束且提示框未显示时才显示
        if (!((Activity) appContext).isFinishing() && permissionDialog != null && !permissionDialog.isShowing()) {
            permissionDialog.show();
        }
    }

    /*
     * 跳转到直播间(权限都申请通过之后)
     */
    public static void openSingleLiveCamera(SingleBean bean) {
        // Only the push URL, play URL and comment come from the bean; the frame rate, bitrates,
        // resolution, orientation and encoder options are fixed values.
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putString("url", bean.getPush_url());
        args.putString("PLAY_URL", bean.getPlay_url());
        args.putInt("framerate", 20);
        args.putInt("video_bitrate", 700);
        args.putInt("audio_bitrate", 48);
        args.putInt("video_resolution", 2);
        args.putInt("orientation", 0);
        args.putInt("encode_type", 1);
        args.putInt("encode_method", 1);
        args.putInt("encode_scene", 0);
        args.putInt("encode_profile", 2);
        // The stream does not start on its own, and debug info stays hidden in the camera
        // activity.
        args.putBoolean("start_auto", false);
        args.putBoolean("show_debuginfo", false);
        args.putSerializable("comment_info", bean.getComment());
        // Routes with FLAG_ACTIVITY_NEW_TASK and no context, so the launch does not depend on the
        // caller being an Activity.
        ARouter.getInstance().build("/duke_single_live/KsCameraActivity")
                .with(args)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }
}
