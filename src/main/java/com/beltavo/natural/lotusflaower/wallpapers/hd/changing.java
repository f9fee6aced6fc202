package com.beltavo.natural.lotusflaower.wallpapers.hd;

/**
 * One ad string of the config (vapor..), eight comma-separated parts:
 * network,adUnitId,delay,maxShows,maxClicks,start,interval,threshold
 * for example "admob,ca-app-pub-0000000000000000/0000000000,0,3,1,0,1,1000". A Unity ad unit id is
 * "gameId#placementId". An empty string gives "" and 0 throughout, so no gate opens.
 */
public class changing {
    // network name, for AdManager.setNetworkType
    public String sections = "";
    // ad unit id
    public String classy = "";
    // delay in milliseconds before the ad; 0 shows it at once
    public long nudes;
    // per-day caps on impressions and clicks
    public long pistol, midwest;
    // start, interval and threshold of AdManager.shouldShowAd
    public long briefs, danger, chatter;

    public changing(String text) {
        if (!text.isEmpty()) {
            String[] parts = text.split(",");
            sections = parts[0];
            classy = parts[1];
            nudes = Long.parseLong(parts[2]);
            pistol = Long.parseLong(parts[3]);
            midwest = Long.parseLong(parts[4]);
            briefs = Long.parseLong(parts[5]);
            danger = Long.parseLong(parts[6]);
            chatter = Long.parseLong(parts[7]);
        }
    }
}
