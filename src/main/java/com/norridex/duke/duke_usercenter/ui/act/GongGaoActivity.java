/*
 * Builds a tabbed pager of announcement lists. The received list is always shown; the published
 * list and a right title button appear only when the common config allows publishing, and the
 * button opens ChooseActivity. On resume the activity reads the AnnouncementPrefs refresh flag,
 * clears it, and makes every fragment whose view exists reload through its pull view.
 */
package com.norridex.duke.duke_usercenter.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_usercenter.R;
import com.norridex.duke.duke_usercenter.adapter.TitlePagerAdapter;
import com.norridex.duke.duke_usercenter.announcement.ChooseActivity;
import com.norridex.duke.duke_usercenter.announcement.prefs.AnnouncementPrefs;
import com.norridex.duke.duke_usercenter.ui.fragment.AnnouncementPublishFragment;
import com.norridex.duke.duke_usercenter.ui.fragment.AnnouncementReceiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知公告：收到的公告；开启通知发布功能（通用配置notice_publish）时还有发布的公告，标题栏右侧进入发布。
 * 详情页发布、删除或新建通告后（AnnouncementPrefs）回到这里时列表重新加载
 */
@Route(path = "/duke_usercenter/GongGaoActivity")
public class GongGaoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_usercenter_act_gonggao);
        initTitle();
        registerBack();
        baseTitleView.setTitle("通知公告");
        pageName = "公告页";

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("收到的公告");
        fragments.add(new AnnouncementReceiveFragment());
        // A config that is not yet loaded counts as publishing disabled.
        if (CommonApplication.commonConfig != null && CommonApplication.commonConfig.isNotice_publish()) {
            titles.add("发布的公告");
            fragments.add(new AnnouncementPublishFragment());
            baseTitleView.setRightText("发布");
        } else {
            baseTitleView.setRightVisibility(View.GONE);
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabLayout.setupWithViewPager(viewPager);
        // With only the received page, the tab strip is hidden.
        tabLayout.setVisibility(titles.size() > 1 ? View.VISIBLE : View.GONE);
        // Cleared here because onResume follows onCreate; a flag left from earlier would otherwise
        // reload lists that were just created.
        AnnouncementPrefs.clearRefreshed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked and cleared together, so each set flag causes one reload.
        if (AnnouncementPrefs.isRefreshed()) {
            AnnouncementPrefs.clearRefreshed();
            // Each list reloads from its first page, as a pull to refresh does.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // Fragments with no view yet are skipped. Every other fragment's layout must
                // contain a PtrFrameLayout with id pullview, or this throws.
                if (fragment.getView() != null) {
                    ((PtrFrameLayout) fragment.getView().findViewById(R.id.pullview)).autoRefresh();
                }
            }
        }
    }

    @Override
    public void rightClick() {
        startActivity(new Intent(this, ChooseActivity.class));
    }

    @Override
    public int getTitleLayoutId() {
        return R.id.duke_usercenter_title_top;
    }
}
