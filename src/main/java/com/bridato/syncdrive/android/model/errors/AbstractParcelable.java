package com.bridato.syncdrive.android.model.errors;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridato.syncdrive.android.model.util.sync.ParcelableBackupSession;

import java.lang.reflect.Array;

/**
 * Containing type that provides a convenience base for implementing Parcelable
 */
public abstract class AbstractParcelable implements Parcelable {
    /**
     * Delegates to {@link #writeFields(Parcel, int)}.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Subclasses write their fields here, and their Creator must read them back in the same
        // order.
        writeFields(dest, flags);
    }

    /**
     * Always returns 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write implementation-defined fields to the provided {@link Parcel Parcel}
     *
     * @param dest The Parcel where the state of this instance should be written
     * @param flags Flags that can be used during the write operation.
     */
    protected abstract void writeFields(Parcel dest, int flags);

    /**
     * Creator that reads an instance from a {@link Parcel Parcel} and passes it to the shared
     * {@link SyncItemConsumer SyncItemConsumer}.
     *
     * @param <T> The parcelable's type; typically the enclosing type
     */
    public abstract static class ParcelCreator<T> implements Parcelable.Creator<T> {

        /**
         * Shared by every creator subclass. It must be set through setItemConsumer before any
         * Parcel is read, because createFromParcel always calls it.
         */
        static SyncItemConsumer itemConsumer;
        private final Class<T> type;

        public ParcelCreator(Class<T> type) {
            this.type = type;
        }
        
        /* Sets the consumer that receives every instance created from a Parcel. */
        public static void setItemConsumer(SyncItemConsumer c) {
            itemConsumer = c;
        }
        
        protected abstract <T> T readFromParcel(Parcel source);
    
        @Override
        public T createFromParcel(Parcel source) {
            final T item = readFromParcel(source);
            // Each item read is cast to ParcelableBackupSession and given to the consumer before
            // it is returned. T must therefore be that type or a subtype.
            itemConsumer.accept((ParcelableBackupSession) item);
            return item;
        }
    
        /**
         * Factory method for arrays of T; delegates to {@code Array.newInstance(type, size)}.
         */
        @Override
        @SuppressWarnings("unchecked") // type erasure means we lose T at runtime; it's safe to cast the result to T[]
        public T[] newArray(int size) {
            // The new array holds only nulls, and size must not be negative.
            return (T[]) Array.newInstance(type, size);
        }
    }
}
