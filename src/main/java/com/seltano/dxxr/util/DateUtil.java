package com.seltano.dxxr.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks.
 */
public class DateUtil {

    /**
     * True when the given time has already passed. It is either a full "yyyy-MM-dd HH:mm[:ss]"
     * or a time of day "HH:mm[:ss]" taken as today; text that is neither gives false.
     */
    public boolean CompareTime(String time) {
        if (time == null) {
            return false;
        }
        String t = time.trim();
        try {
            Date date;
            if (t.length() <= 8) {
                Calendar day = Calendar.getInstance();
                Calendar at = Calendar.getInstance();
                at.setTime(new SimpleDateFormat(t.length() > 5 ? "HH:mm:ss" : "HH:mm", Locale.CHINA).parse(t));
                day.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
                day.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
                day.set(Calendar.SECOND, at.get(Calendar.SECOND));
                date = day.getTime();
            } else {
                date = new SimpleDateFormat(t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", Locale.CHINA).parse(t);
            }
            return date.getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
