// Stand-in for treelist's node click listener (its name as the callers give it).
package com.multilevel.treelist;

public interface c {
    void a(b node, int position);
}
