/*
 * Models a protocol response whose two nested objects match the sample JSON in the class comment:
 * login protocol display text with HTML content, and a forgot-password flag with a message. The
 * outer fields stay null until set.
 */
package com.norridex.duke.duke_usercenter.model;

public class ProtocolBean{
    /**
     * loginProtocol : {"display":"显示","content":"<h1>协议<\/h1><p>法律生效的<\/p>"}
     * forgetPassword : {"jump":true,"notice":"请联系管理员"}
     */

    private LoginProtocol loginProtocol;
    private ForgetPassword forgetPassword;

    public LoginProtocol getLoginProtocol() {
        return loginProtocol;
    }

    public void setLoginProtocol(LoginProtocol loginProtocol) {
        this.loginProtocol = loginProtocol;
    }

    public ForgetPassword getForgetPassword() {
        return forgetPassword;
    }

    public void setForgetPassword(ForgetPassword forgetPassword) {
        this.forgetPassword = forgetPassword;
    }

    /**
     * Mirrors the loginProtocol object; content holds the HTML string exactly as set, with no
     * escaping or parsing here.
     */
    public static class LoginProtocol {
        private String display;
        private String content;

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class ForgetPassword {
        /**
         * Primitive flag, so it reads false when never set, while the String fields stay null.
         */
        private boolean jump;
        private String notice;

        public boolean isJump() {
            return jump;
        }

        public void setJump(boolean jump) {
            this.jump = jump;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}
