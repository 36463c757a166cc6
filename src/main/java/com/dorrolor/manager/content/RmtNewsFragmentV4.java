/*
 * Hosts a news screen whose header shows the current account title, a chooser arrow, a search area
 * and an add button above a NewsViewV4 that loads accounts and channels. init sets callbacks on
 * the news view: the account list it reports is stored in accounts, and each account change
 * updates the title. requestData then asks the view for accounts. A tap on the toggle area builds
 * an AccountChoosePopup from the stored accounts and shows it at the bottom while dimming the
 * window. Picking an account dismisses the popup, updates the title and loads that account's
 * channels. init and every click handler use the bound view fields, so they only work while the
 * view is bound.
 */
package com.dorrolor.manager.content;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.R;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.dorrolor.manager.bean.AccountEntity;
import com.dorrolor.manager.search.SearchActivityV4;

import java.util.ArrayList;

public class RmtNewsFragmentV4 extends BaseFragment {
    @BindView(R.id.news_view)
    NewsViewV4 newsView;

    @BindView(R.id.f_news_channel_ib_chooser)
    ImageButton mIBChooser;
    @BindView(R.id.f_news_title)
    TextView mTVTitle;
    @BindView(R.id.duke_main_add)
    ImageView addIv;
    @BindView(R.id.rl_top_filter)
    RelativeLayout rl_top_filter;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    private ObjectAnimator showAnim;
    private ObjectAnimator hideAnim;

    private FragmentManager childFragmentManager;
    private ChannelToggleListener toggleListener;
    private ArrayList<AccountEntity> accounts;
    public AccountChoosePopup accountPopup;
    private boolean expanded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements ChannelToggleListener;
        // otherwise it stays null.
        if (context instanceof ChannelToggleListener)
            toggleListener = (ChannelToggleListener) context;
    }

    @Override
    public View getOutView(){
        // Returns the bound top filter bar as this fragment's out view.
        return rl_top_filter;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The chooser is re-enabled and any pending enableChooserTask is removed, so the delayed
        // post cannot reach the view after it is torn down.
        mIBChooser.setEnabled(true);
        mIBChooser.removeCallbacks(enableChooserTask);
        super.onDestroyView();
        // Pairs with onAttach, so the host is no longer referenced once the view is gone.
        toggleListener = null;
    }

    @Override
    public int getLayoutId() {
        return com.dorrolor.manager.R.layout.fragment_rmt_newsv4;
    }

    @Override
    public void init() {
        // There are two 200 ms rotations: show turns the chooser from 0 to 180 degrees and hide
        // continues from 180 to 360. A show followed by a hide therefore leaves the arrow at its
        // resting angle.
        showAnim = ObjectAnimator.ofFloat(mIBChooser, "rotation", 0, 180);
        showAnim.setDuration(200);
        hideAnim = ObjectAnimator.ofFloat(mIBChooser, "rotation", 180, 360);
        hideAnim.setDuration(200);
        // Whatever accounts holds when toggleChannel first builds the popup is what is handed to
        // it; later changes to this field are not passed on by toggleChannel.
        newsView.setCallBack(new NewsViewV4.AccountCallback() {
            @Override
            public void onAccountStaff(ArrayList<AccountEntity> accountEntities) {
                accounts = accountEntities;
            }

            @Override
            public void onAccountChanger(AccountEntity entity) {
                showAccountTitle(entity);
            }
        });
        newsView.setmFragmentManager(getChildFragmentManager());
        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the normal publish route through ARouter with the type extra set to
                // normal.
                Bundle bundle = new Bundle();
                bundle.putString("type", "normal");
                ARouter.getInstance().build("/rmt_publish/NormalPublish").with(bundle).navigation();
            }
        });
        requestData();
    }

    @Override
    public void requestData() {
        newsView.getAccounts();
    }

    /**
     * Assumes the popup was already created by toggleChannel, since accountPopup is null before
     * the first toggle.
     */
    public void onAccountSelected(AccountEntity entity) {
        // Dismissing fires the dismiss listener set in toggleChannel, which restores full window
        // alpha. Only after that are the title updated and the chosen account's channels requested
        // by its id.
        accountPopup.dismiss();
        showAccountTitle(entity);
        newsView.getChannels(entity.getId());
    }

    @OnClick(R.id.f_news_channel_rl_toggle)
    public void toggleChannel() {
        // The popup is built once and reused, so later taps only show it again.
        if (accountPopup == null) {
            accountPopup = new AccountChoosePopup(accounts, getActivity(), null, this);
            // popup takes 60% of the screen height
            int height =(int) (ScreenUtils.getScreenHeight(getContext()) * 0.6);
            accountPopup.setWidth( ViewGroup.LayoutParams.MATCH_PARENT);
            accountPopup.setHeight(height);
            // A background drawable is set together with outside-touchable so that taps outside
            // the popup dismiss it.
            accountPopup.setBackgroundDrawable(new BitmapDrawable());
            accountPopup.setOutsideTouchable(true);
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AccountChoosePopup.setWindowAlpha(getActivity(), 1.0f);
                }
            });
        }
        // The popup is shown full width at the bottom of ll_parent's window. The activity window
        // is dimmed to half alpha until the dismiss listener sets it back to 1.0.
        accountPopup.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        AccountChoosePopup.setWindowAlpha(getActivity(), 0.5f);
    }

    public boolean isExpanded() {
        return expanded;
    }


    @OnClick(R.id.seach_layout)
    void onSearch() {
        // Starts the search screen for a result delivered to this fragment.
        SearchActivityV4.startForResult(this);
    }


    private void showAccountTitle(AccountEntity entity) {
        // The chooser arrow stays as laid out until an account title is first shown, and becomes
        // visible from then on.
        mTVTitle.setText(entity.getName());
        mIBChooser.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the matching rotation and disables the chooser until enableChooserTask fires after the
     * i_300 integer resource delay, so taps during the animation are ignored.
     */
    private void animateChooser(boolean show) {
        if (show) {
            showAnim.start();
        } else {
            hideAnim.start();
        }
        mIBChooser.setEnabled(false);
        mIBChooser.postDelayed(enableChooserTask, getResources().getInteger(com.dorrolor.manager.R.integer.i_300));
    }

    /**
     * This is held as a field so that onDestroyView can remove the same instance with
     * removeCallbacks.
     */
    private Runnable enableChooserTask = new Runnable() {
        @Override
        public void run() {
            mIBChooser.setEnabled(true);
        }
    };

    /**
     * The host activity implements this, and onAttach picks it up.
     */
    public interface ChannelToggleListener {
        void onToggle(boolean toggled);
    }
}
