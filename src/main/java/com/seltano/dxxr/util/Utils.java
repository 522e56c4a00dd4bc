/*
 * Stateless static helpers. They check a number's format, read the device's network interfaces for
 * an IPv4 address, and copy text to the system clipboard.
 */
package com.seltano.dxxr.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Small device and text helpers.
 */
public class Utils {

    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    public static boolean isMobileNO(String mobile) {
        // matches() tests the whole string. So "13812345678" passes, while "12812345678" or a
        // number with a leading +86 fails.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** The device's first non-loopback IPv4 address, "" when it has none. */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all == null) {
                return "";
            }
            // Interfaces are scanned in the order the system lists them, and the first hit wins.
            // IPv6 and loopback addresses are skipped.
            for (NetworkInterface ni : Collections.list(all)) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // The failure is only logged; the method then falls through and returns "".
            FLog.e("getIPAddress: " + e);
        }
        return "";
    }

    /** Puts the text on the clipboard. */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the clipboard content is the given text.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
