/*
 * Shows a screen with up to three tabs whose labels and badge counts come from the menu list
 * passed to showMenus, and places a child fragment in R.id.f_check_container for whichever tab is
 * tapped. showMenus fills the tabs by position: index 0 is the content tab, 1 the WChat tab and 2
 * the order tab. It then selects the content tab. onToggleChildFragment creates each child once,
 * caches it by the tab's view id, and after that only hides and shows it. The selected tab also
 * sets mTitle, which search passes on, and onActivityResult refreshes whichever child is current
 * when the search returns OK.
 */
package com.dorrolor.manager.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.dorrolor.manager.bean.Menu;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.check.CheckContentFragment;
import com.dorrolor.manager.check.RecentOrderFragment;
import com.dorrolor.manager.check.WChatForCheckFragment;
import com.dorrolor.manager.message.MessageActivity;
import com.dorrolor.manager.search.SearchActivityV4;

import java.util.List;

import retrofit2.Call;

public class CheckFragment extends BaseFragment {


    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check;
    }

    //--------------- bind -----------------

    @BindView (R.id.f_check_child_tv_wChat)
    TextView tvWChat;
    @BindView (R.id.f_check_child_tv_content_wChat)
    TextView tvWChatNum;
    @BindView (R.id.f_check_child_tv_content)
    TextView tvContent;
    @BindView (R.id.f_check_child_tv_content_num)
    TextView tvContentNum;
    @BindView (R.id.f_check_child_tv_order)
    TextView tvOrder;
    @BindView (R.id.f_check_child_tv_content_order)
    TextView tvOrderNum;

    @BindView (R.id.f_check_child_content)
    RelativeLayout mToggleContent;
    @BindView (R.id.f_check_child_wchat)
    RelativeLayout mToggleWChat;
    @BindView (R.id.f_check_child_order)
    RelativeLayout mToggleOrder;

    @BindView (R.id.check_child_content_line)
    View tvContentLine;
    @BindView (R.id.check_child_iv_wChat_line)
    View tvWChatLine;
    @BindView (R.id.check_child_order_line)
    View tvOrderLine;
    /**
     * Set by showMenus and read when the content child is first created, which takes its "id" from
     * the first entry.
     */
    private List<Menu> menus;


    public static CheckFragment newInstance() {
        return new CheckFragment();
    }

    /**
     * The child now on screen; it is hidden on the next toggle and refreshed after a successful
     * search. Null until the first toggle.
     */
    private Fragment currentChild;

    private String checkId;
    private FragmentManager childFragmentManager;
    /**
     * Children keyed by the tab layout's view id, so each child is created once and later reused
     * by show and hide; three slots for the three tabs.
     */
    private SparseArray<Fragment> childFragments;
    private Call<Root<List<Menu>>> menuCall;

    /**
     * Reads the "id" argument, shows the loading view and prepares the child manager and cache
     * that onToggleChildFragment relies on, so it must run before any tab is toggled.
     */
    @Override
    public void init() {
        checkId = getArguments().getString("id");
        beginLoading();
        childFragmentManager = getChildFragmentManager();
        childFragments = new SparseArray<>(3);
    }

    /**
     * Cancels any menu request still in flight once the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (menuCall != null) {
            menuCall.cancel();
        }
    }

    private void beginLoading() {
        startLoading();
    }


    /**
     * Stops the loading view, then either shows the empty view for a missing or empty list or
     * labels the tabs by position and opens the content tab. For example, two menus show the
     * content and WChat tabs with their counts and hide the order tab. A list longer than three
     * matches no case, so tab labels and visibility are not changed here.
     */
    public void showMenus(List<Menu> menus) {
        stopLoading();
        if (!Validator.isNotEmptyList(menus)) {
            showEmptyView();
            return;
        }
        this.menus = menus;
        switch (menus.size()) {
            case 1:
                tvContent.setText(menus.get(0).getName());
                mToggleWChat.setVisibility(View.GONE);
                mToggleOrder.setVisibility(View.GONE);
                mToggleContent.setVisibility(View.VISIBLE);
                updateContentNum(menus.get(0).getIntvalue());
                break;
            case 2:
                tvContent.setText(menus.get(0).getName());
                tvWChat.setText(menus.get(1).getName());
                mToggleOrder.setVisibility(View.GONE);
                mToggleWChat.setVisibility(View.VISIBLE);
                mToggleContent.setVisibility(View.VISIBLE);
                updateContentNum(menus.get(0).getIntvalue());
                updateWChatNum(menus.get(1).getIntvalue());

                break;

            case 3:
                tvContent.setText(menus.get(0).getName());
                tvWChat.setText(menus.get(1).getName());
                tvOrder.setText(menus.get(2).getName());
                mToggleOrder.setVisibility(View.VISIBLE);
                mToggleWChat.setVisibility(View.VISIBLE);
                mToggleContent.setVisibility(View.VISIBLE);
                updateContentNum(menus.get(0).getIntvalue());
                updateWChatNum(menus.get(1).getIntvalue());
                updateOrderNum(menus.get(2).getIntvalue());
                break;
        }
        if (Validator.isNotNull(menus.size())) {
            onToggleChildFragment(mToggleContent);
        }
    }

    /**
     * Shared click handler for the three tab layouts; the tapped view's id picks the child. It
     * stages a hide of the current child, then either shows the cached child or creates, caches
     * and adds a new one, moves the indicator line and sets mTitle to that tab's title.
     */
    @OnClick ({R.id.f_check_child_content, R.id.f_check_child_wchat, R.id.f_check_child_order})
    void onToggleChildFragment(View view) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        try {

            int id = view.getId();
            if (currentChild != null) {
                transaction.hide(currentChild);
            }
            // A cache hit means this tab was opened before, so the child is only shown, not added
            // again.
            Fragment fragment = childFragments.get(id);
            if (fragment != null) {

                transaction.show(fragment);
                currentChild = fragment;
                transaction.commit();

                // Anything that is neither the content nor the WChat child falls to the order
                // title and line.
                if (fragment instanceof CheckContentFragment) {
                    mTitle =getString(R.string.text_f_check_child_content);
                    showContentLine();
                } else if (fragment instanceof WChatForCheckFragment) {
                    mTitle =getString(R.string.text_f_check_child_material);
                    showWChatLine();
                } else {
                    mTitle =getString(R.string.text_f_check_child_order);
                    showOrderLine();
                }
                return;
            }
            if (id == R.id.f_check_child_content) {
                fragment = CheckContentFragment.newInstance();
                Bundle bundle = new Bundle();
                // menus must already be set by showMenus, and the content child gets the first
                // menu's id as its "id" argument. If menus is still null this throws, the catch
                // below skips the commit, and the staged hide is dropped.
                bundle.putString("id", menus.get(0).getId());
                fragment.setArguments(bundle);
                childFragments.put(R.id.f_check_child_content, fragment);
                transaction.add(R.id.f_check_container, fragment);
                showContentLine();
            } else if (id == R.id.f_check_child_wchat) {
                fragment = WChatForCheckFragment.newInstance();
                childFragments.put(R.id.f_check_child_wchat, fragment);
                transaction.add(R.id.f_check_container, fragment);
                showWChatLine();
            } else if (id == R.id.f_check_child_order) {
                fragment = RecentOrderFragment.newInstance();
                childFragments.put(R.id.f_check_child_order, fragment);
                transaction.add(R.id.f_check_container, fragment);
                showOrderLine();
            }
            // The new child becomes current and picks its title by the same type test as the
            // cached branch.
            currentChild = fragment;
            if (fragment instanceof CheckContentFragment) {
                mTitle =getString(R.string.text_f_check_child_content);
            } else if (fragment instanceof WChatForCheckFragment) {
                mTitle =getString(R.string.text_f_check_child_material);
            } else {
                mTitle =getString(R.string.text_f_check_child_order);
            }

            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the three line helpers leaves exactly one tab indicator visible and hides the other
     * two.
     */
    private void showContentLine() {
        tvContentLine.setVisibility(View.VISIBLE);
        tvWChatLine.setVisibility(View.GONE);
        tvOrderLine.setVisibility(View.GONE);
    }

    private void showWChatLine() {
        tvContentLine.setVisibility(View.GONE);
        tvWChatLine.setVisibility(View.VISIBLE);
        tvOrderLine.setVisibility(View.GONE);
    }

    private void showOrderLine() {
        tvContentLine.setVisibility(View.GONE);
        tvWChatLine.setVisibility(View.GONE);
        tvOrderLine.setVisibility(View.VISIBLE);
    }

    /**
     * Title of the selected tab, updated on every successful toggle and passed to the search
     * screen; null until a tab is opened.
     */
    private String mTitle;

    @OnClick (R.id.f_check_search)
    void search(){
        SearchActivityV4.startForResult(this,mTitle);
    }
    @OnClick (R.id.f_check_notification)
    void message(){
        MessageActivity.start(getContext());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15: search request started by search()
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {

                // Refreshes only the child now on screen; a current child of any other type, or
                // none, is left alone.
                if (currentChild instanceof WChatForCheckFragment) {
                    ((WChatForCheckFragment) currentChild).refresh();
                } else if (currentChild instanceof CheckContentFragment) {
                    ((CheckContentFragment) currentChild).refresh();
                } else if (currentChild instanceof RecentOrderFragment) {
                    ((RecentOrderFragment) currentChild).refresh();
                }
        }
    }

    /**
     * Shows the badge with the count when it is positive and hides it otherwise, so 5 shows "5"
     * while 0 or -1 hides it. The other two update methods follow the same rule for their badges.
     */
    public void updateWChatNum(int num) {
        if (num > 0) {
            tvWChatNum.setVisibility(View.VISIBLE);
            tvWChatNum.setText(String.valueOf(num));
        } else {
            tvWChatNum.setVisibility(View.GONE);
        }
    }

    public void updateOrderNum(int num) {
        if (num > 0) {
            tvOrderNum.setVisibility(View.VISIBLE);
            tvOrderNum.setText(String.valueOf(num));
        } else {
            tvOrderNum.setVisibility(View.GONE);
        }
    }

    public void updateContentNum(int num) {
        if (num > 0) {
            tvContentNum.setVisibility(View.VISIBLE);
            tvContentNum.setText(String.valueOf(num));
        } else {
            tvContentNum.setVisibility(View.GONE);
        }
    }
}
