/*
 * One option in the picker list, used for three kinds of entry. A reporting platform or an
 * instruction type fills code and name, while a publishing office fills offId and offName; the
 * unused pair stays null.
 */
package com.norridex.duke.duke_order.model;

import java.io.Serializable;

/**
 * 报道平台、指令类型（code、name）或发布单位（offId、offName）
 */
public class PlatformBean implements Serializable {

    private String code;
    private String name;
    private String offId;
    private String offName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOffId() {
        return offId;
    }

    public void setOffId(String offId) {
        this.offId = offId;
    }

    public String getOffName() {
        return offName;
    }

    public void setOffName(String offName) {
        this.offName = offName;
    }
}
