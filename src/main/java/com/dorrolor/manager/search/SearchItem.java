/*
 * Entry of the search type grid. The text is fixed at construction and only the selected flag can
 * change. The grid shows a change once it rebinds the row.
 */
package com.dorrolor.manager.search;

/**
 * 搜索类型：显示的文字和是否选中
 */
public class SearchItem {
    private String text;
    private boolean selected;

    public SearchItem(String text) {
        // Items made with text alone start unselected.
        this(text, false);
    }

    public SearchItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
