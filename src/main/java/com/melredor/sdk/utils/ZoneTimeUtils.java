/*
 * Reports the default time zone's ID and its short standard-time name through android.icu,
 * returning "" below API level N. The zone is fetched once into and_timeZone and reused, so later
 * changes to the default are not picked up.
 */
package com.melredor.sdk.utils;

import android.icu.util.TimeZone;
import android.os.Build;

public class ZoneTimeUtils {

    public static TimeZone and_timeZone ;
    public static String getTimeZoneID(){
        String timeZone = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
              if (and_timeZone == null){
                  and_timeZone = TimeZone.getDefault();
              }
             timeZone = and_timeZone.getID();
        }
        return  timeZone ;
    }

    //本地化地区时区
    public static String getTimeZoneName(){
        String timeZoneName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            if (and_timeZone == null){
                and_timeZone = TimeZone.getDefault();
            }
            // Passing false selects the name without daylight saving.
            timeZoneName = and_timeZone.getDisplayName(false,TimeZone.SHORT);
        }
        return  timeZoneName ;
    }

}
