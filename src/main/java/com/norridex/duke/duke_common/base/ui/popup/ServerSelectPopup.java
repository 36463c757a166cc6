/*
 * Offers a full-screen server picker over an activity. It shows a list of ServerBean entries, a
 * label naming the current pick, and a confirm button that saves the pick through ApiConfig and
 * closes the popup. The constructor locates the preselected server by host so the adapter can
 * start with it marked. After that, confirm saves the adapter's selected index, not selectedIndex.
 * The close button appears only when a server has already been saved.
 */
package com.norridex.duke.duke_common.base.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.adapter.ServerSelectAdapter;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.ui.view.DynamicHeightListView;
import com.norridex.duke.duke_common.model.ServerBean;
import com.evnoto.util.ObjTool;

import java.util.List;

public class ServerSelectPopup extends PopupWindow {

    private View contentView;


    private ImageView logoView;

    private LinearLayout selectLayout;
    DynamicHeightListView serverListView;
    TextView selectedServerText;
    TextView confirmButton;
    TextView helpText;
    ImageView closeButton;

    ServerSelectAdapter adapter;
    /**
     * Indexed by both the adapter and the click handlers. The constructor stores the caller's list
     * reference as is.
     */
    private final List<ServerBean> servers;

    private ServerSelectListener listener = null;

    /**
     * The index of the preselected server in servers, or -1 when none matches. It is used only to
     * seed the adapter.
     */
    int selectedIndex = -1;

    private ServerBean selectedServer;
    private Activity activity;

    public ServerSelectPopup(final Activity activity, List<ServerBean> servers, ServerBean selectedServer) {
        super(activity);
        this.activity = activity;
        this.servers = servers;
        this.selectedServer = selectedServer;
        if (selectedServer != null && servers != null) {
            for (int i = 0; i < servers.size(); i++) {
                // Matches on host only, and the first entry with an equal host wins.
                if (ObjTool.isNotNull(selectedServer.getHost()) && (selectedServer.getHost().equals(servers.get(i).getHost()))) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.duke_common_popwindow_server, null);
        selectLayout = (LinearLayout) contentView.findViewById(R.id.layout_sever_select);
        selectedServerText = (TextView) contentView.findViewById(R.id.tv_server_selected);
        serverListView = (DynamicHeightListView) contentView.findViewById(R.id.listview_server);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_ok);
        helpText = (TextView) contentView.findViewById(R.id.tv_server_what);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);

        adapter = new ServerSelectAdapter(activity, servers, selectedIndex);
        serverListView.setAdapter(adapter);
        serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Records the tapped entry and moves the adapter's highlight. The label updates
                // immediately, but nothing is saved until confirm.
                ServerSelectPopup.this.selectedServer = servers.get(i);
                adapter.setSelectedIndex(i);
                if (selectedServer != null) {
                    selectedServerText.setText("当前服务器：" + selectedServer.getName());
                } else {
                    selectedServerText.setText("还未选择服务器，请选择");
                }
            }
        });

        // The initial label comes from the constructor's selectedServer, which may name a server
        // not found in the list.
        if (selectedServer != null) {
            selectedServerText.setText("当前服务器：" + selectedServer.getName());
        } else {
            selectedServerText.setText("还未选择服务器，请选择");
        }


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the adapter's index, so a confirm with nothing preselected and nothing
                // tapped shows a toast and keeps the popup open.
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
            }
        });

        // Reads the saved server once, while the views are built, so before any server has been
        // saved the popup offers no close button.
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

        // 设置弹窗的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xa0000000));


    }

    /**
     * Reflects the saved configuration, not the item currently highlighted in the list.
     */
    public boolean hasServerSelected() {
        return (ApiConfig.loadServerBean() != null);
    }

    public interface ServerSelectListener {

        void onItemSelected(int position, boolean removeDivider);

        void onItemDeselected(int position, boolean removeDivider);
    }


}
