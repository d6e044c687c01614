/*
 * Each Glide hook forwards to one MyAppGlideModule made with this object, so options, components
 * and manifest parsing come from that module. No modules are excluded, and the request manager
 * factory is ImageRequestManager's constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dorvebex.mjsystem.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

import app.glide.ImageRequestManager;

/**
 * Written by hand in the shape Glide's annotation processor generates: Glide looks this class up
 * by name and joins the app's module through it, so that Glide.with hands out ImageRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * The context Glide passes in is not needed here.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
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

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return ImageRequestManager::new;
    }
}
