package com.minonia.nab.vox.sync.config;

/**
 * Process-wide static settings; changing any field affects every reader at once.
 */
public class CoreConfig
{
	// shared logging flags
	public static boolean loggingEnabled = true;
	public static boolean debugLogging = false;

	// shared PIM config settings 
	public static enum SyncProductName { sync, sdk }
	
	public static SyncProductName productName = SyncProductName.sync;
	
	// shared log output tag
	public static String LOG_TAG = "NabCoreServices";
	
}
