package de.lorletec;

import java.util.Locale;

public class LorleTecApp extends BaseLorleTecApp {

    /**
     * @return the app's current language code, the default Locale's language
     */
    public static String C() {
        return Locale.getDefault().getLanguage();
    }
}
