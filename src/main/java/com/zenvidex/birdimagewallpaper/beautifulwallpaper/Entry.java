package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

/**
 * No constructor: source starts null and duration 0.
 */
public class Entry {
    public cane source;
    public long duration;
}
