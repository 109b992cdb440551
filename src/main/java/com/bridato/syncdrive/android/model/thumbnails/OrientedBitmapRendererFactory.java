package com.bridato.syncdrive.android.model.thumbnails;

public final class OrientedBitmapRendererFactory implements dagger.internal.Factory {

    /**
     * INSTANCE is created when InstanceHolder is first initialised, which happens on the first
     * call here.
     */
    public static OrientedBitmapRendererFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Provides a new renderer.
     *
     * @return The Object Must never return {@code null}.
     */
    @Override
    public Object get() {
        // Each call gives a new renderer; only this factory is shared.
        return new OrientedBitmapRenderer();
    }

    /**
     * Holds the lazily created shared instance.
     */
    private static final class InstanceHolder {
        private static final OrientedBitmapRendererFactory INSTANCE = new OrientedBitmapRendererFactory();
    }
}
