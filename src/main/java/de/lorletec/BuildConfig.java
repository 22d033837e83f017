package de.lorletec;

/**
 * Build flavour flags. No Android build generates this class here, so each flag is read from a
 * system property when the class loads: lorletec.a and lorletec.b, false when unset. The fields
 * are not final so that a test can switch the flavour.
 */
public class BuildConfig {

    public static boolean a = Boolean.getBoolean("lorletec.a");
    public static boolean b = Boolean.getBoolean("lorletec.b");
}
