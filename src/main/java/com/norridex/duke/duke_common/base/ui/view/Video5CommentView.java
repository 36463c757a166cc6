/*
 * Shows the comments for one content item in a pull-to-refresh list, fetched page by page through
 * CommentApi. load or loadWithExtras store the request keys and start a refresh. The refresh
 * handler sets isRefreshing and resets pageIndex to 1, while load-more clears isRefreshing and
 * raises pageIndex. Both send through requestPage to the shared commentsCallback, which either
 * replaces or appends to the comments list the adapter reads. setRefresh is a separate page-1
 * reload, with its own callback, that runs after the adapter reports a selection change. Audio
 * focus is requested when the adapter's audio controller calls stop, and it is abandoned on
 * detach.
 */
package com.norridex.duke.duke_common.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.CommentListAdapter;
import com.norridex.duke.duke_common.api.CommentApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.VideoCommentListStruct;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Comment list view with pull-to-refresh and paged load-more; a request is sent only once both
 * module and contentid are non-empty.
 */
public class Video5CommentView extends FrameLayout {
    protected Activity activity;
    protected LoadingView loadingView;
    protected PtrClassicFrameLayout refreshLayout;
    protected ListView listView;
    protected LayoutInflater inflater;
    /**
     * The same list object is passed to the adapter and changed in place, so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<VideoCommentListStruct.ListsEntity> comments = new ArrayList<VideoCommentListStruct.ListsEntity>();
    protected CommentListAdapter adapter;
    protected View noCommentView;
    /**
     * True for a pull-to-refresh and false for load-more. The callback and handleLoadError use it
     * to choose between replacing or appending, and between the error view or a quiet rollback.
     */
    private boolean isRefreshing;
    private String module;
    private String allowAudioComment;
    private String catid;
    private String contentid;
    /**
     * extraFirst and extraSecond are sent with every request. They stay null unless loadWithExtras
     * sets them, and load leaves any earlier values in place.
     */
    String extraFirst;
    String extraSecond;
    /**
     * This is a 1-based page number sent to the API. It is compared with the server's page count
     * to decide whether load-more stays enabled.
     */
    private int pageIndex = 1;
    protected AudioManager audioManager;
    /**
     * Set as soon as focus is requested, whatever the request returns. It is checked on detach.
     */
    protected boolean audioFocusGranted;
    private OnReplyListener replyListener;
    private OnZanListener zanListener;
    private OnLoadFinishListener loadFinishListener;

    public Video5CommentView(Context context) {
        this(context, null);
    }

