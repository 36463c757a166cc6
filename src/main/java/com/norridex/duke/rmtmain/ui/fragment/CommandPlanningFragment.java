/*
 * Shows a menu page built from a MenuData passed in arguments: its children are bound into a
 * SecondMenuView, a collapsible catalog layout is sized from how many children exceed eight, and
 * an article fragment looked up by router path is hosted in a child container. The article
 * fragment is told which of three child menu types are present. Pull-to-refresh delegates to the
 * article fragment and is ended when a matching DisplaySettings event arrives on RxBus. App bar
 * offset changes switch pull-to-refresh and the catalog's parent movement on and off. onCreateView
 * must run first, since it binds the views and the child fragment manager that onViewCreated and
 * setupMenu use.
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

import com.alibaba.android.arouter.launcher.ARouter;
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
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.evnoto.util.ObjTool;

import java.io.Serializable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class CommandPlanningFragment extends BaseFragment {
    PtrClassicFrameLayout pullRefreshLayout;
    private View rootView;
    AppBarLayout appBarLayout;
    ImageView toTopButton;
    /**
     * Menu count the catalog shows without scrolling; items beyond it are hidden in rows of four
     * and the catalog becomes scrollable.
     */
    int collapsedCount = 8;
    /**
     * Flipped only by the go-top button, so it follows taps rather than the catalog's reported
     * status; true means the next tap calls goToBottom.
     */
    boolean expanded = true;
    private SecondMenuView secondMenuView;
    private GridMenuAdapter.OnGridMenuClickListener menuClickListener = new GridMenuAdapter.OnGridMenuClickListener() {
        @Override
        public void onItemClick(MenuData menuData, int position) {
            MenuClickHandler.handleMenuClick(getActivity(), menuData);
        }
    };
    private LinearLayout unusedLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    CoordinatorLayout mainContent;
    private FragmentManager childFragmentManager;
    private BaseFragment articleFragment;
    FrameLayout frameLayout;
    MyRelativeLayoutFirst catalogLayout;
    private View unusedView;
    private MenuData menuData;
    /**
     * Created lazily by addDisposable and disposed in onDetach.
     */
    private CompositeDisposable disposables;

    /**
     * The fragment must be created here, because setupMenu reads the "menu" argument and
     * dereferences the result without a null check on the arguments.
     */
    public static Fragment newInstance(MenuData menuData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("menu", menuData);
        Fragment fragment = new CommandPlanningFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only events whose getFontSize() equals the article fragment's route string pass the
        // filter; each one ends the pull-to-refresh animation started by onRefreshBegin. The
        // subscription lives until onDetach.
        addDisposable(RxBus.getInstance().toObservable(DisplaySettings.class)
                .filter(new Predicate<DisplaySettings>() {
                    @Override
                    public boolean test(DisplaySettings displaySettings) throws Exception {
                        if ("/duke_article/RmtArticleHomeFragment".equals(displaySettings.getFontSize())) {
                            return true;
                        }
                        return false;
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
        // The inflated root is cached, so a recreated view reuses the same hierarchy, while
        // initViews still runs each time and re-registers listeners on it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rmt_fragment_command_planning, null);
        }
        initViews();
        // Assigned here because onViewCreated, which runs next, reaches showArticleFragment, which
        // begins a transaction on it.
        childFragmentManager = getChildFragmentManager();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On restore the child manager has already re-added the article fragment under its route
        // tag; finding it here makes showArticleFragment show that instance instead of adding a
        // second one.
        if (savedInstanceState != null) {
            articleFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("/duke_article/RmtArticleHomeFragment");
        }
        setupMenu();
    }

    /**
     * Classifies the child menus, hands the results to the article fragment, binds all children
     * into the menu view, then configures the catalog for the child count.
     */
    private void setupMenu() {
        Serializable serializable = getArguments().getSerializable("menu");
        menuData = (MenuData) serializable;
        MenuData menuPublicOpinion = null, menuHotpot = null, menuDukeArticle = null;
        boolean ishavePublicOpinion = false, ishaveHotpot = false, ishaveDukearticle = false;
        // With a null menu or null children, all three flags stay false and the three MenuData
        // values stay null.
        if (ObjTool.isNotNull(menuData) && ObjTool.isNotNull(menuData.getChildren())) {
            for (MenuData menu : menuData.getChildren()){
                // If a type appears more than once, the later child overwrites the earlier one.
                if ("today_opinion".equals(menu.getMenuType())) {
                    ishavePublicOpinion = true;
                    menuPublicOpinion = menu;
                } else if("new_hot".equals(menu.getMenuType())) {
                    ishaveHotpot = true;
                    menuHotpot = menu;
                } else if("duke_article".equals(menu.getMenuType())) {
                    ishaveDukearticle = true;
                    menuDukeArticle = menu;
                }
            }
        }
        showArticleFragment(ishavePublicOpinion, ishaveHotpot, ishaveDukearticle, menuPublicOpinion, menuHotpot, menuDukeArticle);

        secondMenuView.bindMenus(menuData.getChildren(), menuClickListener, false, false);
        int count = menuData.getChildren().size();
        // Eight or fewer items fit fully, so scrolling is off and no bottom offset or padding is
        // applied.
        if (count <= collapsedCount) {
            catalogLayout.setCanScroll(false);
            catalogLayout.setBottomHeight(0);
            catalogLayout.setBackgroundResource(R.drawable.duke_main_scrroll_bg);
            catalogLayout.setPadding(0, 0, 0, 0);
        } else {
            catalogLayout.setCanScroll(true);
            // menuHeight is the height of one hidden row of four; h is an extra offset added to
            // the top height and used alone as the bottom height.
            int menuHeight = getResources().getDimensionPixelOffset(R.dimen.dp97);
            int h = getResources().getDimensionPixelOffset(R.dimen.dp30);

            // 超出的菜单按每行4个计算需要收起的行数
            if ((count - collapsedCount) % 4 == 0) {
                // An exact multiple of four needs exactly that many rows, e.g. 16 items leave 8
                // extra, so l = 2 and the top height is -(2 * menuHeight + h).
                int l = (count - collapsedCount) / 4;
                catalogLayout.setTopHeight(-(menuHeight * l + h));
            } else {
                // A partial row still counts as a full row, e.g. 13 items leave 5 extra, so l = 5
                // / 4 + 1 = 2.
                int l = (count - collapsedCount) / 4 + 1;
                catalogLayout.setTopHeight(-(menuHeight * l + h));
            }
            catalogLayout.setBottomHeight(-h);
            // The catalog starts at its top position, which matches expanded being true.
            catalogLayout.goToTop();
            catalogLayout.setStatusChangeListener(new MyRelativeLayoutFirst.StatusChangeListener() {
                @Override
                public void onStatusChanged(int status) {
                    if (status == 3) {
                        catalogLayout.setBackgroundResource(R.drawable.btn_xiangshang);
                    } else {
                        catalogLayout.setBackgroundResource(R.drawable.btn_xiangxia);
                    }

                }
            });
        }
    }

    /**
     * Needs rootView already inflated; setParent ties the catalog to the coordinator layout before
     * any drag or app bar callback can reach it.
     */
    private void initViews() {
        secondMenuView = rootView.findViewById(R.id.rmt_menu_view);
        mainContent = rootView.findViewById(R.id.main_content);
        frameLayout = rootView.findViewById(R.id.frame_layout);
        collapsingToolbar = rootView.findViewById(R.id.toolbar_layout);
        catalogLayout = rootView.findViewById(R.id.catalog_layout);
        catalogLayout.setParent(mainContent);
        pullRefreshLayout = rootView.findViewById(R.id.pullview);

        appBarLayout = rootView.findViewById(R.id.app_bar);
        toTopButton = rootView.findViewById(R.id.iv_gotop);

        pullRefreshLayout.setLoadMoreEnable(false);
        pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The value of this first call is discarded; only the return after the catalog
                // check decides.
                super.checkCanDoRefresh(frame, content, header);
                //目录布局不在底部时不允许下拉刷新
                if (catalogLayout.isAboveBottom()) {
                    return false;
                }
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // articleFragment is set by showArticleFragment from onViewCreated, before the
                // user can pull; the refresh is ended by the RxBus event handled in onCreate.
                articleFragment.refresh();
            }
        });


        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

                // An AppBarLayout offset of 0 means fully expanded, so pull-to-refresh works only
                // then and the catalog's parent may move down only while the bar is partly or
                // fully collapsed.
                if (i != 0) {
                    pullRefreshLayout.setEnabled(false);
                } else {
                    catalogLayout.setParentCanMoveDown(false   );
                    pullRefreshLayout.setEnabled(true);
                }

                if (i == 0) {
                    catalogLayout.setParentCanMoveDown(false);
                } else {
                    catalogLayout.setParentCanMoveDown(true);
                }

            }
        });
        // Starting expanded puts the offset at 0, which leaves pull-to-refresh enabled at first.
        appBarLayout.setExpanded(true);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expanded) {
                    catalogLayout.goToBottom();
                } else {
                    catalogLayout.goToTop();
                }
                expanded = !expanded;
            }
        });
    }

    /**
     * Packs the three presence flags and their MenuData, null when absent, under fixed keys. An
     * existing fragment is only shown, so these arguments reach the fragment only when it is first
     * created.
     */
    private void showArticleFragment(boolean ishavePublicOpinion, boolean ishaveHotpot, boolean ishaveDukearticle, MenuData menuPublicOpinion, MenuData menuHotpot, MenuData menuDukeArticle) {
        Bundle bundlex = new Bundle();
        bundlex.putBoolean("ishavePublicOpinion", ishavePublicOpinion);
        bundlex.putBoolean("ishaveHotpot", ishaveHotpot);
        bundlex.putBoolean("ishaveDukearticle", ishaveDukearticle);
        bundlex.putSerializable("opinionData", menuPublicOpinion);
        bundlex.putSerializable("hotData", menuHotpot);
        bundlex.putSerializable("duke_article", menuDukeArticle);

        FragmentTransaction ft = childFragmentManager.beginTransaction();
        if (articleFragment == null) {
            // The route path is also used as the fragment tag, which is what onViewCreated
            // searches for after a restore.
            articleFragment = (BaseFragment) ARouter.getInstance().build("/duke_article/RmtArticleHomeFragment").navigation();
            articleFragment.setArguments(bundlex);
            ft.add(R.id.frame_layout, articleFragment, "/duke_article/RmtArticleHomeFragment");
            ft.commit();
        } else {
            ft.show(articleFragment);
            ft.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the menu view is refreshed whenever the page returns to the
        // foreground.
        secondMenuView.refresh();
    }

    protected void addDisposable(Disposable disposable) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing on detach ends the RxBus subscription, so refreshComplete is no longer called
        // after the fragment leaves its activity.
        if (disposables != null) disposables.dispose();
    }
}
