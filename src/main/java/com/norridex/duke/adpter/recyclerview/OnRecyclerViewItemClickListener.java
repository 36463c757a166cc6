/*
 * Callback for adapter item taps and delete taps, passing the tapped view, the item and its
 * position.
 */
package com.norridex.duke.adpter.recyclerview;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, Object itemBean, int potion);

    void onDeleteClick(View view, Object itemBean, int potion);
}
