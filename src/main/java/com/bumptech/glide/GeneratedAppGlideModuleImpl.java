// Glide's annotation processor writes this class for the app's AppGlideModule; no processor runs in this build, so it stands here as source (as Dagger's generated classes do).
package com.bumptech.glide;

import android.content.Context;

import com.minonia.syncdrive.android.image.CloudGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as Glide looks it up by name at its first use: the cloud image loaders
 * and the decode format of CloudGlideModule.
 */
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
