/*
 * Tests that fix which project, sub-project and sub-sub-project values RequestParams derives for
 * each request type. The inputs are Settings, Prefs, the category type, the default Locale and the
 * BuildConfig flavour flags. Each test starts with both flags off, and afterwards the flags and
 * Locale captured at class load are restored, because both are static and shared. The check helper
 * builds with the four-argument constructor, asserts the three project fields and returns the
 * result so that a test can assert more fields. Tests change the settings step by step, so each
 * assertion depends on the state left by the lines above it.
 */
package de.lorletec.core.api;

import static de.lorletec.core.api.RequestParams.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.lorletec.BuildConfig;
import de.lorletec.api.enums.CategoryType;
import de.lorletec.core.db.Settings;
import de.lorletec.core.store.Prefs;
import java.util.List;
import java.util.Locale;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RequestParamsTest {

    static final String FIXED = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
    static final String FIXED_B = "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
    /**
     * These are the flag values at class load, read from the lorletec.a and lorletec.b system
     * properties, and reset puts them back.
     */
    static final boolean A = BuildConfig.a, B = BuildConfig.b;
    /**
     * This is the default Locale before any test runs; tests that call Locale.setDefault rely on
     * reset to restore it for later tests.
     */
    static final Locale LOCALE = Locale.getDefault();

    /**
     * JUnit Jupiter creates a new test instance per test method by default, so each test starts
     * from a fresh Settings and Prefs.
     */
    final Settings settings = new Settings();
    final Settings.Project project = settings.project();
    final Prefs prefs = new Prefs();

    @BeforeEach
    void noFlavour() {
        BuildConfig.a = false;
        BuildConfig.b = false;
    }

    @AfterEach
    void reset() {
        BuildConfig.a = A;
        BuildConfig.b = B;
        Locale.setDefault(LOCALE);
    }

    RequestParams build(int type, CategoryType categoryType) {
        return new RequestParams(type, settings, prefs, categoryType);
    }

    /**
     * Passing null for sub or subSub asserts that the field is absent, since assertEquals treats
     * two nulls as equal.
     */
    RequestParams check(int type, CategoryType categoryType, String prj, String sub, String subSub) {
        RequestParams params = build(type, categoryType);
        assertEquals(prj, params.project, "project");
        assertEquals(sub, params.subProject, "subProject");
        assertEquals(subSub, params.subSubProject, "subSubProject");
        return params;
    }

    /**
     * Sets a non-empty section id together with the given country and shop projects, either of
     * which may be null.
     */
    void section(String country, String shop) {
        project.sectionId = "sec";
        project.countryProject = country;
        project.shopProject = shop;
    }

    @Test
    void photomission() {
        Locale.setDefault(Locale.ENGLISH);
        section("C", "S");
        project.defaultProjectId = FIXED;
        // With an English locale and a section, project stays null, subProject is C, subSubProject
        // is "$null,S" and language is the locale's code "en".
        assertEquals("en", check(PHOTOMISSION, null, null, "C", "$null,S").language);
    }

    @Test
    void wod() {
        section("C", null);
        // WOD must select the same fields as WOD_HOME; clearing the country project then drops C,
        // leaving subProject "$null".
        assertEquals(build(WOD_HOME, null).select, check(WOD, null, FIXED, "$null,C", "$null").select);
        section(null, null);
        check(WOD, null, FIXED, "$null", "$null");
    }

    @Test
    void wodHome() {
        RequestParams params = new RequestParams(WOD_HOME);
        assertEquals(List.of(FIXED, "$null", "$null"), List.of(params.project, params.subProject, params.subSubProject));
        assertEquals("class_items.title,enable_livestream,class_livestream,created,name,leaderboard_settings,"
                + "enable_HR,class_duration,class_type,media.thumb.cloudinary_name,media.thumb.cloudinary_id", params.select);
    }

    @Test
    void shop() {
        settings.config().isCountryAllowed = true;
        settings.shop().country = "at";
        // The shop country "at" comes through because isCountryAllowed is set.
        assertEquals("at", check(SHOP, null, FIXED, "$null", null).country);
    }

    @Test
    void categories() {
        project.countryProject = "C";
        check(CATEGORIES, null, FIXED, "$null,C", "$null");
    }

    @Test
    void projectSections() {
        // With flavour b, PROJECT_SECTIONS puts the country project at top level and the shop
        // project in subSubProject, with no subProject.
        BuildConfig.b = true;
        section("C", "S");
        check(PROJECT_SECTIONS, null, "C", null, "S");
    }

    @Test
    void exercises() {
        section(null, "S");
        check(EXERCISES, null, "S", null, null);
        project.sectionId = null;
        check(EXERCISES, null, FIXED, null, null);
    }

    @Test
    void banners() {
        RequestParams params = new RequestParams(BANNERS);
        assertNull(params.project);
        assertEquals(List.of(FIXED), params.projects);
        assertEquals(List.of("$null,$size:0"), params.subProjects);
        // Without flavour b, BANNERS fills only the list fields; with it, project is FIXED_B and
        // projects is null.
        BuildConfig.b = true;
        params = new RequestParams(BANNERS);
        assertEquals(FIXED_B, params.project);
        assertNull(params.projects);
    }

    @Test
    void pois() {
        BuildConfig.a = true;
        prefs.setCountryProject("P");
        check(POIS, null, "P", null, null);
        // With flavour a off, POIS falls back to FIXED_B rather than FIXED.
        BuildConfig.a = false;
        check(POIS, null, FIXED_B, null, null);
    }

    @Test
    void flavourAUsesStoredCountryProject() {
        BuildConfig.a = true;
        prefs.setCountryProject("P");
        check(WOD, null, "P", "$null", "$null");
        check(EXERCISES, null, "P", null, null);
        // An empty stored value counts as unset for WOD, which falls back to FIXED, while POIS
        // passes the empty string through.
        prefs.setCountryProject("");
        check(WOD, null, FIXED, "$null", "$null");
        check(POIS, null, "", null, null);
        BuildConfig.b = true;
        check(EXERCISES, null, FIXED_B, null, null);
    }

    @Test
    void flavourBNarrowsOnlyBelowTopLevel() {
        project.countryProject = "C";
        project.shopProject = "S";
        check(PROJECT_SECTIONS, null, "C", null, "$null");
        // With flavour b the top level is FIXED_B, and the country and shop projects appear as
        // sub-levels only once a section id is set.
        BuildConfig.b = true;
        check(CATEGORIES, null, FIXED_B, null, null);
        project.countryProject = null;
        check(PROJECT_SECTIONS, null, FIXED_B, null, "S");
        section("C", "S");
        check(CATEGORIES, null, FIXED_B, "C", "S");
        BuildConfig.b = false;
        project.countryProject = null;
        check(PROJECT_SECTIONS, null, FIXED, null, "$null");
    }

    @Test
    void courseAndPlaylistCategories() {
        project.courseProject = "K";
        // The course level decides which field gets "$null": level 1 sets subSubProject, level 3
        // sets subProject and level 2 sets neither.
        project.courseLevel = 1;
        check(CATEGORIES, CategoryType.course, "K", null, "$null");
        project.courseLevel = 2;
        check(CATEGORIES, CategoryType.course, "K", null, null);
        project.courseLevel = 3;
        check(CATEGORIES, CategoryType.course, "K", "$null", null);
        project.courseProject = null;
        check(CATEGORIES, CategoryType.course, FIXED, null, "$null");
        section("C", "S");
        check(CATEGORIES, CategoryType.course, FIXED, "C", "S");
        BuildConfig.b = true;
        project.sectionId = null;
        check(CATEGORIES, CategoryType.course, FIXED_B, null, null);
        // Playlist categories must select the same fields as WOD.
        assertEquals(build(WOD, null).select, check(CATEGORIES, CategoryType.playlist, FIXED, "$null", "$null").select);
    }

    @Test
    void shopProjectForLoggedInUserWithOwnShop() {
        BuildConfig.b = true;
        settings.config().hasOwnShop = true;
        settings.user.profile = new Settings.Profile();
        settings.user.profile.projectId = "U";
        settings.user.profile.subProject = "sub";
        project.countryProject = "C";
        project.shopProject = "S";
        // The expected project falls from the shop project to the country project to FIXED_B as
        // each is cleared, whether or not the profile has a sub-project.
        check(SHOP, null, "S", null, null);
        project.shopProject = null;
        check(SHOP, null, "C", null, "$null");
        project.countryProject = null;
        check(SHOP, null, FIXED_B, null, "$null");
        settings.user.profile.subProject = null;
        project.countryProject = "C";
        check(SHOP, null, "C", null, "$null");
        project.countryProject = null;
        check(SHOP, null, FIXED_B, null, "$null");
        // With no profile project id, the default project D is expected; with that cleared and
        // isCountryAllowed on, FIXED returns with country "de".
        settings.user.profile.projectId = null;
        project.defaultProjectId = "D";
        check(SHOP, null, "D", null, "$null");
        project.defaultProjectId = null;
        settings.config().isCountryAllowed = true;
        assertEquals("de", check(SHOP, null, FIXED, null, "$null").country);
    }

    @Test
    void photomissionLanguageAndSection() {
        Locale.setDefault(Locale.GERMANY);
        project.defaultProjectId = FIXED;
        // Under a German locale, language stays null.
        assertNull(check(PHOTOMISSION, null, FIXED, "$null", "$null").language);
        section(null, null);
        check(PHOTOMISSION, null, FIXED, null, "$null");
        BuildConfig.b = true;
        check(PHOTOMISSION, null, FIXED_B, null, "$null");
        section(FIXED_B, "S");
        // When the country project equals FIXED_B and a section is set, project becomes null and
        // FIXED_B moves into subProject.
        check(PHOTOMISSION, null, null, FIXED_B, "$null,S");
    }

    @Test
    void unknownTypeLeavesEveryFieldNull() {
        // Type 0 must leave every field listed below null.
        RequestParams params = new RequestParams(0);
        for (Object field : new Object[] {params.project, params.projects, params.subProject, params.subProjects,
                params.subSubProject, params.select, params.country, params.language}) {
            assertNull(field);
        }
    }
}
