// A stand-in for the phone's file observer, where Robolectric's differs: a folder that is missing gets no watch and its observer never fires, where Robolectric's throws from startWatching.
package localdevice;

import android.os.FileObserver;

import java.io.IOException;
import java.nio.file.NoSuchFileException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowFileObserver;

/** As the phone's inotify: adding a watch on a missing folder fails quietly, and that observer stays without events. */
@Implements(FileObserver.class)
public class DeviceFileObserver extends ShadowFileObserver {

    @Override
    @Implementation
    protected synchronized void startWatching() throws IOException {
        try {
            super.startWatching();
        } catch (NoSuchFileException missing) {
            System.err.println("FileObserver: no watch on missing " + missing.getFile());
        }
    }
}
