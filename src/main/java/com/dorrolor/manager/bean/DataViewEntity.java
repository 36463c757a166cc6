/*
 * Holds one mass-send record as the server reports it: what was sent, which account it went to,
 * and how it turned out. The codes are plain ints taken as they come, so any value outside the
 * documented ones reaches the screen unchanged.
 */
package com.dorrolor.manager.bean;

import java.io.Serializable;

/**
 * One mass-send record: the item sent, the account it went to and the result. accountType 1
 * WeChat, 2 Weibo, 3 Toutiao, 4 Penguin, 8 Kandu, 9 site; sendStatus 0 sent, 1 failed, 2 sending,
 * 3 withdrawn.
 */
public class DataViewEntity implements Serializable {
    private String title;
    private String newsId;
    private String accountId;
    private String accountName;
    /**
     * Compared by number; a value not listed in the class comment is still stored as is.
     */
    private int accountType;
    /**
     * Defaults to 0, the sent code, when the field is missing from the reply.
     */
    private int sendStatus;
    /**
     * The result code and text are kept as received and shown together when a send fails.
     */
    private String resultCode;
    private String resultInfo;
    /**
     * Kept as the server's text and never parsed here.
     */
    private String createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(String resultInfo) {
        this.resultInfo = resultInfo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

}
