/*
 * Loads the menu list for one MenuView. load asks RmtApi for the list and passes in a single
 * callback field that routes the reply: a success goes to showMenuData and any failure to
 * showError.
 */
package com.norridex.duke.rmtmain.menu.presenter;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.rmtmain.api.RmtApi;
import com.norridex.duke.rmtmain.menu.MenuContract;
import com.evnoto.util.ObjTool;

import okhttp3.Call;

public class MenuListPresenter implements MenuContract.Presenter {

    /**
     * This view is fixed by the constructor and read by the callback when each reply arrives.
     */
    private MenuContract.MenuView view;

    public MenuListPresenter(MenuContract.MenuView view) {
        this.view = view;
    }

    @Override
    public void load() {
        // Every load call reuses the same callback instance.
        RmtApi.getInstance().fetchMenuList(callback);
    }

    private JsonCallback<ListDataResult<MenuData>> callback = new JsonCallback<ListDataResult<MenuData>>() {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Network errors report an empty message, the same as a null result. The view cannot
            // tell these two failures apart from the message alone.
            if (ObjTool.isNotNull(view)) {
                view.showError("");
            }
        }

        @Override
        public void onResponse(ListDataResult<MenuData> response, int id) {
            handleResult(response, id);
        }

        // Null view means nothing is listening, so the result is dropped. A code of 0 is success;
        // any other code passes the server message to showError.
        public void handleResult(ListDataResult<MenuData> result, int id) {
            if (!ObjTool.isNotNull(view)) {
                return;
            }

            if (ObjTool.isNotNull(result)) {
                if (result.getCode() == 0) {
                    view.showMenuData(result);
                } else {
                    view.showError(result.getMessage());
                }
            } else {
                view.showError("");
            }
        }
    };
}
