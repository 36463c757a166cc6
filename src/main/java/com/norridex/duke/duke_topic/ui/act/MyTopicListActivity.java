/*
 * Shows the user's topics in a three-tab ViewPager driven by a TabPageIndicator. The adapter
 * creates each tab's fragment on demand and also stores it in fragment1, fragment2 or fragment3,
 * and those fields are how page selection, a tab reselect and onResume refresh the list now on
 * screen. The "type" extra is read before the pager is built so that the two TopicListFragment
 * tabs receive it. When a screen started with request code 88 returns RESULT_OK, this activity
 * passes the returned topic back to its own caller and finishes.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.ui.view.TabPageIndicator;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.model.CategoryStruct;
import com.norridex.duke.duke_topic.ui.fragment.TopicHistoryListFragment;
import com.norridex.duke.duke_topic.ui.fragment.TopicListFragment;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的选题
 */
@Route(path = "/duke_topic/MyTopicList")
public class MyTopicListActivity extends BaseActivity {
    /**
     * Assigned only inside BasePagerAdapter.getItem, so each stays null until the pager first
     * builds that page; every refresh call below checks for null first.
     */
    TopicListFragment fragment1;
    TopicListFragment fragment2;
    TopicHistoryListFragment fragment3;
    private ViewPager vpViewPager = null;
    private TabPageIndicator indicator = null;
    private Context mContext;
    private TabPageIndicator.OnItemSelectListener onItemSelectListener;
    /**
     * Title text set on the base title view in onCreate.
     */
    private String pageName = "我的选题";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_act_mytopic_list);
        mContext = this;
        // Defaults to 0 when the intent has no "type" extra.
        type = getIntent().getIntExtra("type",0);
        initTitle();
        registerBack();
        baseTitleView.setTitle(pageName);
        initView();
        initData();
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.headerBar;
    }

    public void initView() {
        indicator = (TabPageIndicator)findViewById(R.id.indicator);
        vpViewPager = (ViewPager)findViewById(R.id.vpViewPager);
    }

    int type;
    public void initData() {
        // Three category entries; the adapter uses only their names, as page titles, while the
        // position alone decides which fragment is built.
        ArrayList<CategoryStruct> temp = new ArrayList<>();

        //未领取
        CategoryStruct category1 = new CategoryStruct();
        category1.setCatname("未领取");
        category1.setCatid("0");
        //已领取
        CategoryStruct category2 = new CategoryStruct();
        category2.setCatname("已领取");
        category2.setCatid("1");
        //已完成
        CategoryStruct category3 = new CategoryStruct();
        category3.setCatname("已完成");
        category3.setCatid("2");

        temp.add(category1);
        temp.add(category2);
        temp.add(category3);

        // getCount returns the size of temp, so the pager has exactly three pages.
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), temp);
        vpViewPager.setAdapter(adapter);
        // Called after setAdapter so the pager handed to the indicator already has its pages.
        indicator.setViewPager(vpViewPager);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the newly selected page is refreshed, and only if its fragment has been
                // created; for example, moving to position 2 calls fragment3.refresh once
                // fragment3 exists.
                if(ObjTool.isNotNull(fragment1) && position == 0) {
                    fragment1.refresh();
                }else if(ObjTool.isNotNull(fragment2) && position == 1) {
                    fragment2.refresh();
                }else if(ObjTool.isNotNull(fragment3) && position == 2) {
                    fragment3.refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        // Only a tab event at position 1 triggers a refresh here; the other positions are handled
        // by the page-change listener alone.
        onItemSelectListener = new TabPageIndicator.OnItemSelectListener() {
            @Override
            public void onItemselect(int position) {
                if (ObjTool.isNotNull(fragment2) && position == 1) {
                    fragment2.refresh();
                }
            }
        };
        indicator.setOnItemSelectListener(onItemSelectListener);

        // Styling is applied last, once the indicator is bound to the pager.
        setTabPagerIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(ObjTool.isNotNull(indicator)) {
            if(ObjTool.isNotNull(fragment1) && indicator.getCurrentPosition() == 0) {
                fragment1.refresh();
            }else if(ObjTool.isNotNull(fragment2) && indicator.getCurrentPosition() == 1) {
                fragment2.refresh();
            }else if(ObjTool.isNotNull(fragment3) && indicator.getCurrentPosition() == 2) {
                fragment3.refresh();
            }
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment is not already held by the
     * FragmentManager, so a fragment restored by the system is not written to these fields.
     */
    class BasePagerAdapter extends FragmentPagerAdapter {
        ArrayList<CategoryStruct> titles;
        public BasePagerAdapter(FragmentManager p0, ArrayList<CategoryStruct> titles) {
            super(p0);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 lists topics with status code "0" only.
            if (position == 0) {//未领取
                List<String> myTopicType = new ArrayList<>();
                myTopicType.add("0");
                fragment1 = new TopicListFragment(myTopicType);
                fragment1.setType(type);
                fragment1.setComeFromWhere(AppConstants.COME_FROM_TOPIC_KEY);
                return fragment1;
            } else if (position == 1) {//已领取
                // Position 1 combines four status codes, "1", "2", "3" and "-3", into one list.
                List<String> myTopicType = new ArrayList<>();
                myTopicType.add("1");
                myTopicType.add("2");
                myTopicType.add("3");
                myTopicType.add("-3");
                fragment2 = new TopicListFragment(myTopicType);
                fragment2.setType(type);
                fragment2.setComeFromWhere(AppConstants.COME_FROM_TOPIC_KEY);
                return fragment2;
            } else if (position == 2) {//已完成
                // Position 2 uses the history fragment, which receives no status list and no type.
                fragment3 = new TopicHistoryListFragment();
                fragment3.setComeFromWhere(AppConstants.COME_FROM_TOPIC_KEY);
                return fragment3;
            }
            // Not reached while the count is three, since positions 0 to 2 are all handled above.
            return null;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getCatname();
        }
    }

    private void setTabPagerIndicator() {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_LONG);
        indicator.setIndicatorColor(Color.parseColor("#ffb506"));
        indicator.setUnderlineColor(Color.parseColor("#ffffff"));
        indicator.setTextColorSelected(ContextCompat.getColor(mContext, R.color.color_ffb506));
        indicator.setTextColor(ContextCompat.getColor(mContext, R.color.color_787878));
        // getDimensionPixelOffset converts the dp16 dimension to whole pixels for the tab text
        // size.
        indicator.setTextSize(this.getResources().getDimensionPixelOffset(R.dimen.dp16));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves this activity open.
        if(88 == requestCode && resultCode == RESULT_OK){
            if(data != null){
                TopicBean topicBean = (TopicBean) data.getSerializableExtra("topic");
                if(topicBean != null){
                    // The returned topic is copied into a new intent under the same "topic" key
                    // and set as this activity's result.
                    Intent intent = new Intent();
                    intent.putExtra("topic",topicBean);
                    setResult(RESULT_OK,intent);
                }
            }
            // Finishes on a RESULT_OK with code 88 even when no data or no topic came back, in
            // which case no result intent is set.
            finish();
        }
    }
}
