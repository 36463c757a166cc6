/*
 * Shows a white, full-width popup whose content is a vertical RecyclerView of plain strings.
 * setItems builds a new adapter each time and hands it the listener held at that moment.
 * StringListAdapter creates its TextView rows in code and reports a click as the clicked view plus
 * its string.
 */
package com.norridex.duke.duke_common.base.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;

import java.util.List;

public class StringListPopup extends PopupWindow {

    private RecyclerView listView;
    private OnItemSelectListener itemListener;

    /**
     * The window is focusable and outside-touchable, so it takes input while shown and can be
     * closed by a tap outside it.
     */
    public StringListPopup(Context context) {
        super(context);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        listView = new RecyclerView(context);
        setContentView(listView);

        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupWindowTranslate);
        setFocusable(true);
    }

    /**
     * The adapter copies the listener held right now, so setItemListener must be called before
     * setItems; setting it later does not reach rows already bound. The layout manager is set
     * again on each call.
     */
    public void setItems(List<String> items) {
        StringListAdapter adapter = new StringListAdapter(items);
        listView.setAdapter(adapter);
        adapter.setItemListener(itemListener);

        listView.setLayoutManager(new LinearLayoutManager(listView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setItemListener(OnItemSelectListener itemListener) {
        this.itemListener = itemListener;
    }


    public interface OnItemSelectListener {
        void onItemSelected(View anchorView, String item);
    }


    /**
     * Rows are built in code from dimension resources rather than from a layout file.
     */
    private static class StringListAdapter extends RecyclerView.Adapter {
        private List<String> items;
        private OnItemSelectListener itemListener;

        public StringListAdapter(List<String> items) {
            this.items = items;
        }

        public void setItemListener(OnItemSelectListener itemListener) {
            this.itemListener = itemListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItem(parent, viewType);
        }

        @NonNull
        public StringViewHolder createItem(@NonNull ViewGroup viewGroup, int viewType) {
            final int paddingVertical = (int) viewGroup.getContext().getResources().getDimension(R.dimen.dp10);
            final int paddingHorizontal = (int) viewGroup.getContext().getResources().getDimension(R.dimen.dp25);
            TextView textItem = new TextView(viewGroup.getContext());
            // The row has 25dp of left padding, 10dp of padding above and below, and none on the
            // right. The text size is the dp13 dimension converted to pixels and applied as
            // COMPLEX_UNIT_PX, so it is not scaled again as sp.
            textItem.setPadding(paddingHorizontal, paddingVertical, 0, paddingVertical);
            textItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewGroup.getResources().getDimensionPixelSize(R.dimen.dp13));
            textItem.setTextColor(0xFF515E70);
            textItem.setBackgroundResource(R.drawable.selector_bg_item_popup_list);
            textItem.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new StringViewHolder(textItem);
        }

        public void bindItem(@NonNull StringViewHolder viewHolder, final int j) {

            ((TextView) viewHolder.itemView).setText(items.get(j));

            // A row bound while no listener is set gets no click handler, so tapping it does
            // nothing.
            if (itemListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reports the string at the position the row was bound with,
                        // together with the row view to use as an anchor.
                        itemListener.onItemSelected(v, items.get(j));
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because createItem only creates StringViewHolder instances.
            bindItem((StringViewHolder) viewHolder, i);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class StringViewHolder extends RecyclerView.ViewHolder {

            StringViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
