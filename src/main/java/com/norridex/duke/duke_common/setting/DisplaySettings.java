/*
 * Holds a mutable set of text display options: font size and font family as strings, plus bold and
 * enabled flags. All are set together in the constructor and changed individually through setters.
 */
package com.norridex.duke.duke_common.setting;

public class DisplaySettings {

    public static final String FONT_SIZE_KEY = "FONTSIZE";

    private String fontSize;
    private boolean bold;
    private String fontFamily;
    private boolean enabled;

    /**
     * Nothing is validated; null strings and any font size text are stored exactly as given.
     */
    public DisplaySettings(String fontSize, boolean bold, String fontFamily, boolean enabled) {
        this.fontSize = fontSize;
        this.bold = bold;
        this.fontFamily = fontFamily;
        this.enabled = enabled;
    }

    /**
     * The boolean getters use a get prefix rather than is, which matters to code that looks
     * properties up by name.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public boolean getBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }
}
