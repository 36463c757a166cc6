// Stand-in for the chanven pull-to-refresh library (cptr): called when the list asks for its next page.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
