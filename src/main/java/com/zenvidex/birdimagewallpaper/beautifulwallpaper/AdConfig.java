/*
 * Holds ad settings that Gson fills from the JSON stored under "running"; expo reads only
 * remarked21, remarked22 and remarked23 from it.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

public class AdConfig {

    public String suspicion,edits,badal,triangle;
    public long sudesh,sulekh;
    public String remarked11,remarked12,remarked13,remarked14,remarked15,remarked16;
    public long slovakia,specific;
    public String remarked21,remarked22,remarked23,remarked24,remarked25,remarked26;
    public long curricular;
    public String remarked31,remarked32,remarked33,remarked34,remarked35,remarked36;

}
