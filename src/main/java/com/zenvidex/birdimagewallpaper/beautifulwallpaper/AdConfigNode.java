package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

/**
 * The remote config node: an AdConfig under "hospitals" and its version under "trains".
 */
public class AdConfigNode {
    public AdConfig hospitals;
    public long trains;
}
