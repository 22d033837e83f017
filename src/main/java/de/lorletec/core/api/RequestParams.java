/*
 * Builds the filter fields for one request from one of nine type codes. The constructor dispatches
 * on the code to a single init method, which fills the public fields from Settings, Prefs and the
 * BuildConfig flags. Those fields are project, subProject, subSubProject, select, country and
 * language, and callers read them directly. Each instance is set up once in its constructor, and
 * any field an init method does not assign stays null. Some paths share work: CATEGORIES with a
 * playlist type reuses initWod, WOD and WOD_HOME both fill select through wodSelect, and EXERCISES
 * uses getAppProject.
 */
package de.lorletec.core.api;

import de.lorletec.BaseLorleTecApp;
import de.lorletec.BuildConfig;
import de.lorletec.LorleTecApp;
import de.lorletec.api.enums.CategoryType;
import de.lorletec.common.utils.Compare;
import de.lorletec.common.utils.Empty;
import de.lorletec.core.db.Settings;
import de.lorletec.core.store.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * some params like project which are request specific
 */
public class RequestParams {

    /**
     * Request type codes for the constructor; each selects exactly one init method, and any other
     * value leaves every field null.
     */
    public static final int PHOTOMISSION = 1;
    public static final int WOD = 2;
    public static final int WOD_HOME = 3;
    public static final int SHOP = 4;
    public static final int CATEGORIES = 5;
    public static final int PROJECT_SECTIONS = 6;
    public static final int EXERCISES = 7;
    public static final int BANNERS = 8;
    public static final int POIS = 9;

    /**
     * Init methods may assign this several times along one path, so the last assignment on that
     * path is what the caller sees.
     */
    public String project;
    /**
     * can specify multiple projects so the query returns items from all of them
     */
    public List<String> projects;
    /**
     * The sub filters hold either a project id from settings, the literal "$null", or a
     * comma-joined value such as "$null," followed by a country or shop project.
     */
    public String subProject;
    public List<String> subProjects;
    /**
     * Assigned only by wodSelect, so it stays null for every type other than WOD, WOD_HOME and
     * playlist categories.
     */
    public String select;
    public String country;
    public String language;

    public String subSubProject;
    public List<String> subSubProjects;

    /**
     * Settings and prefs are both null here, so this form only suits types whose init method reads
     * neither, such as WOD_HOME.
     */
    public RequestParams(int type) {
        this(type, null, null, null);
    }

    /**
     * Prefs stays null; WOD, playlist CATEGORIES, EXERCISES and POIS can call
     * prefs.getCountryProject() depending on BuildConfig.a and the settings, so those need a form
     * that passes prefs.
     */
    public RequestParams(int type, Settings settings) {
        this(type, settings, null, null);
    }

    public RequestParams(int type, Settings settings, Prefs prefs) {
        this(type, settings, prefs, null);
    }

    /**
     * categoryType is read only for CATEGORIES; a null value there takes the generic branch, since
     * equals on an enum constant returns false for null.
     */
    public RequestParams(int type, Settings settings, Prefs prefs, CategoryType categoryType) {
        switch (type) {
            case PHOTOMISSION:
                initPhotomission(settings);
                break;
            case WOD:
                initWod(settings, prefs);
                break;
            case WOD_HOME:
                initWodHome();
                break;
            case SHOP:
                initShop(settings);
                break;
            case CATEGORIES:
                initCategories(settings, prefs, categoryType);
                break;
            case PROJECT_SECTIONS:
                initSections(settings);
                break;
            case EXERCISES:
                initExercises(settings, prefs);
                break;
            case BANNERS:
                initBanners(settings);
                break;
            case POIS:
                initPois(prefs);
                break;
        }
    }

    /**
     * With BuildConfig.b unset, project is cleared and the list fields carry the filter instead;
     * with it set, one fixed project is used and both lists stay null.
     */
    private void initBanners(Settings settings) {
        if (!BuildConfig.b) {
            project = null;
            bannersAddParentProj(1);
        } else {
            project = "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
        }
    }

    /**
     * size only presizes the lists; each list gets exactly one entry, so projects and subProjects
     * end up the same length.
     */
    private void bannersAddParentProj(int size) {
        projects = new ArrayList<>(size);
        subProjects = new ArrayList<>(size);
        projects.add("prj::01f61104-4bde-431a-9c59-3a7e592cef22");
        subProjects.add("$null,$size:0");
    }

    private void initExercises(Settings settings, Prefs prefs) {
        if (Empty.e(settings.project().sectionId)) {
            if (!Empty.e("")) {
                project = "";
            } else {
                // getAppProject reads prefs only when BuildConfig.a is set.
                project = getAppProject(prefs);
            }
        } else {
            project = settings.project().shopProject;
        }
    }

