/*
 * Carries one receiver entry filled from either a user pair (userId, userOff) or an off pair
 * (offId, offName), plus a selected flag for the UI. getExistId and getExistName return the user
 * value when ObjTool.isNotNull accepts it and fall back to the off value, so adapters can show and
 * match entries without knowing which pair is filled. It can travel in a Parcel or be written as
 * Serializable.
 */
package com.norridex.duke.duke_order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnoto.util.ObjTool;

import java.io.Serializable;

public class ReceiverBean implements Parcelable,Serializable {

    private String id;
    private String name;

    private String userId;
    private String username;
    private String userOff;

    private boolean isSelected;

    private String offId;
    private String offName;

    public ReceiverBean() {}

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserOff() {
        return userOff;
    }

    public void setUserOff(String userOff) {
        this.userOff = userOff;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getOffId() {
        return offId;
    }

    public String getExistId() {
        // The user id is taken whenever it is present. For example, userId "u1" with offId "o1"
        // gives "u1", and a missing userId gives "o1", which may itself be null.
        if(ObjTool.isNotNull(userId)) {
            return userId;
        }
        return offId;
    }

    public String getExistName() {
        // The name comes from userOff, not username; with no userOff it falls back to offName.
        if(ObjTool.isNotNull(userOff)) {
            return userOff;
        }

        return offName;
    }

    public void setOffId(String offId) {
        this.offId = offId;
    }

    public String getOffName() {
        return offName;
    }

    public void setOffName(String offName) {
        this.offName = offName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.offId);
        dest.writeString(this.offName);
        dest.writeString(this.userId);
        dest.writeString(this.username);
        dest.writeString(this.userOff);
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected ReceiverBean(Parcel in) {
        // Any nonzero byte reads as selected.
        this.isSelected = in.readByte() != 0;
        this.offId = in.readString();
        this.offName = in.readString();
        this.userId = in.readString();
        this.username = in.readString();
        this.userOff = in.readString();
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<ReceiverBean> CREATOR = new Creator<ReceiverBean>() {
        @Override
        public ReceiverBean createFromParcel(Parcel source) {
            return new ReceiverBean(source);
        }

        @Override
        public ReceiverBean[] newArray(int size) {
            return new ReceiverBean[size];
        }
    };
}
