/*
 * Main tab screen: it fetches the shared server config, loads the menu list through
 * MenuListPresenter, and shows one fragment per menu entry in a ViewPager with a MagicIndicator
 * title bar. onCreate runs requestConfig, initViews, requestData and checkUpdate in that order.
 * The config callback writes app-wide static settings (CommonApplication.commonConfig, the MATool
 * log server, ApiConfig domains), starts LocationUpService, sets up analytics and patches the
 * saved session user. Menu results come back through showMenuData or showError, and setupIndicator
 * wires the title bar and the page listener, whose currentPageIndex tells the add-article button
 * which menu is current.
 */
package com.norridex.duke.rmtmain.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.CommentConfig;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.base.helper.ServerTimeUtils;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.service.LocationUpService;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_common.ui.view.LoadingLayout;
import com.norridex.duke.duke_common.update.AppUpdateHelper;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.action.MenuClickHandler;
import com.norridex.duke.rmtmain.action.MenuImageOptions;
import com.norridex.duke.rmtmain.adapter.MenuPagerAdapter;
import com.norridex.duke.rmtmain.menu.MenuContract;
import com.norridex.duke.rmtmain.menu.presenter.MenuListPresenter;
import com.norridex.duke.rmtmain.ui.fragment.CommandPlanningFragment;
import com.norridex.duke.rmtmain.ui.fragment.ContentManagmentFragment;
import com.norridex.duke.rmtmain.ui.fragment.DataAnalysisFragment;
import com.norridex.duke.rmtmain.ui.fragment.PersonalCenterFragment;
import com.jalrirex.protollib.util.MATool;
import com.dorrolor.manager.audit.AuditSelectPopup;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import okhttp3.Call;

/**
 * Implements MenuContract.MenuView so the presenter can reach requestData, showMenuData and
 * showError, and AuditSelectPopup.ViewProvider through getView.
 */
