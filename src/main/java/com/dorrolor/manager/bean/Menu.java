package com.dorrolor.manager.bean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A menu entry of the manager module: its name, the class that opens it (appClassName), its icon
 * URL and, once IconCache has loaded it, the icon itself. intvalue is the count shown on it, such
 * as the items waiting for review. The icon drawable does not travel in a parcel.
 */
public class Menu implements Parcelable {
    private String id;
    private String name;
    private String icon;
    private String appClassName;
    private int intvalue;
    /**
     * transient and left out of the parcel, so a Menu read back from a parcel has no drawable
     * until IconCache loads it again.
     */
    private transient Drawable drawable;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAppClassName() {
        return appClassName;
    }

    public void setAppClassName(String appClassName) {
        this.appClassName = appClassName;
    }

    public int getIntvalue() {
        return intvalue;
    }

    public void setIntvalue(int intvalue) {
        this.intvalue = intvalue;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Menu() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. A new field must be added at
     * the same place in both.
     */
    protected Menu(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
        appClassName = in.readString();
        intvalue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(appClassName);
        dest.writeInt(intvalue);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };
}
