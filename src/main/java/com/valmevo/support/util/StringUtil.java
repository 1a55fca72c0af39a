package com.valmevo.support.util;

import android.util.Patterns;

/**
 * String checks (empty, phone, password, ID card, URL) and masking of accounts and names for display.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** An 11-digit mainland mobile number, e.g. 13812345678. */
    public static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** 6 to 16 characters. */
    public static boolean isPassword(String s) {
        return s != null && s.length() >= 6 && s.length() <= 16;
    }

    /** 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdCard(String s) {
        return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /** A web address, with or without scheme (a WebView reports the URL as title when a page has none). */
    public static boolean isUrl(String s) {
        return s != null && Patterns.WEB_URL.matcher(s).matches();
    }

    /**
     * Masks the middle of an account: 13812345678 gives 138****5678 (first 3 and last 4 kept);
     * an account of 7 characters or fewer keeps only its first and last.
     */
    public static String maskAccount(String account) {
        if (account == null || account.length() < 3) {
            return account;
        }
        int head = account.length() > 7 ? 3 : 1;
        int tail = account.length() > 7 ? 4 : 1;
        StringBuilder sb = new StringBuilder(account.substring(0, head));
        for (int i = head; i < account.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(account.substring(account.length() - tail)).toString();
    }

    /** Masks all but the last character: 张三丰 gives **丰. */
    public static String maskName(String name) {
        if (isEmpty(name)) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /** Length with an ASCII character counting 1 and any other (e.g. Chinese) counting 2. */
    public static int getByteLength(String s) {
        if (s == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }
}
