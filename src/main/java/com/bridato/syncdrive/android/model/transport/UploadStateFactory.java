/*
 * A singleton Factory whose get returns a new UploadState each call. The Holder class delays
 * creating the single factory until getInstance first runs.
 */
package com.bridato.syncdrive.android.model.transport;

import dagger.internal.Factory;

public final class UploadStateFactory implements Factory {

    private static final class Holder {
        private static final UploadStateFactory INSTANCE = new UploadStateFactory();
    }

    public static UploadStateFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public Object get() {
        return new UploadState();
    }
}
