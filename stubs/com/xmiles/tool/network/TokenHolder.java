package com.xmiles.tool.network;

import com.xmiles.tool.utils.RecordStore;

/**
 * Stand-in for the maker's token holder, which can't be had: the signed-in user's token, stored.
 */
public final class TokenHolder {

    private static final String TOKEN_KEY = "token";

    public static String getToken() {
        return RecordStore.getString(TOKEN_KEY);
    }

    public static void setToken(String token) {
        RecordStore.putString(TOKEN_KEY, token);
    }
}
