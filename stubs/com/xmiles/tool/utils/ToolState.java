package com.xmiles.tool.utils;

/**
 * Stand-in for the maker's tool state, which can't be had: whether top pushes are on, one stored
 * value (on until PushManager's settings turn it off).
 */
public final class ToolState {

    public static final String TOP_PUSH_KEY = "tool_state_top_push";

    public static boolean isEnabled() {
        return RecordStore.getBoolean(TOP_PUSH_KEY, true);
    }
}
