/*
 * Shows report channels in a popup as an expandable tree and hands the tapped channel to an
 * OnChannelSelectListener, then closes the popup. The constructor flattens the given beans
 * depth-first into nodes with addNodes, builds a ChannelTreeAdapter over them and registers two
 * listeners. A tap on a named channel selects it. A node click whose only child is a nameless
 * placeholder bean triggers loadChildren, which fetches that node's children, drops the
 * placeholder and adds the fetched channels. Each fetched child that has children of its own gets
 * a new placeholder, so the same lazy load repeats one level down.
 */
package com.norridex.duke_article.ui.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evnoto.util.ObjTool;
import com.multilevel.treelist.b;
import com.multilevel.treelist.c;
import com.norridex.duke.duke_common.api.ArticleApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.ReportChannelBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke_article.R;
import com.norridex.duke_article.adapter.ChannelTreeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 上报栏目选择弹层：栏目树，点栏目名选中，点展开图标展开下级；下级还没取过（只有占位节点）时先从服务器取。
 */
public class ChannelPopupWindow extends PopupWindow {
    private final ChannelTreeAdapter adapter;
    private OnChannelSelectListener listener;

    public interface OnChannelSelectListener {
        void onChannelSelect(ReportChannelBean channel);
    }

    public ChannelPopupWindow(List<ReportChannelBean> channels, Activity activity, String selectedId,
                              OnChannelSelectListener listener) {
        super(activity);
        this.listener = listener;
        View root = LayoutInflater.from(activity).inflate(R.layout.duke_article_pop_channel, null);
        setContentView(root);
        setFocusable(true);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<b> nodes = new ArrayList<>();
        for (ReportChannelBean channel : channels) {
            addNodes(nodes, channel, null);
        }
        adapter = new ChannelTreeAdapter(recyclerView, activity, nodes, 0, R.drawable.duke_article_tree_open, R.drawable.duke_article_tree_close);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new c() {
            @Override
            public void a(b node, int position) {
                ReportChannelBean channel = (ReportChannelBean) node.a;
                // The listener is read through the outer field at tap time, so one set later with
                // setOnChannelSelectListener takes effect. With no listener set, a tap does
                // nothing and the popup stays open.
                if (ObjTool.isNotNull(channel.getName()) && ChannelPopupWindow.this.listener != null) {
                    ChannelPopupWindow.this.listener.onChannelSelect(channel);
                    dismiss();
                }
            }
        });
        adapter.setNodeListener(new ChannelTreeAdapter.OnNodeClickListener() {
            @Override
            public void onNodeClick(int index, b node) {
                // This fires only when f() is true and g() holds exactly one node whose bean has a
                // null name, which is the shape of the placeholder that loadChildren builds.
                if (node.f() && node.g().size() == 1 && ((ReportChannelBean) ((b) node.g().get(0)).a).getName() == null) {
                    loadChildren(node);
                }
            }
        });
    }

    /**
     * Appends the bean and then its nested beans recursively, so a parent always precedes its
     * children in the list. Each child gets its parent's id as parentId, and top-level beans get
     * null. Example: A holding B, which holds C, yields [A(null), B(A), C(B)].
     */
    private static void addNodes(List<b> nodes, ReportChannelBean channel, String parentId) {
        nodes.add(new b<String, ReportChannelBean>(channel.getId(), parentId, channel.getName(), channel));
        if (channel.getReportChannelBeans() != null) {
            for (ReportChannelBean child : channel.getReportChannelBeans()) {
                addNodes(nodes, child, channel.getId());
            }
        }
    }

    /** 取下级栏目，替换占位节点 */
    private void loadChildren(final b node) {
        // The value from c() serves both as the request key and as the parent id of every fetched
        // child.
        final String parentId = (String) node.c();
        ArticleApi.getInstance().getReportChannels(parentId, new JsonCallback<SingleResult<List<ReportChannelBean>>>() {
            @Override
            public void onResponse(SingleResult<List<ReportChannelBean>> result, int id) {
                // A null response, a non-zero code or null data returns before the tree is
                // touched, so the placeholder stays in place and the same condition still holds on
                // a later click.
                if (result == null || result.getCode() != 0 || result.getData() == null) {
                    return;
                }
                // The placeholder is taken out of the adapter's flat list before the real children
                // are added.
                adapter.getNodes().remove(node.g().get(0));
                List<b> children = new ArrayList<>();
                for (ReportChannelBean child : result.getData()) {
                    // A child that reports "1" for having children but arrived without them gets
                    // one placeholder. The placeholder is given a parent id and an id but no name,
                    // so clicking that child later loads its children the same way.
                    if ("1".equals(child.getHaveChild()) && child.getReportChannelBeans() == null) {
                        ReportChannelBean placeholder = new ReportChannelBean();
                        placeholder.setParentId(child.getId());
                        placeholder.setId(placeholder.toString());
                        List<ReportChannelBean> list = new ArrayList<>();
                        list.add(placeholder);
                        child.setReportChannelBeans(list);
                    }
                    addNodes(children, child, parentId);
                }
                adapter.addNodes(children);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }

    /** 弹层下面的页面变暗（alpha<1）或恢复（1） */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
