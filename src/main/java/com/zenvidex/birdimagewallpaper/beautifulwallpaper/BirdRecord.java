package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

public class BirdRecord {
    long valueOne;
    long valueTwo;
    long valueThree;
    long groupId;
    long count;
    long offset;
    String type;
    String description;
    
    // Parses a comma-separated line of at least eight fields; falls back to empty values otherwise.
    public BirdRecord(String line) {
        // split drops trailing empty strings, so a line ending in blank fields can fall short of
        // eight and get the empty values.
        String[] tabs = line.split(",");
        
        if (tabs.length > 7) {
            // Spaces are stripped anywhere in a field, so "1 2" reads as 12.
            if (isNumeric(tabs[0].replace(" ", ""))&&
                isNumeric(tabs[1].replace(" ", ""))&&
                isNumeric(tabs[2].replace(" ", ""))&&
                !tabs[3].replace(" ", "").equals("")&&
                !tabs[4].replace(" ", "").equals("")
            ) {
                valueOne = Long.parseLong(tabs[0].replace(" ", ""));
                valueTwo = Long.parseLong(tabs[1].replace(" ", ""));
                valueThree = Long.parseLong(tabs[2].replace(" ", ""));        
                groupId = Long.parseLong(tabs[3].replace(" ", ""));
                count = Long.parseLong(tabs[4].replace(" ", ""));
                // Only parsed records are clamped to at least 1; empty records keep count 0.
                if (count < 1) count = 1;
                offset = Long.parseLong(tabs[5].replace(" ", ""));
                // type is lowercased; description keeps its case.
                type = tabs[6].replace(" ", "").toLowerCase();
                description = tabs[7].replace(" ", "");
            } else {
                valueOne = 0;
                valueTwo = 0;
                valueThree = 0;
                groupId = 0;
                count = 0;
                offset = 0;
                type = "";
                description = "";
            }
        } else {
            valueOne = 0;
            valueTwo = 0;
            valueThree = 0;
            groupId = 0;
            count = 0;
            offset = 0;
            type = "";
            description = "";
        }
    }
    
    /**
     * Accepts a leading sign such as "-5"; rejects empty text and values outside long range.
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
