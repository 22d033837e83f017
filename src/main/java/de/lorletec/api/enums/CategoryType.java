package de.lorletec.api.enums;

/**
 * Kind of categories requested; a null type means plain categories.
 */
public enum CategoryType {
    playlist,
    course
}
