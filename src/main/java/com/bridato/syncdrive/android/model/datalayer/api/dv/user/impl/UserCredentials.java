/*
 * Mutable holder for a username and password, both starting as empty strings; the setters store
 * any value given, null included, without checks.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

public class UserCredentials {
    private String password;
    private String username;

    public UserCredentials() {
        this.username = "";
        this.password = "";
    }

    public String getUsername() {
        return this.username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setUsername(String anUsername) {
        this.username = anUsername;
    }

    public void setPassword(String anPassword) {
        this.password = anPassword;
    }
}
