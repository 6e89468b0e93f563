package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

/**
 * No constructor: genomic starts null and himachal 0.
 */
public class watts {
    public cane genomic;
    public long himachal;
}
