/*
 * Shows Baidu map points of interest in a RecyclerView, each row with a name, an optional address
 * line and a select marker. addData replaces the list and looks again for the row that matches the
 * point given to the constructor. That row index and the current search word decide how
 * onBindViewHolder colours each row. Changing the search word or the data calls
 * notifyDataSetChanged, so every visible row is bound again.
 */
package com.norridex.duke.ui.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.norridex.duke.R;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.List;

public class LocNearAddressAdapter extends RecyclerView.Adapter<LocNearAddressAdapter.ViewHolder> {
	private LayoutInflater layoutInflater;
	private List<PoiInfo> objects = new ArrayList<>();
	private String searchWord = "";
	/**
	 * -1 means no row is selected; otherwise it is a position in objects and must move with the
	 * rows when rows are inserted.
	 */
	private int selectIndex    = -1;
	/**
	 * Point to preselect; it is null with the one-argument constructor, so checkPoiSelect then
	 * returns -1.
	 */
	private PoiInfo poiInfo;
	public LocNearAddressAdapter(Context context) {
		
		this.layoutInflater = LayoutInflater.from(context);
	}

	public LocNearAddressAdapter(Context context, PoiInfo poiInfo) {
		this.layoutInflater = LayoutInflater.from(context);
		this.poiInfo        = poiInfo;
		// The list is still empty here, so this gives -1; the matching row is found once addData
		// fills the list.
		selectIndex         = checkPoiSelect();
	}

	public PoiInfo getItem(int position) {
		return objects.get(position);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myaddress_select_item,parent,false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		PoiInfo object = objects.get(position);
		// The address line shows only when both address and city pass ObjTool.isNotNull; otherwise
		// it is hidden and emptied so a recycled view keeps no old text.
		if (ObjTool.isNotNull(object.address)) {
			if (ObjTool.isNotNull(object.city)){
				holder.tvAdress1.setVisibility(View.VISIBLE);
				if (ObjTool.isNotNull(searchWord) && object.address.contains(searchWord)) {
					// replace marks every occurrence: address "12 Park Road" with search word
					// "Park" becomes "12 <font color='#ff952e'>Park</font> Road", which
					// Html.fromHtml shows with that word in orange.
					holder.tvAdress1.setText(Html.fromHtml(object.address.replace(searchWord,
							"<font color='#ff952e'>" + searchWord + "</font>")));
				}else {
					holder.tvAdress1.setText(object.address);
				}
			}else {
				holder.tvAdress1.setVisibility(View.GONE);
				holder.tvAdress1.setText("");
			}
		}else {
			holder.tvAdress1.setVisibility(View.GONE);
			holder.tvAdress1.setText("");
		}
		// The selected row shows its whole name in the highlight colour and ignores the search
		// word.
		if (selectIndex == position) {
			holder.ivSelect.setSelected(true);
			if (ObjTool.isNotNull(object.name)) {
				holder.tvAdress.setText(Html.fromHtml("<font color='#ff952e'>" + object.name + "</font>"));
			}else {
				holder.tvAdress.setText("");
			}
		}else {
			holder.ivSelect.setSelected(false);
			if (ObjTool.isNotNull(searchWord)) {
				if (ObjTool.isNotNull(object.name)){
					if (object.name.contains(searchWord)) {
						holder.tvAdress.setText(Html.fromHtml(object.name.replace(searchWord,
								"<font color='#ff952e'>" + searchWord + "</font>")));
					}else {
						holder.tvAdress.setText(object.name);
					}
				}else {
					holder.tvAdress.setText("");
				}
			}else {
				if (ObjTool.isNotNull(object.name)){
					holder.tvAdress.setText(object.name);
				}else {
					holder.tvAdress.setText("");
				}
			}
		}
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return objects.size();
	}
	class ViewHolder extends RecyclerView.ViewHolder{
		TextView  tvAdress;
		TextView  tvAdress1;
		ImageView ivSelect;
		ViewHolder(View itemView) {
			super(itemView);
			tvAdress  = (TextView) itemView.findViewById(R.id.tv_adress);
			tvAdress1 = (TextView) itemView.findViewById(R.id.tv_adress1);
			ivSelect  = (ImageView) itemView.findViewById(R.id.iv_select);
		}
	}

	public void setSearchWord(String searchWord) {
		// searchWord must not be null, since equals is called on it; an unchanged word skips the
		// rebind.
		if (!searchWord.equals(this.searchWord)) {
			this.searchWord = searchWord;
			notifyDataSetChanged();
		}
	}
	public void setSearchWord(PoiInfo poiInfo, String searchWord) {
		if (!searchWord.equals(this.searchWord)) {
			this.searchWord = searchWord;
			// The given point goes in at position 0, and only when the search word changes; the
			// selection moves down with the rows.
			objects.add(0, poiInfo);
			// -1 stays -1, so no row becomes selected.
			if (selectIndex >= 0) {
				selectIndex++;
			}
			notifyDataSetChanged();
		}
	}
	// Finds the item matching the preselected poiInfo, by position and texts or, without a city, by name.
	private int checkPoiSelect(){
		int tmpIndex = -1;
		if (ObjTool.isNotNull(objects) && poiInfo != null){
			int count  = getItemCount();
			for (int index = 0; index < count; index++){
				PoiInfo tmp = objects.get(index);
				// An item or preselected point without a location is never matched.
				if (poiInfo.location != null && tmp.location != null){
					// Coordinates must be exactly equal as doubles, and address and name must be
					// equal or both null; the first such item wins.
					if (poiInfo.location.latitude == tmp.location.latitude && poiInfo.location.longitude == tmp.location.longitude && (poiInfo.address == null ? tmp.address == null : poiInfo.address.equals(tmp.address)) && (poiInfo.name == null ? tmp.name == null : poiInfo.name.equals(tmp.name))){
						tmpIndex = index;
						break;
					}else {
						// Fallback when the exact test fails: if the preselected point has a name
						// and neither it nor the item has a city, an equal name is enough.
						if (ObjTool.isNotNull(poiInfo.name) && !ObjTool.isNotNull(poiInfo.city) &&!ObjTool.isNotNull(tmp.city) ){
							if (poiInfo.name.equals(tmp.name)){
								tmpIndex = index;
								break;
							}
						}
					}
				}
			}
		}
		return tmpIndex;
	}
	public void clearDatas(){
		objects.clear();
		notifyDataSetChanged();
	}
	/**
	 * Replaces the rows rather than appending, then searches for the preselected point again
	 * because old positions no longer apply.
	 */
	public void addData(List<PoiInfo> data){
		objects.clear();
		if (ObjTool.isNotNull(data)){
			objects.addAll(data);
			selectIndex         = checkPoiSelect();
		}
		notifyDataSetChanged();
	}
	public void addData(List<PoiInfo> data,String search){
		objects.clear();
		// Sets the search word without comparing it to the old one; the rebind below covers the
		// new word too.
		searchWord = search;
		if (ObjTool.isNotNull(data)){
			objects.addAll(data);
			selectIndex         = checkPoiSelect();
		}
		notifyDataSetChanged();
	}
}
