package com.chinanetcenter.wcs.android.b;

import com.chinanetcenter.wcs.android.a.d;
import com.chinanetcenter.wcs.android.entity.g;

import org.json.JSONObject;

/**
 * Stand-in for the WCS upload SDK's listener of a plain upload (shrunk names as called):
 * success with the status and the answer's JSON, failure, and progress in bytes.
 */
public abstract class a_2 {
    public abstract void a(int statusCode, JSONObject response);

    public abstract void a(g error);

    public abstract void a(d request, long currentSize, long totalSize);
}
