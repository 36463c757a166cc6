/*
 * Holds eight Integer counters for articles, each with a plain getter and setter, plus a toString
 * for logging. No counter depends on another, and the class does no arithmetic or checks on them;
 * only workflow_num's getter adds a null default.
 */
package com.norridex.duke.model;

import java.io.Serializable;

public class AticleCount implements Serializable {

    /**
     * The first seven counters start at 0, so their getters return 0 on a new object; storing null
     * through a setter makes the matching getter return null.
     */
    private Integer total_num = 0;

    private Integer prepub_num = 0;

    private Integer prepass_num = 0;

    private Integer passing_num = 0;

    private Integer passed_num = 0;

    private Integer unpass_num = 0;

    private Integer used_num = 0;

    /**
     * Starts as null, unlike the other counters; getWorkflow_num reports that as 0.
     */
    private Integer workflow_num;

    public Integer getTotal_num() {
        return total_num;
    }

    public void setTotal_num(Integer total_num) {
        this.total_num = total_num;
    }

    public Integer getPrepub_num() {
        return prepub_num;
    }

    public void setPrepub_num(Integer prepub_num) {
        this.prepub_num = prepub_num;
    }

    public Integer getPrepass_num() {
        return prepass_num;
    }

    public void setPrepass_num(Integer prepass_num) {
        this.prepass_num = prepass_num;
    }

    public Integer getPassing_num() {
        return passing_num;
    }

    public void setPassing_num(Integer passing_num) {
        this.passing_num = passing_num;
    }

    public Integer getPassed_num() {
        return passed_num;
    }

    public void setPassed_num(Integer passed_num) {
        this.passed_num = passed_num;
    }

    public Integer getUnpass_num() {
        return unpass_num;
    }

    public void setUnpass_num(Integer unpass_num) {
        this.unpass_num = unpass_num;
    }

    public Integer getUsed_num() {
        return used_num;
    }

    public void setUsed_num(Integer used_num) {
        this.used_num = used_num;
    }

    public Integer getWorkflow_num() {
        return workflow_num == null ? 0 : workflow_num;
    }

    public void setWorkflow_num(Integer workflow_num) {
        this.workflow_num = workflow_num;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unset workflow_num shows as null here even though its
        // getter returns 0.
        return "AticleCount [total_num=" + total_num + ", prepub_num="
                + prepub_num + ", prepass_num=" + prepass_num
                + ", passing_num=" + passing_num + ", passed_num="
                + passed_num + ", unpass_num=" + unpass_num + ", used_num="
                + used_num + ", workflow_num=" + workflow_num + "]";
    }

}
