package de.lorletec.core.store;

/**
 * The app's stored preferences. This class keeps the stored values in memory.
 */
public class Prefs {

    private String countryProject;

    public String getCountryProject() {
        return countryProject;
    }

    public void setCountryProject(String countryProject) {
        this.countryProject = countryProject;
    }
}
