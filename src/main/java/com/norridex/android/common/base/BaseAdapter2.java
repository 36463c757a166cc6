/*
 * RecyclerView adapter base that owns a list of items and one shared click listener.
 * onClickListener reads the ViewHolder stored as the clicked view's tag, as BaseViewHolder sets
 * it, and reports the holder's adapter position to the registered OnItemClickListener. Data
 * methods change the list and then notify RecyclerView. Bulk changes use a full refresh, while
 * removals and moves get targeted notices.
 */
package com.norridex.android.common.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<T> mDatas = new ArrayList<T>();
	private OnItemClickListener mOnItemClickListener;
	public Context context;

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The view's tag must be a RecyclerView.ViewHolder; any other tag type throws
			// ClassCastException.
			RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
			int pos = h.getAdapterPosition();
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(v, pos);
			}
		}
	};

	@Override
	public int getItemCount() {
		return mDatas != null ? mDatas.size() : 0;
	}

	public T getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		if (position >= 0 && position < mDatas.size()) {
			return mDatas.get(position);
		}
		return null;
	}

	public void clearDatas() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	public List<T> getDatas() {
		return mDatas;
	}

	public void setDatas(List<T> datas) {
		// The list is null only after setDatasMy(null); otherwise the given items are copied into
		// the existing list.
		if (mDatas == null) {
			mDatas = datas;
		} else {
			this.mDatas.clear();
			this.mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}

	public void setDatasMy(List<T> datas) {
		// Keeps the caller's list object itself, so later changes made through either reference
		// affect the other.
		mDatas = datas;
		notifyDataSetChanged();
	}

	public void appendDatas(List<T> datas) {
		if (datas == null) {
			return;
		}
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	public void removeItem(int position) {
		// Positions at or past the end are ignored without notification.
		if (mDatas != null && position < mDatas.size()) {
			mDatas.remove(position);
			notifyItemRemoved(position);
		}
	}
	
	public void movedItem(int from, int to) {
		if (mDatas != null && !mDatas.isEmpty()) {
			if(from < 0 || from >= getItemCount() ||  to < 0 || to >= getItemCount()) {
				return ;
			}
			T remove = mDatas.get(from);
			mDatas.remove(from);
			// Insert goes at to, so the item ends at the target index.
			mDatas.add(to, remove);
			// Example: moving from 1 to 3 in [a,b,c,d,e] removes b to give [a,c,d,e], then inserts
			// it at 3, giving [a,c,d,b,e].
			notifyItemMoved(from, to);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		// Only the first listener is kept; later calls are ignored until removeItemClickListener
		// clears it.
		if (mOnItemClickListener == null) {
			mOnItemClickListener = onItemClickListener;
		}
	}
	
	public void removeItemClickListener(OnItemClickListener onItemClickListener) {
		// Clears whatever listener is set, whatever argument is passed.
		mOnItemClickListener = null;
	}

}
