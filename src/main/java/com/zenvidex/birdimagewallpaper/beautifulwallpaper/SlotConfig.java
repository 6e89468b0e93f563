/*
 * Holds the same eight settings as SegmentConfig and parses them from a comma-separated line by
 * the same rules. The constructor checks the field count and then the first six fields through
 * isNumeric. Only then does it parse and store the values. A line that fails either check leaves 0
 * in every number and empty strings.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

public class SlotConfig {
    long dailyViewLimit;
    long interval;
    long dailyClickLimit;
    long skipCount;
    long showEvery;
    long drawLimit;
    String network;
    String unitId;
    
    // Parses a comma-separated line of at least eight fields; falls back to empty values otherwise.
    public SlotConfig(String line) {
        // split drops trailing empty fields, so a line that ends in a comma counts one field
        // fewer, and a null line throws NullPointerException.
        String[] tabs = line.split(",");
        
        if (tabs.length > 7) {
            // The && chain stops at the first field that fails, so later fields are not tested.
            if (isNumeric(tabs[0].replace(" ", ""))&&
                isNumeric(tabs[1].replace(" ", ""))&&
                isNumeric(tabs[2].replace(" ", ""))&&
                isNumeric(tabs[3].replace(" ", ""))&&
                isNumeric(tabs[4].replace(" ", ""))&&
                isNumeric(tabs[5].replace(" ", ""))
            ) {
                // The check passed, so these parses cannot throw here.
                dailyViewLimit = Long.parseLong(tabs[0].replace(" ", ""));
                interval = Long.parseLong(tabs[1].replace(" ", ""));
                dailyClickLimit = Long.parseLong(tabs[2].replace(" ", ""));        
                skipCount = Long.parseLong(tabs[3].replace(" ", ""));
                showEvery = Long.parseLong(tabs[4].replace(" ", ""));
                // Only parsed records are clamped to at least 1; empty records keep showEvery 0.
                if (showEvery < 1) showEvery = 1;
                drawLimit = Long.parseLong(tabs[5].replace(" ", ""));
                // network is lowercased; unitId keeps its case.
                network = tabs[6].replace(" ", "").toLowerCase();
                // Any fields after index 7 are ignored.
                unitId = tabs[7].replace(" ", "");
            } else {
                // At least one of the first six fields was not a whole number after spaces were
                // removed.
                dailyViewLimit = 0;
                interval = 0;
                dailyClickLimit = 0;
                skipCount = 0;
                showEvery = 0;
                drawLimit = 0;
                network = "";
                unitId = "";
            }
        } else {
            // Fewer than eight fields.
            dailyViewLimit = 0;
            interval = 0;
            dailyClickLimit = 0;
            skipCount = 0;
            showEvery = 0;
            drawLimit = 0;
            network = "";
            unitId = "";
        }
    }
    
    /**
     * A leading sign passes, as in "+5" or "-2". Empty text, decimals and values beyond the long
     * range fail.
     */
    public boolean isNumeric(String text) {
        try {
            Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
