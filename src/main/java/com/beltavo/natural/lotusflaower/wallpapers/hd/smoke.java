package com.beltavo.natural.lotusflaower.wallpapers.hd;

/**
 * The config as the database keeps it: suzanne is its count, rescue the config itself.
 */
public class smoke {
    /**
     * This is a Long, not a long, so a node without a count reads back as null instead of 0.
     */
    public Long suzanne;

    public apparatus rescue;
}
