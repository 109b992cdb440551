/*
 * Contract exposing two strings: an identifier and a secret.
 */
package com.minonia.android.hints.ui.model;

public abstract interface RequestIdentity
{
    public abstract String getIdentifier();

    public abstract String getSecret();
}
