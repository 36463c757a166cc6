/*
 * Wraps a set of article workflow statuses: a list of AticleStatuBean entries, one more entry in
 * workflow_num, and two fee values, a timestamp and an amount. It only stores what its setters
 * receive and derives nothing.
 */
package com.norridex.duke.duke_common.model.article;

import com.norridex.duke.duke_common.model.base.BaseEntity;

import java.util.List;

/**
 * 稿件状态类
 * **/
public class AticleStatusEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;
	
	private List<AticleStatuBean> list;
	private AticleStatuBean workflow_num;

	/** 稿费属性 */
	private long timestamp;// : 1462334420,
	/**
	 * Stored as float, so amounts are kept to float precision.
	 */
	private float remuner;// : 3

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public float getRemuner() {
		return remuner;
	}

	public void setRemuner(float remuner) {
		this.remuner = remuner;
	}

	public List<AticleStatuBean> getList() {
		return list;
	}
	public void setList(List<AticleStatuBean> list) {
		this.list = list;
	}
	public AticleStatuBean getWorkflow_num() {
		return workflow_num;
	}

	public void setWorkflow_num(AticleStatuBean workflow_num) {
		this.workflow_num = workflow_num;
	}
	
	@Override
    public String toString() {
        // Labels itself ArticleEntity and prints only list and workflow_num; timestamp and remuner
        // do not appear.
        return "ArticleEntity [list=" + list + ", workflow_num="+workflow_num+"]";
    }

	/**
	 * Static accessor for the serialization constant, so it returns 1 without needing an instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
