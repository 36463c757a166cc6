/*
 * Fragment that wraps a NewsView under a title bar. The view's account callbacks supply the
 * account types and the title, and a toggle button shows or hides a ChannelChooseFragment in the
 * child fragment manager. Each toggle rotates the button by 180 degrees and disables it for the
 * i_300 delay. The host is notified of every toggle if it implements ChooserToggleListener.
 */
package com.dorrolor.manager.content;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.R;
import com.norridex.duke.duke_common.ui.fragment.BaseFragment;
import com.dorrolor.manager.bean.AccountEntity;
import com.dorrolor.manager.bean.AccountType;
import com.dorrolor.manager.search.SearchActivity;

import java.util.ArrayList;

public class RmtNewsFragment extends BaseFragment {

    public interface ChooserToggleListener {
        void onChooserToggled(boolean expanded);
    }

    @BindView(R.id.duke_main_add)
    ImageView addIv;

    @BindView(R.id.f_news_title)
    TextView      mTVTitle;
    @BindView(R.id.f_news_channel_ib_chooser)
    ImageButton mIBChooser;

    @BindView(R.id.news_view)
    NewsView newsView;

    private ObjectAnimator rotateUpAnimator;
    private ObjectAnimator rotateDownAnimator;

    private ChannelChooseFragment channelFragment;
    private FragmentManager childFragmentManager;
    /**
     * Captured from onAccountTypesLoaded. The chooser fragment is built with whatever value this
     * holds on the first toggle.
     */
    private ArrayList<AccountType> accountTypes;

    private ChooserToggleListener toggleListener;
    /**
     * Mirrors the button's selected state after each toggle; read through isExpanded.
     */
    private boolean expanded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host activity implements the interface; otherwise
        // toggles notify no one.
        if (context instanceof ChooserToggleListener) {
            toggleListener = (ChooserToggleListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Re-enables the button and drops the pending runnable so it cannot run after the view is
        // gone.
        mIBChooser.setEnabled(true);
        mIBChooser.removeCallbacks(enableChooserRunnable);
        super.onDestroyView();
        toggleListener = null;
    }

    @Override
    public int getLayoutId() {
        return com.dorrolor.manager.R.layout.fragment_rmt_news;
    }

    @Override
    public void init() {
        // The up animation turns 0 to 180 degrees and the down animation 180 to 360, so each
        // toggle adds another half turn.
        rotateUpAnimator = ObjectAnimator.ofFloat(mIBChooser, "rotation", 0, 180);
        rotateUpAnimator.setDuration(200);
        rotateDownAnimator = ObjectAnimator.ofFloat(mIBChooser, "rotation", 180, 360);
        rotateDownAnimator.setDuration(200);

        newsView.setCallBack(new NewsView.OnAccountListener() {

            @Override
            public void onAccountTypesLoaded(ArrayList<AccountType> accountTypes) {
                RmtNewsFragment.this.accountTypes = accountTypes;
            }

            @Override
            public void onAccountChanged(AccountEntity entity) {
                showAccountTitle(entity);
            }
        });
        // This must come before requestData, because the channel pages are built with this
        // manager.
        newsView.setmFragmentManager(getChildFragmentManager());

        addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle bundle = new Bundle();
                bundle.putString("type","normal");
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
     * Flips the chooser state, then shows the new title and loads that account's channels.
     */
    public void onAccountSelected(AccountEntity account) {
        toggleChannel();
        showAccountTitle(account);
        newsView.getChannels(account.getId());
    }

    @OnClick(R.id.f_news_channel_rl_toggle)
    public void toggleChannel() {
        boolean selected = mIBChooser.isSelected();

        expanded = !selected;

        if (toggleListener != null) {
            toggleListener.onChooserToggled(expanded);
        }

        mIBChooser.setSelected(!selected);
        animateChooser(!selected);

        // Uses the manager saved in onCreate, the same child manager handed to the NewsView.
        FragmentTransaction tx = childFragmentManager.beginTransaction();
        tx.setCustomAnimations(com.dorrolor.manager.R.anim.scale_enter, com.dorrolor.manager.R.anim.scale_exit);

        // On the first toggle the fragment is only added, which makes it visible without a show
        // call, and the method returns before the show or hide step.
        if (channelFragment == null) {
            channelFragment = ChannelChooseFragment.newInstance(accountTypes);
            tx.add(com.dorrolor.manager.R.id.f_news_container, channelFragment);
            tx.commit();
            return;
        }

        if (!selected) tx.show(channelFragment);
        else tx.hide(channelFragment);
        tx.commit();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @OnClick(R.id.seach_layout)
    void onSearch() {
        SearchActivity.startForResult(this);
    }

    private void showAccountTitle(AccountEntity account) {
        mTVTitle.setText(account.getName());
        mIBChooser.setVisibility(View.VISIBLE);
    }

    private Runnable enableChooserRunnable = new Runnable() {
        @Override
        public void run() {
            mIBChooser.setEnabled(true);
        }
    };

    private void animateChooser(boolean expand) {
        if (expand) rotateUpAnimator.start();
        else rotateDownAnimator.start();

        // The button stays disabled for the i_300 delay, so repeated taps cannot start overlapping
        // rotations.
        mIBChooser.setEnabled(false);
        mIBChooser.postDelayed(enableChooserRunnable,
                getResources().getInteger(com.dorrolor.manager.R.integer.i_300));
    }
}
