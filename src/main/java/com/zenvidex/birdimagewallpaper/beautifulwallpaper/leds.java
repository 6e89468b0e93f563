package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

/**
 * Plain holder pairing an accepted record with a long value.
 */
public class leds {
    public accepted hospitals;
    public long trains;
}
