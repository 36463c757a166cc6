/*
 * Shows report articles grouped by channel and topic. It loads the channel list, then the topics
 * of the first channel, and builds one ReportListFragment page per topic in a ViewPager with a tab
 * strip above it. Tapping the title opens a channel popup, and choosing a channel reloads the
 * topics and rebuilds the pages. The channel callback, the popup and the pages share the channels
 * list, the current channelId and the fragments list. Pages are rebuilt only after a topic
 * response arrives. The filter button forwards its tap to whichever page is current.
 */
package com.norridex.duke_article.ui.act;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.ReportChannelBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.act.base.BaseSupportActivity;
import com.norridex.duke.duke_common.ui.view.MyColorTransitionPagerTitleView;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.TopicPagerAdapter;
import com.norridex.duke_article.ui.popup.ChannelPopupWindow;
import com.norridex.duke_article.ui.fragment.ReportListFragment;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;

/**
 * Registered with ARouter under this path, so callers can open the screen by path instead of by
 * class.
 */
@Route(path = "/duke_article/ReportListActivity")
public class ReportArticleListActivity extends BaseSupportActivity {

    TextView titleView, filterView;
    ViewPager viewPager;
    MagicIndicator magicIndicator;
    ImageView backView;
    ImageView arrowView;
    ChannelPopupWindow channelPopup;
    int pendingIndex;
    /**
     * Channel whose topics were last requested. loadTopics skips a request for the same id, and
     * requestData clears it so a refresh is not skipped.
     */
    String channelId;
    private TopicPagerAdapter pagerAdapter;
    /**
     * Topics of the current channel, replaced on each successful topic response. Both the tab
     * count and the pages are read from it.
     */
    private List<TopicStatusBean> topics;
    /**
     * Shared with the channel popup and refilled in place by the channel callback rather than
     * replaced.
     */
    private ArrayList<ReportChannelBean> channels = new ArrayList<>();
    private int currentPage = 1;
    /**
     * Pages in ViewPager order, so a pager position indexes straight into this list. setupPages
     * rebuilds it.
     */
    List<Fragment> fragments=new ArrayList<>();

