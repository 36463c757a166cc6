/*
 * Carries a timestamp, a float remuner, a list of AticleStatuBean and one more AticleStatuBean in
 * workflow_num, on top of BaseEntity's fields. Every accessor reads or writes its field unchanged.
 */
package com.norridex.duke.model;

import java.util.List;

public class AticleStatusEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private long timestamp;

    private float remuner; // 稿费

    private List<AticleStatuBean> list;

    private AticleStatuBean workflow_num;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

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
        // Prints only list and workflow_num; timestamp and remuner are left out of log output.
        return "ArticleEntity [list=" + list + ", workflow_num=" + workflow_num
                + "]";
    }

}
