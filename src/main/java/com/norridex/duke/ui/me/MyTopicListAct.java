/*
 * Shows the user's topics in three swipeable tabs, each backed by a fragment that the inner pager
 * adapter creates lazily. The first two tabs are topic lists filtered by status codes, and the
 * third is a history list. The adapter stores each fragment it creates in a field of the activity.
 * The page-change listener, the tab-tap listener and onResume use those fields to refresh the
 * visible tab, and they skip any tab whose fragment does not exist yet. When a child screen
 * returns a chosen topic, the activity passes it back to its own caller and closes.
 */
package com.norridex.duke.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.BaseFragment;
import com.norridex.duke.model.CategoryStruct;
import com.norridex.duke.model.TopicBean;
import com.norridex.duke.ui.topic.TopicHistoryListFragment;
import com.norridex.duke.ui.topic.TopicListFragment;
import com.norridex.duke.view.TabPageIndicator;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**我的选题
 */
public class MyTopicListAct extends BaseActivity {

    private ViewPager vpViewPager = null;
    private TabPageIndicator indicator = null;
    private TabPageIndicator.OnItemSelectListener onItemSelectListener;
    private String pageName = "我的选题";
    private Context mContext;
    /**
     * Set only by BasePagerAdapter.getItem and null until the pager first builds that page, which
     * is why every refresh call checks them first.
     */
    TopicListFragment fragment1;
    TopicListFragment fragment2;
    TopicHistoryListFragment fragment3;
    /**
     * Read from the intent extra "type" with a default of 0, and handed to the two list fragments
     * but not to the history fragment.
     */
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_topic_list);
        mContext=this;
        type=getIntent().getIntExtra("type",0);
        ((TextView)findViewById(R.id.title_tv)).setText(pageName);
        findViewById(R.id.title_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_title_right).setVisibility(View.GONE);
        // initView must run before initData, because initData uses the indicator and the pager
        // that initView looks up.
        initView();
        initData();
    }

    public void initView() {
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        vpViewPager = (ViewPager) findViewById(R.id.vpViewPager);
    }

    public void initData() {
        // 添加分类名称
        ArrayList<CategoryStruct> categories = new ArrayList<CategoryStruct>();
        CategoryStruct bean0 = new CategoryStruct();
        bean0.setCatname("未领取");
        bean0.setCatid("0");
        CategoryStruct bean1 = new CategoryStruct();
        bean1.setCatname("已领取");
        bean1.setCatid("1");
        CategoryStruct bean2 = new CategoryStruct();
        bean2.setCatname("已完成");
        bean2.setCatid("2");
        categories.add(bean0);
        categories.add(bean1);
        categories.add(bean2);
        // The three categories, with ids 0 to 2, give the pager three pages. getCount returns
        // their size and getPageTitle returns their names, while getItem picks the fragment by
        // position alone.
        BasePagerAdapter adapter = new BasePagerAdapter(getSupportFragmentManager(), categories);
        vpViewPager.setAdapter(adapter);

        indicator.setViewPager(vpViewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Refreshes only the fragment of the newly selected page. For example, swiping to
                // position 2 refreshes fragment3 if it has been built and does nothing if it has
                // not.
                if (ObjTool.isNotNull(fragment1) &&  position== 0) {
                    fragment1.refresh();
                } else if (ObjTool.isNotNull(fragment2) &&  position== 1) {
                    fragment2.refresh();
                }else if (ObjTool.isNotNull(fragment3) &&  position== 2) {
                    fragment3.refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        onItemSelectListener=new TabPageIndicator.OnItemSelectListener() {
            @Override
            public void onItemselect(int position) {
                // Tapping the claimed tab refreshes it even if it is already showing, once its
                // fragment has been created.
                if (ObjTool.isNotNull(fragment2) && position == 1) {
                    fragment2.refresh();
                }
            }
        };
        indicator.setOnItemSelectListener(onItemSelectListener);

        setTabPagerIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes whichever tab is current when the activity returns to the foreground, for
        // example after a child screen closes. On the first resume after onCreate the adapter may
        // not have built any fragment yet, so the null checks can leave all three untouched.
        if (ObjTool.isNotNull(indicator)) {
            if (ObjTool.isNotNull(fragment1)&&indicator.getCurrentPosition() == 0) {
                fragment1.refresh();
            } else if (ObjTool.isNotNull(fragment2)&&indicator.getCurrentPosition() == 1) {
                fragment2.refresh();
            } else if (ObjTool.isNotNull(fragment3)&&indicator.getCurrentPosition() == 2) {
                fragment3.refresh();
            }
        }
    }


    class BasePagerAdapter extends FragmentPagerAdapter{
        ArrayList<CategoryStruct> titles;
        public BasePagerAdapter(FragmentManager fm,ArrayList<CategoryStruct> categories) {
            super(fm);
            titles=categories;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 are the only ones handled here; the three categories keep getCount
            // at 3, so the pager never asks for any other position.
            BaseFragment fragment = null;
            if (position == 0) {
                // The first tab lists topics whose status is 0, and the second lists those with
                // status 1, 2 or 3.
                List<String> statusList = new ArrayList<>();
                statusList.add("0");
                fragment1 = new TopicListFragment(statusList);
                fragment1.setType(type);
                fragment = fragment1;

            } else if (position == 1) {
                List<String> statusList = new ArrayList<>();
                statusList.add("1");
                statusList.add("2");
                statusList.add("3");
                fragment2 = new TopicListFragment(statusList);
                fragment2.setType(type);
                fragment = fragment2;

            } else if (position == 2) {
                fragment3 = new TopicHistoryListFragment();
                fragment = fragment3;
            }
            return fragment;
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

    /**
     * Styling only, applied at the end of initData after the pager and the listeners are already
     * attached.
     */
    private void setTabPagerIndicator() {

        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_LONG);//设置模式

        indicator.setIndicatorColor(Color.parseColor("#ffb506"));//指示器颜色
        indicator.setUnderlineColor(Color.parseColor("#ffffff"));//下划线颜色
        indicator.setTextColorSelected(ContextCompat.getColor(mContext,R.color.color_ffb506));//指示器选中颜色
        indicator.setTextColor(ContextCompat.getColor(mContext,R.color.color_787878));//默认颜色
        indicator.setTextSize(getResources().getDimensionPixelOffset(R.dimen.dp16));//默认字体大小

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //离开当前页面，将选题传到上一个页面
        if(88==requestCode&&resultCode== Activity.RESULT_OK){
            if(data!=null){
                TopicBean bean=(TopicBean)data.getSerializableExtra("topic");
                if(bean!=null){
                    Intent intent=new Intent();
                    intent.putExtra("topic",bean);
                    setResult(Activity.RESULT_OK,intent);
                }
            }
            finish();
        }
    }
}
