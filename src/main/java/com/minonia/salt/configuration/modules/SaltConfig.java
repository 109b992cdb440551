/*
 * Supplies the host that config modules return as their base URL.
 */
package com.minonia.salt.configuration.modules;

public abstract class SaltConfig {

    public abstract String getHost();

}
