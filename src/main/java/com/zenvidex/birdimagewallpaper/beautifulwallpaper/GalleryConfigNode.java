package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

/**
 * The remote config node: a GalleryConfig under "genomic" and its version under "himachal".
 * No constructor: genomic starts null and himachal 0.
 */
public class GalleryConfigNode {
    public GalleryConfig genomic;
    public long himachal;
}
