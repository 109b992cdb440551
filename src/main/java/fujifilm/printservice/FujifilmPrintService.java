/*
 * Turns a print request into a configured print-shop session wrapped as a SyncRequest.
 * createRequest is the no-content case of createBatchRequest. createBatchRequest fills a session
 * builder from the access token and the identity's secret and picks a launch link or opening page.
 * It then adds the optional promo code, entry point, content tokens, welcome skip and user group,
 * and selects the production environment for every session.
 */
package fujifilm.printservice;

import android.text.TextUtils;

import com.elsadex.libs.spa.FujifilmSPA;
import com.minonia.android.hints.ui.model.RequestFactory;
import com.minonia.android.hints.ui.model.RequestIdentity;
import com.minonia.android.hints.ui.model.SyncRequest;
import com.minonia.android.logging.Logger;

import java.util.List;

public class FujifilmPrintService implements RequestFactory {

    private final RequestIdentity config;
    private final Logger logger;

    public FujifilmPrintService(RequestIdentity identity, Logger logger) {
        this.config = identity;
        this.logger = logger;
    }
    @Override
    public SyncRequest createRequest( final boolean skipWelcome, final String token) {
        return createBatchRequest(null,null,null, null, skipWelcome, token);
    }

    @Override
    public SyncRequest createBatchRequest(List<String> uris, String entryPoint, String launchLink, String promoCode, boolean skipWelcome, String accessToken) {

        final com.elsadex.spa.verizonsdk.PrintShopSession.Builder builder =
                new com.elsadex.spa.verizonsdk.PrintShopSession.Builder(accessToken, config.getSecret());

        // A launch link takes priority over choosing a page. Without a link, a null or empty uri
        // list opens the Cart and a non-empty list opens Home. Example: createRequest passes null
        // for the uris and the link, so it opens the Cart.
        if(!TextUtils.isEmpty(launchLink)) {
            builder.setLaunchLink(launchLink);
        } else if(uris == null || uris.isEmpty()){
           builder.setInitialPage(FujifilmSPA.LaunchPage.Cart);
        } else {
            builder.setInitialPage(FujifilmSPA.LaunchPage.Home);
        }

        if(promoCode != null && !TextUtils.isEmpty(promoCode)) {
            builder.setPromoCode(promoCode);
        }

        if(entryPoint != null) {
            builder.setEntryPoint(entryPoint);
        }

        if(uris != null) {
            builder.setContentTokens(uris);
        }

        if(skipWelcome) {
            builder.skipWelcome();
        }
        final String addOnCode = config.getIdentifier();
        logger.debug("d.i.l.a.b.d", new StringBuilder("printServiceAddOnCode ").append(( addOnCode != null ? addOnCode : " no add on code available for fuji ")).toString());
        if(addOnCode != null) {
            builder.setUserGroup(addOnCode);
        }
        builder.useProductionEnvironment();
        return new FujifilmSdkWrapper(builder.build());
    }
}
