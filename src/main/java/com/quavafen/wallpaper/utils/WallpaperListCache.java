/*
 * Keeps one process-wide list of wallpaper records, which setRecords replaces as a whole.
 */
package com.quavafen.wallpaper.utils;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper records that the wallpaper screens open with.
 */
public final class WallpaperListCache {

    private static final List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();

    public static void setRecords(List<WallPaperSourceBean.RecordsBean> list) {
        // Clearing and then copying makes the cache match the given list, and later changes to
        // that list don't show here; a null list throws after the clear, leaving the cache empty.
        records.clear();
        records.addAll(list);
    }
}
