/*
 * Holds a topic status entry as four strings and maps status codes to display colours and labels.
 * Instances move between Android components through the Parcelable pair of writeToParcel and the
 * Parcel constructor, and can also be Java-serialized. The static helpers need no instance.
 */
package com.norridex.duke.duke_common.model.topic;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TopicStatusBean implements Parcelable,Serializable {
    private String type;
    private String name ;
    private String value ;
    private String num ;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

//    0：未领取; 1：已领取; 2：已完成; -1：已取消; -3：草稿; -4：待审核; -6：退回
    public static int getStatusColor(String code){

        // Colours are ARGB ints with full alpha. Every code not listed here, including null, falls
        // through to the same value as "-6", so an unknown code such as "5" returns 0xFF333333.
        if ("-3".equals(code)){
            return  0xFFF6A200;
        }else if ("-4".equals(code)){
            return  0xFFFDCA30;
        }else if ("0".equals(code)){
            return  0xFF51B2F6;
        }else if ("1".equals(code)){
            return  0xFF53C59C;
        }else if ("2".equals(code)){
            return  0xFFFF5D5D;
        }else if ("-1".equals(code)){
            return  0xFF23DADC;
        } else if ("-6".equals(code)){
            return 0xFF333333 ;
        }

        return 0xFF333333 ;
    }

    /**
     * Unknown or null codes fall back to the draft label, so "9" shows the same text as "-3".
     */
    public static String getStatusName(String code){
        if ("-3".equals(code)){// 草稿状态
            return "草稿";
        } else if ("-4".equals(code)){//待审核
            return "待审核";
        }else if ("0".equals(code)){ //未领取
            return "未领取";
        }else if ("1".equals(code)){//已领取
            return "已领取";
        }else if ("2".equals(code)){//已完成
            return "已完成";
        }else if ("-1".equals(code)){ //已取消
            return "已取消";
        } else if ("-6".equals(code)){ //退回
            return "退回";
        }

        return "草稿";
    }

    /**
     * Uses a separate code set, "0" to "5" plus "-3". Here "2" maps to a different colour than in
     * getStatusColor, and any other code, such as "-4", yields the default 0xFF333333.
     */
    public static int getTaskStatusColor(String code){

        if ("0".equals(code)){
            return  0xFF51B2F6;
        }else if ("1".equals(code)){
            return  0xFF53C59C;
        }else if ("2".equals(code)){
            return  0xFF58C49D;
        }else if ("3".equals(code)){
            return  0xFFF4A172;
        } else if ("4".equals(code)){
            return 0xFFFF5D5D ;
        }else if ("5".equals(code)){
            return 0xFF53C59C ;
        }else if ("-3".equals(code)){
            return  0xFF333333;
        }



        return 0xFF333333 ;
    }


    public TopicStatusBean(){

    }
    /**
     * Reads the strings in the exact order writeToParcel writes them (name, value, num, type),
     * which is not the order the fields are declared in. Changing either side alone would shift
     * every field.
     */
    protected TopicStatusBean(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        this.num = in.readString();
        this.type = in.readString();
    }

    /**
     * The Parcelable contract needs this so the platform can rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<TopicStatusBean> CREATOR = new Creator<TopicStatusBean>() {
        @Override
        public TopicStatusBean createFromParcel(Parcel in) {
            return new TopicStatusBean(in);
        }

        @Override
        public TopicStatusBean[] newArray(int size) {
            return new TopicStatusBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(num);
        dest.writeString(type);
    }
}
