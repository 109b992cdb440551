package com.elsadex.libs.spa.models.logging;

import com.elsadex.libs.spa.FujifilmSPA;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolves the log upload URL for one SDK environment (production's is given: the app's printShopLogUrl
 * setting); getLogUrl returns null for any environment
 * the switch does not cover.
 */
public class LogEndpoint {
    private URL logUrl;

    public LogEndpoint(FujifilmSPA.SdkEnvironment environment, String productionLogUrl) throws MalformedURLException {
        URL url = null;

        // Relies on the enum declaration order: ordinals 0, 1 and 2 pick the three hosts, so
        // reordering SdkEnvironment changes the target.
        switch (environment.ordinal()) {
            case 0:
                new URL("https://stage.webservices.photolab.example/spa/v3/");
                url = new URL("https://stage.webservices.photolab.example/spa/v3//logs/log/");
                break;
            case 1:
                new URL("https://preview.webservices.photolab.example/spa/v3/");
                url = new URL("https://preview.webservices.photolab.example/spa/v3//logs/log/");
                break;
            case 2:
                url = new URL(productionLogUrl);
                break;
        }

        this.logUrl = url;
    }

    public URL getLogUrl() {
        return logUrl;
    }
}
