package shared.android.auth.api;

import app.auth.web.flow.AuthResult;

/**
 * The data the web sign-in page hands back: the login id (lcid), the refresh token and the SNC
 * overlay. As an AuthResult, the lcid is the access token and the overlay the user id.
 */
public class AuthData implements AuthResult {

    private String lcid;
    private String refreshToken;
    private String sncOverlay;

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setSncOverlay(String sncOverlay) {
        this.sncOverlay = sncOverlay;
    }

    @Override
    public String getAccessToken() {
        return lcid;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getUserId() {
        return sncOverlay;
    }
}
