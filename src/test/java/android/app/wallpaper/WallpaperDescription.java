package android.app.wallpaper;

/** Robolectric's WallpaperManager shadow names this class, which SDK 35 lacks; empty, so setWallpaper runs. */
public class WallpaperDescription {
}
