/*
 * Spinner adapter over ServerBean items, built on NiceSpinnerBaseAdapter, with its own list.
 * addDatas appends to that list and clearDatas empties it, and each then calls
 * notifyDataSetChanged. Rows are inflated from item_aticle_imgs, with a ViewHolder cached in each
 * view's tag. A row's tv_description is made visible only when the row is first built.
 */
package com.norridex.duke.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.model.ServerBean;
import com.norridex.duke.view.spinner.NiceSpinnerBaseAdapter;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter2 extends NiceSpinnerBaseAdapter<ServerBean> {

    private Context context;
    /**
     * Starts empty and is never replaced, only appended to or cleared, so getCount is 0 until
     * addDatas adds items.
     */
    private List<ServerBean> list = new ArrayList<>();

    public SpinnerAdapter2(Context context, int textColor, int backgroundSelector) {
        super(context, textColor, backgroundSelector);
        this.context = context;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns null for every position; the list is read through getItem.
     */
    @Override
    public ServerBean getItemInDataset(int position) {
        return null;
    }

    @Override
    public ServerBean getItem(int position) {
        // The position must be below getCount(), since List.get throws for an index out of range.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored in the tag; a recycled row gets its holder
        // back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_aticle_imgs, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_description);
            viewHolder.tvName.setVisibility(View.VISIBLE);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        ServerBean item = list.get(position);

        return convertView;
    }
    /**
     * A null argument is ignored and does not notify. Items from a non-null list go after the
     * existing ones, so entries from earlier calls stay until clearDatas runs.
     */
    public void addDatas(List<ServerBean> list) {
        if(list!= null){
            this.list.addAll(list);
            LogUtils.e("list==="+list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and notifies, so the spinner shows no rows until addDatas runs again.
     */
    public void clearDatas() {
        this.list.clear();
        notifyDataSetChanged();
    }


    class ViewHolder {
        public TextView tvTime;
        public TextView tvName;
        public ImageView img;
    }

}
