/*
 * Shows a full-screen filter list that slides in with the AnimRight style, where at most one
 * FilterBean.DataBean is marked selected and the choice is reported as an index through
 * OptionSelectedListener. The constructor inflates the layout, wires the back and confirm buttons
 * and the outside-touch dismissal, and hands the filter list to FilterAdapter. Tapping a row makes
 * it the only selected item, reports it and closes the window. The confirm button closes the
 * window and reports the first selected entry, if there is one. The selection flag is kept on the
 * DataBean objects: rows set it through the adapter and the callbacks read it back from filters,
 * so both must hold the same objects.
 */
package com.norridex.duke.duke_common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.model.FilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹层
 */
public class OptionPopupWindow extends PopupWindow {
    private View rootView;

    private Activity activity;
    /**
     * The list the callbacks scan for a selected entry. It must hold the same objects the adapter
     * shows, or selections made by tapping will not be found.
     */
    List<FilterBean.DataBean> filters;
    OptionSelectedListener listener;

    ImageView backButton;
    TextView confirmButton;
    RecyclerView recyclerView;
    FilterAdapter adapter;

    public OptionPopupWindow(Activity activity, List<FilterBean.DataBean> filters, OptionSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.filters = filters;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.duke_article_pop_status_filter, null);

        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        confirmButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes touches and key input while it is showing.
        setFocusable(true);
        setAnimationStyle(R.style.AnimRight);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));

        // The content view covers the whole screen, so a finger lifted above the top edge of the
        // ll_parent panel counts as a tap outside it and closes the window. For example, with the
        // panel top at 300, a release at y 120 dismisses and a release at y 450 does not.
        // Returning true consumes every touch on the root.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = rootView.findViewById(R.id.ll_parent).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });


        // 选项
        adapter = new FilterAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setDatas(this.filters);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every item first so that at most one stays selected. Because the tapped
                // item was just cleared, the toggle below always ends with it selected.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    adapter.getItem(i).setSelect(false);
                }

                adapter.getItem(position).setSelect(!adapter.getItem(position).isSelect());
                // A full refresh is needed so the previously selected row also redraws as
                // unselected.
                adapter.notifyDataSetChanged();

                // 选项回调
                if (OptionPopupWindow.this.listener != null) {
                    List<Integer> indexes = new ArrayList<Integer>();
                    // Reports only the first selected index and stops. Given the single-selection
                    // rule above, that is the tapped position; for example, tapping row 2 calls
                    // onOptionSelected(2).
                    for (int i = 0; i < OptionPopupWindow.this.filters.size(); i++) {
                        if (OptionPopupWindow.this.filters.get(i).isSelect()) {
                            indexes.add(i);
                            OptionPopupWindow.this.listener.onOptionSelected(i);
                            break;
                        }
                    }
                }

                // Dismiss runs even when no listener is set.
                dismiss();
            }
        });
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_confirm) {
                // Closes before reporting. If nothing is selected, the listener is not called at
                // all.
                dismiss();

                if (listener != null) {
                    List<Integer> indexes = new ArrayList<Integer>();
                    for (int i = 0; i < filters.size(); i++) {
                        if (filters.get(i).isSelect()) {
                            indexes.add(i);
                            listener.onOptionSelected(i);
                            break;
                        }
                    }
                }

            // 返回
            } else if (id == R.id.iv_back) {
                dismiss();
            }
        }
    };

    public OptionSelectedListener getListener() {
        return listener;
    }

    public void setListener(OptionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces both the list the callbacks scan and the adapter's data. The adapter must already
     * exist, which the constructor guarantees.
     */
    public void setFilters(List<FilterBean.DataBean> filters) {
        this.filters = filters;
        adapter.setDatas(filters);
    }

    // 公共类型

    public interface OptionSelectedListener {
        /**
         * index is the position in the filters list, not an id.
         */
        void onOptionSelected(int index);
    }


    class FilterAdapter extends BaseAdapter2<FilterBean.DataBean> {

        public FilterAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public FilterViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row gets the adapter's onClickListener as its item click handler.
            FilterViewHolder holder = new FilterViewHolder(context, parent,
                    onClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            FilterBean.DataBean item = getItem(position);
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder vh =
                        (BaseViewHolder) holder;

                vh.bindData(item, position);
            }

        }

    }

    class FilterViewHolder extends BaseViewHolder {

        public TextView nameView;
        public ImageView checkView;
        public RelativeLayout container;

        @Override
        public void bindData(Object o, int position) {
            FilterBean.DataBean t = (FilterBean.DataBean) o;
            bindView(t, position);
        }

        public FilterViewHolder(Context mContext,
                                ViewGroup parent, View.OnClickListener mOnclickListener) {
            super(LayoutInflater.from(mContext).inflate(
                    R.layout.duke_common_pop_status_item, parent, false));
            this.mContext = mContext;
            itemView.setOnClickListener(mOnclickListener);
            this.mOnclickListener = mOnclickListener;
            initView();

        }

        @Override
        public void initView() {
            nameView = (TextView) itemView.findViewById(R.id.tv_name);

            container = (RelativeLayout) itemView.findViewById(R.id.ll_parent);
            checkView = (ImageView) itemView.findViewById(R.id.iv);
        }

        public void bindView(FilterBean.DataBean item, int position) {
            nameView.setText(item.getName());
            // Selected rows get the alternate background, a visible check mark and the highlight
            // text color. Unselected rows revert all three, which recycled holders need so they
            // don't keep a previous row's selected look.
            if (item.isSelect()) {
                container.setBackgroundResource(R.drawable.duke_common_filter_bg2);
                checkView.setVisibility(View.VISIBLE);
                nameView.setTextColor(0xFF0099FF);
            } else {
                container.setBackgroundResource(R.drawable.duke_common_filter_bg);
                checkView.setVisibility(View.GONE);
                nameView.setTextColor(0xFF666666);
            }
        }

    }
}
