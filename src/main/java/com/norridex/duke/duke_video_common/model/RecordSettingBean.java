/*
 * Serializable record setting that carries a type, a name, a bit rate with a separate text form, a
 * frame rate, w, h and a file definition, each behind plain accessors. toString prints every
 * field.
 */
package com.norridex.duke.duke_video_common.model;

import java.io.Serializable;

public class RecordSettingBean implements Serializable {
    private int type;
    private String name;
    /**
     * Starts at 1024 unless set. Every other number starts at 0 and every string at null.
     */
    private int bitRate = 1024;
    private String bitRateStr;
    private int frameRate;
    private int w;
    private int h;
    // definition
    private String fileDefinition;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public String getBitRateStr() {
        return bitRateStr;
    }

    /**
     * Kept separately from bitRate. Nothing here converts between the two, so each must be set on
     * its own.
     */
    public void setBitRateStr(String bitRateStr) {
        this.bitRateStr = bitRateStr;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }


    /**
     * The accessor name uses file_definition while the field is fileDefinition, and toString
     * prints it under file_definition.
     */
    public String getFile_definition() {
        return fileDefinition;
    }

    public void setFile_definition(String file_definition) {
        this.fileDefinition = file_definition;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /**
     * With only defaults in place, the output includes bitRate=1024, frameRate=0, w=0, h=0 and
     * name='null'.
     */
    @Override
    public String toString() {
        return "RecordSettingBean{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", bitRate=" + bitRate +
                ", bitRateStr='" + bitRateStr + '\'' +
                ", frameRate=" + frameRate +
                ", w=" + w +
                ", h=" + h +
                ", file_definition='" + fileDefinition + '\'' +
                '}';
    }
}
