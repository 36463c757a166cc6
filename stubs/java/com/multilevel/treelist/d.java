// Stand-in for treelist's tree helper (its name as the callers give it): a(nodes, level) links
// the flat nodes into trees by id and pId and returns them in tree order, new nodes expanded
// above the level; a(nodes) returns the nodes whose ancestors are all expanded.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class d {

    public static List<b> a(List<b> datas, int defaultExpandLevel) {
        for (b node : datas) {
            node.children.clear();
            node.parent = null;
        }
        for (b node : datas) {
            for (b child : datas) {
                if (child != node && child.pId != null && child.pId.equals(node.id)) {
                    node.children.add(child);
                    child.parent = node;
                }
            }
        }
        List<b> sorted = new ArrayList<>();
        for (b node : datas) {
            if (node.parent == null) {
                addTree(sorted, node, defaultExpandLevel);
            }
        }
        return sorted;
    }

    private static void addTree(List<b> sorted, b node, int defaultExpandLevel) {
        if (sorted.contains(node)) {
            return;
        }
        sorted.add(node);
        if (node.d) {
            node.b(node.l() < defaultExpandLevel);
        }
        for (Object child : node.children) {
            addTree(sorted, (b) child, defaultExpandLevel);
        }
    }

    public static List<b> a(List<b> nodes) {
        List<b> visible = new ArrayList<>();
        for (b node : nodes) {
            b parent = node.h();
            while (parent != null && parent.f()) {
                parent = parent.h();
            }
            if (parent == null) {
                visible.add(node);
            }
        }
        return visible;
    }
}
