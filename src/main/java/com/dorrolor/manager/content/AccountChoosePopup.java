/*
 * Fills a popup with account rows and reports which one is tapped. The constructor shows the given
 * accounts at once or fetches them from dataApi, and both paths go through showAccounts, which
 * rebuilds the container. Each row's click goes to the listener if one is set, otherwise to the
 * fragment when it is a RmtNewsFragmentV4.
 */
package com.dorrolor.manager.content;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.dorrolor.manager.R;
import com.dorrolor.manager.api.ManagerApi;
import com.dorrolor.manager.bean.AccountEntity;
import com.evnoto.util.ObjTool;

import java.util.List;

import okhttp3.Call;

/**
 * 账号选择弹窗。账号由调用方给出，或为空时从 dataApi（完整地址）加载；有子账号的账号作为分组标题，
 * 其下的子账号可选，没有子账号的账号本身可选。选中的账号交给 setOnAccountSelectListener 设置的监听，
 * 未设置时交给 RmtNewsFragmentV4。
 */
public class AccountChoosePopup extends PopupWindow {

    /**
     * Fallback receiver for a selection, used only when no listener is set.
     */
    private Fragment fragment;
    private OnAccountSelectListener listener;
    private LinearLayout container;
    private LayoutInflater inflater;

    /**
     * With neither accounts nor a non-blank dataApi, the popup opens empty.
     */
    public AccountChoosePopup(List<AccountEntity> accounts, Activity activity, String dataApi, Fragment fragment) {
        super(activity);
        this.fragment = fragment;
        inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.rmt_pop_account_choose, null);
        setContentView(contentView);
        setFocusable(true);
        container = contentView.findViewById(R.id.ll_account_container);
        if (ObjTool.isNotNull(accounts)) {
            showAccounts(accounts);
        } else if (Validator.isNotBlank(dataApi)) {
            ManagerApi.getInstance().getAccountListFromUrl(dataApi, accountsCallback);
        }
    }

    public void setOnAccountSelectListener(OnAccountSelectListener listener) {
        this.listener = listener;
    }

    private void showAccounts(List<AccountEntity> accounts) {
        // Cleared first so a later load replaces the rows instead of adding to them.
        container.removeAllViews();
        for (AccountEntity account : accounts) {
            // Only one level is grouped. An account with children becomes a header followed by its
            // children. A child's own children are not shown, since addAccount draws the child as
            // a single row. For example, [A(a1, a2), B] gives header A, rows a1 and a2, then row
            // B.
            if (Validator.isNotEmptyList(account.getAccounts())) {
                TextView groupView = (TextView) inflater.inflate(R.layout.item_pop_account_group, container, false);
                groupView.setText(account.getName());
                container.addView(groupView);
                for (AccountEntity child : account.getAccounts()) {
                    addAccount(child);
                }
            } else {
                addAccount(account);
            }
        }
    }

    private void addAccount(final AccountEntity account) {
        TextView accountView = (TextView) inflater.inflate(R.layout.item_pop_account, container, false);
        accountView.setText(account.getName());
        accountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener path dismisses the popup here, while the fragment path leaves
                // dismissing to the fragment. With neither set, a tap does nothing.
                if (listener != null) {
                    listener.onAccountSelected(account);
                    dismiss();
                } else if (fragment instanceof RmtNewsFragmentV4) {
                    // The fragment dismisses the popup and loads the account's channels.
                    ((RmtNewsFragmentV4) fragment).onAccountSelected(account);
                }
            }
        });
        container.addView(accountView);
    }

    private JsonCallback<ListDataResult<AccountEntity>> accountsCallback = new JsonCallback<ListDataResult<AccountEntity>>() {
        @Override
        public void onResponse(ListDataResult<AccountEntity> result, int id) {
            // Only a code-0 result with data replaces the rows. Errors and failures leave the
            // popup as it was.
            if (ObjTool.isNotNull(result) && result.getCode() == 0 && ObjTool.isNotNull(result.getData())) {
                showAccounts(result.getData());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }
    };

    /**
     * Dims (alpha below 1) or restores the activity window behind the popup.
     */
    public static void setWindowAlpha(Activity activity, float alpha) {
        // A null activity is ignored.
        if (activity == null) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public interface OnAccountSelectListener {
        void onAccountSelected(AccountEntity entity);
    }
}
