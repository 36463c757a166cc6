/*
 * Holds the FTP upload settings returned by the server: user name, password, host, port, expiry
 * and connection limit, all kept as strings.
 */
package com.norridex.duke.duke_common.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import com.evnoto.util.StringTool;

/**
 * 获取ftp 服务器上传信息
 */
public class FtpConfig extends BaseEntity {
    private static final long serialVersionUID = 8020477397903663776L;


    public String getFtp_username() {
        return StringTool.getNoNullString(ftp_username);
    }

    public void setFtp_username(String ftp_username) {
        this.ftp_username = ftp_username;
    }

    public String getFtp_password() {
        return StringTool.getNoNullString(ftp_password);
    }

    public void setFtp_password(String ftp_password) {
        this.ftp_password = ftp_password;
    }

    public String getFtp_server() {
        return StringTool.getNoNullString(ftp_server);
    }

    public void setFtp_server(String ftp_server) {
        this.ftp_server = ftp_server;
    }

    /**
     * The port is a String; a caller that needs a number must parse the value this getter returns
     * after StringTool.getNoNullString.
     */
    public String getFtp_port() {
        return StringTool.getNoNullString(ftp_port);
    }

    public void setFtp_port(String ftp_port) {
        this.ftp_port = ftp_port;
    }

    public String getFtp_expire() {
        return StringTool.getNoNullString(ftp_expire);
    }

    public void setFtp_expire(String ftp_expire) {
        this.ftp_expire = ftp_expire;
    }

    /**
     * Like the port, the connection limit and the expiry are text, and no parsing or range check
     * happens in this class.
     */
    public String getFtp_connect_limit() {
        return StringTool.getNoNullString(ftp_connect_limit);
    }

    public void setFtp_connect_limit(String ftp_connect_limit) {
        this.ftp_connect_limit = ftp_connect_limit;
    }

    private String ftp_username;
    private String ftp_password;
    private String ftp_server;
    private String ftp_port;
    private String ftp_expire;
    private String ftp_connect_limit;

    /**
     * Builds the text from the raw fields rather than the getters, so an unset field prints as
     * "null" here.
     */
    @Override
    public String toString() {
        return "FtpConfig [ftp_username=" + ftp_username + ", ftp_password="
                + ftp_password + ", ftp_server=" + ftp_server + ", ftp_port="
                + ftp_port + ", ftp_expire=" + ftp_expire
                + ", ftp_connect_limit=" + ftp_connect_limit + "]";
    }

}
