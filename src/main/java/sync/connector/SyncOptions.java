package sync.connector;

import android.content.Context;

import java.util.Map;

/**
 * Sync options read from the connector init info.
 */
public class SyncOptions {

	public boolean refreshIfEmpty;

	public boolean noServerMapping;

	public boolean sendServerIdForAllCmds;

	public SyncOptions(Context context, Map<String, String> initInfo) {
		loadOptions(initInfo);
	}

	/**
	 * Read the options from the init info
	 * 
	 * @param initInfo the init info to read from, may be null
	 */
	public void loadOptions(Map<String, String> initInfo) {
		// A null initInfo leaves all three options false. Boolean.parseBoolean also gives false
		// for a missing key or any value other than "true", ignoring case.
		if (initInfo != null) {
			// Map lookups are case-sensitive, and this key starts with a capital letter unlike the
			// other two.
			refreshIfEmpty = Boolean.parseBoolean(initInfo.get("RefreshIfEmpty"));
			noServerMapping = Boolean.parseBoolean(initInfo.get("noServerMapping"));
			sendServerIdForAllCmds = Boolean
					.parseBoolean(initInfo.get("sendServerIdForAllCmds"));
		}
	}

	public SyncOptions(Context context, boolean isAuto, Map<String, String> initInfo) {
		loadOptions(initInfo);
	}
}
