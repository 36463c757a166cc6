/*
 * Paged API result parsed from a JSON object, with ApiResponse reading the common fields first;
 * result starts empty and isn't filled here.
 */
package com.yixia.weibo.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DataResult extends ApiResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	public int total;
	public int page_index;
	public int page_count;
	public int interval;
	public String ver;
	public String topic;
	public String topicTopUrl;
	public List result = new ArrayList();

	public DataResult() {
		super();
	}
	
	public DataResult(JSONObject obj) {
		super(obj);
		total = obj.optInt("total");
		// page_count comes from "per" and page_index from "page"; missing keys give 0, or "" for
		// strings.
		page_count = obj.optInt("per");
		page_index = obj.optInt("page");
		topic = obj.optString("topic");
		interval = obj.optInt("interval");
		topicTopUrl = obj.optString("pic");
	}

}
