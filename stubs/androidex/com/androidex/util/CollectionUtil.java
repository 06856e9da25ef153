// Stand-in for the androidex collection helpers; each takes null for an empty collection.
package com.androidex.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /** The item at the index, or null when there is none. */
    public static <T> T getItem(List<T> list, int index) {
        return isValidIndex(list, index) ? list.get(index) : null;
    }

    /** The part from..to, with to cut back to the size; null for a null list. */
    public static <T> List<T> subList(List<T> list, int from, int to) {
        if (list == null) {
            return null;
        }
        to = Math.min(to, list.size());
        return from >= to ? new ArrayList<T>() : list.subList(Math.max(from, 0), to);
    }

    /** The parts of the text between separators, in a new list; empty for null or "". */
    public static ArrayList<String> split(String text, String separator) {
        ArrayList<String> parts = new ArrayList<>();
        if (text != null && !text.isEmpty()) {
            parts.addAll(Arrays.asList(text.split(Pattern.quote(separator))));
        }
        return parts;
    }

    public static String join(List<String> parts, String separator) {
        return parts == null ? "" : String.join(separator, parts);
    }

    public static void clear(Collection<?> collection) {
        if (collection != null) {
            collection.clear();
        }
    }
}
