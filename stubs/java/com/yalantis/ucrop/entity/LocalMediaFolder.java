// Stand-in for the picture library's LocalMediaFolder: one media folder, its items, and whether
// (and how many of) its items are selected. The items are the app's own media entries.
package com.yalantis.ucrop.entity;

import java.util.ArrayList;
import java.util.List;

public class LocalMediaFolder {
    private List images = new ArrayList();
    private boolean checked;
    private int checkedNum;

    @SuppressWarnings("unchecked")
    public <T> List<T> getImages() {
        return images;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCheckedNum() {
        return checkedNum;
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
    }
}
