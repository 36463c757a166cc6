/*
 * Represents an organization node with id, name, account id, image, a delete flag and child nodes,
 * forming a tree. It can be parcelled for Android and also serialized with Java serialization. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.norridex.duke.duke_common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrganEntity implements Parcelable, Serializable {


    private static final long serialVersionUID = 8541587965332989380L;
    /**
     * id
     */
    private String id;

    /**
     *名称
     */
    private String name;

    /**
     * accountId
     */
    private String accountId;

    /**
     * image
     * */
    private String image;

    private List<OrganEntity> childList;


    private String delFlag;

    public OrganEntity(){

    }

    /**
     * Copies id, name, accountId and image from the source, but starts with a new empty child list
     * and leaves delFlag null, so the copy is a childless node.
     */
    public OrganEntity(OrganEntity organEntity) {
        this.id = organEntity.getId();
        this.name = organEntity.getName();
        this.accountId = organEntity.getAccountId();
        this.image = organEntity.getImage();
        this.childList = new ArrayList<>();
    }

    /**
     * createTypedArrayList rebuilds each child through CREATOR, so nested nodes are restored
     * recursively; a null list written by writeTypedList comes back as null, not empty.
     */
    protected OrganEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        accountId = in.readString();
        image = in.readString();
        delFlag = in.readString();
        childList = in.createTypedArrayList(OrganEntity.CREATOR);
    }

    /**
     * Field order must stay id, name, accountId, image, delFlag, then children, matching the
     * Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(accountId);
        dest.writeString(image);
        dest.writeString(delFlag);
        dest.writeTypedList(childList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrganEntity> CREATOR = new Creator<OrganEntity>() {
        @Override
        public OrganEntity createFromParcel(Parcel in) {
            return new OrganEntity(in);
        }

        @Override
        public OrganEntity[] newArray(int size) {
            return new OrganEntity[size];
        }
    };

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

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setChildList(List<OrganEntity> childList) {
        this.childList = childList;
    }

    public List<OrganEntity> getChildList() {
        return childList;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }
}
