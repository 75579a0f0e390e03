/*
 * Holds one mutable static flag that the whole process shares; it starts as true.
 */
package unnamed;

public final class WallpaperFlags {

    /** Whether a charge broadcast may still open a wallpaper record. */
    public static boolean canOpen = true;
}
