/*
 * Keeps the single app-wide record of the current user, the last user to log in and the latest
 * client token response. All three are volatile fields, so a write on one thread is seen by
 * readers on others. login sets both user fields to the same new object. getUser hides a null
 * current user behind a shared placeholder, while getLastestLoginUser passes null through.
 */
package com.velravik.sdk.platform.cache;

import com.velravik.sdk.cloud.v5.ClientTokenResponse;

/**
 * The logged-in user and what the SDK keeps for them.
 */
public class UserCache {
    private static final UserCache INSTANCE = new UserCache();
    /**
     * Shared placeholder that getUser returns while mUser is null, so that method never returns
     * null.
     */
    private static final User NO_USER = new User(null, null, null, false);

    private volatile User mUser;
    private volatile User mLastLoginUser;
    private volatile ClientTokenResponse mClientTokenResponse;

    public static UserCache getCache() {
        return INSTANCE;
    }

    /**
     * The app calls this after the user logged in to the platform.
     */
    public void login(String userName, String password, String token) {
        mUser = new User(userName, password, token, true);
        mLastLoginUser = mUser;
    }

    /** the current user; a not-logged-in user with empty fields when nobody is logged in */
    public User getUser() {
        // Reads the volatile field once, so the null check and the return see the same value even
        // if login runs in between.
        User user = mUser;
        return user == null ? NO_USER : user;
    }

    /** the user who logged in last, or null */
    public User getLastestLoginUser() {
        return mLastLoginUser;
    }

    public ClientTokenResponse getClientTokenResponse() {
        return mClientTokenResponse;
    }

    public void setClientTokenResponse(ClientTokenResponse response) {
        mClientTokenResponse = response;
    }
}
