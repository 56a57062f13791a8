/*
 * Sorts MotionData by the natural order of the values getAccuracy returns, smallest first.
 */
package com.appnext.sdk.moment.utils;

import com.appnext.sdk.moment.models.MotionData;

import java.util.Comparator;

public class CustomComparator implements Comparator<MotionData> {  
    @Override
    public int compare(MotionData o1, MotionData o2) {
        return o1.getAccuracy().compareTo(o2.getAccuracy());
    }
}
