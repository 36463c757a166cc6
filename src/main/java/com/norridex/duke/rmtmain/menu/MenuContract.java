package com.norridex.duke.rmtmain.menu;

import com.norridex.android.common.callback.ResultCallback;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.model.MenuData;

public interface MenuContract {
    interface Presenter {
        void load();
    }

    /**
     * The view receives the menu list result directly through the ResultCallback success and
     * failure methods.
     */
    interface MenuView extends ResultCallback<ListDataResult<MenuData>> {

    }
}
