package com.xmiles.step_xmiles;

/**
 * Stand-in for the maker's string tool, which can't be had: it decodes nothing and hands back its argument.
 */
public final class StringDecoder {

    public static String resolve(String text) {
        return text;
    }
}
