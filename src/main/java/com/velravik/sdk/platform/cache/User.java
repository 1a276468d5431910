/*
 * Immutable account record for the platform; getUserToken and getToken return the same field, and
 * PlatformApiRetrofit's interceptor reads getUserToken on every request.
 */
package com.velravik.sdk.platform.cache;

/**
 * A user of the platform: account name, password and the token the platform gave at login.
 */
public class User {
    private final String userName;
    private final String password;
    private final String token;
    /**
     * Set only at construction, so a change in login state needs a new User.
     */
    private final boolean login;

    public User(String userName, String password, String token, boolean login) {
        this.userName = userName;
        this.password = password;
        this.token = token;
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    /** the platform token of the logged-in user */
    public String getUserToken() {
        return token;
    }

    /** the login token (the same platform token) */
    public String getToken() {
        return token;
    }

    public boolean isLogin() {
        return login;
    }
}
