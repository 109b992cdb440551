/*
 * Supplies the NAB sync settings. Sync counts as enabled only when the stored contacts sync status
 * equals exactly 1. The server address is read from ApiConfigManager on each call.
 */
package sync.nab.service;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.nab.vox.service.SyncSettings;

public class NabServiceConfig implements SyncSettings {

    private final ApiConfigManager apiConfigManager;
    private final SellaLio sellaLio;

    public NabServiceConfig(ApiConfigManager apiConfigManager, SellaLio sellaLio) {
        this.apiConfigManager = apiConfigManager;
        this.sellaLio = sellaLio;
    }

    @Override
    public boolean isEnabled() {
        // Every other status value, including 0, disables sync.
        return 1 == sellaLio.getContactsSyncStatsFromDatabase();
    }

    @Override
    public String getServerAddress() {
        return apiConfigManager.getNabServerAddress();
    }

    @Override
    public int getErrorCode() {
        // Returns the same fixed code on every call.
        return 285212672;
    }
}
