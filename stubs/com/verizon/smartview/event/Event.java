// Stand-in for the Smart View casting SDK (com.verizon.smartview.event.Event): only the members the app calls.
package com.verizon.smartview.event;

/** Discovery and connection events of a session, in the order listeners switch on. */
public enum Event {
    TV_FOUND,
    TV_LOST,
    TV_NOT_FOUND,
    CONNECTED,
    DISCONNECTED
}
