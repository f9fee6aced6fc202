package com.beltavo.natural.lotusflaower.wallpapers.hd;

/**
 * One ad string of the config (vapor..), eight comma-separated parts:
 * network,adUnitId,delay,maxShows,maxClicks,start,interval,threshold
 * for example "admob,ca-app-pub-0000000000000000/0000000000,0,3,1,0,1,1000". A Unity ad unit id is
 * "gameId#placementId". An empty string gives "" and 0 throughout, so no gate opens.
 */
public class changing {
    // network name, for AdManager.setNetworkType
    public String network = "";
    // ad unit id
    public String adUnitId = "";
    // delay in milliseconds before the ad; 0 shows it at once
    public long delay;
    // per-day caps on impressions and clicks
    public long maxShows, maxClicks;
    // start, interval and threshold of AdManager.shouldShowAd
    public long start, interval, threshold;

    public changing(String text) {
        // Only the empty string is skipped. A null text throws NullPointerException.
        if (!text.isEmpty()) {
            // split drops trailing empty parts, so fewer than eight filled parts throws
            // ArrayIndexOutOfBoundsException. A part that is not a number throws
            // NumberFormatException. An ad unit id cannot hold a comma.
            String[] parts = text.split(",");
            network = parts[0];
            adUnitId = parts[1];
            delay = Long.parseLong(parts[2]);
            maxShows = Long.parseLong(parts[3]);
            maxClicks = Long.parseLong(parts[4]);
            start = Long.parseLong(parts[5]);
            interval = Long.parseLong(parts[6]);
            threshold = Long.parseLong(parts[7]);
        }
    }
}
