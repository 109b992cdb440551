/*
 * Dispatches NAB calls by method number. Method 26 echoes its map back to the callback
 * synchronously on the caller's thread. Method 2 starts a worker thread that runs a chain of REST
 * calls. On the worker path, SellaLio is written before anyone is notified: first the lcid
 * preference, then the sign-up object. Success and failure are both posted to the main looper.
 */
package sync.nab.service;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandler;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.minonia.android.features.CloudFeature;
import com.minonia.android.logging.Logger;
import com.minonia.android.nabretrofit.model.common.EventInfo;
import com.minonia.nab.vox.api.NabApiException;
import com.minonia.nab.vox.service.NabSession;

import app.vox.api.NabApi;
import app.vox.api.NabApiClient;
import sync.api.account.AccountInfo;
import sync.api.links.UriHolder;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * Runs the NAB service calls for the app. Method 2 reads the account summary over NAB REST (the
 * user root, the user's services, then the summary at userUris.summary), stores it as the sign-up
 * object and hands it to the callback on the main thread. Other methods are only logged; the
 * handler reports no ongoing tasks and zero contacts not backed up.
 */
public class NabSyncServiceHandlerImpl implements NabSyncServiceHandler {

    private final Logger logger;
    /**
     * Null for handlers made by the four-argument constructor; every use below checks it first.
     */
    private final NabCallback callback;
    private final NabSession session;
    /**
     * Resolved once per summary call on the worker thread, not when the handler is constructed.
     */
    private final Provider<NabApi> nabApi;
    private final SellaLio sellaLio;

    public NabSyncServiceHandlerImpl(Logger logger, NabSession session, Provider<NabApi> nabApi, SellaLio sellaLio) {
        // Delegates with a null callback, so results are stored but never reported.
        this(logger, null, session, nabApi, sellaLio);
    }

    @Override
    public boolean checkForOnGoingTasks() {
        logger.debug("g", "checkForOnGoingTasks()");
        return false;
    }

    @Override
    public int getContactsNotBackedUpCount() {
        logger.debug("g", "getContactsNotBackedUpCount()");
        return 0;
    }

    @Override
    public void makeServiceCall(int method, Map<String, Object> methodMap) {
        logger.debug("g", "makeServiceCall(%d, %s)", method, methodMap);
        // Each method 2 call starts its own untracked thread, so repeated calls run side by side.
        if (method == 2) {
            new Thread(() -> getAccountSummary(method)).start();
        } else if (callback != null && method == 26) {
            // Method 26 is answered at once.
            callback.onNabCallSuccess(method, methodMap);
        }
    }

    private void getAccountSummary(int method) {
        // Created on the worker thread but bound to the main looper, so the posted callbacks run
        // on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // A new client is built for each call, from the session and a NabApi fetched now.
            NabApiClient client = new NabApiClient(logger, session, nabApi.get());
            UriHolder root = client.getUserRoot();
            // A null root or an empty root URI yields a null account, which the next check turns
            // into the same error as a missing summary URI.
            AccountInfo account = root == null || TextUtils.isEmpty(root.getUri()) ? null : client.getServicesUser(root.getUri());
            if (account == null || account.getUserUris() == null || TextUtils.isEmpty(account.getUserUris().getSummary())) {
                // Each broken link in the chain ends in the catch block below, with
                // INVALID_RESPONSE as the error type.
                throw new NabApiException(logger, NabApiException.INVALID_RESPONSE, "no summary uri");
            }
            // parseString throws JsonSyntaxException on malformed text, and getAsJsonObject throws
            // IllegalStateException when the result is not an object. Both are RuntimeExceptions
            // and are caught below.
            JsonObject json = JsonParser.parseString(client.getAccountSummary(account.getUserUris().getSummary())).getAsJsonObject();
            Gson gson = new Gson();
            // A generic map parse leaves nested values as Gson's default types (maps, lists and
            // doubles, so 3 becomes 3.0). The two keys below are therefore parsed again into typed
            // lists, overwriting those entries.
            Map<String, Object> summary = gson.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
            // When the response lacks a key, the map simply has no entry for it; the key is not
            // added with a null value.
            if (json.has("available_feature_codes")) {
                summary.put("available_feature_codes", gson.fromJson(json.get("available_feature_codes"), new TypeToken<List<CloudFeature>>() { }.getType()));
            }
            if (json.has("user_events")) {
                summary.put("user_events", gson.fromJson(json.get("user_events"), new TypeToken<List<EventInfo>>() { }.getType()));
            }
            // The account's login is the user's lcid, which the sign-up object takes from "ch_prefs".
            sellaLio.getNabPreferences().edit().putString("lcid", account.getLogin()).commit();
            // The commit above writes synchronously, so the lcid is already in the preferences
            // when the sign-up object is updated.
            sellaLio.updateSignUpObject(summary);
            if (callback != null) {
                // Posts the same map that SellaLio just stored.
                main.post(() -> callback.onNabCallSuccess(method, summary));
            }
        } catch (NabApiException | RuntimeException e) {
            // RuntimeExceptions are caught alongside API errors, so a parse failure is logged and
            // reported instead of ending the worker thread uncaught.
            logger.error("g", "account summary failed", e);
            if (callback != null) {
                // Only NabApiException carries an error type, and any other exception maps to 0.
                // For example, the missing summary case reports INVALID_RESPONSE with the message
                // no summary uri.
                main.post(() -> callback.onNabCallFail(new NabException(e.getMessage(),
                        e instanceof NabApiException ? ((NabApiException) e).getErrorType() : 0)));
            }
        }
    }

    public NabSyncServiceHandlerImpl(Logger logger, NabCallback callback, NabSession session, Provider<NabApi> nabApi, SellaLio sellaLio) {
        this.logger = logger;
        this.callback = callback;
        this.session = session;
        this.nabApi = nabApi;
        this.sellaLio = sellaLio;
    }

    @Override
    public void setCallBack(int method, Map<String, Object> data) {
        // Only logs; the callback fixed at construction is not changed.
        logger.debug("g", "setCallBack(%d, %s)", method, data);
    }

    @Override
    public void unBindService() {
        logger.debug("g", "unBindService()");
    }
}
