/*
 * Maps string content-status codes to display labels: getStatusText gives the Chinese label for
 * codes "3" through "8", and normalizeStatus hands the code back.
 */
package com.norridex.duke.duke_common.base.helper;

public class ContentStatusUtils {

    /**
     * Any code outside "3" to "8", null included, keeps the default label 编辑, so "7" gives 已采用
     * while "1" gives 编辑.
     */
    public static String getStatusText(String status) {
        String statusStr = "编辑";
        if ("3".equals(status)) {
            statusStr = "待提交";
        } else if ("4".equals(status)) {
            statusStr = "待审核";
        } else if ("5".equals(status)) {
            statusStr = "审核中";
        } else if ("6".equals(status)) {
            statusStr = "待采用";
        } else if ("7".equals(status)) {
            statusStr = "已采用";
        } else if ("8".equals(status)) {
            statusStr = "已退稿";
        }
        return statusStr;
    }

    /**
     * For "3" to "8" the result is an equal literal, and any other input, null included, is
     * returned as given.
     */
    public static String normalizeStatus(String status) {
        String tmpStatus = status;
        if ("3".equals(status)) {
            tmpStatus = "3";
        } else if ("4".equals(status)) {
            tmpStatus = "4";
        } else if ("5".equals(status)) {
            tmpStatus = "5";
        } else if ("6".equals(status)) {
            tmpStatus = "6";
        } else if ("7".equals(status)) {
            tmpStatus = "7";
        } else if ("8".equals(status)) {
            tmpStatus = "8";
        }
        return tmpStatus;
    }

}
