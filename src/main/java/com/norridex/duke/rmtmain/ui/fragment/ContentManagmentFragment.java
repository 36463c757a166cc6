/*
 * Hosts a content-management screen: a collapsible catalog of second-level menus above a
 * pull-to-refresh area whose body is a child news fragment. The menu arrives as a serialized
 * argument. initMenu drops the first child whose menu type is "contentManagement", binds the rest
 * to the menu view and sizes the catalog's scroll range from their count. Pulling to refresh posts
 * a DisplaySettings event on the RxBus, and a matching DisplaySettings event coming back on the
 * same bus closes the refresh indicator. The app bar offset decides whether pulling is allowed and
 * whether the catalog's parent may move down.
 */
package com.norridex.duke.rmtmain.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norridex.duke.duke_common.base.helper.RxBus;
import com.norridex.duke.duke_common.setting.DisplaySettings;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.MyRelativeLayoutFirst;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.action.MenuClickHandler;
import com.norridex.duke.rmtmain.adapter.GridMenuAdapter;
import com.norridex.duke.rmtmain.ui.view.SecondMenuView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dorrolor.manager.content.RmtNewsFragmentV4;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class ContentManagmentFragment extends BaseFragment {
    PtrClassicFrameLayout pullRefreshLayout;

    private SecondMenuView secondMenuView;

    CoordinatorLayout mainContent;

    FrameLayout frameLayout;

    AppBarLayout appBarLayout;

    CollapsingToolbarLayout toolbarLayout;

    MyRelativeLayoutFirst catalogLayout;

    ImageView goTopButton;

    private View rootView;
    private View extraView;
    private LinearLayout linearContainer;
    private FragmentManager childFragmentManager;
    private BaseFragment contentFragment;
    /**
     * Menu count up to which the catalog stays fixed. Above it the catalog scrolls, and its travel
     * grows with the surplus.
     */
    int menuThreshold = 8;
    /**
     * Tracks which way the next goTopButton click moves the catalog. It starts true, so the first
     * click calls goToBottom.
     */
    boolean catalogExpanded = true;
    /**
     * Holds the RxBus subscriptions. It is created lazily in addDisposable and disposed in
     * onDetach.
     */
    private CompositeDisposable disposables;

    /**
     * Forwards each grid menu tap to MenuClickHandler with the host activity. The item position is
     * not used.
     */
    private GridMenuAdapter.OnGridMenuClickListener menuClickListener = new GridMenuAdapter.OnGridMenuClickListener() {
        @Override
        public void onItemClick(MenuData item, int position) {
            MenuClickHandler.handleMenuClick(getActivity(), item);
        }
    };

    /**
     * Stores the menu under the "menu" key that initMenu reads back.
     */
    public static Fragment newInstance(MenuData menuData) {
        Bundle args = new Bundle();
        args.putSerializable("menu", menuData);
        Fragment fragment = new ContentManagmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and held until onDetach. Only DisplaySettings events whose
        // getFontSize value is "NewsListFragment" or "NewsViewV4" close the pull-to-refresh
        // indicator.
        addDisposable(RxBus.getInstance().toObservable(DisplaySettings.class)
                .filter(new Predicate<DisplaySettings>() {
                    @Override
                    public boolean test(DisplaySettings displaySettings) throws Exception {
                        return "NewsListFragment".equals(displaySettings.getFontSize())
                                || "NewsViewV4".equals(displaySettings.getFontSize());
                    }
                })
                .subscribe(new Consumer<DisplaySettings>() {
                    @Override
                    public void accept(DisplaySettings displaySettings) throws Exception {
                        pullRefreshLayout.refreshComplete();
                    }
                }));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept across view re-creation, while initViews re-runs on it each
        // time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rmt_fragment_content_managementv5, null);
        }
        initViews();

        // This must be set before onViewCreated, because initMenu's showFragment begins a
        // transaction on it.
        childFragmentManager = getChildFragmentManager();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On restore, the child fragment is looked up by the tag that showFragment uses, so
        // showFragment shows it instead of adding a second copy.
        if (savedInstanceState != null) {
            contentFragment = (BaseFragment) getChildFragmentManager()
                    .findFragmentByTag("ContentManagmentFragment");
        }

        initMenu();
    }

    private void initMenu() {
        MenuData menuData = (MenuData) getArguments().getSerializable("menu");
        showFragment(null);
        // Only the first child with menu type "contentManagement" is removed. It is removed from
        // the list held in the arguments, so the later count excludes it.
        for (int i = 0; i < menuData.getChildren().size(); i++) {
            if ("contentManagement".equals(menuData.getChildren().get(i).getMenuType())) {
                menuData.getChildren().remove(i);
                break;
            }
        }
        secondMenuView.bindMenus(menuData.getChildren(), menuClickListener, false, false);

        int count = menuData.getChildren().size();
        // With the threshold count or fewer menus, the catalog cannot scroll and gets no bottom
        // travel and no padding.
        if (count <= menuThreshold) {
            catalogLayout.setCanScroll(false);
            catalogLayout.setBottomHeight(0);
            catalogLayout.setBackgroundResource(R.drawable.duke_main_scrroll_bg);
            catalogLayout.setPadding(0, 0, 0, 0);
        } else {
            catalogLayout.setCanScroll(true);
            // 计算上滑高度
            int unit = getResources().getDimensionPixelOffset(R.dimen.dp97);
            // Travel is one dp97 unit per started group of four menus beyond the threshold, plus
            // dp30. For 13 menus, 5 / 4 = 1 unit, and 5 % 4 = 1 adds another, giving 2 units +
            // dp30, applied as a negative top height.
            int topMoveHeight = ((count - menuThreshold) / 4) * unit;
            if ((count - menuThreshold) % 4 != 0) {
                topMoveHeight = topMoveHeight + unit;
            }
            topMoveHeight = topMoveHeight + getResources().getDimensionPixelOffset(R.dimen.dp30);
            catalogLayout.setTopHeight(-topMoveHeight);
            catalogLayout.setBottomHeight(-getResources().getDimensionPixelOffset(R.dimen.dp30));
            // Starts the catalog at its top position; goTopButton then toggles it between bottom
            // and top.
            catalogLayout.goToTop();

            catalogLayout.setStatusChangeListener(new MyRelativeLayoutFirst.StatusChangeListener() {
                @Override
                public void onStatusChanged(int currentStatus) {
                    // Status 3 gets one arrow background, and every other status gets the other.
                    if (currentStatus == 3) {
                        catalogLayout.setBackgroundResource(R.drawable.btn_xiangshang);
                    } else {
                        catalogLayout.setBackgroundResource(R.drawable.btn_xiangxia);
                    }
                }
            });

            goTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (catalogExpanded) {
                        catalogLayout.goToBottom();
                    } else {
                        catalogLayout.goToTop();
                    }
                    catalogExpanded = !catalogExpanded;
                }
            });
        }
    }

    private void initViews() {
        secondMenuView = (SecondMenuView) rootView.findViewById(R.id.rmt_menu_view);
        mainContent = (CoordinatorLayout) rootView.findViewById(R.id.main_content);
        frameLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout);
        toolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(R.id.toolbar_layout);
        catalogLayout = (MyRelativeLayoutFirst) rootView.findViewById(R.id.catalog_layout);
        catalogLayout.setParent(mainContent);
        pullRefreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pullview);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar);
        goTopButton = (ImageView) rootView.findViewById(R.id.iv_gotop);
        // Only pull-down refresh is used; loading more is switched off.
        pullRefreshLayout.setLoadMoreEnable(false);
        PtrFrameLayout.n = true;
        pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is refused while the catalog reports being above its bottom position.
                // Otherwise the library's default check decides.
                if (catalogLayout.isAboveBottom()) {
                    return false;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Asks RxBus listeners to reload. The indicator stays open until a DisplaySettings
                // event that passes the filter in onCreate arrives.
                RxBus.getInstance().post(new DisplaySettings("ContentManagmentFragment", true, null, true));
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Refresh is enabled only when the app bar is fully expanded, at offset 0. At any
                // other offset the catalog's parent is allowed to move down.
                if (i != 0) {
                    pullRefreshLayout.setEnabled(false);
                } else {
                    catalogLayout.setParentCanMoveDown(false);
                    pullRefreshLayout.setEnabled(true);
                }
                if (i == 0) {
                    catalogLayout.setParentCanMoveDown(false);
                } else {
                    catalogLayout.setParentCanMoveDown(true);
                }
            }
        });
        appBarLayout.setExpanded(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        secondMenuView.refresh();
    }

    /**
     * Shows the existing child fragment if there is one. Otherwise it creates the fragment and
     * adds it into frame_layout under the tag that onViewCreated looks up after a restore.
     */
    private void showFragment(MenuData menuData) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        if (contentFragment != null) {
            transaction.show(contentFragment);
            transaction.commit();
        }else{
            contentFragment = createContentFragment(menuData);
            transaction.add(R.id.frame_layout, contentFragment, "ContentManagmentFragment");
            transaction.commit();
        }
    }

    /**
     * Builds the news list fragment and sets frame_layout's padding for it. The RmtNewsFragmentV4
     * case leaves the frame with no padding.
     */
    private BaseFragment createContentFragment(MenuData menuData) {
        BaseFragment fragment;
        fragment = new RmtNewsFragmentV4();

        if (fragment instanceof RmtNewsFragmentV4) {
            frameLayout.setPadding(0, 0, 0, 0);
        } else {
            frameLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp20), 0, 0);
        }
        return fragment;
    }

    protected void addDisposable(Disposable disposable) {
        // Creating the composite on first use lets subscriptions be added from onCreate before any
        // other setup.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Disposing ends the bus subscription from onCreate, so later events no longer reach this
        // fragment's views.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }
}
