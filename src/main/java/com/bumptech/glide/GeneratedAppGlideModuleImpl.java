package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.torrara.lifeprofile.network.glide.GlideRequests;
import com.torrara.lifeprofile.network.glide.OkHttp3GlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Registers the app's Glide module with Glide, which looks this class up by name when it starts;
 * written by hand in the shape Glide's annotation processor gives it (no processor runs here).
 * Requests of Glide.with(...) come from GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttp3GlideModule appGlideModule;

    /**
     * Glide builds this class by reflection through a Context constructor, so that signature must
     * stay. The context is not used.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new OkHttp3GlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * Package-private override, which is why this class sits in Glide's package.
     */
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Makes Glide.with(...) hand out GlideRequests, so its typed requests are GlideRequest.
        return GlideRequests::new;
    }
}
