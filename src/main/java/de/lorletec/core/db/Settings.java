package de.lorletec.core.db;

import de.lorletec.common.utils.Empty;

/**
 * The user's settings that the app keeps, held in memory; the caller sets the fields. A new
 * Settings has every part in place, with the user not logged in.
 */
public class Settings {

    public final User user = new User();
    private final Project project = new Project();
    private final Config config = new Config();
    private final Shop shop = new Shop();

    public Project project() {
        return project;
    }

    public Config config() {
        return config;
    }

    public Shop shop() {
        return shop;
    }

    public static class Project {
        public String sectionId;
        public String countryProject;
        public String shopProject;
        public String courseProject;
        public String defaultProjectId;
        public int courseLevel;

        public String defaultProject() {
            return defaultProjectId;
        }
    }

    public static class Config {
        public boolean isCountryAllowed;
        public boolean hasOwnShop;
    }

    public static class Shop {
        public String country;
    }

    public static class User {
        /**
         * null while the user is not logged in
         */
        public Profile profile;

        public boolean isLoggedIn() {
            return profile != null;
        }
    }

    public static class Profile {
        public String projectId;
        public String subProject;

        public boolean hasSubProject() {
            return !Empty.e(subProject);
        }
    }
}
