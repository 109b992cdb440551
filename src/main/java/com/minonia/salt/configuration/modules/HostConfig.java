/*
 * SaltConfig returning the host string given at construction; a null or empty host makes
 * LinkBuilder return null.
 */
package com.minonia.salt.configuration.modules;

public class HostConfig extends SaltConfig {
    
    private final String host;
    
    public HostConfig(final String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return host;
    }
}
