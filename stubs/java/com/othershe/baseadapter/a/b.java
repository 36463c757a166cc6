// Stand-in for the othershe BaseAdapter library's list adapter, under the shrunk name its one caller
// (ColorAdapter) uses: a RecyclerView adapter over a list of items, each row inflated from the
// subclass's layout (a()) and bound by the subclass (a(holder, item, position)). The load-more
// footer is not carried: its only caller turns it off.
package com.othershe.baseadapter.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.othershe.baseadapter.BaseViewHolder;

import java.util.List;

public abstract class b<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> data;

    public b(Context context, List<T> data, boolean isHasLoadMore) {
        this.context = context;
        this.data = data;
    }

    /** Binds one item to its row. */
    protected abstract void a(BaseViewHolder holder, T item, int position);

    /** The row layout. */
    protected abstract int a();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(context, a(), parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        a(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
