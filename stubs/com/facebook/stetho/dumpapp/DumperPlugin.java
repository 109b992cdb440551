// Stand-in for Stetho (com.facebook.stetho), the debug bridge; only the members the app calls.
package com.facebook.stetho.dumpapp;

public interface DumperPlugin {
    String getName();
}
