/*
 * Shows a filter row whose options appear as a three-column grid through FilterAdapter2. Each bind
 * builds a new adapter and first makes the options' select flags match the bean's select index.
 * The adapter's selection callback then writes the picked position back into the bean's select.
 */
package com.norridex.duke.duke_common.adapter.item;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.android.common.ui.view.NoScrollRecyclerView;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.FilterAdapter2;
import com.norridex.duke.duke_common.model.FilterBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class SelectShowHolder extends BaseViewHolder {
    public TextView tvTitle;
    public NoScrollRecyclerView recyclerView;
    FilterAdapter2 adapter;

    public SelectShowHolder(Context mContext, ViewGroup parent, View.OnClickListener onClickListener) {
        super(LayoutInflater.from(mContext).inflate(R.layout.duke_common_select_show_item, parent, false));
        this.mContext = mContext;
        initView();
    }

    @Override
    public void bindData(Object bean, int pos) {
        bind((FilterBean) bean, pos);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        recyclerView = (NoScrollRecyclerView) itemView.findViewById(R.id.grid);
    }

    public void bind(final FilterBean bean, int pos) {
        tvTitle.setText(bean.getText());
        // A new adapter and a new GridLayoutManager are made on every bind, so a recycled grid
        // never keeps the previous bean's items or listener.
        adapter = new FilterAdapter2(mContext);
        // The flags are set before setDatas, so the adapter receives a list whose flags already
        // match the bean's index.
        markSelected(bean.getData(), bean.getSelect());
        adapter.setDatas(bean.getData());
        adapter.setOnItemSelectListener(new FilterAdapter2.OnItemSelectListener() {
            @Override
            public void onItemSelected(int pos) {
                // Only the bean's select index is updated here; markSelected applies that index to
                // the flags on the next bind.
                bean.setSelect(pos);
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the flag only on the entry at pos and clears all the others. With three items and pos 1
     * the flags become false, true, false; a pos of -1 or of size or more clears them all, and a
     * list failing ObjTool.isNotNull is left untouched.
     */
    private void markSelected(List<FilterBean.DataBean> data, int pos) {
        if (!ObjTool.isNotNull(data)) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            if (i == pos) {
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
    }
}
