package com.elsadex.libs.spa;

/** The print shop SDK's settings: the server environment to talk to and the page to open first. */
public class FujifilmSPA {

    /** Declaration order matters: LogEndpoint picks the host by ordinal (0 stage, 1 preview, 2 production). */
    public enum SdkEnvironment {
        Stage,
        Preview,
        Production
    }

    public enum LaunchPage {
        Home,
        Cart
    }
}