    /**
     * project prefers the country project and falls back to one of two fixed ids chosen by
     * BuildConfig.b. subSubProject takes the shop project only under BuildConfig.b when that value
     * passes the !Empty.e check, and "$null" otherwise.
     */
    private void initSections(Settings settings) {
        if (!Empty.e(settings.project().countryProject)) {
            project = settings.project().countryProject;
        } else {
            if (BuildConfig.b) {
                project = "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
            } else {
                project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            }
        }
        if (BuildConfig.b) {
            if (!Empty.e(settings.project().shopProject)) {
                subSubProject = settings.project().shopProject;
            } else {
                subSubProject = "$null";
            }
        } else {
            subSubProject = "$null";
        }
    }

    /**
     * There are three branches: playlist defers entirely to initWod, course depends on whether a
     * course project is set, and every other type, null included, uses the generic branch at the
     * end.
     */
    private void initCategories(Settings settings, Prefs prefs, CategoryType categoryType) {
        if (CategoryType.playlist.equals(categoryType)) {
            initWod(settings, prefs);
            return;
        }
        if (CategoryType.course.equals(categoryType)) {
            String courseProject = settings.project().courseProject;
            if (!Empty.e(courseProject)) {
                project = courseProject;
                // course level decides which sub project filters are sent
                switch (settings.project().courseLevel) {
                    // Level 1 sends no subProject and subSubProject "$null"; level 2 sends neither
                    // filter; any other level, 0 included, sends only subProject "$null".
                    case 1:
                        subProject = null;
                        subSubProject = "$null";
                        break;
                    case 2:
                        subProject = null;
                        subSubProject = null;
                        break;
                    default:
                        subProject = "$null";
                        subSubProject = null;
                        break;
                }
            } else {
                // These defaults get overridden. Under BuildConfig.b at top level, meaning
                // Empty.e(sectionId) is true, subSubProject is dropped. Below top level, the
                // country and shop projects replace the defaults when they pass the !Empty.e
                // check.
                subProject = null;
                subSubProject = "$null";
                boolean isTopLevel = Empty.e(settings.project().sectionId);
                if (BuildConfig.b) {
                    project = "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
                    if (isTopLevel) {
                        subSubProject = null;
                    }
                } else {
                    project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
                }

                if (!isTopLevel) {
                    if (!Empty.e(settings.project().countryProject)) {
                        subProject = settings.project().countryProject;
                    }
                    if (!Empty.e(settings.project().shopProject)) {
                        subSubProject = settings.project().shopProject;
                    }
                }
            }
        } else {
            // Both filters start as "$null". The BuildConfig.b branch then clears subProject, and
            // either drops subSubProject at top level or swaps in the country and shop projects.
            subProject = "$null";
            subSubProject = "$null";

            if (BuildConfig.b) {
                project = "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
                subProject = null;
                boolean isTopLevel = Empty.e(settings.project().sectionId);
                if (isTopLevel) {
                    subSubProject = null;
                } else {
                    if (!Empty.e(settings.project().countryProject)) {
                        subProject = settings.project().countryProject;
                    }
                    if (!Empty.e(settings.project().shopProject)) {
                        subSubProject = settings.project().shopProject;
                    }
                }
            } else {
                project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
                if (!Empty.e(settings.project().countryProject)) {
                    // Joins the current subProject and the country project with a comma, or uses
                    // the country project alone when Empty.e(subProject) is true.
                    subProject = (Empty.e(subProject) ? "" : subProject + ",") + settings.project().countryProject;
                }
            }
        }
    }

    /**
     * country and the project filters are set independently; neither step reads the other's
     * result.
     */
    private void initShop(Settings settings) {
        country = getShopCountryParam(settings);
        buildShopProjectParam(settings);
    }

    /**
     * The shop country is used only when the config allows countries and the value passes the
     * !Empty.e check; otherwise the fixed "de" branch below decides.
     */
    private String getShopCountryParam(Settings settings) {
        if (settings.config().isCountryAllowed && !Empty.e(settings.shop().country)) {
            return settings.shop().country;
        }

        if (!Empty.e("de")) {
            return "de";
        }

        return null;
    }

