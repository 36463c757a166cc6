/*
 * Custom view that loads the user's accounts, takes the first sub-account found, then loads that
 * sub-account's channels into a ViewPager with a MagicIndicator tab strip built from the same
 * channel list. getAccounts starts the chain: accountsCallback reports the list and the chosen
 * sub-account through AccountCallback and calls getChannels, whose channelsCallback replaces the
 * pager adapter and the navigator. Two RxBus subscriptions on DisplaySettings, kept in a
 * CompositeDisposable that is cleared on detach, either reload or refresh the current page or
 * redraw it. setmFragmentManager has to be called before a channel response arrives, because each
 * adapter is built with that manager.
 */
package com.dorrolor.manager.content;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.RxBus;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.norridex.duke.duke_common.setting.DisplaySettings;
import com.norridex.duke.duke_common.ui.view.MyColorTransitionPagerTitleView;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.bean.AccountEntity;
import com.dorrolor.manager.bean.AccountType;
import com.dorrolor.manager.bean.BaseView;
import com.dorrolor.manager.bean.ChannelEntity;
import com.dorrolor.manager.bean.Root;
import com.evnoto.util.ObjTool;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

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

public class NewsViewV4 extends BaseView {
    /**
     * Bound views are filled by NewsViewV4_ViewBinding when ButterKnife.bind runs in setupView.
     * They are null before that and after unbind.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.tv_shaixuan)
    TextView      tv_shaixuan;
    @BindView(R.id.f_news_page_container)
    ViewPager     mViewPager;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Refilled in place on each successful account response, so the list handed to onAccountStaff
     * is this same object and later loads change its contents.
     */
    private ArrayList<AccountEntity> accountList = new ArrayList<>();

    /**
     * Shared by the pager adapter and the navigator adapter. handleChannelsResponse refills it
     * before building both, so the tabs and the pages read the same entries by index.
     */
    private List<ChannelEntity> channelList = new ArrayList<>();

    private retrofit2.Call<Root<List<AccountType>>> accountsCall;

    private retrofit2.Call<Root<List<ChannelEntity>>> channelsCall;

    private AccountCallback callBack;

    /**
     * First sub-account of the first account entry with a non-empty getAccounts(). It is set only
     * in handleAccountsResponse and never cleared.
     */
    private AccountEntity selectedAccount;

    private FragmentManager fragmentManager;

    /**
     * Null before the first channel response and again from each getChannels call until its
     * response. The refresh subscription treats null or zero pages as a reason to reload channels.
     */
    ChannelPagerAdapter pagerAdapter;

    private CompositeDisposable disposables;

    /**
     * Last non-null id passed to getChannels, reused when a refresh event arrives and no pages are
     * loaded.
     */
    String accountId;

    /**
     * Every constructor calls setupView, so inflation, binding and the first subscriptions happen
     * in each construction path.
     */
    public NewsViewV4(@NonNull Context context) {
        super(context);
        setupView();
    }

