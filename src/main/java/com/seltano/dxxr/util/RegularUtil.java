package com.seltano.dxxr.util;

/**
 * Text checks and masks.
 */
public class RegularUtil {

    /** True for a usable password: 6 to 20 characters, no spaces. */
    public static boolean isPassword(String password) {
        return password != null && password.matches("\\S{6,20}");
    }

    /** A mobile number with its middle four digits hidden: 13812345678 -> 138****5678. */
    public static String phoneNoHide(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
