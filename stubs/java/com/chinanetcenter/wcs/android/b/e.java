package com.chinanetcenter.wcs.android.b;

import org.json.JSONObject;

import java.util.HashSet;

/**
 * Stand-in for the WCS upload SDK's listener of a block (resumable) upload (shrunk names as
 * called): success with the answer's JSON, progress in bytes, and failure with its messages.
 */
public abstract class e {
    public abstract void a(JSONObject response);

    public abstract void a(long currentSize, long totalSize);

    public abstract void a(HashSet<String> errors);
}
