/*
 * Shows a grid of menu entries over a background image and keeps their badge states current.
 * bindMenus removes three menu types from the given list in place, builds a four-column grid
 * adapter over the entries left, asks one MenuBadgeUpdater per entry for its badge state, and
 * later crops the background drawable to the view's size. Badge callbacks only post a delayed
 * message to a main-looper handler, which then redraws the whole grid, so several callbacks close
 * together lead to a single redraw. refresh repeats the badge requests for the list kept from the
 * last bind.
 */
package com.norridex.duke.rmtmain.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.adapter.GridMenuAdapter;
import com.norridex.duke.rmtmain.action.MenuBadgeUpdater;
import com.evnoto.util.ObjTool;

import java.util.Iterator;
import java.util.List;

public class SecondMenuView extends FrameLayout {

    private NoScrollRecyclerView menuRecycler;

    private Context context;

    /**
     * Holds the same list object passed to bindMenus, not a copy, so removeExcludedMenus also
     * removes entries from the caller's list.
     */
    private List<MenuData> menuList;

    volatile int pendingCount;// 等待检查更新的菜单

    private ImageView backgroundView;

    private GridMenuAdapter menuAdapter;

    /**
     * Filled by the first scaleBackground call that gets a nonzero size, then returned by every
     * later call, even if the view size has changed.
     */
    Bitmap cachedBackground = null;

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread, whatever thread the
     * badge callbacks arrive on. Message 1 redraws every row; other codes only log.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i("hh", "msg  " + msg.what + "   " + pendingCount);
            if (msg.what == 1)
                menuAdapter.notifyDataSetChanged();
        }
    };

    private RelativeLayout parentLayout;

    public SecondMenuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SecondMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SecondMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here. Inflating with this as root puts the layout's views inside
     * this FrameLayout, so the lookups below search the layout just inflated.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.rmt_view_second_menu, this);

        menuRecycler = findViewById(R.id.rmt_main_second_menu_recy);
        backgroundView = (ImageView) findViewById(R.id.iv_bg);
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);
    }

    /**
     * 绑定菜单列表
     *
     * @param menus                菜单集合
     * @param listener             菜单点击事件
     * @param hasSingleMenuCollect 为 true 且只有一个菜单时隐藏列表和背景
     * @param isScroll             为 true 时固定视图高度
     */
    public void bindMenus(List<MenuData> menus, GridMenuAdapter.OnGridMenuClickListener listener, boolean hasSingleMenuCollect, boolean isScroll) {
        this.menuList = menus;

        // Filtering runs before the adapter is built, so excluded types never reach the grid or
        // the badge requests.
        removeExcludedMenus();

        // When ObjTool reports the list absent, nothing below runs and any adapter from an earlier
        // bind stays on the recycler.
        if (ObjTool.isNotNull(this.menuList)) {

            GridLayoutManager layoutManager;

            if (isScroll) {
                // getLayoutParams is only non-null once the view has layout params, for example
                // from a parent layout, so binding with isScroll set needs the view placed in a
                // layout first.
                getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp190);
                if (menuList.size() > 4) {
                    layoutManager = new GridLayoutManager(context, 4);
                } else {
                    layoutManager = new GridLayoutManager(context, 4);
                }
            } else {
                layoutManager = new GridLayoutManager(context, 4);
            }

            menuRecycler.setLayoutManager(layoutManager);

            // A new adapter is created on every bind, so rebinding drops the old adapter together
            // with its click listener.
            menuAdapter = new GridMenuAdapter(menuList, context, hasSingleMenuCollect);

            menuRecycler.setAdapter(menuAdapter);

            menuAdapter.setOnItemClickListener(listener);

            // 查询所有菜单更新
            requestMenuStates();

            // Runs after the badge requests, so a single collected entry still has its badge
            // checked even though the grid and background are hidden.
            if (hasSingleMenuCollect && menuList.size() == 1) {
                menuRecycler.setVisibility(GONE);
                backgroundView.setVisibility(GONE);
            }

            //加载背景
            post(new Runnable() {
                @Override
                public void run() {
                    backgroundView.getLayoutParams().width = getWidth();
                    backgroundView.getLayoutParams().height = getHeight();
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.duke_main_bg_logon);
                    backgroundView.setImageBitmap(scaleBackground(bitmap, getWidth(), getHeight()));
                }
            });

        }
    }

    /**
     * 按视图宽高比裁剪背景图片素材，结果只生成一次并缓存
     */
    private Bitmap scaleBackground(Bitmap bitmap, int viewWidth, int viewHeight) {
        Bitmap result;
        if (cachedBackground != null) {
            result = cachedBackground;
        } else {
            // A zero size returns the source uncropped and leaves the cache empty, so a later call
            // with real dimensions can still build it.
            if (viewWidth <= 0 || viewHeight <= 0) {
                return bitmap;
            }
            int bitmapWidth = bitmap.getWidth();
            // Keeps the view's aspect ratio at the source width, for example a 1080x300 view on a
            // 720-pixel-wide image gives 720*300/1080 = 200 rows. A view taller in proportion than
            // the image is limited to the rows the image has.
            int bitmapHeight = Math.max(1, Math.min(bitmap.getHeight(), viewHeight * bitmapWidth / viewWidth));
            // Takes the top rows of the source at full width with no matrix, so nothing is resized
            // here.
            cachedBackground = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, null, false);
            result = cachedBackground;
        }
        return result;
    }


    /**
     * 移除 today_opinion、new_hot、duke_article 类型的菜单
     */
    private void removeExcludedMenus() {
        // The iterator lets entries be removed during the pass without a
        // ConcurrentModificationException. The list must support removal.
        if (!ObjTool.isNotNull(menuList))
            return;

        Iterator<MenuData> iterator = menuList.iterator();

        while (iterator.hasNext()) {
            MenuData menuData = iterator.next();
            // Calling equals on the literal means an entry with a null menu type is kept instead
            // of throwing.
            if ("today_opinion".equals(menuData.getMenuType())) {
                iterator.remove();
                continue;
            }
            if ("new_hot".equals(menuData.getMenuType())) {
                iterator.remove();
                continue;
            }
            if ("duke_article".equals(menuData.getMenuType())) {
                iterator.remove();
                continue;
            }
        }
    }

    /**
     * Before any successful bind menuList is null, so this returns without sending requests.
     */
    public void refresh() {
        requestMenuStates();
    }

    /**
     * 查看菜单更新
     */
    private void requestMenuStates() {
        if (!ObjTool.isNotNull(menuList)) return;
        pendingCount = menuList.size();
        // Each entry gets its own updater and listener. A result that shows a badge cancels any
        // pending redraw and schedules one 2000 ms later, so results at 0, 500 and 1200 ms give a
        // single redraw at 3200 ms. Results without a badge schedule nothing.
        for (MenuData menuData : menuList) {
            MenuBadgeUpdater updater = new MenuBadgeUpdater();
            MenuBadgeUpdater.BadgeListener listener = new MenuBadgeUpdater.BadgeListener() {
                @Override
                public void onBadgeChanged(boolean showBadge) {
                    if (showBadge) {
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 2000);
                    }
                }
            };
            updater.refreshBadge(menuData, listener);
        }
    }
}
