/*
 * FileInputStream that adds a weak reference to itself to an InputStreamTracker when created and
 * unregisters on its first close(). closeQuietly closes the file without touching the tracker,
 * which is how InputStreamTracker.closeAll closes it while iterating. finalize closes any stream
 * left open.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class TrackedFileInputStream extends FileInputStream {

    private final InputStreamTracker inputStreamTracker;
    private boolean open;

    public TrackedFileInputStream(InputStreamTracker inputStreamTracker, File file) throws FileNotFoundException {
        // The file opens first; if that throws FileNotFoundException, nothing is added to the
        // tracker.
        super(file);
        this.inputStreamTracker = inputStreamTracker;
        inputStreamTracker.streams.add(new WeakReference<InputStream>(this));
        open = true;
    }

    public void closeQuietly(){
        try {
            // Leaves open true, so a later close() still unregisters.
            super.close();
        } catch (IOException e) {}
    }

    @Override
    public void close() throws IOException {
        super.close();
        // The flag limits unregister to one call; repeated close() calls only reach super.close().
        if(open){
            inputStreamTracker.unregister(this);
            open = false;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // By the time finalize runs, the tracker's weak reference to this stream is already
            // cleared, so unregister finds no identity match and only prunes cleared entries.
            close();
        } catch (IOException e) {}
        super.finalize();
    }

}
