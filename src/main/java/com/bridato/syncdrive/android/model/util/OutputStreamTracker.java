/*
 * Keeps weak references to open output streams so closeAll can close every live one and empty the
 * list. Tracked streams add themselves to streams, which is package-private, and call unregister
 * on close. Cleared references are pruned as both loops pass them. Each tracker registers itself
 * with CacheFileHelper when constructed.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OutputStreamTracker {

    final List<WeakReference<OutputStream>> streams = Collections.synchronizedList(new ArrayList<WeakReference<OutputStream>>());

    {
        CacheFileHelper.track(this);
    }

    public void closeAll(){
        // Locks the synchronizedList wrapper's own monitor, so adds from other threads wait for
        // the sweep.
        synchronized(streams){
            for(int i=0; i<streams.size(); i++){
                WeakReference<OutputStream> os = streams.get(i);
                if(os != null){
                    OutputStream o = os.get();
                    if(o != null){
                        try {
                            // Tracked types are closed through their own methods rather than
                            // close(). The method names here are the reverse of those used in
                            // InputStreamTracker.
                            if(o instanceof TrackedFileOutputStream){
                                ((TrackedFileOutputStream)o).closeWithoutNotifying();
                            }else if(o instanceof TrackedObjectOutputStream){
                                ((TrackedObjectOutputStream)o).closeQuietly();
                            }else{
                                o.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    streams.remove(os);
                    // Steps back because remove shifted the next element into index i.
                    i--;
                }
            }
        }
    }

    public void unregister(OutputStream stream){
        synchronized(streams){
            for(int i=0; i<streams.size(); i++){
                WeakReference<OutputStream> os = streams.get(i);
                if(os != null){
                    OutputStream o = os.get();
                    // Matched by identity; returns at the first match and leaves later cleared
                    // entries in place.
                    if(o != null && o == stream){
                        streams.remove(os);
                        return;
                    }else if(o == null){
                        streams.remove(os);
                        i--;
                    }
                }
            }
        }
    }

}
