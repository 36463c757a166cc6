/*
 * Shows a full-screen, dimmed popup listing servers, with the entry whose host matches the current
 * server preselected. Tapping a row moves the adapter's selection and updates the label;
 * confirming saves the server at the adapter's index through ApiConfig and closes the popup, or
 * shows a toast when nothing is selected. A help link opens a web view route, and the close button
 * appears only when a server is already saved, so a user without one must choose and confirm.
 */
package com.norridex.duke.rmtmain.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.ui.view.DynamicHeightListView;
import com.norridex.duke.duke_common.model.ServerBean;
import com.norridex.duke.rmtmain.R;
import com.norridex.duke.rmtmain.adapter.ServerSelectAdapter;
import com.evnoto.util.ObjTool;

import java.util.List;

public class ServerSelectPopup extends PopupWindow {
    DynamicHeightListView listView;
    TextView currentServerText;
    TextView confirmButton;
    TextView helpText;
    ImageView closeButton;
    private LinearLayout selectLayout;
    private View contentView;
    private float downX;
    private float downY;
    private ImageView unusedIcon;

    private Activity activity;
    private final List<ServerBean> servers;
    private ServerBean selectedServer;
    private ServerSelectAdapter adapter;
    private ServerSelectListener listener = null;
    /**
     * Stays -1 when no server's host matches; it is computed in the constructor before initViews
     * passes it to the adapter.
     */
    int selectedIndex = -1;

    public ServerSelectPopup(Activity context, List<ServerBean> servers, ServerBean selectedServer) {
        super(context);
        this.activity = context;
        this.servers = servers;
        this.selectedServer = selectedServer;
        // Matches by host only and stops at the first match; a selected server with a null host
        // never matches.
        if (selectedServer != null && servers != null) {
            for (int i = 0; i < servers.size(); i++) {
                if (ObjTool.isNotNull(selectedServer.getHost()) && selectedServer.getHost().equals(servers.get(i).getHost())) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        initViews();
    }

    /**
     * True when ApiConfig already holds a saved server, the same condition that shows the close
     * button.
     */
    public boolean isLoggedIn () {
        return ApiConfig.loadServerBean() != null;
    }


    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.rmt_main_pop_server, null);

        selectLayout = contentView.findViewById(R.id.layout_sever_select);
        currentServerText = contentView.findViewById(R.id.tv_server_selected);
        listView = contentView.findViewById(R.id.listview_server);
        confirmButton = contentView.findViewById(R.id.tv_ok);
        helpText = contentView.findViewById(R.id.tv_server_what);
        closeButton = contentView.findViewById(R.id.iv_close);

        adapter = new ServerSelectAdapter(activity, servers, selectedIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener (new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Assumes the list index matches the adapter position, which holds because the
                // adapter was built from this same list.
                selectedServer = servers.get(i);
                adapter.setSelectedIndex(i);
                if (selectedServer != null) {
                    currentServerText.setText("当前服务器：" + selectedServer.getName());
                } else {
                    currentServerText.setText("还未选择服务器，请选择");
                }
            }
        });

        if (selectedServer != null) {
            currentServerText.setText("当前服务器：" + selectedServer.getName());
        } else {
            currentServerText.setText("还未选择服务器，请选择");
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm reads the adapter's index, not selectedServer, so a passed-in server
                // that matched no host leaves the index at -1 and needs a row tap first.
                if (adapter.getSelectedIndex() > -1) {
                    ApiConfig.saveServerBean(servers.get(adapter.getSelectedIndex()));
                    dismiss();
                } else {
                    Toast.makeText(activity, "请先选择一个服务器", Toast.LENGTH_LONG).show();
                }
            }
        });
        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.newsportal.example/list-1143-1.html");
                bundle.putString("title","什么是服务器地址?");
                ARouter.getInstance().build("/rmt_main/WebView").with(bundle).navigation();
            }
        });

        // Checked once when the views are built; saving a server later in this popup does not show
        // the button.
        if (ApiConfig.loadServerBean() != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A non-focusable popup does not take key events, so keys such as back go to the activity
        // underneath.
        setFocusable(false);
        // Alpha 0xa0 is 160 of 255, a mostly opaque black layer behind the content.
        ColorDrawable dw = new ColorDrawable(0xa0000000);
        setBackgroundDrawable(dw);
    }

    public interface ServerSelectListener{
        void onItemSelected(int i, boolean isClick);
        void onItemDeselected(int i, boolean isClick);
    }
}
