/*
 * Paged comment list for one content item, combining pull-to-refresh, load-more, a loading and
 * error overlay, and audio focus for clips the adapter plays. initData stores the item's ids and
 * starts a refresh. refreshData fetches currentPage, and the shared callback either replaces the
 * list on refresh or appends to it on load-more, chosen by isRefresh. commentList is the same
 * instance the adapter displays, so it is changed in place and followed by notifyDataSetChanged.
 * setRefresh separately reloads page one after a comment is posted. Requesting audio focus sets a
 * flag so that detaching from the window gives focus back.
 */
package com.norridex.duke.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.Video5Adapter;
import com.norridex.duke.http.CDTV5CommentController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.model.VideoCommentListStruct;
import com.norridex.duke.model.template.SingleResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Video5CommentView extends FrameLayout {

    /**
     * Set when focus is requested and not cleared here; read on detach to decide whether to
     * abandon focus.
     */
    protected boolean isQuestedFocus;

    public interface LoadFinishListenr {
        public void onloadFinish();
    }

    protected Activity activity;
    protected LoadingView loadingView;
    private String module;
    private String catid;
    private String contentid;
    private String allowAudioComment;
    protected PtrClassicFrameLayout mPulltoRefesh;
    protected ListView mListView;
    protected View noComment;
    protected Video5Adapter mAdapter;
    private boolean isRefresh;
    /**
     * Shared with the adapter by reference, so its contents are replaced rather than the list
     * object, or the adapter would keep showing the old one.
     */
    private List<VideoCommentListStruct.ListsEntity> commentList = new ArrayList<>();
    /**
     * One-based page for the next request; reset to 1 on refresh and incremented before load-more.
     */
    private int currentPage = 1;
    protected LayoutInflater inflater;
    protected AudioManager mAudioManager;
    private OnReplyListener replyListener; // 评论回调
    private OnZanListener zanListener;//点赞回调

    public interface OnZanListener {
        void onZanSuccess();

    }

    public interface OnReplyListener {
        void onReplaySuccess();
    }

    public Video5CommentView(Context context) {
        this(context, null);

    }

    public Video5CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Video5CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof Activity) {
            // activity stays null when the context is not an Activity, and the adapter is then
            // built with null.
            activity = (Activity) context;
        }
        inflater = LayoutInflater.from(getContext());
        // init must run first because initCallBack uses the adapter that init creates.
        init();
        initCallBack();
    }

    private void initCallBack() {
        mAdapter.setVideoCallback(new Video5Adapter.VideoCallback() {
            @Override
            public boolean playStatus() {
                // Always reports not playing to the adapter.
                return false;
            }

            @Override
            public void onPauseResume() {
            }

            @Override
            public void onRequestAudio() {
                // 获取焦点
                requestAidioFocus();
            }
        });
    }

    private void init() {
        inflater.inflate(R.layout.view_cdtv5_comment, this);
        loadingView = (LoadingView) findViewById(R.id.loadingview);
        mPulltoRefesh = (PtrClassicFrameLayout) this.findViewById(R.id.pulltorefresh);
        mListView = (ListView) findViewById(R.id.listview);
        noComment = findViewById(R.id.no_comment);
        mAdapter = new Video5Adapter(activity, commentList, false);
        mListView.setAdapter(mAdapter);
        mPulltoRefesh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts again at page 1 and turns load-more back on, which an earlier
                // last-page result may have switched off.
                isRefresh = true;
                currentPage = 1;
                refreshData();
                if (!mPulltoRefesh.isLoadMoreEnable()) {
                    mPulltoRefesh.setLoadMoreEnable(true);
                }
            }
        });
        loadingView.setOnClickReloadListener(new LoadingView.OnClickReloadListener() {
            @Override
            public void onClickReload() {
                // Reload is armed only by error(), which the failure path calls while isRefresh is
                // set, so this repeats the refresh request.
                loadingView.start();
                refreshData();
            }
        });
        mPulltoRefesh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Marks the coming response as an append, so the callback adds to the list rather
                // than replacing it.
                isRefresh = false;
                // The page is bumped before the request; a failed load takes it back, so a retry
                // asks for the same page.
                currentPage++;
                refreshData();
            }

        });
        // 评论成功回调
        mAdapter.setCommentCallback(new Video5Adapter.CommentCallback() {
            @Override
            public void onSuccess() {
                // Reloads page one through setRefresh before notifying the reply listener.
                setRefresh();
                if (replyListener != null)
                    replyListener.onReplaySuccess();
            }
        });
        //点赞回调
        mAdapter.setZanCallback(new Video5Adapter.ZanCallback() {
            @Override
            public void onSuccess() {
                if (ObjTool.isNotNull(zanListener))
                    zanListener.onZanSuccess();
            }
        });
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    //数据初始化
    public void initData(String module, String catid, String contentid, String allowAudioComment) {
        // Must run before any fetch: refreshData and setRefresh return early while module or
        // contentid is empty.
        this.module = module;
        this.catid = catid;
        this.contentid = contentid;
        this.allowAudioComment = allowAudioComment;
        mAdapter.setCatId(catid, contentid, module, allowAudioComment);
        loadingView.start();
        mPulltoRefesh.autoRefresh();
    }

    public void setRefresh() {
        // Resets the page even when the ids are missing, and leaves isRefresh untouched, so a
        // later load-more continues from page 2.
        currentPage = 1;
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(contentid)) {
            return;
        }
        // Uses its own callback: errors are ignored, and the loading overlay and load-more state
        // are left as they are.
        CDTV5CommentController.getInstance().getCommentList(module, currentPage, catid,
                contentid, new ObjectCallback<SingleResult<VideoCommentListStruct>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(SingleResult<VideoCommentListStruct> result, int id) {
                        if (result != null && result.getResult() == 0 && result.getData() != null) {
                            List<VideoCommentListStruct.ListsEntity> lists = result.getData().getLists();
                            // A non-empty list is cleared for replacement. An empty list instead
                            // completes the refresh indicator and hides the empty-state view; for
                            // example, after the first comment on an item, noComment is hidden.
                            if (commentList.size() > 0) {
                                commentList.clear();
                            } else {
                                mPulltoRefesh.refreshComplete();
                                noComment.setVisibility(View.GONE);
                            }
                            if (ObjTool.isNotNull(lists)) {
                                commentList.addAll(lists);
                            }
                            mAdapter.notifyDataSetChanged();
                            // Scrolls back to the top after the replacement.
                            mListView.setSelection(0);
                        }
                    }
                }

        );
    }

    /**
     * 数据加载
     */
    public void refreshData() {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(contentid)) {
            return;
        }
        CDTV5CommentController.getInstance().
                getCommentList(module, currentPage, catid, contentid, callback);
    }

    /**
     * Handler shared by every refreshData call; isRefresh, set by the gesture that started the
     * request, chooses between replace and append.
     */
    ObjectCallback<SingleResult<VideoCommentListStruct>> callback = new ObjectCallback<SingleResult<VideoCommentListStruct>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            showFailContent();
        }

        @Override
        public void onResponse(SingleResult<VideoCommentListStruct> result, int id) {
            // A null result is treated like a network error.
            if (result == null) {
                showFailContent();
                return;
            }
            if (result.getResult() == 0 && result.getData() != null) {
                List<VideoCommentListStruct.ListsEntity> tempList = result.getData().getLists();
                if (isRefresh) {
                    if (listenr != null) {
                        listenr.onloadFinish();
                    }
                    mPulltoRefesh.refreshComplete();
                    // When the page is empty, the old entries stay in commentList and only
                    // noComment is shown.
                    if (ObjTool.isNotNull(tempList)) {
                        noComment.setVisibility(View.GONE);
                        commentList.clear();
                        commentList.addAll(tempList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        noComment.setVisibility(View.VISIBLE);
                    }

                    // On refresh, load-more is only ever switched off here; for example, page 1 of
                    // 1 disables it, and otherwise the current setting stays.
                    if (currentPage >= result.getData().getPagebar().getPages()) {
                        mPulltoRefesh.loadMoreComplete(false);
                    }

                } else {
                    // On append, a null or empty page adds nothing but still finishes the load.
                    if (ObjTool.isNotNull(tempList)) {
                        commentList.addAll(tempList);
                    }
                    mAdapter.notifyDataSetChanged();
                    // For example, page 3 of 3 passes false (no more pages) and page 2 of 3 passes
                    // true.
                    if (currentPage >= result.getData().getPagebar().getPages()) {
                        mPulltoRefesh.loadMoreComplete(false);
                    } else {
                        mPulltoRefesh.loadMoreComplete(true);
                    }
                }
                // The overlay hides only after a well-formed success; every failure goes to
                // showFailContent instead.
                loadingView.stop();

            } else {
                showFailContent();
            }
        }
    };

    private void showFailContent() {
        // A failed refresh shows the error overlay, which arms reload. A failed load-more steps
        // the page back, never below 1 (for example, 3 becomes 2), and keeps load-more enabled.
        if (isRefresh) {
            mPulltoRefesh.refreshComplete();
            loadingView.error();
        } else {
            if (currentPage > 1) {
                currentPage--;
            }
            mPulltoRefesh.loadMoreComplete(true);
        }
    }

    public void retryZan() {
        mAdapter.retryZan();
    }

    public void retryReply() {
        mAdapter.retryReply();
    }

    public Video5Adapter getAdapter() {
        if (mAdapter != null) {
            return mAdapter;
        }
        return null;
    }

    private LoadFinishListenr listenr;

    public void setLoadFinishListenr(LoadFinishListenr listenr) {
        this.listenr = listenr;
    }

    /**
     * 设置回复监听
     */
    public void setOnReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * 设置赞监听
     */
    public void setOnZanListener(OnZanListener zanListener) {
        this.zanListener = zanListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops adapter playback when the view leaves the window, and gives up audio focus only if
        // it was requested.
        if (mAdapter != null) {
            mAdapter.stopPlayer();
        }
        if (isQuestedFocus) {
            releaseAudioFocus();
        }
    }

    // 音频焦点管理
    AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only a transient loss acts, stopping the adapter's animation and player; gain,
            // permanent loss and ducking are ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 获得焦点
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 失去焦点
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // 暂时失去焦点 释放焦点
                    mAdapter.stopAnim();
                    mAdapter.stopPlayer();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 降低音量
                    break;

            }

        }
    };

    private void requestAidioFocus() {
        // The flag is set before the request whatever its outcome, so detaching will abandon focus
        // either way.
        isQuestedFocus = true;
        mAudioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void releaseAudioFocus() {
        if (mAudioManager != null && mAudioFocusListener != null) {
            // Passing the same listener instance used in requestAudioFocus releases that request.
            mAudioManager.abandonAudioFocus(mAudioFocusListener);
        }
    }
}
