/*
 * Builds one tab per audit status. init turns the passed MenuData list into Menu objects. When no
 * menus are passed, requestData asks the server for the menu's children and menuCallback delivers
 * them. Either way showMenus fills a MenuPagerAdapter and ties the TabLayout to the ViewPager.
 * refresh forwards to whichever page the adapter reports as current.
 */
package com.dorrolor.manager.check;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Md5Util;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.bean.Menu;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 待审核内容：每个审核状态一页（ContentForCheckFragment，状态取自菜单）。状态菜单是 "menu" 参数里的子菜单；
 * 没有带子菜单时，按 "id" 向服务器要这个菜单的子菜单。
 */
public class CheckContentFragment extends BaseFragment {
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private MenuPagerAdapter adapter;

    public static CheckContentFragment newInstance() {
        return new CheckContentFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_content;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public void init() {
        mTabLayout = mRootView.findViewById(R.id.f_check_content_tab_container);
        mViewPager = mRootView.findViewById(R.id.f_check_content_page_container);
        // With no arguments at all, menus stays null and the server request below is taken.
        List<MenuData> menus = getArguments() == null ? null : getArguments().<MenuData>getParcelableArrayList("menu");
        // Only a list that ObjTool.isNotNull accepts is converted locally; otherwise the menus
        // come from the server.
        if (!ObjTool.isNotNull(menus)) {
            requestData();
            return;
        }
        List<Menu> list = new ArrayList<>();
        for (MenuData menuData : menus) {
            Menu menu = new Menu();
            menu.setId(menuData.getMenuid());
            menu.setName(menuData.getName());
            // As in LiveAuditFragment, the menu type (the audit status) goes in the app class name.
            menu.setAppClassName(menuData.getMenuType());
            list.add(menu);
        }
        showMenus(list);
    }

    @Override
    protected void requestData() {
        startLoading();
        // With no arguments, the request still goes out, with a null id.
        String id = getArguments() == null ? null : getArguments().getString("id");
        // The user id is sent Base64-encoded through Md5Util.base64Encode. TreeChannelActivity
        // sends it unencoded.
        ManagerApi.getInstance().getMenuList(Md5Util.base64Encode(SessionStore.getUserId()), id, menuCallback);
    }

    public void showMenus(List<Menu> menus) {
        stopLoading();
        // When Validator rejects the list, no adapter is set and the empty view shows. refresh
        // then stays a no-op.
        if (Validator.isNotEmptyList(menus)) {
            adapter = new MenuPagerAdapter(getChildFragmentManager(), menus);
            mViewPager.setAdapter(adapter);
            mTabLayout.setupWithViewPager(mViewPager);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void refresh() {
        // adapter is null until showMenus receives a list that passes the check. Before that,
        // refresh does nothing.
        if (adapter != null && adapter.getCurrentFragment() != null) {
            adapter.getCurrentFragment().refresh();
        }
    }

    private JsonCallback<ListDataResult<Menu>> menuCallback = new JsonCallback<ListDataResult<Menu>>() {
        @Override
        public void onResponse(ListDataResult<Menu> response, int id) {
            // mViewPager is only set in init, so a reply arriving before init is dropped. A null
            // response is dropped too, and in both cases the loading view is left running.
            if (mViewPager == null || !ObjTool.isNotNull(response)) return;
            if (response.getCode() == 0) {
                showMenus(response.getData());
            } else {
                loadFailed(response.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Every failure shows the same fixed message, whatever the exception was.
            loadFailed("获取数据失败");
        }
    };
}
