/*
 * Holds a lazily built dynamic wallpaper view in one final field, exposed to ViewCallback
 * consumers.
 */
package com.quavafen.wallpaper.realpage.details.view.real;

import unnamed.ViewCallback;

public final class DynamicWallpaperHolder implements ViewCallback {

    public final LazyDynamicWallpaperView dynamicView;

    public DynamicWallpaperHolder(LazyDynamicWallpaperView dynamicWallpaperView) {
        this.dynamicView = dynamicWallpaperView;
    }
}
