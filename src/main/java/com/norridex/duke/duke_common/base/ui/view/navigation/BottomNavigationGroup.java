/*
 * Lays out tabs side by side at equal widths under a thin top gradient strip, and keeps at most
 * one tab selected through setSelectedPos. Builder collects tab descriptions; build() turns each
 * into a BottomNavigationTabView, styles it, wires its click to setSelectedPos with its index, and
 * appends it through addTab. selectedPos and lastSelectedPos are shared between setSelectedPos and
 * addTab, so a selection made before its tab exists is applied when a tab is added at that index.
 */
package com.norridex.duke.duke_common.base.ui.view.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norridex.duke.duke_common.base.helper.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * View of the bottom navigation group
 *
 * @see BottomNavigationTabView
 */

public class BottomNavigationGroup extends LinearLayout {

    private static final int MAX_TABS = 2;
    /**
     * Both start at -1, meaning no selection; they differ only while a requested position has no
     * child yet.
     */
    private int lastSelectedPos,selectedPos;
    /**
     * In dp, converted with DensityUtil.dipToPx; setupView reads it once for the gradient and top
     * padding, so a later setElevationSize only changes the height of the rectangle drawn in
     * dispatchDraw.
     */
    private float elevationSize;//height of the top shadow
    private int pendingSelection;
    private Paint shadowPaint;//paint of the shadow

    private OnTabSelectedListener tabSelectedListener;
    private TabTransform transformListener;

