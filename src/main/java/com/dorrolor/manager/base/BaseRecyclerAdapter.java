package com.dorrolor.manager.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the module's list adapters: keeps the rows and two listeners, creates rows through
 * createItemViewHolder and binds them through onBindItem. The default onBindItem makes the whole
 * row report to the OnItemClickListener; child views report to the ItemClickListener where a
 * subclass wires them.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A subclass may replace the list; getItemCount treats a null list as empty.
     */
    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;
    protected ItemClickListener itemClickListener;

    public BaseRecyclerAdapter() {
    }

    public BaseRecyclerAdapter(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Subclasses override this or onCreateViewHolder itself.
     */
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Throws on the first row when a subclass overrides neither method.
        throw new UnsupportedOperationException(getClass().getName() + " creates no rows");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Unchecked: every holder must be a VH. A holder of another type fails only once an
        // onBindItem override uses it as VH.
        onBindItem((VH) holder, position);
    }

    /**
     * A click anywhere on the row reports the position bound here.
     */
    public void onBindItem(VH holder, final int position) {
        // The position is captured at bind time, so a row moved without rebinding reports its old
        // position. A listener set later takes effect only after rows are rebound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A tap on a row.
     */
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * A tap on a view inside a row, or on an action a row opens (a popup entry, a remove button).
     */
    public interface ItemClickListener {
        void onItemChildClick(View view, int position);
    }
}
