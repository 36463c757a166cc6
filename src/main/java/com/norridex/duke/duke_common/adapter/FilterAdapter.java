/*
 * Adapter for a filter form whose rows depend on each FilterBean's type string. getItemViewType
 * turns the type into a number, and onCreateViewHolder turns that number into a holder class.
 * Every holder gets the adapter's context and onClickListener, and binding passes the bean and its
 * position. The two methods must stay in step, so a new row type needs a matching number in both.
 */
package com.norridex.duke.duke_common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norridex.android.common.base.BaseAdapter2;
import com.norridex.android.common.base.BaseViewHolder;
import com.norridex.duke.duke_common.adapter.item.FilterDateHolder;
import com.norridex.duke.duke_common.adapter.item.FilterNormalHolder;
import com.norridex.duke.duke_common.adapter.item.HotNewsAreaHolder;
import com.norridex.duke.duke_common.adapter.item.HotNewsSxrmHolder;
import com.norridex.duke.duke_common.adapter.item.InputHolder;
import com.norridex.duke.duke_common.adapter.item.NormalHolder;
import com.norridex.duke.duke_common.adapter.item.SelectShowHolder;
import com.norridex.duke.duke_common.model.FilterBean;

public class FilterAdapter extends BaseAdapter2<FilterBean> {

	public static final String DATE = "date";
	public static final String INPUT = "input";
	public static final String SELECT = "select";
	public static final String ARTICLE_STATUS = "article_status";
	public static final String STATUS = "status";
	public static final String CHANNEL = "channel";
	public static final String SELECT_SLIDE_UP = "select_slide_up";
    public static final String SELECT_SHOW = "select_show";
    /**综合热点地区选择*/
    public static final String SELECT_AREA_HOT_NEWS = "select_area_hot_news";
    public static final String SELECT_AREA_SXRM = "select_area_sxrm";//收信人类别

	/**
	 * Every holder is built with this context, so it has to be set here.
	 */
	public FilterAdapter(Context context){
		this.context = context;
	}

	/**
	 * The mapping is date 1, input 2, select_slide_up 3, select_show 4, select_area_hot_news 5 and
	 * select_area_sxrm 6. Any other type, including select, article_status, status, channel or a
	 * null type, gives 0.
	 */
	@Override
	public int getItemViewType(int position) {
		FilterBean filterBean = getItem(position);
		if(DATE.equals(filterBean.getType())) {
			return 1;
		} else if(INPUT.equals(filterBean.getType())) {
			return 2;
		} else {
		    // Each of these ifs returns, so together they act as an else-if chain.
		    if (SELECT_SLIDE_UP.equals(filterBean.getType())) {
		        return 3;
            } if (SELECT_SHOW.equals(filterBean.getType())) {
		        return 4;
            } if (SELECT_AREA_HOT_NEWS.equals(filterBean.getType())) {
		        return 5;//地区选择
            } if (SELECT_AREA_SXRM.equals(filterBean.getType())) {
		        return 6;//收信人选择
            } else {
		        return 0;
            }
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType == 1) {
			return new FilterDateHolder(context, parent, onClickListener);
		} else if(viewType == 2) {
			return new InputHolder(context, parent, onClickListener);
		} else if(viewType == 3) {
		    return new FilterNormalHolder(context, parent, onClickListener);
        } else if(viewType == 4) {
		    return new SelectShowHolder(context, parent, onClickListener);
        } else if(viewType == 5) {
		    return new HotNewsAreaHolder(context, parent, onClickListener);
        } else if(viewType == 6) {
		    return new HotNewsSxrmHolder(context, parent, onClickListener);
        }else {
			// Reached for viewType 0 and for any number not mapped above.
			return new NormalHolder(context, parent, onClickListener);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		FilterBean filterBean = getItem(position);
		// Only BaseViewHolder subclasses are bound; any other holder type is left unbound.
		if(holder instanceof BaseViewHolder) {
			((BaseViewHolder) holder).bindData(filterBean, position);
		}
	}

}
