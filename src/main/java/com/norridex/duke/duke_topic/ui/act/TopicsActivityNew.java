/*
 * Shows a topic screen whose category (all, mine or task) comes from the "menu" list in the
 * launching intent, with one pager tab per topic status fetched from the server. initView selects
 * the first menu entry through getStatus and reveals only the category rows the menu contains.
 * getStatus records the category, sets the title, recomputes the publish/report options through
 * refreshFabuAndShangbao and requests the statuses. On success fillData rebuilds the fragments,
 * pager adapter and tab indicator. The iv_fabu popup applies the visibility values computed
 * earlier, so refreshFabuAndShangbao must have run before showWindow0.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.R2;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.act.base.BaseSupportActivity;
import com.norridex.duke.duke_common.ui.view.MyColorTransitionPagerTitleView;
import com.norridex.duke.duke_topic.adapter.TopicTabAdapterNew;
import com.norridex.duke.duke_topic.adapter.TopicsSelectAdapter;
import com.norridex.duke.duke_topic.ui.fragment.TopicListFragmentNew;
import com.norridex.duke.duke_topic.ui.fragment.TopicSelectListFragmentNew;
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
 * Registers this screen with ARouter so other modules can open it by this path instead of by
 * class.
 */
@Route(path = "/duke_topic/TopicsNew")
public class TopicsActivityNew extends BaseSupportActivity {

    private TopicsSelectAdapter adapter0;

    @BindView(R2.id.left_layout)
    LinearLayout layoutBack;
    @BindView(R2.id.ll_xuanti)
    LinearLayout ll_xuanti;
    @BindView(R2.id.ll_all)
    LinearLayout ll_all;
    @BindView(R2.id.ll_my_topic)
    LinearLayout ll_my_topic;
    @BindView(R2.id.ll_topic_task)
    LinearLayout ll_topic_task;
    @BindView(R2.id.ll_title)
    LinearLayout ll_title;
    @BindView(R2.id.iv_close)
    ImageView iv_close;
    @BindView(R2.id.iv_fabu)
    ImageView iv_fabu;
    @BindView(R2.id.iv_jiantou)
    ImageView iv_jiantou;
    @BindView(R2.id.title_center)
    TextView title_center;
    @BindView(R2.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R2.id.duek_topic_view_pager)
    ViewPager viewPager;
    /**
     * One fragment per status tab, in tab order, so the ViewPager's current item indexes straight
     * into this list; fillData clears and refills it on each category change.
     */
    List<Fragment> fragments = new ArrayList<>();

    private TopicTabAdapterNew mAdapter;
    private List<MenuData> menuDataList;
    /**
     * Holds "all", "my" or "task" for the current category; it is sent to getTopicStatuses and
     * passed to each fragment, and keeps its previous value if the menu type matches none of the
     * three.
     */
    String list_cate;

    private PopupWindow popupWindow;
    LinearLayout ll_fabu;
    LinearLayout ll_shangbao;

    /**
     * Index into menuDataList of the shown category; it starts at -1 so the first getStatus(0) is
     * not skipped by the equality check there.
     */
    int currentType = -1;

