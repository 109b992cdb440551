package com.bumptech.glide;

import android.content.Context;

import com.minonia.syncdrive.android.image.CloudGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for the app's AppGlideModule (no processor runs in
 * this build, as for Dagger): Glide looks it up by this name when it starts and hands it the
 * options and the registry, so the app's loaders (network URLs, media images, cached images) are
 * registered.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final CloudGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new CloudGlideModule();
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
}
