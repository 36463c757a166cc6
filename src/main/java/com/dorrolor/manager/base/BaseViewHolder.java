package com.dorrolor.manager.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row holder whose annotated views are bound from the row as it is built.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Binds against itemView, so only views inside this row are found.
        ButterKnife.bind(this, itemView);
    }
}
