// Stand-in for Stetho (com.facebook.stetho), the debug bridge; only the members the app calls.
package com.facebook.stetho.inspector.elements;

public interface DocumentProvider {
    Object getRootElement();

    void dispose();
}
