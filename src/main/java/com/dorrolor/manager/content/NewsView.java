/*
 * Custom view that loads the session user's account types, picks an account and shows that
 * account's channels as tabs over a ViewPager. getAccounts starts the chain. Its callback stores
 * the account types, reports them and the chosen account to OnAccountListener, and then calls
 * getChannels for that account. The channels callback rebuilds the pager and tabs and ends the
 * loading state. A network error, a non-zero response code, or no selected account after the scan
 * ends in loadFailed instead.
 */
package com.dorrolor.manager.content;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.ui.view.BaseLoadingView;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.base.ui.view.LoadingView;
import com.dorrolor.manager.R;
import com.dorrolor.manager.R2;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.bean.AccountEntity;
import com.dorrolor.manager.bean.AccountType;
import com.dorrolor.manager.bean.BaseView;
import com.dorrolor.manager.bean.ChannelEntity;
import com.dorrolor.manager.bean.Root;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewsView extends BaseView {
    private ArrayList<AccountType> accountTypes;
    private JsonCallback<ListDataResult<AccountType>> accountsCallback;
    private JsonCallback<ListDataResult<ChannelEntity>> channelsCallback;
    private List<ChannelEntity> channels;
    private Call<Root<List<AccountType>>> accountTypesCall;
    private Call<Root<List<ChannelEntity>>> channelsCall;
    @BindView(R2.id.news_view_loading_view)
    LoadingView loadingView;
    @BindView(R2.id.view_mine_tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_mine_view_page)
    ViewPager mViewPager;
    private FragmentManager fragmentManager;
    /**
     * The accounts callback sets this to the first available account. It is not reset between
     * loads.
     */
    private AccountEntity selectedAccount;
    private OnAccountListener listener;

    /**
     * All three constructors build the same two callbacks and then call initView, so the callbacks
     * exist before any request is sent. Any change to the loading flow must be made in all three
     * copies.
     */
    public NewsView(@NonNull Context context) {
        super(context);
        accountTypes = new ArrayList<>();
        channels = new ArrayList<>();
        accountsCallback = new JsonCallback<ListDataResult<AccountType>>() {
            @Override
            public void onResponse(ListDataResult<AccountType> response, int id) {
                handleAccountTypes(response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // Network failures report a fixed message, and the exception itself is not shown.
                loadFailed("获取数据失败");
            }

            public void handleAccountTypes(ListDataResult<AccountType> response, int id) {
                // A null response is ignored, so loading is neither stopped nor failed.
                if (ObjTool.isNotNull(response)) {
                    // Any non-zero code counts as failure, and the server's message is passed to
                    // loadFailed.
                    if (response.getCode() != 0) {
                        loadFailed(response.getMessage());
                        return;
                    } else {
                        // The list is cleared and refilled in place, so the instance handed to
                        // onAccountTypesLoaded stays current across reloads.
                        accountTypes.clear();
                        accountTypes.addAll(response.getData());
                        if (listener != null) {
                            listener.onAccountTypesLoaded(accountTypes);
                        }
                        // Picks the first account of the first type whose account list is not
                        // empty. For example, types [A with no accounts, B with b1 and b2] select
                        // b1. The break ensures only one channels request is sent.
                        for (AccountType accountType : accountTypes) {
                            if (Validator.isNotEmptyList(accountType.getAccounts())) {
                                selectedAccount = accountType.getAccounts().get(0);
                                if (listener != null) {
                                    listener.onAccountSelected(selectedAccount);
                                }
                                getChannels(selectedAccount.getId());
                                break;
                            }
                        }
                        // Fails only when no account was ever selected. An account chosen by an
                        // earlier load passes this check even if the new types contain no
                        // accounts.
                        if (selectedAccount == null) {
                            loadFailed("获取数据失败");
                            return;
                        }
                    }
                }
            }
        };
        channelsCallback = new JsonCallback<ListDataResult<ChannelEntity>>() {
            @Override
            public void onResponse(ListDataResult<ChannelEntity> response, int id) {
                handleChannels(response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                loadFailed("获取数据失败");
            }

            public void handleChannels(ListDataResult<ChannelEntity> response, int id) {
                // Nothing happens while mViewPager is null. This check runs before the response is
                // read, so not even a failure is reported.
                if (mViewPager == null) return;
                if (ObjTool.isNotNull(response)) {
                    if (response.getCode() != 0) {
                        loadFailed(response.getMessage());
                        return;
                    } else {
                        // Tabs are removed first, and setupWithViewPager then builds one tab per
                        // adapter page, so a reload replaces the tabs instead of adding to them.
                        mTabLayout.removeAllTabs();
                        channels.clear();
                        channels.addAll(response.getData());
                        // A new adapter over the shared channels list is created on every reload.
                        // fragmentManager is passed as it is at this moment.
                        mViewPager.setAdapter(new ChannelPagerAdapter(fragmentManager, channels));
                        mTabLayout.setupWithViewPager(mViewPager);
                        // This is the only path that stops loading successfully.
                        stopLoading();
                    }
                }
            }
        };
        initView();
    }

    /**
     * Constructor used when the view is inflated from XML. It builds the same callbacks as the
     * single-argument constructor.
     */
    public NewsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        accountTypes = new ArrayList<>();
        channels = new ArrayList<>();
        accountsCallback = new JsonCallback<ListDataResult<AccountType>>() {
            @Override
            public void onResponse(ListDataResult<AccountType> response, int id) {
                handleAccountTypes(response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                loadFailed("获取数据失败");
            }

            public void handleAccountTypes(ListDataResult<AccountType> response, int id) {
                if (ObjTool.isNotNull(response)) {
                    if (response.getCode() != 0) {
                        loadFailed(response.getMessage());
                        return;
                    } else {
                        accountTypes.clear();
                        accountTypes.addAll(response.getData());
                        if (listener != null) {
                            listener.onAccountTypesLoaded(accountTypes);
                        }
                        for (AccountType accountType : accountTypes) {
                            if (Validator.isNotEmptyList(accountType.getAccounts())) {
                                selectedAccount = accountType.getAccounts().get(0);
                                if (listener != null) {
                                    listener.onAccountSelected(selectedAccount);
                                }
                                getChannels(selectedAccount.getId());
                                break;
                            }
                        }
                        if (selectedAccount == null) {
                            loadFailed("获取数据失败");
                            return;
                        }
                    }
                }
            }
        };
        channelsCallback = new JsonCallback<ListDataResult<ChannelEntity>>() {
            @Override
            public void onResponse(ListDataResult<ChannelEntity> response, int id) {
                handleChannels(response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                loadFailed("获取数据失败");
            }

            public void handleChannels(ListDataResult<ChannelEntity> response, int id) {
                if (mViewPager == null) return;
                if (ObjTool.isNotNull(response)) {
                    if (response.getCode() != 0) {
                        loadFailed(response.getMessage());
                        return;
                    } else {
                        mTabLayout.removeAllTabs();
                        channels.clear();
                        channels.addAll(response.getData());
                        mViewPager.setAdapter(new ChannelPagerAdapter(fragmentManager, channels));
                        mTabLayout.setupWithViewPager(mViewPager);
                        stopLoading();
                    }
                }
            }
        };
        initView();
    }

    /**
     * Same setup as the other two constructors, with a default style attribute passed to the base
     * view.
     */
    public NewsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        accountTypes = new ArrayList<>();
        channels = new ArrayList<>();
        accountsCallback = new JsonCallback<ListDataResult<AccountType>>() {
            @Override
            public void onResponse(ListDataResult<AccountType> response, int id) {
                handleAccountTypes(response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                loadFailed("获取数据失败");
            }

            public void handleAccountTypes(ListDataResult<AccountType> response, int id) {
                if (ObjTool.isNotNull(response)) {
                    if (response.getCode() != 0) {
                        loadFailed(response.getMessage());
                        return;
                    } else {
                        accountTypes.clear();
                        accountTypes.addAll(response.getData());
                        if (listener != null) {
                            listener.onAccountTypesLoaded(accountTypes);
                        }
                        for (AccountType accountType : accountTypes) {
                            if (Validator.isNotEmptyList(accountType.getAccounts())) {
                                selectedAccount = accountType.getAccounts().get(0);
                                if (listener != null) {
                                    listener.onAccountSelected(selectedAccount);
                                }
                                getChannels(selectedAccount.getId());
                                break;
                            }
                        }
                        if (selectedAccount == null) {
                            loadFailed("获取数据失败");
                            return;
                        }
                    }
                }
            }
        };
        channelsCallback = new JsonCallback<ListDataResult<ChannelEntity>>() {
            @Override
            public void onResponse(ListDataResult<ChannelEntity> response, int id) {
                handleChannels(response, id);
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                loadFailed("获取数据失败");
            }

            public void handleChannels(ListDataResult<ChannelEntity> response, int id) {
                if (mViewPager == null) return;
                if (ObjTool.isNotNull(response)) {
                    if (response.getCode() != 0) {
                        loadFailed(response.getMessage());
                        return;
                    } else {
                        mTabLayout.removeAllTabs();
                        channels.clear();
                        channels.addAll(response.getData());
                        mViewPager.setAdapter(new ChannelPagerAdapter(fragmentManager, channels));
                        mTabLayout.setupWithViewPager(mViewPager);
                        stopLoading();
                    }
                }
            }
        };
        initView();
    }

    /**
     * Inflates news_view into this view and then binds the annotated fields. The binding must come
     * before any use of loadingView, mTabLayout or mViewPager.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.news_view, this);
        ButterKnife.bind(this);

        initBaseView();
    }

    @Override
    public BaseLoadingView getLoadingView() {
        return loadingView;
    }

    /**
     * Set this before getAccounts so the account callbacks can reach it. Without a listener the
     * loads still run, and only the notifications are skipped.
     */
    public void setCallBack(OnAccountListener listener) {
        this.listener = listener;
    }

    /**
     * Must be set before a channels response arrives, because handleChannels passes this value to
     * each new ChannelPagerAdapter.
     */
    public void setmFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Uses the session's user id. The result goes to accountsCallback, which then requests
     * channels on its own.
     */
    public void getAccounts() {
        ManagerApi.getInstance().getAccountTypes(SessionStore.getUserId(), accountsCallback);
    }

    /**
     * 根据账户获取频道列表
     */
    public void getChannels(String accountId) {
        // Results go to channelsCallback, which replaces the tabs. Calling this directly with
        // another id changes the channels without changing selectedAccount.
        ManagerApi.getInstance().getAccountCategories(SessionStore.getUserId(), accountId, channelsCallback);
    }

    /**
     * onAccountTypesLoaded receives the view's own list, which later loads clear and refill.
     * onAccountSelected receives the chosen account before its channels are requested.
     */
    public interface OnAccountListener {
        void onAccountTypesLoaded(ArrayList<AccountType> accountTypes);

        void onAccountSelected(AccountEntity account);
    }
}
