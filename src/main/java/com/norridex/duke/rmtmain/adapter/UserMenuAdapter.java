/*
 * Feeds a RecyclerView with rows of user menu entries from a list of MenuData, each row showing an
 * icon, a name and a message count. Rows are inflated in onCreateViewHolder and filled in
 * UserMenuViewHolder.bind, which also tags the row container with the position and item. A click
 * reads those tags back and reports them to the listener registered with setOnMenuClickListener.
 * With no listener registered, clicks are ignored.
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

public class UserMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MenuData> menus;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnMenuClickListener is called.
     */
    private OnUserMenuClickListener clickListener;

    public interface OnUserMenuClickListener {
        void onMenuClick(MenuData data, int position);
    }

    public UserMenuAdapter(List<MenuData> menus, Context context) {
        this.menus = menus;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnMenuClickListener(OnUserMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserMenuViewHolder(
                inflater.inflate(R.layout.rmt_item_user_menu, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserMenuViewHolder menuViewHolder = (UserMenuViewHolder) holder;
        menuViewHolder.bind(menus.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (ObjTool.isNotNull(menus)) {
            return menus.size();
        }
        return 0;
    }

    public class UserMenuViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView icon;
        private TextView nameView;
        private TextView msgCount;

        public UserMenuViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.rmt_main_container);
            icon = view.findViewById(R.id.rmt_main_user_icon);
            nameView = view.findViewById(R.id.rmt_main_name);
            msgCount = view.findViewById(R.id.msg_count);
        }

        public void bind(MenuData menu, int position) {
            // A null item returns before anything is set. The row then keeps whatever an earlier
            // bind showed, including that bind's click handler.
            if (!ObjTool.isNotNull(menu)) {
                return;
            }
            ImageLoader.getInstance().displayImage(menu.getIcon_click_before(), icon, MenuImageOptions.displayOptions);
            nameView.setText(menu.getName());
            // The count is shown in full with no cap, so 150 shows as "150". Zero or a negative
            // count hides the view with GONE, so it takes no space.
            if (menu.getMsgCount() > 0) {
                msgCount.setVisibility(View.VISIBLE);
                msgCount.setText(String.valueOf(menu.getMsgCount()));
            } else {
                msgCount.setVisibility(View.GONE);
            }
            // onClick reads the position and item back from these tags, so both places must use
            // the same tag keys.
            container.setTag(R.id.tag_one, position);
            container.setTag(R.id.tag_two, menu);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that comes before a listener is set is ignored.
                    if (ObjTool.isNotNull(clickListener)) {
                        int itemPosition = (int) v.getTag(R.id.tag_one);
                        MenuData data = (MenuData) v.getTag(R.id.tag_two);
                        clickListener.onMenuClick(data, itemPosition);
                    }
                }
            });
        }
    }
}
