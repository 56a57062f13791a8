package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "AFTERNOON_LOCATION_TABLE".
 */
public class AfternoonLocationTable {

    /**
     * Every field is nullable. A null is written as SQL NULL and read back as null. There is no id
     * field, so rows have no key.
     */
    private Double latitude;
    private Double longitude;
    private java.util.Date date;

    public AfternoonLocationTable() {
    }

    public AfternoonLocationTable(Double latitude, Double longitude, java.util.Date date) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }
}
