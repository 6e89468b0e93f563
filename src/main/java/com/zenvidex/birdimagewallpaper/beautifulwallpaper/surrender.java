package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

public class surrender {
    long aces;
    long ideally;
    long ordinary;
    long mahogany;
    long jeanne;
    long marilyn;
    String lightning;
    String northeast;
    
    // Parses a comma-separated line of at least eight fields; falls back to empty values otherwise.
    public surrender(String line) {
        // split drops trailing empty strings, so a line ending in blank fields can fall short of
        // eight and get the empty values.
        String[] tabs = line.split(",");
        
        if (tabs.length > 7) {
            // Spaces are stripped anywhere in a field, so "1 2" reads as 12.
            if (isNumeric(tabs[0].replace(" ", ""))&&
                isNumeric(tabs[1].replace(" ", ""))&&
                isNumeric(tabs[2].replace(" ", ""))&&
                isNumeric(tabs[3].replace(" ", ""))&&
                isNumeric(tabs[4].replace(" ", ""))&&
                isNumeric(tabs[5].replace(" ", ""))
            ) {
                aces = Long.parseLong(tabs[0].replace(" ", ""));
                ideally = Long.parseLong(tabs[1].replace(" ", ""));
                ordinary = Long.parseLong(tabs[2].replace(" ", ""));        
                mahogany = Long.parseLong(tabs[3].replace(" ", ""));
                jeanne = Long.parseLong(tabs[4].replace(" ", ""));
                // Only parsed records are clamped to at least 1; empty records keep jeanne 0.
                if (jeanne < 1) jeanne = 1;
                marilyn = Long.parseLong(tabs[5].replace(" ", ""));
                // lightning is lowercased; northeast keeps its case.
                lightning = tabs[6].replace(" ", "").toLowerCase();
                northeast = tabs[7].replace(" ", "");
            } else {
                aces = 0;
                ideally = 0;
                ordinary = 0;
                mahogany = 0;
                jeanne = 0;
                marilyn = 0;
                lightning = "";
                northeast = "";
            }
        } else {
            aces = 0;
            ideally = 0;
            ordinary = 0;
            mahogany = 0;
            jeanne = 0;
            marilyn = 0;
            lightning = "";
            northeast = "";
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
