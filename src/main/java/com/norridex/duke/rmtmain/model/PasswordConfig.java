/*
 * Plain holder for password-screen settings: a login-protocol part with content and display
 * strings, and a forget-password part with a boolean jump flag and a notice string. It has only
 * getters and setters, with no checks or defaults beyond Java's own.
 */
package com.norridex.duke.rmtmain.model;

public class PasswordConfig {
    private ForgetPassword forgetPassword;
    private LoginProtocol loginProtocol;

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
     * Static nested, so it can be created and filled without an outer PasswordConfig; both strings
     * stay null until set.
     */
    public static class LoginProtocol {
        private String content;
        private String display;

        public String getDisplay() {
            return  display;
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

    /**
     * jump starts false and notice null until their setters run.
     */
    public static class ForgetPassword {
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
