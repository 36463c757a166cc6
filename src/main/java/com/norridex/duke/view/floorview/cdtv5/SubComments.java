/*
 * Wraps a copy of a comment list and numbers the comments as floors 1 to n by calling setFloorNum
 * on each element. The ArrayList copy shares the element objects, so the caller's comments are
 * renumbered too. A null input gives size 0 and a null iterator.
 */
package com.norridex.duke.view.floorview.cdtv5;

import com.norridex.duke.model.VideoCommentStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubComments {
	private List<VideoCommentStruct> list;
	public SubComments(List<VideoCommentStruct> cmts) {
		if(cmts != null){
			list = new ArrayList<VideoCommentStruct>(cmts);
			for(int i = 0; i < list.size(); i++){
				list.get(i).setFloorNum(i + 1);
			}
		}else{
			list = null;
		}

	}
	public int size(){
		return list == null ? 0 : list.size();
	}
	/**
	 * Returns the last comment's floor number, which equals the count; the list must be non-null
	 * and non-empty.
	 */
	public int getFloorNum(){
		return list.get(list.size() - 1).getFloorNum();
	}
	public VideoCommentStruct get(int index){
		return list.get(index);
	}
	public Iterator<VideoCommentStruct> iterator(){
		return list == null ? null : list.iterator();
	}

}
