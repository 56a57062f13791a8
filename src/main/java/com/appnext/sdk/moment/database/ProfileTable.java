package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "PROFILE_TABLE".
 */
public class ProfileTable {

    /**
     * Boxed, so there are three states: true, false, and null when never set.
     */
    private Boolean categoryAppsSaved;

    public ProfileTable() {
    }

    public ProfileTable(Boolean categoryAppsSaved) {
        this.categoryAppsSaved = categoryAppsSaved;
    }

    public Boolean getCategoryAppsSaved() {
        return categoryAppsSaved;
    }

    public void setCategoryAppsSaved(Boolean categoryAppsSaved) {
        this.categoryAppsSaved = categoryAppsSaved;
    }
}
