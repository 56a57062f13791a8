package com.appnext.sdk.moment.models;

import com.appnext.sdk.moment.Wrapper;

import java.io.Serializable;

/**
 * Serializable configuration record whose fields are all strings defaulting to empty: status, a
 * sample value and its unit, a cycle value and its kind, a key and an exact flag. The class
 * constants give the accepted status, sample-unit and cycle-kind strings. equals compares every
 * setting except the key, judging exact by its meaning rather than its text, while toString shows
 * only the key.
 */
public class ConfigData implements Serializable {

    /**
     * A fixed ID keeps previously serialized instances readable after recompiling, as long as the
     * fields stay compatible.
     */
    public static final long serialVersionUID = 3596288679259847957L;

    public static final String STATUS_ON = "on";
    public static final String STATUS_OFF = "off";

    public static final String SAMPLE_TYPE_SEC = "second";
    public static final String SAMPLE_TYPE_MIN = "minute";
    public static final String SAMPLE_TYPE_HOUR = "hour";
    public static final String SAMPLE_TYPE_DAY = "day";
    public static final String SAMPLE_TYPE_MONTH = "month";
    public static final String SAMPLE_TYPE_TIME = "time";

    public static final String CYCLE_TYPE_ONCE = "once";
    public static final String CYCLE_TYPE_INTERVAL = "interval";
    public static final String CYCLE_TYPE_MONITORING = "monitoring";

    private String status = "";
    public static final String SERVICES_KEY = "config_data_obj";

    private String sample = "";

    private String sample_type = "";

    private String cycle = "";

    private String cycle_type = "";

    private String key = "";
    private String exact = "";

    public ConfigData() {
        status = "";
        sample = "";
        sample_type = "";
        cycle = "";
        cycle_type = "";
        key = "";
        exact = "";
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSample() {
        return sample;
    }

    public void setSample(String sample) {
        this.sample = sample;
    }

    public String getSample_type() {
        return sample_type;
    }

    public void setSample_type(String sample_type) {
        this.sample_type = sample_type;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getCycle_type() {
        return cycle_type;
    }

    public void setCycle_type(String cycle_type) {
        this.cycle_type = cycle_type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isExact() {
        // Any non-null text other than "" and "false" counts as true, so "true", "1" and even
        // "FALSE" all return true because the comparison is case-sensitive.
        return exact != null && !exact.equals("") && !exact.equals("false");
    }

    public void setExact(boolean exact) {
        // Stores "true" or "false", which isExact reads back as true and false respectively.
        this.exact = "" + exact;
    }

    public void setExact(String exact) {
        this.exact = exact;
    }

    public String getExact() {
        return exact;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument casts fine and fails the cd != null test; an object of another class
        // throws ClassCastException, which is logged and yields false.
        try {
            ConfigData cd = (ConfigData) o;
            // The key is not compared, so two configs differing only in key are equal, and exact
            // values "" and "false" match since both read as not exact.
            return cd != null && (status == null ? (cd.status == null) : status.equals(cd.status))
                    && (sample == null ? (cd.sample == null) : sample.equals(cd.sample))
                    && (sample_type == null ? (cd.sample_type == null) : sample_type.equals(cd.sample_type))
                    && (cycle == null ? (cd.cycle == null) : cycle.equals(cd.cycle))
                    && (isExact() == cd.isExact())
                    && (cycle_type == null ? (cd.cycle_type == null) : cycle_type.equals(cd.cycle_type));
        } catch (Exception e) {
            Wrapper.logException(e);
            return false;
        }
    }

    @Override
    public String toString() {
        return "configKey =" + getKey();
    }
}
