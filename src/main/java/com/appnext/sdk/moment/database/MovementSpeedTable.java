package com.appnext.sdk.moment.database;

/**
 * Entity mapped to table "MOVEMENT_SPEED_TABLE".
 */
public class MovementSpeedTable {

    /**
     * Boxed, so an unknown speed is null rather than 0. The entity has no id, so instances differ
     * only by their values.
     */
    private Float speed;
    private java.util.Date date;
    /**
     * Nullable free-form text with no format enforced by the entity.
     */
    private String additionalData;

    public MovementSpeedTable() {
    }

    public MovementSpeedTable(Float speed, java.util.Date date, String additionalData) {
        this.speed = speed;
        this.date = date;
        this.additionalData = additionalData;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }
}
