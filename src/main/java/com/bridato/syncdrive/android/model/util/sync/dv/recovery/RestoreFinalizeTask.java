/*
 * Sends the restore finalize request for one repository and reports the outcome. prepare must be
 * called before each run to set the repository id and the callback. run builds the URL from the
 * base URL, the stored lcid and the repo id, then posts an empty JSON object with headers copied
 * from the gzip header set and blocks until the response arrives. A successful status leads to
 * onFinalized; a failed status, a runtime exception or an I/O error leads to handleFailure.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.atp.auth.AtpAuthService;

import java.io.IOException;
import java.util.HashMap;

import javax.inject.Provider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RestoreFinalizeTask implements Runnable {

  public static final String TAG = RestoreFinalizeTask.class.getSimpleName();

  /**
   * Set by prepare and set back to null by RecoveryQueueManager when its queue runs empty.
   */
  RestoreCallback callback;

  private final ApiConfigManager apiConfig;

  private final AtpAuthService atpAuthService;

  private final SellaLio sellaLio;

  private String repoId;

  /**
   * Kept as a provider, so the API object is requested through get only when run executes.
   */
  private Provider<RecoveryUploadApi> apiProvider;

  RequestHeaders requestHeaders;

  public RestoreFinalizeTask(Provider<RecoveryUploadApi> apiProvider, AtpAuthService atpAuthService,
      ApiConfigManager apiConfig, SellaLio sellaLio, RequestHeaders requestHeaders) {
    this.apiProvider = apiProvider;
    this.apiProvider = apiProvider;
    this.atpAuthService = atpAuthService;
    this.apiConfig = apiConfig;
    this.sellaLio = sellaLio;
    this.requestHeaders = requestHeaders;
  }

  /**
   * Overwrites the previous repo id and callback; run reads whichever values are current when it
   * builds the URL.
   */
  public void prepare(String repoId, RestoreCallback callback) {
    this.callback = callback;
    this.repoId = repoId;
  }

  @Override
  public void run() {
    // The cast relies on gzipHeaders returning a HashMap.
    HashMap<String, String> headers = (HashMap<String, String>) requestHeaders.gzipHeaders();
    String terminalId = headers.get("X-Client-Platform");
    String cplatform = headers.get("X-Client-Identifier");
    String cAcceptEncondingId = headers.get("Accept-encoding");
    String userAgent = headers.get("User-Agent");
    String lcid = sellaLio.getNabPreferences().getString("lcid", "");
    String baseUrl = apiConfig.getBaseUrl() + "restore/finalize/";
    // Example: with lcid "ab" and repo id "r1", the URL is the base URL followed by
    // restore/finalize/ab/r1.
    String url = baseUrl + lcid + "/" + repoId;

    // The body is always the empty JSON object {}.
    RequestBody requestBody = RequestBody
        .create(MediaType.get("application/json"),
            new JSONObject().toString());

    // The call blocks this thread. Only a response with a successful status counts as
    // finalized; any other status is reported as a failure. The callback must be a
    // RecoveryQueueManager.
    try {
      boolean ok = apiProvider.get().postRecovery(url, terminalId, cplatform, cAcceptEncondingId,
          apiConfig.getContentType(),
          atpAuthService.resolveSncLocation(atpAuthService.getLcid()), userAgent,
          requestBody).execute().isSuccessful();
      if (!ok) {
        throw new IOException("Restore finalize request was not successful");
      }
      ((RecoveryQueueManager) callback).onFinalized(repoId);
    } catch (RuntimeException | IOException e) {
      ((RecoveryQueueManager) callback).handleFailure(e);
    }
  }

  public interface RestoreCallback {

  }

}
