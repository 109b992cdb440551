// Stand-in for Stetho (com.facebook.stetho), the debug bridge; only the members the app calls.
package com.facebook.stetho.inspector.protocol;

/** Marker for an inspector module answering one DevTools domain. */
public interface ChromeDevtoolsDomain {
}
