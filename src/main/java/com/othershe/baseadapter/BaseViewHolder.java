/*
 * A RecyclerView view holder that either inflates an item layout or wraps an existing view. It
 * caches each child lookup by id in a SparseArray, so rebinding a recycled item avoids repeated
 * findViewById searches. Every setter finds its target through getView, so they all share that
 * cache.
 */
package com.othershe.baseadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private SparseArray<View> views;

    /**
     * Private, so instances come only from create or wrap.
     */
    private BaseViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        views = new SparseArray<>();
    }

    public static BaseViewHolder create(Context context, int layoutResId, ViewGroup parent) {
        // attachToRoot is false, so the view gets the parent's layout params but is not added to
        // it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new BaseViewHolder(view);
    }

    public static BaseViewHolder wrap(View view) {

        return new BaseViewHolder(view);
    }

    // Looks up a child view once and caches it by id.
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id that is not found caches null, so it is searched again on each call.
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a type mismatch appears as a ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public View getRootView() {
        return rootView;
    }

    // Returns the second child only when the item layout has exactly two children.
    public View getSecondChild() {
        // A root that is not a ViewGroup throws ClassCastException here.
        ViewGroup viewGroup = (ViewGroup) rootView;
        if (viewGroup.getChildCount() == 2) {
            return viewGroup.getChildAt(1);
        } else {
            return null;
        }
    }

    public void setText(int id, String text) {
        // An id missing from the layout makes this throw NullPointerException; the other setters
        // behave the same way.
        TextView tv = getView(id);
        tv.setText(text);
    }

    public void setTextResource(int id, int res) {
        TextView tv = getView(id);
        tv.setText(res);
    }

    public void setTextColor(int id, int color) {
        TextView tv = getView(id);
        tv.setTextColor(color);
    }

    public void setOnClickListener(int id, View.OnClickListener onClickListener) {
        View view = getView(id);
        view.setOnClickListener(onClickListener);
    }

    public void setBackgroundResource(int id, int res) {
        View view = getView(id);
        view.setBackgroundResource(res);
    }

    public void setBackgroundColor(int id, int color) {
        View view = getView(id);
        view.setBackgroundColor(color);
    }
}
