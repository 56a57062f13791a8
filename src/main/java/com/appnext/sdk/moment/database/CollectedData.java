package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "COLLECTED_DATA".
 */
public class CollectedData {

    /**
     * id stays null until insert, when the DAO fills it in. type, data and date may each be null
     * and are stored as NULL.
     */
    private Long id;
    private String type;
    private String data;
    private java.util.Date date;

    public CollectedData() {
    }

    public CollectedData(Long id) {
        this.id = id;
    }

    public CollectedData(Long id, String type, String data, java.util.Date date) {
        this.id = id;
        this.type = type;
        this.data = data;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }
}
