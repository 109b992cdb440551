/*
 * Base for castable items: holds the MediaDescription and RequestParameters that CastObjectFactory
 * fills in, plus services that injection sets on package-private fields. getStreamUrl refreshes an
 * expired auth token through atpAuthService before reading the short-lived token.
 */
package com.bridato.syncdrive.android.ui.cast.items;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.verizon.smartview.model.MediaDescription;
import com.verizon.smartview.model.RequestParameters;

public abstract class CastObject<T extends DescriptionItem> {

    /**
     * Created once per object and filled in place by CastObjectFactory; getMediaDescription hands
     * out this same instance.
     */
    final MediaDescription mediaDescription = new MediaDescription();

    final RequestParameters requestParameters = new RequestParameters();

    protected Logger logger;

    ApiConfigManager apiConfigManager;

    CastController castHelper;

    AuthTokenStorage authTokenStorage;

    AtpAuthService atpAuthService;

    CastObject() {
    }

    /**
     * Returns the short-lived auth token, not a URL. If refreshing fails, the ModelException is
     * only logged and the token is still read and returned.
     */
    String getStreamUrl() {
        if (authTokenStorage.isTokenExpired(2)) {
            try {
                atpAuthService.getAuthResult();
            } catch (ModelException e) {
                logger.error("CastObject", e.toString());
            }
        }
        return authTokenStorage.getShortLivedToken();
    }

    /**
     * Returns format-unified description of casting object.
     * @return description of casting object
     */
    public MediaDescription getMediaDescription() {
        return mediaDescription;
    }

    public RequestParameters getRequestParameters() {
        return requestParameters;
    }
}
