/*
 * A full-screen server picker popup. The constructor finds the index in datalist whose host equals
 * the host of the given selectBean, and init passes that index to ServerSelctAdapter as the
 * initial selected row. Tapping a row moves the adapter's selection and updates the label that
 * names the current server. The OK view saves the row at the adapter's selected index through
 * ServerConfig.saveServerBean and closes the window, or shows a toast when nothing is selected.
 * The close icon appears only when ServerConfig already holds a saved server.
 */
package com.norridex.duke.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.norridex.duke.R;
import com.norridex.duke.adpter.ServerSelctAdapter;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.model.ServerBean;
import com.norridex.duke.ui.me.WebViewAct;
import com.norridex.duke.view.DynamicHeightListView;

import java.util.List;

public class PopupWindowServerSelect extends PopupWindow {


    private View mPaneView;

    private Activity context;

    private float x;
    private float y;

    private PopupWindowSettingListener listener = null;

    private LinearLayout layoutSeverSelect;

    TextView tvServerSelected;
    DynamicHeightListView listviewServer;
    TextView tvOk;
    TextView tvServerWhat;
    ImageView ivClose;

    /**
     * Stays -1 when selectBean or datalist is null, when selectBean's host is null, or when no
     * host matches; -1 means no row starts selected.
     */
    int selectPos = -1;

    private ServerSelctAdapter serverSelectAdapter;

    private ImageView button_cancle;

    private ServerBean selectBean;

    private final List<ServerBean> datalist;

    public PopupWindowServerSelect(Activity context, List<ServerBean> datalist, ServerBean selectBean) {
        super(context);
        this.context = context;
        this.datalist = datalist;
        this.selectBean = selectBean;
        // Hosts are compared with equals, and the break keeps the first match. For example, with
        // hosts [a, b, b] and a selectBean host of b, selectPos becomes 1.
        if (selectBean !=null && datalist !=null) {
            for (int i = 0; i < datalist.size(); i++) {
                if (selectBean.getHost() !=null && selectBean.getHost().equals(datalist.get(i).getHost())) {
                    selectPos =i;
                    break;
                }
            }
        }
        init();
    }


    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.popwindow_server, null);
        layoutSeverSelect = (LinearLayout) mPaneView.findViewById(R.id.layout_sever_select);
        tvServerSelected = (TextView) mPaneView.findViewById(R.id.tv_server_selected);
        listviewServer = (DynamicHeightListView) mPaneView.findViewById(R.id.listview_server);
        tvOk = (TextView) mPaneView.findViewById(R.id.tv_ok);
        tvServerWhat = (TextView) mPaneView.findViewById(R.id.tv_server_what);
        ivClose = (ImageView) mPaneView.findViewById(R.id.iv_close);

        // The adapter gets the starting index here, and from then on the adapter, not selectPos,
        // tracks the selection.
        serverSelectAdapter = new ServerSelctAdapter(context,datalist, selectPos);
        listviewServer.setAdapter(serverSelectAdapter);
        listviewServer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes datalist directly. A null entry at that position
                // shows the "not chosen yet" prompt, but the adapter still records the position.
                selectBean = datalist.get(position);
                serverSelectAdapter.setSelectPos(position);
                if (selectBean != null) {
                    tvServerSelected.setText("当前服务器：" + selectBean.getName());
                } else {
                    tvServerSelected.setText("还未选择服务器，请选择");
                }
            }
        });
        // Shows the starting label from the bean passed in, even when its host matched no row and
        // selectPos stayed -1.
        if (selectBean != null) {
            tvServerSelected.setText("当前服务器：" + selectBean.getName());
        } else {
            tvServerSelected.setText("还未选择服务器，请选择");
        }
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // What gets saved is decided by the adapter's index, not by selectBean, so a bean
                // passed in with no matching row cannot be saved until a row is tapped.
                if (serverSelectAdapter.getSelectPos() > -1) {
                    ServerConfig.saveServerBean(datalist.get(serverSelectAdapter.getSelectPos()));
                    dismiss();
                } else {
                    Toast.makeText(context, "请先选择一个服务器", Toast.LENGTH_LONG).show();
                }
            }
        });
        tvServerWhat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens WebViewAct on the context activity, passing the page address and title as
                // the "url" and "title" extras.
                Intent intent = new Intent(context, WebViewAct.class);
                intent.putExtra("url", "http://www.tv-portal.example/list-1143-1.html");
                intent.putExtra("title", "什么是服务器地址?");
                context.startActivity(intent);
            }
        });
        // Checked once during init, so a server saved while this window is open does not make the
        // close icon appear. On first use the window can only be left by saving a server.
        if (ServerConfig.getServerBean() != null) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            ivClose.setVisibility(View.GONE);
        }

        // 设置弹出窗体的View
        this.setContentView(mPaneView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xa0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    public interface PopupWindowSettingListener {

        void leftButListener(int videoResolution, boolean landscape);

        void rightButListener(int videoResolution, boolean landscape);

    }

}
