/*
 * Shows three tabs over a ViewPager, and each page is a ListReadView loaded for the same order and
 * office. onCreate reads the intent extras, sets the title and back action, builds the tab labels
 * and passes them to setupTabs. setupTabs creates the pages and attaches them through
 * PagerViewAdapter. It then builds a MagicIndicator navigator whose titles, underline indicator
 * and spacing dividers follow the tab list, and ViewPagerHelper keeps the indicator and pager in
 * step. Tabs and pages are matched only by list position, so the two lists must keep the same
 * order and length.
 */
package com.norridex.duke.duke_order.ui.pub;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.MyColorTransitionPagerTitleView;
import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.R2;
import com.norridex.duke.duke_order.adapter.PagerViewAdapter;
import com.evnoto.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ReadCountActivity extends BaseActivity {
    private static final int DIVIDER_WIDTH_DP = 8;  //两个标签间的间距
    @BindView(R2.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R2.id.content_viewpager)
    ViewPager content_viewpager;
    PagerViewAdapter pagerAdapter;
    private String orderId;
    private String offName;
    private String offId;
    private List<View> pageViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_order_readcount);
        orderId = getIntent().getStringExtra("id");
        offName = getIntent().getStringExtra("offName");
        offId = getIntent().getStringExtra("offID");
        initTitle();
        baseTitleView.setTitle(offName);
        registerBack();
        // The order of these labels is the tab order: page 0 in setupTabs sits under the first
        // label, page 1 under the second, and so on.
        MenuData menuData = new MenuData();
        menuData.setName("全部");
        MenuData menuData1 = new MenuData();
        menuData1.setName("未读");
        MenuData menuData2 = new MenuData();
        List<MenuData> menuDataArrayList = new ArrayList<MenuData>();
        menuData2.setName("已读");
        menuDataArrayList.add(menuData);
        menuDataArrayList.add(menuData1);
        menuDataArrayList.add(menuData2);
        setupTabs(menuDataArrayList);
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    private void setupTabs(final List<MenuData> menuList) {
        // Page i pairs with tab i. Each ListReadView gets the same orderId and offId but a
        // different first argument to loadData, and setupTabs always creates three pages while the
        // navigator sizes itself from menuList.
        pageViews = new ArrayList<View>();
        pageViews.add(new ListReadView(mContext));
        pageViews.add(new ListReadView(mContext));
        pageViews.add(new ListReadView(mContext));
        ((ListReadView) pageViews.get(0)).loadData("2", orderId, offId);
        ((ListReadView) pageViews.get(1)).loadData("0", orderId, offId);
        ((ListReadView) pageViews.get(2)).loadData("1", orderId, offId);
        pagerAdapter = new PagerViewAdapter(pageViews);
        content_viewpager.setAdapter(pagerAdapter);
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return menuList == null ? 0 : menuList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.LTGRAY);
                colorTransitionPagerTitleView.setSelectedColor(0xff333333);
                colorTransitionPagerTitleView.setText(menuList.get(i).getName());
                // Tapping a title selects the page at the same index.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content_viewpager.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The dp3 dimension sets the underline's size: for a height h, the line is 5h
                // wide, its corner radius is h/2 and its y offset is 2h. For example, h = 9 px
                // gives a 45 px line, a 4.5 px radius and an 18 px offset.
                float navigatorHeight = context.getResources().getDimension(R.dimen.dp3);
                indicator.setLineHeight(navigatorHeight);
                indicator.setLineWidth(navigatorHeight * 5);
                indicator.setRoundRadius(navigatorHeight / 2);
                indicator.setYOffset(navigatorHeight * 2);
                indicator.setColors(Color.parseColor("#0099ff"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                // Spreads the leftover screen width evenly over menuList.size() + 1 gaps. Example:
                // a 1080 px screen, a 600 px measured indicator, 3 tabs and an 8 dp gap of 24 px
                // give 600 + 24 × 4 = 696, which fits, so each divider is (1080 − 600) / 4 = 120
                // px. When the tabs plus these minimum gaps would not fit, the divider falls back
                // to the fixed 8 dp width.
                int screenWidth = PhoneUtil.getDMWidth(mContext);
                // The indicator is measured again on every call to this method.
                int indicatorWidth = measureWidth(magic_indicator);
                if (screenWidth < indicatorWidth + PhoneUtil.dip2px(mContext, DIVIDER_WIDTH_DP) * (menuList.size() + 1)) {
                    return PhoneUtil.dip2px(mContext, DIVIDER_WIDTH_DP);
                }
                return (screenWidth - indicatorWidth) / (menuList.size() + 1);
            }
        });
        ViewPagerHelper.bind(magic_indicator, content_viewpager);
        // Selects the first page after binding so that the indicator and the pager start on the
        // same tab.
        content_viewpager.setCurrentItem(0);
    }

    /**
     * Measures with UNSPECIFIED specs, so the result is the width the view asks for with no limit
     * from its parent, not its laid-out width.
     */
    public int measureWidth(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        int measuredHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();
        return measuredWidth;
    }
}
