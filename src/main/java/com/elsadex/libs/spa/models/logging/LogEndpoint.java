package com.elsadex.libs.spa.models.logging;

import com.elsadex.libs.spa.FujifilmSPA;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolves the log upload URL for one SDK environment; getLogUrl returns null for any environment
 * the switch does not cover.
 */
public class LogEndpoint {
    private URL logUrl;

    public LogEndpoint(FujifilmSPA.SdkEnvironment environment) throws MalformedURLException {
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
                new URL("https://webservices.photolab.example/spa/v3/");
                url = new URL("https://webservices.photolab.example/spa/v3//logs/log/");
                break;
        }

        this.logUrl = url;
    }

    public URL getLogUrl() {
        return logUrl;
    }
}
