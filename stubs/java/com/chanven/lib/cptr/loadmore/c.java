// Stand-in for the chanven pull-to-refresh library (cptr): the factory of load-more footers, under
// the shrunk names its callers use.
package com.chanven.lib.cptr.loadmore;

import android.content.Context;
import android.view.View;

public interface c {

    b a(Context context, int layoutViewType);

    /** Adds a footer view to the list and returns it. */
    interface a_2 {
        View a(int layoutId);
    }

    /** A footer and its states. */
    interface b {
        /** Creates the footer through the adder; the click listener asks for the next page. */
        void a(a_2 adder, View.OnClickListener onClickLoadMoreListener);

        /** Idle: more can be loaded. */
        void a();

        /** Loading. */
        void b();

        /** Loading failed. */
        void a(String message);

        /** Everything is loaded. */
        void b(String message);

        /** Everything is loaded, with a text and its colour. */
        void a(String message, String color);

        void a(boolean visible);
    }
}
