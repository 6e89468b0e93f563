package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

public class misal {
    long hanson,cardio,drum,lookup,taxation,andrews;
    String julie,clearer;
    /**
     * True only if Long.parseLong accepts the text, meaning an optional sign and decimal digits
     * within the long range; "12a" gives false.
     */
    public boolean isNumeric(String the){
        boolean checson = true;
        try {
            Long.parseLong(the);

        }
        catch (NumberFormatException e){
            checson = false;
        }
        return checson;
    }
    /**
     * Needs at least eight comma-separated fields. With fewer, or when a check fails, every field
     * is zero or empty.
     */
    public misal(String epe){
        String[] exhld = epe.split(",");
        if(exhld.length>7){
            boolean checks[] = {true,true,true,true,true,true};
            // Spaces are removed before every check and parse, so " 4 2" reads as 42.
            checks[0] = isNumeric(exhld[0].replace(" ",""));

            checks[1] = isNumeric(exhld[1].replace(" ",""));

            checks[2] = isNumeric(exhld[2].replace(" ",""));



            checks[3] = isNumeric(exhld[3].replace(" ",""));
            checks[4] = isNumeric(exhld[4].replace(" ",""));
            checks[5] = isNumeric(exhld[5].replace(" ",""));

            if(checks[0] && checks[1] && checks[2] && checks[3] && checks[4] && checks[5]){
                hanson = Long.parseLong(exhld[0].replace(" ",""));
                cardio = Long.parseLong(exhld[1].replace(" ",""));
                drum = Long.parseLong(exhld[2].replace(" ",""));
                lookup = Long.parseLong(exhld[3].replace(" ",""));
                taxation = Long.parseLong(exhld[4].replace(" ",""));
                // A zero or negative value becomes 1; for example, "-3" is stored as 1.
                if(taxation<1){
                    taxation = 1;
                }
                andrews = Long.parseLong(exhld[5].replace(" ",""));
                // Stored lowercase without spaces, so " Ab C" becomes "abc".
                julie = exhld[6].replace(" ","").toLowerCase();
                clearer = exhld[7].replace(" ","");

            }
            else{
                hanson = 0;
                cardio = 0;
                drum = 0;
                lookup = 0;
                taxation = 0;
                andrews = 0;
                julie = "";
                clearer = "";
            }
        }
        else{
            hanson = 0;
            cardio = 0;
            drum = 0;
            lookup = 0;
            taxation = 0;
            andrews = 0;
            julie = "";
            clearer = "";
        }

    }
}
