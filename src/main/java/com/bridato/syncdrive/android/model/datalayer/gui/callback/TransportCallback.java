/*
 * Receives transfer events: each chunk as a ChunkRef, completion with a TransferProgress, and
 * errors as an int mask.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService.TransferProgress;

import java.io.Serializable;

public interface TransportCallback {

    /**
     * Immutable record of one chunk's index, token and size; note the constructor takes them in
     * that order while the fields are declared size first, and the fixed serialVersionUID keeps
     * serialized instances compatible.
     */
    class ChunkRef implements Serializable {

        private final int mSize;
        private final String mToken;
        private final int mIndex;
        private static final long serialVersionUID = 7791276788152413628L;

        public ChunkRef(int index, String token, int size) {
            mIndex = index;
            mToken = token;
            mSize = size;
        }

        public int getIndex() {
            return mIndex;
        }

        public int getSize() {
            return mSize;
        }

        public String getToken() {
            return mToken;
        }
    }

    void onChunkReceived(ChunkRef ref);

    public void onComplete(final TransferProgress pTransferProgress);

    void onError2(int errorTypeMask);
}
