package com.minonia.android.network.logging;

import com.minonia.android.network.common.Logger;

/**
 * The app's logger as the network layer sees it: what its interceptors, sessions and builders
 * log through.
 */
public interface NetworkLogger extends Logger {
}
