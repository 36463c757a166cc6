// Stand-in for the chanven pull-to-refresh library (cptr): a layout holding a header and one content
// view. Pulling the content down (or autoRefresh) shows the header and starts a refresh that
// refreshComplete closes; a list content scrolled to its end, or a click on its footer, asks for the
// next page.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.chanven.lib.cptr.a.a_2;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.c;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

public class PtrFrameLayout extends FrameLayout {
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;
    private static final float RESISTANCE = 1.7f;
    private static final String TAG = "PtrFrameLayout";

    /** When true, every layout logs its refresh and load-more steps. */
    public static boolean n;

    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_NORMAL = 1;
    private static final int FOOTER_LOADING = 2;
    private static final int FOOTER_FAIL = 3;
    private static final int FOOTER_NO_MORE = 4;

    private View header;
    private d headerHandler;
    private PtrHandler ptrHandler;
    private final a_2 indicator = new a_2();
    private byte status = PTR_STATUS_INIT;
    private int position;
    private float pulled;
    private boolean keepHeaderWhenRefresh = true;
    private boolean pullToRefresh;
    private boolean dragging;
    private boolean underTouch;
    private float downY;
    private float lastY;
    private final int touchSlop;

    private c footerFactory;
    private c.b footer;
    private Object footerTarget;
    private int footerState = FOOTER_HIDDEN;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private RecyclerView scrollTarget;
    private boolean listAtEnd;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Puts the header above the content; a header that is a {@link d} follows the refresh states.
     */
    protected void setHeaderView(View view, d handler) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        headerHandler = handler;
        if (view != null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setKeepHeaderWhenRefresh(boolean keep) {
        this.keepHeaderWhenRefresh = keep;
    }

    /**
     * True starts the refresh as soon as the pull reaches the header height, without waiting for
     * the release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    /** Whether the refresh starts while pulling rather than on release. */
    public boolean m() {
        return pullToRefresh;
    }

    /** The pull, in pixels, past which a release starts the refresh: the header height. */
    public int getOffsetToRefresh() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * Starts a refresh from code, as a finished pull would; checkCanDoRefresh only guards pulls.
     */
    public void autoRefresh(boolean atOnce) {
        // The atOnce argument is ignored here, so the refresh always begins straight away; in the
        // library, false lets the refresh wait until the header has scrolled into place.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        status = PTR_STATUS_PREPARE;
        if (headerHandler != null) {
            headerHandler.b(this);
        }
        if (keepHeaderWhenRefresh) {
            movePosition(getOffsetToRefresh());
        }
        beginRefresh();
    }

    /**
     * Closes the header after a refresh, and ends a load-more still shown as loading.
     */
    public void refreshComplete() {
        if (loadingMore) {
            loadingMore = false;
            setFooterState(FOOTER_NORMAL);
        }
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        if (n) {
            Log.d(TAG, "refresh complete");
        }
        // This stub closes the header as soon as it is asked, unlike the library, which can hold
        // the refresh for a minimum loading time before it scrolls the header back.
        status = PTR_STATUS_COMPLETE;
        if (headerHandler != null) {
            headerHandler.d(this);
        }
        movePosition(0);
        reset();
    }

    private void beginRefresh() {
        if (n) {
            Log.d(TAG, "refresh begins");
        }
        status = PTR_STATUS_LOADING;
        if (headerHandler != null) {
            headerHandler.c(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void reset() {
        status = PTR_STATUS_INIT;
        if (headerHandler != null) {
            headerHandler.a(this);
        }
    }

    /**
     * The header jumps to the new position and is laid out again, while the library scrolls it
     * there over a set duration.
     */
    private void movePosition(int newPosition) {
        position = newPosition;
        indicator.setPosition(newPosition);
        if (headerHandler != null) {
            headerHandler.a(this, underTouch, status, indicator);
        }
        requestLayout();
    }

    private void release() {
        int offset = getOffsetToRefresh();
        if (status == PTR_STATUS_PREPARE && offset > 0 && position >= offset) {
            beginRefresh();
        }
        if (status == PTR_STATUS_LOADING) {
            movePosition(keepHeaderWhenRefresh ? offset : 0);
        } else {
            movePosition(0);
            if (status == PTR_STATUS_PREPARE) {
                reset();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                underTouch = true;
                dragging = false;
                downY = event.getY();
                lastY = downY;
                super.dispatchTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (!dragging && startsPull(dy, event.getY() - downY)) {
                    dragging = true;
                    status = PTR_STATUS_PREPARE;
                    pulled = position;
                    if (headerHandler != null) {
                        headerHandler.b(this);
                    }
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    pulled = Math.max(0f, pulled + dy / RESISTANCE);
                    movePosition((int) pulled);
                    if (pullToRefresh && status == PTR_STATUS_PREPARE && getOffsetToRefresh() > 0
                            && position >= getOffsetToRefresh()) {
                        beginRefresh();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                underTouch = false;
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean startsPull(float dy, float totalDy) {
        return isEnabled() && header != null && status == PTR_STATUS_INIT && dy > 0 && totalDy > touchSlop
                && ptrHandler != null && ptrHandler.checkCanDoRefresh(this, getContentView(), header);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (status == PTR_STATUS_LOADING && keepHeaderWhenRefresh && !dragging) {
            position = getOffsetToRefresh();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childLeft = getPaddingLeft() + lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin + position;
            if (child == header) {
                childTop -= child.getMeasuredHeight();
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
        }
        if (loadMoreEnable && needsFooterOrListener()) {
            post(new Runnable() {
                @Override
                public void run() {
                    prepareLoadMore();
                }
            });
        }
    }

    // ---- load more ----

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Sets the factory of the footer shown under the list while load-more is on. */
    public void setFooterView(c factory) {
        if (footer != null) {
            footer.a(false);
        }
        footerFactory = factory;
        footer = null;
        footerTarget = null;
        prepareLoadMore();
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (!enable) {
            setFooterState(FOOTER_HIDDEN);
        } else if (!loadingMore) {
            setFooterState(FOOTER_NORMAL);
        }
        prepareLoadMore();
    }

    /**
     * Ends a load-more; false also turns load-more off and shows that all is loaded.
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        if (hasMore) {
            if (loadMoreEnable) {
                setFooterState(FOOTER_NORMAL);
            }
        } else {
            loadMoreEnable = false;
            if (footerState != FOOTER_HIDDEN) {
                setFooterState(FOOTER_NO_MORE);
            }
        }
    }

    /** Ends a load-more that failed; a click on the footer or a scroll to the end tries again. */
    public void setLoadMoreFail() {
        loadingMore = false;
        if (footerState != FOOTER_HIDDEN) {
            setFooterState(FOOTER_FAIL);
        }
    }

    private void loadMore() {
        if (!loadMoreEnable || loadingMore || onLoadMoreListener == null || status == PTR_STATUS_LOADING) {
            return;
        }
        if (n) {
            Log.d(TAG, "load more");
        }
        loadingMore = true;
        setFooterState(FOOTER_LOADING);
        onLoadMoreListener.loadMore();
    }

    private void setFooterState(int state) {
        footerState = state;
        if (footer == null) {
            return;
        }
        footer.a(state != FOOTER_HIDDEN);
        if (state == FOOTER_NORMAL) {
            footer.a();
        } else if (state == FOOTER_LOADING) {
            footer.b();
        } else if (state == FOOTER_FAIL) {
            footer.a((String) null);
        } else if (state == FOOTER_NO_MORE) {
            footer.b((String) null);
        }
    }

    private Object footerTargetOf(View content) {
        if (content instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) content).getAdapter();
            return adapter instanceof RecyclerAdapterWithHF ? adapter : null;
        }
        return content instanceof ListView ? content : null;
    }

    private boolean needsFooterOrListener() {
        View content = getContentView();
        Object target = footerTargetOf(content);
        return (footerFactory != null && target != null && target != footerTarget)
                || (content instanceof RecyclerView && content != scrollTarget);
    }

    /**
     * Adds the footer to the content (a ListView, or a RecyclerView whose adapter is a
     * RecyclerAdapterWithHF) and listens for a RecyclerView reaching its end.
     */
    private void prepareLoadMore() {
        final View content = getContentView();
        if (content instanceof RecyclerView && content != scrollTarget) {
            scrollTarget = (RecyclerView) content;
            scrollTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
        final Object target = footerTargetOf(content);
        if (!loadMoreEnable || footerFactory == null || target == null || target == footerTarget) {
            return;
        }
        footerTarget = target;
        footer = footerFactory.a(getContext(), 0);
        if (footer == null) {
            return;
        }
        footer.a(new c.a_2() {
            @Override
            public View a(int layoutId) {
                View view = LayoutInflater.from(getContext()).inflate(layoutId, (ViewGroup) content, false);
                if (target instanceof ListView) {
                    ((ListView) target).addFooterView(view);
                } else {
                    ((RecyclerAdapterWithHF) target).addFooter(view);
                }
                return view;
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        setFooterState(footerState);
    }

    /** A ListView or GridView content asks for more when a scroll brings it to its end. */
    private final ViewTreeObserver.OnScrollChangedListener listScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View content = getContentView();
                    if (!(content instanceof AbsListView)) {
                        return;
                    }
                    boolean atEnd = content.canScrollVertically(-1) && !content.canScrollVertically(1);
                    if (atEnd && !listAtEnd) {
                        loadMore();
                    }
                    listAtEnd = atEnd;
                }
            };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(listScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(listScrollListener);
        super.onDetachedFromWindow();
    }
}