public class MenuActivity extends BaseActivity implements MenuContract.MenuView, AuditSelectPopup.ViewProvider {
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Built once, on the first non-empty menu result, and null until then. Its menus list is what
     * both the page listener and the add-article button index with currentPageIndex.
     */
    private MenuPagerAdapter pagerAdapter;
    private LoadingLayout loadingLayout;
    private MenuListPresenter presenter;
    private LinearLayout tabLayout;
    ImageView addArticleButton;
    /**
     * Position of the selected page. Only the page listener in setupIndicator writes it and the
     * add-article button reads it; it starts at 0.
     */
    int currentPageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rmt_main_act_menu);
        // The presenter gets this activity as its view, so its results arrive at showMenuData or
        // showError.
        presenter = new MenuListPresenter(this);
        pageName = "主界面";

        // The config request is asynchronous. If CommonApplication.commonConfig is still null when
        // requestData runs just after, requestData sends a second config request, so two can be in
        // flight on a first start.
        requestConfig();
        // initViews must run before requestData, which calls loadingLayout.showLoading and would
        // otherwise hit a null field.
        initViews();
        requestData();
        checkUpdate();
    }

    //App版本升级
    private void checkUpdate(){
        new AppUpdateHelper(this).checkUpdate(false);
    }
    private void requestConfig() {
        // A failed request shows nothing and leaves every static setting as it was; only
        // onResponse acts.
        DukeApiClient.getInstance().getCommonConfig(this, new JsonCallback<SingleResult<CommonConfig>>() {

            @Override
            public void onError(Call call, Exception e,int id) {

            }

            @Override
            public void onResponse(SingleResult<CommonConfig> o, int id) {
                handleConfigResult(o,id);
            }


            // A null result shows an error toast. A result code other than 1, or a result without
            // data, is ignored, so earlier static values stay in place.
            public void handleConfigResult(SingleResult<CommonConfig> result, int id){
                if (result == null) {
                    showToast(R.string.tip_error_data);
                    return;
                }
                if(result.getResult() == 1 && result.getData() != null){
                    CommonApplication.commonConfig = result.getData();
                    if (CommonApplication.commonConfig != null) {
                        // Each server field overwrites its static only when present; an absent
                        // field keeps the previous value, as with every override below.
                        if (ObjTool.isNotNull(CommonApplication.commonConfig.getLog_server())) {
                            MATool.SERVER_IP = CommonApplication.commonConfig.getLog_server();
                        }
                        if (ObjTool.isNotNull(CommonApplication.commonConfig.getLog_port())) {
                            MATool.SERVER_PORT = CommonApplication.commonConfig.getLog_port();
                        }

                        // The location upload service is started each time a config is accepted,
                        // with the config's position refresh time as its time extra.
                        Intent startIntent = new Intent(mContext, LocationUpService.class);
                        startIntent.putExtra("time", CommonApplication.commonConfig.getRefresh_time_for_position());
                        startService(startIntent);
                        // Runs after MATool.SERVER_IP and SERVER_PORT are set above, so analytics
                        // uses the server-supplied log server when one was sent.
                        initAnalytics();

                        // This call keeps no value; it is skipped if the server omits the article
                        // image count.
                        if (ObjTool.isNotNull(CommonApplication.commonConfig.getArticle_img_num())) {
                            CommonApplication.commonConfig.getArticle_img_num().intValue();
                        }

                        // The stored session user is patched with whichever of user id, real name,
                        // channel name and avatar the config carries, then saved below. With no
                        // current user, nothing is patched or saved.
                        UserInfo user = SessionStore.getCurrentUser();
                        if (user != null && ObjTool.isNotNull(CommonApplication.commonConfig.getUser_id())) {
                            user.setUser_id(CommonApplication.commonConfig.getUser_id());
                        }
                        if (user != null && ObjTool.isNotNull(CommonApplication.commonConfig.getReal_name())) {
                            user.setReal_name(CommonApplication.commonConfig.getReal_name());
                        }
                        if (user != null && ObjTool.isNotNull(CommonApplication.commonConfig.getChannel_name())) {
                            user.setChannel_name(CommonApplication.commonConfig.getChannel_name());
                        }
                        if (user != null && ObjTool.isNotNull(CommonApplication.commonConfig.getAvatar())) {
                            user.setAvatar(CommonApplication.commonConfig.getAvatar());
                        }
                        //评论域名
                        if (ObjTool.isNotNull(CommonApplication.commonConfig.getCommentUri())) {
                            CommentConfig.COMMENT_HOST = CommonApplication.commonConfig.getCommentUri();
                        }
                        //舆情域名
                        if (ObjTool.isNotNull(CommonApplication.commonConfig.getSxrm_domain())) {
                            ApiConfig.YUQING_BASE_URL = CommonApplication.commonConfig.getSxrm_domain();
                        }
                        //文稿
                        if (ObjTool.isNotNull(CommonApplication.commonConfig.getHot_news_domain())) {
                            ApiConfig.XW_BASE_URL = CommonApplication.commonConfig.getHot_news_domain();
                        }
                        //数据统计域名
                        if (ObjTool.isNotNull(CommonApplication.commonConfig.getAnalytics_domain())) {
                            ApiConfig.ANALYTICS_DOMAIN = CommonApplication.commonConfig.getAnalytics_domain();
                        }
                        if (ObjTool.isNotNull(CommonApplication.commonConfig.getRmtmgr_domain())) {
                            ApiConfig.RMTMGR_DOMAIN = CommonApplication.commonConfig.getRmtmgr_domain();
                        }

                        if (user != null) {
                            SessionStore.saveUser(user);
                        }
                    }
                    // The config is cached under common_config whenever the result is accepted,
                    // even when there is no session user.
                    CacheManager.getInstance(mContext).put("common_config",result.getData());
                }
            }

        });
    }

    /**
     * Back presses counted by dispatchKeyEvent; a timer resets it to 0.
     */
    private int exitPressCount;

    /**
     * 初始化统计
     */
    public void initAnalytics() {
        // PAGE_SIZE is read from the MTA_CHANNEL metadata integer, and is 1000 when the key is
        // absent. Any exception here, such as a null metaData bundle, is printed and PAGE_SIZE
        // keeps its previous value.
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);

            ApiConfig.PAGE_SIZE = appInfo.metaData.getInt("MTA_CHANNEL",
                    1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With config loaded, the log port (fixed port if absent), account and user id come from
        // it. Without config, a fixed port and empty account and user id are used.
        if (CommonApplication.commonConfig != null) {
            MATool.initialize(CommonApplication.getAppContext(),
                    ServerTimeUtils.getTimeDiff(), "YOUR_APP_KEY",
                    MATool.SERVER_IP,
                    ObjTool.isNotNull(CommonApplication.commonConfig.getLog_port())
                            ? CommonApplication.commonConfig.getLog_port().intValue() : 33333,
                    CommonApplication.analyticsAccount,
                    CommonApplication.commonConfig.getUser_id(),
                    "YOUR_MTA_APP_KEY",ApiConfig.PAGE_SIZE);
        } else {
            MATool.initialize(CommonApplication.getAppContext(),
                    ServerTimeUtils.getTimeDiff(), "YOUR_APP_KEY",
                    MATool.SERVER_IP,33333, "","", "YOUR_MTA_APP_KEY",ApiConfig.PAGE_SIZE);
        }
    }


    public LinearLayout getTabLayout() {
        return tabLayout;
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        addArticleButton = (ImageView) findViewById(R.id.iv_add_article);
        tabLayout = (LinearLayout) findViewById(R.id.ll_tab);
        // Keeps up to three pages on either side of the current one attached, so with four tabs or
        // fewer no page fragment is torn down while switching.
        viewPager.setOffscreenPageLimit(3);

        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        // Retry reruns requestData, which shows loading again, re-requests the config if it is
        // still missing and reloads the menus.
        loadingLayout.setRetryListener(new LoadingLayout.RetryListener() {
            @Override
            public void onRetry() {
                requestData();
            }
        });

        addArticleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the menu of the current page. commandPlanning opens the article editor
                // with an is_report flag of 0, contentManagement opens the normal publish screen
                // with type normal, and any other type does nothing.
                MenuData menuData = pagerAdapter.menus.get(currentPageIndex);
                if (ObjTool.isNotNull(menuData)) {
                    switch (menuData.getMenuType()) {
                        case "commandPlanning":
                            Bundle data = new Bundle();
                            data.putInt("is_report ", 0);
                            ARouter.getInstance().build("/duke_article/Edit").with(data).navigation();
                            break;
                        case "contentManagement":
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "normal");
                            ARouter.getInstance().build("/rmt_publish/NormalPublish").with(bundle).navigation();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void requestData() {
        // Loading stays visible until showMenuData or showError replaces it.
        loadingLayout.showLoading(true);
        if (CommonApplication.commonConfig == null) {
            requestConfig();
        }
        presenter.load();
    }

    @Override
    public void showMenuData(ListDataResult<MenuData> result) {
        // Loading is hidden first; if the result carries no data, nothing else happens and the
        // pager stays empty.
        loadingLayout.showLoading(false);
        if (ObjTool.isNotNull(result.getData())) {
            // createFragments keeps one fragment per menu in the same order, so a fragment's
            // position equals its menu's index in result.getData(). Only an empty menu list
            // reaches showError.
            List<Fragment> fragmentList = createFragments(result.getData());
            if (fragmentList.size() == 0) {
                showError("");
                return;
            }
            // Only the first successful result creates the adapter. Later results, such as after a
            // retry, reuse it with its original menus and fragments, while setupIndicator receives
            // the new list.
            if (!ObjTool.isNotNull(pagerAdapter)) {
                pagerAdapter = new MenuPagerAdapter(getSupportFragmentManager(), result.getData(), fragmentList);
            }
            viewPager.setAdapter(pagerAdapter);
            setupIndicator(result.getData());
        }
    }

    /**
     * Unknown or null entries get a plain empty Fragment instead of being skipped, so positions
     * stay aligned. For example, [commandPlanning, other, personalCenter] gives
     * [CommandPlanningFragment, empty Fragment, PersonalCenterFragment].
     */
    private List<Fragment> createFragments(List<MenuData> menuDataList) {
        List<Fragment> fragmentList = new ArrayList<>();
        for (MenuData menuData : menuDataList) {
            Fragment fragment = new Fragment();
            if (ObjTool.isNotNull(menuData)) {
                switch (menuData.getMenuType()) {
                    case "commandPlanning":
                        fragment = CommandPlanningFragment.newInstance(menuData);
                        break;
                    case "contentManagement":
                        fragment = ContentManagmentFragment.newInstance(menuData);
                        break;
                    case "dataAnalysis":
                        fragment = DataAnalysisFragment.newInstance(menuData);
                        break;
                    case "personalCenter":
                        fragment = PersonalCenterFragment.newInstance(menuData);
                        break;
                    default:
                        break;
                }
            }
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    @Override
    public void showError(String error) {
        // The error text passed in is ignored; the layout always shows the same check-the-network
        // message with its retry action.
        loadingLayout.showError("请检查网络后重试");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back-key down events are handled here. They are consumed, so the default back
        // handling never runs on key down.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Post-increment trace: a first press reads 0, shows the press-again toast and
            // schedules a reset to 0 after 2000 ms. A second press within that window reads 1,
            // finishes the activity and ends the process with System.exit. Each first press
            // creates a new Timer thread.
            switch (exitPressCount++) {

                case 0:
                    AppTool.tsMsg(mContext,"再按一次退出");
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            exitPressCount = 0;
                        }
                    }, 2000);
                    break;
                case 1:
                    finish();
                    System.exit(0);
                    break;
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }



    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public View getView() {
        // Returns the root view with id parent, which is what AuditSelectPopup.ViewProvider hands
        // out.
        return findViewById(R.id.parent);
    }

    /**
     * 设置magicIndicator样式
     */
    private void setupIndicator(final List<MenuData> menus) {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the bar's width equally instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return menus.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View view = LayoutInflater.from(context).inflate(R.layout.rmt_main_menu_pager_title_layout, null);
                final ImageView iconView = (ImageView) view.findViewById(R.id.rmt_main_title_img);
                final TextView titleText = (TextView) view.findViewById(R.id.rmt_main_title_text);
                final TextView badgeView = (TextView) view.findViewById(R.id.rmt_main_icon_msg);

                // MenuClickHandler fills the badge for this menu. The icon starts as the
                // before-click image and is swapped by the change listener below.
                MenuClickHandler.bindMenuBadge(context,menus.get(index),badgeView);

                titleText.setText(menus.get(index).getName());
                ImageLoader.getInstance().displayImage(menus.get(index).getIcon_click_before(), iconView, MenuImageOptions.displayOptions);
                commonPagerTitleView.setContentView(view);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        //被选中时
                        ImageLoader2.getInstance().display(mContext, iconView, menus.get(index).getIcon_click_after(),R.drawable.duke_common_default_img);
                        titleText.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffb21e));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        //平常状态
                        ImageLoader2.getInstance().display(mContext,iconView,menus.get(index).getIcon_click_before(),R.drawable.duke_common_default_img);
                        titleText.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the selected styling then follows
                        // through ViewPagerHelper.
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection to the indicator, which is what triggers
        // onSelected and onDeselected on the titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The add-article button shows only on commandPlanning and contentManagement pages
                // and is hidden for every other type. A null menu entry leaves its visibility
                // unchanged.
                currentPageIndex = position;
                MenuData menuData = pagerAdapter.menus.get(currentPageIndex);
                if(ObjTool.isNotNull(menuData)){
                    switch (menuData.getMenuType()){
                        case "commandPlanning":
                        case "contentManagement":
                            addArticleButton.setVisibility(View.VISIBLE);
                            break;
                        default:
                            addArticleButton.setVisibility(View.GONE);
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Added after the navigator is bound, so a page change updates currentPageIndex and the
        // button as well as the title styling.
        viewPager.addOnPageChangeListener(pageListener);
        // Selecting item 0 triggers the tab styling; a pager already on 0 fires no onPageSelected,
        // so the first page's button visibility is applied here as the listener does.
        viewPager.setCurrentItem(0);
        pageListener.onPageSelected(0);
    }


}
