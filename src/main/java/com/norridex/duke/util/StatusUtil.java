/*
 * Maps article status codes to Chinese labels for display.
 */
package com.norridex.duke.util;

public class StatusUtil {


    /**
     * 文章的状态
     */
    public static String getArticleStatusStr(String status){
        // The default label "编辑" covers codes outside 3 to 8, including null and an unknown value
        // such as "9".
        String str = "编辑";
        if("3".equals(status)){
            str = "待提交";
        } else if("4".equals(status)){
            str = "待审核";
        } else if("5".equals(status)){
            str = "审核中";
        } else if("6".equals(status)){
            str = "待采用";
        } else if("7".equals(status)){
            str = "已采用";
        } else if("8".equals(status)){
            str = "已退稿";
        }
        return str;
    }

    /**
     * 网站榜单的状态
     */
    public static String getHttpStatusStr(String status){
        if("3".equals(status)){

        } else if("4".equals(status)){

        } else if("5".equals(status)){

        } else if("6".equals(status)){

        } else if("7".equals(status)){

        } else if("8".equals(status)){

        }
        return status;
    }

}
