/*
 * Serializable description of a button: a name, a type, and separate text and background colour
 * strings for Android and for iOS. All six are plain strings that the getters return exactly as
 * set.
 */
package com.norridex.duke.duke_common.model.topic;

import java.io.Serializable;

public class ButtonBean implements Serializable {

    private String name;
    /**
     * The type is kept as free text; nothing here limits it to a set of values.
     */
    private String type;
    /**
     * Colours stay unparsed strings; nothing here checks their format or fills in a default, so an
     * unset colour comes back as null and the caller must decide what to draw.
     */
    private String android_text_color;
    private String android_background_color ;
    /**
     * The iOS pair mirrors the Android pair field for field, so one bean can serve either
     * platform.
     */
    private String ios_text_color;
    private String ios_background_color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAndroid_text_color() {
        return android_text_color;
    }

    public void setAndroid_text_color(String android_text_color) {
        this.android_text_color = android_text_color;
    }

    public String getAndroid_background_color() {
        return android_background_color;
    }

    public void setAndroid_background_color(String android_background_color) {
        this.android_background_color = android_background_color;
    }

    public String getIos_text_color() {
        return ios_text_color;
    }

    public void setIos_text_color(String ios_text_color) {
        this.ios_text_color = ios_text_color;
    }

    public String getIos_background_color() {
        return ios_background_color;
    }

    public void setIos_background_color(String ios_background_color) {
        this.ios_background_color = ios_background_color;
    }




}
