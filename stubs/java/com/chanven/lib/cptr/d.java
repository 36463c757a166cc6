// Stand-in for the chanven pull-to-refresh library (cptr): the header's view of the refresh states,
// under the shrunk name its callers use.
package com.chanven.lib.cptr;

public interface d {

    /** The header is back at the top and idle. */
    void a(PtrFrameLayout frame);

    /** A pull has started. */
    void b(PtrFrameLayout frame);

    /** The refresh has begun. */
    void c(PtrFrameLayout frame);

    /** The refresh has completed. */
    void d(PtrFrameLayout frame);

    /** The header moved; status is one of the PtrFrameLayout.PTR_STATUS_* values. */
    void a(PtrFrameLayout frame, boolean isUnderTouch, byte status, com.chanven.lib.cptr.a.a_2 indicator);
}
