/*
 * Keeps weak references to open input streams so they can all be closed in one sweep.
 * TrackedFileInputStream adds itself to streams in its constructor and calls unregister when
 * closed. closeAll closes each live stream and empties the list. Weak references let streams that
 * are dropped without being closed be garbage collected, and both loops prune cleared entries.
 * Each tracker also registers itself with CacheFileHelper when created.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InputStreamTracker {

    /**
     * Package-private so tracked streams can add themselves directly. The synchronizedList wrapper
     * locks on itself, which is the same monitor the loops below take.
     */
    final List<WeakReference<InputStream>> streams = Collections.synchronizedList(new ArrayList<WeakReference<InputStream>>());

    {
        // Instance initializer, so every construction path registers the tracker.
        CacheFileHelper.track(this);
    }

    public void closeAll(){
        // Holding the list's own monitor makes adds from other threads wait until the sweep
        // finishes.
        synchronized(streams){
            for(int i=0; i<streams.size(); i++){
                try {
                    WeakReference<InputStream> os = streams.get(i);
                    if(os != null){
                        InputStream o = os.get();
                        if(o != null){
                            try {
                                // TrackedFileInputStream.closeQuietly calls FileInputStream.close
                                // directly and never reaches unregister, so the list is not
                                // changed from inside this loop.
                                if(o instanceof TrackedFileInputStream){
                                    ((TrackedFileInputStream)o).closeQuietly();
                                }else if(o instanceof TrackedObjectInputStream){
                                    ((TrackedObjectInputStream)o).closeWithoutNotifying();
                                }else{
                                    o.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Removes the entry whether its stream was live or already cleared. i--
                        // keeps the index on the element that shifted down: with [a,b], removing a
                        // at i=0 sets i to -1, and the loop's ++ then handles b at 0.
                        streams.remove(os);
                        i--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void unregister(InputStream stream){
        synchronized(streams){
            // Linear scan that matches by identity, not equals.
            for(int i=0; i<streams.size(); i++){
                try {
                    WeakReference<InputStream> os = streams.get(i);
                    if(os != null){
                        InputStream o = os.get();
                        if(o != null && o == stream){
                            streams.remove(os);
                            // Stops at the first match, so cleared entries after it stay until a
                            // later call.
                            return;
                        }else if(o == null){
                            streams.remove(os);
                            // Prunes a cleared reference and steps back for the shifted element.
                            i--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
