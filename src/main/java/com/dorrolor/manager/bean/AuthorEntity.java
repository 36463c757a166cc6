package com.dorrolor.manager.bean;

import java.io.Serializable;

/**
 * A reporter who can be named as an author; isdefault marks the ones selected.
 */
public class AuthorEntity implements Serializable {
    private String name;
    private boolean isdefault;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gson maps the JSON key "isdefault" to the field directly; the getter name plays no part in
     * that.
     */
    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

}
