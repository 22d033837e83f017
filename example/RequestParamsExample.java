/*
 * Builds one Settings with a section id, a country project and a shop project, plus a Prefs that
 * holds the same country project. It then makes a RequestParams for each request type and prints
 * the fields each one set. WOD_HOME and BANNERS use the one-argument constructor, which takes no
 * settings. CATEGORIES is built three times: with playlist, with course and with no category type.
 */
import de.lorletec.api.enums.CategoryType;
import de.lorletec.core.api.RequestParams;
import de.lorletec.core.db.Settings;
import de.lorletec.core.store.Prefs;

/**
 * Builds a RequestParams of every type from one Settings and Prefs and prints the fields that the
 * API client sends. Run against the built classes:
 * java -cp target/classes example/RequestParamsExample.java
 */
public class RequestParamsExample {

    public static void main(String[] args) {
        Settings settings = new Settings();
        settings.project().sectionId = "sec::fitness";
        settings.project().countryProject = "prj::country-at";
        settings.project().shopProject = "prj::shop-vienna";
        Prefs prefs = new Prefs();
        // The stored country project matches the one in Settings, so the output is the same
        // whether a type reads Settings or Prefs.
        prefs.setCountryProject("prj::country-at");

        print("PHOTOMISSION", new RequestParams(RequestParams.PHOTOMISSION, settings, prefs));
        print("WOD", new RequestParams(RequestParams.WOD, settings, prefs));
        print("WOD_HOME", new RequestParams(RequestParams.WOD_HOME));
        print("SHOP", new RequestParams(RequestParams.SHOP, settings, prefs));
        print("CATEGORIES playlist", new RequestParams(RequestParams.CATEGORIES, settings, prefs, CategoryType.playlist));
        print("CATEGORIES course", new RequestParams(RequestParams.CATEGORIES, settings, prefs, CategoryType.course));
        print("CATEGORIES", new RequestParams(RequestParams.CATEGORIES, settings, prefs));
        print("PROJECT_SECTIONS", new RequestParams(RequestParams.PROJECT_SECTIONS, settings, prefs));
        print("EXERCISES", new RequestParams(RequestParams.EXERCISES, settings, prefs));
        print("BANNERS", new RequestParams(RequestParams.BANNERS));
        print("POIS", new RequestParams(RequestParams.POIS, settings, prefs));
    }

    /**
     * Fields that a type leaves unset print as the text null, because string concatenation turns a
     * null reference into "null".
     */
    private static void print(String name, RequestParams params) {
        System.out.println(name + ": project=" + params.project + " projects=" + params.projects
                + " subProject=" + params.subProject + " subProjects=" + params.subProjects
                + " subSubProject=" + params.subSubProject + " select=" + params.select
                + " country=" + params.country + " language=" + params.language);
    }
}
