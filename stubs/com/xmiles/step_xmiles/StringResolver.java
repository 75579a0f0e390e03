package com.xmiles.step_xmiles;

/**
 * Stand-in for the maker's string tool, which can't be had: the real one decodes the strings the
 * code hides. This one decodes nothing and hands back its argument.
 */
public final class StringResolver {

    public static String resolve(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }
}
