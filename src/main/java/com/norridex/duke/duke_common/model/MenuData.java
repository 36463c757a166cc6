/*
 * Describes one entry of the bottom menu: name, menu type, type, link, before- and after-click
 * icons, an id, an unread message count and nested children, which form a menu tree. It is
 * Parcelable so entries can be put into Android Intents or Bundles, and it is also Serializable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order.
 */
package com.norridex.duke.duke_common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单
 */
public class MenuData implements Parcelable, Serializable {

    /**
     * name : 首页
     * type : home
     * url : xxxxxx
     */

    private String name;
    private String menuType;
    private String type;
    private String url;
    private String icon_click_before;

    public String getMenuid() {
        return menuid;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    private String menuid;
    private int msgCount;


    public String getIcon_click_before() {
        return icon_click_before;
    }

    public void setIcon_click_before(String icon_click_before) {
        this.icon_click_before = icon_click_before;
    }

    public String getIcon_click_after() {
        return icon_click_after;
    }

    public void setIcon_click_after(String icon_click_after) {
        this.icon_click_after = icon_click_after;
    }

    private String icon_click_after;


    public List<MenuData> getChildren() {
        return children;
    }

    public void setChildren(List<MenuData> children) {
        this.children = children;
    }

    /**
     * Children are MenuData themselves, so a tree of any depth is written and read recursively
     * through writeList and readList.
     */
    private List<MenuData> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is a contract with MenuData(Parcel): name, menuType, type, url, both icons,
     * children, menuid, msgCount. A new field has to be added at the same position in both
     * methods, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.menuType);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.icon_click_before);
        dest.writeString(this.icon_click_after);
        dest.writeList(this.children);
        dest.writeString(this.menuid);
        dest.writeInt(this.msgCount);
    }

    public MenuData() {
    }

    protected MenuData(Parcel in) {
        this.name = in.readString();
        this.menuType = in.readString();
        this.type = in.readString();
        this.url = in.readString();
        this.icon_click_before = in.readString();
        this.icon_click_after = in.readString();
        // readList adds into an existing list, so one is created first. An entry written with null
        // children therefore comes back with an empty list rather than null.
        this.children = new ArrayList<>();
        in.readList(this.children, MenuData.class.getClassLoader());
        this.menuid = in.readString();
        this.msgCount = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name to rebuild MenuData from a Parcel, including each
     * child read by readList; newArray supplies typed arrays.
     */
    public static final Creator<MenuData> CREATOR = new Creator<MenuData>() {
        @Override
        public MenuData createFromParcel(Parcel source) {
            return new MenuData(source);
        }

        @Override
        public MenuData[] newArray(int size) {
            return new MenuData[size];
        }
    };
}
