package de.lorletec.common.utils;

import java.util.Objects;

public class Compare {

    /**
     * @return true when both strings are equal or both are null
     */
    public static boolean b(String s1, String s2) {
        return Objects.equals(s1, s2);
    }
}