    public NewsViewV4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public NewsViewV4(@NonNull Context context, @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * The composite is created on first use and can also be recreated after being nulled.
     */
    protected void addDisposable(Disposable disposable) {
        if (this.disposables == null) this.disposables = new CompositeDisposable();
        this.disposables.add(disposable);
    }

    /**
     * Registers the subscriptions again after a detach cleared them. Together with the call in
     * setupView, the guard in subscribeEvents keeps a single pair registered while attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeEvents();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() disposes the subscriptions but keeps the composite usable, so its size drops to
        // 0 and the next attach subscribes again.
        if (disposables != null) disposables.clear();
    }

    private void setupView() {
        // The layout is inflated with this view as root, so its children exist before ButterKnife
        // looks up their ids.
        LayoutInflater.from(getContext()).inflate(R.layout.news_viewv4, this);
        ButterKnife.bind(this);
        initBaseView();
        tv_shaixuan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap is forwarded to the page currently shown. It does nothing until a
                // channel response has installed an adapter.
                if (null != pagerAdapter && pagerAdapter.getCurrentFragment() != null) {
                    pagerAdapter.getCurrentFragment().showFilterPopup();
                }
            }
        });
        // Passes the negative of the dp150 dimension, in pixels, as the loading view's content
        // margin.
        loadingView.setLlContentMargin(- getResources().getDimensionPixelSize(R.dimen
                .dp150));
        subscribeEvents();
    }

    private void subscribeEvents() {
        // Guard keeps the two RxBus subscriptions from being registered twice; they are added again
        // after each detach.
        if (null == disposables || disposables.size() == 0) {
            // Handles refresh events, which are DisplaySettings whose getFontSize() equals
            // "ContentManagmentFragment".
            addDisposable(RxBus.getInstance().toObservable(DisplaySettings.class)
                    .filter(new Predicate<DisplaySettings>() {
                        @Override
                        public boolean test(DisplaySettings displaySettings) throws Exception {
                            if ("ContentManagmentFragment".equals(displaySettings.getFontSize())) return true;
                            return false;
                        }
                    })
                    .subscribe(new Consumer<DisplaySettings>() {
                        @Override
                        public void accept(DisplaySettings configEvent) throws Exception {
                            // Stop listening once this view is no longer attached
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                                    && !isAttachedToWindow()) {
                                if (disposables != null) disposables.clear();
                                return;
                            }
                            // With no pages yet the last requested account id is reloaded; if that
                            // id is null getChannels only shows the loading state.
                            if (null == pagerAdapter || pagerAdapter.getCount() == 0) {
                                getChannels(accountId);
                            } else {
                                if (null != pagerAdapter && pagerAdapter.getCurrentFragment() != null) {
                                    pagerAdapter.getCurrentFragment().refresh();
                                }
                            }
                        }
                    })
            );
            // Handles events whose getFontSize() is "FONTSIZE". Only the current page is redrawn;
            // other pages are not touched here.
            addDisposable(RxBus.getInstance().toObservable(DisplaySettings.class)
                    .filter(new Predicate<DisplaySettings>() {
                        @Override
                        public boolean test(DisplaySettings displaySettings) throws Exception {
                            if ("FONTSIZE".equals(displaySettings.getFontSize())) return true;
                            return false;
                        }
                    })
                    .subscribe(new Consumer<DisplaySettings>() {
                        @Override
                        public void accept(DisplaySettings configEvent) throws Exception {
                            if (null != pagerAdapter && pagerAdapter.getCurrentFragment() != null) {
                                pagerAdapter.getCurrentFragment().refreshView();
                            }
                        }
                    })
            );
        }
    }

    @Override
    public BaseLoadingView getLoadingView() {
        return loadingView;
    }

    /**
     * Optional. Every use checks for null, so accounts still load without a callback.
     */
    public void setCallBack(AccountCallback callBack) {
        this.callBack = callBack;
    }

    public void setmFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * onAccountStaff receives the full account list on each successful response. onAccountChanger
     * receives the chosen sub-account at most once per response.
     */
    public interface AccountCallback {
        void onAccountStaff(ArrayList<AccountEntity> datas);

        void onAccountChanger(AccountEntity entity);
    }

    private JsonCallback<ListDataResult<AccountEntity>> accountsCallback =
            new JsonCallback<ListDataResult<AccountEntity>>() {
                @Override
                public void onResponse(ListDataResult<AccountEntity> response, int id) {
                    handleAccountsResponse(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Any transport error shows the fixed failure message and starts no channel
                    // request.
                    loadFailed("获取数据失败");
                }

                public void handleAccountsResponse(ListDataResult<AccountEntity> result, int requestCode) {
                    // A null result is ignored, leaving the loading state as it was.
                    if (ObjTool.isNotNull(result)) {
                        if (result.getCode() == 0) {
                            accountList.clear();
                            accountList.addAll(result.getData());
                            if (null != callBack) {
                                callBack.onAccountStaff(accountList);
                            }
                            // For example, with entries A (no accounts), B (accounts [b1, b2]) and
                            // C, b1 is chosen and reported, and getChannels(b1.getId()) is called.
                            // The loop then stops, so C is never examined.
                            for (AccountEntity datum : accountList) {
                                if (Validator.isNotEmptyList(datum.getAccounts())) {
                                    selectedAccount = datum.getAccounts().get(0);
                                    // 记下选中的栏目
                                    if (null != callBack) {
                                        callBack.onAccountChanger(selectedAccount);
                                    }
                                    // 获取当前栏目的频道
                                    getChannels(selectedAccount.getId());
                                    break;
                                }
                            }
                            // selectedAccount is not reset before the loop, so this reports
                            // failure only when no response so far has produced a sub-account.
                            if (null == selectedAccount) {
                                loadFailed("获取数据失败");
                            }
                        } else {
                            // A non-zero code shows the server's message instead of the fixed
                            // text.
                            loadFailed(result.getMessage());
                        }
                    }
                }
            };

    private JsonCallback<ListDataResult<ChannelEntity>> channelsCallback =
            new JsonCallback<ListDataResult<ChannelEntity>>() {
                @Override
                public void onResponse(ListDataResult<ChannelEntity> response, int id) {
                    handleChannelsResponse(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Besides showing the failure, the view posts the same "NewsViewV4" event that
                    // the empty-list path sends.
                    loadFailed("获取数据失败");
                    RxBus.getInstance().post(new DisplaySettings("NewsViewV4", false, null, false));
                }

                public void handleChannelsResponse(ListDataResult<ChannelEntity> result, int requestCode) {
                    // Stops when the bound views have been cleared by unbind, so a late response
                    // does not touch a released layout.
                    if (null == mViewPager) return;
                    if (ObjTool.isNotNull(result)) {
                        if (result.getCode() == 0) {
                            channelList.clear();
                            channelList.addAll(result.getData());
                            // Each response builds a new adapter and a new navigator, so the tab
                            // count always matches the page count.
                            pagerAdapter = new ChannelPagerAdapter(fragmentManager, channelList);
                            mViewPager.setAdapter(pagerAdapter);
                            setupNavigator();
                            // An empty list still installs the empty adapter and navigator before
                            // the empty view is shown.
                            if (channelList.size() == 0) {
                                showEmptyView();
                                RxBus.getInstance().post(new DisplaySettings("NewsViewV4", false, null, false));
                            } else {
                                stopLoading();
                            }
                        } else {
                            loadFailed(result.getMessage());
                        }
                    }
                }
            };

    /**
     * The tab strip reads channelList when each title is created. ViewPagerHelper.bind ties page
     * scrolling to tab selection.
     */
    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return channelList == null ? 0 : channelList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView simplePagerTitleView = new
                        MyColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.LTGRAY);
                simplePagerTitleView.setSelectedColor(0xFF333333);
                // index is within 0..getCount()-1, taken from the same channelList.
                simplePagerTitleView.setText(channelList.get(index).getName());
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                        .getDimensionPixelSize(R.dimen.dp15)); //单位为像素
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that page; the bound helper then
                        // updates the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // All indicator sizes derive from dp3. If dp3 resolves to 6 px, the line is 6 px
                // high and 30 px wide, with a 3 px corner radius and a 12 px offset from the
                // bottom.
                final float lineWidth = context.getResources().getDimension(R.dimen
                        .dp3);
                indicator.setLineHeight(lineWidth);
                indicator.setLineWidth(5 * lineWidth);
                indicator.setRoundRadius(lineWidth / 2);
                indicator.setYOffset(lineWidth * 2);
                indicator.setColors(Color.parseColor("#40bcd1"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, mViewPager);
    }

    /**
     * Requests the accounts for the session's user. The result arrives in accountsCallback, which
     * may then start a channel request.
     */
    public void getAccounts() {
        ManagerApi.getInstance().getAccountList(SessionStore.getUserId(), accountsCallback);
    }

    /**
     * The loading state is shown first, so it appears even when the id is null and no request is
     * made.
     */
    public void getChannels(String id) {
        startLoading();
        if (null == id) return;
        accountId = id;
        // Clearing the adapter means a refresh event that arrives before the response calls
        // getChannels again with the same id.
        pagerAdapter = null;
        ManagerApi.getInstance().getAccountCategories(SessionStore.getUserId(), id, channelsCallback);
    }

}
