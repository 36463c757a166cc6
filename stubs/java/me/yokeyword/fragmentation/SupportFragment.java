// Stand-in for Fragmentation (me.yokeyword.fragmentation): a support Fragment that calls
// onLazyInitView once, when its view exists and it is first shown to the user.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Imitates only lazy init; the library's start, pop and onSupportVisible are absent.
 */
public class SupportFragment extends Fragment {
    private boolean lazyInitDone;
    private Bundle savedState;

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        lazyInitIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyInitIfShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyInitIfShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyInitDone = false;
    }

    private void lazyInitIfShown() {
        if (!lazyInitDone && getView() != null && getUserVisibleHint() && !isHidden()) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
    }
}
