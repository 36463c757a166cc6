/*
 * Feeds a RecyclerView with a list of place results and shows each row's name and address,
 * highlighting a search keyword and one selected place. The list, the keyword and the selected row
 * index are shared state. setItems, addItem, setKeyword and clear change that state and then call
 * notifyDataSetChanged, and onBindViewHolder reads it for every row. The selected place is given
 * at construction, and its row is looked up again by findSelectedPosition each time a non-null
 * list is loaded. Highlighting wraps text in an HTML font tag, which Html.fromHtml renders.
 */
package com.norridex.duke.duke_location.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.norridex.duke.duke_location.R;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择列表Adapter
 */
public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private LayoutInflater inflater;
	private List<PoiInfo> items = new ArrayList<PoiInfo>();
	private PoiInfo selectedInfo;
	private String keyword = "";
	/**
	 * Index of the row that matches selectedInfo, or -1 when no row matches. It is recomputed by
	 * setItems and shifted by addItem.
	 */
	private int selectedPosition = -1;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}


	public AddressAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public AddressAdapter(Context context, PoiInfo selectedInfo) {
		inflater = LayoutInflater.from(context);
		this.selectedInfo = selectedInfo;
		// items is still empty here, so this yields -1; the real index is found once setItems
		// supplies a list.
		selectedPosition = findSelectedPosition();
	}

	@Override
	public long getItemId(int position) {
		// Ids equal row positions, so inserting at the front changes the id of every later row.
		return position;
	}

	public PoiInfo getItem(int position) {
		return items.get(position);
	}

	public AddressViewHolder createHolder(ViewGroup parent, int pos) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View itemView = inflater.inflate(R.layout.item_myaddress_select_item, parent, false);
		return new AddressViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		AddressViewHolder viewHolder = (AddressViewHolder) holder;

		PoiInfo item = items.get(position);
		// The address line shows only when both address and city are present. Otherwise it is
		// hidden and blanked, because recycled holders keep their old text.
		if (ObjTool.isNotNull(item.address)) {
			if (ObjTool.isNotNull(item.city)) {
				viewHolder.addressView.setVisibility(View.VISIBLE);
				if (ObjTool.isNotNull(keyword) && item.address.contains(keyword)) {
					// Every occurrence is wrapped. For example, keyword "Rd" in "Main Rd 1"
					// becomes "Main <font color='#ff952e'>Rd</font> 1".
					String content = item.address.replace(keyword, "<font color='#ff952e'>" + keyword + "</font>");
					viewHolder.addressView.setText(Html.fromHtml(content));
				} else {
					viewHolder.addressView.setText(item.address);
				}
			} else {
				viewHolder.addressView.setVisibility(View.GONE);
				viewHolder.addressView.setText("");
			}
		} else {
			viewHolder.addressView.setVisibility(View.GONE);
			viewHolder.addressView.setText("");
		}

		// The selected row colours its whole name and ignores the keyword, while other rows colour
		// only keyword matches.
		if (selectedPosition == position) {
			viewHolder.selectIcon.setSelected(true);
			if (ObjTool.isNotNull(item.name)) {
				viewHolder.nameView.setText(Html.fromHtml("<font color='#ff952e'>" + item.name + "</font>"));
			} else {
				viewHolder.nameView.setText("");
			}
		} else {
			viewHolder.selectIcon.setSelected(false);
			if (ObjTool.isNotNull(keyword)) {
				if (ObjTool.isNotNull(item.name)) {
					if (item.name.contains(keyword)) {
						String content = item.name.replace(keyword, "<font color='#ff952e'>" + keyword + "</font>");
						viewHolder.nameView.setText(Html.fromHtml(content));
					} else {
						viewHolder.nameView.setText(item.name);
					}
				} else {
					viewHolder.nameView.setText("");
				}
			} else {
				if (ObjTool.isNotNull(item.name)) {
					viewHolder.nameView.setText(item.name);
				} else {
					viewHolder.nameView.setText("");
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void setKeyword(String keyword) {
		// An unchanged keyword skips the redraw. The argument must be non-null, since equals is
		// called on it.
		if (keyword.equals(this.keyword)) {
			return;
		}
		this.keyword = keyword;
		notifyDataSetChanged();
	}

	public void addItem(PoiInfo item, String keyword) {
		// The item is inserted only when the keyword differs from the current one; with the same
		// keyword the call changes nothing.
		if (keyword.equals(this.keyword)) {
			return;
		}
		this.keyword = keyword;
		// Inserting at the front shifts rows, so selectedPosition moves with them.
		items.add(0, item);
		if (selectedPosition >= 0) {
			selectedPosition++;
		}
		notifyDataSetChanged();
	}

	private int findSelectedPosition() {
		// Rows are scanned in order and the first match wins. Rows without a location can never
		// match.
		if (ObjTool.isNotNull(items) && this.selectedInfo != null) {
			int count = this.getItemCount();
			for (int i = 0; i < count; i++) {
				PoiInfo item = items.get(i);
				if (selectedInfo.location != null && item.location != null) {
					// A full match needs equal coordinates, address and name; a null address or
					// name matches only null.
					if (selectedInfo.location.latitude == item.location.latitude && selectedInfo.location.longitude == item.location.longitude && (selectedInfo.address == null ? item.address == null : selectedInfo.address.equals(item.address)) && (selectedInfo.name == null ? item.name == null : selectedInfo.name.equals(item.name))) {
						return i;
					}
					// Fallback when neither the selected place nor the row has a city: an equal
					// non-empty name is enough, whatever the coordinates or address.
					if (ObjTool.isNotNull(selectedInfo.name) && !ObjTool.isNotNull(selectedInfo.city) && !ObjTool.isNotNull(item.city) && selectedInfo.name.equals(item.name)) {
						return i;
					}
				}
			}
		}

		return -1;
	}

	public void clear() {
		// Unlike setItems, this leaves selectedPosition unchanged.
		items.clear();
		notifyDataSetChanged();
	}

	public void setItems(List<PoiInfo> itemList) {
		this.items.clear();
		// When itemList fails this check, the list stays empty and selectedPosition keeps its
		// previous value.
		if (ObjTool.isNotNull(itemList)) {
			this.items.addAll(itemList);
			selectedPosition = findSelectedPosition();
		}
		notifyDataSetChanged();
	}

	public void setItems(List<PoiInfo> itemList, String keyword) {
		this.items.clear();
		// Unlike setKeyword, the keyword is replaced without comparison, and the redraw always
		// happens.
		this.keyword = keyword;
		if (ObjTool.isNotNull(itemList)) {
			this.items.addAll(itemList);
			selectedPosition = findSelectedPosition();
		}
		notifyDataSetChanged();
	}

	class AddressViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		TextView addressView;
		ImageView selectIcon;


		AddressViewHolder(View view) {
			super(view);
			nameView = (TextView) view.findViewById(R.id.tv_adress);
			addressView = (TextView) view.findViewById(R.id.tv_adress1);
			selectIcon = (ImageView) view.findViewById(R.id.iv_select);
		}
	}
}
