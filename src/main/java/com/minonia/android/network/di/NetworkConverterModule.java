package com.minonia.android.network.di;

/**
 * Module instance held by the network converter provider factories
 */
public class NetworkConverterModule {
}
