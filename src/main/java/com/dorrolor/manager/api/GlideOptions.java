package com.dorrolor.manager.api;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps (see GlideRequests#setRequestOptions).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
