/*
 * Formats counts compactly with one decimal place: values below 1000 are returned unchanged,
 * thousands get a K suffix and millions an M suffix; negative values fall into the first branch.
 */
package com.jalvotec.pixiuquan.utils;

import java.text.DecimalFormat;

public class PraiseUtils {
    public static String getStringData (int size){
        if(size<1000){
            return size+"";
        }else if(size>=1000&&size<1000000){
            DecimalFormat df = new DecimalFormat("0.0");
            // For example, 1530 gives 1.53, which DecimalFormat prints as "1.5K". 999999 gives
            // "1000.0K", because only the number rounds up, not the unit.
            return df.format(size * 1f / 1000) + "K";
        }else if(size>=1000000){
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(size * 1f / 1000000) + "M";
        }else{
            return size+"";
        }
    }

}
