/*
 * Plain data holder that Gson fills from the JSON stored under "guiding". Fields absent from that
 * JSON stay null for strings and 0 for longs.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

public class GalleryConfig {
	public String jivitesh31;
	public String jivitesh11;
	public String jivitesh12;
	public String jivitesh21;
	public String jivitesh22;
	public String jivitesh32;
	public String jivitesh42;
	public String jivitesh41;
	public long scan;
	public long greeted;
	public long fore;
	public String able;
	public String learners;
	public String phuket;
	public String harjeet;
	public long syon;
	public long identify;
}
