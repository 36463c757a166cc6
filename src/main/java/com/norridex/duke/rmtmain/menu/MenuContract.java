package com.norridex.duke.rmtmain.menu;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.model.MenuData;

public interface MenuContract {
    interface Presenter {
        void load();
    }

    /**
     * The view receives the menu list result directly: the list on success, the message on
     * failure; requestData loads it again.
     */
    interface MenuView {
        void requestData();

        void showMenuData(ListDataResult<MenuData> result);

        void showError(String error);
    }
}