    /**
     * First one sub filter is set to "$null" according to BuildConfig.b. project is then assigned
     * on every path: the logged-in own-shop path under BuildConfig.b picks a shop, country,
     * default or fixed project, and all other cases get the other fixed id.
     */
    private void buildShopProjectParam(Settings settings) {
        if (!BuildConfig.b) {
            subProject = "$null";
        } else {
            subSubProject = "$null";
        }
        if (!Empty.e("")) {
            project = "";
        }
        // Example: BuildConfig.b set, a logged-in user with its own shop, and a profile with a
        // project id and a sub project, plus shop project "S", gives project "S" with both sub
        // filters null. Without a sub project the shop project is never consulted.
        if (BuildConfig.b && settings.user.isLoggedIn() && settings.config().hasOwnShop) {
            if (!Empty.e(settings.user.profile.projectId)) {
                if (settings.user.profile.hasSubProject()) {
                    if (!Empty.e(settings.project().shopProject)) {
                        project = settings.project().shopProject;
                        subProject = null;
                        subSubProject = null;
                    } else {
                        if (!Empty.e(settings.project().countryProject)) {
                            project = settings.project().countryProject;
                            subProject = null;
                            subSubProject = "$null";
                        } else {
                            project = "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
                        }
                    }
                } else {
                    if (!Empty.e(settings.project().countryProject)) {
                        project = settings.project().countryProject;
                        subProject = null;
                        subSubProject = "$null";
                    } else {
                        project = "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
                    }
                }
            } else {
                // For a user profile without a project id, the settings' default project is used,
                // or the fixed id when Empty.e rejects it.
                String defaultProject = settings.project().defaultProject();
                if (Empty.e(defaultProject)) {
                    project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
                } else {
                    project = defaultProject;
                }
            }
        } else {
            project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        }
    }

    /**
     * Reads neither settings nor prefs, so it works with the one-argument constructor.
     */
    private void initWodHome() {
        project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        subProject = "$null";
        subSubProject = "$null";
        wodSelect();
    }

    /**
     * select is set first, and no later branch changes it. project comes from prefs only under
     * BuildConfig.a, with a fixed fallback. subProject appends the country project only when both
     * it and the section id pass the !Empty.e checks; for example, country "C" gives "$null,C".
     */
    private void initWod(Settings settings, Prefs prefs) {
        wodSelect();
        if (BuildConfig.a) {
            project = prefs.getCountryProject();
            if (Empty.e(project)) {
                project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            }
        } else {
            project = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        }

        if (!Empty.e(settings.project().sectionId) && !Empty.e(settings.project().countryProject)) {
            subProject = "$null," + settings.project().countryProject;
        } else {
            subProject = "$null";
        }
        subSubProject = "$null";
    }

    private void wodSelect() {
        select = "class_items.title,enable_livestream,class_livestream,created,name,leaderboard_settings,enable_HR,class_duration,class_type,media.thumb.cloudinary_name,media.thumb.cloudinary_id";
    }

    /**
     * language is null when BaseLorleTecApp.o() is true, and otherwise whatever LorleTecApp.C()
     * returns.
     */
    private void initPhotomission(Settings settings) {
        language = BaseLorleTecApp.o() ? null : LorleTecApp.C();

        subProject = null;
        subSubProject = null;

        // prj starts as the default project id but is replaced by the country project under
        // BuildConfig.b; it is used only in the comparison with defaultPrj below.
        String prj = settings.project().defaultProjectId;

        String defaultPrj = "";
        if (Empty.e(defaultPrj)) {
            if (BuildConfig.b) {
                prj = settings.project().countryProject;
                defaultPrj = "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
            } else {
                defaultPrj = "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
            }
        }

        // head project is default, then we want to explicitly show subsubprj is null
        if (!Empty.e(settings.project().sectionId) && Compare.b(prj, defaultPrj)) {
            // project is assigned in this branch only when there is no country project; otherwise
            // it stays null and the country project goes into subProject.
            if (!Empty.e(settings.project().countryProject)) {
                subProject = settings.project().countryProject;
            } else {
                project = defaultPrj;
            }
            if (!Empty.e(settings.project().shopProject)) {
                subSubProject = "$null," + settings.project().shopProject;
            } else {
                subSubProject = "$null";
            }
        } else {
            // This branch always sets project to defaultPrj and subSubProject to "$null"; under
            // BuildConfig.b, subProject stays null.
            project = defaultPrj;
            if (!BuildConfig.b) {
                subProject = "$null";
            }
            subSubProject = "$null";
        }
    }

    /**
     * Prefs is read only when BuildConfig.a is set, so a null prefs is tolerated otherwise; the
     * fixed id is then chosen by BuildConfig.b.
     */
    private String getAppProject(Prefs prefs) {
        if (BuildConfig.a) {
            // prefer the stored country project if there is one
            String countryProject = prefs.getCountryProject();
            if (!Empty.e(countryProject)) {
                return countryProject;
            }
        }

        if (BuildConfig.b) {
            return "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
        } else {
            return "prj::01f61104-4bde-431a-9c59-3a7e592cef22";
        }
    }

    /**
     * Under BuildConfig.a the value from prefs is used as is, with no fixed fallback as in
     * getAppProject and initWod.
     */
    private void initPois(Prefs prefs) {

        if (BuildConfig.a) {
            project = prefs.getCountryProject();
        } else {
            project = "prj::cb39a56d-9816-42a1-bc67-f116af6ec077";
        }
    }

}
