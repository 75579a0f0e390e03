package com.xmiles.tool.network;

/**
 * Stand-in for the maker's URL table, which can't be had: a path under the base URL that the
 * setting (system property) api.base.url gives, this machine by default.
 */
public final class NetworkUrls {

    public static final String BASE_URL_SETTING = "api.base.url";

    public static String getUrl(String path) {
        return System.getProperty(BASE_URL_SETTING, "http://localhost:8080/") + path;
    }
}
