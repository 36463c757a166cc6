/*
 * Serializable holder for login response data: nickname, nubernum, email and a list of
 * EnterprisesBean entries. Bean-style getters and setters let a property-based JSON mapper fill
 * fields by matching names. toString renders all four fields for logging.
 */
package com.galnefen.connectevent.test.http.model;

import java.io.Serializable;
import java.util.List;

public class LoginResultBean implements Serializable {

    private String nickname;
    private String nubernum;
    private String email;
    /**
     * Null when absent. Java serialization of this object needs each EnterprisesBean element to be
     * Serializable.
     */
    private List<EnterprisesBean> enterprises;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNubernum() {
        return nubernum;
    }

    public void setNubernum(String nubernum) {
        this.nubernum = nubernum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<EnterprisesBean> getEnterprises() {
        return enterprises;
    }

    public void setEnterprises(List<EnterprisesBean> enterprises) {
        this.enterprises = enterprises;
    }

    @Override
    public String toString() {
        // The enterprises list prints through the list's own toString, or "null" when unset.
        return "LoginResultBean{" +
                "nickname='" + nickname + '\'' +
                ", nubernum='" + nubernum + '\'' +
                ", email='" + email + '\'' +
                ", enterprises=" + enterprises +
                '}';
    }

}
