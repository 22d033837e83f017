package de.lorletec.common.utils;

public class Empty {

    /**
     * @return true for null or ""
     */
    public static boolean e(String s) {
        return s == null || s.isEmpty();
    }
}
