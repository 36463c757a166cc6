/*
 * Fetches the badge count for one menu entry and reports whether it changed. refreshBadge stores
 * the menu and listener in fields, then picks a source. For "normal" menus it uses the local draft
 * count from ArticleDao or the active upload item count from UploadManager, each counted on an
 * AsyncTask worker thread. For other menus that have a URL, it uses the Pagebar total from the
 * server. Each path compares the new count with menu.getMsgCount, writes it back when it differs,
 * and tells the listener true or false. The callbacks read the fields when they complete, so a
 * later refreshBadge call replaces the menu and listener that a still-pending fetch will use.
 */
package com.norridex.duke.rmtmain.action;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.norridex.android.common.model.template.SingleResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.database.ArticleDao;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.template.Pagebar;
import com.norridex.duke.duke_upload.UploadManager;
import com.norridex.duke.rmtmain.api.RmtApi;
import com.evnoto.util.ObjTool;

import java.util.List;

import okhttp3.Call;

/**
 * 从服务器抓取小标数量（红点) 或状态
 *
 */

public class MenuBadgeUpdater {
    /**
     * This is the entry whose msgCount is compared and overwritten. It is reassigned on every
     * refreshBadge call.
     */
    private MenuData menu;
    private BadgeListener listener;

    /**
     * No fetch starts, and the listener is never called, in these cases: a null menu, a "normal"
     * menu whose menuType is neither "drafts" nor "uploadList", or a non-normal menu without a
     * URL.
     */
    public void refreshBadge(final MenuData menu, BadgeListener listener) {
        this.menu = menu;
        this.listener = listener;
        if (ObjTool.isNotNull(menu)) {
            if ("normal".equals(menu.getType())) {
                if ("drafts".equals(menu.getMenuType())) {
                    // 草稿
                    fetchDraftCount();
                } else if ("uploadList".equals(menu.getMenuType())) {
                    // 上传队列
                    fetchUploadCount();
                }
            } else {
                if (ObjTool.isNotNull(menu.getUrl())) {
                    fetchUrlCount();
                }
            }
        }
    }

    private void fetchUrlCount() {
        RmtApi.getInstance().fetchFromUrl(menu.getUrl(), new JsonCallback<SingleResult<Pagebar>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(SingleResult<Pagebar> response, int id) {
                handleResult(response, id);
            }

            public void handleResult(SingleResult<Pagebar> result, int id) {
                // Only code 0 is handled. A null result or a non-zero code leaves msgCount
                // untouched and does not call the listener.
                if (ObjTool.isNotNull(result) && result.getCode() == 0) {
                    int preCount = menu.getMsgCount();
                    int curCount = 0;
                    // Missing data counts as zero. For example, a stored count of 3 with null data
                    // gives curCount 0, so msgCount becomes 0 and the listener gets true.
                    if (ObjTool.isNotNull(result.getData())) {
                        curCount = result.getData().getTotal();
                    }

                    if (preCount != curCount) {
                        menu.setMsgCount(curCount);
                        listener.onBadgeChanged(true);
                    } else {
                        listener.onBadgeChanged(false);
                    }
                }
            }
        });
    }

    private void fetchUploadCount() {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... args) {
                return countInBackground(args);
            }

            protected Integer countInBackground(Void... args) {
                List<com.norridex.duke.duke_common.model.FileItem> fileItems = UploadManager.getInstance().getActiveItems();
                // A null list from UploadManager is treated as zero active uploads.
                return fileItems == null ? 0 : fileItems.size();
            }

            @Override
            protected void onPostExecute(Integer count) {
                showCount(count);
            }

            protected void showCount(Integer count) {
                super.onPostExecute(count);

                // The boxed count unboxes to int for the comparison. For example, a stored 2 with
                // 2 active items reports false and leaves the menu as it is.
                if (count != menu.getMsgCount()) {
                    menu.setMsgCount(count);
                    listener.onBadgeChanged(true);
                } else {
                    listener.onBadgeChanged(false);
                }
            }


        }.execute();


    }

    private void fetchDraftCount() {
        // The one-element array lets the anonymous task assign the DAO, since a captured local
        // must be final. A new array is made on each call, so the task builds its own DAO with the
        // application context.
        final ArticleDao[] articleDao = {null};
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... args) {
                return countInBackground(args);
            }

            protected Integer countInBackground(Void... args) {
                if (articleDao[0] == null) {
                    articleDao[0] = new ArticleDao(CommonApplication.appContext);
                }
                // The DAO's count is narrowed to int for the badge.
                return (int) articleDao[0].count();
            }

            @Override
            protected void onPostExecute(Integer count) {
                showCount(count);
            }

            protected void showCount(Integer count) {
                super.onPostExecute(count);
                // The "message_doit_action" local broadcast goes out after every draft count,
                // whether or not it changed. Only receivers in this process see it.
                Intent intent = new Intent("message_doit_action");
                if (count != menu.getMsgCount()) {
                    menu.setMsgCount(count);
                    listener.onBadgeChanged(true);
                } else {
                    listener.onBadgeChanged(false);
                }
                // isShow reflects whether any draft exists at all, not whether the count changed.
                if (count > 0) {
                    intent.putExtra("isShow", true);
                } else {
                    intent.putExtra("isShow", false);
                }
                LocalBroadcastManager.getInstance(CommonApplication.appContext).sendBroadcast(intent);
            }
        }.execute();
    }

    /**
     * Receives true when the stored count changed and the menu was updated, and false when the
     * count stayed the same.
     */
    public static interface BadgeListener {
        void onBadgeChanged(boolean changed);

    }
}
