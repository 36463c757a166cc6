/*
 * Holds relative API paths that RmtApi appends to the base URL.
 */
package com.norridex.duke.rmtmain.config;

// API接口路径配置
public class ApiPaths {
    public static String MENU_CONFIG_PATH = "/api/rmt/getMenuConfig"; // 获取菜单
}
