/*
 * Dagger factory that builds a new adapter on each get call and fills in its image loader from the
 * injected provider, since the adapter's constructor takes no arguments.
 */
package com.bridato.syncdrive.android.ui.printshop;

import com.minonia.syncdrive.android.image.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintShopAdapterProvider implements Factory<PrintShopAdapter>
{
    private final Provider<ImageLoader> imageLoaderProvider;

    public PrintShopAdapterProvider(Provider<ImageLoader> imageLoaderProvider)
    {

        this.imageLoaderProvider = imageLoaderProvider;
    }


    @Override public PrintShopAdapter get()
    {
        PrintShopAdapter adapter = new PrintShopAdapter();
        adapter.imageLoader = imageLoaderProvider.get();
        return adapter;
    }
}
