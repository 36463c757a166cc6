/*
 * Routes a tapped menu entry to its screen and fills the badge view beside it. handleMenuClick
 * switches on the menuType string. Most cases build an ARouter route, some with a Bundle carrying
 * the menu itself, its name and type, or its children. Several cases first check a flag in
 * CommonApplication.commonConfig's permissions and show a "no permission" toast when the config is
 * null or the flag is not TRUE. "live" requests storage permissions first, and an unknown type
 * shows a "section not available" toast. bindMenuBadge chooses its source the same way
 * MenuBadgeUpdater does but writes directly to a view. Local draft and upload counts show the
 * number, while a server URL only shows or hides the view based on the response code.
 */
package com.norridex.duke.rmtmain.action;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.model.template.SingleResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.LiveEntry;
import com.norridex.duke.duke_common.base.helper.PermissionHelper;
import com.norridex.duke.duke_common.database.ArticleDao;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_upload.UploadManager;
import com.norridex.duke.rmtmain.api.RmtApi;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MenuClickHandler {

    public static void handleMenuClick(final Context context, MenuData menuData) {
        // A menu rejected here, or one whose menuType is rejected just below, returns silently.
        // Unknown types instead reach the default toast.
        if (!ObjTool.isNotNull(menuData)) {
            return;
        }

        String menuType = menuData.getMenuType();

        // This check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (!ObjTool.isNotNull(menuType)) {
            return;
        }

        // Cases that send extras replace this bundle with a new one. Cases that navigate without
        // with() never use it.
        Bundle bundle = new Bundle();

        // Matching is exact and case-sensitive. Any menuType not listed falls to default.
        switch (menuType) {
            case "instructions":
                bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("class", "com.dorrolor.manager.home.OrderManagerFragment");
                bundle.putString("title", "指令管理");
                // putSerializable needs MenuData to be Serializable. The whole menu object travels
                // to the order list along with type 1, a class name and a title.
                bundle.putSerializable("menuData", menuData);
                ARouter.getInstance()
                        .build("/duke_order/OrderInstructionList")
                        .with(bundle)
                        .navigation();
                break;
            case "topic":
                // Permission-gated entries need a logged-in user. getPermissions().get returns a
                // Boolean, and a missing key counts as denied.
                if (CommonApplication.commonConfig != null
                        && Boolean.TRUE.equals(CommonApplication.commonConfig.getPermissions().get("topic"))) {
                    ARouter.getInstance()
                            .build("/duke_topic/MyTopicList")
                            .navigation();
                } else {
                    AppTool.tlMsg(context, "无操作权限");
                }
                break;
            case "topicManage":
                // This uses the same "topic" permission flag as the "topic" case above.
                if (CommonApplication.commonConfig != null
                        && Boolean.TRUE.equals(CommonApplication.commonConfig.getPermissions().get("topic"))) {
                    bundle = new Bundle();
                    // The cast succeeds only if getChildren returns an ArrayList at runtime.
                    // Another List implementation would throw ClassCastException here. A null list
                    // passes through as a null extra.
                    bundle.putParcelableArrayList("menu", (ArrayList<? extends Parcelable>) menuData.getChildren());
                    ARouter.getInstance()
                            .build("/duke_topic/TopicsNew")
                            .with(bundle)
                            .navigation();
                } else {
                    AppTool.tlMsg(context, "无操作权限");
                }
                break;
            case "topicCheck":
                // 选题审批
                bundle = new Bundle();
                // This case has no permission check, unlike topicManage, and forwards the children
                // the same way.
                bundle.putParcelableArrayList("menu", (ArrayList<? extends Parcelable>) menuData.getChildren());
                ARouter.getInstance()
                        .build("/duke_topic/CheckTopic")
                        .with(bundle)
                        .navigation();
                break;
            case "live":
                // Both storage permissions are requested, each with its label in the same order.
                // Only the granted path is handled here. Denial produces nothing in this method.
                PermissionHelper.getInstance().checkPermissions(context, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new String[]{"读取", "写入"}, new PermissionHelper.Callback() {
                            @Override
                            public void onGranted() {
                                // The live account request runs only after PermissionHelper
                                // reports that both permissions were granted.
                                LiveEntry.requestLiveAccount(1, context);
                            }
                        });
                break;

            case "article_report":
                // The report list opens with an empty bundle once the "article_report" flag is
                // TRUE.
                if (CommonApplication.commonConfig != null
                        && Boolean.TRUE.equals(CommonApplication.commonConfig.getPermissions().get("article_report"))) {
                    bundle = new Bundle();
                    ARouter.getInstance()
                            .build("/duke_article/ReportListActivity")
                            .with(bundle)
                            .navigation();
                } else {
                    AppTool.tlMsg(context, "无操作权限");
                }
                break;
            // These two types match an empty case. A tap does nothing and, unlike an unknown type,
            // shows no toast.
            case "fusionPublishing":
            case "clue":
                break;
            case "peerReviewer":
                if (CommonApplication.commonConfig != null
                        && Boolean.TRUE.equals(CommonApplication.commonConfig.getPermissions().get("article_audit"))) {
                    ARouter.getInstance()
                            .build("/duke_article/VertifyArticleListActivity")
                            .navigation();
                } else {
                    AppTool.tlMsg(context, "无操作权限");
                }

                break;
            case "uploadList":
                ARouter.getInstance()
                        .build("/duke_article/UpQueueActivity")
                        .navigation();
                break;
            case "contentManagement":
                bundle = new Bundle();
                bundle.putSerializable("menu", menuData);
                ARouter.getInstance()
                        .build("/rmt_module/RmtArticleListActivity")
                        .with(bundle)
                        .navigation();
                break;
            // contentAudit, materialAudit and liveReview all open CheckContentActivity and are
            // told apart by the "type" extra. Only contentAudit sends "id", and materialAudit
            // sends no children.
            case "contentAudit":
                bundle = new Bundle();
                bundle.putString("name", menuData.getName());
                bundle.putString("type", menuData.getMenuType());
                // The id comes from getMenuid.
                bundle.putString("id", menuData.getMenuid());
                bundle.putParcelableArrayList("menu", (ArrayList<? extends Parcelable>) menuData.getChildren());
                ARouter.getInstance()
                        .build("/rmt_module/CheckContentActivity")
                        .with(bundle)
                        .navigation();
                break;
            case "materialAudit":
                bundle = new Bundle();
                bundle.putString("name", menuData.getName());
                bundle.putString("type", menuData.getMenuType());
                ARouter.getInstance()
                        .build("/rmt_module/CheckContentActivity")
                        .with(bundle)
                        .navigation();
                break;
            case "latestInstruction":
                // The order list receives only name and type here. The "instructions" case sends
                // type as an int, but this case sends it as a String.
                bundle = new Bundle();
                bundle.putString("name", menuData.getName());
                bundle.putString("type", menuData.getMenuType());
                ARouter.getInstance()
                        .build("/duke_order/OrderInstructionList")
                        .with(bundle)
                        .navigation();
                break;
            case "notice":
                ARouter.getInstance()
                        .build("/duke_usercenter/GongGaoActivity")
                        .navigation();
                break;
            case "drafts":
                ARouter.getInstance()
                        .build("/dukearticle/Draft")
                        .navigation();
                break;
            case "myRemuneration":
                ARouter.getInstance()
                        .build("/duke_usercenter/ArticlesStatisticallyActivity")
                        .navigation();
                break;
            case "myDiary":
                ARouter.getInstance()
                        .build("/rmt_module/MineLog")
                        .navigation();
                break;
            case "changePassword":
                // This goes through a server verify step first. Navigation to the find-password
                // screen happens later, in ChangePasswordHelper's callback.
                ChangePasswordHelper.changePassword();
                break;
            case "useHelp":
                bundle = new Bundle();
                bundle.putString("title", "使用帮助");
                // The web page URL comes from the menu entry. A menu without a URL passes a null
                // "url" extra.
                bundle.putString("url", menuData.getUrl());
                ARouter.getInstance()
                        .build("/rmt_main/WebView")
                        .with(bundle)
                        .navigation();

                break;
            case "hotsPot":
                bundle = new Bundle();
                bundle.putString("title", "热点");
                // hotsPot differs from useHelp only in its title and the extra int type 1.
                bundle.putInt("type", 1);
                bundle.putString("url", menuData.getUrl());
                ARouter.getInstance()
                        .build("/rmt_main/WebView")
                        .with(bundle)
                        .navigation();

                break;
            case "aboutUs":
                ARouter.getInstance()
                        .build("/duke_usercenter/AboutUsActivity")
                        .navigation();
                break;
            case "liveReview":
                bundle = new Bundle();
                bundle.putString("name", menuData.getName());
                bundle.putString("type", menuData.getMenuType());
                bundle.putParcelableArrayList("menu", (ArrayList<? extends Parcelable>) menuData.getChildren());
                ARouter.getInstance()
                        .build("/rmt_module/CheckContentActivity")
                        .with(bundle)
                        .navigation();
                break;
            case "mineLive":
                bundle = new Bundle();
                bundle.putString("name", menuData.getName());
                bundle.putString("type", menuData.getMenuType());
                ARouter.getInstance()
                        .build("/rmt_module/MineLive")
                        .with(bundle)
                        .navigation();
                break;
            case "emergency":
                ARouter.getInstance()
                        .build("/duke_emergency/EmergencyListActivity")
                        .navigation();
                break;
            case "shujutongji":
                //数据统计
                bundle = new Bundle();
                // The statistics screen receives the child menus, with the same ArrayList cast
                // requirement as above.
                bundle.putParcelableArrayList("menu",(ArrayList<? extends Parcelable>)menuData.getChildren());
                ARouter.getInstance()
                        .build("/duke_article/StatisticActivity")
                        .with(bundle)
                        .navigation();
                break;
            case "author_map":
                bundle = new Bundle();
                ARouter.getInstance()
                        .build("/duke_topic/ReporteMap")
                        .with(bundle)
                        .navigation();
                break;
            case "duke_article":
                // The "article" flag gates this entry, and the whole menu is passed on as a
                // Serializable extra.
                if (CommonApplication.commonConfig != null
                        && Boolean.TRUE.equals(CommonApplication.commonConfig.getPermissions().get("article"))) {
                    bundle = new Bundle();
                    bundle.putSerializable("menu",menuData);
                    ARouter.getInstance()
                            .build("/duke_article/ArticleListActivity")
                            .with(bundle)
                            .navigation();
                } else {
                    AppTool.tlMsg(context, "无操作权限");
                }

                break;

            default:
                // This message is shown for any menuType not matched by a case.
                AppTool.tlMsg(context, "暂无此栏目");
                break;
        }
    }

    /**
     * Every path that starts no fetch hides the badge at once, which covers a null menu, another
     * normal type, or no URL. Those synchronous paths need a non-null badgeView; only the async
     * paths check for null.
     */
    public static void bindMenuBadge(final Context context, MenuData menuData, final TextView badgeView) {
        if (ObjTool.isNotNull(menuData)) {
            if ("normal".equals(menuData.getType())) {
                if ("drafts".equals(menuData.getMenuType())) {
                    // 草稿
                    updateDraftCount(context, badgeView);

                } else if ("uploadList".equals(menuData.getMenuType())) {
                    // 上传队列
                    updateUploadCount(badgeView);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            } else {
                // 从服务器获取类目单元的数量
                if (ObjTool.isNotNull(menuData.getUrl())) {
                    // For server-driven entries, only the response code decides visibility. The
                    // fetched data is not shown as a number.
                    updateVisibilityFromUrl(menuData.getUrl(), badgeView);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }

        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Code 0 makes the view visible without setting any text, so it keeps whatever it showed
     * before. An error, a null result or a non-zero code hides it.
     */
    private static void updateVisibilityFromUrl(String url, final View view) {
        RmtApi.getInstance().fetchFromUrl(url, new JsonCallback<SingleResult<String>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(SingleResult<String> response, int id) {
                handleResult(response, id);
            }

            public void handleResult(SingleResult<String> result, int id) {
                if (ObjTool.isNotNull(result)) {
                    if (result.getCode() == 0) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The view is visible only when active uploads exist, and then shows their count. Zero hides
     * it, and a null view skips the update.
     */
    private static void updateUploadCount(final TextView view) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... args) {
                return countInBackground(args);
            }

            protected Integer countInBackground(Void... args) {
                List<com.norridex.duke.duke_common.model.FileItem> fileItems = UploadManager.getInstance().getActiveItems();
                // A null list from UploadManager counts as zero.
                return fileItems == null ? 0 : fileItems.size();
            }

            @Override
            protected void onPostExecute(Integer integer) {
                showCount(integer);
            }

            protected void showCount(Integer count) {
                super.onPostExecute(count);
                LogUtils.e("count==" + count);
                if (view != null) {
                    if (count > 0) {
                        view.setVisibility(View.VISIBLE);
                        view.setText("" + count);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }


        }.execute();
    }

    private static void updateDraftCount(final Context context, final TextView view) {
       // The one-element array lets the task create its DAO inside the closure. Here it uses the
       // caller's context rather than the application context.
       final  ArticleDao[] articleDao = {null};
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... args) {
                return countInBackground(args);
            }

            protected Integer countInBackground(Void... args) {
                if (articleDao[0] == null) {
                    articleDao[0] = new ArticleDao(context);
                }
                return (int) articleDao[0].count();
            }

            @Override
            protected void onPostExecute(Integer integer) {
                showCount(integer);
            }

            protected void showCount(Integer count) {
                super.onPostExecute(count);
                LogUtils.e("count==" + count);
                // The "message_doit_action" broadcast is sent only when the view is non-null.
                // MenuBadgeUpdater sends it unconditionally.
                Intent intent = new Intent("message_doit_action");
                if (view != null) {
                    if (count > 0) {
                        view.setText("" + count);
                        view.setVisibility(View.VISIBLE);
                        intent.putExtra("isShow", true);
                    } else {
                        // A zero count hides the badge and resets its text to "0", so a later show
                        // never starts from a stale number.
                        view.setVisibility(View.GONE);
                        view.setText("0");
                        intent.putExtra("isShow", false);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        }.execute();
    }
}
