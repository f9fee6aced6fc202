package com.beltavo.natural.lotusflaower.wallpapers.hd;

/**
 * The app's config: GalleryActivity caches it as JSON under "vaio" and keeps it in the database
 * inside a smoke. niket bounds the random pick, weir and plot pace the gallery's interstitial,
 * surnames, willie and tomatoes steer thevan, buses is the link, jeevan the build tag, and each
 * vapor.. is one ad string read by changing.
 */
public class apparatus {
    /**
     * Gson and the database both use these field names as keys, so renaming a field loses its
     * cached and stored value.
     */
    public long niket;

    public long marker;

    public long weir;

    public long plot;

    public long surnames;

    public String willie;

    public String tomatoes;

    public String buses;

    public String jeevan;

    public String vapor11, vapor12, vapor21, vapor22, vapor31, vapor32, vapor41, vapor42;
}
