package com.xmiles.tool.utils;

import java.util.Collection;

/**
 * Stand-in for the maker's collection helper, which can't be had.
 */
public final class CollectionUtil {

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
