// Stand-in for the chanven pull-to-refresh library (cptr): the refresh callback of a PtrFrameLayout.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    /**
     * Asked when a pull starts; false keeps the header closed.
     */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
