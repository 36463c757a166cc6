/*
 * Builds the personal-center page: user name, channel and avatar, a row of up to three grid menus,
 * a vertical list for the remaining menus, and buttons for logout, QR scanning, channel choice and
 * font settings. User details come from SessionStore on a background task. When no user with a
 * real name is stored, loadConfig fetches the common config from the server, stores it app-wide,
 * updates the saved user and overrides several endpoint settings. Menus come from the "menu"
 * argument, and MenuBadgeUpdater refreshes their badge counts when the view is created and on
 * every resume, rebinding both the list and the grid. Logout asks for confirmation, calls the
 * server, then clears the session and routes to the login screen.
 */
package com.norridex.duke.rmtmain.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommentConfig;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.norridex.duke.duke_common.ui.view.ChannelDialog;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.action.MenuBadgeUpdater;
import com.norridex.duke.rmtmain.action.MenuClickHandler;
import com.norridex.duke.rmtmain.action.MenuImageOptions;
import com.norridex.duke.rmtmain.adapter.UserMenuAdapter;
import com.norridex.duke.rmtmain.ui.QrScanActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    ImageView headPhoto;
    LinearLayout gridMenuContainer;
    TextView userName;
    private NoScrollRecyclerView userMenuList;
    TextView channelName;
    TextView logoutButton;
    ImageView moreButton;
    ImageView fontSettingButton;
    RelativeLayout channelLayout;

    private View rootView;
    /**
     * Taken from the root view in initViews and used for image loading and the config request.
     */
    private Context context;
    /**
     * Built on first use and then reused, so it keeps the channel list it was first given.
     */
    ChannelDialog channelDialog;
    /**
     * Every child of the argument menu. It stays null until loadMenus finds children, which keeps
     * refreshMessageCounts from doing anything before then.
     */
    private List<MenuData> allMenus;
    /**
     * The first three children, shown as equal-width cells in gridMenuContainer in the same order.
     */
    private List<MenuData> gridMenus;
    /**
     * Children from index 3 on, shown in userMenuList.
     */
    private List<MenuData> listMenus;
    private UserMenuAdapter menuAdapter;

    public static Fragment newInstance(MenuData menuData) {
        Bundle args = new Bundle();
        args.putSerializable("menu", menuData);
        Fragment fragment = new PersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs only on the first inflation; later view creations reuse the same root and
        // bound views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.rmt_fragment_personal_center, null);
            initViews();
        }
        return rootView;
    }


    private void initViews() {
        headPhoto = (ImageView) rootView.findViewById(R.id.head_photo);
        gridMenuContainer = (LinearLayout) rootView.findViewById(R.id.ll_first);
        fontSettingButton = (ImageView) rootView.findViewById(R.id.iv_shehzhi);
        channelName = (TextView) rootView.findViewById(R.id.channel_name);
        moreButton = (ImageView) rootView.findViewById(R.id.iv_more);
        channelLayout = (RelativeLayout) rootView.findViewById(R.id.rl_channel);
        userName = (TextView) rootView.findViewById(R.id.user_name);
        userMenuList = (NoScrollRecyclerView) rootView.findViewById(R.id.rmt_main_user_menu);
        logoutButton = (TextView) rootView.findViewById(R.id.tv_logout);
        pageName = "我的页面";
        context = rootView.getContext();
        logoutButton.setOnClickListener(this);
        fontSettingButton.setOnClickListener(this);
        rootView.findViewById(R.id.ll_saomiao).setOnClickListener(this);
        channelLayout.setOnClickListener(this);

        // Reads the stored user off the main thread. onPostExecute runs on the main thread, where
        // the views are updated.
        new AsyncTask<Void, Void, UserInfo>() {

            @Override
            protected UserInfo doInBackground(Void... params) {
                return SessionStore.getCurrentUser();
            }

            @Override
            protected void onPostExecute(UserInfo user) {
                super.onPostExecute(user);
                // A user without a real name counts as missing. In that case the name, channel and
                // avatar are filled from the server config instead.
                if (ObjTool.isNotNull(user) && ObjTool.isNotNull(user.getReal_name())) {
                    userName.setText(user.getReal_name());
                    channelName.setText(user.getChannel_name());
                    if (ObjTool.isNotNull(user.getAvatar())) {
                        ImageLoader2.getInstance().displayCircle(context, headPhoto, user.getAvatar(), R.drawable.duke_common_default_head);
                    }
                } else {
                    loadConfig();
                }
            }
        }.execute();
    }

    private void loadConfig() {

        // Errors are ignored, so the header keeps whatever it showed when the request fails.
        DukeApiClient.getInstance().getCommonConfig(context, new JsonCallback<SingleResult<CommonConfig>>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SingleResult<CommonConfig> commonConfigSingleResult, int id) {
                // A null body shows an error tip. A result other than 1, or missing data, changes
                // nothing.
                if (commonConfigSingleResult == null) {
                    show(R.string.tip_error_data);
                    return;
                }

                if (commonConfigSingleResult.getResult() == 1 && commonConfigSingleResult.getData() != null) {
                    // The config is stored in a static field shared across the app;
                    // showChannelDialog later reads its channel list from there.
                    CommonApplication.commonConfig = commonConfigSingleResult.getData();

                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getAvatar())) {
                        ImageLoader2.getInstance().displayCircle(context, headPhoto, CommonApplication.commonConfig.getAvatar(), R.drawable.duke_common_default_head);
                    }

                    // Each non-empty config field overwrites the matching field of the stored
                    // user, which is saved once afterwards.
                    UserInfo user = SessionStore.getCurrentUser();
                    if (user != null && ObjTool.isNotNull(CommonApplication.commonConfig.getUser_id())) {
                        user.setUser_id(CommonApplication.commonConfig.getUser_id());
                    }
                    if (user != null && ObjTool.isNotNull(CommonApplication.commonConfig.getReal_name())) {
                        user.setReal_name(CommonApplication.commonConfig.getReal_name());
                    }
                    if (user != null && ObjTool.isNotNull(CommonApplication.commonConfig.getChannel_name())) {
                        user.setChannel_name(CommonApplication.commonConfig.getChannel_name());
                    }
                    if (user != null && ObjTool.isNotNull(CommonApplication.commonConfig.getAvatar())) {
                        user.setAvatar(CommonApplication.commonConfig.getAvatar());
                    }
                    // These assignments replace static endpoint settings, so any code reading
                    // those fields afterwards gets the server-supplied values.
                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getCommentUri())) {
                        CommentConfig.COMMENT_HOST = CommonApplication.commonConfig.getCommentUri();
                    }
                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getSxrm_domain())) {
                        ApiConfig.YUQING_BASE_URL = CommonApplication.commonConfig.getSxrm_domain();
                    }
                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getHot_news_domain())) {
                        ApiConfig.XW_BASE_URL = CommonApplication.commonConfig.getHot_news_domain();
                    }
                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getAnalytics_domain())) {
                        ApiConfig.ANALYTICS_DOMAIN = CommonApplication.commonConfig.getAnalytics_domain();
                    }
                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getRmtmgr_domain())) {
                        ApiConfig.RMTMGR_DOMAIN = CommonApplication.commonConfig.getRmtmgr_domain();
                    }

                    if (user != null) {
                        SessionStore.saveUser(user);
                    }
                    if (ObjTool.isNotNull(CommonApplication.commonConfig)) {
                        userName.setText(CommonApplication.commonConfig.getReal_name());
                        channelName.setText(CommonApplication.commonConfig.getChannel_name());
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created. Because onCreateView returns the cached root,
        // loadMenus rebuilds the grid from scratch.
        loadMenus();
    }

    private void loadMenus() {
        MenuData menuData = (MenuData) getArguments().getSerializable("menu");
        // Without a menu or its children, nothing is bound and allMenus stays null.
        if (!ObjTool.isNotNull(menuData) || !ObjTool.isNotNull(menuData.getChildren())) {
            return;
        }
        allMenus = menuData.getChildren();

        gridMenus = new ArrayList<>();
        listMenus = new ArrayList<>();
        // Splits by position. With five children, indices 0–2 go to the grid and 3–4 to the list;
        // with two children, both go to the grid and the list is empty.
        for (int i = 0; i < allMenus.size() && i < 3; i++) {
            gridMenus.add(allMenus.get(i));
        }
        for (int i = 3; i < allMenus.size(); i++) {
            listMenus.add(allMenus.get(i));
        }

        menuAdapter = new UserMenuAdapter(listMenus, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        userMenuList.setLayoutManager(manager);
        userMenuList.setAdapter(menuAdapter);
        menuAdapter.setOnMenuClickListener(new UserMenuAdapter.OnUserMenuClickListener() {
            @Override
            public void onMenuClick(MenuData data, int position) {
                MenuClickHandler.handleMenuClick(getActivity(), data);
            }
        });

        // Cleared first so that a repeat call after view re-creation does not stack a second set
        // of cells.
        gridMenuContainer.removeAllViews();

        for (int i = 0; i < gridMenus.size(); i++) {
            // Inflated against the container so LinearLayout params are created, but not attached
            // yet. Weight 1 then gives each cell an equal share of the row.
            View gridMenuItem = getLayoutInflater().inflate(R.layout.rmt_item_grid_menu_user,
                    gridMenuContainer, false);
            ((LinearLayout.LayoutParams) (gridMenuItem.getLayoutParams())).weight = 1;
            gridMenuContainer.addView(gridMenuItem);

            bindMenuItem(gridMenuItem, gridMenus.get(i));
        }

        // Starts the first badge refresh; onResume triggers another on first display.
        refreshMessageCounts();
    }

    void refreshGridItems() {
        // Relies on child i being the cell built for gridMenus item i, the order in which
        // loadMenus added them.
        for (int i = 0; i < gridMenuContainer.getChildCount(); i++) {
            bindMenuItem(gridMenuContainer.getChildAt(i), gridMenus.get(i));
        }
    }

    void bindMenuItem(View view, final MenuData menuData) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MenuClickHandler.handleMenuClick(getActivity(), menuData);
            }
        });
        LinearLayout container = (LinearLayout) view.findViewById(R.id.rmt_container);
        ImageView iconView = (ImageView) view.findViewById(R.id.rmt_main_menu_icon);
        TextView textView = (TextView) view.findViewById(R.id.rmt_main_menu_title);

        textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp6), 0, 0);

        TextView messageCount = (TextView) view.findViewById(R.id.rmt_main_icon_msg_top);
        // The badge shows only for a positive count; zero or a negative count hides it without
        // leaving space.
        if (menuData.getMsgCount() > 0) {
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText(String.valueOf(menuData.getMsgCount()));
        } else {
            messageCount.setVisibility(View.GONE);
        }

        // Loads the menu's icon_click_before image with the shared display options.
        ImageLoader.getInstance().displayImage(menuData.getIcon_click_before(),
                iconView, MenuImageOptions.displayOptions);
        // An empty name leaves the title text as it was.
        if (ObjTool.isNotNull(menuData.getName())) {
            textView.setText(menuData.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBadges();
    }

    /**
     * Public entry point for a badge refresh; it delegates to refreshMessageCounts.
     */
    public void refreshBadges() {
        refreshMessageCounts();
    }

    private void refreshMessageCounts() {
        if (ObjTool.isNotNull(allMenus)) {
            // Starts one MenuBadgeUpdater per menu, grid and list alike. Whatever hasChanged says,
            // each callback redraws the whole list and rebinds every grid cell, so N menus can
            // trigger N full redraws.
            for (MenuData menu : allMenus) {
                MenuBadgeUpdater.BadgeListener listener = new MenuBadgeUpdater.BadgeListener() {
                    @Override
                    public void onBadgeChanged(boolean hasChanged) {
                        menuAdapter.notifyDataSetChanged();
                        refreshGridItems();
                    }
                };
                new MenuBadgeUpdater().refreshBadge(menu, listener);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id: logout confirmation, QR scanner, channel dialog, or
        // the font settings route.
        int i = view.getId();
        if (i == R.id.tv_logout) {
            confirmLogout();

        } else if (i == R.id.ll_saomiao) {
            startActivity(new Intent(getActivity(), QrScanActivity.class));

        } else if (i == R.id.rl_channel) {
            showChannelDialog();

        } else if (i == R.id.iv_shehzhi) {
            ARouter.getInstance().build("/duke_usercenter/FontSettingActivity").navigation();

        }
    }

    private void showChannelDialog() {
        if (channelDialog == null) {
            channelDialog = new ChannelDialog(getActivity());
            // The channel list is read from CommonApplication.commonConfig only when the dialog is
            // first built.
            channelDialog.setChannels(CommonApplication.commonConfig.getUser_join_channel());
        }
        channelDialog.show();
    }

    /**
     * Confirms with a dialog before logging out; only the positive button contacts the server.
     */
    private void confirmLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确定要退出登录吗？");
        builder.setTitle("温馨提示");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UserInfo currentUserInfo = SessionStore.getCurrentUser();
                showProgressDialog("注销登录中,请稍候...");
                // Logs out by the current user's id while a progress dialog is shown. The progress
                // dialog is closed on every outcome.
                DukeApiClient.getInstance().logout(currentUserInfo.getId(), new JsonCallback<SingleResult<String>>() {

                    @Override
                    public void onResponse(SingleResult<String> response, int id) {
                        dismissProgressDialog();
                        if (response == null) {
                            return;
                        }

                        // On result 1, the push alias and the local session are cleared before
                        // routing to the login screen and finishing the host activity. Any other
                        // result shows the server's message.
                        if (response.getResult() == 1) {
                            DukeApiClient.getInstance().clearJPushAlias();
                            SessionStore.clearSession();

                            ARouter.getInstance().build("/rmt_main/Login").navigation();
                            getActivity().finish();
                        } else {
                            show(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int arg2) {
                        // A network failure closes the progress dialog and shows the network tip,
                        // leaving the session untouched.
                        dismissProgressDialog();
                        show(R.string.tip_network_exception);
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }
}
