/*
 * Lets the user pick a backend server for login and store the choice. On start the screen loads
 * any server list cached through ServerConfig under a fixed key, then requests a fresh list from
 * UserController. Each successful response is cached again and rebuilds the drop-down anchored to
 * the server field. Picking an entry only records its index in pos and shows its name. Saving
 * sends that bean to UserController for a status check, and only a result code of 1 stores the
 * returned bean through ServerConfig and closes the screen.
 */
package com.norridex.duke.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.R;
import com.norridex.duke.adpter.SpinnerAdapter2;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.http.UserController;
import com.norridex.duke.model.ServerBean;
import com.norridex.duke.model.template.MultiResult1;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.norridex.duke.ui.me.WebViewAct;
import com.evnoto.util.ObjTool;
import com.evnoto.util.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 登录设置用于修改服务器地址
 */
public class LoginSettingAct extends BaseActivity implements AdapterView.OnItemClickListener {

    private TextView mEtServer;
    private TextView mTvSubmit;
    private TextView mTvServerWhat;
    private TextView mTvServerSelect;
    private LoadingLayout loadingLayout;

    /**
     * Stays null until initPoP runs with a list ObjTool.isNotNull accepts; the field click and the
     * item click both depend on it being built from the current serverList.
     */
    private ListPopupWindow lpw;
    private List<ServerBean> serverList;
    private SpinnerAdapter2 mAdpter;
    /**
     * Cache key shared by readServers and the network callback, so the list that is read back is
     * the one the last successful response saved.
     */
    private final String LIST_SERVER_BEAN = "LIST_SERVER_BEAN";

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_setting);
        // The right-hand title text becomes a save button whose clicks go to this activity's
        // onClick.
        pageName = "登录设置页";
        initTitle();
        titleTv.setText("登录设置");
        titleRightTv.setVisibility(View.VISIBLE);
        titleRightTv.setText(getResources().getString(R.string.save));
        titleRightTv.setOnClickListener(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the label shows the server currently stored in ServerConfig; a
        // null bean leaves the label unchanged.
        ServerBean bean = ServerConfig.getServerBean();
        if (bean != null)
            mTvServerSelect.setText("" + bean.getName());
    }

    private void initView() {

        mTvServerSelect = (TextView) findViewById(R.id.tv_server_selected);
        mEtServer = (TextView) findViewById(R.id.et_server);
        mTvSubmit = (TextView) findViewById(R.id.btn_submit);
        mTvServerWhat = (TextView) findViewById(R.id.tv_server_what);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mTvSubmit.setOnClickListener(this);
        mTvServerWhat.setOnClickListener(this);
        // Tapping the server field toggles the drop-down; showing it switches the arrow to the up
        // image, and the dismiss listener set in initPoP switches it back.
        mEtServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No popup yet means no usable list was found before, so the cache is checked
                // again before deciding whether there is anything to show.
                if (lpw == null) {
                    readServers();
                }
                // Still null when the cache holds no usable list, in which case the tap does
                // nothing.
                if (lpw != null) {
                    if (lpw.isShowing()) {
                        lpw.dismiss();
                    } else {
                        lpw.show();
                        Drawable myImage = getResources().getDrawable(R.drawable.loginhost_btn_up);
                        mEtServer.setCompoundDrawablesWithIntrinsicBounds(null, null, myImage, null);
                    }
                }
            }
        });
        // Cache first, then network: a cached list gives an immediate drop-down, and a successful
        // response replaces it when it arrives.
        readServers();
        requestServers();
    }

    /**
     * 获取服务器列表数据
     */
    private void readServers() {

        // Null when nothing has been cached under the key yet; serverList and lpw then keep their
        // current values.
        MultiResult1<ServerBean> result = ServerConfig.getMultiResult1(LIST_SERVER_BEAN);
        if (result != null) {
            serverList = result.getData();
            initPoP();
        }
    }

    /**
     * 网络请求获取服务器列表数据
     */
    private void requestServers() {
        UserController.getInstance().requestServers(new ObjectCallback<MultiResult1<ServerBean>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The loading overlay is shown only when no cached list is available; with a cache
                // the refresh runs without blocking the screen.
                if (!ObjTool.isNotNull(serverList)) {
                    loadingLayout.showLoading(true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showShortToast("网络异常请，请检查网络后重试");
            }

            @Override
            public void onResponse(MultiResult1<ServerBean> result, int id) {
                if (result != null) {
                    // A result code of 1 means success: the list is cached for the next visit,
                    // replaces serverList and gets a new popup. Any other code shows the server's
                    // message and keeps the old list.
                    if (result.getResult() == 1) {
                        ServerConfig.saveMultiResult1(result, LIST_SERVER_BEAN);
                        serverList = result.getData();
                        initPoP();
                    } else {
                        showShortToast(result.getMessage());
                    }
                } else {
                    showShortToast("获取服务器列表失败");
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Runs after both success and error, so the overlay is hidden once the request
                // ends.
                loadingLayout.showLoading(false);
            }
        });
    }

    /**
     * Index into serverList of the item picked in the popup; -1 means nothing has been picked,
     * which blocks saving.
     */
    private int pos = -1;

    /**
     * 初始化Poup弹出框。里面包含服务器列表
     */
    private void initPoP() {
        // Each call builds a new ListPopupWindow, so a network refresh replaces the popup made
        // from the cache.
        if (ObjTool.isNotNull(serverList)) {
            lpw = new ListPopupWindow(this);
            lpw.setAdapter(new SpinnerAdapter(serverList, this));
            lpw.setAnchorView(mEtServer);
            // Modal, so a touch outside dismisses the popup instead of reaching the views
            // underneath.
            lpw.setModal(true);
            lpw.setBackgroundDrawable(getResources().getDrawable(R.drawable.conner_white_bg_bottom));
            lpw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                /**
                 * @param position Item在listview中的位置
                 * @param id 该项的id
                 */
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position maps straight into serverList because the adapter was built on
                    // that same list.
                    ServerBean item = serverList.get(position);
                    pos = position;
                    mEtServer.setText(item.getName() + "");
                    lpw.dismiss();
                }
            });
            // Fires however the popup closes, whether by selection, an outside tap or a toggle
            // tap, so the arrow returns to the down image.
            lpw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Drawable myImage = getResources().getDrawable(R.drawable.loginhost_btn_down);
                    mEtServer.setCompoundDrawablesWithIntrinsicBounds(null, null, myImage, null);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:

                // Saving requires a selection; for example, after tapping the third entry pos is 2
                // and serverList.get(2) is sent for checking.
                if (pos >= 0) {
                    showProgreessDialog("服务地址验证中..");
                    UserController.getInstance().checkServerStatu(serverList.get(pos), new ObjectCallback<SingleResult<ServerBean>>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            show(R.string.tip_network_exception);
                        }

                        @Override
                        public void onResponse(SingleResult<ServerBean> result, int id) {
                            if (result == null) {
                                showToast("服务器设置失败");
                            } else if (result.getResult() == 1) {
                                // Stores the bean returned by the server rather than the selected
                                // one, then closes the screen.
                                ServerConfig.saveServerBean(result.getData());
                                showToast("服务器设置成功");
                                finish();
                            } else {
                                showToast(result.getMessage());
                            }

                        }
                    });
                } else {
                    showToast("请先选择服务器");
                }
                break;
            // Opens the help page in WebViewAct, passing its address and title as the "url" and
            // "title" extras.
            case R.id.tv_server_what:
                Intent intent = new Intent(this, WebViewAct.class);
                intent.putExtra("url", "http://www.newsapp.example/list-1143-1.html");
                intent.putExtra("title", "什么是服务器地址");
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ObjTool.isNotNull(mAdpter)) {
            ServerBean bean = mAdpter.getItem(position);
            showShortToast(bean.getName());
        }
    }

    /**
     * Adapter for the popup; it keeps the list it was given, and each row shows only the bean's
     * name.
     */
    public class SpinnerAdapter extends BaseAdapter {
        private List<ServerBean> list;
        private Context context;
        LayoutInflater layoutInflater;

        public SpinnerAdapter(List<ServerBean> list, Context context) {
            this.list = list;
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ServerBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it says nothing about the bean and changes whenever
            // the list is rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A row is inflated only when there is no view to recycle; a recycled row reuses the
            // holder stored in its tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_server, null);
                holder = new ViewHolder();
                holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The empty-string concatenation turns a null name into the text "null" instead of
            // throwing.
            holder.textView1.setText("" + getItem(position).getName());
            LogUtils.e("bean==" + list.get(position));

            return convertView;

        }

        public final class ViewHolder {
            public TextView textView1;
            public TextView textView2;
        }

    }

}
