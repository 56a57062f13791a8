package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "CATEGORY_TABLE".
 */
public class CategoryTable {

    /**
     * id is null until insert; the DAO then sets it to the new row id.
     */
    private Long id;
    private String name;

    public CategoryTable() {
    }

    public CategoryTable(Long id) {
        this.id = id;
    }

    public CategoryTable(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
