/*
 * Holds a lazily built static wallpaper view in one final field, exposed to ViewCallback
 * consumers.
 */
package com.quavafen.wallpaper.realpage.details.view.real;

import unnamed.ViewCallback;

public final class StaticWallpaperHolder implements ViewCallback {

    public final LazyStaticWallpaperView staticView;

    public StaticWallpaperHolder(LazyStaticWallpaperView staticWallpaperView) {
        this.staticView = staticWallpaperView;
    }
}
