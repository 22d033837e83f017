package de.lorletec;

import java.util.Locale;

public class BaseLorleTecApp {

    /**
     * @return true when the app's current language is its default language, German
     */
    public static boolean o() {
        return Locale.GERMAN.getLanguage().equals(Locale.getDefault().getLanguage());
    }
}
