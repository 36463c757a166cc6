/*
 * Feeds a RecyclerView with a grid of menu cells built from a list of MenuData. onCreateViewHolder
 * inflates one cell layout, and onBindViewHolder hands the item and its position to
 * GridMenuViewHolder.bind. bind loads the icon through the shared ImageLoader, fills the title,
 * the current marker and the message badge, and stores the position and item as tags on the cell
 * container. A click reads those tags back and passes them to the listener set through
 * setOnItemClickListener, if one is set.
 */
package com.norridex.duke.rmtmain.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.action.MenuImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnoto.util.ObjTool;

import java.util.List;

public class GridMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MenuData> menus;
    private Context context;
    private LayoutInflater inflater;
    /**
     * When true, only the first item (position 0) shows the current marker; when false, no item
     * shows it.
     */
    private boolean showCurrentMarker = false;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, clicks on cells do
     * nothing.
     */
    private OnGridMenuClickListener clickListener;

    public interface OnGridMenuClickListener {
        void onItemClick(MenuData data, int position);
    }

    public GridMenuAdapter(List<MenuData> menus, Context context, boolean showCurrentMarker) {
        this.menus = menus;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.showCurrentMarker = showCurrentMarker;
    }

    public void setOnItemClickListener(OnGridMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridMenuViewHolder(
                inflater.inflate(R.layout.rmt_item_grid_menu, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridMenuViewHolder menuViewHolder = (GridMenuViewHolder) holder;
        menuViewHolder.bind(menus.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows no cells instead of throwing.
        if (ObjTool.isNotNull(menus)) {
            return menus.size();
        }
        return 0;
    }

    public class GridMenuViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView icon;
        private TextView title;
        private ImageView currentMarker;
        private TextView msgBadge;

        public GridMenuViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.rmt_container);
            icon = view.findViewById(R.id.rmt_main_menu_icon);
            title = view.findViewById(R.id.rmt_main_menu_title);
            currentMarker = view.findViewById(R.id.rmt_main_current_iv);
            msgBadge = view.findViewById(R.id.rmt_main_icon_msg_top);
        }

        public void bind(MenuData menu, int position) {
            ImageLoader.getInstance().displayImage(menu.getIcon_click_before(), icon, MenuImageOptions.displayOptions);
            // A null name leaves the title text as it was, so a reused cell keeps its earlier
            // text.
            if (ObjTool.isNotNull(menu.getName())) {
                title.setText(menu.getName());
            }
            // The marker is set on every bind, to either VISIBLE or INVISIBLE, so a recycled cell
            // does not carry over the state of its previous item. INVISIBLE keeps the marker's
            // space in the layout.
            if (showCurrentMarker) {
                if (position == 0) {
                    currentMarker.setVisibility(View.VISIBLE);
                } else {
                    currentMarker.setVisibility(View.INVISIBLE);
                }
            } else {
                currentMarker.setVisibility(View.INVISIBLE);
            }
            // The badge text is capped: a count of 5 shows "5" and 150 shows "99+". Zero or a
            // negative count hides the badge with GONE, so it takes no space.
            if (menu.getMsgCount() > 0) {
                msgBadge.setVisibility(View.VISIBLE);
                msgBadge.setText(menu.getMsgCount() > 99 ? "99+" : "" + menu.getMsgCount());
            } else {
                msgBadge.setVisibility(View.GONE);
            }
            // onClick reads the position and item back from these two tags, so the tag keys here
            // must match the ones used there.
            container.setTag(R.id.tag_one, position);
            container.setTag(R.id.tag_two, menu);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that comes before a listener is set is ignored.
                    if (ObjTool.isNotNull(clickListener)) {
                        int itemPosition = (int) v.getTag(R.id.tag_one);
                        MenuData data = (MenuData) v.getTag(R.id.tag_two);
                        clickListener.onItemClick(data, itemPosition);
                    }
                }
            });
        }
    }
}
