/*
 * Shows live-audit menus as tabs over a pager of child fragments. init reads a parcelable MenuData
 * list from the "menu" argument, converts each entry into a Menu and hands the list to showMenus.
 * showMenus builds a LiveListPagerAdapter and links the tab layout to the pager, or shows an empty
 * view. loadMenus is a second path that fetches menus from ManagerApi and sends the response
 * through menuCallback into the same showMenus.
 */
package com.dorrolor.manager.zhibo;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.dorrolor.manager.R;
import com.dorrolor.manager.bean.Menu;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.check.CheckContentFragment;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * ARouter registers the fragment under this path so it can be created by path rather than by
 * class.
 */
@Route(path = "/rmt_module/LiveAuditFragment")
public class LiveAuditFragment extends BaseFragment {
    @BindView(R.id.f_check_content_tab_container)
    TabLayout mTabLayout;
    @BindView(R.id.f_check_content_page_container)
    ViewPager mViewPager;

    private Fragment contentFragment;
    private LiveListPagerAdapter adapter;
    private List<MenuData> menus;

    public static CheckContentFragment createContentFragment() {
        return new CheckContentFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmt_module_fragment_live_audit;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public void init() {
        if (ObjTool.isNotNull(getArguments())) {
            menus = getArguments().getParcelableArrayList("menu");
        }
        buildMenus();
    }

    private void buildMenus() {
        if (!ObjTool.isNotNull(menus)) {
            return;
        }
        List<Menu> list = new ArrayList<>();
        for (MenuData menuData : menus) {
            Menu menu = new Menu();
            // The menu type is stored as the Menu's app class name; the id and name are copied
            // unchanged.
            menu.setId(menuData.getMenuid());
            menu.setName(menuData.getName());
            menu.setAppClassName(menuData.getMenuType());
            list.add(menu);
        }
        showMenus(list);
    }

    @Override
    public void refresh() {
        // Refresh is passed to whichever page fragment the adapter reports as current.
        if (adapter.getCurrentFragment() != null) {
            adapter.getCurrentFragment().refresh();
        }
    }

    public void showMenus(List<Menu> menus) {
        stopLoading();
        if (Validator.isNotEmptyList(menus)) {
            adapter = new LiveListPagerAdapter(getChildFragmentManager(), menus);
            mViewPager.setAdapter(adapter);
            // ViewPager raises any limit below 1 to 1, so the pages next to the current one are
            // still created.
            mViewPager.setOffscreenPageLimit(0);
            mTabLayout.setupWithViewPager(mViewPager);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void loadMenus() {
        startLoading();
        ManagerApi.getInstance().getMenuLiveList(menuCallback);
    }

    private JsonCallback<ListDataResult<Menu>> menuCallback = new JsonCallback<ListDataResult<Menu>>() {
        @Override
        public void onResponse(ListDataResult<Menu> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            loadFailed("获取数据失败");
        }

        public void handleResult(ListDataResult<Menu> response, int id) {
            // A null pager means the view is gone, so late responses are dropped.
            if (mViewPager == null) return;
            if (ObjTool.isNotNull(response)) {
                // Only code 0 counts as success; any other code shows the server message through
                // loadFailed, and a null response does nothing.
                if (response.getCode() == 0) {
                    showMenus(response.getData());
                } else {
                    loadFailed(response.getMessage());
                }
            }
        }
    };
}