    /**
     * Visibility values for the two popup rows, computed by refreshFabuAndShangbao and applied in
     * showWindow0 each time the popup opens; both start hidden.
     */
    int ll_fabuVisable = View.GONE;
    int ll_shangbaoVisable = View.GONE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_act_topicsnew);
        // Without extras menuDataList stays null, and initView indexes into it straight away, so
        // the intent must carry a "menu" list with at least one entry.
        Bundle bundle=getIntent().getExtras();
        if(ObjTool.isNotNull(bundle)){
            menuDataList=bundle.getParcelableArrayList("menu");
        }
        initView();
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    private void initView(){
        // Runs before the loop so currentType is already 0 when refreshFabuAndShangbao indexes
        // menuDataList at the end of this method.
        getStatus(0);

        ll_all.setVisibility(View.GONE);
        ll_my_topic.setVisibility(View.GONE);
        ll_topic_task.setVisibility(View.GONE);

        // Each row's tag stores its menu index, which the click handlers pass to getStatus; if a
        // type occurs twice, the later index overwrites the tag.
        for(int i=0; i<menuDataList.size();i++){
            String type=menuDataList.get(i).getMenuType();
            if("allTopic".equals(type)){
                ll_all.setVisibility(View.VISIBLE);
                ll_all.setTag(i);
            }else if("myTopic".equals(type)){
                ll_my_topic.setVisibility(View.VISIBLE);
                ll_my_topic.setTag(i);
            }else if("myTopicTask".equals(type)){
                ll_topic_task.setVisibility(View.VISIBLE);
                ll_topic_task.setTag(i);
            }
        }
        refreshFabuAndShangbao();
    }

    /**
     * Derives the two popup row visibilities from the child menu types of the current category; it
     * only sets fields, and callers decide whether iv_fabu is shown.
     */
    public void refreshFabuAndShangbao(){
        if(ObjTool.isNotNull(menuDataList.get(currentType).getChildren())) {
                // The child types are joined with no separator and then searched by substring,
                // e.g. children "topic_pub" and "other" give "topic_pubother", which matches only
                // "topic_pub".
                String child = "";
                for (int j = 0; j < menuDataList.get(currentType).getChildren().size(); j++) {
                    child += menuDataList.get(currentType).getChildren().get(j).getMenuType();
                }
                // "topic_announce" controls ll_fabu and "topic_pub" controls ll_shangbao;
                // continuing the example, ll_fabu stays GONE and ll_shangbao becomes VISIBLE.
                if (child.contains("topic_pub")&&child.contains("topic_announce")) {
                    ll_fabuVisable = View.VISIBLE;
                    ll_shangbaoVisable = View.VISIBLE;
                } else if (child.contains("topic_announce")) {
                    ll_fabuVisable = View.VISIBLE;
                    ll_shangbaoVisable = View.GONE;
                } else if (child.contains("topic_pub")) {
                    ll_fabuVisable = View.GONE;
                    ll_shangbaoVisable = View.VISIBLE;
                } else {
                    ll_fabuVisable = View.GONE;
                    ll_shangbaoVisable = View.GONE;
                }

        }else{
            ll_fabuVisable = View.GONE;
            ll_shangbaoVisable = View.GONE;
        }


    }
    @Override
    public void onBackPressedSupport() {
        // Back first closes the open category panel and only leaves the screen when the panel is
        // already hidden.
        if(ll_xuanti.getVisibility()==View.VISIBLE){
            ll_xuanti.setVisibility(View.GONE);
        }else{
            super.onBackPressedSupport();
        }
    }

    @Override
    @OnClick({R2.id.left_layout, R2.id.iv_fabu, R2.id.ll_title, R2.id.iv_close,R2.id.ll_all,R2.id.ll_my_topic,R2.id.ll_topic_task,R2.id.tv_shaixuan})
    public void onClick(View v) {
        if (R.id.left_layout == v.getId()) {
            finish();
        }else if(R.id.tv_shaixuan == v.getId()){
            // With no tabs loaded, item 0 is not below a size of 0, so the click returns instead
            // of indexing an empty list.
            if(viewPager.getCurrentItem() >= fragments.size()){
                return;
            }
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            // Task tabs hold TopicListFragmentNew and other categories hold
            // TopicSelectListFragmentNew, as built in fillData, so both types are checked.
            if(fragment instanceof TopicListFragmentNew){
                ((TopicListFragmentNew) fragment).showFilterWindow();
            }else if(fragment instanceof TopicSelectListFragmentNew){
                ((TopicSelectListFragmentNew) fragment).showFilterWindow();
            }
        }else if(R.id.iv_close == v.getId()){
            ll_xuanti.setVisibility(View.GONE);
            // A rotation of 360 draws the arrow the same as 0, its closed position; 180 in the
            // ll_title branch flips it to show the panel is open.
            iv_jiantou.setRotation(360);
        }else if(R.id.tv_shaixuan == v.getId()){

        }else if(R.id.iv_fabu == v.getId()){
            showWindow0();
        }else if(R.id.ll_all == v.getId()){
            // If this category is already current, getStatus returns early with no reload, but the
            // panel still closes.
            getStatus((int)ll_all.getTag());
            ll_xuanti.setVisibility(View.GONE);
            iv_jiantou.setRotation(360);
            refreshFabuAndShangbao();
            // 动态控制发布和上报的显示隐藏
            if(ll_fabuVisable==View.VISIBLE||ll_shangbaoVisable==View.VISIBLE){
                iv_fabu.setVisibility(View.VISIBLE);
            }else {
                iv_fabu.setVisibility(View.GONE);
            }
        }else if(R.id.ll_my_topic ==v.getId()){
            getStatus((int)ll_my_topic.getTag());
            ll_xuanti.setVisibility(View.GONE);
            iv_jiantou.setRotation(360);
            refreshFabuAndShangbao();
            if(ll_fabuVisable==View.VISIBLE||ll_shangbaoVisable==View.VISIBLE){
                iv_fabu.setVisibility(View.VISIBLE);
            }else {
                iv_fabu.setVisibility(View.GONE);
            }
        }else if(R.id.ll_topic_task == v.getId()){
            getStatus((int)ll_topic_task.getTag());
            ll_xuanti.setVisibility(View.GONE);
            // Runs after getStatus has set iv_fabu from the menu children, so the task category
            // always ends with the button hidden.
            iv_fabu.setVisibility(View.GONE);
            iv_jiantou.setRotation(360);
        }else if (R.id.ll_title == v.getId()) {
            if (ll_xuanti.getVisibility() == View.VISIBLE) {
                ll_xuanti.setVisibility(View.GONE);
                iv_jiantou.setRotation(360);
            } else {
                ll_xuanti.setVisibility(View.VISIBLE);
                iv_jiantou.setRotation(180);
            }
        }
    }


    public void showWindow0() {
        // The popup and its row listeners are built only on the first call; later calls reuse them
        // and only refresh the row visibilities below.
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            View contentView = LayoutInflater.from(getContext()).inflate(com.norridex.duke.duke_topic.R.layout.duke_topic_pop_pub, null);
            ll_fabu = (LinearLayout) contentView.findViewById(com.norridex.duke.duke_topic.R.id.ll_fabu);
            ll_shangbao = (LinearLayout) contentView.findViewById(com.norridex.duke.duke_topic.R.id.ll_shangbao);

            ScreenUtils.fitPopupHeight(TopicsActivityNew.this, getResources().getDimension(com.norridex.duke.duke_topic.R.dimen.dp122));
            popupWindow.setWidth((int) getResources().getDimension(com.norridex.duke.duke_topic.R.dimen.dp132));
            popupWindow.setHeight((int) getResources().getDimension(com.norridex.duke.duke_topic.R.dimen.dp121));
            // A background drawable is set so that, together with outside-touchable and focusable,
            // a touch outside the popup dismisses it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true); // 设置点击同级控件是否消失
            popupWindow.setFocusable(true);
            popupWindow.setContentView(contentView);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            ll_fabu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1=new Intent(TopicsActivityNew.this,PublishTopicActivity.class);
                    startActivity(intent1);
                }
            });
            ll_shangbao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1=new Intent(TopicsActivityNew.this,ReportTopicActivity.class);
                    startActivity(intent1);
                }
            });
        }
        // Reapplied on every show because the category, and with it these values, may have changed
        // since the popup was built.
        ll_fabu.setVisibility(ll_fabuVisable);
        ll_shangbao.setVisibility(ll_shangbaoVisable);
        // The same dp6 offset moves the popup right and up relative to iv_fabu.
        int popupOffset = getResources().getDimensionPixelOffset(com.norridex.duke.duke_topic.R.dimen.dp6);
        popupWindow.showAsDropDown(iv_fabu, popupOffset, -popupOffset);
    }
    public interface ListFragmentRefresh{
        void refresh(String phoneNum);
    }

    void refreshFragment(String phoneNum){
        // The current fragment must implement ListFragmentRefresh, otherwise this cast throws
        // ClassCastException.
        ListFragmentRefresh listFragmentRefresh = (ListFragmentRefresh) fragments.get(viewPager.getCurrentItem());
        listFragmentRefresh.refresh(phoneNum);
    }
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window alpha runs from 0 (fully transparent) to 1 (opaque).
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
    /**
     * 设置顶部标题
     */
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero tabs until the status list has arrived.
                return tabDataList==null?0:tabDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(0xff999999);
                colorTransitionPagerTitleView.setSelectedColor(0xff333333);
                // Titles come from tabDataList in the same order that fillData used to build the
                // fragments, so tab i labels page i.
                colorTransitionPagerTitleView.setText(tabDataList.get(index).getName());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ViewPagerHelper.bind below keeps the indicator in step with swipes as
                        // well as with these clicks.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // One dimension sets the line height, a corner radius of half of it (fully rounded
                // ends) and a vertical offset of twice it.
                float radius=context.getResources().getDimension(com.norridex.duke.duke_topic.R.dimen.dp3);
                indicator.setLineHeight(radius);
                indicator.setLineWidth(context.getResources().getDimension(com.norridex.duke.duke_topic.R.dimen.dp15));
                indicator.setRoundRadius(radius/2);
                indicator.setYOffset(radius*2);
                indicator.setColors(Color.parseColor("#0099ff"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }
    private List<TopicStatusBean> tabDataList;

    public void getStatus(int type) {
        // Selecting the current category again is a no-op: no title change, no request and no
        // fragment rebuild.
        if(currentType==type) return ;
        currentType=type;
        String typeCate=menuDataList.get(currentType).getMenuType();
        if("allTopic".equals(typeCate)){
            list_cate = "all";
            title_center.setText("全部选题");
        }else if("myTopic".equals(typeCate)){
            list_cate = "my";
            title_center.setText("我的选题");
        }else if("myTopicTask".equals(typeCate)){
            list_cate = "task";
            title_center.setText("选题任务");
        }
        refreshFabuAndShangbao();
        // 动态控制发布和上报的显示隐藏
        if(ll_fabuVisable==View.VISIBLE||ll_shangbaoVisable==View.VISIBLE){
            iv_fabu.setVisibility(View.VISIBLE);
        }else {
            iv_fabu.setVisibility(View.GONE);
        }

        // Each callback below calls stopLoading, so the loading view is cleared on failure as well
        // as on success.
        startLoading();

        com.norridex.duke.duke_common.api.ArticleApi.getInstance().getTopicStatuses(list_cate, new JsonCallback<SingleResult<List<TopicStatusBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                showToast(e.toString());
            }

            @Override
            public void onResponse(SingleResult<List<TopicStatusBean>> response, int id) {
                stopLoading();
                // After the binding's unbind has set the view fields to null, a late response is
                // dropped instead of touching released views.
                if (ll_xuanti== null) {
                    return;
                }
                // A result of 1 means success; any other value shows the server's message and
                // leaves the current tabs as they are.
                if (response.getResult() == 1) {
                    tabDataList=response.getData();
                    fillData();

                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    void fillData(){
        // Old fragments are dropped before the new category's tabs are built, so the list never
        // mixes categories.
        fragments.clear();
        for(int i=0; i<tabDataList.size();i++){
            TopicStatusBean topicStatusBean=tabDataList.get(i);
            String status=topicStatusBean.getValue();

            // The list category alone picks the fragment type for every tab; each fragment
            // receives its tab's status value and the category.
            if("task".equals(list_cate)){
                TopicListFragmentNew topicListFragment = TopicListFragmentNew.newInstance(status,list_cate);
                // The filter text view is handed to the fragment as its anchor, matching the
                // showFilterWindow call made when it is clicked.
                topicListFragment.anchor=tv_shaixuan;
                fragments.add(topicListFragment);
            }else {
                TopicSelectListFragmentNew topicSelectListFragmentNew = TopicSelectListFragmentNew.newInstance(status,list_cate);
                topicSelectListFragmentNew.anchor=tv_shaixuan;
                fragments.add(topicSelectListFragmentNew);
            }
        }
        // A fresh adapter is made on each load so the pager shows the new fragment list;
        // setIndicator runs after it so the titles read the new tabDataList.
        mAdapter = new TopicTabAdapterNew(getSupportFragmentManager(),tabDataList,fragments);
        viewPager .setAdapter(mAdapter);
        setIndicator();
        // Every category load starts on the first status tab.
        viewPager.setCurrentItem(0);
    }


}
