package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.dorrolor.manager.api.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The app's generated Glide module (Glide's annotation processor writes it beside GlideRequests,
 * GlideRequest and GlideOptions; no processor runs in this build). Glide finds it by this name, and
 * through it every request manager is a GlideRequests, as GlideHelper's casts expect.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * An empty set excludes no other Glide module.
     */
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide builds every request manager through this factory, which is what lets GlideHelper
        // cast them to GlideRequests. Returning a plain RequestManager would make those casts
        // fail.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
