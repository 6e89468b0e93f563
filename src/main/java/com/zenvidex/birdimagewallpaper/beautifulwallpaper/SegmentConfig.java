/*
 * Turns one comma-separated line into six long settings, a lowercased network name and a unit id.
 * The record is filled only when the line has at least eight fields and the first six parse as
 * longs. Otherwise every number is 0 and both strings are empty.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

public class SegmentConfig {
    long dailyViewLimit,interval,dailyClickLimit,skipCount,showEvery,drawLimit;
    String network,unitId;
    /**
     * Uses Long.parseLong as the test, so "", "1.5" and values outside the long range give false,
     * while "-3" gives true.
     */
    public boolean isNumeric(String text){
        boolean numeric = true;
        try {
            Long.parseLong(text);

        }
        catch (NumberFormatException e){
            numeric = false;
        }
        return numeric;
    }
    /**
     * A null line throws NullPointerException at split.
     */
    public SegmentConfig(String line){
        // split drops trailing empty fields, so "1,2,3,4,5,6,admob," gives seven fields and takes
        // the default branch.
        String[] fields = line.split(",");
        if(fields.length>7){
            boolean checks[] = {true,true,true,true,true,true};
            // Only plain spaces are stripped before the test, so " 30 " passes but a tab makes the
            // field fail.
            checks[0] = isNumeric(fields[0].replace(" ",""));

            checks[1] = isNumeric(fields[1].replace(" ",""));

            checks[2] = isNumeric(fields[2].replace(" ",""));



            checks[3] = isNumeric(fields[3].replace(" ",""));
            checks[4] = isNumeric(fields[4].replace(" ",""));
            checks[5] = isNumeric(fields[5].replace(" ",""));

            if(checks[0] && checks[1] && checks[2] && checks[3] && checks[4] && checks[5]){
                dailyViewLimit = Long.parseLong(fields[0].replace(" ",""));
                interval = Long.parseLong(fields[1].replace(" ",""));
                dailyClickLimit = Long.parseLong(fields[2].replace(" ",""));
                skipCount = Long.parseLong(fields[3].replace(" ",""));
                showEvery = Long.parseLong(fields[4].replace(" ",""));
                // Keeps showEvery at 1 or more for parsed lines, so "10,60,5,2,0,3,AdMob,u1"
                // stores showEvery 1 and network "admob".
                if(showEvery<1){
                    showEvery = 1;
                }
                drawLimit = Long.parseLong(fields[5].replace(" ",""));
                network = fields[6].replace(" ","").toLowerCase();
                // Fields after the eighth are ignored.
                unitId = fields[7].replace(" ","");

            }
            else{
                // At least one of the first six fields was not a whole number.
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
        else{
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
}