    /**
     * Used by build() when no transform is given; BottomNavigationTabView.setSelected calls it, so
     * the selected tab is scaled up to 110% and any other tab is reset to 100%.
     */
    private TabTransform defaultTransform = new TabTransform() {
        @Override
        public void applyTransform(View v, boolean selected) {
            if (selected) {
                v.setScaleX(1.1f);
                v.setScaleY(1.1f);
            } else {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
        }
    };

    public BottomNavigationGroup(Context context) {
        this(context, null);
    }

    public BottomNavigationGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before setupView because setupView converts it to pixels for the shader and padding.
        elevationSize = 4;
        lastSelectedPos = -1;
        selectedPos = -1;
        setupView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomNavigationGroup(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        elevationSize = 4;
        lastSelectedPos = -1;
        selectedPos = -1;
        setupView();
    }

    public void setElevationSize(float elevationSize) {
        this.elevationSize = elevationSize;
    }

    /**
     * Private, so only the nested Builder sets the listener, during build().
     */
    private void setOnTabSelectedChangeListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * {@link BottomNavigationTabView#onSaveInstanceState()}
     * View state will be save in this method.
     *
     * @param pos tab index
     */
    public void setSelectedPos(int pos) {
        selectedPos = pos;
        // Out-of-range positions are only stored for addTab, and reselecting the current position
        // does nothing and fires no callback. Example: with three tabs and tab 0 selected,
        // setSelectedPos(2) selects child 2, deselects child 0, then calls the listener with
        // (child 2, 2, 0).
        if (pos < getChildCount() && lastSelectedPos != pos) {
            View selectedView = getChildAt(pos);
            selectedView.setSelected(true);
            // Stays -1 when nothing valid was selected before, which the listener receives as
            // lastPosition.
            int lastPos = -1; // invalid position
            if (lastSelectedPos >= 0 && lastSelectedPos < getChildCount()) {
                getChildAt(lastSelectedPos).setSelected(false);
                lastPos = lastSelectedPos;
            }
            // Updated before the listener runs, so a listener that calls setSelectedPos again sees
            // the new selection.
            lastSelectedPos = pos;

            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(selectedView, pos, lastPos);
            }
        }
    }

    private void setupView() {
        lastSelectedPos = -1;

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);

        // Vertical gradient from a transparent colour at the top to a faint grey at the elevation
        // height; dispatchDraw fills exactly this height with it.
        LinearGradient shadowShader = new LinearGradient(0, 0, 0,
                DensityUtil.dipToPx(getContext(), elevationSize), 0x00ffffff, 0x1F999999, Shader.TileMode.CLAMP);
        shadowPaint.setShader(shadowShader);

        //keep the tabs clear of the shadow area.
        setPadding(0, (int) DensityUtil.dipToPx(getContext(), elevationSize), 0, 0);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param tab add view
     */
    public void addTab(BottomNavigationTabView tab) {
        // Zero width with weight 1 gives every tab an equal share of the row.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        // The two fields differ only after setSelectedPos has stored a position that had no child
        // yet, or before lastSelectedPos catches up. In that case the tab added at that position
        // is marked selected.
        if(selectedPos!=lastSelectedPos && selectedPos==getChildCount()){
            tab.setSelected(true);
            lastSelectedPos = selectedPos;
        }
        addView(tab, lp);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before the children, so they paint over it; the top padding from setupView keeps
        // them below the strip.
        canvas.drawRect(0, 0, getMeasuredWidth(),
                DensityUtil.dipToPx(getContext(), elevationSize), shadowPaint);//just draw a simple shadow
        super.dispatchDraw(canvas);
    }

    /**
     * listener for tab selection.
     */
    public interface OnTabSelectedListener {

        /**
         * lastPosition is -1 when no tab was selected before.
         */
        void onTabSelected(View view, int position, int lastPosition);
    }

    /**
     * information about the tab
     */
    static class TabItem {
        Drawable icon;
        ColorStateList textColor;
        String text;

        TabItem(String text, Drawable icon, ColorStateList textColor) {
            this.icon = icon;
            this.textColor = textColor;
            this.text = text;
        }
    }

    /**
     * Style of all the Tab.
     */
    public interface TabTransform {

        /**
         * do transform
         *
         * @param view     view
         * @param selected is selected.
         */
        void applyTransform(View view, boolean selected);
    }

    /**
     * builder class of {@link BottomNavigationGroup}
     * a {@link Builder} fills a {@link BottomNavigationGroup} with tabs
     */
    public static class Builder {

        private static final int DEFAULT_TEXT_SIZE = 12;
        private static final int INITIAL_CAPACITY = 5;//capacity of list

        private int textSize;
        private int iconWidth = 0;
        private int iconHeight = 0;

        private TabTransform transform;
        private OnTabSelectedListener tabSelectedListener;

        private ColorStateList textColor;
        private List<TabItem> tabs;

        public Builder() {
            tabs = new ArrayList<>(INITIAL_CAPACITY);
        }

        public Builder setTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setTextColor(ColorStateList textColors) {
            this.textColor = textColors;
            return this;
        }

        public Builder addTab(@NonNull String label, @NonNull Drawable icon, @Nullable ColorStateList textColor) {
            tabs.add(new TabItem(label, icon, textColor));
            return this;
        }

        public Builder addTab(@NonNull String label, @NonNull Drawable icon) {
            addTab(label, icon, null);
            return this;
        }

        public Builder setTransform(TabTransform transform) {
            this.transform = transform;
            return this;
        }

        public Builder setOnTabSelectedListener(OnTabSelectedListener listener) {
            this.tabSelectedListener = listener;
            return this;
        }

        public Builder setIconSize(int width, int height) {
            this.iconWidth = width;
            this.iconHeight = height;
            return this;
        }

        /**
         * add the configured tabs to the given {@link BottomNavigationGroup}
         *
         * @param view the {@link BottomNavigationGroup} to fill
         */

        public void build(@NonNull final BottomNavigationGroup view) {
            // A size of 0 or less falls back to 12sp converted to pixels, the unit
            // BottomNavigationTabView.setTextSize receives.
            if (textSize <= 0)
                setTextSize((int) DensityUtil.spToPx(view.getContext(), DEFAULT_TEXT_SIZE));

            if (tabSelectedListener != null) {
                view.setOnTabSelectedChangeListener(tabSelectedListener);
            }

            // Counts every item, placeholders included, so it matches the child index used by
            // setSelectedPos only when the group had no children before build().
            int position = 0;
            for (TabItem item : tabs) {
                BottomNavigationTabView v = new BottomNavigationTabView(view.getContext());
                v.setTextSize(textSize);
                v.setDrawableBoundSize(iconWidth,iconHeight);
                //use the builder's text colors if the tab has none of its own; with neither, the tab keeps its default
                if (item.textColor != null || textColor != null)
                    v.setTextColor(item.textColor == null ? textColor : item.textColor);
                v.setText(item.text);
                v.setDrawable(item.icon);

                if (transform != null) {
                    v.setTransform(transform);
                } else {
                    v.setTransform(view.defaultTransform);//use default style
                }
                final int finalPosition = position;
                // An icon that is a ColorDrawable with colour 0 marks a placeholder tab: it still
                // takes a slot and a position but gets no click listener, so it can't be selected
                // by tapping.
                if (item.icon instanceof ColorDrawable && ((ColorDrawable) item.icon).getColor()==0) {
                    v.setClickable(false);
                } else {
                    //set clickListener for tab.
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking the tab that is already selected is ignored.
                            if (!v.isSelected()) {
                                view.setSelectedPos(finalPosition);
                            }
                        }
                    });
                }

                view.addTab(v);

                position++;
            }

            // Asks for a new layout pass so the added tabs are measured and placed.
            view.requestLayout();
        }
    }
}
