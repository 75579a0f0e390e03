/*
 * Declares an empty class with no state and no behavior of its own.
 */
package com.quavafen.wallpaper.realpage.details.view.real;

public class LazyDynamicWallpaperView {
}
