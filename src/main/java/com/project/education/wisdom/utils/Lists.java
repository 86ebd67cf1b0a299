package com.project.education.wisdom.utils;

import java.util.List;

public class Lists {

    public static <T> T first(List<T> list) {
        return list.get(0);
    }

    /**
     * Index of the last element; -1 for an empty list.
     */
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    /**
     * One element per line, for logging.
     */
    public static String toString(List<?> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (Object o : list) {
            sb.append("\n  ").append(o);
        }
        return sb.append(list.isEmpty() ? "]" : "\n]").toString();
    }
}
