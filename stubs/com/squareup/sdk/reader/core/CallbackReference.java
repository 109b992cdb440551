// Stand-in for the Square Reader SDK (com.squareup.sdk.reader), which Maven Central does not serve: only the type the app keeps.
// ReaderSdk itself is left out, so the app's check for it finds the SDK missing and Square checkout stays off.
package com.squareup.sdk.reader.core;

/** The handle of a callback registered with the SDK. */
public interface CallbackReference {
}
