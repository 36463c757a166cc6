package com.dorrolor.manager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A publishing account (WeChat, Weibo, site ...); the account list groups them, a group holding its
 * accounts in accounts.
 */
public class AccountEntity implements Serializable {
    private String id;
    private String name;
    /**
     * Filled on a group, and each entry is itself an AccountEntity, so groups can nest.
     */
    private List<AccountEntity> accounts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AccountEntity> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountEntity> accounts) {
        this.accounts = accounts;
    }

}
