// Stand-in for treelist's tree node (its name as the callers give it): a node built from
// (id, pId, name, bean). Field a is the bean; b and c are the icons shown when expanded and when
// collapsed (-1 for none); d marks a node not yet placed, whose expand state then follows the
// adapter's default level. a() checked, b() icon to show, c() id, e() name, f() expanded,
// g() children, h() parent, k() leaf, l() level.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class b<T, B> {
    public B a;
    public int b = -1;
    public int c = -1;
    public boolean d = true;
    final T id;
    final T pId;
    private final String name;
    private boolean checked;
    private boolean expanded;
    b parent;
    final List<b> children = new ArrayList<>();

    public b(T id, T pId, String name, B bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.a = bean;
    }

    public boolean a() {
        return checked;
    }

    public void a(boolean checked) {
        this.checked = checked;
    }

    /** The icon for the node's state; a leaf shows none (-1). */
    public int b() {
        if (k()) {
            return -1;
        }
        return expanded ? b : c;
    }

    public void b(boolean expanded) {
        this.expanded = expanded;
    }

    public T c() {
        return id;
    }

    public String e() {
        return name;
    }

    public boolean f() {
        return expanded;
    }

    public List<b> g() {
        return children;
    }

    public b h() {
        return parent;
    }

    public boolean k() {
        return children.isEmpty();
    }

    public int l() {
        return parent == null ? 0 : parent.l() + 1;
    }
}
