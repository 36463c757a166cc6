/*
 * Shows one row per CountBean, with the office name and either a read tally or an execution count.
 * Which of the two is shown depends on readMode, which is fixed at construction. setCounts copies
 * the given beans into the adapter's own list and redraws everything. Each row's view carries its
 * bean as a tag, so one shared click listener can tell which bean was tapped. Call
 * setItemClickListener before the list is first laid out, because holders pick up the listener
 * when they are created.
 */
package com.norridex.duke.duke_order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norridex.duke.duke_order.R;
import com.norridex.duke.duke_order.model.CountBean;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class CountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list and never replaces it; getCounts returns it live, so callers see
     * later setCounts changes.
     */
    private List<CountBean> counts = new ArrayList<>();
    private boolean readMode = true;
    private Context context;

    public CountListAdapter(Context context, boolean readMode) {
        this.context = context;
        this.readMode = readMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.duke_order_item_count, parent, false);
        return new CountListAdapter.CountHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CountHolder) {
            CountHolder countHolder = (CountHolder) holder;
            CountBean item = counts.get(position);
            countHolder.nameView.setText(item.getOffName());

            // In read mode, a bean with read 3 and all 5 shows "阅读3/5" in grey; only when read
            // equals all and all is not null does it turn green.
            if (readMode) {
                countHolder.numberView.setText("阅读" + item.getRead() + "/" + item.getAll());
                if (item.getRead().equals(item.getAll()) && ObjTool.isNotNull(item.getAll())) {
                    countHolder.numberView.setTextColor(ContextCompat.getColor(context, R.color.color_00d591));
                } else {
                    countHolder.numberView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                }
            } else {
                countHolder.numberView.setText(item.getExecCount() + "条");
            }

            // The tag is how the shared itemClickListener gets the bean back from the clicked
            // itemView.
            countHolder.itemView.setTag(item);
        }
    }

    @Override
    public int getItemCount() {
        if (ObjTool.isNotNull(this.counts)) {
            return this.counts.size();
        }
        return 0;
    }

    public List<CountBean> getCounts() {
        return this.counts;
    }

    public void setCounts(List<CountBean> counts) {
        // If the caller passes the list from getCounts, clearing it first would also empty the
        // source, leaving zero rows; the identity check skips that case.
        if (counts != this.counts) {
            this.counts.clear();
            this.counts.addAll(counts);
            this.notifyDataSetChanged();
        }
    }

    class CountHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView numberView;

        public CountHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            numberView = view.findViewById(R.id.number);
            // The listener is captured once per holder, so holders built before
            // setItemClickListener keep the listener that was current then.
            itemView.setOnClickListener(itemClickListener);
        }
    }

    private View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
