/*
 * Pairs an apparatus value with a long timestamp in two public fields.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

public class AdSession {
    public apparatus device;

    public long timestamp;
}