    public Video5CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Video5CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the context is not an Activity, activity stays null and the adapter is built with
        // null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        inflater = LayoutInflater.from(getContext());
        initViews();
        initAdapterCallbacks();
    }

    private void initAdapterCallbacks() {
        // Only stop does anything here: it requests audio focus. pause does nothing and isPlaying
        // always reports false.
        adapter.setAudioController(new CommentListAdapter.AudioController() {

            @Override
            public void stop() {
                requestAudioFocus();
            }

            @Override
            public void pause() {

            }

            @Override
            public boolean isPlaying() {
                return false;
            }
        });
    }

    private void initViews() {
        inflater.inflate(R.layout.duke_common_view_cdtv5_comment, this);
        loadingView = (LoadingView) findViewById(R.id.loadingview);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.pulltorefresh);
        listView = (ListView) findViewById(R.id.listview);
        noCommentView = findViewById(R.id.no_comment);
        adapter = new CommentListAdapter(activity, comments, false);
        listView.setAdapter(adapter);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Each refresh starts again from page 1. It turns load-more back on, because it
                // may have been switched off when the last page was reached.
                isRefreshing = true;
                pageIndex = 1;
                requestPage();
                if (!refreshLayout.isLoadMoreEnable()) {
                    refreshLayout.setLoadMoreEnable(true);
                }
            }
        });
        loadingView.setOnClickReloadListener(new BaseLoadingView.OnReloadClickListener() {
            @Override
            public void onClickReload() {
                loadingView.showLoading();
                requestPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                isRefreshing = false;
                // pageIndex is raised before the request is sent; a failed load-more rolls it
                // back, so a retry asks for the same page.
                pageIndex++;
                requestPage();
            }
        });
        adapter.setSelectionListener(new CommentListAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged() {
                setRefresh();
                if (replyListener != null) {
                    replyListener.onReply();
                }
            }
        });
        adapter.setZanListener(new CommentListAdapter.OnZanChangedListener() {
            @Override
            public void onZanChanged() {
                if (ObjTool.isNotNull(zanListener)) {
                    zanListener.onZan();
                }
            }
        });
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 加载视频评论
     */
    public void load(String module, String catid,
                     String contentid, String allowAudioComment) {
        // The stored keys are used by later requests. autoRefresh starts onRefreshBegin, which
        // sends the first request.
        this.module = module;
        this.catid = catid;
        this.contentid = contentid;
        this.allowAudioComment = allowAudioComment;
        adapter.setOwnerDetail(catid, contentid, module, allowAudioComment);
        loadingView.showLoading();
        refreshLayout.autoRefresh();
    }

    public void loadWithExtras(String module, String catid,
                               String contentid, String allowAudioComment,
                               String extraFirst, String extraSecond) {
        this.module = module;
        this.catid = catid;
        this.contentid = contentid;
        this.allowAudioComment = allowAudioComment;
        this.extraFirst=extraFirst;
        this.extraSecond=extraSecond;
        adapter.setOwnerDetail(catid, contentid, module, allowAudioComment);
        loadingView.showLoading();
        refreshLayout.autoRefresh();
    }

    /**
     * Reloads page 1 outside the pull-to-refresh flow. It does nothing when module or contentid is
     * empty, ignores errors, and leaves isRefreshing unchanged.
     */
    public void setRefresh() {
        pageIndex = 1;
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(contentid)) {
            CommentApi.getInstance().getVideoComments(module,
                    pageIndex, catid, contentid,extraFirst,extraSecond, new JsonCallback<SingleResult<VideoCommentListStruct>>() {
                        @Override
                        public void onResponse(SingleResult<VideoCommentListStruct> response, int id) {
                            handleResult(response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        public void handleResult(SingleResult<VideoCommentListStruct> result, int id) {
                            if (result != null && result.getResult() == 1 && result.getData() != null) {
                                final List<VideoCommentListStruct.ListsEntity> lists = result.getData().getLists();
                                // A non-empty list is cleared for replacement. An empty list
                                // instead ends the refresh and hides the no-comment view. In both
                                // cases the new page is added and the list scrolls to the top.
                                if (comments.size() > 0) {
                                    comments.clear();
                                } else {
                                    refreshLayout.refreshComplete();
                                    noCommentView.setVisibility(GONE);
                                }
                                if (ObjTool.isNotNull(lists)) {
                                    comments.addAll(lists);
                                }
                                adapter.notifyDataSetChanged();
                                listView.setSelection(0);
                            }
                        }
                    });
        }
    }

    public void requestPage() {
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(contentid)) {
            CommentApi.getInstance().getVideoComments(module,
                    pageIndex, catid, contentid,extraFirst,extraSecond, commentsCallback);
        }
    }

    /**
     * This callback is shared by refresh, load-more and reload. The meaning of each response comes
     * from isRefreshing and pageIndex at the moment it arrives.
     */
    JsonCallback<SingleResult<VideoCommentListStruct>> commentsCallback = new JsonCallback<SingleResult<VideoCommentListStruct>>() {

        @Override
        public void onResponse(SingleResult<VideoCommentListStruct> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            handleLoadError();
        }

        public void handleResult(SingleResult<VideoCommentListStruct> result, int id) {
            // A null result is handled like a network error.
            if (result == null) {
                handleLoadError();
                return;
            } else {
                if (result.getResult() == 1 && result.getData() != null) {
                    final List<VideoCommentListStruct.ListsEntity> lists = result.getData().getLists();
                    // A refresh replaces the whole list, or shows the no-comment view when the
                    // server sends no list.
                    if (isRefreshing) {
                        if (loadFinishListener != null) {
                            loadFinishListener.onLoadFinish();
                        }
                        refreshLayout.refreshComplete();
                        if (ObjTool.isNotNull(lists)) {
                            noCommentView.setVisibility(View.GONE);
                            comments.clear();
                            comments.addAll(lists);
                            adapter.notifyDataSetChanged();
                        } else {
                            noCommentView.setVisibility(View.VISIBLE);
                        }
                        // For example, pageIndex 1 with a page count of 1 switches load-more off.
                        if (pageIndex >= result.getData().getPagebar().getPages()) {
                            refreshLayout.loadMoreComplete(false);
                        }
                    } else {
                        if (ObjTool.isNotNull(lists)) {
                            comments.addAll(lists);
                        }
                        adapter.notifyDataSetChanged();
                        // For example, pageIndex 2 with 3 pages leaves load-more enabled, while
                        // pageIndex 3 with 3 pages switches it off.
                        if (pageIndex >= result.getData().getPagebar().getPages()) {
                            refreshLayout.loadMoreComplete(false);
                        } else {
                            refreshLayout.loadMoreComplete(true);
                        }
                    }
                    loadingView.hideLoading();
                } else {
                    handleLoadError();
                }
            }
        }
    };

    /**
     * A failed refresh shows the error view with its reload button. A failed load-more keeps the
     * list and leaves load-more enabled.
     */
    private void handleLoadError() {
        if (isRefreshing) {
            refreshLayout.refreshComplete();
            loadingView.showError();

        } else {
            if (pageIndex > 1) {
                pageIndex--;
            }
            refreshLayout.loadMoreComplete(true);
        }
    }

    public void retryZan() {
        adapter.likeCurrent();
    }

    public void retryReply() {
        adapter.retryReply();
    }

    public CommentListAdapter getAdapter() {
        if (adapter != null) {
            return adapter;
        }
        return null;
    }

    public void setLoadFinishListenr(OnLoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    public void setOnReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setOnZanListener(OnZanListener zanListener) {
        this.zanListener = zanListener;
    }

    public interface OnReplyListener {
        void onReply();
    }

    public interface OnZanListener {
        void onZan();
    }

    public interface OnLoadFinishListener {
        void onLoadFinish();
    }

    /**
     * Releases the adapter's player and any audio focus this view asked for.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.releasePlayer();
        }
        if (audioFocusGranted) {
            abandonAudioFocus();
        }
    }

    private void requestAudioFocus() {
        audioFocusGranted = true;
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonAudioFocus() {
        if (audioManager != null && audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Only a transient loss acts: it stops the first voice animation and releases the player.
     * Every other focus change is ignored.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    adapter.stopFirstVoiceAnimation();
                    adapter.releasePlayer();

                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
                default:
                    break;
            }
        }
    };
}
