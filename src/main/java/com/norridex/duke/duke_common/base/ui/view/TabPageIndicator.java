/*
 * A HorizontalScrollView holding one LinearLayout of equally weighted TextView tabs, built from a
 * ViewPager's adapter. setViewPager has to come first, because each rebuild reads the pager's
 * adapter and current item. The pager listener keeps currentPosition and pageOffset up to date, so
 * onDraw slides the indicator during drags while a page selection recolors the tab text. Caller
 * listeners get each event after the strip has handled it.
 */
package com.norridex.duke.duke_common.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip of a ViewPager: one tab per page title, the current tab in the selected colour with
 * an indicator line under it and a thin underline below all tabs.
 */
public class TabPageIndicator extends HorizontalScrollView {

    /**
     * MODE_WEIGHT_NOEXPAND_LONG: the tabs share the width equally and the indicator is as wide as
     * its tab.
     */
    public enum IndicatorMode {
        MODE_WEIGHT_NOEXPAND_LONG
    }

    public interface OnItemSelectListener {
        void onItemselect(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * An optional caller listener; the wrapping pager listener forwards every event to it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnItemSelectListener itemSelectListener;
    private IndicatorMode indicatorMode = IndicatorMode.MODE_WEIGHT_NOEXPAND_LONG;
    /**
     * The tab the indicator is drawn from: the left page of the pair in view during a drag,
     * otherwise the selected page.
     */
    private int currentPosition;
    /**
     * Fraction from 0 to 1 of the way toward the next tab, set while scrolling and reset to 0 on
     * selection.
     */
    private float pageOffset;
    private int indicatorColor = 0xFF0099FF;
    private int underlineColor = 0xFFE6E6E6;
    private int textColor = 0xFF787878;
    private int textColorSelected = 0xFF0099FF;
    private int textSizePx;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the view's width, so the equal weights fill it.
        // setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and both
        // lines are drawn there.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The default text size is 15 sp in pixels, e.g. 45 at density 3 and font scale 1.
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        // addOnPageChangeListener adds rather than replaces, so calling setViewPager again with
        // the same pager stacks another listener.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                pageOffset = positionOffset;
                // While scrolling only a redraw is needed; the text colors change on selection.
                invalidate();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                pageOffset = 0;
                // updateTabStyles also invalidates, so the indicator snaps fully onto the selected
                // tab.
                updateTabStyles();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // Tabs are built at once, so the pager should already have its adapter; an adapter set
        // later needs another call to notifyDataSetChanged.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // viewPager must already be set; calling this before setViewPager throws a
        // NullPointerException.
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter yields zero tabs rather than failing.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of the index is needed because the click listener cannot capture the
            // changing loop variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click goes through the pager, whose onPageSelected then updates the
                    // styles; the item listener gets the click even when the tab was already
                    // current.
                    viewPager.setCurrentItem(position);
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemselect(position);
                    }
                }
            });
            // Width 0 with weight 1 makes every tab equally wide whatever its title length, e.g. 4
            // tabs on 1080 px are 270 px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Syncs with the pager's current page, since onPageSelected does not fire for the item
        // already showing.
        currentPosition = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // The size is set in PX so the stored pixel value is used as is, with no further sp
            // scaling.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tab.setTextColor(i == currentPosition ? textColorSelected : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(underlineColor);
        // A 1 dp underline along the bottom edge, across the whole tab row.
        canvas.drawRect(0, height - density, tabsContainer.getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(currentPosition);
        // getChildAt returns null for an index out of range, such as when there are no tabs yet;
        // then only the underline is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Both edges move toward the next tab; e.g. a tab at 0..270 and the next at 270..540 give
        // 135..405 at offset 0.5.
        if (pageOffset > 0 && next != null) {
            left += (next.getLeft() - left) * pageOffset;
            right += (next.getRight() - right) * pageOffset;
        }
        paint.setColor(indicatorColor);
        // The indicator is 3 dp thick and drawn over the underline.
        canvas.drawRect(left, height - 3 * density, right, height, paint);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public void setIndicatorMode(IndicatorMode mode) {
        this.indicatorMode = mode;
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles();
    }

    public void setTextColorSelected(int color) {
        this.textColorSelected = color;
        updateTabStyles();
    }

    /**
     * @param size text size in px
     */
    public void setTextSize(int size) {
        // The value is taken as pixels, so an sp size has to be converted, e.g. with
        // DensityUtil.spToPx, before calling.
        this.textSizePx = size;
        updateTabStyles();
    }
}
