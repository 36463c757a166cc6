/*
 * Hosts a tabbed set of topic lists built from the menu entries passed in the "menu" extra. It
 * adds a drop-down that filters the current tab by status, plus buttons that open the publish and
 * report screens. initView creates one fragment for each recognised menu type, binds the fragments
 * to the ViewPager and indicator, and shows the publish and report buttons according to each tab's
 * child menu types. Tapping the filter area calls showWindow0, which loads the status options for
 * the tab's kind through getStatus on first use and caches them in statusMap. Picking an option
 * stores its label and index for that tab and asks the current fragment, through
 * ListFragmentRefresh, to reload with the option's value.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.view.TabPageIndicator;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_topic.adapter.TopicTabAdapter;
import com.norridex.duke.duke_topic.adapter.TopicsSelectAdapter;
import com.norridex.duke.duke_topic.ui.fragment.TopicListFragment;
import com.norridex.duke.duke_topic.ui.fragment.TopicSelectListFragment;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

@Route(path = "/duke_topic/Topics")
public class TopicsActivity extends BaseActivity {

    @BindView(R.id.vpViewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_publish)
    ImageView iv_publish;
    @BindView(R.id.iv_publish1)
    ImageView iv_publish1;
    @BindView(R.id.iv_sub)
    ImageView iv_sub;
    @BindView(R.id.iv_sub1)
    ImageView iv_sub1;

    @BindView(R.id.img_arrows)
    ImageView imgArrows;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    private TopicTabAdapter mAdapter;
    private PopupWindow popupWindow;
    private ListView mPopListView;
    private TopicsSelectAdapter selectAdapter;
    @BindView(R.id.left_layout)
    LinearLayout layoutBack;
    @BindView(R.id.select_layout)
    LinearLayout layoutSelect;
    @BindView(R.id.title_select)
    TextView titleSelect;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_up)
    LinearLayout ll_up;
    @BindView(R.id.ll_sub_pub)
    LinearLayout ll_sub_pub;

    /**
     * Status options for each list kind ("all", "my" or "task"), filled by getStatus and read by
     * showWindow0; a missing key triggers a fetch.
     */
    HashMap<String, List<TopicStatusBean>> statusMap = new HashMap<>();
    /**
     * For each tab position, the label shown in the filter title; each recognised tab starts with
     * the default label set in initView.
     */
    HashMap<Integer, String> statusString = new HashMap<>();
    /**
     * For each tab position, the index of the chosen drop-down option, restored when that tab is
     * selected again; it starts at 0.
     */
    HashMap<Integer, Integer> statusNumMap = new HashMap<>();
    /**
     * Value of the last chosen status option, shared by all tabs and passed to refreshFragment.
     */
    private String status = "";
    private List<MenuData> menuDataList;
    private boolean isShowName = false;
    /**
     * Tab fragments in menu order; refreshFragment indexes this list by the indicator's current
     * position.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_topic_act_topics);
        Bundle bundle = getIntent().getExtras();
        if (ObjTool.isNotNull(bundle)) {
            // Without a bundle, menuDataList stays null, and initView iterates it.
            menuDataList = bundle.getParcelableArrayList("menu");
        }
        initView();
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    private void initView() {
        // All publish and report controls start hidden; here only the first tab can show them, and
        // later tabs show them on selection.
        setSubPub(View.GONE, View.GONE, View.GONE);
        for (int k = 0; k < menuDataList.size(); k++) {
            String s = menuDataList.get(k).getMenuType();
            // Each tab's fragment gets its own new, empty status list.
            ArrayList<String> status = new ArrayList<>();
            if (k == 0) {
                // The children's menu types are joined into one string and searched with contains,
                // so any type that merely contains topic_pub or topic_announce also counts.
                // Children topic_pub and topic_announce give the combined layout, topic_announce
                // alone shows iv_publish, and topic_pub alone shows iv_sub; a myTopicTask tab
                // shows none.
                if (ObjTool.isNotNull(menuDataList.get(0).getChildren()) && !"myTopicTask".equals(menuDataList.get(0).getMenuType())) {
                    String temp = "";
                    for (int i = 0; i < menuDataList.get(0).getChildren().size(); i++) {
                        temp = temp + menuDataList.get(0).getChildren().get(i).getMenuType();
                    }
                    if (temp.contains("topic_pub") && temp.contains("topic_announce")) {
                        setSubPub(View.VISIBLE, View.GONE, View.GONE);
                    } else if (temp.contains("topic_announce")) {
                        setSubPub(View.GONE, View.VISIBLE, View.GONE);
                    } else if (temp.contains("topic_pub")) {
                        setSubPub(View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        setSubPub(View.GONE, View.GONE, View.GONE);
                    }

                } else {
                    setSubPub(View.GONE, View.GONE, View.GONE);
                }
            }
            // Only the three known menu types add a fragment and a default filter entry; other
            // types add neither, while k still advances.
            if ("allTopic".equals(s)) {
                fragments.add(TopicSelectListFragment.newInstance(status, "all"));
                statusString.put(k, "全部");
                statusNumMap.put(k, 0);
            } else if ("myTopic".equals(s)) {
                fragments.add(TopicSelectListFragment.newInstance(status, "my"));
                statusString.put(k, "全部");
                statusNumMap.put(k, 0);
            } else if ("myTopicTask".equals(s)) {
                TopicListFragment topicListFragment = new TopicListFragment(status);
                // The task list is a TopicListFragment marked with
                // AppConstants.COME_FROM_TOPIC_KEY through setComeFromWhere.
                topicListFragment.setComeFromWhere(AppConstants.COME_FROM_TOPIC_KEY);
                fragments.add(topicListFragment);
                statusString.put(k, "全部");
                statusNumMap.put(k, 0);
            }
        }
        mAdapter = new TopicTabAdapter(getSupportFragmentManager(), menuDataList, fragments);
        viewPager.setAdapter(mAdapter);
        indicator.setViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive, so tab fragments and
        // their loaded lists survive tab switches.
        viewPager.setOffscreenPageLimit(3);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restores the selected tab's own filter label and drop-down highlight;
                // selectAdapter exists only after the filter window has been opened once.
                titleSelect.setText(statusString.get(position));
                if (selectAdapter != null) {
                    selectAdapter.setSelectNum(statusNumMap.get(position));
                }
                // Applies the same visibility rule as for the first tab in initView to whichever
                // tab is now selected.
                if ("myTopicTask".equals(menuDataList.get(position).getMenuType())) {
                    setSubPub(View.GONE, View.GONE, View.GONE);
                } else if (ObjTool.isNotNull(menuDataList.get(position).getChildren())) {
                    String s = "";
                    for (int i = 0; i < menuDataList.get(position).getChildren().size(); i++) {
                        s = s + menuDataList.get(position).getChildren().get(i).getMenuType();
                    }
                    if (s.contains("topic_pub") && s.contains("topic_announce")) {
                        setSubPub(View.VISIBLE, View.GONE, View.GONE);
                    } else if (s.contains("topic_announce")) {
                        setSubPub(View.GONE, View.VISIBLE, View.GONE);
                    } else if (s.contains("topic_pub")) {
                        setSubPub(View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        setSubPub(View.GONE, View.GONE, View.GONE);
                    }
                } else {
                    setSubPub(View.GONE, View.GONE, View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setTabPagerIndicator();
        // Selects the first tab; its button visibility was already set in the loop above.
        viewPager.setCurrentItem(0);
    }


    /**
     * subPub shows the combined layout, publish the single iv_publish icon and sub the single
     * iv_sub icon; each caller passes VISIBLE to at most one.
     */
    public void setSubPub(int subPub, int publish, int sub) {
        ll_sub_pub.setVisibility(subPub);
        iv_publish.setVisibility(publish);
        iv_sub.setVisibility(sub);
    }

    @OnClick({R.id.left_layout, R.id.select_layout, R.id.tv_repot_topic, R.id.iv_publish, R.id.iv_publish1, R.id.iv_sub, R.id.iv_sub1})
    @Override
    public void onClick(View view) {
        // The combined layout has its own icons (iv_publish1, iv_sub1), which open the same
        // screens as iv_publish and iv_sub; tv_repot_topic also opens the report screen.
        int id = view.getId();
        if (R.id.left_layout == id) {
            finish();
        } else if (R.id.select_layout == id) {
            showWindow0();
        } else if (R.id.tv_repot_topic == id) {
            startActivity(new Intent(this, ReportTopicActivity.class));
        } else if (R.id.iv_publish == id || R.id.iv_publish1 == id) {
            startActivity(new Intent(this, PublishTopicActivity.class));
        } else if (R.id.iv_sub == id || R.id.iv_sub1 == id) {
            startActivity(new Intent(this, ReportTopicActivity.class));
        }
    }


    public void showWindow0() {
        String url;
        // The current tab's menu type selects which status set to use; unknown types fall back to
        // "all".
        String menuType = menuDataList.get(indicator.getCurrentPosition()).getMenuType();
        if ("allTopic".equals(menuType)) {
            url = "all";
        } else if ("myTopic".equals(menuType)) {
            url = "my";
        } else if ("myTopicTask".equals(menuType)) {
            url = "task";
        } else {
            url = "all";
        }
        // If the statuses are not cached yet, this fetches them and returns. getStatus calls this
        // method again once they are stored, so the window opens after the response arrives,
        // unless the screen is finishing by then.
        if (statusMap.get(url) == null) {
            getStatus(url);
            return;
        }
        // One adapter is shared by all tabs; setCountBean puts in the option list for the current
        // tab's kind each time the window opens.
        if (selectAdapter == null)
            selectAdapter = new TopicsSelectAdapter(getContext());
        selectAdapter.setCountBean(statusMap.get(url));
        // The window is built once and reused: half the screen width, with a height that fits its
        // list.
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            View content = LayoutInflater.from(getContext()).inflate(R.layout.duke_topic_pop_rmt_mypinner_dropdown, null);
            mPopListView = (ListView) content.findViewById(R.id.listView);
            int width = ScreenUtils.getScreenWidth(getContext());
            int halfWidth = width / 2;
            popupWindow.setWidth(halfWidth);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable and focusable lets a tap
            // outside or the back key dismiss the window, which runs the listener below.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(content);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imgArrows.setImageResource(R.drawable.duke_common_ic_down_white);
                    setBackgroundAlpha(1.0f);
                }
            });
        }
        // Opening dims the whole window to half alpha and turns the arrow up; the dismiss listener
        // reverses both.
        popupWindow.showAsDropDown(layoutSelect, 0, 0);
        setBackgroundAlpha(0.5f);
        mPopListView.setAdapter(selectAdapter);
        imgArrows.setImageResource(R.drawable.duke_common_ic_up_white);
        mPopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick records its label and index under the current tab so onPageSelected can
                // restore them, then dismisses the window and reloads that tab with the option's
                // value.
                TopicStatusBean bean = selectAdapter.getItem(position);
                titleSelect.setText(bean.getName());
                statusString.put(indicator.getCurrentPosition(), bean.getName());
                statusNumMap.put(indicator.getCurrentPosition(), position);
                status = bean.getValue();
                selectAdapter.setSelectNum(position);
                popupWindow.dismiss();
                refreshFragment(status);
            }
        });
    }

    /**
     * Casts the current tab's fragment, so every fragment in the list must implement
     * ListFragmentRefresh (or a ClassCastException follows), and the list index must match the tab
     * position.
     */
    void refreshFragment(String status) {
        ((ListFragmentRefresh) fragments.get(indicator.getCurrentPosition())).refresh(status);
    }

    /**
     * Implemented by tab fragments so they can reload their list filtered by the given status
     * value.
     */
    public interface ListFragmentRefresh {
        void refresh(String status);
    }

    /**
     * Sets the alpha of the activity window's attributes: 1.0 is fully opaque, and 0.5 is used
     * while the drop-down is open.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void setTabPagerIndicator() {
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_LONG);
        indicator.setIndicatorColor(Color.parseColor("#ffb506"));
        indicator.setUnderlineColor(Color.parseColor("#ffffff"));
        indicator.setTextColorSelected(ContextCompat.getColor(mContext, R.color.color_ffb506));
        indicator.setTextColor(ContextCompat.getColor(mContext, R.color.color_787878));
        // The text size is the dp16 dimension converted to pixels.
        indicator.setTextSize(getResources().getDimensionPixelOffset(R.dimen.dp16));
    }


    /**
     * Fetches the status options for one list kind behind a progress dialog, which is closed on
     * both outcomes.
     */
    public void getStatus(final String url) {
        showProgressDialog();
        ArticleApi.getInstance().getTopicStatuses(url, new JsonCallback<SingleResult<List<TopicStatusBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                // A failure only shows the exception text; nothing is cached, so the next tap on
                // the filter requests again.
                showToast(e.toString());
            }

            @Override
            public void onResponse(SingleResult<List<TopicStatusBean>> result, int id) {
                dismissProgressDialog();
                if (result.getResult() == 1) {
                    // Caches the options under the requested key and reopens the drop-down, unless
                    // the activity is finishing.
                    statusMap.put(url, result.getData());
                    if (!isFinishing())
                        showWindow0();
                } else {
                    // A result code other than 1 caches nothing and shows the server's message.
                    showToast(result.getMessage());
                }
            }
        });
    }
}
