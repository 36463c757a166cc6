/*
 * A mutable global cap on how many images may be selected.
 */
package com.norridex.duke.duke_pictrue_library.e;

/**
 * 已选图片：可选的最大张数，由编辑页按服务器配置设定。
 */
public class SelectedImagesStore {
    public static int MAX_COUNT = 9;
}
