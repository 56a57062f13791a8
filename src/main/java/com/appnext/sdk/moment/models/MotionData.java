/*
 * Immutable pair of a speed and an accuracy, either of which may be null since both are boxed
 * Floats.
 */
package com.appnext.sdk.moment.models;

public class MotionData {
    Float speed;
    Float accuracy;

    public MotionData(Float speed, Float accuracy) {
        this.speed = speed;
        this.accuracy = accuracy;
    }

    public Float getSpeed() {
        return speed;
    }

    public Float getAccuracy() {
        return accuracy;
    }

}
