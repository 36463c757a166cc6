package com.dorrolor.manager.bean;

import java.io.Serializable;

/**
 * The logged-in user as the module keeps it (UserSession).
 */
public class User implements Serializable {
    /**
     * The class is Serializable, so the user can travel in an Intent or a Bundle.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
