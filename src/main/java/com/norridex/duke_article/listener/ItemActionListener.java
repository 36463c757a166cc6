/*
 * Callbacks for a clicked or long-pressed item with its view and position, and for dismissal.
 */
package com.norridex.duke_article.listener;

import android.view.View;

public interface ItemActionListener {
    public void onItemClick(View v, Object t, int position);

    public void onItemLongClick(View v, Object t, int position);

    public void onDismissed();
}
