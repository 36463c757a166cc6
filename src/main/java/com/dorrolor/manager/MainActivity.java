/*
 * Hosts a bottom tab bar whose tabs and fragments come from a menu list fetched from the server.
 * onCreate starts a Retrofit request, and a successful reply goes to applyMenus, which runs an
 * IconCache on the AppHelper executor; IconCache reports back through onLoaded or onError.
 * onLoaded builds the tab bar on the UI thread and restores the saved tab, after which
 * onTabSelected creates, caches and switches fragments. The menus field is read by tab selection,
 * the more button and the channel toggle, and stays null until onLoaded runs.
 */
package com.dorrolor.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.helper.LogUtil2;
import com.norridex.duke.duke_common.base.helper.Md5Util;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.base.ui.view.navigation.BottomNavigationGroup;
import com.dorrolor.manager.app.AppHelper;
import com.dorrolor.manager.app.IconCache;
import com.dorrolor.manager.api.ApiService;
import com.dorrolor.manager.api.RetrofitManager;
import com.dorrolor.manager.base.BaseImmersiveActivity;
import com.dorrolor.manager.bean.Menu;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.content.NewsFragment;
import com.dorrolor.manager.home.CheckFragment;
import com.dorrolor.manager.home.MoreFuncActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseImmersiveActivity implements BottomNavigationGroup.OnTabSelectedListener, IconCache.LoadListener, NewsFragment.ChannelToggleListener {
    /**
     * Bundle key for the selected tab index, written in onSaveInstanceState and read in
     * restoreState.
     */
    private static final String SELECTED_POS_KEY = "selected_pos";

    @BindView(R.id.main_bottom_navigation)
    BottomNavigationGroup mTabHome;
    @BindView(R.id.main_add_more)
    ImageButton mIBMore;

    /**
     * Fragments created so far, keyed by menu position rather than tab index, so returning to a
     * tab shows the same instance instead of creating another.
     */
    private SparseArray<Fragment> mFragmentCache;
    private FragmentManager mFragmentManager;
    /**
     * Fragment now on screen; onTabSelected hides it before showing or adding the next one.
     */
    private Fragment mCurrentFragment;
    private List<Menu> menus;


    private Animation tabEnterAnim;
    private Animation tabExitAnim;
    private Animation moreEnterAnim;
    private Animation moreExitAnim;

    /**
     * Selected tab index in the bar, counting the placeholder tab; defaults to 0, the first tab.
     */
    private int mPlPos = 0;
    private boolean mShow = true;
    /**
     * Bundle given to onCreate, held until onLoaded because the tabs it refers to don't exist
     * before the menus load.
     */
    private Bundle mSavedState;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Volatile because it is assigned inside the Runnable passed to AppHelper.execute and is read
     * and cleared in onDestroy.
     */
    private volatile IconCache menuLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFragmentManager = getSupportFragmentManager();
        mFragmentCache = new SparseArray<>();
        mSavedState = savedInstanceState;
        LogUtil2.error("mFragmentManager.getFragments().size() = " + mFragmentManager.getFragments().size());
        initViews();
        // The loading view started here is stopped in onTabSelected once a tab is chosen.
        startLoading();
        loadMenus();
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }


    private void initViews() {
    }

    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putInt(SELECTED_POS_KEY, mPlPos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Nothing extra is restored here; the bundle kept in mSavedState is applied by
        // restoreState after the tabs exist.
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener keeps a load that finishes after destruction from calling
        // onLoaded or onError on this activity.
        if (menuLoader != null) {
            menuLoader.setLoadListener(null);
            menuLoader = null;
        }
    }

    public void applyMenus(final List<Menu> menus) {
        // A null or empty list never creates an IconCache and is reported through loadFailed with
        // a fixed message.
        if (Validator.isNotEmptyList(menus)) {
            AppHelper.getInstance(getApplicationContext()).execute(new Runnable() {
                @Override
                public void run() {
                    // IconCache gets the application context rather than the activity.
                    menuLoader = new IconCache(getApplicationContext(), menus);
                    menuLoader.setLoadListener(MainActivity.this);
                    menuLoader.loadIcons();
                }
            });
        } else {
            loadFailed("没有获取到配置菜单");
        }

    }

    private void loadMenus() {
        // The user id is passed through Md5Util.base64Encode before it becomes the request
        // parameter.
        String userId = Md5Util.base64Encode(SessionStore.getUserId());
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getMenuList(userId)
                .enqueue(new Callback<Root<List<Menu>>>() {
                    @Override
                    public void onResponse(Call<Root<List<Menu>>> call, Response<Root<List<Menu>>> response) {
                        // Retrofit's body() is null for an unsuccessful HTTP reply, so
                        // root.getCode() throws; the catch turns that, and any exception from
                        // applyMenus, into the generic failure message.
                        try {
                            Root<List<Menu>> root = response.body();
                            // Code 0 means success; any other code reports the server's own
                            // message.
                            if (root.getCode() == 0) {
                                applyMenus(root.getData());
                            } else {
                                loadFailed(root.getMessage());
                            }
                            List<Menu> list = root.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadFailed("获取数据失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Root<List<Menu>>> call, Throwable t) {
                        // Network or conversion failures get the same generic message as a bad
                        // body.
                        loadFailed("获取数据失败");
                    }
                });
    }

    /**
     * Called only after the tab bar is built. With a non-empty saved bundle it removes every
     * fragment the FragmentManager recreated, because mFragmentCache starts empty after recreation
     * and tab selection adds its own instances; it then reads the saved index, defaulting to 0.
     * Without a bundle, mPlPos stays 0.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            if (fragments != null) {
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    transaction.remove(fragment);
                }
                transaction.commit();
            }

            mPlPos = savedInstanceState.getInt(SELECTED_POS_KEY, 0);
        }
        mTabHome.setSelectedPos(mPlPos);
    }

    @Override
    public void onTabSelected(View view, int cur, int pre) {
        LogUtil2.error("cur =" + cur + ", pre = " + pre);
        stopLoading();
        mPlPos = cur;
        // With 5 menus, tab 3 maps to menu 2 and tab 4 to menu 3; with four or fewer menus, tabs
        // and menus match one to one.
        int position = cur;
        // With more than four menus the tab at index 2 is an empty placeholder
        if (menus.size() > 4 && cur > 2) {
            position = cur - 1;
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The hide is committed in its own transaction, and a new one is begun for the add or
        // show.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
            transaction.commit();
            transaction = mFragmentManager.beginTransaction();
        }

        Fragment fragment = mFragmentCache.get(position);
        if (fragment == null) {
            // Instantiation by reflection needs an accessible no-argument constructor. A blank
            // class name or any reflection failure leaves fragment null, so nothing is added or
            // cached.
            try {
                if (Validator.isNotBlank(menus.get(position).getAppClassName())) {
                    fragment = (Fragment) Class.forName(menus.get(position).getAppClassName()).newInstance();
                    // A CheckFragment receives its menu's id under the key "id".
                    if (fragment instanceof CheckFragment) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", menus.get(position).getId());
                        fragment.setArguments(bundle);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (fragment != null) {
                transaction.add(R.id.fragment_container, fragment);
                mFragmentCache.put(position, fragment);
            }
        } else {
            if (!fragment.isVisible()) {
                transaction.show(fragment);
            }
        }
        // When no fragment was made, mCurrentFragment still points at the fragment just hidden, so
        // the container shows nothing new, and the next switch hides that fragment again.
        if (fragment != null) {
            mCurrentFragment = fragment;
        }
        transaction.commit();
    }

    @Override
    public void onChannelToggled(boolean show) {
        // Animations load on the first toggle. The tab bar and the more button get separate
        // Animation objects from the same two resources.
        if (tabEnterAnim == null || tabExitAnim == null) {
            tabExitAnim = AnimationUtils.loadAnimation(this, R.anim.a_anim_tab_exit);
            tabEnterAnim = AnimationUtils.loadAnimation(this, R.anim.a_anim_tab_enter);
            moreExitAnim = AnimationUtils.loadAnimation(this, R.anim.a_anim_tab_exit);
            moreEnterAnim = AnimationUtils.loadAnimation(this, R.anim.a_anim_tab_enter);
        }
        this.mShow = show;
        // true hides the tab bar and, if shown, the more button; false brings the bar back, plus
        // the more button only when more than four menus have loaded.
        if (show) {
            mTabHome.setVisibility(View.GONE);
            if (mIBMore.isShown()) {
                mIBMore.startAnimation(moreExitAnim);
                mIBMore.setVisibility(View.GONE);
            }
            mTabHome.startAnimation(tabExitAnim);
        } else {
            mTabHome.setVisibility(View.VISIBLE);
            // menus is checked for null because a toggle can arrive before onLoaded has set it.
            if (!mIBMore.isShown() && menus != null && menus.size() > 4) {
                mIBMore.setVisibility(View.VISIBLE);
                mIBMore.startAnimation(moreEnterAnim);
            }
            mTabHome.startAnimation(tabEnterAnim);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open channel panel in NewsFragment and only leaves the activity
        // when none is open.
        if (mCurrentFragment instanceof NewsFragment && ((NewsFragment) mCurrentFragment).isChannelVisible()) {
            ((NewsFragment) mCurrentFragment).toggleChannel();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.main_add_more)
    void onMore() {
        if (menus.size() > 4) {
            // Menus from index 4 onward are copied into a new ArrayList, since subList is only a
            // view backed by menus.
            MoreFuncActivity.start(this, new ArrayList<>(menus.subList(4, menus.size())));
            overridePendingTransition(R.anim.a_anim_tab_enter, R.anim.a_anim_stay);
        }
    }


    @Override
    public void onLoaded(final List<Menu> menus) {

        // View.post runs the block on the UI thread, where the views are changed.
        mTabHome.post(new Runnable() {
            @Override
            public void run() {
                // Set before build because the tab listener, onTabSelected, reads menus.
                MainActivity.this.menus = menus;
                BottomNavigationGroup.Builder builder = new BottomNavigationGroup.Builder()
                        .setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.color_text_bottom_navigation))
                        .setOnTabSelectedListener(MainActivity.this)
                        .setIconSize((int) getResources().getDimension(R.dimen.dp18), (int) getResources().getDimension(R.dimen.dp17));

                // Builds exactly menus.size() tabs. With 5 menus, i=0 and 1 show menus 0 and 1,
                // i=2 is the transparent placeholder, and i=3 and 4 show menus 2 and 3; menu 4 is
                // reached only through the more button.
                for (int i = 0; i < menus.size(); i++) {
                    // With more than four menus an empty placeholder tab goes at index 2
                    if (menus.size() > 4 && i == 2) {
                        builder.addTab("", new ColorDrawable(Color.TRANSPARENT));
                    } else {
                        int position = i;
                        if (menus.size() > 4 && i > 2) {
                            position = i - 1;
                        }
                        Menu menu = menus.get(position);
                        String name = menu.getName();
                        Drawable selectedDrawable = menu.getDrawable();
                        if (selectedDrawable != null) {
                            // The icon is wrapped and tinted with the same colour state list as
                            // the tab text, so it follows the selected state.
                            selectedDrawable = DrawableCompat.wrap(selectedDrawable);
                            DrawableCompat.setTintList(selectedDrawable, ContextCompat.getColorStateList(MainActivity.this, R.color.color_text_bottom_navigation));
                        }
                        if (!Validator.isNotBlank(name)) {
                            name = "";
                        }

                        // A missing icon becomes a transparent drawable, so the tab still has an
                        // image.
                        if (selectedDrawable == null) {
                            selectedDrawable = new ColorDrawable(Color.TRANSPARENT);
                        }
                        builder.addTab(name, selectedDrawable);
                    }
                }
                builder.build(mTabHome);
                // Restored after build so the saved index refers to real tabs; clearing
                // mSavedState means the bundle is applied only once.
                restoreState(mSavedState);
                mSavedState = null;
                // The more button appears only when there are more than four menus, the same
                // condition onMore checks.
                if (menus.size() > 4) {
                    mIBMore.setVisibility(View.VISIBLE);
                } else {
                    mIBMore.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onError(String msg) {
        loadFailed(msg);
    }
}