    /**
     * One shared instance handles the reply to every loadChannels call.
     */
    private JsonCallback<SingleResult<List<ReportChannelBean>>> callback = new JsonCallback<SingleResult<List<ReportChannelBean>>>() {
        @Override
        public void onResponse(SingleResult<List<ReportChannelBean>> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            stopLoading();
            showToast(e.toString());
            loadFailed("网络不给力！");
        }

        // Only code 0 counts as success. On any other code the message is shown as a toast, and
        // the channel list and popup are left as they were.
        public void handleResult(SingleResult<List<ReportChannelBean>> result, int id) {
            stopLoading();
            if (ObjTool.isNotNull(result)) {
                if (result.getCode() != 0) {
                    showToast(result.getMessage());
                    dismissProgressDialog();
                    return;
                } else {
                    if (channels == null)
                        channels = new ArrayList<>();
                    // The popup copies the channels when it is built, so it is built again on the
                    // next show.
                    channels.clear();
                    if (result.getData() != null)
                        channels.addAll(result.getData());
                    channelPopup = null;
                    // With no channels nothing is loaded, so the title keeps its current text and
                    // no pages exist.
                    if (channels.isEmpty())
                        return;

                    // The first channel is loaded by default and named in the title.
                    loadTopics(channels.get(0).getId());
                    ReportArticleListActivity.this.titleView.setText(channels.get(0).getName());
                    // A channel flagged haveChild "1" with no child list gets a one-item child
                    // list. The child is a new bean whose parentId is the channel's id and whose
                    // id is that bean's own toString value. Channels that already have children,
                    // or whose flag is anything else, are left unchanged.
                    for (ReportChannelBean reportChannel : channels) {
                        if ("1".equals(reportChannel.getHaveChild()) && reportChannel.getReportChannelBeans() == null) {
                            List<ReportChannelBean> channelBeans = new ArrayList<>();
                            ReportChannelBean channelBean = new ReportChannelBean();
                            channelBean.setParentId(reportChannel.getId());
                            channelBean.setId(channelBean.toString());
                            channelBeans.add(channelBean);
                            reportChannel.setReportChannelBeans(channelBeans);
                        }
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_report_list);
        initViews();
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    /**
     * Binds the views and wires the back, filter and title taps, then starts the first channel
     * load. The views must be bound before loadChannels, because the channel callback writes to
     * titleView.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_center);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        filterView = (TextView) findViewById(R.id.tv_shaixuan);
        arrowView = (ImageView) findViewById(R.id.iv_jiantou);
        backView = (ImageView) findViewById(R.id.iv_back);
        titleView.setText("上报");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportArticleListActivity.this.finish();
            }
        });
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no topics have loaded, fragments is empty and the current item is 0, so
                // this guard returns instead of indexing past the list.
                if (viewPager.getCurrentItem() >= fragments.size()) {
                    return;
                }
                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (fragment instanceof ReportListFragment) {
                    ReportListFragment listFragment = (ReportListFragment) fragment;
                    listFragment.showFilterPopup(v);
                }
            }
        });
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChannelPopup();
            }
        });
        loadChannels(null);
    }


    /**
     * Shows the loading state and requests the channels for parentId, which both callers pass as
     * null. The shared callback handles the reply.
     */
    public void loadChannels(String parentId) {
        startLoading();
        ArticleApi.getInstance().getReportChannels(parentId, callback);
    }

    /**
     * The popup is built on the first show after the channels load, and reused until they load
     * again.
     */
    public void showChannelPopup() {
        // The arrow turns to 180 degrees while the popup is open and to 360, which looks the same
        // as 0, on dismiss.
        arrowView.setRotation(180);
        if (channelPopup == null) {
            channelPopup = new ChannelPopupWindow(channels, ReportArticleListActivity.this, null, null);
            // The popup fills the width and 60% of the screen height, for example 1200 px on a
            // screen 2000 px tall.
            int height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
            channelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            channelPopup.setHeight(height);
            // A background drawable is set together with outside touch, so a tap outside the popup
            // dismisses it.
            channelPopup.setBackgroundDrawable(new BitmapDrawable());
            channelPopup.setOutsideTouchable(true);

            channelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    arrowView.setRotation(360);
                    ChannelPopupWindow.setBackgroundAlpha(ReportArticleListActivity.this, 1f);
                }
            });

            // Choosing a channel retitles the screen and reloads its topics. Choosing the channel
            // already shown reloads nothing, because loadTopics skips an unchanged id.
            channelPopup.setOnChannelSelectListener(new ChannelPopupWindow.OnChannelSelectListener() {
                @Override
                public void onChannelSelect(ReportChannelBean channel) {
                    titleView.setText(channel.getName());
                    loadTopics(channel.getId());
                }
            });

        }

        // Shown against titleView's window at the bottom, centred horizontally. The background
        // alpha drops to 0.5 here and goes back to 1 in the dismiss listener.
        channelPopup.showAtLocation(titleView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        ChannelPopupWindow.setBackgroundAlpha(ReportArticleListActivity.this, 0.5f);
    }

    /**
     * 初始化Tab
     */
    private void initIndicator() {
        // Builds a fresh navigator whose tabs read topics on each call, so it must run after
        // topics is set. setupPages calls it after every topic load.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return topics == null ? 0 : topics.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                MyColorTransitionPagerTitleView simplePagerTitleView = new MyColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xff999999);
                simplePagerTitleView.setSelectedColor(0xff333333);
                simplePagerTitleView.setText(topics.get(position).getName());

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager. ViewPagerHelper.bind below keeps the tab
                        // strip following pager swipes.
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line is dp3 tall and dp15 wide, with a radius of half its height and a Y
                // offset of twice its height. If dp3 resolves to 6 px, the radius is 3 px and the
                // offset 12 px.
                float width = context.getResources().getDimension(R.dimen.dp3);
                indicator.setLineHeight(width);
                indicator.setLineWidth(context.getResources().getDimension(R.dimen.dp15));
                indicator.setRoundRadius(width / 2f);
                indicator.setYOffset(width * 2f);
                indicator.setColors(Color.parseColor("#0099ff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Replaces every page. The old fragments are dropped and one ReportListFragment is built per
     * topic from its type and the current channelId. A new adapter and navigator are then
     * installed before the pager returns to the first tab. topics must be non-null here.
     */
    void setupPages(){
        fragments.clear();
        for (int i=0;i<topics.size();i++){
            ReportListFragment fragment = ReportListFragment.newInstance(topics.get(i).getType(),channelId);
            // The filter view is stored on each page as anchorView, and it is also passed to
            // showFilterPopup on each tap.
            fragment.anchorView=filterView;
            fragments.add(fragment);
        }
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), topics, fragments);
        viewPager.setAdapter(pagerAdapter);

        initIndicator();

        viewPager.setCurrentItem(0);
    }

    @Override
    protected void requestData() {
        channelId = null;
        loadChannels(null);
    }

    /**
     * Requests one channel's topic list and rebuilds the pages on success. channelId is recorded
     * before the request, so a later call with the same id returns at once, whether or not that
     * request has finished.
     */
    void loadTopics(String channelId){
        if (ObjTool.isNotNull(this.channelId) && this.channelId.equals(channelId)){
            return;
        }
        this.channelId=channelId;
        startLoading();
        ArticleApi.getInstance().getChannelTopicStatuses(channelId, new JsonCallback<SingleResult<List<TopicStatusBean>>>() {
            @Override
            public void onResponse(SingleResult<List<TopicStatusBean>> response, int id) {
                handleResult(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                showToast(e.toString());
                loadFailed("网络不给力！");
            }

            public void handleResult(SingleResult<List<TopicStatusBean>> result, int id) {
                stopLoading();
                // No pages are built while titleView is unbound.
                if (titleView == null) {
                    return;
                }

                // Success here is result 1, unlike the channel call, which tests code 0. Any other
                // value shows the message both in the failed state and as a toast.
                if (result.getResult() == 1) {
                    topics = result.getData();
                    setupPages();
                } else {
                    loadFailed(result.getMessage());
                    showToast(result.getMessage());
                }
            }
        });
    }

}
