package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 按钮点击统计，作为 btn_click 日志的扩展内容。
 */
public class OnClickInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String label;// 按钮名称

    public OnClickInfo() {
        super();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "OnClickInfo [label=" + label + "]";
    }
}
