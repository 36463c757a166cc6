/*
 * Shows a list of Menu entries, each with its name and an icon loaded from the menu's icon value,
 * with a placeholder image. A tap on a row is reported to OnMenuClickListener with the row
 * position. The receiver looks the menu up by that position in its own reference to the list.
 */
package com.dorrolor.manager.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.manager.R;
import com.norridex.duke.duke_common.base.helper.ImageLoader2;
import com.dorrolor.manager.bean.Menu;

import java.util.List;

/**
 * 更多功能菜单列表适配器
 */
public class MenuAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount reads this list's size, so it must be non-null before the first layout.
     */
    private List<Menu> menus;
    private OnMenuClickListener listener;

    public MenuAdapter(List<Menu> menus, OnMenuClickListener listener) {
        this.listener = listener;
        this.menus = menus;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_a_more_func, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((MenuViewHolder) holder, position);
    }

    /**
     * The click handler is attached only when a listener was given. It captures the position from
     * bind time and always passes null as the second argument.
     */
    public void bindHolder(@NonNull MenuViewHolder holder, final int position) {
        Menu menu = menus.get(position);
        holder.title.setText(menu.getName());

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMenuClick(position, null);
                }
            });
        }
        // The placeholder shows until the icon loads and stays if loading fails.
        ImageLoader2.loadWithPlaceholder(menu.getIcon(), holder.icon, R.mipmap.test_4);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    static class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        MenuViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.i_a_more_func_src);
            title = (TextView) itemView.findViewById(R.id.i_a_more_func_text);
        }
    }


    /**
     * Row tap callback. This adapter's only call passes null for url.
     */
    public interface OnMenuClickListener {
        /**
         * 列表点击
         *
         * @param position 点击的位置
         */
        void onMenuClick(int position, String url);
    }
}
