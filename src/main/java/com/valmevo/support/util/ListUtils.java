package com.valmevo.support.util;

import java.util.List;

/**
 * Null-safe list helpers. size and getSize are one, get and getItem are one.
 */
public class ListUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static int getSize(List<?> list) {
        return size(list);
    }

    /** The item at position, or null when the list is null or has no such position. */
    public static <T> T get(List<T> list, int position) {
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }

    public static <T> T getItem(List<T> list, int position) {
        return get(list, position);
    }
}
